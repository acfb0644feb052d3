/*
 * Provides a vertical, non-reversed LinearLayoutManager that refuses vertical scrolling.
 */
package helpers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The quiz panel's vertical layout manager. The panel shows the sections of one quiz state at a
 * time at their full height, so the list itself never scrolls; the lists inside the sections do.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes the RecyclerView ignore vertical drags, so they reach the nested
        // lists.
        return false;
    }
}
