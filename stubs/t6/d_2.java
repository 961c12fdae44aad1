// Stand-in for Firebase Crashlytics' Logger (shrunk name t6.d_2): writes to the Android log under "FirebaseCrashlytics".
package t6;

import android.util.Log;

public class d_2 {
    public static final d_2 a = new d_2("FirebaseCrashlytics");

    private final String tag;

    public d_2(String tag) {
        this.tag = tag;
    }

    /** debug */
    public void b(String message) {
        Log.d(tag, message);
    }

    /** error */
    public void e(String message) {
        Log.e(tag, message);
    }
}
