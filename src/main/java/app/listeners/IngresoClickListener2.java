/*
 * Sends clicks on the Ingreso screen to one of six actions picked by the mode fixed at
 * construction: coordinate search, subscribing, saving the polygon, adding the current location,
 * deleting the last point, and the info screen. The actions read and change state held by the
 * Ingreso activity (project, capturedPoints, latitude and longitude, the subscribed flag,
 * interstitialAd) and the shared SurveyProject.points list. Most actions log an analytics event.
 * The search, save and add-point actions also show an interstitial ad to users who are not
 * subscribed, or ask for one to load when none is ready.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melbenix.gps_topography.BuscarCoordenadas;
import com.melbenix.gps_topography.GuardarPoligono;
import com.melbenix.gps_topography.Info;
import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.R;
import com.google.android.gms.maps.model.LatLng;

public final class IngresoClickListener2 implements View.OnClickListener{

    public final Ingreso activity;
    /**
     * Values 0 to 4 select specific actions; any other value opens the info screen.
     */
    public final int mode;

    public IngresoClickListener2(Ingreso activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                Ingreso act = activity;
                Intent myIntent0 = new Intent(act.getApplicationContext(), BuscarCoordenadas.class);
                // The project travels under the "pol_trab" extra, the same key the save action and
                // the IngresarLibreta listener use.
                myIntent0.putExtra("pol_trab", act.project);
                act.startActivity(myIntent0);
                act.overridePendingTransition(R.anim.abajo_in,R.anim.abajo_out);
                act.finish();
                MediaPlayer sonar0 = MediaPlayer.create(act.getApplicationContext(), R.raw.papel);
                sonar0.setOnCompletionListener(MediaPlayer::release);
                sonar0.start();
                Bundle params0 = new Bundle();
                act.analytics.logEvent("boton_buscar_coor_gps", params0);
                // Show an interstitial ad unless the user is subscribed
                if (!act.subscribed) {
                    if (act.interstitialAd != null) {
                        act.interstitialAd.show(act);
                    } else {
                        android.util.Log.d("TAG", "The interstitial ad wasn't ready yet............................................");
                        // When no ad is loaded, this click shows nothing and only asks for a load.
                        act.loadInterstitialAd();
                    }
                }
                break;
            case 1:
                activity.subscribe(view);
                break;
            case 2:
                Ingreso act0 = activity;
                // A polygon needs at least three vertices, so saving needs more than two captured
                // points. With 0, 1 or 2 points, a toast is shown and a separate analytics event
                // records the refused attempt.
                if (act0.capturedPoints.size()>2) {
                    Intent myIntent1 = new Intent(act0.getApplicationContext(), GuardarPoligono.class);
                    myIntent1.putExtra("pol_trab", act0.project);
                    act0.startActivity(myIntent1);
                    act0.overridePendingTransition(R.anim.abajo_in,R.anim.abajo_out);
                    MediaPlayer sonar1 = MediaPlayer.create(act0.getApplicationContext(), R.raw.papel);
                    sonar1.setOnCompletionListener(MediaPlayer::release);
                    sonar1.start();
                    Bundle params1 = new Bundle();
                    act0.analytics.logEvent("click_guardar_poligono_gps", params1);
                    if (!act0.subscribed) {
                        if (act0.interstitialAd != null) {
                            act0.interstitialAd.show(act0);
                        } else {
                            android.util.Log.d("TAG", "The interstitial ad wasn't ready yet............................................");
                            act0.loadInterstitialAd();
                        }
                    }
                }
                else {
                    Toast.makeText(act0.getApplicationContext(), act0.getResources().getText(R.string.tres_puntos), Toast.LENGTH_LONG).show();
                    Bundle params1 = new Bundle();
                    act0.analytics.logEvent("click_guardar_poligono_gps_sinpuntos", params1);
                }
                break;
            case 3:
                // The point is built from the activity's latitude and longitude fields as they
                // stand at the moment of the click.
                activity.addPoint(new LatLng(activity.latitude,activity.longitude));
                Bundle params2 = new Bundle();
                activity.analytics.logEvent("agregar_ubicaciòn_actual", params2);
                if (!activity.subscribed) {
                    if (activity.interstitialAd != null) {
                        activity.interstitialAd.show(activity);
                    } else {
                        android.util.Log.d("TAG", "The interstitial ad wasn't ready yet............................................");
                        activity.loadInterstitialAd();
                    }
                }
                break;
            case 4:
                Ingreso act1 = activity;
                // With an empty list only a toast is shown, which avoids computing index size()-1
                // = -1 for the removal.
                if (act1.capturedPoints.size()<1) {
                    Toast.makeText(act1.getApplicationContext(), act1.getResources().getText(R.string.no_estacion), Toast.LENGTH_LONG).show();
                }
                else act1.capturedPoints.removeElementAt(act1.capturedPoints.size()-1);

                // SurveyProject.points is trimmed separately from capturedPoints. Each list drops
                // its last entry only if it is non-empty, and the analytics event fires only when
                // a shared point was removed.
                if (SurveyProject.points.size()>=1) {
                    SurveyProject.points.removeElementAt(SurveyProject.points.size() - 1);
                    Bundle params3 = new Bundle();
                    act1.analytics.logEvent("punto_borrado_gps", params3);
                }

                // The map is redrawn in every case, even when neither list lost an entry.
                act1.refreshMap();
                break;
            default:
                // Info opens without finishing Ingreso, so pressing back returns here, unlike the
                // search action, which finishes Ingreso.
                Ingreso act2 = activity;
                act2.startActivity(new Intent(act2.getApplicationContext(), Info.class));
                act2.overridePendingTransition(R.anim.abajo_in,R.anim.abajo_out);
                Bundle params4 = new Bundle();
                act2.analytics.logEvent("boton_info_gps", params4);
                break;
        }
    }
}
