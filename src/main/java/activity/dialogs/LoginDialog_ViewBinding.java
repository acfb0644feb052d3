/*
 * Connects LoginDialog's annotated view fields and click methods to the views of its inflated
 * layout. The constructor finds each required id in the source view. Views backing fields are
 * stored typed in the dialog, and views with handlers get a DebouncingOnClickListener that calls
 * the matching dialog method. Those views are also held in Bound fields so their listeners can be
 * removed later. Several ids share one handler: closeImg and outsideView both close, and
 * registerConstraintContainer and registerButtonTxt both register. unbind clears the six view
 * fields and the seven listeners and may be called once only.
 */
package activity.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import mall.tv.R;

public class LoginDialog_ViewBinding implements Unbinder
{

    /**
     * Non-null while bound; unbind nulls it, and a second call throws IllegalStateException.
     */
    private LoginDialog target;
    /**
     * These seven references exist only so unbind can detach listeners; most of these views have
     * no dialog field.
     */
    private View showHidePasswordBound;
    private View closeImgBound;
    private View outsideViewBound;
    private View registerConstraintContainerBound;
    private View registerButtonTxtBound;
    private View forgotPasswordTxtBound;
    private View loginButtonCardViewBound;

    @UiThread
    public LoginDialog_ViewBinding(LoginDialog target, View source)
    {
        this.target = target;

        View view;
        // These four views only fill fields. The Facebook button's clicks are handled by the SDK
        // and the card's by the dialog's lambda, so no listener is added here.
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
        target.login_app_with_fb = Utils.findRequiredViewAsType(source, R.id.login_app_with_fb, "field 'login_app_with_fb'", CardView.class);
        target.login_with_fb_button = Utils.findRequiredViewAsType(source, R.id.login_with_fb_button, "field 'login_with_fb_button'", LoginButton.class);
        // showHidePassword is both a field and a click target, so it is found once, cast, stored
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.showHidePassword, "field 'showHidePassword' and method 'showHidePasswordClickListener'");
        target.showHidePassword = Utils.castView(view, R.id.showHidePassword, "field 'showHidePassword'", ImageView.class);
        showHidePasswordBound = view;
        // The debouncing listener drops rapid repeat taps, so one tap toggles the password once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.showHidePasswordClickListener();
            }
        });
        // loadingLayout must be present because mallLoader changes its visibility directly.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ConstraintLayout.class);
        // The close image and outsideView each get their own listener but call the same
        // closeImgClickListener.
        view = Utils.findRequiredView(source, R.id.closeImg, "method 'closeImgClickListener'");
        closeImgBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.closeImgClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.outsideView, "method 'closeImgClickListener'");
        outsideViewBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.closeImgClickListener();
            }
        });
        // Both register ids open RegisterDialog, so a tap anywhere on the row or its text works.
        view = Utils.findRequiredView(source, R.id.registerConstraintContainer, "method 'registerClickListener'");
        registerConstraintContainerBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.registerClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.registerButtonTxt, "method 'registerClickListener'");
        registerButtonTxtBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.registerClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPasswordTxt, "method 'forgotPasswordClickListener'");
        forgotPasswordTxtBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.forgotPasswordClickListener();
            }
        });
        // The login card is the only trigger for loginBtnClicked.
        view = Utils.findRequiredView(source, R.id.loginButtonCardView, "method 'loginBtnClicked'");
        loginButtonCardViewBound = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.loginBtnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A local copy keeps the dialog reachable while its fields are cleared after this.target
        // is nulled.
        LoginDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to the views; any later use of them
        // fails.
        target.emailEditText = null;
        target.passwordEditText = null;
        target.login_app_with_fb = null;
        target.login_with_fb_button = null;
        target.showHidePassword = null;
        target.loadingLayout = null;

        // Each listener is detached before its reference is dropped, so no view keeps calling the
        // dialog.
        showHidePasswordBound.setOnClickListener(null);
        showHidePasswordBound = null;
        closeImgBound.setOnClickListener(null);
        closeImgBound = null;
        outsideViewBound.setOnClickListener(null);
        outsideViewBound = null;
        registerConstraintContainerBound.setOnClickListener(null);
        registerConstraintContainerBound = null;
        registerButtonTxtBound.setOnClickListener(null);
        registerButtonTxtBound = null;
        forgotPasswordTxtBound.setOnClickListener(null);
        forgotPasswordTxtBound = null;
        loginButtonCardViewBound.setOnClickListener(null);
        loginButtonCardViewBound = null;
    }

}
