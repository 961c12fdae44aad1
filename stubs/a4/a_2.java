// Stand-in for Google datatransport's Logging helper (shrunk name a4.a_2): writes to the Android log.
package a4;

import android.util.Log;

public class a_2 {
    /** debug with a format */
    public static void a(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    /** error */
    public static void c(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    /** info */
    public static void g(String tag, String message) {
        Log.i(tag, message);
    }
}
