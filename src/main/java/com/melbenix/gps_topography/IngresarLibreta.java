/*
 * Loads a SurveyProject passed under the key "pol_trab" and replaces its points with ones read
 * from a picked text file. Each line of the file holds a name, north, east and elevation separated
 * by single spaces. onCreate reads the project and wires three buttons to listeners.
 * onActivityResult parses the file when the request code is 1 or 2. Code 1 builds a traverse
 * closed back to its first point, and code 2 builds one station holding radiated points measured
 * from it. Either way a sound plays, the project is sent on to Ingreso2 and this activity
 * finishes.
 */
package com.melbenix.gps_topography;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.listeners.ClickHandler;
import app.listeners.DmsAngle;
import app.listeners.IngresarLibretaClickListener;
import app.listeners.SurveyPoint;
import app.listeners.SurveyProject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.Vector;

public class IngresarLibreta extends AppCompatActivity {
	public Button cancelButton;
	/**
	 * Set in onCreate from the launching intent and filled in onActivityResult; both paths
	 * overwrite its points and set enabled before passing it on.
	 */
	public SurveyProject traverse;
	/**
	 * onActivityResult acts only when the request code equals one of these two values and the
	 * result is RESULT_OK; any other result is ignored.
	 */
	public int pickTraverseRequestCode = 1;
	public int pickRadiationRequestCode = 2;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        	super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == pickTraverseRequestCode && resultCode == Activity.RESULT_OK) {
				if(data != null){
					Uri fileUri = data.getData();
					StringBuilder stringBuilder = new StringBuilder();
		            try {
		                // The whole file is read into memory first; readLine strips line ends, so
		                // \r\n files split the same way. A read failure is logged and rethrown to
		                // the outer catch.
		                InputStream inputStream = getContentResolver().openInputStream(fileUri);
		                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		                String line = null;
		                while ((line = reader.readLine()) != null) {
		                    stringBuilder.append(line);
		                    stringBuilder.append("\n");
		                }
		                inputStream.close();
		            } catch (Exception e) {
		                Log.i("Mensaje", e.toString() );
		                throw e;
		            }
		            String content = stringBuilder.toString();

					// Each line: name north east elevation
					String[] ma = content.split("\n");
					SurveyPoint pTemp;
					Vector<SurveyPoint> tempPoints = new Vector<SurveyPoint>();
					// split drops trailing empty strings, so a final newline adds no point. An
					// empty file still gives one empty entry, whose missing line[1] throws into
					// the outer catch. Fields need exactly one space between them, since two
					// spaces make an empty field that parseDouble rejects.
					for(int o=0; o<ma.length; o++) {
						String[] line = ma[o].split(" ");
						pTemp = new SurveyPoint();
						// The first point has no previous point, so all its distance and bearing
						// values stay 0.
						if(o==0) {
							pTemp.name = line[0];
							pTemp.y = Double.parseDouble(line[1]);
							pTemp.x = Double.parseDouble(line[2]);
							pTemp.elevation = Double.parseDouble(line[3]);

							pTemp.closed = false;
							pTemp.initialized = true;
							pTemp.pointType = "lindero";

							pTemp.distance = 0;
							pTemp.azimuth = 0;
							pTemp.degrees = 0;
							pTemp.minutes = 0;
							pTemp.seconds = 0;
							pTemp.sinAzimuth = 0;
							pTemp.cosAzimuth = 0;
							pTemp.dx = 0;
							pTemp.dy = 0;
						} else {
							pTemp.name = line[0];
							pTemp.y = Double.parseDouble(line[1]);
							pTemp.x = Double.parseDouble(line[2]);
							pTemp.elevation = Double.parseDouble(line[3]);

							pTemp.initialized = true;
							pTemp.pointType = "lindero";

							// Each loop pass appends exactly one point, so index o-1 is the point
							// read just before this one.
							SurveyPoint Pant = tempPoints.elementAt(o-1);
							pTemp.distance = SurveyProject.distance(Pant.x, Pant.y, pTemp.x, pTemp.y);
							// Azimuth from the previous point, from both differences: from (0,0) to
							// east 3, north 4 it is about 36.87°, and to east 3, north -4 about 143.13°.
							pTemp.azimuth = Math.toDegrees(Math.atan2(pTemp.x-Pant.x, pTemp.y-Pant.y));

							// Azimuth and its degrees, minutes and seconds are all read back from
							// the same DmsAngle, so they agree. atan2 may give a negative angle
							// here, such as about -36.87° toward east -3, north 4.
							DmsAngle angle = new DmsAngle();
							angle.setDecimalDegrees(pTemp.azimuth);
							pTemp.azimuth = angle.decimalDegrees;
							pTemp.degrees = angle.degrees;
							pTemp.minutes = angle.minutes;
							pTemp.seconds = angle.seconds;
							pTemp.sinAzimuth = Math.sin(Math.toRadians(pTemp.azimuth));

							pTemp.cosAzimuth = Math.cos(Math.toRadians(pTemp.azimuth));

							pTemp.closed = false;
							// dx and dy are the east and north parts of the leg. For east 3, north
							// 4 and a leg length of 5, sin is 0.6 and cos is 0.8, giving dx 3 and
							// dy 4.
							pTemp.dx = pTemp.sinAzimuth*pTemp.distance;
							pTemp.dy = pTemp.cosAzimuth*pTemp.distance;
						}
						tempPoints.addElement(pTemp);
					}

					// Closing segment from the last point back to the first one
					try {
						// Cloning the first point gives the closing entry its name and coordinates
						// while the start point stays unchanged. The list ends up one entry longer
						// than the file. If cloning throws, only the closing entry is left out.
						SurveyPoint temcp = tempPoints.elementAt(0);

						SurveyPoint temp = tempPoints.elementAt(tempPoints.size()-1);
						SurveyPoint temp2 = (SurveyPoint)temcp.clone();
						temp2.distance = SurveyProject.distance(temp.x, temp.y, temp2.x, temp2.y);
						temp2.azimuth = Math.toDegrees(Math.atan2(temp2.x-temp.x, temp2.y-temp.y));

						// atan2 returns -180..180 degrees, so adding 360 to negatives keeps the
						// bearing within 0..360.
						if(temp2.azimuth < 0) {
							temp2.azimuth+=360;
						}

						Math.toRadians(temp2.azimuth);

						// Degrees and minutes are truncated and the remainder carried down. For
						// example, 143.13 gives 143°, then 0.13×60 = 7.8 gives 7', and 0.8×60 =
						// 48".
						temp2.degrees = (int)(temp2.azimuth);
						double tempCompanionMin = ((temp2.azimuth-temp2.degrees)*60.0);
						temp2.minutes = (int)(tempCompanionMin);
						temp2.seconds = 60.0*(tempCompanionMin-temp2.minutes);
						temp2.sinAzimuth = Math.sin(Math.toRadians(temp2.azimuth));
						temp2.cosAzimuth = Math.cos(Math.toRadians(temp2.azimuth));
						temp2.closed = true;
						// Unlike the inner legs, the closing entry keeps dx and dy at 0.
						temp2.dx = 0;
						temp2.dy = 0;

						tempPoints.add(temp2);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}

					traverse.points = tempPoints;
					// computeDistances runs only after the new list is in place. The toast then
					// shows every azimuth, the closing one included, one per line.
					traverse.computeDistances();
					String x =""+"";
					for(int ji=0; ji<traverse.points.size(); ji++) {
						x += traverse.points.elementAt(ji).azimuth + "\n";
					}
					Toast.makeText(getApplicationContext(), x, Toast.LENGTH_SHORT).show();
					traverse.showDistances(this.getApplicationContext());
					// The completion listener releases the player once the sound has finished.
					MediaPlayer sonar = MediaPlayer.create(this.getApplicationContext(), R.raw.sonido_punto);
					sonar.setOnCompletionListener(MediaPlayer::release);
					sonar.start();
					// The updated project goes out under the same key it came in with, and finish
					// takes this screen off the back stack.
					Intent intent = new Intent(this.getApplicationContext(),Ingreso2.class);
					traverse.enabled = true;
					intent.putExtra("pol_trab", traverse);
					startActivity(intent);
					overridePendingTransition(R.anim.left_in, R.anim.left_out);
					finish();
				}
			}
			if (requestCode == pickRadiationRequestCode && resultCode == Activity.RESULT_OK) {
				if(data != null){
					Uri fileUri = data.getData();
					StringBuilder stringBuilder = new StringBuilder();
					try {
						InputStream inputStream = getContentResolver().openInputStream(fileUri);
						BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
						String line = null;
						while ((line = reader.readLine()) != null) {
							stringBuilder.append(line);
							stringBuilder.append("\n");
						}
						inputStream.close();
					} catch (Exception e) {
						Log.i("Mensaje", e.toString() );
						throw e;
					}
					String content = stringBuilder.toString();

					// First line is the station, the following lines are radiated points
					String[] ma = content.split("\n");
					SurveyPoint pTemp;
					Vector<SurveyPoint> tempPoints = new Vector<SurveyPoint>();
					Vector<SurveyPoint> radPoints = new Vector<SurveyPoint>();
					// On the first pass the station read from the file replaces Pant, before any
					// radiated point is measured from it.
					SurveyPoint Pant = new SurveyPoint();
					for(int o=0; o<ma.length; o++) {
						if(o>0) {
							String[] line = ma[o].split(" ");
							pTemp = new SurveyPoint();
							// Distance and azimuth are measured from the station, not from the
							// previous radiated point.
							pTemp.name = "E-"+line[0];
							pTemp.y = Double.parseDouble(line[1]);
							pTemp.x = Double.parseDouble(line[2]);
							pTemp.elevation = Double.parseDouble(line[3]);

							pTemp.initialized = true;
							pTemp.pointType = "radiacion";


							pTemp.distance = SurveyProject.distance(Pant.x, Pant.y, pTemp.x, pTemp.y);
							pTemp.azimuth = Math.toDegrees(Math.atan2(pTemp.x-Pant.x, pTemp.y-Pant.y));

							if(pTemp.azimuth < 0) {
								pTemp.azimuth+=360;
							}

							Math.toRadians(pTemp.azimuth);

							pTemp.degrees = (int)(pTemp.azimuth);
							double tempCompanionMin = ((pTemp.azimuth-pTemp.degrees)*60.0);
							pTemp.minutes = (int)(tempCompanionMin);
							pTemp.seconds = 60.0*(tempCompanionMin-pTemp.minutes);
							pTemp.sinAzimuth = Math.sin(Math.toRadians(pTemp.azimuth));
							pTemp.cosAzimuth = Math.cos(Math.toRadians(pTemp.azimuth));
							pTemp.closed = false;

							radPoints.addElement(pTemp);
						} else {
							String[] line = ma[o].split(" ");
							Pant = new SurveyPoint();
							Pant.name = "E-"+line[0];
							Pant.y = Double.parseDouble(line[1]);
							Pant.x = Double.parseDouble(line[2]);
							Pant.elevation = Double.parseDouble(line[3]);

							Pant.closed = false;
							// Unlike the traverse points, the station is marked not initialized.
							Pant.initialized = false;
							Pant.pointType = "lindero";

							Pant.distance = 0;
							Pant.azimuth = 0;
							Pant.degrees = 0;
							Pant.minutes = 0;
							Pant.seconds = 0;
							Pant.sinAzimuth = 0;
							Pant.cosAzimuth = 0;
						}
					}
					// The project ends with a single point, the station, which holds every
					// radiated point; this path has no closing entry and no computeDistances call.
					Pant.radiated = radPoints;
					tempPoints.addElement(Pant);
					traverse.points = tempPoints;
					MediaPlayer sonar = MediaPlayer.create(this.getApplicationContext(), R.raw.sonido_punto);
					sonar.setOnCompletionListener(MediaPlayer::release);
					sonar.start();
					Intent intent = new Intent(this.getApplicationContext(),Ingreso2.class);
					traverse.enabled = true;
					intent.putExtra("pol_trab", traverse);
					startActivity(intent);
					overridePendingTransition(R.anim.left_in, R.anim.left_out);
					finish();
				}
			}
		} catch (Exception e) {
			// Any read, parse or index failure in either file lands here, and the activity stays open.
			Toast.makeText(this.getApplicationContext(),"An error occurred, please send this info to www.support.example, thanks! "+e,Toast.LENGTH_LONG).show();
		}
	}
	@Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
    }

	@Override
	public void onBackPressed() {
		// Back does exactly what the cancel button does, through the same listener.
		cancelButton.performClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingresar_libreta);
        
        cancelButton = findViewById(R.id.boton_cancelar_libreta);
        Button buscar = (Button)findViewById(R.id.boton_buscar_libreta);
        Button buscar2 = (Button)findViewById(R.id.boton_buscar_libreta_radiacion);
        
        Bundle extras = getIntent().getExtras();
        // Launching without extras throws here, so the caller must pass the project under
        // "pol_trab".
        Objects.requireNonNull(extras);
        traverse = (SurveyProject) extras.getSerializable("pol_trab");

		// The two IngresarLibretaClickListener instances differ only in the number passed: 0 for
		// cancel and 1 for the radiation search button. The other search button uses ClickHandler.
		cancelButton.setOnClickListener(new IngresarLibretaClickListener(this, 0));
		buscar.setOnClickListener(new ClickHandler(this));
		buscar2.setOnClickListener(new IngresarLibretaClickListener(this, 1));

    }

}
