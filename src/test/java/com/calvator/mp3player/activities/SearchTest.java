/*
 * Drives the search screen end to end under Robolectric. openSearch fills a MediaStoreProvider
 * with fourteen songs, opens the main screen, triggers its search action, starts the search
 * activity from the intent that action sent, and keeps its search item, SearchView and result
 * list. AsyncTask work goes to a paused executor, so a search runs only when type calls runAll,
 * and the main looper is idled after that so results reach the adapter before the rows are read.
 * The tests check the rows, the stored history and how the screen closes.
 */
package com.calvator.mp3player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calvator.mp3player.R;
import com.calvator.mp3player.stubs.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search screen as the main screen's search action opens it, over songs put in the media library. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Holds queued AsyncTask jobs until runAll, so the test decides when each search runs.
     */
    private final PausedExecutorService searchExecutor = new PausedExecutorService();
    private musicallySearchActivity search;
    private MenuItem searchItem;
    private SearchView searchView;
    private RecyclerView list;

    @Before
    public void openSearch() {
        // create("media") registers the provider under the media authority, so resolver queries on
        // MediaStore addresses reach it.
        MediaStoreProvider media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        // Twelve Blue songs, each with its own album and artist, exceed every per-section limit;
        // the row counts asserted later depend on this.
        for (int i = 1; i <= 12; i++) {
            addSong(media, "Blue song " + i, "Blue album " + i, "Blue artist " + i);
        }
        // The two songs share one album and one artist, so the albums view gives one row and the
        // artists view counts 2 tracks.
        addSong(media, "Yellow", "Parachutes", "Coldplay");
        addSong(media, "Trouble", "Parachutes", "Coldplay");
        // This has to come before any activity is built, so that every search lands on the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(searchExecutor);

        musicallyMainActivity main = Robolectric.buildActivity(musicallyMainActivity.class).setup().get();
        // Idling lets posted work, such as building the toolbar menu, finish before the menu is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // This is the intent BaseActivity sent for action_search, so the search screen starts the
        // same way it does in the app.
        Intent intent = shadowOf(main).getNextStartedActivity();
        search = Robolectric.buildActivity(musicallySearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        searchItem = ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        list = search.findViewById(R.id.recyclerview);
    }

    private static void addSong(MediaStoreProvider media, String title, String album, String artist) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Types the text, lets the search finish and returns the rows shown, each as its lines joined by " / ". */
    private List<String> type(String text, boolean submit) {
        // With submit false only the text changes; with true it is also submitted, which the
        // history test relies on.
        searchView.setQuery(text, submit);
        // Runs the queued search on this thread; the idle that follows delivers its results to the
        // main thread.
        searchExecutor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound straight through the adapter, so every row counts,
            // including any that would be off screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView line2 = holder.itemView.findViewById(android.R.id.text2);
            rows.add(((TextView) holder.itemView.findViewById(android.R.id.text1)).getText()
                    + (line2 == null ? "" : " / " + line2.getText()));
        }
        return rows;
    }

    @Test
    public void typingListsMatchesUnderHeadingsWithinTheLimits() {
        assertTrue(searchItem.isActionViewExpanded());
        List<String> rows = type("blue", false);
        // Three headings plus 10 songs, 7 albums and 7 artists: nothing from the two-song artist
        // matches "blue", so each section is cut at the limit the screen uses.
        assertEquals(3 + 10 + 7 + 7, rows.size());
        assertEquals("Songs", rows.get(0));
        // Titles sort as text, so the ten songs shown are 1, 10, 11, 12, then 2 to 7.
        assertEquals("Blue song 1 / Blue artist 1", rows.get(1));
        // Index 11 is 1 heading plus 10 songs; index 19 is 11 plus the heading and 7 albums.
        assertEquals("Albums", rows.get(11));
        assertEquals("Artists", rows.get(19));
        // Each Blue artist has one track, so the singular form is used.
        assertEquals("Blue artist 1 / 1 song", rows.get(20));

        // Only sections with matches get a heading: "chute" matches one album name and no title or
        // artist, and the two songs on that album make a single album row.
        assertEquals(Arrays.asList("Albums", "Parachutes / Coldplay"), type("chute", false));
        assertEquals(Arrays.asList("Artists", "Coldplay / 2 songs"), type("coldplay", false));
    }

    @Test
    public void queryWithoutMatchShowsNothingFoundAndBlankTextClears() {
        // With no match in any section the list holds a single "Nothing found" row and no
        // headings.
        assertEquals(Arrays.asList("Nothing found"), type("zzz", false));
        type("blue", false);
        // Blank text after a real search empties the list rather than showing "Nothing found".
        assertEquals(Arrays.asList(), type("  ", false));
    }

    @Test
    public void touchingTheListOrSubmittingStoresTheQuery() {
        // One ACTION_DOWN event at (1, 1) is used for both touches.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // Nothing has been typed yet, so this touch stores no row; addSearchQuery drops blank
        // queries.
        list.dispatchTouchEvent(touch);
        type("blue", false);
        // A touch after typing stores the current text "blue".
        list.dispatchTouchEvent(touch);
        // Submitting stores "yellow"; since "blue" is stored only once, typing alone stores
        // nothing.
        type("yellow", true);
        // The history is read straight from the database file at the app's database path, opened
        // read-only.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(search.getDatabasePath("search_history.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT query FROM search_history ORDER BY _id", null);
        List<String> stored = new ArrayList<>();
        while (cursor.moveToNext()) {
            stored.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        assertEquals(Arrays.asList("blue", "yellow"), stored);
    }

    @Test
    public void upButtonClosesTheScreen() {
        // android.R.id.home is the id of the toolbar's up button.
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
    }

    @Test
    public void collapsingTheSearchFieldClosesTheScreen() {
        // Collapsing the search field's action view alone has to finish the screen.
        searchItem.collapseActionView();
        assertTrue(search.isFinishing());
    }
}
