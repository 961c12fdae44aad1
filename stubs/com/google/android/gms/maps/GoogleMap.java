// Stand-in for Google Maps' GoogleMap: keeps the camera, the markers and one line; its MapView draws them.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final View view;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2f;
    private final List<LatLng> markers = new ArrayList<>();
    private final List<String> markerTitles = new ArrayList<>();
    private final List<LatLng> line = new ArrayList<>();
    OnMapClickListener clickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
        view.invalidate();
    }

    /** Removes the markers and the line. */
    public void clear() {
        markers.clear();
        markerTitles.clear();
        line.clear();
        view.invalidate();
    }

    /**
     * Takes a position and a title and returns nothing; the library takes MarkerOptions and
     * returns a Marker.
     */
    public void addMarker(LatLng position, String title) {
        markers.add(position);
        markerTitles.add(title);
        view.invalidate();
    }

    /**
     * Replaces the single line kept here, whereas in the library each call adds another polyline.
     */
    public void addPolyline(List<LatLng> points) {
        line.clear();
        line.addAll(points);
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.clickListener = listener;
    }

    public LatLng getCameraTarget() { return cameraTarget; }

    public float getCameraZoom() { return cameraZoom; }

    public List<LatLng> getMarkers() { return markers; }

    public List<String> getMarkerTitles() { return markerTitles; }

    public List<LatLng> getLine() { return line; }
}
