/*
 * Tints its image with a color picked from the stored "defcolor" name in the "rtx_rebrand"
 * preferences, and re-tints whenever that store changes. init does the first lookup and registers
 * the view as a listener. settint maps the name to one of seven ints held in mURL and passes it to
 * setImageTintColor.
 */
package com.renvavo.niceibo.ThemePackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renvavo.niceibo.mURL;

public class mColorImageView extends ImageView implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Read only by init, which opens the preference store through it.
     */
    private Context mContext;
    private SharedPreferences sharedPreferences;
    public mColorImageView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }
    public mColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public mColorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }
    /**
     * Runs once from each constructor, after mContext has been set.
     */
    private void init(Context context) {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        String tint = sharedPreferences.getString("defcolor", "");
        settint(tint);
    }

    /**
     * Unknown or empty names fall to the "black" case, so an unset "defcolor" gives the
     * mURL.color_a tint.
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
        String tint = sharedPreferences.getString("defcolor","");
        settint(tint);
    }
    /**
     * SRC_ATOP paints the color only where the image has pixels and keeps their alpha. With an
     * opaque color, a pixel at alpha 128 becomes that color at alpha 128, and transparent areas
     * stay clear. The next preference change overwrites a tint set from outside.
     */
    public void setImageTintColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
