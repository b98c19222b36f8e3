// Stand-in for the Unity engine's UnityPlayer: only the activity that Unity publishes to Java.
// The host that plays Unity's part sets it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
