/*
 * Opens the Ingreso map screen under Robolectric, with location permission and a simulated GPS
 * provider. It captures, names and deletes points, searches places, toggles centre mode, moves to
 * other screens and checks the subscription state. Captured points live in the static
 * Ingreso.capturedPoints and SurveyProject.points, and their map markers are checked through
 * a.map. Those lists and the billing test purchases are reset before each test. Screens that ask
 * first are confirmed through the helper that presses the latest dialog's positive button.
 */
package com.melbenix.gps_topography;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

@RunWith(RobolectricTestRunner.class)
public class IngresoTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void sound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Ingreso.capturedPoints.clear();
        SurveyProject.points.clear();
        BillingClient.clearTestPurchases();
        // Without fine location permission the screen would not take GPS fixes or capture by
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // As Cargar (new polygon) opens it
    private Ingreso open() {
        // A new, empty project under "pol_trab", as the screen gets when a new polygon starts.
        Intent i = new Intent(ctx, Ingreso.class).putExtra("pol_trab", new SurveyProject());
        return Robolectric.buildActivity(Ingreso.class, i).setup().get();
    }

    private void click(Ingreso a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the test checks its effects.
        ShadowLooper.idleMainLooper();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void yes() {
        // Presses the positive button of the latest dialog, and runs its posted work, to confirm
        // whatever the screen asked.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void gps(double lat, double lon, double alt) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAltitude(alt);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the screen asks for a fix a second at most
        // Fresh time stamps keep the fix from being treated as stale.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivers the fix through the LocationManager, then idles so the screen's listener gets
        // it.
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    private String next(Ingreso a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void capturesPointsByPositionAndByNamingATappedPoint() {
        Ingreso a = open();
        gps(-12.05, -77.04, 150);
        click(a, R.id.boton_ubicacion);
        SurveyPoint p = SurveyProject.points.get(0);
        // The first capture is named P1 and takes the simulated fix's latitude, longitude and
        // altitude.
        assertEquals("P1", p.name);
        assertEquals(-12.05, p.latitude, 1e-9);
        assertEquals(-77.04, p.longitude, 1e-9);
        assertEquals(150, p.altitude, 1e-9);

        View map = a.findViewById(R.id.map);
        // A tap in the middle of the map opens a naming dialog. Since the camera follows the fix,
        // the tapped point has the fix's latitude.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        ((EditText) dialog().findViewById(android.R.id.edit)).setText("Esquina");
        yes();
        assertEquals(2, Ingreso.capturedPoints.size());
        assertEquals(-12.05, Ingreso.capturedPoints.get(1).latitude, 1e-6);
        assertEquals(Arrays.asList("P1", "Esquina"), a.map.getMarkerTitles());
        // The markers are titled by the names given, and the line joins both points.
        assertEquals(2, a.map.getLine().size());
    }

    @Test
    public void deletesTheLastPointAndClearsAll() {
        Ingreso a = open();
        click(a, R.id.boton_borrar_punto);
        // With no points, deleting shows a toast.
        assertEquals(ctx.getString(R.string.no_estacion), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) click(a, R.id.boton_ubicacion);
        click(a, R.id.boton_borrar_punto);
        // Deleting removes the last point from both lists and from the markers.
        assertEquals(2, Ingreso.capturedPoints.size());
        assertEquals(2, SurveyProject.points.size());
        assertEquals(2, a.map.getMarkers().size());
        click(a, R.id.boton_ubicacion);
        // Names follow the number of points: two remain, so the next is P3, and after clearing all
        // the next is P1 again.
        assertEquals("P3", SurveyProject.points.lastElement().name);

        click(a, R.id.boton_borrar_todo);
        yes();
        assertTrue(Ingreso.capturedPoints.isEmpty());
        assertTrue(SurveyProject.points.isEmpty());
        assertTrue(a.map.getMarkers().isEmpty());
        click(a, R.id.boton_ubicacion);
        assertEquals("P1", SurveyProject.points.lastElement().name);
    }

    @Test
    public void placeSearchMovesTheCameraToTheFoundPlace() {
        Ingreso a = open();
        AutocompleteSupportFragment search = (AutocompleteSupportFragment)
                a.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // The fragment is given a geocoder whose shadow returns the prepared address for any
        // query.
        search.geocoder = new Geocoder(a);
        Address found = new Address(Locale.getDefault());
        found.setLatitude(14.6349);
        found.setLongitude(-90.5069);
        shadowOf(search.geocoder).setFromLocation(Arrays.asList(found));
        search.search("Guatemala");
        assertEquals(-90.5069, a.map.getCameraTarget().longitude, 1e-9);
        // The camera centres on the found place at zoom 17.5.
        assertEquals(17.5f, a.map.getCameraZoom(), 0);
    }

    @Test
    public void switchesToTheTraverseScreenWithAndWithoutPoints() {
        Ingreso a = open();
        click(a, R.id.boton_finalizar);
        // With no points the screen switches at once.
        assertEquals(Ingreso2.class.getName(), next(a));
        assertTrue(a.isFinishing());

        a = open();
        click(a, R.id.boton_ubicacion);
        click(a, R.id.boton_finalizar);
        // With points it asks first, and nothing starts until the dialog is confirmed.
        assertNull(shadowOf(a).getNextStartedActivity());
        yes();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Ingreso2.class.getName(), i.getComponent().getClassName());
        assertNotNull(i.getSerializableExtra("pol_trab"));
        // After the switch the project goes along in the intent, and both point lists are empty.
        assertTrue(Ingreso.capturedPoints.isEmpty());
        assertTrue(SurveyProject.points.isEmpty());
    }

    @Test
    public void closesTheProjectToCargarAndBackAsksBeforeLeaving() {
        Ingreso a = open();
        click(a, R.id.boton_ubicacion);
        click(a, R.id.boton_cargar);
        yes();
        assertEquals(Cargar.class.getName(), next(a));
        assertTrue(Ingreso.capturedPoints.isEmpty());
        assertTrue(a.isFinishing());

        a = open();
        // Back only asks. The screen finishes after the dialog is confirmed.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        yes();
        assertTrue(a.isFinishing());
    }

    @Test
    public void centreModeFollowsThePositionOnlyWhenOn() {
        Ingreso a = open();
        gps(10, 20, 0);
        // Centre mode starts on, so the camera follows the first fix.
        assertEquals(10, a.map.getCameraTarget().latitude, 1e-9);
        click(a, R.id.boton_centrar);
        assertEquals("Center mode - OFF", ShadowToast.getTextOfLatestToast());
        gps(11, 21, 0);
        // With centre mode off, the fix at 11 does not move the camera.
        assertEquals(10, a.map.getCameraTarget().latitude, 1e-9);
        click(a, R.id.boton_centrar);
        assertEquals("Center mode - ON", ShadowToast.getTextOfLatestToast());
        // Turning centre mode on moves the camera at once to the last fix, then it follows new
        // ones.
        assertEquals(11, a.map.getCameraTarget().latitude, 1e-9);
        gps(12, 22, 0);
        assertEquals(12, a.map.getCameraTarget().latitude, 1e-9);
    }

    @Test
    public void locationOffAsksToOpenTheSettings() {
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Ingreso a = open();
        yes();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void aSearchFromBuscarCoordenadasMovesTheCameraThere() {
        // As BuscarCoordenadas opens it
        Intent i = new Intent(ctx, Ingreso.class).putExtra("pol_trab", new SurveyProject())
                .putExtra("lat_busqueda", -13.5).putExtra("lon_busqueda", -71.9);
        SurveyPoint p = new SurveyPoint();
        p.name = "F1"; // a point BuscarCoordenadas loaded from a file
        SurveyProject.points.add(p);
        Ingreso.capturedPoints.add(new LatLng(-13.4, -71.8));
        Ingreso a = Robolectric.buildActivity(Ingreso.class, i).setup().get();
        assertEquals(-13.5, a.map.getCameraTarget().latitude, 1e-9);
        assertEquals(-71.9, a.map.getCameraTarget().longitude, 1e-9);
        assertEquals(17.5f, a.map.getCameraZoom(), 0);
        // The marker titles are the point loaded from the file and the searched point.
        assertEquals(Arrays.asList("F1", ctx.getString(R.string.ingreso_punto_buscado)), a.map.getMarkerTitles());
        assertEquals(1, Ingreso.capturedPoints.size());
        // The searched point is shown but not added to either list.
        assertEquals(1, SurveyProject.points.size());
        assertEquals("poligono", a.survey.shape); // RUN closes the polygon
    }

    @Test
    public void subscribingEndsUnpaidAndOnlyABoughtSubscriptionCounts() {
        Ingreso a = open();
        assertNotNull(a.interstitialAd);
        click(a, R.id.boton_suscribir);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("flujo_compra_cancelado")));
        // Clicking subscribe logs a cancelled purchase flow, leaves the screen unsubscribed and
        // writes false to the preference.
        assertFalse(a.subscribed);
        assertFalse(ctx.getSharedPreferences("preferenciaSusGPSTpro", 0).getBoolean("subscribe", true));

        BillingClient.addTestPurchase(new Purchase("gps_topography_pro", "subs", Purchase.PurchaseState.PENDING));
        // A pending purchase does not count as a subscription.
        assertFalse(open().subscribed);
        BillingClient.addTestPurchase(new Purchase("gps_topography_pro", "subs", Purchase.PurchaseState.PURCHASED));
        a = open();
        assertTrue(a.subscribed);
        // A subscribed screen creates no interstitial ad and saves the subscription in the
        // preference.
        assertNull(a.interstitialAd);
        assertTrue(ctx.getSharedPreferences("preferenciaSusGPSTpro", 0).getBoolean("subscribe", false));
    }

    @Test
    public void sharesTheInvite() {
        Ingreso a = open();
        click(a, R.id.boton_compartir);
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The invite is started for a result with request code 101 and carries a deep link extra.
        assertEquals(101, r.requestCode);
        assertNotNull(r.intent.getParcelableExtra("com.google.android.gms.appinvite.DEEP_LINK_URL"));
    }

    @Test
    public void opensTheOtherScreens() {
        // As IniciarSesion opens it
        Ingreso a = Robolectric.buildActivity(Ingreso.class, new Intent(ctx, Ingreso.class)).setup().get();
        click(a, R.id.boton_info);
        assertEquals(Info.class.getName(), next(a));
        click(a, R.id.boton_pro);
        assertEquals(Suscripcion.class.getName(), next(a));
        click(a, R.id.boton_convertir);
        assertEquals(ConvertirCoordenadas.class.getName(), next(a));
        click(a, R.id.boton_guardar);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Saving needs at least three points. With fewer, only a toast is shown.
        assertEquals(ctx.getString(R.string.tres_puntos), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) click(a, R.id.boton_ubicacion);
        click(a, R.id.boton_guardar);
        Intent save = shadowOf(a).getNextStartedActivity();
        assertEquals(GuardarPoligono.class.getName(), save.getComponent().getClassName());
        assertNotNull(save.getSerializableExtra("pol_trab"));
        click(a, R.id.boton_buscar_coordenadas);
        assertEquals(BuscarCoordenadas.class.getName(), next(a));
        // Of the screens opened here, only the coordinate search finishes Ingreso.
        assertTrue(a.isFinishing());
    }
}
