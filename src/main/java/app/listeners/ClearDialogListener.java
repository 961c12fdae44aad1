package app.listeners;

import android.content.DialogInterface;

import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.Ingreso2;

public final class ClearDialogListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    // Constructor para Ingreso (borrar puntos)
    public ClearDialogListener(Ingreso owner) {
        this.kind = 0;
        this.owner = owner;
    }

    // Constructor para Ingreso2 (cerrar actividad)
    public ClearDialogListener(Ingreso2 owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogo, int which) {
        // Kind 0 clears the points but keeps the screen open; kind 1 only closes Ingreso2.
        switch (kind) {
            case 0: {
                // Borrar puntos
                Ingreso ingreso = (Ingreso) owner;
                // The static list is cleared for every user of Ingreso.capturedPoints, not only this
                // activity.
                Ingreso.capturedPoints.removeAllElements();
                ingreso.survey.reset();
                ingreso.map.clear();
                // The view is refreshed after the map so it shows the empty list.
                ingreso.refreshMap();
                break;
            }
            default: {
                // Cerrar Ingreso2
                Ingreso2 ingreso2 = (Ingreso2) owner;
                ingreso2.finish();
                break;
            }
        }
    }
}
