/*
 * Tests under Robolectric how GuardarPoligono saves a polygon, how Cargar lists saved polygons and
 * opens one in MostrarPoligono, and how PolygonDatabaseHelper upgrades a version 10 database.
 * Before each test, the static points and the database file are removed, so polygons get ids from
 * 1 in the order they are saved. save() fills SurveyProject.points with three fixed stations and
 * submits the form. Later steps read the rows back through Cargar's list, MostrarPoligono's views,
 * SQL queries and started intents.
 */
package com.melbenix.gps_topography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import app.listeners.PolygonDatabaseHelper;
import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

@RunWith(RobolectricTestRunner.class)
public class SavedPolygonsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Each media source is given a 100 ms duration with no preparation delay, so the shadow player
     * can prepare any sound these screens play.
     */
    @Before public void sound() { ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0)); }

    @Before public void clear() {
        SurveyProject.points.clear();
        // With the file gone, the first polygon saved gets _id 1, which the query and the id_pol
        // check below rely on.
        ctx.deleteDatabase(GuardarPoligono.DB_NAME);
    }

    // Three points as Ingreso.addPoint stores them, then GuardarPoligono opened as IngresoClickListener2 mode 2 opens it
    private GuardarPoligono save(String project, boolean radiation) {
        SurveyProject.points.clear();
        for (int i = 1; i <= 3; i++) {
            SurveyPoint p = new SurveyPoint();
            p.name = "P" + i;
            // Point i has latitude -12 - i and altitude 100 + i: P1 is at -13.0 and 101.0, P3 at
            // -15.0 and 103.0.
            p.latitude = -12.0 - i;
            p.longitude = -77.5;
            p.altitude = 100 + i;
            SurveyProject.points.add(p);
        }
        if (radiation) {
            SurveyPoint r = new SurveyPoint();
            r.name = "R1";
            // Only P1 gets a radiation, so only one station row can join a radiation row.
            SurveyProject.points.get(0).radiated.add(r);
        }
        Intent in = new Intent(ctx, GuardarPoligono.class).putExtra("pol_trab", new SurveyProject());
        GuardarPoligono g = Robolectric.buildActivity(GuardarPoligono.class, in).setup().get();
        g.projectText.setText(project);
        g.clientText.setText("Ana");
        g.locationText.setText("Lima");
        g.responsibleText.setText("Luis");
        g.saveButton.performClick();
        return g;
    }

    // Drawn as on a phone: the first row's text stands out from what is behind it
    private static void assertFirstRowVisible(Activity screen, ListView list) {
        View root = screen.getWindow().getDecorView(), row = list.getChildAt(0);
        // The whole window is drawn into a bitmap the size of the decor view; the tests calling
        // this run in NATIVE graphics mode so that drawing yields real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        // Window coordinates match the bitmap, which starts at the decor view's origin.
        row.getLocationInWindow(at);
        Set<Integer> colors = new HashSet<>();
        for (int x = at[0]; x < at[0] + row.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + row.getHeight(); y++) colors.add(shot.getPixel(x, y));
        }
        // A single colour would mean nothing stands out from the background, so at least two
        // colours must appear in the row.
        assertTrue(colors.toString(), colors.size() > 1);
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void savedPolygonIsListedNewestFirst() {
        save("Lote 1", true);
        GuardarPoligono g = save("Lote 2", false);
        assertEquals(ctx.getString(R.string.poligono_guardado_pol), ShadowToast.getTextOfLatestToast());
        assertTrue(g.isFinishing());

        Cargar cargar = Robolectric.buildActivity(Cargar.class).setup().get();
        ListView list = cargar.polygonList;
        assertEquals(2, list.getCount());
        assertFirstRowVisible(cargar, list);
        // Saved second, Lote 2 has number 2 and must be the first row, after the localised
        // polygon-number label.
        assertTrue(((String) list.getItemAtPosition(0)).startsWith(ctx.getString(R.string.poligono_numero_pol) + " 2 - Lote 2 "));
        assertTrue(((String) list.getItemAtPosition(1)).contains(" 1 - Lote 1 "));

        SQLiteDatabase db = new PolygonDatabaseHelper(ctx, GuardarPoligono.DB_NAME, null, 14).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT e.idEst, e.altitud, p.responsable, r.idEst FROM tabla_estaciones e"
                + " JOIN tabla_poligonos p ON p._id = e.id_poligono"
                + " LEFT JOIN tabla_radiaciones r ON r.id_estacion = e._id WHERE p._id = 1 ORDER BY e._id", null);
        // The LEFT JOIN keeps stations without a radiation, so polygon 1 yields one row per
        // station, three in all.
        assertEquals(3, c.getCount());
        c.moveToFirst();
        // ORDER BY e._id puts P1 first: its name, altitude 101.0, the responsible field typed in
        // save(), and radiation R1.
        assertEquals("P1 101.0 Luis R1", c.getString(0) + " " + c.getDouble(1) + " " + c.getString(2) + " " + c.getString(3));
        c.close();
        db.close();
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void clickedPolygonShowsItsStationsAndBackReturnsToCargar() {
        save("Lote 1", false);
        Cargar cargar = Robolectric.buildActivity(Cargar.class).setup().get();
        cargar.polygonList.performItemClick(null, 0, 0);
        Intent next = shadowOf(cargar).getNextStartedActivity();
        // The started intent carries the clicked polygon's database id.
        assertEquals(1, next.getIntExtra("id_pol", -1));

        MostrarPoligono m = Robolectric.buildActivity(MostrarPoligono.class, next).setup().get();
        assertTrue(m.polygonData.getText().toString().contains("Lote 1"));
        assertEquals(3, m.stationList.getCount());
        assertFirstRowVisible(m, m.stationList);
        String station = (String) m.stationList.getItemAtPosition(2);
        // Position 2 is P3, saved with latitude -15.0 and altitude 103.0.
        assertTrue(station, station.contains("P3") && station.contains("-15.0") && station.contains("103.0"));

        m.backButton.performClick();
        assertEquals(Cargar.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());
    }

    @Test public void newPolygonOpensIngresoWithAnEmptyPolygon() {
        Cargar cargar = Robolectric.buildActivity(Cargar.class).setup().get();
        cargar.newPolygonButton.performClick();
        Intent next = shadowOf(cargar).getNextStartedActivity();
        assertEquals(Ingreso.class.getName(), next.getComponent().getClassName());
        SurveyProject sent = (SurveyProject) next.getSerializableExtra("pol_trab");
        assertEquals("", sent.ID);
        assertTrue(cargar.isFinishing());
    }

    @Test public void cargarWithNoSavedPolygonsShowsAnEmptyList() {
        assertEquals(0, Robolectric.buildActivity(Cargar.class).setup().get().polygonList.getCount());
    }

    @Test public void upgradeFromVersion10ReachesTheFreshSchema() {
        ctx.deleteDatabase("v10.db");
        // Builds the version 10 tables by hand; their station columns include no altitud, which
        // the current schema has.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("v10.db"), null);
        old.execSQL("CREATE TABLE tabla_poligonos(_id INTEGER PRIMARY KEY AUTOINCREMENT, fecha TEXT, tipo_pol INTEGER,"
                + " proyecto TEXT, cliente TEXT, ubicacion TEXT, responsable TEXT)");
        old.execSQL("CREATE TABLE tabla_estaciones(id_poligono INTEGER, _id INTEGER PRIMARY KEY AUTOINCREMENT, idEst TEXT,"
                + " distancia REAL, azimut REAL, ultimo_punto TEXT, parte_pol_final TEXT, tipo_medicion TEXT, latitud REAL, longitud REAL)");
        old.execSQL("CREATE TABLE tabla_radiaciones(id_poligono INTEGER, id_estacion INTEGER, _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " idEst TEXT, distancia REAL, val_dec_az REAL, ultimo_punto INTEGER, parte_pol_final TEXT)");
        // SQLiteOpenHelper reads this version, so opening the file at version 14 runs the upgrade
        // from 10 instead of a fresh create.
        old.setVersion(10);
        old.close();
        SQLiteDatabase upgraded = new PolygonDatabaseHelper(ctx, "v10.db", null, 14).getWritableDatabase();
        // This file is created fresh at version 14 and serves as the reference schema.
        SQLiteDatabase fresh = new PolygonDatabaseHelper(ctx, GuardarPoligono.DB_NAME, null, 14).getWritableDatabase();
        for (String t : new String[]{"tabla_poligonos", "tabla_estaciones", "tabla_radiaciones"}) {
            // Sorted sets of name and type ignore column order but need every name and declared
            // type to match.
            assertEquals(t, columns(fresh, t), columns(upgraded, t));
        }
        assertEquals(14, upgraded.getVersion());
    }

    private static TreeSet<String> columns(SQLiteDatabase db, String table) {
        TreeSet<String> cols = new TreeSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (c.moveToNext()) cols.add(c.getString(1) + " " + c.getString(2));
        c.close();
        return cols;
    }
}
