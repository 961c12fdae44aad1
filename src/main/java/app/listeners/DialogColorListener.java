/*
 * Restyles the given dialog's buttons as it is shown: the negative button gets colorBlanco text,
 * the positive button colorRun, both at text size 18.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melbenix.gps_topography.Ingreso2;
import com.melbenix.gps_topography.R;

public class DialogColorListener implements DialogInterface.OnShowListener {
    public final Ingreso2 activity;
    public final AlertDialog dialog;
    public DialogColorListener(Ingreso2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Styling waits for onShow because AlertDialog.getButton gives no button before the dialog has
     * been created.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Change dialog button color and textSize
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getColor(R.color.colorBlanco));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getColor(R.color.colorRun));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
    }
}
