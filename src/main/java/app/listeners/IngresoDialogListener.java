/*
 * On a dialog button click, clears the Ingreso2 work polygon and restarts at Ingreso with that
 * emptied polygon as the pol_trab extra, sliding right, then finishes Ingreso2 and plays the papel
 * sound.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;

import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.Ingreso2;
import com.melbenix.gps_topography.R;

public class IngresoDialogListener implements DialogInterface.OnClickListener {
    public final Ingreso2 activity;

    public IngresoDialogListener(Ingreso2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finish the current activity and start Ingreso.java activity
        Ingreso2 a = this.activity;
        a.workPolygon.reset(); // Empty the polygon from memory and start over
        Intent intent = new Intent(a.getApplicationContext(),
                Ingreso.class);
        // The reset comes before putExtra, so Ingreso receives the polygon already emptied.
        intent.putExtra("pol_trab", a.workPolygon);
        a.startActivity(intent);
        a.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        a.finish();
        // PLAY WITH A SONG
        MediaPlayer sonar = MediaPlayer.create(a.getApplicationContext(), R.raw.papel);
        sonar.setOnCompletionListener(MediaPlayer::release);
        sonar.start();
    }
}
