/*
 * Receives the completion of a registration task for the Registro screen and routes the user by
 * outcome. Whatever the outcome, it closes Registro's progress dialog as its last step.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.IniciarSesion;
import com.melbenix.gps_topography.R;
import com.melbenix.gps_topography.Registro;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

import java.util.Objects;

/**
 * Handles the registration outcome for the given email. When the task succeeds, the user goes on to
 * Ingreso. When the e-mail already has an account, the user goes to IniciarSesion. Otherwise only a
 * toast is shown.
 */
public class RegistroResultListener implements OnCompleteListener<Object> {

    public final Registro registro;
    /**
     * Saved to preferences on success, while the toasts show the current text of
     * registro.emailField instead.
     */
    public final String email;

    public RegistroResultListener(Registro registro, String email){
        this.registro = registro;
        this.email = email;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isSuccessful()){
            Toast.makeText(registro.getApplicationContext(),registro.getResources().getText(R.string.usuario_registrado) + ": " + registro.emailField.getText(), Toast.LENGTH_LONG).show();
            Toast.makeText(registro.getApplicationContext(), registro.getResources().getText(R.string.bienvenido) + " " + registro.emailField.getText(), Toast.LENGTH_LONG).show();
            Activity activity = registro;
            // Hiding the keyboard takes a window token. When no view has focus, a newly created
            // View supplies one instead, so getWindowToken is never called on null.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            registro.startActivity(new Intent(registro.getApplicationContext(), Ingreso.class));
            registro.finish();
            // The address goes under key GPSTleedordemail in the private ultimoCorreoIngresadoGPST
            // preferences file. Running after finish is fine, because finish only schedules the
            // activity's teardown, and apply writes in the background.
            SharedPreferences prefs = registro.getApplicationContext().getSharedPreferences("ultimoCorreoIngresadoGPST", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GPSTleedordemail", email);
            editor.apply();
        }
        else if (task.getException() instanceof FirebaseAuthUserCollisionException){
            Toast.makeText(registro.getApplicationContext(),registro.getResources().getText(R.string.usuario_ya_existe), Toast.LENGTH_LONG).show();
            Activity activity = registro;
            Objects.requireNonNull(activity);
            activity.startActivity(new Intent(activity.getApplicationContext(), IniciarSesion.class));
            activity.finish();
        }
        else {
            Toast.makeText(registro.getApplicationContext(),registro.getResources().getText(R.string.no_registro_usuario), Toast.LENGTH_LONG).show();
        }
        // Sits after every branch, so the dialog closes whether registration succeeded or failed.
        registro.progressDialog.dismiss();
    }
}
