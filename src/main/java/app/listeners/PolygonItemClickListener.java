/*
 * Opens the polygon tapped in Cargar's list: the row text yields the record id, which is sent to
 * MostrarPoligono as id_pol before Cargar finishes and the papel sound plays.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melbenix.gps_topography.Cargar;
import com.melbenix.gps_topography.MostrarPoligono;
import com.melbenix.gps_topography.R;

public final class PolygonItemClickListener implements AdapterView.OnItemClickListener {
    public final Cargar activity;
    public final ListView listView;

    public PolygonItemClickListener(Cargar activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View viewClicked, int pos, long id) {

        Activity cargar = this.activity;
        ListView lstvw_pol = this.listView;

        // List items must be Strings, or this cast throws.
        String reg_sel = (String) lstvw_pol.getItemAtPosition(pos);
        // Comienza a descomponer la cadena del registro seleccionado para extraer ID
        String[] campos = reg_sel.split(" ");
        // The id must be the third space-separated word of the row, e.g. a row x y 7 z gives 7;
        // fewer than three words throws ArrayIndexOutOfBoundsException and a non-numeric word
        // throws NumberFormatException.
        String id_sel = campos[2];
        int id_reg = Integer.parseInt(id_sel);

        Intent i = new Intent(cargar.getApplicationContext(),
                MostrarPoligono.class);
        i.putExtra("id_pol", id_reg);
        cargar.startActivity(i);
        cargar.overridePendingTransition(R.anim.abajo_in, R.anim.abajo_out);
        cargar.finish();
        // PLAY WITH A SONG
        MediaPlayer sonar = MediaPlayer.create(cargar.getApplicationContext(), R.raw.papel);
        sonar.setOnCompletionListener(MediaPlayer::release);
        sonar.start();
    }
}
