/*
 * Exercises the ad mediator against a MobileCore whose interstitial loads for a non-empty dev hash
 * and closes as soon as it is shown. Results are read from log messages under the tag "Test List:
 * " and from the count of close callbacks.
 */
package com.solvibex.admediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.mobilcore.MobileCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class ACMobilecoreTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ACMobilecore mediator = new ACMobilecore();
    /**
     * Counts calls to the listener set in listen; each test starts at zero on a fresh instance.
     */
    private int closes;

    @Before
    public void listen() {
        mediator.setListener(() -> closes++);
    }

    private boolean logged(String message) {
        // Messages accumulate over a test, so an earlier call's message also matches unless the
        // log is cleared first.
        return ShadowLog.getLogsForTag("Test List: ").stream().anyMatch(log -> log.msg.equals(message));
    }

    /** Calls isAvailable from a script's thread while the UI thread runs, as the game does. */
    private boolean isAvailableFromScript() throws Exception {
        FutureTask<Boolean> call = new FutureTask<>(mediator::isAvailable);
        Thread script = new Thread(call);
        script.start();
        // The main looper is idled while the script thread lives, so any work it waits for on the
        // main thread still runs; join(10) bounds each wait.
        while (script.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            script.join(10);
        }
        return call.get();
    }

    @Test
    public void initLogsWhetherAnAdLoaded() {
        mediator.Init("dev-hash", activity);
        assertTrue(logged("Mobilecore Ad Cached"));
        mediator.Init("", activity);
        assertTrue(logged("Mobilecore Ad Load Failed"));
    }

    @Test
    public void isAvailableWaitsForTheUiThreadsAnswer() throws Exception {
        mediator.Init("dev-hash", activity);
        assertTrue(isAvailableFromScript());
        mediator.Init("", activity);
        assertFalse(isAvailableFromScript());
    }

    @Test
    public void showInterstitialReportsCloseAndLoadsTheNext() {
        mediator.Init("dev-hash", activity);
        mediator.showInterstitial();
        // the dismissed ad and the show's callback each report a close
        assertEquals(2, closes);
        // MobileCore clears readiness when it shows an ad and only refreshOffers sets it again, so
        // true means a new ad was requested after the close.
        assertTrue(MobileCore.isInterstitialReady());
    }

    @Test
    public void cacheInterstitialLoadsOne() {
        mediator.Init("dev-hash", activity);
        // Drops Init's own message so the assertion sees cacheInterstitial's.
        ShadowLog.clear();
        mediator.cacheInterstitial();
        assertTrue(logged("Mobilecore Ad Cached"));
    }
}
