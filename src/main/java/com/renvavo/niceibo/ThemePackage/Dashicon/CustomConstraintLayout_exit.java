/*
 * Gives the exit tile on the dashboard a background chosen from a stored color name, plus a focus
 * zoom. Construction reads "defcolor" from the "rtx_rebrand" preferences, sets a matching drawable
 * in settint, and listens on that store to redo it later. Gaining focus shrinks the tile and
 * records "EXIT" under "dashitam" through Prefs; losing focus grows it back.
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

public class CustomConstraintLayout_exit extends ConstraintLayout  implements SharedPreferences.OnSharedPreferenceChangeListener{
    private SharedPreferences sharedPreferences;
    /**
     * Needed after construction because init opens the preference store through it.
     */
    private Context mContext;
    private static final float ZOOM_IN_SCALE = 0.8f;
    private static final float ZOOM_OUT_SCALE = 1.0f;

    /**
     * mContext is set before init() in every constructor; init reads it to open the preference
     * store.
     */
    public CustomConstraintLayout_exit(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomConstraintLayout_exit(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomConstraintLayout_exit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }
    private void init() {
        // Every themed view uses this same file name, so one write to "defcolor" recolors all
        // registered views.
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // With no stored value this is "", which settint treats as the default color.
        String tint = sharedPreferences.getString("defcolor", "");
        settint(tint);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    zoomIn();
                    // The uppercase "EXIT" is the exact label mDashImageView matches to pick its
                    // exit icon.
                    Prefs.putString("dashitam", "EXIT");
                } else {
                    zoomOut();
                }
            }
        });
    }
    /**
     * Exact, case-sensitive lookup of seven names; unmatched text and "" both get the drawable
     * used for "black".
     */
    private void settint(String tint){
        int bgDrawable =0;

        switch (tint) {
            case "black" :
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
                break;
            case "red" :
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_b;
                break;
            case "blue" :
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_c;
                break;
            case "green" :
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_d;
                break;
            case "yellow" :
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_e;
                break;
            case "purple" :
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_f;
                break;
            case "mix" :
                bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_g;
                break;
            default:bgDrawable = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
        }
        if(bgDrawable != 0){
            // Replaces the whole background drawable, including one from layout XML.
            setBackgroundResource(bgDrawable);
        }else {
            setBackgroundResource(R.drawable.aaaaaaaaaa_rtx_def_color_a);
        }
    }
    private void zoomIn() {
        // Scales from full size to 0.8 around a point at 20% of width and height. For a 100 px
        // wide tile the pivot is x = 20, so the edges settle at 4 px and 84 px.
        ScaleAnimation zoomInAnimation = new ScaleAnimation(
                ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );
        // Keeps the shrunken state after 200 ms; otherwise the focused tile would return to 1.0.
        zoomInAnimation.setFillAfter(true);
        zoomInAnimation.setDuration(200);
        startAnimation(zoomInAnimation);
    }

    private void zoomOut() {
        // Starts at 0.8 even if the zoom-in has not finished, so the tile may jump before growing
        // back over 300 ms.
        ScaleAnimation zoomOutAnimation = new ScaleAnimation(
                ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );
        zoomOutAnimation.setFillAfter(true);
        zoomOutAnimation.setDuration(300);
        // Any zoom still running on this view is replaced by this one.
        startAnimation(zoomOutAnimation);
    }
    /**
     * Runs on a change to any key in the store, so the background is re-applied even when
     * "defcolor" did not change.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Because the parameter shadows the field, this assignment leaves the field untouched.
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        String tint = sharedPreferences.getString("defcolor", "");
        settint(tint);
    }

}
