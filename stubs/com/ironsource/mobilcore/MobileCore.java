// Stand-in for the ad SDK (an ad service, not rebuilt): no screen and no network. An interstitial
// loads when a non-empty dev hash was given to init, and a shown one closes at once.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
    public enum LOG_TYPE { DEBUG }

    public enum AD_UNITS { ALL_UNITS }

    private static String devHash;
    private static AdUnitEventListener listener;
    private static boolean interstitialReady;

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS adUnits) {
        MobileCore.devHash = devHash;
        interstitialReady = false;
    }

    public static void setAdUnitEventListener(AdUnitEventListener listener) {
        MobileCore.listener = listener;
    }

    public static void refreshOffers() {
        interstitialReady = devHash != null && !devHash.isEmpty();
        report(interstitialReady ? AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY
                : AdUnitEventListener.EVENT_TYPE.AD_UNIT_NOT_READY);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(Activity activity, CallbackResponse callback) {
        boolean shown = interstitialReady;
        interstitialReady = false;
        if (shown) {
            report(AdUnitEventListener.EVENT_TYPE.AD_UNIT_DISMISSED);
        }
        callback.onConfirmation(shown ? CallbackResponse.TYPE.INTERSTITIAL_CLOSED
                : CallbackResponse.TYPE.INTERSTITIAL_NOT_READY);
    }

    private static void report(AdUnitEventListener.EVENT_TYPE eventType) {
        if (listener != null) {
            listener.onAdUnitEvent(AD_UNITS.ALL_UNITS, eventType);
        }
    }
}
