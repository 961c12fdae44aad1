/*
 * Receives the work polygon in the "pol_trab" extra, gives it the view's default offset and scale
 * when its scale is 0, and hands it to VistaTrabajo for drawing. Buttons and text labels go to
 * shared listener classes, where an integer picks the action. The remove button edits the static
 * SurveyProject.points list, which IngresoDistanciaAzimutEstacion also appends to, and then
 * redraws. Load and back each ask for confirmation first, and the listener on "si" does the work.
 * Ads are set up and an interstitial is loaded only when the stored subscription flag is false.
 */
package com.melbenix.gps_topography;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners.ActionClickListener;
import app.listeners.CargarDialogListener;
import app.listeners.ClearDialogListener;
import app.listeners.DialogButtonStyler;
import app.listeners.DialogColorListener;
import app.listeners.IngresoClickListener;
import app.listeners.NoOpListener;
import app.listeners.NullDialogClickListener;
import app.listeners.ResourceText2;
import app.listeners.SurveyProject;

/**
 * Traverse screen: the work polygon drawn by VistaTrabajo, with stations added by distance and
 * azimuth (IngresoDistanciaAzimutEstacion) or imported from a field book (IngresarLibreta).
 */
public class Ingreso2 extends AppCompatActivity {

    /** Owner handed to Ingreso2AdCallback, which clears interstitialAd through it. */
    public interface Ingreso2AdOwner {
        /**
         * Given at load time as a lambda that returns the enclosing Ingreso2.
         */
        Ingreso2 getActivity();
    }

    /**
     * Deserialized in onCreate and handed to workView; when its scale is 0, its scale and offsets
     * are first filled in from the view.
     */
    public SurveyProject workPolygon;
    public VistaTrabajo workView;
    public Button actionButton;
    public Button menuButton;
    public Button BTN_QUITAR_PUNTO_LEV;
    public FirebaseAnalytics analytics;
    /**
     * Read once in onCreate; false, which is also the default when the key was never written,
     * turns ads on.
     */
    public boolean purchased;
    /**
     * Null until onAdLoaded runs, and set back to null when a load fails, so any reader must allow
     * for null.
     */
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingreso2);
        analytics = FirebaseAnalytics.getInstance(this);
        purchased = getSharedPreferences("preferenciaSusGPSTpro", Context.MODE_PRIVATE).getBoolean("subscribe", false);

        // The starting intent must carry extras with "pol_trab"; without extras, getExtras()
        // returns null and this line throws.
        workPolygon = (SurveyProject) getIntent().getExtras().getSerializable("pol_trab");
        workView = (VistaTrabajo) findViewById(R.id.vista_trabajo);
        // Poligono nuevo (scale == 0): abre con el desplazamiento y zoom por defecto de la vista
        if (workPolygon.scale == 0) {
            workPolygon.offsetX = workView.offsetX;
            workPolygon.offsetY = workView.offsetY;
            workPolygon.scale = workView.scale;
        }
        // Called after the defaults are copied, so the view gets the polygon with its final
        // offsets and scale.
        workView.setRoute(workPolygon);

        actionButton = (Button) findViewById(R.id.boton_agregar_punto);
        // The second argument picks the action in IngresoClickListener: 0 here, 1 for the menu
        // button, and 2 for the remove label.
        actionButton.setOnClickListener(new IngresoClickListener(this, 0));
        menuButton = (Button) findViewById(R.id.boton_salir);
        menuButton.setOnClickListener(new IngresoClickListener(this, 1));
        BTN_QUITAR_PUNTO_LEV = (Button) findViewById(R.id.boton_quitar_punto);
        BTN_QUITAR_PUNTO_LEV.setOnClickListener(v -> {
            // Borra la ultima estacion y redibuja
            if (SurveyProject.points.size() > 0) {
                SurveyProject.points.removeElementAt(SurveyProject.points.size() - 1);
                workView.invalidate();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.no_estacion), Toast.LENGTH_LONG).show();
            }
        });
        // The labels beside the add and exit buttons use ActionClickListener (2 and 3), not the
        // IngresoClickListener their buttons use, while the remove label uses IngresoClickListener
        // 2.
        findViewById(R.id.texto_agregar_punto).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.texto_salir).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.texto_quitar_punto).setOnClickListener(new IngresoClickListener(this, 2));
        findViewById(R.id.boton_invitar).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.boton_libreta).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.boton_cargar_poligono).setOnClickListener(v -> showLoadDialog());

        if (!purchased) { // Si GRATUITO entonces activado anuncios
            // Runs only when not subscribed, so for subscribers interstitialAd is never loaded and
            // stays null.
            MobileAds.initialize(this, NoOpListener.instance);
            loadInterstitialAd();
        }
    }

    // Cargar: borra el poligono de trabajo y abre Cargar
    public void showLoadDialog() {
        // The dialog only asks; what happens on "si" is left to CargarDialogListener, and "no"
        // does nothing through NullDialogClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(ResourceText2.getString(this, R.string.traverse_cargar));
        builder.setMessage(ResourceText2.getString(this, R.string.traverse_seguro_cargar));
        builder.setPositiveButton(ResourceText2.getString(this, R.string.si), new CargarDialogListener(this));
        builder.setNegativeButton(ResourceText2.getString(this, R.string.no), NullDialogClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        // Styling is attached as an OnShowListener because the dialog's buttons exist only once it
        // is shown.
        dialog.setOnShowListener(new DialogColorListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it closes only if
        // ClearDialogListener does so on "si".
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(ResourceText2.getString(this, R.string.traverse_salir));
        builder.setMessage(ResourceText2.getString(this, R.string.traverse_seguro_salir));
        builder.setPositiveButton(ResourceText2.getString(this, R.string.si), new ClearDialogListener(this));
        builder.setNegativeButton(ResourceText2.getString(this, R.string.no), NullDialogClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogButtonStyler(this, dialog));
        dialog.show();
    }

    public void loadInterstitialAd() {
        // The load runs asynchronously and this method returns at once; interstitialAd is set
        // later, in the callback.
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The full-screen callback is attached as soon as the ad arrives, so it is in
                // place before the ad can be shown.
                interstitialAd.setFullScreenContentCallback(new Ingreso2AdCallback(() -> Ingreso2.this));
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                // A failed load leaves no ad, and nothing here tries again.
                interstitialAd = null;
            }
        });
    }
}
