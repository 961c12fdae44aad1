/*
 * Sends the user from a dialog to the system location-source settings, dismisses the dialog and
 * sets the abajo_in/abajo_out transition.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.R;

/**
 * On click, fires an {@code ACTION_LOCATION_SOURCE_SETTINGS} intent, dismisses the dialog,
 * and overrides the transition animation.
 */
public class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    public final Ingreso activity;

    public LocationSettingsClickListener(Ingreso activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
        dialog.dismiss();
        // The transition override follows startActivity so that it applies to that settings launch
        // rather than to the dismissal.
        activity.overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
    }
}
