/*
 * Fills the e-mail field from the last one stored, requires both fields, then shows a progress
 * dialog and starts sign-in. The result is handled by LoginCompleteListener, which also gets the
 * typed e-mail.
 */
package com.melbenix.gps_topography;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import app.listeners.LoginCompleteListener;

/**
 * Sign-in screen: e-mail and password go to FirebaseAuth; LoginCompleteListener handles the
 * result (Ingreso on success). The last e-mail used is filled in.
 */
public class IniciarSesion extends AppCompatActivity {
    public EditText userText;
    public EditText passwordText;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iniciar_sesion);

        userText = (EditText) findViewById(R.id.ed_correo_sesion);
        passwordText = (EditText) findViewById(R.id.ed_contrasena_sesion);
        Button signInButton = (Button) findViewById(R.id.boton_iniciar_sesion);
        Button registerButton = (Button) findViewById(R.id.boton_ir_registro);

        // The field is empty when nothing has been stored yet.
        userText.setText(getApplicationContext().getSharedPreferences("ultimoCorreoIngresadoGPST", Context.MODE_PRIVATE)
                .getString("GPSTleedordemail", ""));

        // Built once and reused for every attempt; nothing in this class dismisses it, so that is
        // left to LoginCompleteListener.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getText(R.string.cuenta_iniciando_sesion));

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = userText.getText().toString();
                String password = passwordText.getText().toString();
                // Both fields are checked here, before any request, and an empty one only shows a
                // toast.
                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.cuenta_campos_vacios), Toast.LENGTH_LONG).show();
                    return;
                }
                progressDialog.show();
                FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(IniciarSesion.this, new LoginCompleteListener(IniciarSesion.this, email));
            }
        });

        // Registro comes back here (a new IniciarSesion) when the account already exists.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Registro.class));
                // finish() takes this screen off the stack, so back from Registro does not return
                // to it.
                finish();
            }
        });
    }
}
