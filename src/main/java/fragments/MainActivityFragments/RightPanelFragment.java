/*
 * Moves VideoInfo's side views into a LinearLayout found in this fragment's own layout.
 * transferViewsForLandscape works only after onCreateView has found that container and while the
 * fragment has a context; called earlier, it does nothing. The same view objects are moved, not
 * copies, so fields that point at them keep working wherever they sit.
 */
package fragments.MainActivityFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import mall.tv.R;

import models.VideoModel;

/**
 * Right panel of a tablet in landscape, beside the player and the video info. It has no content of
 * its own: in landscape VideoInfo's side views (cast queue, headers, then the quiz and its replies,
 * or polls, live chat, live reports, playlist and related videos) are moved into it, and in
 * portrait VideoInfo.transferLandscapeViewsToPortrait takes them back from the view that
 * getViewsFromLandscape returns.
 */
public class RightPanelFragment extends Fragment {

    /**
     * Null until onCreateView runs, so getViewsFromLandscape returns null before then.
     */
    private View rootView;
    private LinearLayout rightPanelContainer;

    /**
     * The panel shows the views VideoInfo builds for the video, so it keeps nothing of the model.
     */
    public static RightPanelFragment newInstance(VideoModel videoData) {
        // videoData is not read. Every call gives a new, empty panel.
        return new RightPanelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager. With true, the view would
        // already have a parent when the fragment manager adds it.
        rootView = inflater.inflate(R.layout.fragment_right_panel, container, false);
        rightPanelContainer = rootView.findViewById(R.id.rightPanelContainer);
        return rootView;
    }

    /**
     * Moves VideoInfo's side views out of its root view into the panel, in the order they are
     * shown. With a quiz only the quiz list and the replies dialog move, as the way back expects.
     */
    public void transferViewsForLandscape(View videoInfoView) {
        // If any piece is missing, the call ends with nothing moved. rightPanelContainer is null
        // until onCreateView has run.
        if (getContext() == null || videoInfoView == null || rightPanelContainer == null) {
            return;
        }

        // addView appends, so the panel lists views in call order: the cast queue, then the
        // headers, then one of the two branches below.
        moveToPanel(videoInfoView.findViewById(R.id.castContainer));
        moveToPanel(videoInfoView.findViewById(R.id.videoInfoHeaders));

        // VideoInfo.hasQuiz is static, so its value at the moment of the call picks the branch,
        // whichever VideoInfo passed the view.
        if (VideoInfo.hasQuiz) {
            moveToPanel(videoInfoView.findViewById(R.id.dynamicQuizContainer));
            moveToPanel(videoInfoView.findViewById(R.id.repliesContainerDialog));
        } else {
            moveToPanel(videoInfoView.findViewById(R.id.pollLayoutContainer));

            // The panel scrolls as a whole, so the chat and report lists do not scroll on their
            // own here; the way back turns their nested scrolling on again.
            View liveChatLayout = videoInfoView.findViewById(R.id.liveChat);
            if (liveChatLayout != null) {
                RecyclerView liveChatRecycler = liveChatLayout.findViewById(R.id.liveChatRecycler);
                if (liveChatRecycler != null)
                    liveChatRecycler.setNestedScrollingEnabled(false);
            }
            // A null from findViewById is passed through, and moveToPanel skips it.
            moveToPanel(liveChatLayout);

            View liveReportsLayout = videoInfoView.findViewById(R.id.liveReportsLayout);
            if (liveReportsLayout != null) {
                RecyclerView liveReportsRecycler = liveReportsLayout.findViewById(R.id.liveReportsRecycler);
                if (liveReportsRecycler != null)
                    liveReportsRecycler.setNestedScrollingEnabled(false);
            }
            moveToPanel(liveReportsLayout);

            moveToPanel(videoInfoView.findViewById(R.id.playlistContainer));
            moveToPanel(videoInfoView.findViewById(R.id.relatedLayoutContainer));
        }
        rightPanelContainer.invalidate();
    }

    /**
     * The panel's root view, which holds R.id.rightPanelRootView and the views moved into it.
     */
    public View getViewsFromLandscape() {
        return rootView;
    }

    /**
     * A view can have only one parent, so it is detached from VideoInfo before it is added here,
     * full width and as tall as its content.
     */
    private void moveToPanel(View view) {
        // A view already in the panel is left in place. A second transfer call therefore changes
        // neither the content nor the order.
        if (view == null || view.getParent() == rightPanelContainer) {
            return;
        }
        // addView throws IllegalStateException for a child that still has a parent, so the child
        // is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The new params replace the ones the view had in VideoInfo's layout.
        rightPanelContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
