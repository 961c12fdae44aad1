package app.listeners;

import java.io.Serializable;
import java.util.Vector;

/**
 * One point of a survey: a traverse station or radiated point (SurveyProject, VistaTrabajo,
 * IngresarLibreta) or a GPS point with its closure figures (ActionClickListener2).
 */
public class SurveyPoint implements Serializable, Cloneable {

    public String name = "";
    public String pointType = "";

    // Plane coordinates: x east, y north
    public double x, y;
    public double elevation, slopeX, slopeY;

    // Leg from the previous station
    public double distance, azimuth, degrees, minutes, seconds;
    public double sinAzimuth, cosAzimuth;
    public double dx, dy;
    public double adjustedDx, adjustedDy;

    public Vector<SurveyPoint> radiated = new Vector<>();
    public boolean hidden = false;
    // Parte del poligono final
    public boolean highlighted = false;
    public boolean closed = false;
    public boolean initialized = false;

    // GPS
    public double latitude, longitude, altitude;
    public String utm = "";
    public int utmZone;
    public String utmBand = "";
    public double easting, northing;
    public double north, south, east, west;
    public double correctedNorth, correctedSouth, correctedEast, correctedWest;
    public double areaTermYX, areaTermXY;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
