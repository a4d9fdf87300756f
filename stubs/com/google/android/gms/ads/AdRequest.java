/*
 * Stand-in for the ad SDK's AdRequest and its Builder, with only the members this app calls. No ad
 * network is reachable, so a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
