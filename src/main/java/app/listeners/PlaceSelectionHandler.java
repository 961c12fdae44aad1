package app.listeners;

import android.util.Log;

import com.melbenix.gps_topography.Ingreso;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.Objects;

/**
 * Place selection listener of {@code Ingreso}. On select, logs the chosen place and
 * moves the camera to its coordinates at zoom 17.5. On error, logs the status.
 */
public class PlaceSelectionHandler implements PlaceSelectionListener {

    public final Ingreso activity;

    public PlaceSelectionHandler(Ingreso activity) {
        this.activity = activity;
    }

    /**
     * A place without coordinates makes requireNonNull throw a NullPointerException instead of
     * moving the map. 17.5 is a street-level zoom.
     */
    @Override
    public void onPlaceSelected(Place place) {
        // Log the place
        Log.i("Ingreso", "Place: " + place.getName() + ", " + place.getId());
        // Zoom to the place
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(Objects.requireNonNull(place.getLatLng()), 17.5f));
    }

    /**
     * Errors, including a user cancel, are only logged; the map is left unchanged.
     */
    @Override
    public void onError(Status status) {
        Log.i("Ingreso", "An error occurred: " + status);
    }
}
