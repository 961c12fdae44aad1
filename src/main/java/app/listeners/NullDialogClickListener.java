package app.listeners;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public final class NullDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared instance; the listener keeps no state, so one object serves every dialog.
     */
    public static final NullDialogClickListener INSTANCE = new NullDialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing.
    }
}
