/*
 * Keeps the input fields of the coordinate search and coordinate conversion screens in step with
 * the chosen coordinate system. On each change it reads which radio button is checked. For
 * geographic it enables latitude and longitude and disables easting, northing, zone and zone
 * letter; for UTM it does the reverse. Enabled fields are painted colorNegro and disabled ones
 * colorGris. The conversion screen also sets text colours: colorBlanco on enabled fields and
 * colorNegro on disabled ones. When neither button is checked, nothing changes.
 */
package app.listeners;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.melbenix.gps_topography.BuscarCoordenadas;
import com.melbenix.gps_topography.ConvertirCoordenadas;
import com.melbenix.gps_topography.R;

/**
 * Radio-group handler of {@code BuscarCoordenadas} and {@code ConvertirCoordenadas},
 * enabling the field group matching the selected coordinate system and greying out the other.
 *
 * <p>Dispatches on {@code kind}: 0 is the search screen, any other value the convert screen.</p>
 */
public final class RadioModeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * 0 means BuscarCoordenadas and 1 means ConvertirCoordenadas. It is set only by the
     * constructors, so it always agrees with the runtime type of target.
     */
    public final int kind;
    /**
     * Stored as Object so one listener class serves both screens; onCheckedChanged casts it back
     * according to kind.
     */
    public final Object target;

    public RadioModeListener(BuscarCoordenadas screen) {
        this.kind = 0;
        this.target = screen;
    }

    public RadioModeListener(ConvertirCoordenadas screen) {
        this.kind = 1;
        this.target = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (kind) {
            case 0: {
                BuscarCoordenadas screen = (BuscarCoordenadas) target;
                EditText lastField;
                int color;
                if (screen.radioGeographic.isChecked()) {
                    screen.editLatitude.setEnabled(true);
                    screen.editLongitude.setEnabled(true);
                    screen.editEasting.setEnabled(false);
                    screen.editNorthing.setEnabled(false);
                    screen.editZone.setEnabled(false);
                    screen.editZoneLetter.setEnabled(false);
                    screen.editLatitude.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editLongitude.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editEasting.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editNorthing.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editZone.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    // The zone-letter background is applied once, after the branch: colorGris here
                    // and colorNegro in the UTM branch. So a change to its colour belongs in the
                    // color variable.
                    lastField = screen.editZoneLetter;
                    color = screen.getResources().getColor(R.color.colorGris);
                } else {
                    // If neither button is checked, for example after the group is cleared, every
                    // field is left as it was.
                    if (!screen.radioUtm.isChecked()) {
                        return;
                    }
                    // UTM mirrors the geographic branch: latitude and longitude are disabled on
                    // colorGris, and the four grid fields are enabled on colorNegro.
                    screen.editLatitude.setEnabled(false);
                    screen.editLongitude.setEnabled(false);
                    screen.editEasting.setEnabled(true);
                    screen.editNorthing.setEnabled(true);
                    screen.editZone.setEnabled(true);
                    screen.editZoneLetter.setEnabled(true);
                    screen.editLatitude.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editLongitude.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editEasting.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editNorthing.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editZone.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    lastField = screen.editZoneLetter;
                    color = screen.getResources().getColor(R.color.colorNegro);
                }
                lastField.setBackgroundColor(color);
                return;
            }
            default: {
                // Unlike the search screen, the conversion screen also recolours text. Here the
                // shared tail sets the zone-letter text colour, while its background is set inside
                // each branch.
                ConvertirCoordenadas screen = (ConvertirCoordenadas) target;
                EditText lastField;
                int color;
                if (screen.radioGeographic.isChecked()) {
                    screen.editLatitude.setEnabled(true);
                    screen.editLongitude.setEnabled(true);
                    screen.editEasting.setEnabled(false);
                    screen.editNorthing.setEnabled(false);
                    screen.editZone.setEnabled(false);
                    screen.editZoneLetter.setEnabled(false);
                    screen.editLatitude.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editLongitude.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editEasting.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editNorthing.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editZone.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editZoneLetter.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    // Enabled geographic fields get colorBlanco text on colorNegro, and disabled
                    // grid fields get colorNegro text on colorGris.
                    screen.editLatitude.setTextColor(screen.getResources().getColor(R.color.colorBlanco));
                    screen.editLongitude.setTextColor(screen.getResources().getColor(R.color.colorBlanco));
                    screen.editEasting.setTextColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editNorthing.setTextColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editZone.setTextColor(screen.getResources().getColor(R.color.colorNegro));
                    lastField = screen.editZoneLetter;
                    color = screen.getResources().getColor(R.color.colorNegro);
                } else {
                    if (!screen.radioUtm.isChecked()) {
                        return;
                    }
                    screen.editLatitude.setEnabled(false);
                    screen.editLongitude.setEnabled(false);
                    screen.editEasting.setEnabled(true);
                    screen.editNorthing.setEnabled(true);
                    screen.editZone.setEnabled(true);
                    screen.editZoneLetter.setEnabled(true);
                    screen.editLatitude.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editLongitude.setBackgroundColor(screen.getResources().getColor(R.color.colorGris));
                    screen.editEasting.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editNorthing.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editZone.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editZoneLetter.setBackgroundColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editLatitude.setTextColor(screen.getResources().getColor(R.color.colorNegro));
                    screen.editLongitude.setTextColor(screen.getResources().getColor(R.color.colorNegro));
                    // Selecting UTM here leaves latitude and longitude as colorNegro on colorGris,
                    // and gives easting, northing, zone and zone letter colorBlanco on colorNegro.
                    screen.editEasting.setTextColor(screen.getResources().getColor(R.color.colorBlanco));
                    screen.editNorthing.setTextColor(screen.getResources().getColor(R.color.colorBlanco));
                    screen.editZone.setTextColor(screen.getResources().getColor(R.color.colorBlanco));
                    lastField = screen.editZoneLetter;
                    color = screen.getResources().getColor(R.color.colorBlanco);
                }
                lastField.setTextColor(color);
                return;
            }
        }
    }
}
