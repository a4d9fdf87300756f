/*
 * Terms screen shown until the user agrees: the start button is enabled only while the checkbox is
 * ticked, and pressing it records agreement and moves on to the main screen. Agreement is stored
 * as the "agreed" boolean in the "prefs" preferences, which the splash screen reads to decide
 * whether to show this screen. As on the splash screen, an interstitial ad loaded in onCreate is
 * shown before leaving if it is ready, and the main screen opens when the ad is closed.
 */
package com.calvator.mp3player.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calvator.mp3player.R;

public class musicallyTermsAndConditionsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener{

    CheckBox termsCheckBox;
    Button startButton;
    /**
     * Set once the start button has been accepted, so later clicks do not repeat the ad, the
     * navigation or the save.
     */
    Boolean accepted = false;
    private InterstitialAd interstitialAd;

    private void saveAgreement()
    {
        SharedPreferences preferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("agreed", true);
        // apply() saves in the background without blocking the click handler that calls it.
        editor.apply();
    }

    public void loadAd() {
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        loadAdRequest();
    }

    protected void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The background drawable follows the enabled state, so the button looks inactive whenever
        // it cannot be pressed.
        if (isChecked)
        {
            startButton.setEnabled(true);
            startButton.setBackgroundResource(R.drawable.btn_selected);
        } else {
            startButton.setEnabled(false);
            startButton.setBackgroundResource(R.drawable.btn_unselected);
            Toast.makeText(this, "Please accept the terms and conditions", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.term_and_conditions);

        loadAd();

        termsCheckBox = findViewById(R.id.checkbox);
        startButton = findViewById(R.id.btn_start);

        termsCheckBox.setOnCheckedChangeListener(this);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes ahead only on the first click with the box ticked; any other click,
                // including a repeat after acceptance, shows the reminder toast.
                if(termsCheckBox.isChecked() && !accepted) {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(musicallyTermsAndConditionsActivity.this, musicallyMainActivity.class);
                        startActivity(i);
                        finish();
                    }

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Load the next ad.
                            loadAdRequest();

                            // Proceed to the next screen.
                            Intent i = new Intent(musicallyTermsAndConditionsActivity.this, musicallyMainActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });

                    // Runs after show() or startActivity in either branch, so agreement is saved
                    // whichever path ran; finish() does not stop this handler from completing.
                    accepted = true;
                    saveAgreement();


                }else{
                    Toast.makeText(musicallyTermsAndConditionsActivity.this, "Please check the box first", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void policyClicked(View v) {
        // Opens the policy page in whichever app handles ACTION_VIEW for this web address.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/"));
        startActivity(browserIntent);
    }
}
