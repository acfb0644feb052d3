/*
 * NestedScrollView asks computeScrollDeltaToGetChildRectOnScreen how far to scroll when a child
 * takes focus, asks for a rectangle to be shown or the view resizes; always answering 0 turns
 * those scrolls into no-ops, leaving touch, fling and scrollTo as they are.
 */
package libs;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroller of the screens that load more content as the user reaches the bottom. Unlike a
 * plain NestedScrollView it does not jump to a child that takes focus (a list that has just got
 * its next page, for example), so the scroll position only ever follows the user.
 */
public class CustomScrollView extends NestedScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
