package app.listeners;

import java.util.Vector;

/**
 * The GPS survey of Ingreso. Its points are SurveyProject.points; these statics hold the closure
 * figures of the last RUN and the names of the files it exported.
 */
public class Survey extends SurveyProject {

    public static double totalNorth, totalSouth, totalEast, totalWest;
    public static double perimeterSum;
    public static double northingError, eastingError, linearError, relativeError;
    public static double northCorrectionFactor, eastCorrectionFactor;
    public static Vector northCorrections = new Vector();
    public static Vector southCorrections = new Vector();
    public static Vector eastCorrections = new Vector();
    public static Vector westCorrections = new Vector();
    public static double areaSumYX, areaSumXY;

    public static String projectsDir = "";
    public static String projectDir = "";
    public static String surveyName = "";
    public static String surveyLabel = "";
    public static String gpsFileName = "";
    public static String gpsFilePath = "";
    public static String dxfFileName = "";
    public static String dxfFilePath = "";
    public static String pdfFilePath = "";

    // "Yes" when the closure error is accepted
    public String closureOk = "No";
}
