/*
 * Wraps the MobileCore ad library for one activity. Init stores the activity and posts library
 * setup to its UI thread, and showInterstitial, isAvailable and cacheInterstitial each post their
 * work to that same thread. A single closeAdListener, set through setListener, is called when an
 * ad unit reports dismissal or when an interstitial's callback confirms. Init must run before the
 * other methods, because they dereference the stored activity.
 */
package com.solvibex.admediator;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class ACMobilecore {

    private Activity activity;
    /**
     * Kept in a field so the runnable posted by Init can read the key after Init has returned.
     */
    private String dev_Hash = "";

    public interface closeAdListener
    {
        public void onAdClose();
    }

    /**
     * Written on the UI thread by isAvailable's runnable and read by the calling thread after wait
     * returns; because both sides lock readyQuery, the write is visible to the caller.
     */
    private boolean isAvailable = false;

    /**
     * Read only when an event arrives, so setting it later still affects later closes; while it is
     * null, closes are ignored.
     */
    closeAdListener listener;

    public void setListener(closeAdListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns as soon as the setup is posted, so the library may not be initialised yet when the
     * caller continues.
     */
    public void Init(String devHash, Activity p_activity)
    {
        this.activity = p_activity;
        dev_Hash = devHash;

        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                try
                {
                    AdUnitEventListener statusListener = new AdUnitEventListener() {
                        @Override
                        public void onAdUnitEvent(MobileCore.AD_UNITS adUnitType, AdUnitEventListener.EVENT_TYPE eventType)
                        {
                            // The three checks are independent; only the dismissal event reaches
                            // the listener, while the not-ready and ready events are only logged.
                            if (eventType == AdUnitEventListener.EVENT_TYPE.AD_UNIT_NOT_READY)
                            {
                                Log.d("Test List: ", "Mobilecore Ad Load Failed");
                            }

                            if (eventType == AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY)
                            {
                                Log.d("Test List: ", "Mobilecore Ad Cached");
                            }

                            if (eventType == AdUnitEventListener.EVENT_TYPE.AD_UNIT_DISMISSED)
                            {
                                if(listener != null)
                                    listener.onAdClose();
                            }
                        }
                    };
                    MobileCore.init(activity, dev_Hash, MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
                    MobileCore.setAdUnitEventListener(statusListener);
                    MobileCore.refreshOffers();
                }
                catch (Exception e)
                {
                    Log.d("Test List: ", "Exception MobileCore Init: " + e.getMessage());
                }
                catch (Error e)
                {}
            }
        });
    }

    public void showInterstitial()
    {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                CallbackResponse callbackResponse = new CallbackResponse() {
                    @Override
                    public void onConfirmation(CallbackResponse.TYPE responseType) {
                        // onAdClose runs for every confirmation, because responseType is never
                        // checked.
                        if(listener != null)
                            listener.onAdClose();
                    }
                };

                // Offers are refreshed right after showing, so another interstitial can load for
                // the next call.
                MobileCore.showInterstitial(activity, callbackResponse);
                MobileCore.refreshOffers();
                Log.d("Test List: ", "MC showOfferWall");
            }
        });
    }

    public boolean isAvailable()
    {
        isAvailable = false;

        // Query readiness on the UI thread and block until it has answered
        Runnable readyQuery = new Runnable() {
            public void run() {
                // Inside the runnable this is readyQuery itself, the object the caller waits on.
                synchronized(this) {
                    isAvailable = MobileCore.isInterstitialReady();
                    notify();
                }
            }
        };

        // The caller holds readyQuery's lock while posting, so the runnable cannot notify before
        // wait has released it. Called on the UI thread, runOnUiThread runs readyQuery at once,
        // notify comes first and wait never returns, so call this only from another thread.
        synchronized (readyQuery) {
            try {
                activity.runOnUiThread(readyQuery);

                readyQuery.wait();
            }
            catch (Exception e)
            {
                Log.d("Test List: ", "Exception MobileCore isAvailable: "+ e.getMessage());
            }
        }
        return isAvailable;
    }

    /**
     * Only requests new offers; whether one is ready can then be checked with isAvailable from a
     * thread other than the UI thread.
     */
    public void cacheInterstitial()
    {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                MobileCore.refreshOffers();
            }
        });
    }
}
