/*
 * Dispatches taps on the survey screen's buttons by the action code given at construction. Code 0
 * opens the subscription screen. Codes 1 and 3 leave or close the survey, asking first when points
 * exist. Code 2 sends an app invitation, 4 toggles map centering, and any other code runs the
 * survey calculation. That calculation rewrites the static Survey.points list and Survey totals in
 * a fixed order: control and closing points, UTM legs, north/south and east/west splits, and for
 * polygons closure, corrections, coordinates and area. It then writes the export files, drops the
 * polygon's closing point, opens the PDF if export succeeded, and offers an ad to non-subscribers.
 */
package app.listeners;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.melbenix.gps_topography.Cargar;
import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.R;
import com.melbenix.gps_topography.Suscripcion;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 4 have their own cases, and every other value runs the
     * survey calculation in the default branch.
     */
    public final int action;

    public final Ingreso screen;

    public ActionClickListener2(final Ingreso screen, final int action) {
        this.action = action;
        this.screen = screen;
    }

    /**
     * Runs on the UI thread for each tap, including the whole survey calculation and file export
     * in the default branch.
     */
    @Override
    public final void onClick(View v) {
        Uri uri;
        CharSequence message;
        AlertDialog.Builder builder;
        AlertDialog alertDialog;
        Bundle bc;
        final Ingreso screen = this.screen;

        switch (this.action) {
            case 0:
                // Opens the subscription screen on top of this one without finishing it.
                screen.startActivity(new Intent(screen.getApplicationContext(), Suscripcion.class));
                break;
            case 1: //Click en FINALIZAR LEV
                // With no captured points there is nothing to lose, so the screen is rebuilt at
                // once without asking.
                if (Ingreso.capturedPoints.size() > 0) {
                    try {
                        message = screen.getResources().getText(R.string.cerrando_levantamiento);
                        final CharSequence message2 = screen.getResources().getText(R.string.seguro_salir_levantamiento);

                        builder = new AlertDialog.Builder(screen, R.style.AlertDialogStyle);

                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle(message);
                        builder.setMessage(message2);

                        // Only the positive button acts, through ExitSurveyDialogListener; the
                        // null listener on the negative button just dismisses the dialog.
                        builder.setPositiveButton(screen.getResources().getText(R.string.si), new ExitSurveyDialogListener(screen));

                        builder.setNegativeButton(screen.getResources().getText(R.string.no), null);

                        alertDialog = builder.create();

                        // The styler is handed the dialog itself because its button views exist
                        // only once the dialog is shown, which is when this listener fires.
                        alertDialog.setOnShowListener(new AlertShowStyler(screen, alertDialog));

                        alertDialog.show();
                    } catch (Exception e) {
                        Ingreso.capturedPoints.removeAllElements();
                        screen.survey.reset();
                        screen.RecreateActivityIngreso();
                    }

                } else {
                    screen.RecreateActivityIngreso();
                }
                //GA. BOTON SALIR en LEVANTAMIENTO
                bc = new Bundle();
                // Logged after either branch, so a tap counts even when the dialog is later
                // cancelled.
                screen.analytics.logEvent("cambio_gps_a_survey", bc);//nombre del evento
                break;
            case 2: //Click en COMPARTIR
                AppInviteInvitation.IntentBuilder inviteBuilder = new AppInviteInvitation.IntentBuilder(screen.getString(R.string.invitation_title));
                inviteBuilder.setMessage(screen.getString(R.string.invitation_message));
                //enlace profundo de la invitacion
                uri = Uri.parse(screen.getString(R.string.invitation_deep_link));
                if (uri != null) {
                    inviteBuilder.intent.putExtra("com.google.android.gms.appinvite.DEEP_LINK_URL", uri);
                } else {
                    inviteBuilder.intent.removeExtra("com.google.android.gms.appinvite.DEEP_LINK_URL");
                }
                inviteBuilder.setCustomImage(Uri.parse("android.resource://gps_topography_pro.example/drawable/compartir"));
                inviteBuilder.setCallToActionText(screen.getString(R.string.invitation_cta));
                // The invitation result comes back to the screen's onActivityResult under request
                // code 101.
                screen.startActivityForResult(inviteBuilder.build(), 101);
                break;

            case 3: //Click en CERRAR PROJECT
                if (Ingreso.capturedPoints.size() > 0) {
                    try {
                        message = screen.getResources().getText(R.string.cerrando_levantamiento);
                        final CharSequence message2 = screen.getResources().getText(R.string.seguro_salir_levantamiento);

                        builder = new AlertDialog.Builder(screen, R.style.AlertDialogStyle);

                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle(message);
                        builder.setMessage(message2);

                        builder.setPositiveButton(screen.getResources().getText(R.string.si), new ResetDialogListener(screen, 1));

                        builder.setNegativeButton(screen.getResources().getText(R.string.no), null);

                        alertDialog = builder.create();

                        alertDialog.setOnShowListener(new ConfirmDialogStyler(screen, alertDialog));

                        alertDialog.show();
                    } catch (Exception e) {
                        Ingreso.capturedPoints.removeAllElements();
                        screen.survey.reset();
                        Intent intent = new Intent(screen.getApplicationContext(), Cargar.class);
                        screen.startActivity(intent);
                        screen.overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
                        screen.finish();
                    }
                    // In this case an ad is only offered when points existed; the empty branch
                    // below plays a sound instead.
                    if (!screen.subscribed) { // Si GRATUITO entonces activado anuncios
                        if (screen.interstitialAd != null) {
                            screen.interstitialAd.show(screen);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet............................................");
                            //Cargar interstiales
                            screen.loadInterstitialAd();
                        }
                    }

                } else {
                    // With no points the survey screen is left without a dialog, and finish()
                    // removes it from the back stack.
                    Intent intent = new Intent(screen.getApplicationContext(), Cargar.class);
                    screen.startActivity(intent);
                    screen.overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
                    screen.finish();
                    MediaPlayer sonar = MediaPlayer.create(screen.getApplicationContext(), R.raw.papel);
                    // Releasing on completion frees the player, whose only reference is this local
                    // variable.
                    sonar.setOnCompletionListener(MediaPlayer::release);
                    sonar.start(); //SONAR ENVIO

                    //GA. BOTON CARGAR PROJECTO
                    bc = new Bundle();
                    screen.analytics.logEvent("cargar_poligono_sinpuntos_gps", bc);//nombre del evento
                }
                break;

            case 4: //Click en GPS ONOFF
                // The flag is inverted, and the button tint shows the new state: colorEje when
                // centering is on, colorNegro when off.
                if (screen.centerModeOff) {
                    screen.centerModeOff = false;
                    Toast.makeText(screen.getApplicationContext(), "Center mode - ON", Toast.LENGTH_SHORT).show();

                    screen.centerButton.setBackgroundTintList(ColorStateList.valueOf(screen.getColor(R.color.colorEje)));
                    //GA. BOTON CENTRAR GPS
                    bc = new Bundle();
                    screen.analytics.logEvent("encender_centrado_automatico_gps", bc);//nombre del evento
                } else {
                    screen.centerModeOff = true;
                    Toast.makeText(screen.getApplicationContext(), "Center mode - OFF", Toast.LENGTH_SHORT).show();
                    screen.centerButton.setBackgroundTintList(ColorStateList.valueOf(screen.getColor(R.color.colorNegro)));
                    //GA. BOTON CENTRAR GPS
                    bc = new Bundle();
                    screen.analytics.logEvent("apagar_centrado_automatico_gps", bc);//nombre del evento
                }

                // The camera jumps to the stored position and zoom whichever way the toggle went,
                // as long as the map has been created.
                if (screen.map != null) {
                    //centrar la camara en la posicion actual
                    screen.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(screen.latitude, screen.longitude), screen.zoom));
                }
                // Non-subscribers see the interstitial if one is loaded; otherwise a load is
                // started so a later tap can show it.
                if (!screen.subscribed) { // Si GRATUITO entonces activado anuncios
                    if (screen.interstitialAd != null) {
                        screen.interstitialAd.show(screen);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet............................................");
                        //Cargar interstiales
                        screen.loadInterstitialAd();
                    }
                }
                break;

            default: //Click en RUN GPS
                SurveyPoint d_aux, d_aux1, d_aux2;
                bc = new Bundle();
                // At least three captured points are needed; with fewer only the tres_puntos
                // message and a separate event follow.
                if (Ingreso.capturedPoints.size() > 2) {
                    MediaPlayer sonar = MediaPlayer.create(screen.getApplicationContext(), R.raw.papel);
                    sonar.setOnCompletionListener(MediaPlayer::release);
                    sonar.start(); //SONAR REFRESH

                    //******************* CALCULOS CLOSURE*(INICIO)*********************************

                    //1. Servira tanto para POLIGONO o LINEA
                    if (Survey.points.size() > 0) {
                        // The calculation works on the static Survey.points list, not on
                        // capturedPoints, and changes its elements in place.
                        d_aux = Survey.points.elementAt(0);
                        // A copy of the first point becomes the control point at index 0, with
                        // zero deltas and local coordinates; the captured object itself stays
                        // untouched for reuse as the closing point.
                        d_aux2 = new SurveyPoint();

                        d_aux2.name = d_aux.name;
                        d_aux2.latitude = d_aux.latitude;
                        d_aux2.longitude = d_aux.longitude;
                        d_aux2.altitude = d_aux.altitude;

                        d_aux2.dx = 0;
                        d_aux2.dy = 0;
                        d_aux2.x = 0;
                        d_aux2.y = 0;

                        if (screen.survey.shape.equals("poligono")) {
                            // A polygon is closed by appending the original first point. That
                            // object is separate from the new index 0, so the deltas later
                            // computed for the closing leg never touch the zeroed control point.
                            // It is taken off again once the exports are written.
                            Survey.points.addElement(d_aux);   //el poligono se cierra con el punto inicial
                        }

                        Survey.points.setElementAt(d_aux2, 0);//Punto de control inicio.

                        //2. Servira tanto para POLIGONO o LINEA
                        for (int j = 0; j < Survey.points.size(); j++) {
                            d_aux = Survey.points.elementAt(j);

                            UtmConverter utm = new UtmConverter();
                            d_aux.utm = utm.latLonToUtm(d_aux.latitude, d_aux.longitude);

                            String datos1 = d_aux.utm;
                            // The UTM text is read as four space-separated fields, zone, band,
                            // easting and northing; any other layout throws NumberFormatException
                            // or ArrayIndexOutOfBoundsException here.
                            String[] vtemporal = datos1.split(" ");

                            d_aux.utmZone = Integer.parseInt(vtemporal[0]);
                            d_aux.utmBand = vtemporal[1];

                            d_aux.easting = Double.parseDouble(vtemporal[2]);
                            d_aux.northing = Double.parseDouble(vtemporal[3]);


                            if (j != 0) {//En la posicion 0 no calculara ningun dato.!
                                if (j > 0) {
                                    d_aux1 = Survey.points.elementAt(j - 1);//Obtiene datoPrevio
                                    //dato actual menos dato previo
                                    d_aux.dx = d_aux.easting - d_aux1.easting;
                                    d_aux.dy = d_aux.northing - d_aux1.northing;

                                    double pitagoras = 0;
                                    pitagoras = Math.pow(d_aux.dx, 2) + Math.pow(d_aux.dy, 2);

                                    d_aux.distance = Math.sqrt(pitagoras);

                                    //Azimut segun cuadrante
                                    if (d_aux.dx >= 0 && d_aux.dy >= 0) { //NE Quadrant
                                        d_aux.azimuth = Math.toDegrees(Math.atan(d_aux.dx / d_aux.dy));

                                    } else if (d_aux.dx >= 0 && d_aux.dy < 0) { //SE Quadrant
                                        d_aux.azimuth = 90 + Math.toDegrees(Math.atan(Math.abs(d_aux.dy) / d_aux.dx));

                                    } else if (d_aux.dx < 0 && d_aux.dy < 0) {//SW Quadrant
                                        d_aux.azimuth = 180 + Math.toDegrees(Math.atan(d_aux.dx / d_aux.dy));

                                    } else if (d_aux.dx < 0 && d_aux.dy >= 0) {//NW Quadrant
                                        d_aux.azimuth = 270 + Math.toDegrees(Math.atan(d_aux.dy / Math.abs(d_aux.dx)));
                                    }

                                    // Degrees, minutes and seconds are each truncated, not
                                    // rounded: an azimuth of 143.13 gives 143, int(0.13 * 60) = 7
                                    // and int((0.13 - 7/60) * 3600) = 48.
                                    d_aux.degrees = (int) (d_aux.azimuth);
                                    d_aux.minutes = (int) ((d_aux.azimuth - d_aux.degrees) * 60);
                                    d_aux.seconds = (int) ((d_aux.azimuth - d_aux.degrees - d_aux.minutes / 60.00) * 3600.00);
                                }
                            }
                            // This stores the same object back; its fields were already changed
                            // through d_aux.
                            Survey.points.setElementAt(d_aux, j);
                        }
                    }

                    //3. Servira tanto para POLIGONO o LINEA
                    //Ubicando norte o sur segun la diferencia de northing
                    //LATITUD-NORTH/SOUTH-NORTHING.
                    for (int j = 0; j < Survey.points.size(); j++) {
                        if (j > 0) {//En la posicion 0 pointControl
                            d_aux = Survey.points.elementAt(j);

                            // For each leg exactly one of north and south carries the size of
                            // dy, and the other is 0. Both are non-negative.
                            if (d_aux.dy >= 0) {
                                d_aux.north = d_aux.dy;
                                d_aux.south = 0;
                            } else if (d_aux.dy < 0) {
                                d_aux.north = 0;
                                d_aux.south = Math.abs(d_aux.dy);
                            }
                            Survey.points.setElementAt(d_aux, j);
                        }
                    }

                    //4. Servira tanto para POLIGONO o LINEA
                    //Ubicando este u oeste segun la diferencia de easting
                    //LONGITUD-EAST/WEST-EASTING.
                    for (int j = 0; j < Survey.points.size(); j++) {
                        if (j > 0) {//En la posicion 0 pointControl
                            d_aux = Survey.points.elementAt(j);

                            // Same split as for dy: east takes a zero or positive dx, west the
                            // size of a negative dx, and the other side is 0.
                            if (d_aux.dx >= 0) {
                                d_aux.east = d_aux.dx;
                                d_aux.west = 0;
                            } else if (d_aux.dx < 0) {
                                d_aux.east = 0;
                                d_aux.west = Math.abs(d_aux.dx);
                            }
                            Survey.points.setElementAt(d_aux, j);
                        }
                    }

                    //5. POLIGONO cerrado??
                    if (screen.survey.shape.equals("poligono")) {
                        //DIF LATITUD - NORTE SUR - NORTHING*****
                        Survey.totalNorth = 0;
                        Survey.totalSouth = 0;
                        //DIF LONGITUD - ESTE-OESTE EASTING*****
                        Survey.totalEast = 0;
                        Survey.totalWest = 0;

                        Survey.perimeterSum = 0;

                        // Totals run over every point, including the control point and the
                        // appended closing point, so the closing leg counts in both the balances
                        // and the perimeter.
                        for (int j = 0; j < Survey.points.size(); j++) {
                            d_aux = Survey.points.elementAt(j);

                            //DIF LATITUD - NORTE SUR - NORTHING*****
                            Survey.totalNorth = Survey.totalNorth + d_aux.north;
                            Survey.totalSouth = Survey.totalSouth + d_aux.south;
                            //DIF LONGITUD - ESTE-OESTE EASTING*****
                            Survey.totalEast = Survey.totalEast + d_aux.east;
                            Survey.totalWest = Survey.totalWest + d_aux.west;

                            Survey.perimeterSum = Survey.perimeterSum + d_aux.distance;

                        }

                        //ERROR CIERRE
                        Survey.northingError = Math.abs(Survey.totalNorth - Survey.totalSouth);
                        Survey.eastingError = Math.abs(Survey.totalEast - Survey.totalWest);

                        Survey.linearError = Math.sqrt(Survey.eastingError * Survey.eastingError + Survey.northingError * Survey.northingError);
                        //ErrorLinear/Perimetro
                        Survey.relativeError = Survey.linearError / Survey.perimeterSum;
                        // Each factor is the misclosure over the total travel on that axis: north
                        // 100 and south 96 give 4 / 196, about 0.0204.
                        Survey.northCorrectionFactor = Survey.northingError / (Survey.totalNorth + Survey.totalSouth);
                        Survey.eastCorrectionFactor = Survey.eastingError / (Survey.totalEast + Survey.totalWest);

                        String cierre = "No";
                        if (Survey.relativeError <= 0.003) {
                            cierre = "Yes";
                        }
                        screen.survey.closureOk = cierre;


                        //SEGUN LOS TOTALES MAS ALTOS O MAS BAJOS SE REPARTE LA CORRECCION
                        // Each run fills the correction lists anew, one entry per point.
                        Survey.northCorrections.removeAllElements();
                        Survey.southCorrections.removeAllElements();
                        Survey.eastCorrections.removeAllElements();
                        Survey.westCorrections.removeAllElements();
                        //NORTE/SUR
                        if (Survey.totalNorth > Survey.totalSouth) {
                            for (int j = 0; j < Survey.points.size(); j++) {
                                d_aux = Survey.points.elementAt(j);

                                Survey.northCorrections.addElement(d_aux.north * Survey.northCorrectionFactor * (-1));
                                Survey.southCorrections.addElement(d_aux.south * Survey.northCorrectionFactor);
                            }

                        } else if (Survey.totalNorth == Survey.totalSouth) {
                            for (int j = 0; j < Survey.points.size(); j++) {
                                Survey.northCorrections.addElement(0.0);
                                Survey.southCorrections.addElement(0.0);
                            }
                        } else {
                            for (int j = 0; j < Survey.points.size(); j++) {
                                d_aux = Survey.points.elementAt(j);

                                Survey.northCorrections.addElement(d_aux.north * Survey.northCorrectionFactor);
                                Survey.southCorrections.addElement(d_aux.south * Survey.northCorrectionFactor * (-1));
                            }
                        }

                        //ESTE/OESTE
                        if (Survey.totalEast > Survey.totalWest) {
                            for (int j = 0; j < Survey.points.size(); j++) {
                                d_aux = Survey.points.elementAt(j);

                                Survey.eastCorrections.addElement(d_aux.east * Survey.eastCorrectionFactor * (-1));
                                Survey.westCorrections.addElement(d_aux.west * Survey.eastCorrectionFactor);
                            }
                        } else if (Survey.totalEast == Survey.totalWest) {
                            for (int j = 0; j < Survey.points.size(); j++) {
                                Survey.eastCorrections.addElement(0.0);
                                Survey.westCorrections.addElement(0.0);
                            }
                        } else {
                            for (int j = 0; j < Survey.points.size(); j++) {
                                d_aux = Survey.points.elementAt(j);

                                Survey.eastCorrections.addElement(d_aux.east * Survey.eastCorrectionFactor);
                                Survey.westCorrections.addElement(d_aux.west * Survey.eastCorrectionFactor * (-1));
                            }
                        }

                        //EN TODOS LOS CASOS
                        //NUEVOS VALORES CORREGIDOS
                        for (int j = 0; j < Survey.points.size(); j++) {
                            d_aux = Survey.points.elementAt(j);

                            // Entry j of each correction list is read as belonging to point j,
                            // since the lists were emptied before the loops above filled them.
                            d_aux.correctedNorth = (Double) Survey.northCorrections.elementAt(j) + d_aux.north;
                            d_aux.correctedSouth = (Double) Survey.southCorrections.elementAt(j) + d_aux.south;
                            d_aux.correctedEast = (Double) Survey.eastCorrections.elementAt(j) + d_aux.east;
                            d_aux.correctedWest = (Double) Survey.westCorrections.elementAt(j) + d_aux.west;

                            Survey.points.setElementAt(d_aux, j);
                        }

                        //NUEVOS VALORES DE LATITUD Y LONGITUD VARIACION.
                        for (int j = 0; j < Survey.points.size(); j++) {
                            d_aux = Survey.points.elementAt(j);

                            // The net change is signed, with positive meaning north or east. For
                            // example, a corrected north of 0 and a corrected south of 4.08 give a
                            // adjustedDy of -4.08.
                            d_aux.adjustedDy = d_aux.correctedNorth + d_aux.correctedSouth * (-1);
                            d_aux.adjustedDx = d_aux.correctedEast + d_aux.correctedWest * (-1);

                            Survey.points.setElementAt(d_aux, j);
                        }

                        // The area sums below read x and y, so they must stay after this
                        // call.
                        screen.survey.computeCoordinates();

                        //6.    AREA
                        Survey.areaSumYX = 0;
                        Survey.areaSumXY = 0;
                        // Shoelace sums over consecutive pairs: the loop stops one short so j + 1
                        // stays in range, and in a polygon the last pair ends at the appended
                        // closing point.
                        for (int j = 0; j < Survey.points.size() - 1; j++) {
                            d_aux = Survey.points.elementAt(j);
                            d_aux1 = Survey.points.elementAt(j + 1);

                            d_aux.areaTermYX = (d_aux.y * d_aux1.x);//area
                            d_aux.areaTermXY = (d_aux.x * d_aux1.y);

                            Survey.areaSumYX = Survey.areaSumYX + d_aux.areaTermYX;
                            Survey.areaSumXY = Survey.areaSumXY + d_aux.areaTermXY;
                            Survey.points.setElementAt(d_aux, j);
                        }

                        // Half the absolute difference of the two cross sums is the enclosed area;
                        // the absolute value makes clockwise and counterclockwise point order give
                        // the same result.
                        Survey.areaSum = Math.abs(Survey.areaSumYX - Survey.areaSumXY) / 2;

                        screen.survey.computePerimeter();

                    } else {
                        // Shapes other than polygon get no closure or area: a line gets
                        // coordinates and perimeter, and any other shape only coordinates.
                        if (!screen.survey.shape.equals("linea")) {//NO polig y NO linea
                            screen.survey.computeCoordinates();
                        } else { //si es linea
                            screen.survey.computeCoordinates();
                            screen.survey.computePerimeter();
                        }
                    }
                    screen.area = Survey.areaSum; //Area
                    double perimeter = Survey.totalLength;
                    boolean exported = false;

                    try {

                        // Everything up to exported = true shares one try, so the first failure
                        // skips the remaining files and the PDF viewer.
                        screen.initializeExport();
                        // PROYECTO GPS.   ARCHIVOS .TXT
                        String localPath = Environment.getExternalStorageDirectory().toString();
                        // Projects go in a fixed folder on the external storage root, with one
                        // subfolder per project name.
                        Survey.projectsDir = localPath + File.separator + "GPS_Topography_Projects";
                        Survey.projectDir = Survey.projectsDir + File.separator + screen.projectName;//SubCarpetaProyecto

                        File dir = new File(Survey.projectsDir);
                        // mkdir creates a single level, so the parent folder has to exist before
                        // the project subfolder is made.
                        if (dir.exists() == false) {
                            dir.mkdir();
                        }

                        File dirSD = new File(Survey.projectDir);
                        if (dirSD.exists() == false) {
                            dirSD.mkdir();
                        }

                        //Nombres de los archivos.
                        String gpsName = screen.projectName + "gps.txt";
                        String utmName = screen.projectName + "utm.txt";
                        String dxfName = screen.projectName + ".dxf";
                        String label = Survey.surveyLabel;
                        String pdfName = screen.projectName + ".pdf";
                        String compactName = screen.projectName.replace(" ", "");
                        Survey.gpsFileName = gpsName;
                        Survey.surveyName = screen.projectName;
                        Survey.dxfFileName = dxfName;

                        // Dominio de los archivos
                        Survey.gpsFilePath = Survey.projectDir + File.separator + Survey.gpsFileName;
                        Survey.dxfFilePath = Survey.projectDir + File.separator + Survey.dxfFileName;
                        String utmPath = Survey.projectDir + File.separator + utmName;

                        //TXT
                        screen.writeGpsFile(Survey.gpsFilePath);
                        //UTM
                        screen.writeUtmFile(utmPath);

                        //PDF
                        String projectPath = Survey.projectDir;
                        // Unlike the two text writers, which get full paths, writePdfFile receives
                        // only the file name.
                        screen.writePdfFile(pdfName);

                        // The DXF file is written only for subscribers; for free users the toast
                        // says it was skipped.
                        if (screen.subscribed) { // Si subscrito entonces DXF
                            //DXF
                            screen.writeDxfFile();
                            Toast.makeText(screen.getApplicationContext(), screen.getResources().getText(R.string.archivos) + "!  " + Survey.projectsDir, Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(screen.getApplicationContext(), screen.getResources().getText(R.string.archivos) + "! No PRO, no DXF!!! " + Survey.projectsDir, Toast.LENGTH_LONG).show();
                        }
                        exported = true;

                    } catch (Exception e) {
                        // A failing export only shows the exception text, and no PDF is opened
                        // below.
                        Toast.makeText(screen.getApplicationContext(), "Error:  " + e, Toast.LENGTH_LONG).show();

                    }
                    // Se quita el punto de cierre: Survey.points vuelve a tener un punto por punto capturado
                    if (screen.survey.shape.equals("poligono") && Survey.points.size() > 0) {
                        // Runs after the try whether or not the export succeeded, so the closing
                        // point appended at the start is taken off on both paths.
                        Survey.points.removeElementAt(Survey.points.size() - 1);
                    }

                    if (exported) {
                        //Abrir el pdf generado
                        File file = new File(Survey.pdfFilePath);
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        // FileProvider turns the file into a content URI under the package name
                        // plus .provider, and that authority has to match a provider declared for
                        // the app.
                        pdfIntent.setDataAndType(FileProvider.getUriForFile(screen,
                                screen.getApplicationContext().getPackageName() +
                                        ".provider", file), "application/pdf");
                        // setFlags replaces all flags, so it comes first; addFlags then adds the
                        // read grant the viewer needs to open the content URI.
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        screen.startActivity(pdfIntent);
                    }


                    //GA. BOTON RUN LEV
                    screen.analytics.logEvent("boton_run_gps", bc);//nombre del evento
                } else {
                    Toast.makeText(screen.getApplicationContext(), screen.getResources().getText(R.string.tres_puntos), Toast.LENGTH_LONG).show();

                    //GA. BOTON RUN LEV SIN PUNTOS
                    screen.analytics.logEvent("boton_run_gps_sinpuntos", bc);//nombre del evento
                }

                // Runs after both branches above, so free users may see an ad whether or not the
                // calculation ran.
                if (!screen.subscribed) { // Si GRATUITO entonces activado anuncios
                    if (screen.interstitialAd != null) {
                        screen.interstitialAd.show(screen);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet............................................");
                        //Cargar interstiales
                        screen.loadInterstitialAd();
                    }
                }

                break;


        }
    }

}
