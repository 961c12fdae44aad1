/*
 * Handles button clicks for one of two screens, chosen by which constructor built the handler. On
 * the coordinate screen it checks which radio button is selected. It then reads either latitude
 * and longitude or the four UTM fields, converts them with UtmConverter.latLonToUtm or
 * SurveyProject.utmToLatLon, writes the result into the other fields and plays a short sound. On
 * the notebook screen it opens a system picker for a text file, whose result returns to that
 * activity under its pickTraverseRequestCode.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.melbenix.gps_topography.ConvertirCoordenadas;
import com.melbenix.gps_topography.IngresarLibreta;
import com.melbenix.gps_topography.R;

import java.text.DecimalFormat;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener{
    /**
     * Holds the activity given to the constructor; onClick casts it back to the type that kind
     * names, so kind and target must stay paired.
     */
    public final Object target;
    /**
     * 1 for the notebook screen and 0 for the coordinate screen; onClick treats any value other
     * than 0 as the notebook case.
     */
    public final int kind;

    // constructor ingresar libreta
    public ClickHandler(IngresarLibreta target) {
        this.kind = 1;
        this.target = target;
    }

    // constructor convertir coordenadas
    public ClickHandler(ConvertirCoordenadas target) {
        this.kind = 0;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                //CONVERTIR COORDENADAS
                ConvertirCoordenadas converterActivity = (ConvertirCoordenadas) target;
                // Fails before the try block on a null target, because the catch below needs the
                // activity to show its toast.
                Objects.requireNonNull(converterActivity);

                try {
                    double lat,lon,resultLat,resultLon;

                    // If neither radio button is checked, no field changes but the sound below
                    // still plays.
                    if (converterActivity.radioGeographic.isChecked() == true) {
                        String strLat = converterActivity.editLatitude.getText().toString();
                        String strLon = converterActivity.editLongitude.getText().toString();
                        lat = Double.parseDouble(strLat);
                        lon = Double.parseDouble(strLon);
                        // Conversion de coordenadas
                        String strUTM;
                        UtmConverter converter = new UtmConverter();
                        strUTM = converter.latLonToUtm(lat, lon);

                        // latLonToUtm returns zone, band letter, easting and northing separated by
                        // single spaces, so the four tokens map to the four UTM fields in that
                        // order.
                        String[] strvec = strUTM.split(" ");
                        String strZone, strBand, strTM1, strTM2;
                        strZone = strvec[0];
                        strBand = strvec[1];
                        strTM1 = strvec[2];
                        strTM2 = strvec[3];
                        // Colocando los datos en los campos
                        converterActivity.editZone.setText(strZone);
                        converterActivity.editZoneLetter.setText(strBand);
                        converterActivity.editEasting.setText(strTM1);
                        converterActivity.editNorthing.setText(strTM2);
                    }
                    else if (converterActivity.radioUtm.isChecked() == true) {
                        // Rebuilt in the same space-separated zone, band, easting, northing form
                        // that utmToLatLon splits; an empty field leaves too few tokens or an
                        // unparsable number, which ends in the catch.
                        String strUtmInput = converterActivity.editZone.getText().toString() + " " + converterActivity.editZoneLetter.getText().toString() + " " + converterActivity.editEasting.getText().toString() + " " + converterActivity.editNorthing.getText().toString();
                        double[] rlalu = SurveyProject.utmToLatLon(strUtmInput);
                        resultLat = rlalu[0];
                        resultLon = rlalu[1];
                        // Shows at most five decimals, so 4.123456789 is shown as 4.12346.
                        DecimalFormat df = new DecimalFormat("##.#####");
                        String s3 = df.format(rlalu[0]);
                        converterActivity.editLatitude.setText(s3);
                        String s4 = df.format(rlalu[1]);
                        converterActivity.editLongitude.setText(s4);
                    }
                    // Reproduciendo sonido
                    MediaPlayer mp;
                    mp = MediaPlayer.create(converterActivity.getApplicationContext(), R.raw.sonido_punto);
                    // Releases the player when playback ends, so each click's player frees itself.
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
                catch (Exception e) {
                    // Reached by any failure above, such as unparsable text, a latitude or
                    // longitude outside latLonToUtm's ranges, or a UTM string with fewer than four
                    // parts.
                    Toast.makeText(converterActivity.getApplicationContext(), "Bad coordinates, try again.", Toast.LENGTH_LONG).show();
                }


                break;
            }


            default:
            // INGRESAR LIBRETA
                IngresarLibreta notebookActivity = (IngresarLibreta)target;
                int requestCode = notebookActivity.pickTraverseRequestCode;
                Intent filePicker = new Intent(Intent.ACTION_GET_CONTENT);
                // Limits the picker to text MIME types.
                filePicker.setType("text/*");
                notebookActivity.startActivityForResult(filePicker, requestCode);


                break;
        }
    }

}
