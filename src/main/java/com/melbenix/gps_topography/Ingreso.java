/*
 * Runs the GPS capture screen. Location updates move the camera, and a tap on the map asks for a
 * name and then adds a point. The shared static lists Survey.points, holding SurveyPoint records,
 * and capturedPoints, holding map positions, grow in step, index for index. onCreate restores the
 * working polygon and centres on a searched point or on the last captured one. It also wires every
 * button to IngresoClickListener2 or ActionClickListener2 by index, starts billing, starts ads for
 * non-subscribers and asks for location permission. onResume starts GPS updates and onPause stops
 * them. The export writers need initializeExport first, and all of them read the same point list.
 */
package com.melbenix.gps_topography;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.listeners.ActionClickListener2;
import app.listeners.AlertShowStyler;
import app.listeners.BillingStateListener;
import app.listeners.CancelDialogStyler;
import app.listeners.ClearDialogListener;
import app.listeners.ConfirmDialogStyler;
import app.listeners.CsvWriter;
import app.listeners.FreeVersionWatermark;
import app.listeners.IngresoClickListener2;
import app.listeners.LocationSettingsClickListener;
import app.listeners.NamePointListener;
import app.listeners.NoOpListener;
import app.listeners.NullDialogClickListener;
import app.listeners.PlaceSelectionHandler;
import app.listeners.PurchaseFlowAdapter;
import app.listeners.PurchaseUpdateListener;
import app.listeners.ResetDialogListener;
import app.listeners.ResourceText;
import app.listeners.Survey;
import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;
import dxf.DxfHeader;
import dxf.DxfLine;
import dxf.DxfPoint;
import dxf.DxfSection;
import dxf.DxfStyle;
import dxf.DxfTable;
import dxf.DxfText;
import dxf.Point3;

/**
 * GPS survey screen: captures boundary points from the phone's position or from a tap on the map,
 * draws them, and runs and exports the survey (ActionClickListener2).
 */
public class Ingreso extends AppCompatActivity implements LocationListener {

    /** Owner handed to IngresoAdCallback, which clears interstitialAd through it. */
    public interface IngresoAdOwner {
        Ingreso getActivity();
    }

    // Puntos capturados (LatLng), compartidos con BuscarCoordenadas
    public static Vector<LatLng> capturedPoints = new Vector<>();
    // Textos del PDF (FreeVersionWatermark)
    public static String pdfTitle = "", pageLabelStart = "", pageLabelEnd = "";

    /**
     * Its shape decides how many points are exported. exportedPointCount and writePdfFile both
     * read it.
     */
    public Survey survey;
    public SurveyProject project;
    public String projectName = "";
    public double area;
    /**
     * Cached from the "subscribe" preference. updatePurchaseState keeps this field and the stored
     * preference equal.
     */
    public boolean subscribed;
    public FirebaseAnalytics analytics;
    public GoogleMap map;
    public double latitude, longitude, altitude;
    /**
     * Zoom used when following the position and when centring on the last captured point. A
     * searched point uses 17.5 directly.
     */
    public float zoom = 17.5f;
    public String pointName = "";
    public BillingClient billingClient;
    public InterstitialAd interstitialAd;
    // true = la camara no sigue la posicion
    public boolean centerModeOff;
    public Button centerButton;
    public LocationManager locationManager;
    // Punto buscado en BuscarCoordenadas (no es un punto capturado)
    public LatLng searchPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingreso);
        analytics = FirebaseAnalytics.getInstance(this);
        subscribed = getSharedPreferences("preferenciaSusGPSTpro", Context.MODE_PRIVATE).getBoolean("subscribe", false);

        // La figura "poligono" se fija sin reset(): reset() borraria los puntos ya cargados
        survey = new Survey();
        survey.shape = "poligono";
        Bundle extras = getIntent().getExtras();
        project = extras != null && extras.getSerializable("pol_trab") != null
                ? (SurveyProject) extras.getSerializable("pol_trab") : new SurveyProject();

        map = ((MapView) findViewById(R.id.map)).getMap();
        // Every map tap goes through the naming dialog. Only the dialog's positive button,
        // NamePointListener, receives the tapped position.
        map.setOnMapClickListener(this::showNameDialog);
        // A searched point takes priority over the captured points. It turns camera following off,
        // so later location updates do not pull the view away from it.
        if (extras != null && extras.containsKey("lat_busqueda")) {
            searchPoint = new LatLng(extras.getDouble("lat_busqueda"), extras.getDouble("lon_busqueda"));
            centerModeOff = true;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(searchPoint, 17.5f));
        } else if (capturedPoints.size() > 0) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(capturedPoints.lastElement(), zoom));
        }
        // Runs even when there are no points, so pointName starts at P1 and a searched point still
        // gets its marker.
        refreshMap();

        AutocompleteSupportFragment search = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        search.setOnPlaceSelectedListener(new PlaceSelectionHandler(this));

        // The second argument selects which action the shared listener class performs for that
        // button.
        findViewById(R.id.boton_buscar_coordenadas).setOnClickListener(new IngresoClickListener2(this, 0));
        findViewById(R.id.boton_suscribir).setOnClickListener(new IngresoClickListener2(this, 1));
        findViewById(R.id.boton_guardar).setOnClickListener(new IngresoClickListener2(this, 2));
        findViewById(R.id.boton_ubicacion).setOnClickListener(new IngresoClickListener2(this, 3));
        findViewById(R.id.boton_borrar_punto).setOnClickListener(new IngresoClickListener2(this, 4));
        findViewById(R.id.boton_info).setOnClickListener(new IngresoClickListener2(this, 5));
        findViewById(R.id.boton_pro).setOnClickListener(new ActionClickListener2(this, 0));
        findViewById(R.id.boton_finalizar).setOnClickListener(new ActionClickListener2(this, 1));
        findViewById(R.id.boton_compartir).setOnClickListener(new ActionClickListener2(this, 2));
        findViewById(R.id.boton_cargar).setOnClickListener(new ActionClickListener2(this, 3));
        centerButton = (Button) findViewById(R.id.boton_centrar);
        // The tint shows the follow state: black when following is off, as after a search, and the
        // axis colour while the camera follows the position.
        centerButton.setBackgroundTintList(ColorStateList.valueOf(getColor(centerModeOff ? R.color.colorNegro : R.color.colorEje)));
        centerButton.setOnClickListener(new ActionClickListener2(this, 4));
        findViewById(R.id.boton_run).setOnClickListener(new ActionClickListener2(this, 5));
        // Clearing all points asks first. Style 1 has ConfirmDialogStyler style the dialog.
        findViewById(R.id.boton_borrar_todo).setOnClickListener(v -> showDialog(R.string.ingreso_borrar_puntos,
                R.string.ingreso_seguro_borrar_puntos, new ClearDialogListener(this), 1));
        findViewById(R.id.boton_convertir).setOnClickListener(v ->
                startActivity(new Intent(getApplicationContext(), ConvertirCoordenadas.class)));

        // Suscripcion: el cliente de pagos confirma o quita la suscripcion guardada
        billingClient = new BillingClient(this, new PurchaseUpdateListener(this));
        billingClient.startConnection(new BillingStateListener(this));
        if (!subscribed) { // Si GRATUITO entonces activado anuncios
            // Ads are initialised, and the first interstitial loaded, only in the free version.
            // For subscribers interstitialAd stays null.
            MobileAds.initialize(this, NoOpListener.instance);
            loadInterstitialAd();
        }

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The permission is only requested here. Updates start in startLocation, which checks the
        // permission again.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates start on every resume and stop on every pause, so GPS runs only while this
        // screen is in front.
        startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager.removeUpdates(this);
    }

    // Sin GPS activo (o sin GPS) pide encenderlo; con permiso sigue la posicion (tras el dialogo de
    // permisos la pantalla vuelve a onResume)
    public void startLocation() {
        // With the GPS provider off, the dialog offers the location settings and no updates are
        // requested. The last stored position then stays as it was.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showDialog(R.string.ingreso_ubicacion_apagada, R.string.ingreso_activar_ubicacion, new LocationSettingsClickListener(this), 2);
        } else if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // One update every 1000 ms with a minimum distance of 0, so a phone that is not moving
            // still gets updates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The last known fix, if there is one, is applied at once, so latitude, longitude and
            // altitude do not sit at their previous values (0 on a fresh screen) until the first
            // update.
            if (last != null) onLocationChanged(last);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // These fields hold the latest fix. addPoint takes altitude from here, not from the tapped
        // map position.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        if (!centerModeOff) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }
    }

    // Dialogo para nombrar el punto tocado en el mapa
    public void showNameDialog(LatLng point) {
        // Pre-filled with pointName, the suggested next name, for example P3 when two points
        // exist.
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setText(pointName);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.ingreso_nombre_punto)
                .setView(input)
                .setPositiveButton(R.string.ingreso_agregar, new NamePointListener(this, input, point))
                .setNegativeButton(R.string.cancelar, NullDialogClickListener.INSTANCE)
                .create();
        dialog.setOnShowListener(new ConfirmDialogStyler(this, dialog));
        dialog.show();
    }

    // Dialogo de confirmacion; style: 0 CancelDialogStyler, 1 ConfirmDialogStyler, 2 AlertShowStyler
    public void showDialog(int title, int message, android.content.DialogInterface.OnClickListener yes, int style) {
        // Only the positive button acts; the negative button gets NullDialogClickListener.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.si, yes)
                .setNegativeButton(R.string.no, NullDialogClickListener.INSTANCE)
                .create();
        // Any style other than 0 or 1 selects AlertShowStyler, as style 2 from startLocation does.
        dialog.setOnShowListener(style == 0 ? new CancelDialogStyler(this, dialog)
                : style == 1 ? new ConfirmDialogStyler(this, dialog) : new AlertShowStyler(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation first. ResetDialogListener with argument 0 handles the
        // yes.
        showDialog(R.string.ingreso_salir, R.string.ingreso_seguro_salir, new ResetDialogListener(this, 0), 0);
    }

    /**
     * Adds the same position to both static lists, keeping Survey.points and capturedPoints the
     * same length so refreshMap can pair marker i with name i. The altitude is the last GPS fix,
     * not the height of the tapped spot.
     */
    public void addPoint(LatLng point) {
        SurveyPoint p = new SurveyPoint();
        p.name = pointName;
        p.latitude = point.latitude;
        p.longitude = point.longitude;
        p.altitude = altitude;
        Survey.points.addElement(p);
        capturedPoints.addElement(point);
        refreshMap();
    }

    // Dibuja los puntos capturados (con su nombre) y la linea que los une, y propone el nombre del siguiente
    public void refreshMap() {
        // The next name comes from the size of capturedPoints: with 4 points it becomes P5. A
        // custom name typed in the dialog does not change this numbering.
        pointName = "P" + (capturedPoints.size() + 1);
        // Clearing first means each call redraws from scratch, so the markers and the line always
        // mirror the lists.
        map.clear();
        for (int i = 0; i < capturedPoints.size(); i++) {
            // When Survey.points is shorter than capturedPoints, the extra markers get an empty
            // label and nothing is read past its end.
            map.addMarker(capturedPoints.elementAt(i), i < Survey.points.size() ? Survey.points.elementAt(i).name : "");
        }
        // One polyline through every captured point, in capture order.
        map.addPolyline(new ArrayList<>(capturedPoints));
        if (searchPoint != null) {
            map.addMarker(searchPoint, getString(R.string.ingreso_punto_buscado));
        }
    }

    // Abre el levantamiento por distancia y azimut (Ingreso2) con el levantamiento actual
    public void RecreateActivityIngreso() {
        // The current Survey goes in "pol_trab" for Ingreso2. This screen finishes after the
        // transition is set.
        Intent intent = new Intent(getApplicationContext(), Ingreso2.class);
        intent.putExtra("pol_trab", survey);
        startActivity(intent);
        overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
        finish();
    }

    // Solo una suscripcion comprada activa la version PRO
    public void handlePurchase(Purchase purchase) {
        // Both conditions must hold, so a pending purchase or any non-subscription purchase leaves
        // the state unchanged. Nothing here sets it to false.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && "subs".equals(purchase.getSkuType())) {
            updatePurchaseState(true);
        }
    }

    public void updatePurchaseState(boolean subscribed) {
        this.subscribed = subscribed;
        // apply() writes the preference asynchronously. The field is set first, so this instance
        // sees the new state at once.
        getSharedPreferences("preferenciaSusGPSTpro", Context.MODE_PRIVATE).edit().putBoolean("subscribe", subscribed).apply();
    }

    public void subscribe(View view) {
        // Queries the single subscription product "gps_topography_pro". PurchaseFlowAdapter gets
        // the result together with this activity and an empty Bundle.
        List<String> skus = new ArrayList<>();
        skus.add("gps_topography_pro");
        billingClient.querySkuDetailsAsync("subs", skus, new PurchaseFlowAdapter(this, new Bundle()));
    }

    public void loadInterstitialAd() {
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Only the most recently loaded ad is kept. Its callback reaches this activity
                // through IngresoAdOwner so it can clear interstitialAd.
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new IngresoAdCallback(() -> Ingreso.this));
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                // A failed load clears the field, so a null interstitialAd means no ad is ready.
                interstitialAd = null;
            }
        });
    }

    // ******************* EXPORTACION *******************

    public void initializeExport() throws Exception {
        // Nombre del proyecto: fecha y hora, sin separadores de carpeta
        projectName = "GPS_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // FreeVersionWatermark uses these statics in the PDF, so initializeExport must run before
        // writePdfFile.
        pdfTitle = ResourceText.getString(this, R.string.export_titulo_pdf);
        pageLabelStart = ResourceText.getString(this, R.string.export_pagina_inicio);
        pageLabelEnd = ResourceText.getString(this, R.string.export_pagina_fin);
    }

    // El poligono se cierra repitiendo el punto inicial al final: ese no se exporta
    private int exportedPointCount() {
        // With shape "poligono" the last point repeats the first and is skipped: 5 points give 4
        // records. An empty list gives -1, and the writers' loops then write nothing.
        return survey.shape.equals("poligono") ? Survey.points.size() - 1 : Survey.points.size();
    }

    public void writeGpsFile(String path) throws Exception {
        int count = exportedPointCount();
        // One record per point, in the name, latitude, longitude, altitude order that
        // BuscarCoordenadas reads back in geographic mode.
        CsvWriter writer = new CsvWriter(new FileWriter(path));
        for (int j = 0; j < count; j++) {
            SurveyPoint p = Survey.points.elementAt(j);
            writer.writeNext(new String[]{p.name, String.valueOf(p.latitude), String.valueOf(p.longitude), String.valueOf(p.altitude)});
        }
        writer.close();
    }

    public void writeUtmFile(String path) throws Exception {
        int count = exportedPointCount();
        CsvWriter writer = new CsvWriter(new FileWriter(path));
        for (int j = 0; j < count; j++) {
            SurveyPoint p = Survey.points.elementAt(j);
            // Name, zone, band, easting, northing: the layout BuscarCoordenadas reads back,
            // joining the last four fields with spaces for utmToLatLon.
            writer.writeNext(new String[]{p.name, String.valueOf(p.utmZone), p.utmBand, String.valueOf(p.easting), String.valueOf(p.northing)});
        }
        writer.close();
    }

    public void writePdfFile(String name) throws Exception {
        // Survey.projectDir must already be set. The full path is also kept in Survey.pdfFilePath.
        Survey.pdfFilePath = Survey.projectDir + File.separator + name;
        Document document = new Document(PageSize.A4);
        PdfWriter pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(Survey.pdfFilePath));
        // Borde, encabezado con paginas y etiqueta de version gratuita en cada pagina
        pdfWriter.setPageEvent(new FreeVersionWatermark(this));
        document.open();
        document.add(new Paragraph(pdfTitle + " - " + projectName));
        document.add(new Paragraph(" "));

        // Puntos con coordenadas UTM, distancia y azimut del tramo desde el punto anterior
        PdfPTable table = new PdfPTable(6);
        table.setWidthPercentage(100);
        table.addCell(getString(R.string.PO));
        table.addCell(getString(R.string.export_zona));
        table.addCell(getString(R.string.export_este));
        table.addCell(getString(R.string.export_norte));
        table.addCell(getString(R.string.dist));
        table.addCell(getString(R.string.azimut));
        // Unlike the CSV files, the table lists every point, the closing repeat included.
        for (int j = 0; j < Survey.points.size(); j++) {
            SurveyPoint p = Survey.points.elementAt(j);
            table.addCell(p.name);
            table.addCell(p.utmZone + " " + p.utmBand);
            table.addCell(String.format(Locale.US, "%.2f", p.easting));
            table.addCell(String.format(Locale.US, "%.2f", p.northing));
            table.addCell(String.format(Locale.US, "%.2f", p.distance));
            // Each angle part is cast to int, so fractions are dropped: 45.0, 30.0 and 12.9 print
            // as 45°30'12".
            table.addCell((int) p.degrees + "\u00b0" + (int) p.minutes + "'" + (int) p.seconds + "\"");
        }
        document.add(table);

        // Totales y cierre
        document.add(new Paragraph(getString(R.string.export_perimetro) + ": " + String.format(Locale.US, "%.2f m", Survey.totalLength)));
        document.add(new Paragraph(getString(R.string.export_area) + ": " + String.format(Locale.US, "%.2f m2", Survey.areaSum)));
        document.add(new Paragraph(getString(R.string.export_error_lineal) + ": " + String.format(Locale.US, "%.3f m", Survey.linearError)));
        document.add(new Paragraph(getString(R.string.export_error_relativo) + ": " + String.format(Locale.US, "%.6f", Survey.relativeError)));
        document.add(new Paragraph(getString(R.string.export_cierre) + ": " + survey.closureOk));
        document.close();
    }

    /**
     * Writes the header, the style table and the entities to Survey.dxfFilePath, which must be set
     * beforehand.
     */
    public void writeDxfFile() throws Exception {
        int count = exportedPointCount();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(1);
        DxfStyle style = new DxfStyle("STANDARD");

        DxfSection header = new DxfSection("HEADER");
        header.add(new DxfHeader("AC1021"));
        DxfSection tables = new DxfSection("TABLES");
        DxfTable styles = new DxfTable("STYLE");
        styles.add(style);
        tables.add(styles);

        // Puntos, nombres y lados del poligono en coordenadas planas x/y
        DxfSection entities = new DxfSection("ENTITIES");
        // A line is drawn for every consecutive pair over the full list, so the closing side back
        // to the first point is included. Points and labels stop at count, so the repeated last
        // point is not marked twice.
        for (int j = 0; j < Survey.points.size(); j++) {
            SurveyPoint p = Survey.points.elementAt(j);
            // Plane x and y are used here, not easting and northing, and they are narrowed to
            // float.
            Point3 location = new Point3((float) p.x, (float) p.y, 0);
            if (j > 0) {
                SurveyPoint previous = Survey.points.elementAt(j - 1);
                entities.add(new DxfLine(new Point3((float) previous.x, (float) previous.y, 0), location, paint));
            }
            if (j < count) {
                entities.add(new DxfPoint(location, paint));
                entities.add(new DxfText(p.name, location, 0, 0, style, paint));
            }
        }

        FileWriter writer = new FileWriter(Survey.dxfFilePath);
        // The sections are joined in the order HEADER, TABLES, ENTITIES, followed by the
        // end-of-file marker.
        writer.write(header.toDxf() + tables.toDxf() + entities.toDxf() + "0\nEOF\n");
        writer.close();
    }
}
