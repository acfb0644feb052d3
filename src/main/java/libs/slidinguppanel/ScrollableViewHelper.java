/*
 * Measures how far a ScrollView, ListView or RecyclerView is scrolled, in pixels. The one method
 * branches on the view's runtime type: when sliding up it returns the distance from the top, and
 * otherwise the distance left below the visible area. A null view, an unsupported type, a list
 * with no children or one with no adapter gives 0.
 */
package libs.slidinguppanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        }

        if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                ScrollView castScrollView = (ScrollView) scrollableView;
                View scrollViewChild = castScrollView.getChildAt(0);
                // Content left below the viewport: child bottom 2000, height 800 and scrollY 500
                // give 2000 - 1300 = 700.
                return (scrollViewChild.getBottom() - (castScrollView.getHeight() +
                        castScrollView.getScrollY()));
            }
        } else if (scrollableView instanceof ListView && ((ListView) scrollableView).getChildCount() > 0) {
            // The childCount > 0 test above guarantees that getChildAt finds a row here.
            ListView castListView = (ListView) scrollableView;

            if (castListView.getAdapter() == null) {
                return 0;
            }

            if (isSlidingUp) {
                final View firstChild = castListView.getChildAt(0);
                // Every row is taken to have the first child's height: position 3, height 100 and
                // top -40 give 300 + 40 = 340.
                return castListView.getFirstVisiblePosition() * firstChild.getHeight() - firstChild.getTop();
            } else {
                final View lastChild = castListView.getChildAt(castListView.getChildCount() - 1);

                // Unseen rows after the last visible one, times its height, plus how far that row
                // reaches past the list's bottom.
                return (castListView.getAdapter().getCount() - castListView.getLastVisiblePosition() - 1) *
                        lastChild.getHeight() + lastChild.getBottom() - castListView.getBottom();
            }
        } else if (scrollableView instanceof RecyclerView && ((RecyclerView) scrollableView).getChildCount() > 0) {
            RecyclerView castRecyclerView = (RecyclerView) scrollableView;

            RecyclerView.LayoutManager castLayoutManager = (castRecyclerView.getLayoutManager());

            if (castRecyclerView.getAdapter() == null) {
                return 0;
            }

            if (isSlidingUp) {
                final View firstChild = castRecyclerView.getChildAt(0);
                return castRecyclerView.getChildLayoutPosition(firstChild) * castLayoutManager.getDecoratedMeasuredHeight(firstChild) -
                        castLayoutManager.getDecoratedTop(firstChild);
            } else {
                final View lastChild = castRecyclerView.getChildAt(castRecyclerView.getChildCount() -1);

                // Uses decorated sizes, so item decorations count toward height, as in the
                // sliding-up branch.
                return (castRecyclerView.getAdapter().getItemCount() - 1) * castLayoutManager.getDecoratedMeasuredHeight(lastChild) +
                        castLayoutManager.getDecoratedBottom(lastChild) - castRecyclerView.getBottom();
            }
        }

        return 0;
    }
}
