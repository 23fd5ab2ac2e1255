package com.alrolio.sahilguvenlikmobil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app as Android would: the launcher activity from the manifest, then each screen its buttons start. */
final class AppRun {
    private AppRun() {
    }

    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Clicks a button and starts the screen that it asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int buttonId) throws Exception {
        from.findViewById(buttonId).performClick();
        return (T) start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void goOffline(Activity screen) {
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Lets the main thread run until another toast shows (an upload's answer arrives there). */
    static void awaitToast() throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() == shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
