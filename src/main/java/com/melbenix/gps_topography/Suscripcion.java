/*
 * Shows a fixed layout, and its only button closes it, returning to the screen below.
 */
package com.melbenix.gps_topography;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/** Text screen: what the subscription adds. Opened from Ingreso, which stays below it. */
public class Suscripcion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suscripcion);

        Button backButton = (Button) findViewById(R.id.boton_regresar_suscripcion);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to the caller without starting a new copy of it.
                finish();
            }
        });
    }
}
