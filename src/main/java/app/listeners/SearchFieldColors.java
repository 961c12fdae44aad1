package app.listeners;

import android.widget.EditText;

import com.melbenix.gps_topography.BuscarCoordenadas;

/**
 * Sets the background color of a {@code BuscarCoordenadas} field from a color resource.
 */
public final class SearchFieldColors {

    /**
     * Resolves the color through the activity's resources, then sets it as a flat background
     * color.
     */
    public static void applyBackgroundColor(BuscarCoordenadas activity, int colorResId, EditText view) {
        view.setBackgroundColor(activity.getResources().getColor(colorResId));
    }
}
