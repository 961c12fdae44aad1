/*
 * Converts a decimal angle into two degree-minute-second breakdowns, kept in public fields. One
 * breakdown describes the angle itself; the other describes its distance from the nearest 0°, 180°
 * or 360° direction.
 */
package app.listeners;

import java.io.Serializable;

/**
 * Angle value holder that splits a decimal-degree value into degrees, minutes and seconds.
 */
public class DmsAngle implements Serializable {

    public double decimalDegrees, decimalMinutes, decimalSeconds;
    public double degrees, minutes, seconds;
    public double absDegrees = 0.0, absMinutes = 0.0, absSeconds = 0.0;

    /**
     * Sets the angle from a decimal-degree value (converted into Degrees/Minutes/Seconds).
     */
    public void setDecimalDegrees(double degree) {
        // Negative input is turned into its positive equivalent, so -30 becomes 330. Values that
        // still fall outside 0 to 360, such as -400 or 400, match no branch and change only
        // decimalDegrees.
        if (degree < 0) {
            degree = 360 - Math.abs(degree);
        }
        decimalDegrees = degree;
        // Minutes are the truncated fraction times 60, and seconds are what remains of that
        // product times 60. For example, 12.3456 gives 12°, 20' and about 44.16".
        if ((degree >= 0) && (degree <= 90)) {
            absDegrees = ((int) degree);
            absMinutes = (int) (60 * (degree - (int) degree));
            absSeconds = (60 * (degree - (int) degree) - (int) (60 * (degree - (int) degree))) * 60;
            degrees = absDegrees;
            minutes = absMinutes;
            seconds = absSeconds;
        } else if ((degree > 90) && (degree <= 180)) {
            absDegrees = (int) (180 - degree);
            absMinutes = (int) (60 * ((180 - degree) - (int) (180 - degree)));
            absSeconds = (60 * ((180 - degree) - (int) (180 - degree)) - (int) (60 * ((180 - degree) - (int) (180 - degree)))) * 60;
            degrees = ((int) decimalDegrees);
            minutes = (int) (60 * (decimalDegrees - (int) decimalDegrees));
            seconds = (60 * (decimalDegrees - (int) decimalDegrees) - (int) (60 * (decimalDegrees - (int) decimalDegrees))) * 60;
        } else if ((degree > 180) && (degree <= 270)) {
            absDegrees = (int) (degree - 180);
            absMinutes = (int) (60 * ((degree - 180) - (int) (degree - 180)));
            absSeconds = (60 * ((degree - 180) - (int) (degree - 180)) - (int) (60 * ((degree - 180) - (int) (degree - 180)))) * 60;
            degrees = ((int) decimalDegrees);
            minutes = (int) (60 * (decimalDegrees - (int) decimalDegrees));
            seconds = (60 * (decimalDegrees - (int) decimalDegrees) - (int) (60 * (decimalDegrees - (int) decimalDegrees))) * 60;
        } else if ((degree > 270) && (degree <= 360)) {
            absDegrees = 360 - degree;
            absMinutes = (int) (60 * ((360 - degree) - (int) (360 - degree)));
            absSeconds = (60 * ((360 - degree) - (int) (360 - degree)) - (int) (60 * ((360 - degree) - (int) (360 - degree)))) * 60;
            degrees = ((int) decimalDegrees);
            minutes = (int) (60 * (decimalDegrees - (int) decimalDegrees));
            seconds = (60 * (decimalDegrees - (int) decimalDegrees) - (int) (60 * (decimalDegrees - (int) decimalDegrees))) * 60;
        }
    }
}
