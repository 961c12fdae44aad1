package app.listeners;

import com.melbenix.gps_topography.Ingreso;
import com.google.android.gms.maps.model.LatLng;

import java.util.Vector;

/**
 * Does nothing with the response.
 */
public final class NoOpListener implements z2.c_2 {
    public static final NoOpListener instance = new NoOpListener();

    @Override
    public final void a(z2.b_2 response) {
        // No hace nada con la respuesta
        Vector<LatLng> vector = Ingreso.capturedPoints;
    }
}
