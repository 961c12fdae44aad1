// Stand-in for Firebase App Invite's AppInviteInvitation (shrunk name k3.a_2) and its IntentBuilder (a_3): builds an
// Intent carrying title, message, image and call-to-action as extras (the caller puts the deep link itself).
package k3;

import android.content.Intent;
import android.net.Uri;

public class a_2 {
    public static final String PREFIX = "com.google.android.gms.appinvite.";

    public static class a_3 {
        public final Intent a = new Intent(PREFIX + "ACTION_APP_INVITE");

        public a_3(CharSequence title) {
            a.putExtra(PREFIX + "TITLE", title);
        }

        /** setMessage */
        public a_3 d(CharSequence message) {
            a.putExtra(PREFIX + "MESSAGE", message);
            return this;
        }

        /** setCustomImage */
        public a_3 c(Uri image) {
            a.putExtra(PREFIX + "CUSTOM_IMAGE", image);
            return this;
        }

        /** setCallToActionText */
        public a_3 b(CharSequence callToAction) {
            a.putExtra(PREFIX + "CALL_TO_ACTION_TEXT", callToAction);
            return this;
        }

        /** build */
        public Intent a() {
            return new Intent(a);
        }
    }
}
