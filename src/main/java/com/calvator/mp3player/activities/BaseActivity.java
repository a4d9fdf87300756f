/*
 * Gives every screen that extends it an options menu inflated from menu_main, and starts
 * musicallySearchActivity when action_search is picked.
 */
package com.calvator.mp3player.activities;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.calvator.mp3player.R;

/**
 * Puts the action_search item in every screen's options menu; it opens the search screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, musicallySearchActivity.class));
            return true;
        }
        // Items other than action_search go on to AppCompatActivity, so its own handling of them
        // still runs.
        return super.onOptionsItemSelected(menuItem);
    }
}
