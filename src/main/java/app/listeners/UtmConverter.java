/*
 * Converts latitude and longitude in degrees to a UTM string of zone, band letter, easting and
 * northing. It uses series terms in the latitude and in the longitude's offset from the zone's
 * central meridian. The static Sin, Cos, Tan and Pow helpers wrap java.lang.Math and also serve
 * SurveyProject.utmToLatLon for the reverse conversion. UtmBands holds the latitude lower limits
 * that pick the band letter.
 */
package app.listeners;

public class UtmConverter {

    /**
     * Paired arrays: each limit is the lowest whole latitude of the letter at the same index, so
     * each pair must stay the same length.
     */
    public class UtmBands{
        public char[] southBands = { 'A', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M' };
        public int[] southLimits = { -90, -84, -72, -64, -56, -48, -40, -32, -24, -16, -8 };
        public char[] northBands = { 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Z' };
        public int[] northLimits = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 72, 84 };
    }

    /**
     * Each helper returns the Math result directly; angles are in radians.
     */
    public static double Sin(UtmConverter converter, double angle){
        return Math.sin(angle);
    }


    public static double Pow(UtmConverter converter, double base, double exponent){
        return Math.pow(base,exponent);
    }

    public static double Cos(UtmConverter converter, double angle){
        return Math.cos(angle);
    }

    public static double Tan(UtmConverter converter, double angle){
        return Math.tan(angle);

    }



    /**
     *
     * @param r_1latitud angulo de latitud en grados
     * @param r_2longitud angulo de longitud en grados
     * @return string con las coordenadas utm correspondientes, separadas con espacios
     */
    public String latLonToUtm(double r_1latitud, double r_2longitud){

        // WGS84 constants

        //excentricidad
        Pow(this, 4.054423713375902E13, 1/2.d);
        // Eccentricity from the ratio of the two axes; r_strange below is e²/(1 − e²), used in the
        // easting and northing terms.
        double r_excentric = Math.sqrt(1-Pow(this, 6356752.314/6378137.0, 2.d));

        double r_strange = r_excentric*r_excentric/(1-r_excentric*r_excentric);




        // −180 is allowed but 180 is rejected; out-of-range input throws IllegalArgumentException,
        // which ClickHandler catches.
        if ( r_1latitud < -90.0 || r_1latitud > 90.0 || r_2longitud < -180.0 || r_2longitud >= 180.0 ) {
            throw new IllegalArgumentException("Legal ranges: latitude [-90,90], longitude [-180,180).");
        }

        double r_radian = Math.PI * r_1latitud / 180.0;

        // Constants for the projection

        Pow(this, 1 - Pow(this, Sin(this, r_radian) * r_excentric, 2.d) , 3/2.d);
        double r_n1 = 6378137.0 / Pow(this, 1 - Pow(this, Sin(this, r_radian) * r_excentric, 2.d) , 1/2.d);


        //factor de escala
        double r_scalef = 0.9996;


        int int_longzone =0;
        // Longitude −75 gives 1 + (int)(105 / 6) = 18, and 10 gives 31 + (int)(10 / 6) = 32.
        if ( r_2longitud < 0 ) {
            int_longzone = 1 + (int) ((180.0 + r_2longitud) / 6.0);
        }
        else {
            int_longzone = 31 + (int) (r_2longitud / 6.0);
        }


        // meridiano central de la zona
        double r_r2 = 6 * int_longzone - 183.0;
        // Offset from the central meridian in degrees times 0.36; −72 in zone 18, whose meridian
        // is −75, gives 3 × 0.36 = 1.08.
        double rlongfix = (r_2longitud - r_r2) * 3600.0 / 10000.0;

        double r_h4 = (Sin(this, 8 * r_radian) * 0.000312705 + (Sin(this, 4 * r_radian) * 16.83261333
                + (6367449.146 * r_radian - Sin(this, 2 * r_radian) * 16038.42955) - Sin(this, 6 * r_radian) * 0.021984404)) * r_scalef;

        double r_s4 = Pow(this, 4.84814e-06, 2.d) * (Cos(this, r_radian) * (Sin(this, r_radian) * r_n1)) * r_scalef * 100000000 / 2.0;

        double r_t2 = Math.pow(Cos(this, r_radian), 3.d) * (Sin(this, r_radian) * (Pow(this, 4.84814e-06, 4.d) * r_n1)) / 24;
        double r_s5 = (Pow(this, Cos(this, r_radian), 4.d) * (Pow(this, r_strange, 2.d) * 4)
                + (Pow(this, Cos(this, r_radian), 2.d) * (9 * r_strange) + (5 - Pow(this, Tan(this, r_radian), 2.d))))
                * r_t2 * r_scalef * 10000000000000000.0;

        double r_t3 = Cos(this, r_radian) * r_n1 * 4.84814e-06 * r_scalef * 10000;

        double r_s3 = r_n1 / 6 * Pow(this, Cos(this, r_radian) * 4.84814e-06, 3.d);
        double r_s6 = (Pow(this, Cos(this, r_radian), 2.d) * r_strange + (1 - Pow(this, Tan(this, r_radian), 2.d)))
                * r_s3 * r_scalef * 1000000000000.0;

        Pow(this, rlongfix * 4.84814e-06, 6.d);
        Sin(this, r_radian);
        Pow(this, Cos(this, r_radian), 5.d);
        Pow(this, Tan(this, r_radian), 2.d);
        Pow(this, Tan(this, r_radian), 4.d);
        Pow(this, Cos(this, r_radian), 2.d);
        Pow(this, Sin(this, r_radian), 2.d);


        // Easting is 500,000 plus odd powers of the offset, so a point on the central meridian
        // gets exactly 500000; northing uses even powers plus the latitude term r_h4.
        double r_easting = Pow(this, rlongfix, 3.d) * r_s6 + r_t3 * rlongfix + 500000.0;
        double r_northing = Pow(this, rlongfix, 4.d) * r_s5 + (r_s4 * rlongfix * rlongfix + r_h4);


        // Negative latitudes give a negative series northing, which this shifts up by 10,000,000.
        if (r_1latitud < 0) {
            r_northing = 10000000 + r_northing;
        }


        // Calculate band index for latitude
        UtmBands utm = new UtmBands();
        String  str_utmbandindex = "-2";

        // Rounded down, so 10.5 becomes 10 and −10.5 becomes −11, and −0.5 (−1) lands in band M.
        int int_uppercase = (int)Math.floor(r_1latitud);
        // Latitude 10 matches neither 0 nor 8 but is at most 16, giving index 1 (P); an exact
        // limit such as 8 takes its own index.
        if (int_uppercase >=0 ) {
            for (int int_i = 0; int_i < utm.northBands.length; int_i++) {
                if ( int_uppercase == utm.northLimits[int_i]) {
                    str_utmbandindex = "" + int_i;
                    break;
                }
                else if ( int_uppercase <= utm.northLimits[int_i]) {
                    str_utmbandindex = "" + (int_i-1);
                    break;
                }
            }
        }
        else {
            for (int int_i = 0; int_i < utm.southBands.length; int_i++) {
                if ( int_uppercase == utm.southLimits[int_i]) {
                    str_utmbandindex = "" + int_i;
                    break;
                }
                else if ( int_uppercase < utm.southLimits[int_i]) {
                    str_utmbandindex = "" + (int_i-1);
                    break;
                }
            }
        }

        // An index of -1 is moved to 0, the first band.
        if(Integer.parseInt(str_utmbandindex)==-1) {
            str_utmbandindex = "0";
        }


        char char_letter = 'C';

        // -2: fuera de los limites, se usa la ultima banda
        if (int_uppercase >=0) {
           // -2 means no limit stopped the loop, as for latitudes 85 to 90, so the last letter is
           // used.
           if ( Integer.parseInt(str_utmbandindex)==-2 ) {
                str_utmbandindex = "" + (utm.northBands.length -1);
            }
            char_letter = utm.northBands[Integer.parseInt(str_utmbandindex)];
        }
        else {
            if (Integer.parseInt(str_utmbandindex)==-2 ) {
                str_utmbandindex = "" + (utm.southBands.length - 1);
            }
            char_letter = utm.southBands[Integer.parseInt(str_utmbandindex)];
        }

        String str_band = "" + char_letter;


        // Recomputes the zone number with the same rule as int_longzone.
        double r_zonebase;
        double r_zoneoffset = 1.0;
        if ( r_2longitud < 0 ) {
            r_zonebase = (r_2longitud + 180.0) / 6.0;
        }
        else {
            r_zonebase = r_2longitud / 6.0;
            r_zoneoffset = 31.0;
        }
        String str_zone = String.valueOf((int) (r_zonebase + r_zoneoffset));

        // Pads one-digit zones, so zone 5 prints as "05".
        if(str_zone.length()==1){
            String string="0";
            str_zone = string + str_zone;
        }

        // The int casts cut easting and northing to whole numbers without rounding; ClickHandler
        // splits this string on single spaces into four fields.
        String str_utm = str_zone + " " + str_band + " " + (int) r_easting + " " + (int) r_northing;

        return str_utm;

    }

}
