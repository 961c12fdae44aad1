package app.listeners;

import android.content.DialogInterface;

import com.melbenix.gps_topography.Ingreso;

/**
 * Positive button of the finish-survey dialog of Ingreso: clears the captured points and opens the
 * traverse screen.
 */
public final class ExitSurveyDialogListener implements DialogInterface.OnClickListener {
    public final Ingreso screen;

    public ExitSurveyDialogListener(Ingreso screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Ingreso.capturedPoints.removeAllElements();
        screen.survey.reset();
        screen.RecreateActivityIngreso();
    }
}
