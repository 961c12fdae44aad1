// Stand-in for Firebase App Invite's AppInviteInvitation and its IntentBuilder: builds an Intent carrying title,
// message, image and call-to-action as extras (the caller puts the deep link itself).
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public class AppInviteInvitation {
    public static final String PREFIX = "com.google.android.gms.appinvite.";

    public static class IntentBuilder {
        public final Intent intent = new Intent(PREFIX + "ACTION_APP_INVITE");

        public IntentBuilder(CharSequence title) {
            intent.putExtra(PREFIX + "TITLE", title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra(PREFIX + "MESSAGE", message);
            return this;
        }

        public IntentBuilder setCustomImage(Uri image) {
            intent.putExtra(PREFIX + "CUSTOM_IMAGE", image);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToAction) {
            intent.putExtra(PREFIX + "CALL_TO_ACTION_TEXT", callToAction);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
