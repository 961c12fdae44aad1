// Stand-in for the Places SDK's AutocompleteSupportFragment: one search field; its search action asks Android's
// Geocoder and hands the first address to the listener, or an error Status when nothing is found.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;
    public Geocoder geocoder;

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText field = new EditText(inflater.getContext());
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        return field;
    }

    /**
     * Needs no Places.initialize call, which the library's fragment requires.
     */
    public void search(String query) {
        if (geocoder == null) {
            geocoder = new Geocoder(requireContext());
        }
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    requireActivity().runOnUiThread(() -> handOn(query, found));
                }

                @Override
                public void onError(String message) {
                    requireActivity().runOnUiThread(() -> listener.onError(new Status(7, message)));
                }
            });
            return;
        }
        try {
            handOn(query, geocoder.getFromLocationName(query, 1));
        } catch (Exception e) {
            listener.onError(new Status(7, e.toString()));
        }
    }

    private void handOn(String query, List<Address> found) {
        if (found == null || found.isEmpty()) {
            listener.onError(new Status(13, "No place found for: " + query));
            return;
        }
        Address address = found.get(0);
        String name = address.getFeatureName() != null ? address.getFeatureName() : query;
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        // The id is the coordinates joined by a comma, not a Places place ID as the library gives.
        listener.onPlaceSelected(new Place(latLng.latitude + "," + latLng.longitude, name, latLng));
    }
}
