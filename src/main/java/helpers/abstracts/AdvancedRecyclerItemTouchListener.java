/*
 * Turns two of RecyclerView.OnItemTouchListener's three methods into no-ops, so a subclass only
 * has to write onInterceptTouchEvent.
 */
package helpers.abstracts;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdvancedRecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
}
