/*
 * Drives ConvertirCoordenadas and BuscarCoordenadas under Robolectric. It converts between
 * geographic and UTM coordinates, checks which field group the radio buttons enable and colour,
 * searches a point, loads exported CSV files and presses back. SurveyProject.points and
 * Ingreso.capturedPoints are static and are filled by the file loads, so they are cleared before
 * each test. A loaded file's points show up in both lists, and the next screen is always Ingreso
 * carrying the project.
 */
package com.melbenix.gps_topography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.EditText;

import java.io.ByteArrayInputStream;

import app.listeners.SurveyProject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** ConvertirCoordenadas and BuscarCoordenadas, opened as Ingreso opens them. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatesTest {
    @Before
    public void sound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Both lists are static and shared with Ingreso, so a file loaded in one test would
        // otherwise change the counts in the next.
        SurveyProject.points.clear();
        Ingreso.capturedPoints.clear();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        // BuscarCoordenadas expects the current project under "pol_trab" and hands it back to
        // Ingreso.
        if (screen == BuscarCoordenadas.class) i.putExtra("pol_trab", new SurveyProject());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static void type(String text, EditText... fields) {
        // Splits on single spaces and fills the fields in order, so the text needs at least as
        // many words as there are fields.
        String[] v = text.split(" ");
        for (int i = 0; i < fields.length; i++) fields[i].setText(v[i]);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    private static int bg(EditText e) {
        // Assumes each field's background is a plain ColorDrawable, which the screens set when
        // they grey or un-grey a group.
        return ((ColorDrawable) e.getBackground()).getColor();
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        // Checks that the next started screen is the expected class and returns its intent for
        // checks on the extras.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void convertsBothWaysAndRejectsBadText() {
        ConvertirCoordenadas c = open(ConvertirCoordenadas.class);
        // Each pair converts forward to the UTM string, then back to within 1e-4 degrees, which is
        // about 11 m of latitude.
        String[][] known = {{"14.6349912 -90.5068824", "15 P 768552 1619431"}, {"-33.45 -70.66", "19 H 345713 6297591"}};
        for (String[] k : known) {
            c.radioGeographic.performClick();
            type(k[0], c.editLatitude, c.editLongitude);
            c.findViewById(R.id.boton_convertir).performClick();
            assertEquals(k[1], c.editZone.getText() + " " + c.editZoneLetter.getText() + " "
                    + c.editEasting.getText() + " " + c.editNorthing.getText());
            c.radioUtm.performClick();
            // Clears the latitude so the value checked after the reverse conversion must have been
            // written back, not left over.
            c.editLatitude.setText("");
            c.findViewById(R.id.boton_convertir).performClick();
            String[] ll = k[0].split(" ");
            assertEquals(Double.parseDouble(ll[0]), Double.parseDouble(c.editLatitude.getText().toString()), 1e-4);
            assertEquals(Double.parseDouble(ll[1]), Double.parseDouble(c.editLongitude.getText().toString()), 1e-4);
        }
        // far from the central meridian, where the series' fourth-order term counts
        type("33 V 300000 6650000", c.editZone, c.editZoneLetter, c.editEasting, c.editNorthing);
        c.findViewById(R.id.boton_convertir).performClick();
        // The result is shown with five decimal places.
        assertEquals("59.93874 11.41979", c.editLatitude.getText() + " " + c.editLongitude.getText());
        c.editZone.setText("abc");
        c.findViewById(R.id.boton_convertir).performClick();
        // A zone that is not a number gives a toast instead of a crash.
        assertEquals("Bad coordinates, try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void radioGreysAndDisablesTheOtherGroup() {
        ConvertirCoordenadas c = open(ConvertirCoordenadas.class);
        BuscarCoordenadas b = open(BuscarCoordenadas.class);
        // Both screens start with the geographic group active, so the UTM fields are disabled and
        // grey.
        assertFalse(c.editZone.isEnabled());
        assertEquals(color(R.color.colorGris), bg(c.editNorthing));
        assertFalse(b.editZoneLetter.isEnabled());
        assertEquals(color(R.color.colorGris), bg(b.editEasting));
        c.radioUtm.performClick();
        b.radioUtm.performClick();
        for (EditText e : new EditText[]{c.editLatitude, b.editLongitude}) {
            assertFalse(e.isEnabled());
            assertEquals(color(R.color.colorGris), bg(e));
        }
        // A disabled field keeps black text on grey. An enabled field has white text on a black
        // background.
        assertEquals(color(R.color.colorNegro), c.editLatitude.getCurrentTextColor());
        assertTrue(c.editZoneLetter.isEnabled() && b.editZone.isEnabled());
        assertEquals(color(R.color.colorBlanco), c.editZoneLetter.getCurrentTextColor());
        assertEquals(color(R.color.colorNegro), bg(b.editNorthing));
    }

    @Test
    public void searchOpensIngresoAtThePoint() {
        BuscarCoordenadas b = open(BuscarCoordenadas.class);
        type("14.6349912 -90.5068824", b.editLatitude, b.editLongitude);
        b.findViewById(R.id.boton_buscar_coordenadas).performClick();
        Intent i = next(b, Ingreso.class);
        // The project and the searched point go back to Ingreso, which then moves its camera to
        // lat_busqueda and lon_busqueda.
        assertNotNull(i.getSerializableExtra("pol_trab"));
        assertEquals(14.6349912, i.getDoubleExtra("lat_busqueda", 0), 0);
        assertEquals(-90.5068824, i.getDoubleExtra("lon_busqueda", 0), 0);
        assertTrue(b.isFinishing());

        b = open(BuscarCoordenadas.class);
        b.radioUtm.performClick();
        // UTM input is converted, so the extras hold latitude and longitude and not the typed UTM
        // values.
        type("19 H 345713 6297591", b.editZone, b.editZoneLetter, b.editEasting, b.editNorthing);
        b.findViewById(R.id.boton_buscar_coordenadas).performClick();
        i = next(b, Ingreso.class);
        assertEquals(-33.45, i.getDoubleExtra("lat_busqueda", 0), 1e-4);
        assertEquals(-70.66, i.getDoubleExtra("lon_busqueda", 0), 1e-4);
    }

    /**
     * Simulates the file picker: pressing the button starts ACTION_GET_CONTENT, the CSV is served
     * at a content URI, and the screen gets the result as if a file had been chosen.
     */
    private static BuscarCoordenadas pick(boolean utm, String file) {
        BuscarCoordenadas b = open(BuscarCoordenadas.class);
        if (utm) b.radioUtm.performClick();
        b.findViewById(R.id.boton_archivo_coordenadas).performClick();
        Intent get = Shadows.shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // Each file text gets its own URI, so a stream registered for an earlier file is not read
        // again.
        Uri uri = Uri.parse("content://test/" + file.hashCode());
        Shadows.shadowOf(b.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(file.getBytes()));
        Shadows.shadowOf(b).receiveResult(get, Activity.RESULT_OK, new Intent().setData(uri));
        return b;
    }

    @Test
    public void loadsExportedFilesIntoIngreso() {
        // A geographic export: quoted name, latitude, longitude and altitude on each line.
        BuscarCoordenadas b = pick(false, "\"P1\",\"14.6\",\"-90.5\",\"1500.0\"\n\"P2\",\"14.7\",\"-90.6\",\"1510.5\"\n"
                + "\"P3\",\"14.8\",\"-90.4\",\"1490.0\"\n");
        assertNotNull(next(b, Ingreso.class).getSerializableExtra("pol_trab"));
        assertEquals(3, Ingreso.capturedPoints.size());
        assertEquals(-90.6, Ingreso.capturedPoints.get(1).longitude, 0);
        assertEquals("P3", SurveyProject.points.get(2).name);
        assertEquals(1510.5, SurveyProject.points.get(1).altitude, 0);

        // A UTM export: name, zone, letter, easting and northing, converted to latitude and
        // longitude on load.
        b = pick(true, "\"A\",\"15\",\"P\",\"768552.0\",\"1619431.0\"\n\"B\",\"19\",\"H\",\"345713.0\",\"6297591.0\"\n");
        next(b, Ingreso.class);
        // Loading the second file replaces the earlier three points instead of adding to them.
        assertEquals(2, SurveyProject.points.size());
        assertEquals(-33.45, Ingreso.capturedPoints.get(1).latitude, 1e-4);
        assertEquals(-90.5068824, SurveyProject.points.get(0).longitude, 1e-4);

        // A row with too few or non-numeric fields is rejected with a toast, and the screen stays
        // open.
        b = pick(false, "\"P1\",\"north\"\n");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.coord_archivo_invalido),
                ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        // The failed load leaves the two points of the previous file untouched.
        assertEquals(2, Ingreso.capturedPoints.size());
    }

    @Test
    public void backFromBothScreens() {
        ConvertirCoordenadas c = open(ConvertirCoordenadas.class);
        // Back from the converter just finishes it, while back from the search screen reopens
        // Ingreso with the project.
        c.onBackPressed();
        assertTrue(c.isFinishing());
        BuscarCoordenadas b = open(BuscarCoordenadas.class);
        b.onBackPressed();
        assertNotNull(next(b, Ingreso.class).getSerializableExtra("pol_trab"));
        assertTrue(b.isFinishing());
    }
}
