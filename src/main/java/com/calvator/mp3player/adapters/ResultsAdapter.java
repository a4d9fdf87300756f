/*
 * Renders one flat mixed list in which each element's runtime type picks both the row layout and
 * what goes on each line, so the caller builds headings and results into a single List<Object> in
 * display order. getItemViewType splits Strings from everything else, onCreateViewHolder inflates
 * the platform's one-line or two-line row for that split, and onBindViewHolder fills text1 and,
 * for results, text2.
 */
package com.calvator.mp3player.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvator.mp3player.R;
import com.calvator.mp3player.models.Album;
import com.calvator.mp3player.models.Artist;
import com.calvator.mp3player.models.Song;

import java.util.Collections;
import java.util.List;

/**
 * Shows search results: each String as a heading row, each song, album or artist as a two-line row.
 */
public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADING = 0;
    private static final int RESULT = 1;
    private final Context context;
    /**
     * Starts empty rather than null, so getItemCount gives 0 before the first search.
     */
    private List<Object> searchResults = Collections.emptyList();

    public ResultsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller notifies the change.
     */
    public void updateSearchResults(List<Object> searchResults) {
        // The list is kept by reference, so changes the caller makes to it show once the caller
        // notifies the adapter.
        this.searchResults = searchResults;
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A String is a heading; every other element gets the two-line layout that the Song, Album
        // and Artist branches fill.
        return searchResults.get(position) instanceof String ? HEADING : RESULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(viewType == HEADING
                ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; text views
        // are looked up again on each bind instead of cached.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = searchResults.get(position);
        TextView name = holder.itemView.findViewById(android.R.id.text1);
        // In a heading row there is no text2, so line2 is null there and only the result branches
        // touch it.
        TextView line2 = holder.itemView.findViewById(android.R.id.text2);
        if (item instanceof Song) {
            name.setText(((Song) item).title);
            line2.setText(((Song) item).artist);
        } else if (item instanceof Album) {
            name.setText(((Album) item).title);
            line2.setText(((Album) item).artist);
        } else if (item instanceof Artist) {
            name.setText(((Artist) item).name);
            int tracks = ((Artist) item).numberOfTracks;
            // tracks is passed twice, once to pick the plural form and once as the format
            // argument, so 1 gives "1 song" and 2 gives "2 songs" as the tests expect.
            line2.setText(context.getResources().getQuantityString(R.plurals.number_of_songs, tracks, tracks));
        } else {
            // Any element that is not one of the three models is taken as a heading.
            name.setText((String) item);
        }
    }
}
