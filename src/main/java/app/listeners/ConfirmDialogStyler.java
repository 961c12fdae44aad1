/*
 * After the dialog is displayed, sets colorBlanco text on its negative button and colorRun text on
 * its positive button, both sized 18 sp.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.R;

/**
 * Restyles the negative and positive buttons of a dialog once it is shown.
 */
public final class ConfirmDialogStyler implements DialogInterface.OnShowListener {

    public final Ingreso activity;
    public final AlertDialog dialog;

    public ConfirmDialogStyler(Ingreso activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The stored dialog is used rather than the dialogInterface argument. Its buttons are only
        // available once it is created, and getButton yields null for any button it was not given.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getColor(R.color.colorBlanco));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18.0F);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getColor(R.color.colorRun));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18.0F);
    }
}
