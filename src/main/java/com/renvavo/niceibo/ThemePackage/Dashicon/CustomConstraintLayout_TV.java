/*
 * Gives a dashboard tile a background chosen from a stored color name, plus a focus zoom.
 * Construction reads "defcolor" from the "rtx_rebrand" preferences and maps it to a background
 * drawable in settint. It also registers the view as a listener, so later writes to that store
 * repeat the same lookup. Gaining focus shrinks the tile and records "Live" under "dashitam"
 * through Prefs, and losing focus grows it back.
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

/**
 * The view is its own preference listener, so the tile reacts to changes without outside wiring.
 */
public class CustomConstraintLayout_TV extends ConstraintLayout implements SharedPreferences.OnSharedPreferenceChangeListener{
    /**
     * Kept because init runs after super() and needs a context to open the preference store.
     */
    private Context mContext;
    /**
     * Focused size is 80% of normal. Losing focus grows it back to ZOOM_OUT_SCALE.
     */
    private static final float ZOOM_IN_SCALE = 0.8f;
    /**
     * Start scale for zoomIn and end scale for zoomOut, which is the tile's unscaled size.
     */
    private static final float ZOOM_OUT_SCALE = 1.0f;
    private SharedPreferences sharedPreferences;
    public CustomConstraintLayout_TV(Context context) {
        super(context);
        // Must be assigned before init(), which reads mContext; calling init first would
        // dereference a null context.
        mContext = context;
        init();
    }

    public CustomConstraintLayout_TV(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomConstraintLayout_TV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }
    private void init() {
        // Each themed view opens the same file name, so one write to "defcolor" reaches every
        // registered view.
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // A missing key yields "", which settint sends to its default branch.
        String tint = sharedPreferences.getString("defcolor", "");
        settint(tint);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    zoomIn();
                    // Records which tile holds focus; "Live" matches a case in mDashImageView's
                    // icon switch.
                    Prefs.putString("dashitam", "Live");
                } else {
                    zoomOut();
                }
            }
        });
    }
    /**
     * Maps a color name to one of seven tile backgrounds. Matching is exact and case-sensitive, so
     * "Red" or "" lands on the default, the same drawable as "black".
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
            // setBackgroundResource replaces the whole background, so a background set in layout
            // XML is overwritten at construction.
            setBackgroundResource(bgDrawable);
        }else {
            setBackgroundResource(R.drawable.aaaaaaaaaa_rtx_def_color_a);
        }
    }
    private void zoomIn() {
        // Scales both axes from 1.0 to 0.8 around a pivot at 20% of the tile's width and height.
        // For a 300 px wide tile the pivot sits at x = 60, so the left edge moves in to 12 px and
        // the right edge to 252 px.
        ScaleAnimation zoomInAnimation = new ScaleAnimation(
                ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );
        // Keeps the 0.8 scale after the 200 ms run; without it the tile would snap back to full
        // size while still focused.
        zoomInAnimation.setFillAfter(true);
        zoomInAnimation.setDuration(200);
        // startAnimation replaces any animation already running on this view, so a quick focus
        // change cuts the previous zoom short.
        startAnimation(zoomInAnimation);
    }

    private void zoomOut() {
        // Always starts from 0.8, so if focus leaves mid zoom-in the tile jumps to 0.8 and then
        // grows to 1.0 over 300 ms.
        ScaleAnimation zoomOutAnimation = new ScaleAnimation(
                ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );
        // Holds the 1.0 end state; the animation, not the layout, carries the visible scale.
        zoomOutAnimation.setFillAfter(true);
        zoomOutAnimation.setDuration(300);
        startAnimation(zoomOutAnimation);
    }

    /**
     * Called for a change to any key in the store, not just "defcolor"; each call re-reads the
     * color and resets the background.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // This assigns the parameter, which shadows the field; the field keeps the instance set in
        // init.
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        String tint = sharedPreferences.getString("defcolor", "");
        settint(tint);
    }

}
