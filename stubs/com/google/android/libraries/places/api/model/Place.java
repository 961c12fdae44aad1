// Stand-in for the Places SDK's Place: id, name and coordinates.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    private final String id;
    private final String name;
    private final LatLng latLng;

    /**
     * The library's Place is abstract and is built through Place.builder().
     */
    public Place(String id, String name, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public LatLng getLatLng() { return latLng; }
}
