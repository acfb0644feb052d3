/*
 * Subclasses DragView only to give it its own name, passing every constructor straight through.
 */
package helpers;

import android.content.Context;
import android.util.AttributeSet;

import com.rennetia.drag.DragView;

/**
 * The main screen's player panel, as the activity's layout declares it: the drag view that holds
 * the player, its details and the right panel.
 */
public class DragSource extends DragView {

    public DragSource(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, giving the view its XML attributes.
     */
    public DragSource(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSource(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
