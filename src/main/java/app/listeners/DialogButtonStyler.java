/*
 * Restyles the two buttons of an AlertDialog once it is shown, when the buttons exist.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melbenix.gps_topography.Ingreso2;
import com.melbenix.gps_topography.R;

public class DialogButtonStyler implements DialogInterface.OnShowListener {
    public final Ingreso2 activity;
    public final AlertDialog dialog;

    public DialogButtonStyler(Ingreso2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // -2 and -1 are DialogInterface's negative and positive buttons; sizes are 18 scaled
        // pixels, and the stored dialog is used rather than the parameter.
        this.dialog.getButton(-2).setTextColor(this.activity.getColor(R.color.colorBlanco));
        this.dialog.getButton(-2).setTextSize(18);
        this.dialog.getButton(-1).setTextColor(this.activity.getColor(R.color.colorRun));
        this.dialog.getButton(-1).setTextSize(18);
    }
}
