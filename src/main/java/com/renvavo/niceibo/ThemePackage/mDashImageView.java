/*
 * Shows an icon for the dashboard tile named in the stored "dashitam" value and tints it from the
 * stored color name. On construction it only applies the tint. The icon is chosen when any key in
 * the "rtx_rebrand" store changes, reading "dashitam" and "defcolor" together. Each icon change
 * plays a bounce animation if an image was already showing.
 */
package com.renvavo.niceibo.ThemePackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ibopro.ultra.R;
import com.renvavo.niceibo.mURL;

public class mDashImageView  extends ImageView implements SharedPreferences.OnSharedPreferenceChangeListener {
    private Context mContext;
    private SharedPreferences sharedPreferences;

    public mDashImageView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }
    public mDashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public mDashImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }
    private void init(Context context) {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        String tint = sharedPreferences.getString("defcolor", "");
        settint(tint);
    }
    /**
     * Starts the bounce before swapping the drawable, so the new icon is what bounces. If no
     * drawable exists yet (no src in XML and no earlier change), the image appears without a
     * bounce.
     */
    private void setImageResourceWithAnimation(int resourceId) {
        // The bounce is loaded fresh from the bounce_animation resource on each call.
        Animation bounceAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bounce_animation);
        if (getDrawable() != null) {
            startAnimation(bounceAnimation);
        }
        setImageResource(resourceId);
    }
    /**
     * Same name-to-color mapping as the other themed image views; names outside the seven cases,
     * including "", use color_a.
     */
    private void settint(String tint){
        int tintcolor =0;

        switch (tint) {
            case "black" :
                tintcolor = mURL.color_a;
                break;
            case "red" :
                tintcolor = mURL.color_b;
                break;
            case "blue" :
                tintcolor = mURL.color_c;
                break;
            case "green" :
                tintcolor = mURL.color_d;
                break;
            case "yellow" :
                tintcolor = mURL.color_e;
                break;
            case "purple" :
                tintcolor = mURL.color_f;
                break;
            case "mix" :
                tintcolor = mURL.color_g;
                break;
            default:tintcolor = mURL.color_a;
        }
        if(tintcolor != 0){
            setImageTintColor(tintcolor);
        }else {
            setImageTintColor(mURL.color_a);
        }
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Matching on these labels is exact and case-sensitive; "Live", "Movies", "Account" and
        // "EXIT" are the values the dashboard tiles record on focus.
        String dashitem = sharedPreferences.getString("dashitam","");
        String tint = sharedPreferences.getString("defcolor","");
        settint(tint);
        int imageres = 0;
        switch (dashitem) {
            case "Live" :
                imageres = R.drawable.ic_aaaaaaaaaa_dash_tv;
                break;
            case "Movies" :
                imageres = R.drawable.ic_aaaaaaaaaa_dash_movie;
                break;
            case "Series" :
                imageres = R.drawable.ic_aaaaaaaaaa_dash_series;
                break;
            case "Reload" :
                imageres = R.drawable.ic_aaaaaaaaaa_dash_reload;
                break;
            case "EXIT" :
                imageres = R.drawable.ic_aaaaaaaaaa_dash_exit;
                break;

            case "Change Playlist":
                imageres = R.drawable.ic_aaaaaaaaaa_dash_playlist;
                break;
            case "Settings":
                imageres = R.drawable.ic_aaaaaaaaaa_dash_settings;
                break;
            case "Account":
                imageres = R.drawable.ic_aaaaaaaaaa_dash_useraccount;
                break;
            // Any other label, or "" when none is stored, shows the logo drawable.
            default:imageres = R.drawable.ic_aaaaaaaaaa_rtx_fun_logo;
        }
        if(imageres != 0){
            setImageResourceWithAnimation(imageres);
        }
    }
    /**
     * SRC_ATOP keeps the icon's shape: each visible pixel takes the color and keeps its alpha, so
     * transparent areas stay clear.
     */
    public void setImageTintColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
