/*
 * Serves two navigation buttons with one listener: the constructor overload fixes action, so a
 * Cargar target starts a fresh survey at Ingreso and a ConvertirCoordenadas target closes its own
 * screen. Each path finishes the current activity, applies the upward slide animation and plays
 * the papel sound.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.melbenix.gps_topography.Cargar;
import com.melbenix.gps_topography.ConvertirCoordenadas;
import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.R;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Set only by the constructors and always matching the target's type, which keeps the casts in
     * onClick valid.
     */
    public final int action; // 0=Cargar-nueva, 1=ConvertirCoordenadas-back

    public NavigationClickListener(Cargar activity) {
        this.target = activity;
        this.action = 0;
    }

    public NavigationClickListener(ConvertirCoordenadas activity) {
        this.target = activity;
        this.action = 1;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // start a new polygon
                Cargar cargar = (Cargar) target;
                // A fresh SurveyProject replaces the current one before it is sent to Ingreso as
                // "pol_trab".
                cargar.workPolygon = new SurveyProject ();
                Intent i = new Intent(cargar.getApplicationContext(),
                        Ingreso.class);
                i.putExtra("pol_trab", cargar.workPolygon );
                cargar.startActivity(i);
                cargar.overridePendingTransition(R.anim.arriba_in, R.anim.arriba_out);
                cargar.finish();
                MediaPlayer sonar = MediaPlayer.create(cargar.getApplicationContext(), R.raw.papel);
                sonar.setOnCompletionListener(MediaPlayer::release);
                sonar.start();
                break;
            // Any action other than 0 takes this back path, so no new screen is started; finishing
            // returns to the activity below in the back stack.
            default: // go back
                // Finaliza y regresa a la anterior actividad
                ConvertirCoordenadas cc = (ConvertirCoordenadas) target;
                cc.finish();
                cc.overridePendingTransition(R.anim.arriba_in, R.anim.arriba_out);
                // PLAY WITH A SONG
                MediaPlayer sonar_back = MediaPlayer.create(cc.getApplicationContext(), R.raw.papel);
                sonar_back.setOnCompletionListener(MediaPlayer::release);
                sonar_back.start();
                break;
        }
    }
}
