// Stand-in for the ad SDK's callback: told how a request to show an interstitial ended.
package com.ironsource.mobilcore;

public interface CallbackResponse {
    enum TYPE { INTERSTITIAL_CLOSED, INTERSTITIAL_NOT_READY }

    void onConfirmation(TYPE responseType);
}
