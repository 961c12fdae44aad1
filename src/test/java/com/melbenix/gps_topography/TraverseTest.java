/*
 * Tests under Robolectric how Ingreso2 builds a traverse of stations on its work view, and the
 * screens it opens. IngresoDistanciaAzimutEstacion2 takes a first station by coordinates,
 * IngresoDistanciaAzimutEstacion each later one by distance and azimuth, and IngresarLibreta
 * imports point files. Stations live in the static SurveyProject.points list, which sound()
 * empties and station() fills directly, so a screen opened later sees them. follow() moves to the
 * screen the last intent started, and draw() records the labels the work view paints. Assertions
 * read points, view scale and offsets, toasts and started intents.
 */
package com.melbenix.gps_topography;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static app.listeners.SurveyProject.points;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

@RunWith(RobolectricTestRunner.class)
public class TraverseTest {
    @Before
    public void sound() {
        // The points are static, so they are cleared before each test; media sources get a 100 ms
        // duration so that sounds can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        points.clear();
    }

    static Ingreso2 open(SurveyProject p) {
        return Robolectric.buildActivity(Ingreso2.class, new Intent(RuntimeEnvironment.getApplication(),
                Ingreso2.class).putExtra("pol_trab", p)).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> c) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one started screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void station(String name, double x, double y) {
        SurveyPoint p = new SurveyPoint();
        p.name = name;
        p.x = x;
        p.y = y;
        SurveyProject.points.add(p);
    }

    static List<String> draw(Ingreso2 a) {
        List<String> texts = new ArrayList<>();
        // Only drawText(String, float, float, Paint) is captured; other drawing goes to the 50 by
        // 50 bitmap as usual.
        a.workView.onDraw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String t, float x, float y, Paint p) {
                texts.add(t);
            }
        });
        return texts;
    }

    static void type(IngresoDistanciaAzimutEstacion e, String... v) {
        EditText[] in = {e.distanceInput, e.degreesInput, e.minutesInput, e.secondsInput};
        // The fields fill in the order distance, degrees, minutes, seconds, so v needs at least
        // four values.
        for (int i = 0; i < 4; i++) in[i].setText(v[i]);
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstStationByCoordinatesThenTwoByDistanceAndAzimuth() {
        Ingreso2 a = open(new SurveyProject());
        assertEquals(6f, a.workView.scale, 0); // a fresh polygon opens at the default view
        assertEquals(125f, a.workView.offsetX, 0);
        a.actionButton.performClick();
        IngresoDistanciaAzimutEstacion2 first = follow(a, IngresoDistanciaAzimutEstacion2.class);
        first.yInput.setText("10");
        first.xInput.setText("20");
        first.addPointButton.performClick();
        IngresoDistanciaAzimutEstacion e = follow(first, IngresoDistanciaAzimutEstacion.class);
        // 53°7'48" is 53.13 degrees, within 0.0001 of atan(4/3); a 5 m leg then runs 4 east and 3
        // north, taking E-1 from (20, 10) to (24, 13).
        type(e, "5", "53", "7", "48"); // 3-4-5: east 4, north 3
        e.addPointButton.performClick();
        e = follow(e, IngresoDistanciaAzimutEstacion.class);
        // Due south for 2 m moves y from 13 to 11 and leaves x at 24.
        type(e, "2", "180", "0", "0");
        // The assertions expect a station marked as not part of the final polygon to be of type
        // lindero and not highlighted.
        e.findViewById(R.id.radio_partePolFinal_no).performClick();
        // Back stores the typed station before returning, as the three points asserted below show.
        e.backButton.performClick();
        a = follow(e, Ingreso2.class);
        List<String> texts = draw(a);
        SurveyPoint p1 = points.get(1), p2 = points.get(2);
        assertEquals(20, points.get(0).x, 0);
        assertEquals(24, p1.x, 1e-4);
        assertEquals(13, p1.y, 1e-4);
        assertEquals(24, p2.x, 1e-4);
        assertEquals(11, p2.y, 1e-4);
        assertEquals("E-2", p2.name);
        assertTrue(p1.highlighted);
        assertFalse(p2.highlighted);
        assertEquals("lindero", p2.pointType);
        // The labels include both station names, both azimuths in degrees, minutes and seconds,
        // and coordinates as whole numbers.
        assertTrue(texts.containsAll(Arrays.asList("E-1", "E-2", "53°7'48\"", "180°0'0\"", "24", "13", "11")));
    }

    @Test
    public void firstStationKeepsSevenDigitCoordinates() {
        Ingreso2 a = open(new SurveyProject());
        a.actionButton.performClick();
        IngresoDistanciaAzimutEstacion2 first = follow(a, IngresoDistanciaAzimutEstacion2.class);
        first.yInput.setText("1234567.89");
        first.xInput.setText("7654321.12");
        first.backButton.performClick();
        // A delta of zero requires seven-digit values with decimals to come back exactly after
        // pressing back.
        assertEquals(1234567.89, points.get(0).y, 0);
        assertEquals(7654321.12, points.get(0).x, 0);
    }

    @Test
    public void cancelAddsNothing() {
        station("E-0", 0, 0);
        Ingreso2 a = open(new SurveyProject());
        a.actionButton.performClick();
        // With a station present, the action button opens the distance and azimuth screen, not the
        // coordinate form used for an empty polygon.
        IngresoDistanciaAzimutEstacion e = follow(a, IngresoDistanciaAzimutEstacion.class);
        type(e, "5", "90", "0", "0");
        e.cancelButton.performClick();
        follow(e, Ingreso2.class);
        assertEquals(1, points.size());
    }

    @Test
    public void deleteLastStation() {
        station("E-0", 0, 0);
        station("E-1", 0, 5);
        Ingreso2 a = open(new SurveyProject());
        // The text and the button both remove the last station; with none left, the button shows
        // the no_estacion toast instead.
        a.findViewById(R.id.texto_quitar_punto).performClick();
        assertEquals(1, points.size());
        assertFalse(draw(a).contains("E-1"));
        a.BTN_QUITAR_PUNTO_LEV.performClick();
        assertEquals(0, points.size());
        a.BTN_QUITAR_PUNTO_LEV.performClick();
        assertEquals(a.getString(R.string.no_estacion), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksOnlyWhenThereIsWork() {
        Ingreso2 a = open(new SurveyProject());
        a.findViewById(R.id.texto_salir).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // With no stations, exit goes straight to Ingreso and shows no dialog.
        assertEquals(Ingreso.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        station("E-0", 0, 0);
        station("E-1", 0, 5);
        a = open(new SurveyProject());
        a.menuButton.performClick();
        // With stations, nothing starts until yes() confirms; then the points are cleared and
        // Ingreso starts.
        assertNull(shadowOf(a).getNextStartedActivity());
        yes();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Ingreso.class.getName(), i.getComponent().getClassName());
        assertEquals(0, points.size());

        a = open(new SurveyProject()); // back key: close dialog
        a.onBackPressed();
        yes();
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadDialogOpensCargar() {
        station("E-0", 0, 0);
        Ingreso2 a = open(new SurveyProject());
        a.findViewById(R.id.boton_cargar_poligono).performClick();
        yes();
        assertEquals(Cargar.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, points.size());
    }

    static MotionEvent ev(int action, float... xy) {
        // xy holds one x, y pair per pointer; pointer i gets id i and a finger tool type.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Both precisions are 1; meta state, buttons, device, edge flags, source and flags are 0.
        return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void panAndZoomChangeTheViewAndComeBack() {
        Ingreso2 a = open(new SurveyProject());
        VistaTrabajo v = a.workView;
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 130, 80));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 130, 80));
        // Dragging from (100,100) to (130,80) moves the view by +30 and -20: offsetX goes from 125
        // to 155, and offsetY ends at 480.
        assertEquals(155f, v.offsetX, 0);
        assertEquals(480f, v.offsetY, 0);
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down as pointer index 1, encoded in the action bits above
        // ACTION_POINTER_INDEX_SHIFT.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 300));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 50, 50, 350, 350)); // pinch starts
        // The gap between the fingers grows from about 283 px to 424 and then 566 px, and this
        // spreading must raise the scale from 6 to above 7.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 0, 0, 400, 400));
        assertTrue(v.scale > 7);
        station("E-0", 0, 0); // the view is kept in the polygon on the way to add a station
        a.actionButton.performClick();
        IngresoDistanciaAzimutEstacion e = follow(a, IngresoDistanciaAzimutEstacion.class);
        e.cancelButton.performClick();
        VistaTrabajo back = follow(e, Ingreso2.class).workView;
        assertEquals(v.scale, back.scale, 0);
        assertEquals(v.offsetX, back.offsetX, 0);
        assertEquals(v.offsetY, back.offsetY, 0);
    }

    static IngresarLibreta pick(int button, String content) throws Exception {
        Ingreso2 a = open(new SurveyProject());
        a.findViewById(R.id.boton_libreta).performClick();
        IngresarLibreta lib = follow(a, IngresarLibreta.class);
        // With no content, the import screen is returned before any file is picked.
        if (content == null) return lib;
        File f = File.createTempFile("libreta", ".txt");
        Files.write(f.toPath(), content.getBytes());
        lib.findViewById(button).performClick();
        ShadowActivity s = shadowOf(lib);
        // The button's request for a result is answered with RESULT_OK and the temporary file's
        // Uri, as a file picker would.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
        return lib;
    }

    @Test
    public void importsTraverseAndRadiationFiles() throws Exception {
        // name north east elevation; B to C goes south-west, C back to A north-west
        Ingreso2 a = follow(pick(R.id.boton_buscar_libreta, "A 0 0 0\nB 10 10 0\nC -10 5 0\n"), Ingreso2.class);
        draw(a);
        draw(a);
        // x is east and y is north, so line B 10 10 gives (10, 10) and C -10 5 gives (5, -10); a
        // fourth point repeats A and closes the traverse.
        double[][] want = {{0, 0}, {10, 10}, {5, -10}, {0, 0}};
        assertEquals(4, points.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(want[i][0], points.get(i).x, 1e-9);
            assertEquals(want[i][1], points.get(i).y, 1e-9);
        }

        a = follow(pick(R.id.boton_buscar_libreta_radiacion, "1 0 0 0\n2 3 4 0\n3 -5 0 0\n"), Ingreso2.class);
        draw(a);
        List<String> texts = draw(a);
        // After the radiation import, the earlier four traverse points are gone and one station
        // remains.
        assertEquals(1, points.size());
        Vector<SurveyPoint> rad = points.get(0).radiated;
        assertEquals(2, rad.size());
        assertEquals(4, rad.get(0).x, 1e-9);
        assertEquals(3, rad.get(0).y, 1e-9);
        assertEquals(0, rad.get(1).x, 1e-9);
        assertEquals(-5, rad.get(1).y, 1e-9);
        assertTrue(texts.containsAll(Arrays.asList("E-1", "E-2", "E-3")));
    }

    @Test
    public void malformedFileShowsErrorAndStays() throws Exception {
        IngresarLibreta lib = pick(R.id.boton_buscar_libreta, "A 0 0 0\nB diez 0 0\n");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("An error occurred"));
        assertFalse(lib.isFinishing());
        // Although the first line is valid, no station is kept.
        assertEquals(0, points.size());
    }

    @Test
    public void cancelImportKeepsThePolygon() throws Exception {
        station("E-0", 1, 2);
        IngresarLibreta lib = pick(0, null);
        lib.findViewById(R.id.boton_cancelar_libreta).performClick();
        follow(lib, Ingreso2.class);
        assertEquals(1, points.size());
        // The station entered before opening the import screen keeps its coordinates.
        assertEquals(2, points.get(0).y, 0);
    }
}
