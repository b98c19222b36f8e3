// Stand-in for the ad SDK's ad unit listener: the SDK reports each change of an ad unit to it.
package com.ironsource.mobilcore;

public interface AdUnitEventListener {
    enum EVENT_TYPE { AD_UNIT_READY, AD_UNIT_NOT_READY, AD_UNIT_DISMISSED }

    void onAdUnitEvent(MobileCore.AD_UNITS adUnitType, EVENT_TYPE eventType);
}
