/*
 * Dashboard tile layout that takes its background from a theme color name and shrinks while it has
 * focus. Every constructor stores the context and calls init, which reads the name under key
 * defcolor from the private preferences file rtx_rebrand, applies it through settint, and
 * registers this view for later changes to that file. Gaining focus plays the shrink animation and
 * records the tile label through Prefs, and losing focus plays the reverse animation.
 */
package com.renvavo.niceibo.ThemePackage.Dashicon;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ibopro.ultra.R;
import com.renvavo.niceibo.Setting.Prefs;

public class CustomConstraintLayout_playlist extends ConstraintLayout implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final float ZOOM_IN_SCALE = 0.8f;
    private static final float ZOOM_OUT_SCALE = 1.0f;
    private Context mContext;

    private SharedPreferences sharedPreferences;

    public CustomConstraintLayout_playlist(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomConstraintLayout_playlist(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomConstraintLayout_playlist(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // Applies the stored color once at construction; if defcolor was never written, getString
        // returns the empty string, which reaches the default case in settint.
        settint(sharedPreferences.getString("defcolor",""));

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    zoomIn();
                    // Only focus gain writes the label, so losing focus leaves the stored value in
                    // place until some later focus gain overwrites it.
                    Prefs.putString("dashitam", "Change Playlist");
                }else {
                    zoomOut();
                }
            }
        });
    }

    private void settint(String colorValue) {
        int bgDrawable = 0;

        // Matching is exact and case sensitive, so a value such as "Red" or " red" falls to the
        // default branch and gets the same drawable as black.
        switch (colorValue) {
            case "black":
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
                break;
            case "red":
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_b;
                break;
            case "blue":
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_c;
                break;
            case "green":
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_d;
                break;
            case "yellow":
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_e;
                break;
            case "purple":
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_f;
                break;
            case "mix":
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_g;
                break;
            default:
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
                break;
        }
        if (bgDrawable != 0) {
            setBackgroundResource(bgDrawable);
        } else {
            setBackgroundResource(R.drawable.aaaaaaaaaa_rtx_def_color_a);
        }
    }

    private void zoomIn() {
        // Shrinks from 1.0 to 0.8 around a pivot at 20 percent of the width and height; on a 200
        // px wide tile the pivot sits at x 40, so the left edge moves to 8 and the right edge to
        // 168. fillAfter keeps the shrunken size once the 200 ms run ends instead of snapping
        // back.
        ScaleAnimation scaleAnimation = new ScaleAnimation(ZOOM_OUT_SCALE, ZOOM_IN_SCALE, ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.2f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        startAnimation(scaleAnimation);
    }

    private void zoomOut() {
        // Starts from 0.8 rather than from the current size, so a tile that loses focus mid-shrink
        // jumps to 0.8 before growing back over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(ZOOM_IN_SCALE, ZOOM_OUT_SCALE, ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0.2f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300);
        startAnimation(scaleAnimation);
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for a change to any key in the file, since key is never checked, and re-reads
        // defcolor by file name instead of using the passed-in instance.
        SharedPreferences preferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
        settint(preferences.getString("defcolor", ""));
    }
}
