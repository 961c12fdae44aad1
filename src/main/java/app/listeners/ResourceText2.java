package app.listeners;

import com.melbenix.gps_topography.Ingreso2;

// Loads a resource text as a String
public final class ResourceText2 {

    /**
     * getText may return styled text, and toString drops its markup.
     */
    public static String getString(Ingreso2 activity, int resId) {
        return activity.getResources().getText(resId).toString();
    }

}
