/*
 * Opens the start, sign-up and sign-in screens and the two text screens under Robolectric. It
 * types into their fields, clicks their buttons and checks the next screen started, the toasts,
 * the shared preferences and the progress dialog. Accounts are created through FirebaseAuth, so
 * every test signs up an e-mail address made unique by newEmail. Before each test, billing test
 * purchases are cleared and a media provider is set for the screens' sounds.
 */
package com.melbenix.gps_topography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Start, sign-up, sign-in and the two text screens, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * A counter plus nanoTime in newEmail makes every address differ from those of earlier tests,
     * so a sign-up never hits an account another test created.
     */
    private static int emails;

    @Before
    public void sound() {
        // Robolectric's MediaPlayer needs media info for any data source it is given, here 100 ms
        // long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Purchases added in one test would otherwise carry into the next.
        BillingClient.clearTestPurchases();
    }

    private static String newEmail() {
        return "cuenta" + (++emails) + "-" + System.nanoTime() + "@test.mx";
    }

    /**
     * Mode 0 is MODE_PRIVATE. These are the same preference files the screens write.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so its click listeners and
        // fields are in place.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Class<?> next(Activity a) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        // Returns null when the screen started nothing, which lets the tests assert that no
        // navigation happened.
        return i == null ? null : Shadows.shadowOf(i).getIntentClass();
    }

    private static void fill(Activity a, int emailId, int passwordId, String email, String password, int buttonId) {
        ((EditText) a.findViewById(emailId)).setText(email);
        ((EditText) a.findViewById(passwordId)).setText(password);
        a.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper(); // the task's listener runs on the main thread
    }

    private static void signIn(IniciarSesion s, String email, String password) {
        fill(s, R.id.ed_correo_sesion, R.id.ed_contrasena_sesion, email, password, R.id.boton_iniciar_sesion);
    }

    @Test
    public void appStartsUnpaidAndLandsOnSignIn() {
        Splash splash = open(Splash.class);
        // Reading with a default of true means false can only come from the splash screen having
        // written it.
        assertFalse(prefs("preferenciaSusGPSTpro").getBoolean("subscribe", true));
        assertEquals(IniciarSesion.class, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashStoresOnlyAPurchasedSubscription() {
        // A pending purchase is not stored as a subscription. The later purchased one is.
        BillingClient.addTestPurchase(new Purchase("gps_topography_pro", "subs", Purchase.PurchaseState.PENDING));
        open(Splash.class);
        assertFalse(prefs("preferenciaSusGPSTpro").getBoolean("subscribe", false));

        BillingClient.addTestPurchase(new Purchase("gps_topography_pro", "subs", Purchase.PurchaseState.PURCHASED));
        open(Splash.class);
        assertTrue(prefs("preferenciaSusGPSTpro").getBoolean("subscribe", false));
    }

    @Test
    public void signUpNewAccountLandsOnIngresoAndKeepsEmail() {
        IniciarSesion signIn = open(IniciarSesion.class);
        // Only records the start of Registro. The test then opens Registro itself, since
        // Robolectric does not launch the started intent.
        signIn.findViewById(R.id.boton_ir_registro).performClick();
        assertEquals(Registro.class, next(signIn));
        Registro r = open(Registro.class);
        String email = newEmail();
        fill(r, R.id.ed_correo_registro, R.id.ed_contrasena_registro, email, "clave123", R.id.boton_registrar);
        assertEquals(Ingreso.class, next(r));
        // A new sign-up saves its e-mail so the sign-in screen can prefill it later.
        assertEquals(email, prefs("ultimoCorreoIngresadoGPST").getString("GPSTleedordemail", null));
        assertFalse(r.progressDialog.isShowing());
    }

    @Test
    public void signUpSameEmailAgainGoesToSignInWithMessage() {
        String email = newEmail();
        // Creates the account first, so the same address typed into Registro is already taken.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "clave123");
        Registro r = open(Registro.class);
        fill(r, R.id.ed_correo_registro, R.id.ed_contrasena_registro, email, "otra", R.id.boton_registrar);
        assertEquals(IniciarSesion.class, next(r));
        // The user is sent to sign-in with a toast instead of getting a second account.
        assertEquals(text(R.string.usuario_ya_existe), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInWithRightPasswordOpensIngreso() {
        String email = newEmail();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "clave123");
        // commit() writes synchronously, so the e-mail is there when IniciarSesion reads it in
        // onCreate.
        prefs("ultimoCorreoIngresadoGPST").edit().putString("GPSTleedordemail", email).commit();
        IniciarSesion s = open(IniciarSesion.class);
        assertEquals(email, s.userText.getText().toString());
        signIn(s, email, "clave123");
        assertEquals(Ingreso.class, next(s));
        assertTrue(s.isFinishing());
    }

    @Test
    public void signInWithWrongPasswordShowsMessageAndStays() {
        String email = newEmail();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "clave123");
        IniciarSesion s = open(IniciarSesion.class);
        signIn(s, email, "mala");
        // The failure toast is the message, a space, and the e-mail that was tried.
        assertEquals(text(R.string.no_inicio_sesion_usuario) + " " + email, ShadowToast.getTextOfLatestToast());
        assertNull(next(s));
        assertFalse(s.isFinishing());
        // The progress dialog is dismissed after a failure, and the screen stays open.
        assertFalse(s.progressDialog.isShowing());
    }

    @Test
    public void emptyFieldIsRefusedWithoutAttempt() {
        String email = newEmail();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "clave123");
        IniciarSesion s = open(IniciarSesion.class);
        // An empty password is refused before any sign-in attempt is made.
        signIn(s, email, "");
        assertEquals(text(R.string.cuenta_campos_vacios), ShadowToast.getTextOfLatestToast());
        assertNull(next(s));
        assertFalse(s.progressDialog.isShowing());

        // Registro: an empty password creates no account, so the same e-mail signs up later.
        String fresh = newEmail();
        Registro r = open(Registro.class);
        fill(r, R.id.ed_correo_registro, R.id.ed_contrasena_registro, fresh, "", R.id.boton_registrar);
        assertEquals(text(R.string.cuenta_campos_vacios), ShadowToast.getTextOfLatestToast());
        assertNull(next(r));
        // The sign-up succeeds only if Registro did not create an account with the empty password.
        assertTrue(FirebaseAuth.getInstance().createUserWithEmailAndPassword(fresh, "x").isSuccessful());
    }

    @Test
    public void infoAndSuscripcionShowTheirTextAndGoBack() {
        Info info = open(Info.class);
        assertEquals(text(R.string.cuenta_info_texto), ((TextView) info.findViewById(R.id.texto_info)).getText().toString());
        info.findViewById(R.id.boton_regresar_info).performClick();
        assertTrue(info.isFinishing());

        Suscripcion sus = open(Suscripcion.class);
        String shown = ((TextView) sus.findViewById(R.id.texto_suscripcion)).getText().toString();
        assertEquals(text(R.string.cuenta_suscripcion_texto), shown);
        // Also checks that the text mentions the DXF export and "anuncios".
        assertTrue(shown.contains("DXF") && shown.contains("anuncios"));
        sus.findViewById(R.id.boton_regresar_suscripcion).performClick();
        assertTrue(sus.isFinishing());
    }
}
