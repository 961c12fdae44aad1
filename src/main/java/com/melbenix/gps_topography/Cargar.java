/*
 * Lists every saved polygon from the database named by GuardarPoligono.DB_NAME, one text line per
 * row, with the highest _id first. Tapping a row goes to PolygonItemClickListener, which also
 * receives the ListView. The new-polygon button goes to NavigationClickListener.
 */
package com.melbenix.gps_topography;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.listeners.NavigationClickListener;
import app.listeners.PolygonDatabaseHelper;
import app.listeners.PolygonItemClickListener;
import app.listeners.SurveyProject;

/**
 * Lista los poligonos guardados, el mas reciente primero. La tercera palabra de cada elemento es el
 * _id de tabla_poligonos (PolygonItemClickListener la lee).
 */
public class Cargar extends AppCompatActivity {
    // Poligono nuevo que NavigationClickListener envia a Ingreso
    public SurveyProject workPolygon;
    public ListView polygonList;
    public Button newPolygonButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargar);
        polygonList = (ListView) findViewById(R.id.lista_poligonos);
        newPolygonButton = (Button) findViewById(R.id.boton_nuevo_poligono);

        ArrayList<String> items = new ArrayList<>();
        // Uses the same name and version constants as GuardarPoligono, so both screens open the
        // same database through PolygonDatabaseHelper.
        SQLiteDatabase db = new PolygonDatabaseHelper(this, GuardarPoligono.DB_NAME, null, GuardarPoligono.DB_VERSION).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT _id, proyecto, fecha FROM tabla_poligonos ORDER BY _id DESC", null);
        while (c.moveToNext()) {
            // "Polígono N° <id> - <proyecto> <fecha>"
            items.add(getString(R.string.poligono_numero_pol) + " " + c.getInt(0) + " - " + c.getString(1) + " " + c.getString(2));
        }
        // Cursor and database are closed once the strings are built. The adapter holds only the
        // copied text, so nothing stays open.
        c.close();
        db.close();
        polygonList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        polygonList.setOnItemClickListener(new PolygonItemClickListener(this, polygonList));
        newPolygonButton.setOnClickListener(new NavigationClickListener(this));
    }
}
