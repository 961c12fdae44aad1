// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (shrunk name u6.a_2).
package u6;

import android.os.Bundle;

public interface a_2 {
    void c(String name, Bundle params);
}
