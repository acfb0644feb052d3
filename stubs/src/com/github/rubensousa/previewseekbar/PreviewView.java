// Stand-in for com.github.rubensousa.previewseekbar.PreviewView (previewseekbar 2.x; only 3.1.1 is
// served, which renamed this API): the preview contract that libs.PreviewTimeBar implements and the
// players listen to, with the members the code calls on the time bar.
package com.github.rubensousa.previewseekbar;

import android.widget.FrameLayout;

public interface PreviewView {

    int getProgress();

    int getMax();

    void hidePreview();

    void setPreviewColorTint(int color);

    void setPreviewColorResourceTint(int color);

    void setPreviewLoader(PreviewLoader previewLoader);

    void attachPreviewFrameLayout(FrameLayout frameLayout);

    void addOnPreviewChangeListener(OnPreviewChangeListener listener);

    /** Told when scrubbing starts, moves and stops. */
    interface OnPreviewChangeListener {
        void onStartPreview(PreviewView previewView, int progress);

        void onStopPreview(PreviewView previewView, int progress);

        void onPreview(PreviewView previewView, int progress, boolean fromUser);
    }
}
