/*
 * Tests SurveyProject's traverse arithmetic on the static points list, plus DmsAngle's split of
 * decimal degrees. Every test adds stations through the station helper, calls one or two project
 * methods and checks the fields they set on the points or on SurveyProject. Because points,
 * visiblePoints and totalLength are static and shared, each test starts from cleared lists and a
 * new project.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class SurveyProjectTest {

    private SurveyProject project;

    @Before
    public void clear() {
        // The lists are static, so points left by an earlier test would change every count and
        // coordinate here.
        SurveyProject.points.clear();
        SurveyProject.visiblePoints.clear();
        project = new SurveyProject();
    }

    /**
     * Converts the azimuth from degrees to radians for sin and cos, and appends the station to the
     * shared list, so the call order sets the traverse order.
     */
    private static SurveyPoint station(double x, double y, double distance, double azimuth) {
        SurveyPoint p = new SurveyPoint();
        p.x = x;
        p.y = y;
        p.distance = distance;
        p.sinAzimuth = Math.sin(Math.toRadians(azimuth));
        p.cosAzimuth = Math.cos(Math.toRadians(azimuth));
        SurveyProject.points.add(p);
        return p;
    }

    @Test
    public void perimeterAddsTheClosingSideOnlyForPoligono() {
        station(0, 0, 0, 0);
        station(3, 0, 0, 0);
        station(3, 4, 0, 0);
        // A new project's shape is not "poligono", so the closing side is left out.
        project.computePerimeter();
        assertEquals(7, SurveyProject.totalLength, 1e-9);
        project.shape = "poligono";
        project.computePerimeter();
        assertEquals(12, SurveyProject.totalLength, 1e-9);
    }

    @Test
    public void distancesAndOpenCoordinatesChainStationsAndRadiatedPoints() {
        SurveyPoint first = station(100, 200, 0, 0);
        SurveyPoint second = station(0, 0, 10, 36.8699);
        SurveyPoint third = station(0, 0, 5, 180);
        SurveyPoint radiated = new SurveyPoint();
        // The radiated point's cos stays 0, so it goes 2 due east of its station.
        radiated.distance = 2;
        radiated.sinAzimuth = 1;
        second.radiated.add(radiated);

        project.computeDistances();
        project.computeCoordinatesOpen();

        // Total length is 0 + 10 + 5 = 15. The first station's distance does not count, and the
        // radiated point's is left out.
        assertEquals(15, SurveyProject.totalLength, 1e-9);
        assertEquals(0, first.dx, 0);
        assertEquals(100, first.x, 0);
        // From (100, 200), the second station is at (106, 208) and the third at (106, 203). The
        // radiated point is measured from the second station, at (108, 208).
        assertEquals(106, second.x, 1e-3);
        assertEquals(208, second.y, 1e-3);
        assertEquals(106, third.x, 1e-3);
        assertEquals(203, third.y, 1e-3);
        assertEquals(108, radiated.x, 1e-3);
        assertEquals(208, radiated.y, 1e-3);
    }

    @Test
    public void closedTraverseUsesTheAdjustedOffsets() {
        station(0, 0, 0, 0);
        SurveyPoint second = station(0, 0, 0, 0);
        second.dx = 3;
        second.dy = 4;
        second.adjustedDx = 2.9;
        second.adjustedDy = 4.1;
        project.computeCoordinates();
        assertEquals(3, second.x, 1e-9);
        project.shape = "poligono";
        project.computeCoordinates();
        assertEquals(2.9, second.x, 1e-9);
        assertEquals(4.1, second.y, 1e-9);
    }

    @Test
    public void collectVisibleSkipsHiddenPointsButKeepsTheirRadiatedOnes() {
        SurveyPoint hiddenStation = station(0, 0, 0, 0);
        hiddenStation.hidden = true;
        SurveyPoint radiated = new SurveyPoint();
        radiated.name = "R-1";
        hiddenStation.radiated.add(radiated);
        SurveyPoint hiddenRadiated = new SurveyPoint();
        hiddenRadiated.hidden = true;
        hiddenStation.radiated.add(hiddenRadiated);
        station(1, 1, 0, 0).name = "E-1";

        project.collectVisible();

        assertEquals(2, SurveyProject.visiblePoints.size());
        assertEquals("R-1", SurveyProject.visiblePoints.get(0).name);
        assertEquals("E-1", SurveyProject.visiblePoints.get(1).name);
    }

    @Test
    public void resetEmptiesThePointsAndClosesTheShape() {
        station(0, 0, 0, 0);
        SurveyProject.totalLength = 5;
        project.reset();
        assertTrue(SurveyProject.points.isEmpty());
        assertEquals(0, SurveyProject.totalLength, 0);
        assertEquals("poligono", project.shape);
    }

    @Test
    public void dmsAngleSplitsDegreesMinutesAndSeconds() {
        DmsAngle angle = new DmsAngle();
        angle.setDecimalDegrees(36.87);
        assertEquals(36, angle.degrees, 0);
        assertEquals(52, angle.minutes, 0);
        assertEquals(12, angle.seconds, 1e-6);
        // -30 wraps into 0..360 and becomes 330 degrees with no minutes or seconds.
        angle.setDecimalDegrees(-30);
        assertEquals(330, angle.degrees, 0);
        assertEquals(0, angle.minutes, 0);
        assertEquals(0, angle.seconds, 1e-6);
        angle.setDecimalDegrees(143.13);
        assertEquals(143, angle.degrees, 0);
        assertEquals(7, angle.minutes, 0);
        assertEquals(48, angle.seconds, 1e-6);
        // 300.5 gives 300° 30', and absDegrees is 360 - 300.5 = 59.5.
        angle.setDecimalDegrees(300.5);
        assertEquals(300, angle.degrees, 0);
        assertEquals(30, angle.minutes, 0);
        assertEquals(59.5, angle.absDegrees, 1e-9);
    }
}
