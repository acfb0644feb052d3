// Stand-in for com.github.rubensousa.previewseekbar.PreviewLoader (previewseekbar 2.x, not served):
// what a PreviewView asks to load the frame for a scrub position.
package com.github.rubensousa.previewseekbar;

public interface PreviewLoader {
    void loadPreview(long currentPosition, long max);
}
