/*
 * When the dialog button is clicked, the Ingreso2 screen's work polygon is cleared, Cargar opens
 * with the downward slide animation, Ingreso2 finishes and the papel sound plays.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;

import com.melbenix.gps_topography.Cargar;
import com.melbenix.gps_topography.Ingreso2;
import com.melbenix.gps_topography.R;

public class CargarDialogListener implements DialogInterface.OnClickListener {
    public final Ingreso2 activity;

    public CargarDialogListener(Ingreso2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Move to the Load Polygons menu
        Ingreso2 a = this.activity;
        a.workPolygon.reset();
        Intent intent = new Intent(a.getApplicationContext(),
                Cargar.class);
        a.startActivity(intent);
        a.overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
        a.finish();
        // PLAY WITH A SONG
        MediaPlayer sonar = MediaPlayer.create(a.getApplicationContext(), R.raw.papel);
        // Releasing on completion frees each click's player once the short sound ends, since no
        // reference to it is kept anywhere.
        sonar.setOnCompletionListener(MediaPlayer::release);
        sonar.start();
    }
}
