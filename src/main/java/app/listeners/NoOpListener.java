/*
 * Supplies a single listener that takes the initialization result and ignores it.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpListener implements OnInitializationCompleteListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final NoOpListener instance = new NoOpListener();

    @Override
    public final void onInitializationComplete(InitializationStatus response) {
        // No hace nada con la respuesta
    }
}
