package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.Ingreso2;
import com.melbenix.gps_topography.IngresoDistanciaAzimutEstacion;
import com.melbenix.gps_topography.IngresoDistanciaAzimutEstacion2;
import com.melbenix.gps_topography.R;

// Click listeners of the Ingreso2 buttons
public final class IngresoClickListener implements View.OnClickListener {
    public final Ingreso2 activity;
    /**
     * Any value other than 0 or 1 means delete last.
     */
    public final int action; // 0=agregar punto, 1=back, 2=delete last

    public IngresoClickListener(Ingreso2 activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Ingreso2 a = this.activity;
        switch (action) {
            case 0: { // agregar punto
                // Envía Event Analytics para "click_boton_agregarpunto_survey"
                Bundle params_agregarpunto = new Bundle ();
                a.analytics.logEvent ( "click_boton_agregarpunto_survey", params_agregarpunto );
                // Envía información al Activity IngresoDistanciaAzimutEstacion o IngresoDistanciaAzimutEstacion2
                a.workPolygon.offsetX = a.workView.offsetX;
                // The view's offsets and scale are stored in the polygon before it goes into the
                // intent, so these lines must stay above putExtra.
                a.workPolygon.offsetY = a.workView.offsetY;
                a.workPolygon.scale = a.workView.scale;
                Intent intent;
                // The first point goes to IngresoDistanciaAzimutEstacion2, later ones to
                // IngresoDistanciaAzimutEstacion. SurveyProject.points is static and shared across
                // screens.
                if ( SurveyProject.points.size () == 0 ) {
                    intent = new Intent ( a.getApplicationContext (), IngresoDistanciaAzimutEstacion2.class );
                } else {
                    intent = new Intent ( a.getApplicationContext (), IngresoDistanciaAzimutEstacion.class );
                }
                intent.putExtra ( "pol_trab", a.workPolygon );
                a.startActivity ( intent );
                a.overridePendingTransition ( R.anim.arriba_in, R.anim.arriba_out );
                a.finish ();
                MediaPlayer sonar = MediaPlayer.create ( a.getApplicationContext (), R.raw.papel );
                sonar.setOnCompletionListener ( MediaPlayer::release );
                sonar.start ();
                break;
            }
            case 1: // BTN_SALIR
                // Confirmation is asked only when there is more than one point or the first point
                // has radiated points. Otherwise the screen is left at once.
                if ( SurveyProject.points.size () > 0 ) {
                    // Ask before leaving when points were already entered
                    if ( (SurveyProject.points.size () > 1) || (SurveyProject.points.elementAt ( 0 ).radiated.size () > 0) ) {
                        // Now show Popup Notification "Are you sure you want to cancel Survey?"
                        try {
                            // If building or showing the dialog throws, the catch leaves without
                            // asking.
                            AlertDialog.Builder builder = new AlertDialog.Builder ( a, R.style.AlertDialogStyle );
                            builder.setIcon ( android.R.drawable.ic_dialog_alert );
                            builder.setTitle ( a.getResources ().getText ( R.string.cerrando_levantamiento ) );
                            builder.setMessage ( a.getResources ().getText ( R.string.seguro_salir_levantamiento ) );
                            builder.setPositiveButton ( a.getResources ().getText ( R.string.si ), new IngresoDialogListener ( a ) );
                            builder.setNegativeButton ( a.getResources ().getText ( R.string.no ), null );
                            // Create the AlertDialog
                            AlertDialog dialog = builder.create ();
                            dialog.setOnShowListener(new DialogButtonStyler(a, dialog));
                            dialog.show ();
                        } catch ( Exception e ) {
                            // Empty the polygon from memory and start over
                            a.workPolygon.reset ();
                            // This fallback exit does not log "cambio_survey_a_gps", unlike the
                            // other exit paths.
                            Intent intent = new Intent ( a.getApplicationContext (), Ingreso.class );
                            intent.putExtra ( "pol_trab", a.workPolygon );
                            a.startActivity ( intent );
                            a.overridePendingTransition ( R.anim.right_in, R.anim.right_out );
                            a.finish ();
                            // PLAY WITH A SONG
                            MediaPlayer sonar = MediaPlayer.create ( a.getApplicationContext (), R.raw.papel );
                            sonar.setOnCompletionListener ( MediaPlayer::release );
                            sonar.start ();
                        }
                    } else {
                        // Empty the polygon from memory and start over
                        a.workPolygon.reset ();
                        // The reset comes before putExtra so Ingreso receives the emptied polygon.
                        // The same steps appear in IngresoDialogListener; keep both in step.
                        Intent intent = new Intent ( a.getApplicationContext (), Ingreso.class );
                        intent.putExtra ( "pol_trab", a.workPolygon );
                        a.startActivity ( intent );
                        a.overridePendingTransition ( R.anim.right_in, R.anim.right_out );
                        a.finish ();
                        // PLAY WITH A SONG
                        MediaPlayer sonar = MediaPlayer.create ( a.getApplicationContext (), R.raw.papel );
                        sonar.setOnCompletionListener ( MediaPlayer::release );
                        sonar.start ();
                        // Envía Event Analytics para "cambio_survey_a_gps"
                        Bundle cambio_gps_survey = new Bundle ();
                        a.analytics.logEvent ( "cambio_survey_a_gps", cambio_gps_survey );
                    }
                } else {
                    // Empty the polygon from memory and start over
                    a.workPolygon.reset ();
                    Intent intent = new Intent ( a.getApplicationContext (), Ingreso.class );
                    intent.putExtra ( "pol_trab", a.workPolygon );
                    a.startActivity ( intent );
                    a.overridePendingTransition ( R.anim.right_in, R.anim.right_out );
                    a.finish ();
                    // PLAY WITH A SONG
                    MediaPlayer sonar = MediaPlayer.create ( a.getApplicationContext (), R.raw.papel );
                    sonar.setOnCompletionListener ( MediaPlayer::release );
                    sonar.start ();
                    // Envía Event Analytics para "cambio_survey_a_gps"
                    Bundle cambio_gps_survey = new Bundle ();
                    a.analytics.logEvent ( "cambio_survey_a_gps", cambio_gps_survey );
                }
                // Runs after every branch above, including right after the dialog is shown, before
                // the user answers.
                if ( !a.purchased ) {
                    // Show the ad if it's ready. Otherwise reload the ad.
                    if ( a.interstitialAd != null ) {
                        a.interstitialAd.show ( a );
                    } else {
                        Log.d ( "TAG", "The interstitial ad wasn't ready yet............................................" );
                        // When no ad is ready, a load is requested so a later exit can show one.
                        a.loadInterstitialAd ();
                    }
                }
                break;
            default: // the client has decided to delete last point
                // Delegates to the button's own click handler so the delete logic lives in one
                // place.
                a.BTN_QUITAR_PUNTO_LEV.performClick ();
                break;
        }
    }
}
