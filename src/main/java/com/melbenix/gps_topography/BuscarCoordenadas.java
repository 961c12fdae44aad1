/*
 * Lets the user find a place by typed coordinates, or load a coordinates file, and then hands over
 * to Ingreso. onCreate reads the working polygon from the intent extra "pol_trab", starts in
 * geographic mode and wires the radio group and the three buttons. A search turns the typed fields
 * into a latitude and longitude and restarts Ingreso with them as "lat_busqueda" and
 * "lon_busqueda". A file chosen through SearchClickListener mode 1 comes back in onActivityResult,
 * and its points replace the shared static SurveyProject.points and Ingreso.capturedPoints. On
 * both paths the polygon is passed on unchanged and this screen finishes.
 */
package com.melbenix.gps_topography;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStreamReader;
import java.util.Vector;

import app.listeners.CsvReader;
import app.listeners.RadioModeListener;
import app.listeners.SearchClickListener;
import app.listeners.SearchFieldColors;
import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

/**
 * Looks up a point by geographic or UTM coordinates and opens Ingreso there, or loads a
 * coordinates file exported by RUN into Ingreso's captured points.
 */
public class BuscarCoordenadas extends AppCompatActivity {
    /**
     * Request code of the text-file picker (SearchClickListener mode 1).
     */
    public int openFileRequestCode = 1;

    /**
     * Polygon received in "pol_trab". Both the search path and the file path hand it back to
     * Ingreso unchanged, so the work in progress survives the round trip.
     */
    public SurveyProject workPolygon;

    public RadioButton radioGeographic;
    public RadioButton radioUtm;
    public EditText editLatitude;
    public EditText editLongitude;
    public EditText editZone;
    public EditText editZoneLetter;
    public EditText editEasting;
    public EditText editNorthing;

    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscar_coordenadas);

        // The launching intent must carry extras. getExtras() returns null when it has none, and
        // this line would then throw before any view is wired.
        workPolygon = (SurveyProject) getIntent().getExtras().getSerializable("pol_trab");

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_grupo_buscar);
        radioGeographic = (RadioButton) findViewById(R.id.radio_geograficas_buscar);
        radioUtm = (RadioButton) findViewById(R.id.radio_utm_buscar);
        editLatitude = (EditText) findViewById(R.id.ed_latitud_buscar);
        editLongitude = (EditText) findViewById(R.id.ed_longitud_buscar);
        editZone = (EditText) findViewById(R.id.ed_zona_buscar);
        editZoneLetter = (EditText) findViewById(R.id.ed_banda_buscar);
        editEasting = (EditText) findViewById(R.id.ed_este_buscar);
        editNorthing = (EditText) findViewById(R.id.ed_norte_buscar);
        Button searchButton = (Button) findViewById(R.id.boton_buscar_coordenadas);
        Button fileButton = (Button) findViewById(R.id.boton_archivo_coordenadas);
        backButton = (Button) findViewById(R.id.boton_regresar_buscar);

        // Geographic mode at start: its fields active, the UTM group greyed and disabled, as
        // RadioModeListener leaves them.
        radioGeographic.setChecked(true);
        SearchFieldColors.applyBackgroundColor(this, R.color.colorNegro, editLatitude);
        SearchFieldColors.applyBackgroundColor(this, R.color.colorNegro, editLongitude);
        EditText[] utm = {editZone, editZoneLetter, editEasting, editNorthing};
        for (EditText field : utm) {
            field.setEnabled(false);
            SearchFieldColors.applyBackgroundColor(this, R.color.colorGris, field);
        }

        radioGroup.setOnCheckedChangeListener(new RadioModeListener(this));
        backButton.setOnClickListener(new SearchClickListener(this, 0));
        fileButton.setOnClickListener(new SearchClickListener(this, 1));
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double latitude, longitude;
                // Double.parseDouble throws on an empty or non-numeric field. That, and any
                // exception from utmToLatLon, lands in the catch below, so the screen stays open
                // with a toast and nothing is launched.
                try {
                    if (radioGeographic.isChecked()) {
                        latitude = Double.parseDouble(editLatitude.getText().toString());
                        longitude = Double.parseDouble(editLongitude.getText().toString());
                    } else {
                        // Same "zone band easting northing" string as ClickHandler builds.
                        double[] latLon = SurveyProject.utmToLatLon(editZone.getText().toString() + " "
                                + editZoneLetter.getText().toString() + " " + editEasting.getText().toString()
                                + " " + editNorthing.getText().toString());
                        // Index 0 is read as the latitude and index 1 as the longitude, the same
                        // order used for the file records in onActivityResult.
                        latitude = latLon[0];
                        longitude = latLon[1];
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), R.string.coord_invalidas, Toast.LENGTH_LONG).show();
                    return;
                }
                // Ingreso moves the camera to the point and marks it.
                Intent intent = new Intent(getApplicationContext(), Ingreso.class);
                intent.putExtra("pol_trab", workPolygon);
                intent.putExtra("lat_busqueda", latitude);
                intent.putExtra("lon_busqueda", longitude);
                startActivity(intent);
                // Finishing right after startActivity removes this screen, so back from the new
                // Ingreso does not return here.
                finish();
                overridePendingTransition(R.anim.arriba_in, R.anim.arriba_out);
                // The confirmation sound's player releases itself when playback completes, so no
                // reference to it is kept.
                MediaPlayer sonar = MediaPlayer.create(getApplicationContext(), R.raw.sonido_punto);
                sonar.setOnCompletionListener(MediaPlayer::release);
                sonar.start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result with RESULT_OK and a non-null intent is processed. A cancelled
        // pick or any other request leaves every list untouched.
        if (requestCode != openFileRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The records RUN exports with CsvWriter: name, latitude, longitude, altitude (<name>gps.txt)
        // or name, zone, band, easting, northing (<name>utm.txt), as the radio button says.
        Vector<SurveyPoint> loaded = new Vector<SurveyPoint>();
        // Parallel lists: loadedLatLngs element i is the map position of loaded element i.
        // Ingreso's refreshMap pairs marker i with point name i through this order.
        Vector<LatLng> loadedLatLngs = new Vector<LatLng>();
        try {
            CsvReader reader = new CsvReader(new InputStreamReader(getContentResolver().openInputStream(data.getData())));
            String[] record;
            // readNext returns null at end of input. An empty file therefore yields two empty
            // lists, and these still replace the current points below.
            while ((record = reader.readNext()) != null) {
                SurveyPoint point = new SurveyPoint();
                point.name = record[0];
                // The radio button checked at load time decides the record layout, not the file. A
                // UTM file read in geographic mode fails on the band field in record[2], which is
                // not a number, and shows the error toast.
                if (radioGeographic.isChecked()) {
                    point.latitude = Double.parseDouble(record[1]);
                    point.longitude = Double.parseDouble(record[2]);
                    point.altitude = Double.parseDouble(record[3]);
                } else {
                    // The UTM layout has no altitude, so points loaded this way keep altitude 0.
                    double[] latLon = SurveyProject.utmToLatLon(record[1] + " " + record[2] + " " + record[3] + " " + record[4]);
                    point.latitude = latLon[0];
                    point.longitude = latLon[1];
                }
                loaded.addElement(point);
                loadedLatLngs.addElement(new LatLng(point.latitude, point.longitude));
            }
            reader.close();
        } catch (Exception e) {
            // A bad file leaves the points as they were and the screen open.
            Toast.makeText(getApplicationContext(), R.string.coord_archivo_invalido, Toast.LENGTH_LONG).show();
            return;
        }
        // The file's points replace the survey's; Ingreso draws them at start.
        SurveyProject.points.clear();
        SurveyProject.points.addAll(loaded);
        // Clearing before addAll replaces the points instead of appending. Both lists are static,
        // so the new Ingreso sees them without any extra.
        Ingreso.capturedPoints.clear();
        Ingreso.capturedPoints.addAll(loadedLatLngs);
        // No "lat_busqueda" is sent here. Ingreso therefore centres on the last loaded point when
        // the file had any.
        Intent intent = new Intent(getApplicationContext(), Ingreso.class);
        intent.putExtra("pol_trab", workPolygon);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.arriba_in, R.anim.arriba_out);
        MediaPlayer sonar = MediaPlayer.create(getApplicationContext(), R.raw.sonido_punto);
        sonar.setOnCompletionListener(MediaPlayer::release);
        sonar.start();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the back button.
        backButton.performClick();
    }
}
