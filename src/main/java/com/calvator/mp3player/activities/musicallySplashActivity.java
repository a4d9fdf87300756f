/*
 * Splash screen that starts loading an interstitial ad, waits splashDelayMillis, then routes the
 * user onward. The destination is the terms screen if the "agreed" flag in the "prefs" preferences
 * is unset, and the main screen otherwise. If the ad has loaded by then, it is shown first and the
 * next screen opens when it is closed; if not, the next screen opens at once.
 * musicallyTermsAndConditionsActivity writes the agreement flag, so once the terms are accepted,
 * later launches skip that screen.
 */
package com.calvator.mp3player.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calvator.mp3player.R;

public class musicallySplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before routing; 3000 gives a three-second splash.
     */
    public static int splashDelayMillis = 3000;
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();

    public void loadAd() {
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // The request is sent right away, so the ad has the whole splash delay to load.
        loadAdRequest();
    }

    /**
     * Kept apart from loadAd so that a closed ad can request its next one without creating a new
     * InterstitialAd.
     */
    protected void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musicallyactivity_splash);

        loadAd();



        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over

                SharedPreferences settings = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                // Defaults to false, so a first launch, or a launch after the app data is cleared,
                // goes to the terms screen.
                Boolean agreed = settings.getBoolean("agreed", false);


                if(!agreed){
                    // An ad that is still loading when the delay ends is skipped rather than
                    // waited for.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(musicallySplashActivity.this, musicallyTermsAndConditionsActivity.class);
                        startActivity(i);
                        finish();
                    }


                    // On close, a fresh ad request is sent and the same destination as the no-ad
                    // branch opens, so both paths end this activity.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Load the next ad.
                            loadAdRequest();

                            // Proceed to the next screen.
                            Intent i = new Intent(musicallySplashActivity.this, musicallyTermsAndConditionsActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });

                }
                else {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(musicallySplashActivity.this, musicallyMainActivity.class);
                        startActivity(i);
                        finish();
                    }

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Load the next ad.
                            loadAdRequest();

                            // Proceed to the next screen.
                            Intent i = new Intent(musicallySplashActivity.this, musicallyMainActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });

                }

            }
        }, splashDelayMillis);

    }

    @Override
    protected void onDestroy() {
        // Leaving during the delay drops the pending runnable, so no screen or ad opens afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
