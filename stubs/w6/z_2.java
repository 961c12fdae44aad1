// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (shrunk name w6.z_2): session id and report file.
package w6;

import java.io.File;

public class z_2 {
    private final String sessionId;
    private final File reportFile;

    public z_2(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    /** getReportFile */
    public File b() {
        return reportFile;
    }

    /** getSessionId */
    public String c() {
        return sessionId;
    }
}
