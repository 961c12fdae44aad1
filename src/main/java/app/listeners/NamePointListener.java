/*
 * Turns the text typed in a naming dialog into a saved survey point on the owning Ingreso screen,
 * then plays a short confirmation sound. The dialog supplies the EditText and the tapped LatLng
 * through the constructor, and the click reads them back in one pass.
 */
package app.listeners;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.EditText;

import com.melbenix.gps_topography.Ingreso;
import com.melbenix.gps_topography.R;
import com.google.android.gms.maps.model.LatLng;

public final class NamePointListener implements DialogInterface.OnClickListener {
    public final Ingreso owner;
    public final EditText nameInput;
    public final LatLng point;

    public NamePointListener(Ingreso owner, EditText input, LatLng point) {
        this.owner = owner;
        this.nameInput = input;
        this.point = point;
    }

    // Guarda el nombre escrito, agrega el punto y reproduce el sonido
    @Override
    public final void onClick(DialogInterface dialogo, int which) {
        // The name is written onto the owner before addPoint runs, so anything addPoint reads from
        // pointName sees this dialog's text.
        owner.pointName = nameInput.getText().toString();
        owner.addPoint(point);
        MediaPlayer sonar = MediaPlayer.create(owner.getApplicationContext(), R.raw.sonido_punto);
        // A new player is created on every click, and releasing it on completion frees each one
        // once its sound ends.
        sonar.setOnCompletionListener(MediaPlayer::release);
        sonar.start();
    }
}
