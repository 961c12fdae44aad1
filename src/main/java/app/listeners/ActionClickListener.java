/*
 * Handles the clicks of the Ingreso2 screen, one instance per button, picking the behaviour from
 * the action code fixed at construction. Code 0 builds and launches an app invitation. Code 1
 * moves to IngresarLibreta with the current work polygon, plays a sound, logs an analytics event
 * and, for users who have not purchased, shows or loads an interstitial ad. Code 2 and every other
 * code delegate by programmatically clicking one of the screen's own buttons.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.melbenix.gps_topography.IngresarLibreta;
import com.melbenix.gps_topography.Ingreso2;
import com.melbenix.gps_topography.R;

/**
 * Click listener of {@code Ingreso2}.
 *
 * <p>Dispatches on {@code action}: 0 launches the app invite flow, 1 opens the
 * IngresarLibreta screen, 2 and any other value forward the click to other buttons.</p>
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Ingreso2 screen;

    public ActionClickListener(Ingreso2 screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Ingreso2 ac = screen;
                AppInviteInvitation.IntentBuilder intentBuilder = new AppInviteInvitation.IntentBuilder(ac.getString(R.string.invitation_title));
                intentBuilder.setMessage(ac.getString(R.string.invitation_message));
                Uri base_uri = Uri.parse(ac.getString(R.string.invitation_deep_link));
                if (base_uri != null) {
                    intentBuilder.intent.putExtra("com.google.android.gms.appinvite.DEEP_LINK_URL", base_uri);
                } else {
                    intentBuilder.intent.removeExtra("com.google.android.gms.appinvite.DEEP_LINK_URL");
                }
                intentBuilder.setCustomImage(Uri.parse("android.resource://com.example.gps_topography_pro/drawable/compartir"));
                intentBuilder.setCallToActionText(ac.getString(R.string.invitation_cta));
                // Request code 101 lets Ingreso2 recognise the invitation result when it comes
                // back through its activity-result callback.
                ac.startActivityForResult(intentBuilder.build(), 101);
                return;
            case 1:
                Ingreso2 activity = screen;
                Intent intent = new Intent(activity.getApplicationContext(), IngresarLibreta.class);
                // Hands the screen's current work polygon to the next screen under the "pol_trab"
                // key, so it starts from the same polygon.
                intent.putExtra("pol_trab", activity.workPolygon);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.arriba_in, R.anim.arriba_out);
                // Ingreso2 is finished right after the launch, so Back will not return to it. The
                // sound is created on the application context and released on completion, so it
                // outlives the finished activity.
                activity.finish();
                MediaPlayer sonar = MediaPlayer.create(activity.getApplicationContext(), R.raw.papel);
                sonar.setOnCompletionListener(MediaPlayer::release);
                sonar.start();
                Bundle params = new Bundle();
                activity.analytics.logEvent("click_boton_buscarLibreta_survey", params);
                // Ads appear only when purchased is false. A loaded ad is shown now; otherwise a
                // load is requested so that one may be ready on a later click.
                if (!activity.purchased) {
                    InterstitialAd ad = activity.interstitialAd;
                    if (ad != null) {
                        ad.show(activity);
                        return;
                    }
                    Log.d("TAG", "The interstitial ad wasn't ready yet............................................");
                    activity.loadInterstitialAd();
                    return;
                }
                return;
            case 2:
                screen.actionButton.performClick();
                return;
            default:
                screen.menuButton.performClick();
                return;
        }
    }
}
