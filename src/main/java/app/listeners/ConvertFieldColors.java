package app.listeners;

import android.widget.EditText;

import com.melbenix.gps_topography.ConvertirCoordenadas;

/**
 * Sets the background color of a {@code ConvertirCoordenadas} field from a color resource.
 */
public final class ConvertFieldColors {

    /**
     * Resolves the color through the activity's resources, then sets it as a flat background
     * color.
     */
    public static void applyBackgroundColor(ConvertirCoordenadas activity, int colorResId, EditText view) {
        view.setBackgroundColor(activity.getResources().getColor(colorResId));
    }
}
