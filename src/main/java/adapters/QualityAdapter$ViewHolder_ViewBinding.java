/*
 * Binds the quality label and the selection tick of a quality row onto a
 * QualityAdapter.ViewHolder. Each lookup throws if the layout lacks the id or the view has another
 * type. unbind nulls both fields and throws if it is called a second time.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class QualityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QualityAdapter.ViewHolder target;

  public QualityAdapter$ViewHolder_ViewBinding(QualityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.qualityTxt = Utils.findRequiredViewAsType(source, R.id.qualityTxt, "field 'qualityTxt'", TextView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.selectedImg, "field 'selectedImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    QualityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualityTxt = null;
    target.selectedImg = null;
  }
}
