/*
 * Holds the two input groups of a coordinate conversion: geographic latitude and longitude, and
 * UTM zone, band, easting and northing. Only one group is editable at a time. onCreate starts in
 * geographic mode. After that, RadioModeListener swaps the enabled state and colours whenever the
 * radio selection changes. ClickHandler runs the conversion when the convert button is tapped, and
 * NavigationClickListener handles leaving. Each listener receives this activity itself, so it
 * reaches the radio buttons and fields through their public fields.
 */
package com.melbenix.gps_topography;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ClickHandler;
import app.listeners.ConvertFieldColors;
import app.listeners.ConvertFieldTextColors;
import app.listeners.NavigationClickListener;
import app.listeners.RadioModeListener;

/**
 * Converts latitude/longitude to UTM and back (ClickHandler kind 0). Opened from Ingreso; back
 * finishes and returns there.
 */
public class ConvertirCoordenadas extends AppCompatActivity {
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
        setContentView(R.layout.activity_convertir_coordenadas);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_grupo_convertir);
        radioGeographic = (RadioButton) findViewById(R.id.radio_geograficas_convertir);
        radioUtm = (RadioButton) findViewById(R.id.radio_utm_convertir);
        editLatitude = (EditText) findViewById(R.id.ed_latitud_convertir);
        editLongitude = (EditText) findViewById(R.id.ed_longitud_convertir);
        editZone = (EditText) findViewById(R.id.ed_zona_convertir);
        editZoneLetter = (EditText) findViewById(R.id.ed_banda_convertir);
        editEasting = (EditText) findViewById(R.id.ed_este_convertir);
        editNorthing = (EditText) findViewById(R.id.ed_norte_convertir);
        Button convertButton = (Button) findViewById(R.id.boton_convertir);
        backButton = (Button) findViewById(R.id.boton_regresar_convertir);

        // Geographic mode at start: its fields active, the UTM group greyed and disabled, as
        // RadioModeListener leaves them.
        radioGeographic.setChecked(true);
        EditText[] geographic = {editLatitude, editLongitude};
        EditText[] utm = {editZone, editZoneLetter, editEasting, editNorthing};
        // Colours come in pairs so text stays readable in either state: the active group gets a
        // black background with white text, and the disabled group a grey background with black
        // text.
        for (EditText field : geographic) {
            ConvertFieldColors.applyBackgroundColor(this, R.color.colorNegro, field);
            ConvertFieldTextColors.applyTextColor(this, R.color.colorBlanco, field);
        }
        for (EditText field : utm) {
            field.setEnabled(false);
            ConvertFieldColors.applyBackgroundColor(this, R.color.colorGris, field);
            ConvertFieldTextColors.applyTextColor(this, R.color.colorNegro, field);
        }

        radioGroup.setOnCheckedChangeListener(new RadioModeListener(this));
        convertButton.setOnClickListener(new ClickHandler(this));
        backButton.setOnClickListener(new NavigationClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the back button.
        backButton.performClick();
    }
}
