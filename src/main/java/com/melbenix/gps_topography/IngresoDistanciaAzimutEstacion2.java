/*
 * Screen for entering a station's Y and X coordinates and adding them to the survey as a new
 * point. Each of the two add handlers parses both fields and builds a SurveyPoint with zero
 * distance, elevation, slopes and azimuth. It appends the point to the static SurveyProject.points
 * list, plays a short sound and opens the next screen. That next screen is Ingreso2 for the back
 * button and IngresoDistanciaAzimutEstacion for the add-another button. Cancel, and the system
 * back key through it, return to Ingreso2 without adding anything. Every route forwards the same
 * plot object.
 */
package com.melbenix.gps_topography;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;
import androidx.appcompat.app.AppCompatActivity;

public class IngresoDistanciaAzimutEstacion2 extends AppCompatActivity {
    public RadioGroup radioGroup;
    public RadioButton finalPartYesRadio;

    /**
     * Last parsed coordinates. Each add handler overwrites both before building its point, so
     * nothing carries over between clicks.
     */
    public double yValue;
    public double xValue;

    public EditText yInput;
    public EditText xInput;

    public Button cancelButton;
    public Button backButton;
    public Button addPointButton;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        getApplicationContext ()
                .getSharedPreferences ( "preferenciaSusGPSTpro" , Context.MODE_PRIVATE )
                .getBoolean ( "subscribe", false );

        // The launching intent must carry a serializable SurveyProject under "pol_trab". Every exit
        // forwards this same object under that key.
        final SurveyProject plot = (SurveyProject)getIntent().getExtras().getSerializable("pol_trab");
        setContentView(R.layout.layout_ingreso_distaz_est2);

        radioGroup = (RadioGroup) findViewById(R.id.radio_grupo_partePolFinal);
        finalPartYesRadio = (RadioButton)findViewById(R.id.radio_partePolFinal_si);
        RadioButton finalPartNoRadio = (RadioButton)findViewById(R.id.radio_partePolFinal_no);
        // Yes is preselected, so a point is marked highlighted unless the user switches to No
        // first.
        radioGroup.check(R.id.radio_partePolFinal_si);
        TextView estacionAparatoText = (TextView) findViewById(R.id.estacion_aparato);
        TextView puntoObservadoText = (TextView) findViewById(R.id.punto_observado);
        yInput = (EditText) findViewById(R.id.ed_yo);
        xInput = (EditText) findViewById(R.id.ed_xo);

        backButton = (Button) findViewById(R.id.boton_regresar);
        addPointButton = (Button) findViewById(R.id.boton_agregar_otro_punto);
        cancelButton = (Button) findViewById(R.id.boton_cancelar_datodistaz);
        ImageView img_logo = (ImageView)findViewById(R.id.logod3);

        int i = SurveyProject.points.size() > 0 ? SurveyProject.points.size() - 1 : 0;
        if(SurveyProject.points.size() > 0){
            if(SurveyProject.points.elementAt( i ).radiated.size() > 0 ) {
                SurveyProject.points.elementAt( i ).radiated.size();
            }
        }
        // Cancel leaves SurveyProject.points unchanged and only hands the plot back to Ingreso2.
        cancelButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ingreso=new Intent(getApplicationContext(),Ingreso2.class);
                ingreso.putExtra("pol_trab", plot);
                startActivity(ingreso);
                finish();
                overridePendingTransition( R.anim.abajo_in, R.anim.abajo_out);
                MediaPlayer player = MediaPlayer.create( getApplicationContext(),
                        R.raw.sonido_punto );
                // Each click creates its own player, which releases itself when playback ends, so
                // no player reference has to be kept or freed in onDestroy.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } );

        // Records the entered coordinates as a point, then returns to Ingreso2 and refreshes the
        // plot's visible set.
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field counts as 0. Text is parsed as a double, so large coordinates
                // keep their decimals. Non-numeric text throws NumberFormatException.
                String x3 = yInput.getText().toString();
                if(x3.isEmpty()) {
                    yValue = 0;
                }else {
                    yValue = Double.valueOf(x3);
                }
                String y3 = xInput.getText().toString();
                if(y3.isEmpty()) {
                    xValue = 0;
                }else {
                    xValue = Double.valueOf(y3);
                }

                // AddPoint
                double mdist;
                // Distance and azimuth are both zero, so the point sits exactly at the typed
                // coordinates with no offset.
                SurveyPoint p = new SurveyPoint();

                p.y = yValue;
                p.x = xValue;

                p.distance = 0;
                p.elevation = 0;
                p.slopeX = 0;
                p.slopeY = 0;

                p.azimuth  = 0;

                double radians = Math.toRadians(0);
                // With azimuth 0, sinAzimuth is 0 and cosAzimuth is 1, so dx = 0 * 0 = 0 and dy =
                // 0 * 1 = 0.
                p.sinAzimuth = Math.sin(Math.toRadians(p.azimuth));//radians
                p.cosAzimuth = Math.cos(Math.toRadians(p.azimuth));//radians
                mdist = p.distance;
                p.dx = mdist * p.sinAzimuth;
                p.dy = mdist * p.cosAzimuth;
                // The name "E-0" and type "lindero" are set identically in both add handlers. Keep
                // them in step.
                p.name="E-0";

                p.hidden = false;

                // Highlighted is set to true only when Yes is checked; otherwise it keeps whatever
                // value a new SurveyPoint starts with.
                if(finalPartYesRadio.isChecked()){
                    p.highlighted = true;
                }else if(finalPartYesRadio.isChecked()){
                    p.highlighted = false;
                }

                p.pointType = "lindero";

                // The point goes into the static SurveyProject.points list, not into a field of the
                // plot instance.
                SurveyProject.points.addElement(p);
                MediaPlayer player = MediaPlayer.create( getApplicationContext(),
                        R.raw.sonido_punto );
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();


                // The intent carries the same plot instance the screen received, serialized again
                // under "pol_trab".
                Intent intent = new Intent(getApplicationContext(),Ingreso2.class);
                intent.putExtra("pol_trab", plot);

                startActivity(intent);
                overridePendingTransition( R.anim.abajo_in, R.anim.abajo_out);
                finish();
                // finish() does not end this method, so collectVisible still runs after the next
                // activity has been requested.
                plot.collectVisible();

            }
        } );
        // Adds the same kind of point as the back button, but then continues to
        // IngresoDistanciaAzimutEstacion with a left-slide animation and does not call
        // collectVisible.
        addPointButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same parsing as the back handler: for example "1234.56" becomes 1234.56 and an
                // empty field becomes 0.
                String x3 = yInput.getText().toString();
                if(x3.isEmpty()) {
                    yValue = 0;
                }else {
                    yValue = Double.valueOf(x3);
                }
                String y3 = xInput.getText().toString();
                if(y3.isEmpty()) {
                    xValue = 0;
                }else {
                    xValue = Double.valueOf(y3);
                }

                // AddPoint
                SurveyPoint p = new SurveyPoint();

                p.y = yValue;
                p.x = xValue;

                p.distance = 0;
                p.elevation = 0;
                p.slopeX = 0;
                p.slopeY = 0;

                p.azimuth  = 0;

                // Fills sinAzimuth (0) and cosAzimuth (1) like the back handler, but leaves dx and
                // dy at their SurveyPoint defaults instead of computing them.
                double radians = Math.toRadians(0);
                p.sinAzimuth = Math.sin(Math.toRadians(p.azimuth));//radians
                p.cosAzimuth = Math.cos(Math.toRadians(p.azimuth));//radians
                p.name="E-0";

                p.hidden = false;
                p.pointType = "lindero";

                if(finalPartYesRadio.isChecked()){
                    p.highlighted = true;
                }else if(finalPartYesRadio.isChecked()){
                    p.highlighted = false;
                }
                // The point lands in the shared static list, so the next screen sees it even
                // though it gets the plot through the intent.
                SurveyProject.points.addElement(p);
                MediaPlayer player = MediaPlayer.create( getApplicationContext(),
                        R.raw.sonido_punto );
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();


                Intent intent = new Intent(getApplicationContext(),IngresoDistanciaAzimutEstacion.class);
                intent.putExtra("pol_trab", plot);
                startActivity(intent);
                overridePendingTransition( R.anim.left_in, R.anim.left_out);
                finish();

            }
        } );

    }
    /**
     * Routes the system back key through the cancel listener, so going back discards the entry and
     * returns to Ingreso2 with the same sound and animation.
     */
    @Override
    public void onBackPressed(){
        cancelButton.performClick();
    }



    /**
     * The lifecycle overrides below only call the superclass and hold no screen-specific cleanup
     * or saving.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
    }

}
