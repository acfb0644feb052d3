/*
 * Connects the five view fields of a ShowAdapter row holder to the inflated row and releases them
 * again. The constructor resolves each id as a required view of the stated type, so
 * showscateg_item_layout must hold all five. unbind nulls the fields and the target, and a second
 * call throws IllegalStateException.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class ShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowAdapter.ViewHolder target;

  public ShowAdapter$ViewHolder_ViewBinding(ShowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rowroot = Utils.findRequiredViewAsType(source, R.id.rowroot, "field 'rowroot'", ConstraintLayout.class);
    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", SimpleDraweeView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.optionsLayout, "field 'optionsLayout'", ConstraintLayout.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
  }

  @Override
  public void unbind() {
    ShowAdapter.ViewHolder target = this.target;
    // The target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowroot = null;
    target.item_image = null;
    target.itemTitle = null;
    target.optionsLayout = null;
    target.cardView2 = null;
  }
}
