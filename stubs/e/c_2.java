// Stand-in for Google Maps' CameraUpdateFactory (shrunk name e.c_2).
package e;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

public class c_2 {
    /** newLatLngZoom */
    public static CameraUpdate b(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
