/*
 * Reads the polygon id from the intent and opens the database that GuardarPoligono writes, using
 * its name and version. One query fills the header text from tabla_poligonos, and a second turns
 * each station row into a multi-line string for the list. Both queries share the same bound id.
 * Everything is read into memory, and the database is closed before the adapter is set. Both back
 * paths start a new Cargar.
 */
package com.melbenix.gps_topography;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.listeners.PolygonDatabaseHelper;

/**
 * Muestra un poligono guardado ("id_pol", el _id de tabla_poligonos) y sus estaciones.
 */
public class MostrarPoligono extends AppCompatActivity {
    public int polygonId;
    public TextView polygonData;
    public ListView stationList;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_poligono);
        // -1 when the extra is missing; the queries then run with "-1" as their id.
        polygonId = getIntent().getIntExtra("id_pol", -1);
        polygonData = (TextView) findViewById(R.id.datos_poligono);
        stationList = (ListView) findViewById(R.id.lista_estaciones);
        backButton = (Button) findViewById(R.id.boton_regresar_cargar);

        // Using the same name and version as GuardarPoligono opens the same file without starting
        // an upgrade.
        SQLiteDatabase db = new PolygonDatabaseHelper(this, GuardarPoligono.DB_NAME, null, GuardarPoligono.DB_VERSION).getReadableDatabase();
        // Both queries bind the id as a parameter instead of building it into the SQL.
        String[] args = {String.valueOf(polygonId)};
        Cursor c = db.rawQuery("SELECT proyecto, cliente, ubicacion, responsable, fecha, tipo_medicion FROM tabla_poligonos WHERE _id = ?", args);
        // With no matching row, the header keeps whatever text the layout gives it.
        if (c.moveToFirst()) {
            // Java string concatenation writes a NULL column as "null".
            polygonData.setText(getString(R.string.proyecto_pol) + ": " + c.getString(0) + "\n"
                    + getString(R.string.cliente_pol) + ": " + c.getString(1) + "\n"
                    + getString(R.string.ubicacion_pol) + ": " + c.getString(2) + "\n"
                    + getString(R.string.responsable_pol) + ": " + c.getString(3) + "\n"
                    + getString(R.string.fecha_pol) + ": " + c.getString(4) + "  " + c.getString(5));
        }
        c.close();
        ArrayList<String> stations = new ArrayList<>();
        // Rows come in _id order, so the list follows station ids.
        c = db.rawQuery("SELECT idEst, latitud, longitud, altitud, distancia, azimut, yt, xt, zt FROM tabla_estaciones WHERE id_poligono = ? ORDER BY _id", args);
        // The cursor starts before the first row, so moveToNext visits every row; with no stations
        // the list is empty.
        while (c.moveToNext()) {
            stations.add(getString(R.string.est) + " " + c.getString(0) + "\n"
                    + getString(R.string.latitud_pol) + " " + c.getDouble(1) + "  " + getString(R.string.longitud_pol) + " " + c.getDouble(2) + "  " + getString(R.string.altitud_pol) + " " + c.getDouble(3) + "\n"
                    + getString(R.string.dist) + " " + c.getDouble(4) + "  " + getString(R.string.azimut) + " " + c.getDouble(5) + "\n"
                    + getString(R.string.yt) + " " + c.getDouble(6) + "  " + getString(R.string.xt) + " " + c.getDouble(7) + "  " + getString(R.string.zt_pol) + " " + c.getDouble(8));
        }
        c.close();
        // The adapter holds only the built strings, so the database can be closed before it is
        // set.
        db.close();
        stationList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stations));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the back key take the same path.
                onBackPressed();
            }
        });
    }

    // Regresa a la lista de poligonos (PolygonItemClickListener cerro Cargar)
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Cargar.class));
        finish();
        overridePendingTransition(R.anim.arriba_in, R.anim.arriba_out);
    }
}
