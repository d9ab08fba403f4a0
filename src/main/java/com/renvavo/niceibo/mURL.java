package com.renvavo.niceibo;

/**
 * Theme colours, one for each "defcolor" name: a black, b red, c blue, d green, e yellow, f purple
 * and g the mix colour. They match the tile and backdrop drawables of the same letter.
 */
public class mURL {
    /**
     * Each value is ARGB with alpha FF, so fully opaque. The tests compare these exact ints with
     * the views' colour filters.
     */
    public static final int color_a = 0xFF000000;
    public static final int color_b = 0xFFE53935;
    public static final int color_c = 0xFF1E88E5;
    public static final int color_d = 0xFF43A047;
    public static final int color_e = 0xFFFDD835;
    public static final int color_f = 0xFF8E24AA;
    public static final int color_g = 0xFFFF8C00;
}
