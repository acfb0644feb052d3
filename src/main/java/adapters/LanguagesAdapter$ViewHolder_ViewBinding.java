/*
 * Binds the language row holder's title text and selection image by id, failing if either is
 * missing, and nulls both on unbind. The target reference is cleared first, so a second unbind
 * throws.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class LanguagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguagesAdapter.ViewHolder target;

  @UiThread
  public LanguagesAdapter$ViewHolder_ViewBinding(LanguagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.languageTitleTxt = Utils.findRequiredViewAsType(source, R.id.languageTitleTxt, "field 'languageTitleTxt'", TextView.class);
    target.languageSelectImg = Utils.findRequiredViewAsType(source, R.id.languageSelectImg, "field 'languageSelectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguagesAdapter.ViewHolder target = this.target;
    // Null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageTitleTxt = null;
    target.languageSelectImg = null;
  }
}
