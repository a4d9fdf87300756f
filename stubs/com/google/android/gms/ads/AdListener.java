/*
 * Stand-in for the ad SDK's AdListener, with only the member this app overrides. No ad ever loads,
 * so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
