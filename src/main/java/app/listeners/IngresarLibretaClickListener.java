/*
 * Handles clicks on the IngresarLibreta screen, with the behaviour picked by the mode given at
 * construction. Mode 0 sends the activity's traverse to Ingreso2 under the "pol_trab" extra,
 * closes the current screen with a slide-down animation and plays a paper sound. Any other mode
 * opens a system picker for a text file, and its result comes back to the activity under
 * pickRadiationRequestCode.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.melbenix.gps_topography.IngresarLibreta;
import com.melbenix.gps_topography.Ingreso2;
import com.melbenix.gps_topography.R;

public final class IngresarLibretaClickListener implements View.OnClickListener{

    public final IngresarLibreta activity;
    /**
     * 0 selects forward navigation; every other value, negatives included, falls to the
     * file-picker branch.
     */
    public final int mode;

    public IngresarLibretaClickListener(IngresarLibreta activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                IngresarLibreta act_ingles_ldt = activity;
                Intent myIntent = new Intent(act_ingles_ldt.getApplicationContext(), Ingreso2.class);
                myIntent.putExtra("pol_trab", act_ingles_ldt.traverse);
                act_ingles_ldt.startActivity(myIntent);
                act_ingles_ldt.finish();
                act_ingles_ldt.overridePendingTransition(R.anim.abajo_in,R.anim.abajo_out);
                MediaPlayer sonar = MediaPlayer.create(act_ingles_ldt.getApplicationContext(), R.raw.papel);
                // No reference to the player is kept after onClick returns, so releasing it on
                // completion frees it once the sound ends.
                sonar.setOnCompletionListener(MediaPlayer::release);
                sonar.start();
                break;
            default:
                // Let the user pick a text file to import
                IngresarLibreta act = activity;
                int requestCode = act.pickRadiationRequestCode;
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("text/*");
                act.startActivityForResult(pickIntent, requestCode);
                break;
        }
    }
}
