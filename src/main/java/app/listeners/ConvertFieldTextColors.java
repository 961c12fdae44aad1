package app.listeners;

import android.widget.EditText;

import com.melbenix.gps_topography.ConvertirCoordenadas;

/**
 * Sets the text color of a {@code ConvertirCoordenadas} field from a color resource.
 */
public final class ConvertFieldTextColors {

    public static void applyTextColor(ConvertirCoordenadas activity, int colorResId, EditText view) {
        view.setTextColor(activity.getResources().getColor(colorResId));
    }
}
