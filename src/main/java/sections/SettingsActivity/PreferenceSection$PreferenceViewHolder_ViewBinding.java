/*
 * Finds thirteen required views of the preferences row and assigns them to the holder, then hooks
 * the language, delete downloads and report bug rows to their click methods; unbind reverses both
 * steps. The switches are only found here, because the holder sets their listeners itself.
 */
package sections.SettingsActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

/**
 * Wires PreferenceViewHolder fields and row clicks to views found in the inflated item layout.
 */
public class PreferenceSection$PreferenceViewHolder_ViewBinding implements Unbinder {
  private PreferenceSection.PreferenceViewHolder target;

  /**
   * The three clickable rows are kept only so unbind can remove their listeners; the holder has no
   * fields for them.
   */
  private View languageLayoutView;

  private View deleteDownloadsLayoutView;

  private View reportBugLayoutView;

  /**
   * Binding runs in order, first the text and switch fields, then the row clicks, and a missing
   * view stops it at the first failure.
   */
  public PreferenceSection$PreferenceViewHolder_ViewBinding(PreferenceSection.PreferenceViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is missing from the layout, so the holder never starts
    // with a null view.
    target.appSettingsTxt = Utils.findRequiredViewAsType(source, R.id.appSettingsTxt, "field 'appSettingsTxt'", TextView.class);
    target.languageTxt = Utils.findRequiredViewAsType(source, R.id.languageTxt, "field 'languageTxt'", TextView.class);
    target.hdStreamWifiTxt = Utils.findRequiredViewAsType(source, R.id.hdStreamWifiTxt, "field 'hdStreamWifiTxt'", TextView.class);
    target.hdStreamWifiSwitch = Utils.findRequiredViewAsType(source, R.id.hdStreamWifiSwitch, "field 'hdStreamWifiSwitch'", SwitchCompat.class);
    target.downloadWifiTxt = Utils.findRequiredViewAsType(source, R.id.downloadWifiTxt, "field 'downloadWifiTxt'", TextView.class);
    target.downloadWifiSwitch = Utils.findRequiredViewAsType(source, R.id.downloadWifiSwitch, "field 'downloadWifiSwitch'", SwitchCompat.class);
    target.notificationsLayout = Utils.findRequiredViewAsType(source, R.id.notificationsLayout, "field 'notificationsLayout'", LinearLayout.class);
    target.notificationsTxt = Utils.findRequiredViewAsType(source, R.id.notificationsTxt, "field 'notificationsTxt'", TextView.class);
    target.notificationsSwitch = Utils.findRequiredViewAsType(source, R.id.notificationsSwitch, "field 'notificationsSwitch'", SwitchCompat.class);
    target.lightThemeTxt = Utils.findRequiredViewAsType(source, R.id.lightThemeTxt, "field 'lightThemeTxt'", TextView.class);
    target.lightThemeSwitch = Utils.findRequiredViewAsType(source, R.id.lightThemeSwitch, "field 'lightThemeSwitch'", SwitchCompat.class);
    target.deleteDownloadsTxt = Utils.findRequiredViewAsType(source, R.id.deleteDownloadsTxt, "field 'deleteDownloadsTxt'", TextView.class);
    target.reportBugTxt = Utils.findRequiredViewAsType(source, R.id.reportBugTxt, "field 'reportBugTxt'", TextView.class);
    // The row views are looked up by id alone, and the method name goes into the error text if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.languageLayout, "method 'languageLayoutClickListener'");
    languageLayoutView = view;
    // Debouncing drops a quick second tap, so a row does not open its screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageLayoutClickListener();
      }
    });
    // The same pattern wires delete downloads, whose handler asks before anything is deleted.
    view = Utils.findRequiredView(source, R.id.deleteDownloadsLayout, "method 'deleteDownloadsLayoutClickListener'");
    deleteDownloadsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDownloadsLayoutClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.reportBugLayout, "method 'reportBugLayoutClickListener'");
    reportBugLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportBugLayoutClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    PreferenceSection.PreferenceViewHolder target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled here; the switch listeners that the holder set are not removed.
    target.appSettingsTxt = null;
    target.languageTxt = null;
    target.hdStreamWifiTxt = null;
    target.hdStreamWifiSwitch = null;
    target.downloadWifiTxt = null;
    target.downloadWifiSwitch = null;
    target.notificationsLayout = null;
    target.notificationsTxt = null;
    target.notificationsSwitch = null;
    target.lightThemeTxt = null;
    target.lightThemeSwitch = null;
    target.deleteDownloadsTxt = null;
    target.reportBugTxt = null;

    // Removing the listeners stops late clicks from calling holder methods whose views are already
    // null.
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
    deleteDownloadsLayoutView.setOnClickListener(null);
    deleteDownloadsLayoutView = null;
    reportBugLayoutView.setOnClickListener(null);
    reportBugLayoutView = null;
  }
}
