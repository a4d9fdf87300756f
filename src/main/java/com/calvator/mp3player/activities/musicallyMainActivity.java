/*
 * Main screen: lays out musicallyactivity_main and makes its toolbar the action bar, so
 * BaseActivity's search item shows in that toolbar.
 */
package com.calvator.mp3player.activities;

import android.os.Bundle;

import com.calvator.mp3player.R;

public class musicallyMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musicallyactivity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
    }
}
