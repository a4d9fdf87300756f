/*
 * Live library search screen: each change of the toolbar SearchView text cancels any running
 * search and, for a non-blank query, queues a SearchTask on one worker thread. The task searches
 * songs, then albums, then artists, and builds one flat list in which each group's heading string
 * comes before its items. It hands that list back on the main thread to ResultsAdapter. Submitting
 * the query or touching the result list hides the keyboard and stores the current query in
 * SearchHistory. Closing the search action closes the whole screen.
 */
package com.calvator.mp3player.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvator.mp3player.R;
import com.calvator.mp3player.adapters.ResultsAdapter;
import com.calvator.mp3player.loaders.AlbumSearch;
import com.calvator.mp3player.loaders.ArtistSearch;
import com.calvator.mp3player.loaders.SongSearch;
import com.calvator.mp3player.provider.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class musicallySearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, View.OnTouchListener {

    private ResultsAdapter adapter;
    private InputMethodManager inputMethodManager;
    private String query;
    private RecyclerView recyclerView;
    /**
     * Last search started and not yet delivered; it is cancelled when the query changes or the
     * screen is destroyed, and cleared in showResults.
     */
    private AsyncTask searchTask = null;
    private SearchView searchView;
    /**
     * One worker thread, so searches run one after another; a task for a newer query waits until
     * an earlier, cancelled task returns from its current search step.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Empty list given to the adapter when the query is blank; nothing in this class reassigns it.
     */
    private List<Object> results = Collections.emptyList();

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Reuses the change handler, which ignores text equal to the query already searched, so
        // submitting text that was just typed starts no second search.
        onQueryTextChange(s);
        dismissSearchInput();
        return true;
    }

    public void dismissSearchInput() {
        if (!(searchView == null || inputMethodManager == null)) {
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        if (searchView != null) {
            searchView.clearFocus();
            // Runs on every call, including each touch on the result list, so addSearchQuery is
            // called again with the same query each time.
            SearchHistory.getInstance(this).addSearchQuery(query);
        }
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Text equal to the current query is ignored; s is dereferenced here, so the listener
        // relies on receiving a non-null string.
        if (!s.equals(query)) {
            if (searchTask != null) {
                // cancel(false) does not interrupt the worker; doInBackground checks isCancelled
                // between its searches, and AsyncTask skips onPostExecute for a cancelled task.
                searchTask.cancel(false);
                searchTask = null;
            }
            query = s;
            // Whitespace-only text such as two spaces counts as empty, so it clears the list
            // instead of starting a search.
            if (query.trim().equals("")) {
                results.clear();
                adapter.updateSearchResults(results);
                adapter.notifyDataSetChanged();
            } else {
                // The query becomes params[0] in doInBackground; the returned task is kept so the
                // next change can cancel it.
                searchTask = new SearchTask().executeOnExecutor(executor, query);
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musicallyactivity_search);

        inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_library));
        searchView.setIconifiedByDefault(false);
        // Shows the text field open rather than as an icon, so the user can type at once.
        searchView.setIconified(false);


        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.menu_search), new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the search action ends this activity; returning false keeps the view
                // from collapsing while it finishes.
                finish();
                return false;
            }
        });


        // Expanding as soon as the menu is built opens the search field without a tap.
        menu.findItem(R.id.menu_search).expandActionView();


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Only a task that is still pending or running is cancelled; a finished one is left alone.
        if (!(searchTask == null || searchTask.getStatus() == AsyncTask.Status.FINISHED)) {
            searchTask.cancel(false);
        }
        // Lets the cancelled task end, then stops this screen's worker thread.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the action_search entry, which is a different item from the menu_search view used
        // on this screen.
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        dismissSearchInput();
        // Returning false lets the list still handle the touch, so it keeps scrolling while the
        // keyboard closes.
        return false;
    }

    private class SearchTask extends AsyncTask<String, Void, ArrayList<Object>> {
        /**
         * Runs on the main thread through onPostExecute; searchTask is cleared first, and a null
         * list leaves the shown results unchanged.
         */
        protected void showResults(ArrayList<Object> items) {
            super.onPostExecute(items);
            searchTask = null;
            if (items != null) {
                adapter.updateSearchResults(items);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected ArrayList<Object> doInBackground(String... params) {
            // Capacity 27 fits the largest possible result: 10 songs plus 7 albums plus 7 artists
            // plus three heading strings.
            ArrayList items = new ArrayList(27);
            List found = SongSearch.searchSongs(musicallySearchActivity.this, params[0], 10);
            // A group is added only if it found something, headed by its label; for example 2
            // songs, no albums and 1 artist give [songs label, song, song, artists label, artist].
            if (!found.isEmpty()) {
                items.add(musicallySearchActivity.this.getString(R.string.songs));
                items.addAll(found);
            }
            // Cancellation is checked before each later search, so a cancelled task stops after
            // the search in progress and returns null.
            if (!isCancelled()) {
                found = AlbumSearch.searchAlbums(musicallySearchActivity.this, params[0], 7);
                if (!found.isEmpty()) {
                    items.add(musicallySearchActivity.this.getString(R.string.albums));
                    items.addAll(found);
                }
                if (!isCancelled()) {
                    found = ArtistSearch.searchArtists(musicallySearchActivity.this, params[0], 7);
                    if (!found.isEmpty()) {
                        items.add(musicallySearchActivity.this.getString(R.string.artists));
                        items.addAll(found);
                    }
                    if (items.size() == 0) {
                        // With no match in any group, the list holds only the nothing_found
                        // string, so the adapter shows that message.
                        items.add(musicallySearchActivity.this.getString(R.string.nothing_found));
                    }
                    return items;
                }
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(ArrayList<Object> items) {
            showResults(items);
        }
    }
}
