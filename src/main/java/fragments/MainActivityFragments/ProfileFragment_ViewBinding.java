/*
 * Binds the profile screen's views to a ProfileFragment and routes their clicks to its handler
 * methods, then undoes all of it on demand. The constructor looks up each view by id in the given
 * root view and stores the typed views in the fragment's fields. It attaches debounced click
 * listeners that call setSaveText, changePwLayoutClicked, backButtonClickListener,
 * dateOfBirthClickListener, genderLayoutClicked or changePhotoTxtClicked on the fragment. The
 * clickable views are also kept here, so unbind can clear the fragment's fields and detach every
 * listener. Only the first unbind call succeeds; a second one throws.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

/**
 * Each instance serves one fragment and one view hierarchy, and unbind may be called once.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  private ProfileFragment target;

  /**
   * Each clickable view is kept here, including those also stored on the fragment, so unbind can
   * remove listeners without reading the fragment's fields.
   */
  private View saveProfileCardViewRef;

  private View changePasswordEditTextRef;

  private View saveProfileTxtRef;

  private View changePasswordHeaderTxtRef;

  private View backBtnLayout;

  private View dateOfBirthContainer;

  private View genderContainer;

  private View changePhotoImg;

  private View changePasswordContainer;

  private View editPasswordIcon;

  /**
   * Requires source to contain every referenced id with a matching view type; Utils throws when a
   * view is missing or has the wrong class. The quoted description strings only feed those error
   * messages.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.saveProfileCardView, "field 'saveProfileCardView' and method 'setSaveText'");
    target.saveProfileCardView = Utils.castView(view, R.id.saveProfileCardView, "field 'saveProfileCardView'", CardView.class);
    saveProfileCardViewRef = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its shared enabled flag is
    // reset on the next main-thread pass, so a quick double tap calls setSaveText once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSaveText();
      }
    });
    target.profilePicImg = Utils.findRequiredViewAsType(source, R.id.profilePicImg, "field 'profilePicImg'", SimpleDraweeView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.surnameEditText = Utils.findRequiredViewAsType(source, R.id.surnameEditText, "field 'surnameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    // Four views lead to changePwLayoutClicked: this field, the header text,
    // changePasswordContainer and editPasswordIcon; changing that handler affects all of them.
    view = Utils.findRequiredView(source, R.id.changePasswordEditText, "field 'changePasswordEditText' and method 'changePwLayoutClicked'");
    target.changePasswordEditText = Utils.castView(view, R.id.changePasswordEditText, "field 'changePasswordEditText'", EditText.class);
    changePasswordEditTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwLayoutClicked();
      }
    });
    target.selectedGenderTxt = Utils.findRequiredViewAsType(source, R.id.selectedGenderTxt, "field 'selectedGenderTxt'", TextView.class);
    // Both the card and its text call setSaveText, so a tap on either saves.
    view = Utils.findRequiredView(source, R.id.saveProfileTxt, "field 'saveProfileTxt' and method 'setSaveText'");
    target.saveProfileTxt = Utils.castView(view, R.id.saveProfileTxt, "field 'saveProfileTxt'", TextView.class);
    saveProfileTxtRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSaveText();
      }
    });
    target.nameHeaderTxt = Utils.findRequiredViewAsType(source, R.id.nameHeaderTxt, "field 'nameHeaderTxt'", TextView.class);
    target.surnameHeaderTxt = Utils.findRequiredViewAsType(source, R.id.surnameHeaderTxt, "field 'surnameHeaderTxt'", TextView.class);
    // The layout id changepasswordHeaderTt differs from the field name changePasswordHeaderTxt, so
    // renaming one needs the other checked by hand.
    view = Utils.findRequiredView(source, R.id.changepasswordHeaderTt, "field 'changePasswordHeaderTxt' and method 'changePwLayoutClicked'");
    target.changePasswordHeaderTxt = Utils.castView(view, R.id.changepasswordHeaderTt, "field 'changePasswordHeaderTxt'", TextView.class);
    changePasswordHeaderTxtRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwLayoutClicked();
      }
    });
    target.genderHeaderTxt = Utils.findRequiredViewAsType(source, R.id.genderHeaderTxt, "field 'genderHeaderTxt'", TextView.class);
    target.dateOfBirthHeaderTxt = Utils.findRequiredViewAsType(source, R.id.dateOfBirthHeaderTxt, "field 'dateOfBirthHeaderTxt'", TextView.class);
    target.emailHeaderTxt = Utils.findRequiredViewAsType(source, R.id.emailHeaderTxt, "field 'emailHeaderTxt'", TextView.class);
    target.profileContainer = Utils.findRequiredViewAsType(source, R.id.profileContainer, "field 'profileContainer'", LinearLayout.class);
    target.progress_upload = Utils.findRequiredViewAsType(source, R.id.progress_upload, "field 'progress_upload'", ProgressBar.class);
    // From here on, views are bound only for clicks and get no field on the fragment; this class
    // holds the only stored reference to them.
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "method 'backButtonClickListener'");
    backBtnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.dateOfBirthContainer, "method 'dateOfBirthClickListener'");
    dateOfBirthContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateOfBirthClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.genderContainer, "method 'genderLayoutClicked'");
    genderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhotoImg, "method 'changePhotoTxtClicked'");
    changePhotoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhotoTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordContainer, "method 'changePwLayoutClicked'");
    changePasswordContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.editPasswordIcon, "method 'changePwLayoutClicked'");
    editPasswordIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwLayoutClicked();
      }
    });
  }

  /**
   * Releases the views and listeners so the fragment and the listeners stop holding the old view
   * hierarchy after it is torn down.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds target already null and throws instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the state check above still holds on any later call.
    this.target = null;

    // Every field set in the constructor is nulled; a field added to the constructor must also be
    // cleared here.
    target.saveProfileCardView = null;
    target.profilePicImg = null;
    target.titleTxt = null;
    target.nameEditText = null;
    target.surnameEditText = null;
    target.emailEditText = null;
    target.changePasswordEditText = null;
    target.selectedGenderTxt = null;
    target.saveProfileTxt = null;
    target.nameHeaderTxt = null;
    target.surnameHeaderTxt = null;
    target.changePasswordHeaderTxt = null;
    target.genderHeaderTxt = null;
    target.dateOfBirthHeaderTxt = null;
    target.emailHeaderTxt = null;
    target.profileContainer = null;
    target.progress_upload = null;

    // Each anonymous listener captured the final target parameter, so removing the listener also
    // drops that reference held by the view.
    saveProfileCardViewRef.setOnClickListener(null);
    saveProfileCardViewRef = null;
    changePasswordEditTextRef.setOnClickListener(null);
    changePasswordEditTextRef = null;
    saveProfileTxtRef.setOnClickListener(null);
    saveProfileTxtRef = null;
    changePasswordHeaderTxtRef.setOnClickListener(null);
    changePasswordHeaderTxtRef = null;
    backBtnLayout.setOnClickListener(null);
    backBtnLayout = null;
    dateOfBirthContainer.setOnClickListener(null);
    dateOfBirthContainer = null;
    genderContainer.setOnClickListener(null);
    genderContainer = null;
    changePhotoImg.setOnClickListener(null);
    changePhotoImg = null;
    changePasswordContainer.setOnClickListener(null);
    changePasswordContainer = null;
    editPasswordIcon.setOnClickListener(null);
    editPasswordIcon = null;
  }
}
