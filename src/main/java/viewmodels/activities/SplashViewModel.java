/*
 * Picks the splash logo: the Mall TV logo when Consts.isMallTV is set, otherwise one of two icons
 * depending on whether Utils.isLightTheme reports a light theme.
 */
package viewmodels.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import helpers.Consts;
import helpers.Utils;

import mall.tv.R;

public class SplashViewModel {
    public Drawable getLogoImage(Context mContext) {
        return Consts.isMallTV ? mContext.getResources().getDrawable(R.drawable.mall_tv_new_logo) :
                (Utils.isLightTheme(mContext) ?
                        mContext.getResources().getDrawable(R.drawable.new_blue_splash_screen_icon) :
                        mContext.getResources().getDrawable(R.drawable.video_splash_fix));
    }
}
