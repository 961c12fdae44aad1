package app.listeners;

import com.melbenix.gps_topography.Ingreso;

/**
 * Resolves a resource id as a string.
 */
public final class ResourceText {

    /**
     * getText may return styled text; toString drops the styling and keeps only the characters.
     */
    public static String getString(Ingreso activity, int resId) {
        return activity.getResources().getText(resId).toString();
    }
}
