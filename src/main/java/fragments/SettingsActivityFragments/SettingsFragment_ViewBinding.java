/*
 * Links the two @BindView fields of SettingsFragment to views looked up by id in the given root
 * view, and clears them again on unbind. findRequiredViewAsType fails when a view is missing or
 * has the wrong type. unbind may be called once only, and a second call throws
 * IllegalStateException.
 */
package fragments.SettingsActivityFragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that its fields can be nulled, and a null value here means unbinding has
   * already happened.
   */
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.settingsRecycler = Utils.findRequiredViewAsType(source, R.id.settingsRecycler, "field 'settingsRecycler'", RecyclerView.class);
    target.backBtnLayout = Utils.findRequiredViewAsType(source, R.id.backBtnLayout, "field 'backBtnLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsRecycler = null;
    target.backBtnLayout = null;
  }
}
