/*
 * Collects the project, client, location and responsible person for the polygon captured in
 * Ingreso and writes everything to SQLite. savePolygon first inserts one tabla_poligonos row. It
 * then inserts one tabla_estaciones row for each point of the static SurveyProject.points, each
 * carrying the new polygon id. Last comes one tabla_radiaciones row for each radiated point,
 * carrying both the polygon id and the station id. When saving is done, a toast is shown and the
 * screen finishes.
 */
package com.melbenix.gps_topography;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.listeners.PolygonDatabaseHelper;
import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

/**
 * Guarda el poligono capturado en Ingreso (recibido como "pol_trab", puntos en SurveyProject.points)
 * en la base de datos de PolygonDatabaseHelper, con los datos del proyecto.
 */
public class GuardarPoligono extends AppCompatActivity {
    // Base de datos de los poligonos guardados (Cargar y MostrarPoligono la leen)
    public static final String DB_NAME = "BDPoligonos";
    /**
     * Cargar opens the helper with the same name and version. Changing either constant changes
     * which database, or which schema version, every screen opens.
     */
    public static final int DB_VERSION = 14;
    // tipo_pol / tipo_medicion of a polygon captured with the GPS screen
    public static final int TIPO_POL_GPS = 0;
    public static final String TIPO_MEDICION_GPS = "GPS";

    public SurveyProject workPolygon;
    public EditText projectText;
    public EditText clientText;
    public EditText locationText;
    public EditText responsibleText;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guardar_poligono);
        workPolygon = (SurveyProject) getIntent().getSerializableExtra("pol_trab");

        projectText = (EditText) findViewById(R.id.ed_proyecto);
        clientText = (EditText) findViewById(R.id.ed_cliente);
        locationText = (EditText) findViewById(R.id.ed_ubicacion);
        responsibleText = (EditText) findViewById(R.id.ed_responsable);
        saveButton = (Button) findViewById(R.id.boton_guardar_poligono);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // savePolygon runs on the UI thread before the toast. The toast therefore appears
                // only after every insert has returned.
                savePolygon();
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.poligono_guardado_pol), Toast.LENGTH_LONG).show();
                // Regresa a Ingreso, que sigue abierto
                finish();
                overridePendingTransition(R.anim.arriba_in, R.anim.arriba_out);
            }
        });
    }

    /** Inserta el poligono, sus estaciones y sus radiaciones. */
    public void savePolygon() {
        PolygonDatabaseHelper helper = new PolygonDatabaseHelper(this, DB_NAME, null, DB_VERSION);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues pol = new ContentValues();
        // Stored as text in day/month/year hour:minute form, using the device locale. Cargar
        // prints it verbatim after the project name.
        pol.put("fecha", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date()));
        pol.put("tipo_pol", TIPO_POL_GPS);
        pol.put("proyecto", projectText.getText().toString());
        pol.put("cliente", clientText.getText().toString());
        pol.put("ubicacion", locationText.getText().toString());
        pol.put("responsable", responsibleText.getText().toString());
        pol.put("tipo_medicion", TIPO_MEDICION_GPS);
        // insert returns the new row id, or -1 on failure. That value becomes id_poligono for
        // every station and radiation written below.
        long idPol = db.insert("tabla_poligonos", null, pol);
        for (SurveyPoint p : SurveyProject.points) {
            ContentValues est = new ContentValues();
            est.put("id_poligono", idPol);
            est.put("idEst", p.name);
            est.put("distancia", p.distance);
            est.put("azimut", p.azimuth);
            // Station flags are stored as the strings "true" or "false". The radiation rows below
            // store ultimo_punto as 1 or 0, so any reader of each table must match that table's
            // form.
            est.put("ultimo_punto", String.valueOf(p.closed));
            est.put("parte_pol_final", String.valueOf(p.highlighted));
            est.put("tipo_medicion", TIPO_MEDICION_GPS);
            est.put("latitud", p.latitude);
            est.put("longitud", p.longitude);
            est.put("observaciones", p.pointType);
            est.put("altitud", p.altitude);
            est.put("yt", p.y);
            est.put("xt", p.x);
            est.put("zt", p.elevation);
            // The station's own row id links its radiated points to it through id_estacion.
            long idEst = db.insert("tabla_estaciones", null, est);
            for (SurveyPoint r : p.radiated) {
                ContentValues rad = new ContentValues();
                rad.put("id_poligono", idPol);
                rad.put("id_estacion", idEst);
                rad.put("idEst", r.name);
                rad.put("distancia", r.distance);
                // A radiated point's azimuth goes into the column val_dec_az, not azimut as it
                // does for stations.
                rad.put("val_dec_az", r.azimuth);
                rad.put("ultimo_punto", r.closed ? 1 : 0);
                rad.put("parte_pol_final", String.valueOf(r.highlighted));
                rad.put("observaciones", r.pointType);
                rad.put("yt", r.y);
                rad.put("xt", r.x);
                rad.put("zt", r.elevation);
                db.insert("tabla_radiaciones", null, rad);
            }
        }
        db.close();
    }
}
