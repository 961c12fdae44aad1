/*
 * Starts the app from the manifest's launcher intent, as a phone would, builds the activity that
 * intent names, then builds the activity the launcher started. It prints both names and asserts
 * that the app lands on IniciarSesion. The launcher class is not hard-coded: it comes from the
 * package manager.
 */
package com.melbenix.gps_topography;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as a phone does: the manifest's launcher, then the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheSignInScreen() throws Exception {
        // The screens play sounds, and Robolectric's MediaPlayer needs media info for any data
        // source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Context context = RuntimeEnvironment.getApplication();
        // Built from the manifest's MAIN/LAUNCHER entry, so changing which activity launches
        // changes what this test starts.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Robolectric records the started intent instead of running it, so the test builds that
        // activity itself on the next line.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        Activity landed = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ", landed on " + landed.getClass().getSimpleName());
        assertEquals(IniciarSesion.class, landed.getClass());
    }
}
