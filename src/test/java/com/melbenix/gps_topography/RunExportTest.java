/*
 * Drives Ingreso through its RUN button under Robolectric and checks the export: the GPS and UTM
 * text files, the PDF and, with a subscription, the DXF, plus the intent that opens the PDF.
 * Points come either from map taps confirmed in the naming dialog or from addPoint with UTM
 * offsets from one origin, so lengths, areas and azimuths have exact expected values. Results are
 * read from Survey's static fields and from the files at the paths it records. Before each test,
 * sound() resets the static lists, the test purchases and the temporary storage folder.
 */
package com.melbenix.gps_topography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.maps.model.LatLng;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Locale;
import java.util.stream.Stream;

import app.listeners.Survey;
import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

@RunWith(RobolectricTestRunner.class)
public class RunExportTest {

    @Before
    public void sound() throws Exception {
        // Every media source gets a 100 ms duration and no preparation delay, so the shadow player
        // can prepare any sound the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // These lists are static and outlive a test, so both are emptied before a screen is built.
        Ingreso.capturedPoints.clear();
        Survey.points.clear();
        BillingClient.clearTestPurchases();
        // Una sola carpeta externa (FileProvider guarda su raiz entre pruebas), vaciada: el proyecto se nombra por segundo
        Path sd = Paths.get(System.getProperty("java.io.tmpdir"), "sd");
        if (Files.exists(sd)) {
            try (Stream<Path> files = Files.walk(sd)) {
                // Reverse order visits entries before their folder, because File.delete fails on a
                // folder that is not empty.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(sd);
        sd.toFile().mkdirs();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // Como BuscarCoordenadas: la camara en 40 N, 75 W (zona 18 T)
    private Ingreso open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ingreso.class)
                .putExtra("pol_trab", new SurveyProject()).putExtra("lat_busqueda", 40.0).putExtra("lon_busqueda", -75.0);
        return Robolectric.buildActivity(Ingreso.class, intent).setup().get();
    }

    // Toca el mapa y acepta el nombre propuesto
    private void tap(Ingreso screen, float dx, float dy) {
        View map = screen.findViewById(R.id.map);
        // Only an ACTION_UP is sent, at the map centre shifted by dx and dy pixels.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f + dx, map.getHeight() / 2f + dy, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static LatLng utm(double e, double n) {
        // Offsets are metres east and north of a fixed zone 18 T origin: utm(30, 40) parses "18 T
        // 500030.5 4427040.5"; the array holds latitude, then longitude.
        double[] ll = SurveyProject.utmToLatLon("18 T " + (500000.5 + e) + " " + (4427000.5 + n));
        return new LatLng(ll[0], ll[1]);
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
    }

    private static String pdfText() throws Exception {
        return new PdfTextExtractor(new PdfReader(Survey.pdfFilePath)).getTextFromPage(1);
    }

    @Test
    public void runWithThreePointsWritesTheFilesAndOpensThePdf() throws Exception {
        Ingreso screen = open();
        tap(screen, 0, 0);
        tap(screen, 60, 0);
        tap(screen, 0, 60);
        screen.findViewById(R.id.boton_run).performClick();

        SurveyPoint p1 = Survey.points.elementAt(0);
        String gps = read(Survey.gpsFilePath);
        // split drops trailing empty strings, so a final newline does not change the count of one
        // line per point.
        assertEquals(3, gps.split("\n").length);
        assertTrue(gps, gps.startsWith("\"P1\",\"" + p1.latitude + "\",\"" + p1.longitude + "\",\""));
        String utm = read(Survey.projectDir + File.separator + screen.projectName + "utm.txt");
        assertEquals(3, utm.split("\n").length);
        // The first UTM line has five quoted fields: name, zone number, zone letter, easting and
        // northing.
        assertTrue(utm, utm.startsWith("\"P1\",\"18\",\"T\",\"" + p1.easting + "\",\"" + p1.northing + "\"\n"));
        String pdf = pdfText();
        assertTrue(pdf, pdf.contains("P3"));
        assertTrue(pdf, pdf.contains(String.format(Locale.US, "%.2f m", Survey.totalLength)));
        assertTrue(pdf, pdf.contains(String.format(Locale.US, "%.2f m2", Survey.areaSum)));
        assertTrue(pdf, pdf.contains("www.survey-tools.example")); // etiqueta de version gratuita
        // Without a purchase, no DXF file is written.
        assertFalse(new File(Survey.dxfFilePath).exists());

        Intent viewer = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("com.melbenix.gps_topography.provider", viewer.getData().getAuthority());
    }

    @Test
    public void runWithTwoPointsOnlyToasts() {
        Ingreso screen = open();
        tap(screen, 0, 0);
        tap(screen, 60, 0);
        screen.findViewById(R.id.boton_run).performClick();
        assertEquals(screen.getString(R.string.tres_puntos), ShadowToast.getTextOfLatestToast());
        assertEquals(2, Survey.points.size());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    // Un cuadrado de 50 m de lado, girado, con un lado en cada cuadrante; luego RUN
    private Ingreso runSquare() {
        Ingreso screen = open();
        // Each leg is a 3-4-5 triangle scaled by ten, so all four sides are 50 m, the perimeter is
        // 200 m and the area is 2500 m2.
        screen.addPoint(utm(0, 0));
        screen.addPoint(utm(30, 40));
        screen.addPoint(utm(70, 10));
        screen.addPoint(utm(40, -30));
        screen.findViewById(R.id.boton_run).performClick();
        return screen;
    }

    @Test
    public void knownSquareClosesWithAnAzimuthInEachQuadrant() throws Exception {
        Ingreso screen = runSquare();

        assertEquals(200, Survey.totalLength, 1e-9);
        assertEquals(2500, Survey.areaSum, 1e-9);
        assertEquals(2500, screen.area, 1e-9);
        assertEquals(0, Survey.relativeError, 1e-12);
        assertEquals("Yes", screen.survey.closureOk);
        double[] azimuths = {36.8699, 126.8699, 216.8699}; // NE, SE, SW; NW, the closing leg, in the PDF
        // Point j holds the leg that ends at it: leg 1 runs 30 E, 40 N, so atan2(30, 40) gives
        // 36.8699 degrees, and each later leg turns 90 degrees more.
        for (int j = 1; j <= 3; j++) {
            SurveyPoint p = Survey.points.elementAt(j);
            assertEquals(50, p.distance, 1e-9);
            assertEquals(azimuths[j - 1], p.azimuth, 1e-4);
            // 0.8699 degrees is 52.194 minutes, and 0.194 minutes is 11.63 seconds, so seconds are
            // truncated: 11, not 12.
            assertEquals(52, p.minutes, 0);
            assertEquals(11, p.seconds, 0);
        }
        // The closing leg runs 40 W, 30 N, so its azimuth is 306.8699 degrees, printed as
        // 306°52'11".
        assertTrue(pdfText().contains("306\u00b052'11\""));
    }

    @Test
    public void runAgainWorksOnTheCapturedPointsOnly() throws Exception {
        Ingreso screen = runSquare();
        // A second RUN on the same points keeps the area and writes four lines again, not more.
        screen.findViewById(R.id.boton_run).performClick();
        assertEquals(2500, Survey.areaSum, 1e-9);
        assertEquals(4, read(Survey.gpsFilePath).split("\n").length);

        // Adding (10,-40) makes the shoelace sum -6300, so the area is 3150 m2: the square plus a
        // 650 m2 triangle.
        screen.addPoint(utm(10, -40));
        screen.findViewById(R.id.boton_run).performClick();
        assertEquals(3150, Survey.areaSum, 1e-9);
        assertEquals(5, Survey.points.size());
        assertEquals("P5", Survey.points.lastElement().name);
        assertEquals(6, Survey.northCorrections.size()); // one per point of this RUN, the closing one included
    }

    @Test
    public void failedExportOpensNoPdf() throws Exception {
        // a file where the projects folder goes: nothing can be written
        Files.write(Paths.get(System.getProperty("java.io.tmpdir"), "sd", "GPS_Topography_Projects"), new byte[0]);
        Ingreso screen = open();
        screen.addPoint(utm(0, 0));
        screen.addPoint(utm(30, 40));
        screen.addPoint(utm(70, 10));
        screen.findViewById(R.id.boton_run).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:"));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void subscriberGetsTheDxfAndNoFreeVersionFooter() throws Exception {
        // The purchase is added before open() so that it is present when the screen starts.
        BillingClient.addTestPurchase(new Purchase("gps_topography_pro", "subs", Purchase.PurchaseState.PURCHASED));
        Ingreso screen = open();
        screen.addPoint(utm(0, 0));
        screen.addPoint(utm(30, 40));
        screen.addPoint(utm(70, 10));
        screen.findViewById(R.id.boton_run).performClick();

        assertFalse(pdfText().contains("www.survey-tools.example"));
        String dxf = read(Survey.dxfFilePath);
        assertTrue(dxf.startsWith("0\nSECTION\n2\nHEADER\n9\n$ACADVER\n"));
        assertTrue(dxf.contains("0\nSECTION\n2\nTABLES\n0\nTABLE\n2\nSTYLE\n"));
        // Group 1 is the text, 7 its style, and 10 and 20 its X and Y: P3 sits at 70.0, 10.0, its
        // east and north offset in metres from P1.
        assertTrue(dxf.contains("1\nP3\n7\nSTANDARD\n10\n70.0\n20\n10.0\n"));
        assertTrue(dxf.endsWith("0\nENDSEC\n0\nEOF\n"));
        for (String type : new String[]{"POINT", "LINE", "TEXT"}) {
            // Limit -1 keeps trailing empty parts, so parts minus one counts each entity: three
            // points, three lines closing the triangle and three labels.
            assertEquals(type, 3, dxf.split("0\n" + type + "\n", -1).length - 1);
        }
    }
}
