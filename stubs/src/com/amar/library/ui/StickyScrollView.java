// Stand-in for com.amar.library.ui.StickyScrollView (the sticky-scroll-view library, not served):
// the replies dialog's scrolling root, which the code only inflates and binds.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Only a plain ScrollView here, whereas the library's view also pins header and footer views while
 * scrolling.
 */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
