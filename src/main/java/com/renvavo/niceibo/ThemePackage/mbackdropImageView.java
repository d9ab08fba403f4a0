/*
 * Swaps its whole image for one of seven backdrop drawables chosen by the stored "defcolor" name,
 * rather than tinting. The choice is made in init and repeated on each change to the "rtx_rebrand"
 * store. It accepts the same color names as the other themed views.
 */
package com.renvavo.niceibo.ThemePackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ibopro.ultra.R;

public class mbackdropImageView extends ImageView implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Used by init to open the preference store, so it is set before init in each constructor.
     */
    private Context mContext;
    private SharedPreferences sharedPreferences;
    public mbackdropImageView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }
    public mbackdropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public mbackdropImageView(Context context, AttributeSet attrs, int defStyle) {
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
     * Maps "black" through "mix" to backdrop drawables; "" or any other name, including a
     * differently cased one, uses the drawable for "black".
     */
    private void settint(String tint){
        int backdropDrawable =0;

        switch (tint) {
            case "black" :
                backdropDrawable = R.drawable.aaaaaaaaaa_rtx_def_color_a;
                break;
            case "red" :
                backdropDrawable = R.drawable.aaaaaaaaaa_rtx_def_color_b;
                break;
            case "blue" :
                backdropDrawable = R.drawable.aaaaaaaaaa_rtx_def_color_c;
                break;
            case "green" :
                backdropDrawable = R.drawable.aaaaaaaaaa_rtx_def_color_d;
                break;
            case "yellow" :
                backdropDrawable = R.drawable.aaaaaaaaaa_rtx_def_color_e;
                break;
            case "purple" :
                backdropDrawable = R.drawable.aaaaaaaaaa_rtx_def_color_f;
                break;
            case "mix" :
                backdropDrawable = R.drawable.aaaaaaaaaa_rtx_def_color_g;
                break;
            default:backdropDrawable = R.drawable.aaaaaaaaaa_rtx_def_color_a;
        }
        if(backdropDrawable != 0){
            // Replaces any src from layout XML, because this first runs during construction.
            setImageResource(backdropDrawable);
        }else {
            setImageTintColor(R.drawable.aaaaaaaaaa_rtx_def_color_a);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String tint = sharedPreferences.getString("defcolor","");
        settint(tint);
    }
    /**
     * Applies a SRC_ATOP color filter over whatever drawable is showing, recoloring visible pixels
     * while keeping their alpha.
     */
    public void setImageTintColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
