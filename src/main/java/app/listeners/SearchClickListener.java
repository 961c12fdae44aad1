/*
 * Handles two clicks of the BuscarCoordenadas screen, chosen by mode. Mode 0 returns to Ingreso
 * with a newly built SurveyProject, closes this screen and plays a sound. Any other mode asks the
 * system for a text file, whose result comes back to this screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.melbenix.gps_topography.BuscarCoordenadas;
import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.R;

/**
 * Click listener for {@code BuscarCoordenadas}.
 *
 * <p>Dispatches on {@code mode}: 0 returns to the Ingreso screen, any other value opens
 * a text file picker.</p>
 */
public final class SearchClickListener implements View.OnClickListener {

    public final int mode;
    public final BuscarCoordenadas screen;

    public SearchClickListener(BuscarCoordenadas screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                Activity activity = screen;
                SurveyProject polygon = new SurveyProject();
                Intent intent = new Intent(activity.getApplicationContext(), Ingreso.class);
                intent.putExtra("pol_trab", polygon);
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.arriba_in, R.anim.arriba_out);
                // The player is made on the application context and releases itself on completion,
                // so playback continues after finish().
                MediaPlayer sonar = MediaPlayer.create(activity.getApplicationContext(), R.raw.papel);
                sonar.setOnCompletionListener(MediaPlayer::release);
                sonar.start();
                return;
            default:
                BuscarCoordenadas ac = screen;
                int resultado = ac.openFileRequestCode;
                Intent intento = new Intent(Intent.ACTION_GET_CONTENT);
                intento.setType("text/*");
                ac.startActivityForResult(intento, resultado);
        }
    }
}
