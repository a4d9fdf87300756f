/*
 * Walks the startup flow under Robolectric. launch starts whichever activity the manifest marks as
 * the launcher, moves the main looper on by musicallySplashActivity.splashDelayMillis and returns
 * the intent the splash screen then sent. The boolean agreed in the prefs preferences decides
 * whether that intent names the terms screen or the main screen, so the tests set it, or tick the
 * terms box, and launch again to see the switch. The other tests build the terms or main screen
 * from the intent launch returns and check its buttons, toasts and the activities it starts.
 */
package com.calvator.mp3player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;

import com.calvator.mp3player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Launch, terms, policy and the main screen, each started from the intent the previous screen sent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Robolectric gives each test a fresh application, so agreed starts unset and the first launch
     * opens the terms screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity as the manifest names it and returns the screen it opens. */
    private Intent launch() throws Exception {
        // Going through the package manager also tests the manifest's launcher entry, not only the
        // splash class.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the manifest names a class that is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Moving the clock on by exactly the splash delay runs the pending navigation, after which
        // the splash screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(musicallySplashActivity.splashDelayMillis));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launchOpensTermsUntilAgreedThenMainScreen() throws Exception {
        assertEquals(musicallyTermsAndConditionsActivity.class.getName(), launch().getComponent().getClassName());
        // commit writes the flag before returning, ahead of the second launch.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
        assertEquals(musicallyMainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashDelayOpensNothing() {
        ActivityController<musicallySplashActivity> controller =
                Robolectric.buildActivity(musicallySplashActivity.class).setup();
        musicallySplashActivity splash = controller.get();
        // Back is pressed before the delay has run out, and the activity is then taken through to
        // destroyed.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        // No activity is started even after the full delay has passed, so pressing back must
        // cancel the pending navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(musicallySplashActivity.splashDelayMillis));
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }

    @Test
    public void termsStartWorksOnlyWithTheBoxTicked() throws Exception {
        musicallyTermsAndConditionsActivity terms = Robolectric.buildActivity(
                musicallyTermsAndConditionsActivity.class, launch()).setup().get();
        CheckBox checkBox = terms.findViewById(R.id.checkbox);
        Button start = terms.findViewById(R.id.btn_start);
        // Start is enabled from the outset but drawn as unselected, and clicking it while the box
        // is unticked only shows a toast.
        assertTrue(start.isEnabled());
        assertEquals(R.drawable.btn_unselected, shadowOf(start.getBackground()).getCreatedFromResId());

        start.performClick();
        assertEquals("Please check the box first", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(terms).getNextStartedActivity() == null);

        // Ticking the box switches Start to the selected background.
        checkBox.performClick();
        assertTrue(start.isEnabled());
        assertEquals(R.drawable.btn_selected, shadowOf(start.getBackground()).getCreatedFromResId());
        // Unticking disables Start, which was enabled before the first tick, restores the
        // unselected background and shows a reminder toast.
        checkBox.performClick();
        assertFalse(start.isEnabled());
        assertEquals(R.drawable.btn_unselected, shadowOf(start.getBackground()).getCreatedFromResId());
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());

        // Ticking again and clicking Start finishes the terms screen, opens the main screen and
        // saves agreed as true, so the next launch skips the terms.
        checkBox.performClick();
        start.performClick();
        assertTrue(terms.isFinishing());
        assertEquals(musicallyMainActivity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("agreed", false));
        assertEquals(musicallyMainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void policyViewOpensThePolicyAddress() throws Exception {
        Activity terms = Robolectric.buildActivity(musicallyTermsAndConditionsActivity.class, launch()).setup().get();
        // The policy view sends an ACTION_VIEW intent with the policy address as its data.
        terms.findViewById(R.id.policy).performClick();
        Intent browser = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://policy.example/", browser.getDataString());
    }

    @Test
    public void mainScreenSearchActionOpensSearch() throws Exception {
        // The flag is set first, so launch returns the main screen's intent.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
        Activity main = Robolectric.buildActivity(musicallyMainActivity.class, launch()).setup().get();
        // Idling lets the toolbar menu be built before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        // Picking the item goes through BaseActivity.onOptionsItemSelected, which starts the
        // search screen.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(musicallySearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
