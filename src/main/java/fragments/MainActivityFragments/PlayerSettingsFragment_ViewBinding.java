/*
 * Binds the views of the player settings screen to fields of a PlayerSettingsFragment and sends
 * taps on six of them to its click methods, then undoes all of it in unbind. The constructor looks
 * up each id in the source view, casts it to the field's type and stores it on the target. For the
 * six clickable views it also keeps its own reference, so unbind can remove their listeners after
 * the target's fields are cleared. unbind must follow the constructor and must run only once,
 * because a second call throws.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class PlayerSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private PlayerSettingsFragment target;

  /**
   * Kept for unbind so it can detach the click listener, since the target's field for the same
   * view is nulled first.
   */
  private View qualityLayoutView;

  private View captionsLayoutView;

  private View cancelLayoutView;

  private View shareLayoutView;

  private View qualityCancelView;

  private View captionCancelView;

  /**
   * Every lookup goes through the library's required-view helpers, which throw when the id is not
   * in source or the view is not of the cast type, so the layout must contain all twenty ids
   * below. The string argument only names the field and method in that error message.
   */
  public PlayerSettingsFragment_ViewBinding(final PlayerSettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qualityLayout, "field 'qualityLayout' and method 'qualityLayoutClicked'");
    target.qualityLayout = Utils.castView(view, R.id.qualityLayout, "field 'qualityLayout'", ConstraintLayout.class);
    qualityLayoutView = view;
    // Taps go through the library's debouncing listener, which drops a tap that arrives before it
    // re-enables itself instead of calling qualityLayoutClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qualityLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.captionsLayout, "field 'captionsLayout' and method 'captionsLayoutClicked'");
    target.captionsLayout = Utils.castView(view, R.id.captionsLayout, "field 'captionsLayout'", ConstraintLayout.class);
    captionsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captionsLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelLayout, "field 'cancelLayout' and method 'cancelLayoutClicked'");
    target.cancelLayout = Utils.castView(view, R.id.cancelLayout, "field 'cancelLayout'", LinearLayout.class);
    cancelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelLayoutClicked();
      }
    });
    // Display-only views get no listener and no extra reference, so unbind only nulls them on the
    // target.
    target.selectedQualityTxt = Utils.findRequiredViewAsType(source, R.id.selectedQualityTxt, "field 'selectedQualityTxt'", TextView.class);
    target.autoQualityTxt = Utils.findRequiredViewAsType(source, R.id.autoQualityTxt, "field 'autoQualityTxt'", TextView.class);
    target.selectedCaptionTxt = Utils.findRequiredViewAsType(source, R.id.selectedCaptionTxt, "field 'selectedCaptionTxt'", TextView.class);
    target.settingsLt = Utils.findRequiredViewAsType(source, R.id.settingsLt, "field 'settingsLt'", ConstraintLayout.class);
    target.qualityLt = Utils.findRequiredViewAsType(source, R.id.qualityLt, "field 'qualityLt'", ConstraintLayout.class);
    target.captionLt = Utils.findRequiredViewAsType(source, R.id.captionLt, "field 'captionLt'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.shareLayout, "field 'shareLayout' and method 'shareLayoutClicked'");
    target.shareLayout = Utils.castView(view, R.id.shareLayout, "field 'shareLayout'", ConstraintLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayoutClicked();
      }
    });
    target.subtitlesTxtCaptions = Utils.findRequiredViewAsType(source, R.id.subtitlesTxtCaptions, "field 'subtitlesTxtCaptions'", TextView.class);
    target.subtitlesTxtMain = Utils.findRequiredViewAsType(source, R.id.subtitlesTxtMain, "field 'subtitlesTxtMain'", TextView.class);
    target.qualityTxtMain = Utils.findRequiredViewAsType(source, R.id.qualityTxtMain, "field 'qualityTxtMain'", TextView.class);
    target.qualityTxtBottom = Utils.findRequiredViewAsType(source, R.id.qualityTxtBottom, "field 'qualityTxtBottom'", TextView.class);
    target.qualityRecycler = Utils.findRequiredViewAsType(source, R.id.qualityRecycler, "field 'qualityRecycler'", RecyclerView.class);
    // quality_cancel and caption_cancel are bound both as a field and as a click target, like the
    // layouts above, so each appears twice in unbind: once nulled on target and once with its
    // listener removed.
    view = Utils.findRequiredView(source, R.id.quality_cancel, "field 'quality_cancel' and method 'qualityCancelClicked'");
    target.quality_cancel = Utils.castView(view, R.id.quality_cancel, "field 'quality_cancel'", ConstraintLayout.class);
    qualityCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qualityCancelClicked();
      }
    });
    target.captionsRecycler = Utils.findRequiredViewAsType(source, R.id.captionsRecycler, "field 'captionsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.caption_cancel, "field 'caption_cancel' and method 'captionCancelClicked'");
    target.caption_cancel = Utils.castView(view, R.id.caption_cancel, "field 'caption_cancel'", ConstraintLayout.class);
    captionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captionCancelClicked();
      }
    });
    target.closeTxt = Utils.findRequiredViewAsType(source, R.id.closeTxt, "field 'closeTxt'", TextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.shareTxt, "field 'shareTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second call fail at the check
    // below instead of touching views that were already cleared.
    PlayerSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualityLayout = null;
    target.captionsLayout = null;
    target.cancelLayout = null;
    target.selectedQualityTxt = null;
    target.autoQualityTxt = null;
    target.selectedCaptionTxt = null;
    target.settingsLt = null;
    target.qualityLt = null;
    target.captionLt = null;
    target.shareLayout = null;
    target.subtitlesTxtCaptions = null;
    target.subtitlesTxtMain = null;
    target.qualityTxtMain = null;
    target.qualityTxtBottom = null;
    target.qualityRecycler = null;
    target.quality_cancel = null;
    target.captionsRecycler = null;
    target.caption_cancel = null;
    target.closeTxt = null;
    target.shareTxt = null;

    // Each anonymous listener captures target, so removing them stops these views from keeping the
    // fragment reachable.
    qualityLayoutView.setOnClickListener(null);
    qualityLayoutView = null;
    captionsLayoutView.setOnClickListener(null);
    captionsLayoutView = null;
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    qualityCancelView.setOnClickListener(null);
    qualityCancelView = null;
    captionCancelView.setOnClickListener(null);
    captionCancelView = null;
  }
}
