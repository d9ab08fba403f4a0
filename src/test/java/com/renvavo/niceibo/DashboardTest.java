/*
 * Robolectric tests that build the launcher Activity and check the dashboard it shows: the eight
 * tiles and their labels, the theme chosen from the "defcolor" preference, and the "dashitam"
 * value that focus writes and the dash icon follows. Each test calls start first. Tests either
 * seed preferences before start or edit them afterwards and then idle the main looper so the
 * themed views' preference listeners have run before asserting. Drawables are matched by the
 * resource id they were created from, not by pixels.
 */
package com.renvavo.niceibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ibopro.ultra.R;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_TV;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_account;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_exit;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_movie;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_playlist;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_reload;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_serise;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_setting;
import com.renvavo.niceibo.ThemePackage.mColorImageView;
import com.renvavo.niceibo.ThemePackage.mDashImageView;
import com.renvavo.niceibo.ThemePackage.mbackdropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * TILES and ITEMS are parallel: index i in each names the same tile, and the tests pair them
     * by index with their own arrays of classes and icons in the same order.
     */
    private static final int[] TILES = {R.id.tile_tv, R.id.tile_movie, R.id.tile_serise, R.id.tile_playlist,
            R.id.tile_reload, R.id.tile_exit, R.id.tile_account, R.id.tile_setting};
    private static final String[] ITEMS = {"Live", "Movies", "Series", "Change Playlist",
            "Reload", "EXIT", "Account", "Settings"};

    /**
     * Set by start; prefs() and every findViewById call need it, so each test calls start first.
     */
    private MainActivity activity;

    private void start() {
        // setup drives the Activity through create, start and resume, so onCreate has run
        // Prefs.init and inflated the layout before any assertion.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SharedPreferences prefs() {
        // Same file name that Prefs.init opens, so edits made here reach the listeners of the
        // themed views.
        return activity.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
    }

    private static int resId(Drawable drawable) {
        // Robolectric records the resource id a drawable was inflated from, which lets two
        // drawables be compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so listener callbacks from an apply reach the
        // views before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scale that an animation holds once it has run to its end. */
    private static float endScale(Animation animation) {
        // Width and height of the view and its parent are 100; with start time 0, a time of
        // duration plus one lies past the end, so the transformation holds the final state.
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(animation.getDuration() + 1, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // MSCALE_X is the horizontal scale, so a 200 ms shrink read at 201 ms gives 0.8.
        return values[Matrix.MSCALE_X];
    }

    private void assertTheme(int tile, int backdrop, int color) {
        // The filter is compared by equality, so the expected filter must use the same colour and
        // SRC_ATOP mode the views set.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // All eight tiles must carry the same background drawable.
        for (int id : TILES) {
            assertEquals(tile, resId(activity.findViewById(id).getBackground()));
        }
        assertEquals(backdrop, resId(((ImageView) activity.findViewById(R.id.backdrop)).getDrawable()));
        assertEquals(filter, ((ImageView) activity.findViewById(R.id.color_image)).getColorFilter());
        assertEquals(filter, ((ImageView) activity.findViewById(R.id.dash_icon)).getColorFilter());
    }

    @Test
    public void startOpensTheDashboard() {
        start();
        Class<?>[] tiles = {CustomConstraintLayout_TV.class, CustomConstraintLayout_movie.class,
                CustomConstraintLayout_serise.class, CustomConstraintLayout_playlist.class,
                CustomConstraintLayout_reload.class, CustomConstraintLayout_exit.class,
                CustomConstraintLayout_account.class, CustomConstraintLayout_setting.class};
        for (int i = 0; i < TILES.length; i++) {
            ViewGroup tile = activity.findViewById(TILES[i]);
            assertEquals(tiles[i], tile.getClass());
            assertTrue(tile.isFocusable());
            // Child 0 of each tile is its label.
            assertEquals(ITEMS[i], ((TextView) tile.getChildAt(0)).getText().toString());
            assertTrue(tile.isShown());
        }
        assertTrue(activity.findViewById(R.id.dash_icon) instanceof mDashImageView);
        assertTrue(activity.findViewById(R.id.color_image) instanceof mColorImageView);
        assertTrue(activity.findViewById(R.id.backdrop) instanceof mbackdropImageView);
        for (int id : new int[] {R.id.dash_icon, R.id.color_image, R.id.backdrop}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void themeFollowsDefcolor() {
        Context context = RuntimeEnvironment.getApplication();
        // commit before start, so the first read at inflation already sees "blue" and picks the c
        // drawables and colour.
        context.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE).edit().putString("defcolor", "blue").commit();
        start();
        assertTheme(R.drawable.aaaaaaaaaa_rtx_dash_button_bg_c, R.drawable.aaaaaaaaaa_rtx_def_color_c, mURL.color_c);

        // "mix" selects the g set, not a colour name.
        prefs().edit().putString("defcolor", "mix").apply();
        idle();
        assertTheme(R.drawable.aaaaaaaaaa_rtx_dash_button_bg_g, R.drawable.aaaaaaaaaa_rtx_def_color_g, mURL.color_g);

        // "Red" with a capital letter gives the black a set, the same as the fallback, so the name
        // match is exact.
        prefs().edit().putString("defcolor", "Red").apply();
        idle();
        assertTheme(R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a, R.drawable.aaaaaaaaaa_rtx_def_color_a, mURL.color_a);

        prefs().edit().putString("defcolor", "purple").apply();
        idle();
        // A removed key falls back to the a set rather than keeping the last theme, purple.
        prefs().edit().remove("defcolor").apply();
        idle();
        assertTheme(R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a, R.drawable.aaaaaaaaaa_rtx_def_color_a, mURL.color_a);
    }

    @Test
    public void focusWritesItemAndScalesTile() {
        start();
        View movies = activity.findViewById(R.id.tile_movie);
        View series = activity.findViewById(R.id.tile_serise);
        // Focus makes the tile write its label to "dashitam" and start a 200 ms shrink to 0.8.
        assertTrue(movies.requestFocusFromTouch());
        idle();
        assertEquals("Movies", prefs().getString("dashitam", ""));
        Animation shrink = movies.getAnimation();
        assertEquals(200, shrink.getDuration());
        assertEquals(0.8f, endScale(shrink), 1e-4);

        // Moving focus away gives the old tile a 300 ms animation back to scale 1.0.
        assertTrue(series.requestFocusFromTouch());
        idle();
        assertEquals("Series", prefs().getString("dashitam", ""));
        assertEquals(0.8f, endScale(series.getAnimation()), 1e-4);
        Animation grow = movies.getAnimation();
        assertEquals(300, grow.getDuration());
        assertEquals(1.0f, endScale(grow), 1e-4);
    }

    @Test
    public void dashIconFollowsFocusedItem() {
        start();
        int[] icons = {R.drawable.ic_aaaaaaaaaa_dash_tv, R.drawable.ic_aaaaaaaaaa_dash_movie,
                R.drawable.ic_aaaaaaaaaa_dash_series, R.drawable.ic_aaaaaaaaaa_dash_playlist,
                R.drawable.ic_aaaaaaaaaa_dash_reload, R.drawable.ic_aaaaaaaaaa_dash_exit,
                R.drawable.ic_aaaaaaaaaa_dash_useraccount, R.drawable.ic_aaaaaaaaaa_dash_settings};
        ImageView dash = activity.findViewById(R.id.dash_icon);
        // The first tile may write "Live" at the start, and an unchanged value tells no listener, so
        // the round ends on it.
        for (int k = 1; k <= TILES.length; k++) {
            // For k from 1 to 8, i runs 1 through 7 and then 0.
            int i = k % TILES.length;
            // Clears the recorded animations so the count of one checks only this round's bounce.
            shadowOf(dash).clearAnimations();
            assertTrue(activity.findViewById(TILES[i]).requestFocusFromTouch());
            idle();
            assertEquals(ITEMS[i], icons[i], resId(dash.getDrawable()));
            assertEquals(ITEMS[i], 1, shadowOf(dash).getAnimations().size());
        }
        // A value that names no tile shows the fun logo.
        prefs().edit().putString("dashitam", "Guide").apply();
        idle();
        assertEquals(R.drawable.ic_aaaaaaaaaa_rtx_fun_logo, resId(dash.getDrawable()));

        // A view that shows no image yet takes its first icon without the bounce.
        mDashImageView empty = new mDashImageView(activity);
        // The new view is never added to the layout, yet it still picks up this change.
        prefs().edit().putString("dashitam", "Live").apply();
        idle();
        assertEquals(R.drawable.ic_aaaaaaaaaa_dash_tv, resId(empty.getDrawable()));
        assertTrue(shadowOf(empty).getAnimations().isEmpty());
    }
}
