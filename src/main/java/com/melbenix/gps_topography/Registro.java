/*
 * Requires both fields, shows a progress dialog and asks FirebaseAuth to create the account; the
 * outcome and the typed e-mail go to RegistroResultListener.
 */
package com.melbenix.gps_topography;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import app.listeners.RegistroResultListener;

/**
 * Sign-up screen: e-mail and password go to FirebaseAuth; RegistroResultListener handles the
 * result (Ingreso when created, IniciarSesion when the account already exists).
 */
public class Registro extends AppCompatActivity {
    public EditText emailField;
    public EditText passwordField;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);

        emailField = (EditText) findViewById(R.id.ed_correo_registro);
        passwordField = (EditText) findViewById(R.id.ed_contrasena_registro);
        Button signUpButton = (Button) findViewById(R.id.boton_registrar);

        // Built once and shown for each attempt; nothing here dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getText(R.string.cuenta_registrando));

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                // Only emptiness is checked locally; any other rejection by FirebaseAuth arrives
                // in RegistroResultListener.
                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.cuenta_campos_vacios), Toast.LENGTH_LONG).show();
                    return;
                }
                progressDialog.show();
                FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                        .addOnCompleteListener(Registro.this, new RegistroResultListener(Registro.this, email));
            }
        });
    }
}
