/*
 * Handles the two confirmation dialogs of Ingreso: kind 0 only closes the screen, and any other
 * kind wipes the survey and moves to Cargar.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.melbenix.gps_topography.Cargar;
import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.R;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final Ingreso owner;
    public final int kind;

    public ResetDialogListener(Ingreso owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogo, int which) {
        switch (kind) {
            case 0:
                owner.finish();
                break;
            // The static point list is emptied here because it would otherwise outlast this
            // activity's finish.
            default: {
                // Borra los puntos y abre Cargar
                Ingreso.capturedPoints.removeAllElements();
                owner.survey.reset();
                owner.map.clear();
                Intent cargarIntent = new Intent(owner.getApplicationContext(), Cargar.class);
                owner.startActivity(cargarIntent);
                // The transition is set after startActivity so it applies to that switch, and
                // finish comes last so Cargar replaces this screen.
                owner.overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
                owner.finish();
                break;
            }
        }
    }
}
