/*
 * Requires the static SurveyProject.points list to hold at least one station, since the last one
 * is read in onCreate and again in addPoint. Each button leaves this screen: cancel goes to
 * Ingreso2 without changes, back adds a station and goes to Ingreso2, and add adds a station and
 * opens a fresh copy of this screen. Every path forwards the same "pol_trab" object it received.
 * New stations go into the static list, not into that object.
 */
package com.melbenix.gps_topography;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

/**
 * Screen for entering the next station by distance and azimuth (degrees, minutes, seconds) from
 * the last one. It appends the station to the shared point list, then returns to Ingreso2 or
 * opens itself again for another station.
 */
public class IngresoDistanciaAzimutEstacion extends AppCompatActivity {
    public RadioGroup radioGroup;
    /**
     * Checked by default in onCreate, so stations are highlighted unless the user picks the other
     * option.
     */
    public RadioButton finalPartYesRadio;

    public EditText distanceInput;
    public EditText degreesInput;
    public EditText minutesInput;
    public EditText secondsInput;

    public Button cancelButton;
    public Button backButton;
    public Button addPointButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only forwarded in the outgoing intents, and used for collectVisible on the back path.
        final SurveyProject plot = (SurveyProject) getIntent().getExtras().getSerializable("pol_trab");
        setContentView(R.layout.layout_ingreso_distaz_est);

        radioGroup = (RadioGroup) findViewById(R.id.radio_grupo_partePolFinal);
        finalPartYesRadio = (RadioButton) findViewById(R.id.radio_partePolFinal_si);
        radioGroup.check(R.id.radio_partePolFinal_si);
        distanceInput = (EditText) findViewById(R.id.ed_distancia);
        degreesInput = (EditText) findViewById(R.id.ed_grados);
        minutesInput = (EditText) findViewById(R.id.ed_minutos);
        secondsInput = (EditText) findViewById(R.id.ed_segundos);

        // Estacion de aparato (la ultima) y punto observado (la nueva, E-n con n su indice)
        ((TextView) findViewById(R.id.estacion_aparato)).setText(SurveyProject.points.lastElement().name);
        ((TextView) findViewById(R.id.punto_observado)).setText("E-" + SurveyProject.points.size());

        backButton = (Button) findViewById(R.id.boton_regresar);
        addPointButton = (Button) findViewById(R.id.boton_agregar_otro_punto);
        cancelButton = (Button) findViewById(R.id.boton_cancelar_datodistaz);

        // Sale sin agregar nada
        cancelButton.setOnClickListener(v -> {
            Intent ingreso = new Intent(getApplicationContext(), Ingreso2.class);
            ingreso.putExtra("pol_trab", plot);
            startActivity(ingreso);
            finish();
            overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
            MediaPlayer sonar = MediaPlayer.create(getApplicationContext(), R.raw.sonido_punto);
            // Releasing on completion frees each player after its single play.
            sonar.setOnCompletionListener(MediaPlayer::release);
            sonar.start();
        });

        backButton.setOnClickListener(v -> {
            // The point is added before Ingreso2 starts, so the new station is already in the list
            // when the view draws.
            addPoint();
            Intent intent = new Intent(getApplicationContext(), Ingreso2.class);
            intent.putExtra("pol_trab", plot);
            startActivity(intent);
            overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
            finish();
            plot.collectVisible();
        });

        addPointButton.setOnClickListener(v -> {
            addPoint();
            // The same screen is opened again for the next station, and finish() keeps the copies
            // from stacking up.
            Intent intent = new Intent(getApplicationContext(), IngresoDistanciaAzimutEstacion.class);
            intent.putExtra("pol_trab", plot);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            finish();
        });
    }

    // An empty field counts as 0, as in IngresoDistanciaAzimutEstacion2.
    public double readValue(EditText input) {
        String text = input.getText().toString();
        // Any text that is not empty must parse as a double.
        return text.isEmpty() ? 0 : Double.valueOf(text);
    }

    // AddPoint: the new station from the last one by distance and azimuth
    public void addPoint() {
        SurveyPoint p = new SurveyPoint();
        p.distance = readValue(distanceInput);
        p.degrees = readValue(degreesInput);
        p.minutes = readValue(minutesInput);
        p.seconds = readValue(secondsInput);
        // Degrees, minutes and seconds become decimal degrees: for example 45°30'36" gives 45 +
        // 30/60 + 36/3600 = 45.51.
        p.azimuth = p.degrees + p.minutes / 60.0 + p.seconds / 3600.0;
        p.sinAzimuth = Math.sin(Math.toRadians(p.azimuth));
        p.cosAzimuth = Math.cos(Math.toRadians(p.azimuth));
        // The azimuth is measured from +y toward +x, so dx uses the sine and dy the cosine; for
        // example, distance 100 at 90° gives dx = 100 and dy ≈ 0.
        p.dx = p.distance * p.sinAzimuth;
        p.dy = p.distance * p.cosAzimuth;
        // Vector.lastElement throws NoSuchElementException on an empty list, so at least one
        // station must exist.
        SurveyPoint last = SurveyProject.points.lastElement();
        p.x = last.x + p.dx;
        p.y = last.y + p.dy;
        p.name = "E-" + SurveyProject.points.size();
        p.hidden = false;
        p.highlighted = finalPartYesRadio.isChecked();
        p.pointType = "lindero";
        SurveyProject.points.addElement(p);
        MediaPlayer sonar = MediaPlayer.create(getApplicationContext(), R.raw.sonido_punto);
        sonar.setOnCompletionListener(MediaPlayer::release);
        sonar.start();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key acts as cancel, so it never adds a point.
        cancelButton.performClick();
    }
}
