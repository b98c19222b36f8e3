package com.galrafen.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galrafen.ratedlg.RateFragment;
import com.solvibex.admediator.ACMobilecore;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part and no more: an activity as Unity's player activity, and a game script that
 * shows the rate dialog and drives the ad mediator from its own thread. Run it with
 * mvn -B test -Dtest=UnityHostExample [-DdevHash=...]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;

        RateFragment rate = new RateFragment();
        rate.show(activity.getFragmentManager(), RateFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Rate dialog shows: " + rate.getDialog().isShowing());

        ACMobilecore ads = new ACMobilecore();
        Thread script = new Thread(() -> {
            ads.setListener(() -> System.out.println("Ad closed"));
            ads.Init(System.getProperty("devHash", "example-dev-hash"), UnityPlayer.currentActivity);
            ads.cacheInterstitial();
            System.out.println("Interstitial available: " + ads.isAvailable());
            ads.showInterstitial();
        });
        script.start();
        while (script.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            script.join(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
