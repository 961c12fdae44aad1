/*
 * Shows activity_info. Its back button only finishes the screen, which uncovers whatever screen
 * started it.
 */
package com.melbenix.gps_topography;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/** Text screen: what the app does. Opened from Ingreso, which stays below it. */
public class Info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Button backButton = (Button) findViewById(R.id.boton_regresar_info);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result or extra is set; finishing is the whole action.
                finish();
            }
        });
    }
}
