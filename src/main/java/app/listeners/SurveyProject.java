/*
 * Computes a survey traverse held in shared static lists. Each station in points carries a
 * distance and a direction, plus radiated side points measured from it. The usual order is
 * computeDistances, which turns distance and direction into dx and dy, then computeCoordinates or
 * computeCoordinatesOpen, which chain those offsets from the first station's x and y.
 * computePerimeter sums straight-line lengths from the resulting coordinates, and collectVisible
 * copies the stations and side points that are not hidden into visiblePoints. utmToLatLon converts
 * a UTM string back to latitude and longitude in degrees, and every instance and caller reads and
 * overwrites the same static traverse.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the traverse state. Nearly all of it is static, so every instance shares the same points,
 * totals and labels. Only ID, GCP, offsetX, offsetY, scale, shape and enabled belong to a single
 * instance.
 */
public class SurveyProject implements Serializable {

    /**
     * Main stations in traverse order; index 0 is the origin, whose x and y the coordinate methods
     * never change.
     */
    public static Vector<SurveyPoint> points = new Vector<>();

    public static double maxEasting = 0.0;

    /**
     * Rebuilt by collectVisible with clones of the stations and side points whose hidden flag is
     * false.
     */
    public static Vector<SurveyPoint> visiblePoints = new Vector<>();

    public static double minEasting = 0.0;

    /**
     * Written by both computePerimeter and computeDistances under different rules, so it holds
     * whichever of them ran last.
     */
    public static double totalLength = 0.0;

    public static double areaSum = 0.0;

    public static Vector pointsBackup = new Vector();

    public static Vector pointsSaved = new Vector();

    public static Vector markers = new Vector();

    public static Vector lengthsList = new Vector();

    public static int selectedIndex = 0;

    public static double minNorthing = 0.0;

    public static double A1 = 0.0;

    public static double a2 = 0.0;

    public static double a3 = 0.0;

    public static double a4 = 0.0;

    public static double sigma = 0.0;

    public static double rho = 0.0;

    public static double tw = 0.0;

    public static double x0 = 0.0;

    public static double Cp = 0.0;
    public static double Cq = 0.0;

    public static String labelU = "";
    public static String labelP = "";
    public static String labelQ = "";
    public static String labelR = "";
    public static String labelS = "";
    public static String labelV = "";
    public static String labelW = "";
    public static String labelX = "";
    public static String labelY = "";
    public static String labelZ = "";
    public static String labelA0 = "";
    public static String labelB0 = "";
    public static String labelC0;
    public static String labelD0;

    public String ID = "";
    public int GCP = 0;
    public float offsetX;
    public float offsetY;
    public float scale;
    // "poligono" cierra el recorrido
    public String shape = "";
    public boolean enabled = false;

        // CONSTRUCTOR
    public SurveyProject() {
        // Zeroes the shared totals on every construction, so a new instance clears totals computed
        // through another one; points are kept.
        areaSum = 0.0;
        totalLength = 0.0;
    }

    public void computePerimeter() {
        totalLength = 0.0;
        // With zero or one station the perimeter is 0.
        if (points.size() > 1) {
            for (int i = 1; i < points.size(); i++) {
                totalLength += distance(points.elementAt(i - 1).x, points.elementAt(i - 1).y, points.elementAt(i).x, points.elementAt(i).y);
            }
            // Closing leg from the last station back to the first, added only when shape is
            // "poligono". For stations (0,0), (3,0) and (3,4) the legs give 3 + 4 = 7, and closing
            // adds 5 for 12.
            double dx = points.lastElement().x - points.elementAt(0).x;
            double dy = points.lastElement().y - points.elementAt(0).y;
            double dist = distance(dx, dy, 0, 0);
            if (shape.equals("poligono")) {
                totalLength += dist;
            }
        } else {
            totalLength = 0.0;
        }
    }

    /**
     * Turns each point's distance and direction into offsets; sinAzimuth 0.6, cosAzimuth 0.8 and distance 10
     * give dx 6 and dy 8. The first station gets a zero offset and its own distance is never
     * counted. Radiated points are left out of totalLength.
     */
    public void computeDistances() {
        SurveyPoint point = null;
        String str = "";
        double dis = 0;
        for (int i = 0; i < points.size(); i++) {
            point = points.elementAt(i);
            if (i == 0) {
                totalLength = 0;
                point.dx = 0.0;
                point.dy = 0.0;
                str += Math.round(dis) + "\n";

                // Side points get offsets from their own distance and direction in both branches;
                // these are relative to their station, not to the previous station.
                if (point.radiated.size() > 0) {
                    for (int j = 0; j < point.radiated.size(); j++) {
                        SurveyPoint p = point.radiated.elementAt(j);
                        dis = p.distance;
                        p.dx = p.sinAzimuth * dis;
                        p.dy = p.cosAzimuth * dis;
                        point.radiated.setElementAt(p, j);
                    }
                }
            } else {
                // Only stations after the first add their distance, so distances 10, 20 and 30
                // give a total of 50.
                totalLength += point.distance;
                point.dx = point.sinAzimuth * point.distance;
                point.dy = point.cosAzimuth * point.distance;
                str += Math.round(point.cosAzimuth) + "\n";
                if (point.radiated.size() > 0) {
                    for (int j = 0; j < point.radiated.size(); j++) {
                        SurveyPoint p = point.radiated.elementAt(j);
                        dis = p.distance;
                        p.dx = p.sinAzimuth * dis;
                        p.dy = p.cosAzimuth * dis;
                        point.radiated.setElementAt(p, j);
                    }
                }
            }
            points.setElementAt(point, i);
        }
    }

    public void computeCoordinates() {
        SurveyPoint point = null;
        SurveyPoint previous;
        double angleDistance = 0;

        for (int i = 0; i < points.size(); i++) {
            point = points.elementAt(i);
            // The first station keeps its stored coordinates and is the start of the chain.
            if (i == 0) {
                angleDistance = point.y;
                if (point.radiated.size() > 0) {
                    for (int j = 0; j < point.radiated.size(); j++) {
                        SurveyPoint p = point.radiated.elementAt(j);
                        p.x = point.x + p.dx;
                        p.y = point.y + p.dy;
                        point.radiated.setElementAt(p, j);
                    }
                }
            } else if (i < points.size()) {
                previous = points.elementAt(i - 1);
                // Closed traverses add the adjusted offsets, open ones the raw dx and dy; previous
                // (100, 200) plus offsets 6 and 8 gives (106, 208).
                if (shape.equals("poligono")) {
                    point.x = previous.x + point.adjustedDx;
                    point.y = previous.y + point.adjustedDy;
                }
                else {
                    point.x = previous.x + point.dx;
                    point.y = previous.y + point.dy;
                }
                // Side points are placed after their station, so they use its new position.
                if (point.radiated.size() > 0) {
                    for (int j = 0; j < point.radiated.size(); j++) {
                        SurveyPoint p = point.radiated.elementAt(j);
                        p.x = point.x + p.dx;
                        p.y = point.y + p.dy;
                        point.radiated.setElementAt(p, j);
                    }
                }
            }
            points.setElementAt(point, i);
        }
    }

    /**
     * Same chaining as computeCoordinates, but always with raw dx and dy, whatever shape holds.
     */
    public void computeCoordinatesOpen() {
        SurveyPoint point = null;
        SurveyPoint previous;
        double angleDistance = 0;

        for (int i = 0; i < points.size(); i++) {
            point = points.elementAt(i);
            if (i == 0) {
                angleDistance = point.y;
                if (point.radiated.size() > 0) {
                    for (int j = 0; j < point.radiated.size(); j++) {
                        SurveyPoint p = point.radiated.elementAt(j);
                        p.x = point.x + p.dx;
                        p.y = point.y + p.dy;
                        point.radiated.setElementAt(p, j);
                    }
                }
            } else {
                previous = points.elementAt(i - 1);

                point.x = previous.x + point.dx;
                point.y = previous.y + point.dy;

                if (point.radiated.size() > 0) {
                    for (int j = 0; j < point.radiated.size(); j++) {
                        SurveyPoint p = point.radiated.elementAt(j);
                        p.x = point.x + p.dx;
                        p.y = point.y + p.dy;
                        point.radiated.setElementAt(p, j);
                    }
                }
            }
            points.setElementAt(point, i);
        }
    }

    /**
     * Recomputes coordinates the same way computeCoordinatesOpen does, and also shows each
     * station's dy rounded to a whole number, one per line in a short toast; 8.4 shows as 8.
     */
    public void showDistances(Context context) {
        SurveyPoint p;
        SurveyPoint point = null;
        SurveyPoint previous;

        String str = "";
        double angleDistance = 0;

        for (int i = 0; i < points.size(); i++) {
            point = points.elementAt(i);
            if (i == 0) {
                angleDistance = point.y;
                str += Math.round(point.dy) + "\n";

                if (point.radiated.size() > 0) {
                    for (int j = 0; j < point.radiated.size(); j++) {
                        p = point.radiated.elementAt(j);
                        p.x = point.x + p.dx;
                        p.y = point.y + p.dy;
                        point.radiated.setElementAt(p, j);
                    }
                }
            } else {
                previous = points.elementAt(i - 1);
                point.x = previous.x + point.dx;
                point.y = previous.y +point.dy;
                str += Math.round(point.dy) + "\n";
                if (point.radiated.size() > 0) {
                    for (int j = 0; j < point.radiated.size(); j++) {
                        p = point.radiated.elementAt(j);
                        p.x = point.x + p.dx;
                        p.y = point.y + p.dy;
                        point.radiated.setElementAt(p, j);
                    }
                }
            }
            points.setElementAt(point, i);
        }
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }



    /**
     * Each station is cloned and its side points are read from that clone, so a hidden station
     * still contributes its visible side points. Entries follow station order, each station before
     * its own side points, for example A, A1, A2, B.
     */
    public void collectVisible() {
        SurveyPoint point = null;
        SurveyPoint p;

        visiblePoints.removeAllElements();
        try {
            if (points.size() > 0) {
                for (int i = 0; i < points.size(); i++) {
                    point = (SurveyPoint) points.elementAt(i).clone();
                    if (!point.hidden) {
                        visiblePoints.addElement(point);
                    }
                    if (point.radiated.size() > 0) {
                        for (int j = 0; j < point.radiated.size(); j++) {
                            p = (SurveyPoint) point.radiated.elementAt(j).clone();
                            if (!p.hidden) {
                                visiblePoints.addElement(p);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure partway ends the copy early, leaving visiblePoints with the entries added
            // so far.
            e.printStackTrace();
        }
    }

    /**
     * Clears the shared totals and lists and sets this instance's shape to "poligono", so a new
     * traverse starts closed. visiblePoints is not cleared here, so collectVisible must run again
     * for it to match the empty traverse.
     */
    public void reset() {
        areaSum = 0;
        totalLength = 0;
        minEasting = 0;
        minNorthing = 0;
        maxEasting = 0;
        A1 = 0;
        a2 = 0;
        a3 = 0;
        a4 = 0;
        sigma = 0;
        Cp = 0;
        rho = 0;
        tw = 0;
        Cq = 0;
        x0 = 0;


        points.removeAllElements();
        pointsBackup.removeAllElements();
        pointsSaved.removeAllElements();
        markers.removeAllElements();
        lengthsList.removeAllElements();
        selectedIndex = 0;
        labelV = "";
        labelW = "";
        labelX = "";
        labelY = "";
        labelZ = "";
        labelB0 = "";
        labelC0 = "";

        shape = "poligono";

    }

    /** Distancia entre dos puntos **/
    public static double distance(double x1, double y1, double x2, double y2) {
        // Euclidean distance; (0,0) to (3,4) gives 5. computePerimeter passes a difference paired
        // with (0,0) to get a vector's length.
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    
    /** Coordenadas UTM a Latitud y longitud **/
    public static double[] utmToLatLon(String utm) {
        // Expects "zone band easting northing"; fewer than four tokens or a non-numeric one
        // throws, which ClickHandler catches. Returns {latitude, longitude} in degrees, negative
        // in the south.
        UtmConverter utmobj = new UtmConverter();
        double rlalu[]= {0,0};
        String[] vec = utm.split(" ");
        int i_utmzone = Integer.parseInt(vec[0]);
        String str_utmbandletter = vec[1];
        double r_utme = Double.parseDouble(vec[2]);
        double r_utmn = Double.parseDouble(vec[3]);
        String str_northern;
        // A band letter from this southern list selects the southern hemisphere; other letters,
        // lowercase ones included, count as northern.
        if ("ACDEFGHJKLM".indexOf(str_utmbandletter) > -1) {
            str_northern = "S";
        } else {
            str_northern = "N";
        }

        // Southern northings are measured back from 10,000,000, the offset latLonToUtm adds for
        // negative latitudes. The latitude is then computed as positive and its sign flipped at
        // the end.
        double r_utmncorr = str_northern.equals("S") ? 10000000.0 - r_utmn : r_utmn;
        double r_1iota = r_utmncorr / 0.9996 / ((1.0 - UtmConverter.Pow(utmobj, 0.081819191, 2) / 4.0 - UtmConverter.Pow(utmobj, 0.081819191, 4) * 3.0 / 64.0 - UtmConverter.Pow(utmobj, 0.081819191, 6) * 5.0 / 256.0) * 6378137.0);
        double r_1kappa = (1.0 - UtmConverter.Pow(utmobj, 0.9933056199841055, 0.5)) / (1.0 + UtmConverter.Pow(utmobj, 0.9933056199841055, 0.5));
        double r_j1 = r_1kappa * 3.0 / 2.0 - UtmConverter.Pow(utmobj, r_1kappa, 3) * 27.0 / 32.0;
        double r_j2 = UtmConverter.Pow(utmobj, r_1kappa, 2) * 21.0 / 16.0 - UtmConverter.Pow(utmobj, r_1kappa, 4) * 55.0 / 32.0;
        double r_j3 = UtmConverter.Pow(utmobj, r_1kappa, 3) * 151.0 / 96.0;
        double r_j4 = UtmConverter.Pow(utmobj, r_1kappa, 4) * 1097.0 / 512.0;
        // latitud del pie de la perpendicular
        double rphi1 = UtmConverter.Sin(utmobj, r_1iota * 2.0) * r_j1 + r_1iota;
        // Terms in the sines of 4, 6 and 8 times the base value each add to the running footpoint
        // latitude.
        rphi1 = UtmConverter.Sin(utmobj, r_1iota * 4.0) * r_j2 + rphi1;
        rphi1 = UtmConverter.Sin(utmobj, 6.0 * r_1iota) * r_j3 + rphi1;
        rphi1 = UtmConverter.Sin(utmobj, r_1iota * 8.0) * r_j4 + rphi1;
        double r_n1 = 6378137.0 / UtmConverter.Pow(utmobj, 1.0 - UtmConverter.Pow(utmobj, UtmConverter.Sin(utmobj, rphi1) * 0.081819191, 2), 0.5);
        double r_ro = 6335439.327128563 / UtmConverter.Pow(utmobj, 1.0 - UtmConverter.Pow(utmobj, UtmConverter.Sin(utmobj, rphi1) * 0.081819191, 2), 1.5);
        double r_analiticswtf = UtmConverter.Tan(utmobj, rphi1) * r_n1 / r_ro;
        // Distance from the 500,000 that latLonToUtm adds to eastings, scaled by the radius term
        // and 0.9996. Points east of the central meridian give a negative value, which r_q then
        // subtracts from that meridian.
        double rzo = (500000.0 - r_utme) / (r_n1 * 0.9996);
        double r_tansq = UtmConverter.Pow(utmobj, UtmConverter.Tan(utmobj, rphi1), 2);
        double r_c1 = UtmConverter.Pow(utmobj, UtmConverter.Cos(utmobj, rphi1), 2) * 0.006739497;
        double r_d4 = UtmConverter.Pow(utmobj, rzo, 4) * (10.0 * r_c1 + (3.0 * r_tansq + 5.0) - r_c1 * 4.0 * r_c1 - 0.060655472999999994) / 24.0;
        double r_d6 = UtmConverter.Pow(utmobj, rzo, 6) * (45.0 * r_tansq * r_tansq + (298.0 * r_c1 + (90.0 * r_tansq + 61.0)) - 1.698353244 - 3.0 * r_c1 * r_c1) / 720.0;
        double r_d3 = UtmConverter.Pow(utmobj, rzo, 3) * (2.0 * r_tansq + 1.0 + r_c1) / 6.0;
        double r_c1sq = UtmConverter.Pow(utmobj, r_c1, 2);
        double r_d5 = UtmConverter.Pow(utmobj, r_tansq, 2) * 24.0 + (28.0 * r_tansq + (5.0 - r_c1 * 2.0) - r_c1sq * 3.0 + 0.053915976);
        // Radians to degrees through π.
        double r_q = (rzo - r_d3 + UtmConverter.Pow(utmobj, rzo, 5) * r_d5 / 120.0) / UtmConverter.Cos(utmobj, rphi1) * 180.0 / 3.141592653589793;
        double rzh = (rphi1 - (rzo * rzo / 2.0 - r_d4 + r_d6) * r_analiticswtf) * 180.0 / 3.141592653589793;
        // Central meridian is 6 × zone − 183, so zone 18 gives −75 and zone 32 gives 9; a zone of
        // 0 or less falls back to 3.
        double rlo = (i_utmzone > 0 ? i_utmzone * 6 - 183.0 : 3.0) - r_q;
        rlalu[0] = str_northern.equals("S") ? -rzh : rzh;
        rlalu[1] = rlo;
        return rlalu;
    }


}
