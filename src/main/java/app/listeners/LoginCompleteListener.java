/*
 * Handles the result of a sign-in task started from the IniciarSesion screen. On success it greets
 * the user, stores the email, hides the keyboard and replaces the login screen with Ingreso. A
 * user collision or any other failure only shows a message. Every branch ends by dismissing the
 * activity's progress dialog, so that dialog must exist when the task completes.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.IniciarSesion;
import com.melbenix.gps_topography.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

public class LoginCompleteListener implements OnCompleteListener<Object> {
    public final IniciarSesion loginActivity;
    /**
     * The address written to preferences on success; the toasts show userText instead.
     */
    public final String email;



    public LoginCompleteListener(IniciarSesion loginActivity, String email) {
        this.loginActivity = loginActivity;
        this.email = email;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if( task.isSuccessful() ) {
            Toast.makeText(loginActivity.getApplicationContext(), loginActivity.getResources().getText(R.string.bienvenido) + " " + loginActivity.userText.getText(), Toast.LENGTH_LONG)
                    .show();
            // Saves the email used for this login under this file and key.
            // apply() writes it in the background.
            loginActivity.getApplicationContext().getSharedPreferences("ultimoCorreoIngresadoGPST", Context.MODE_PRIVATE).edit()
                    .putString("GPSTleedordemail", email)
                    .apply();
            Activity activity = loginActivity;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // get current focused view from activity
            View view = activity.getCurrentFocus();
            // getCurrentFocus returns null when nothing has focus; a fresh View keeps
            // getWindowToken from being called on null.
            if (view == null) {
                // if no view is focused, then create new one.
                view = new View(activity);
            }
            // close keyboard
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(), 0
            );
            //FIN cerrar teclado

            Intent i_iniciarsesion = new Intent(activity.getApplicationContext(), Ingreso.class);
            activity.startActivity(i_iniciarsesion);
            // Finishing removes the login screen from the back stack, so Back from Ingreso does
            // not return here.
            activity.finish();
        }else if( task.getException() instanceof FirebaseAuthUserCollisionException){
            Toast.makeText(
                    loginActivity.getApplicationContext(),
                    loginActivity.getResources().getText(R.string.usuario_ya_existe),
                    Toast.LENGTH_LONG
            ).show();
        }else{
            Toast.makeText(
                    loginActivity.getApplicationContext(),
                    loginActivity.getResources().getText(R.string.no_inicio_sesion_usuario) + " " + loginActivity.userText.getText(),
                    Toast.LENGTH_LONG
            ).show();
        }
        // Runs after every branch, failures included.
        loginActivity.progressDialog.dismiss();
    }

}
