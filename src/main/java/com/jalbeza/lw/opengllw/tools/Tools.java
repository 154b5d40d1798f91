package com.jalbeza.lw.opengllw.tools;

import com.badlogic.gdx.graphics.l_2;
import com.jalbeza.lw.opengllw.Const;

import g3.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o2.i_2;

/**
 * Small helpers shared by the effects.
 */
public class Tools {

    /**
     * Returns -1 or 1 at random.
     */
    public static int getRandomNegativePositive() {
        return f_2.l() ? 1 : -1;
    }

    /**
     * Returns a random value between min and max.
     */
    public static float Rnd(float min, float max) {
        return f_2.i(min, max);
    }

    /**
     * Returns how many pixels one centimetre spans along x.
     */
    public static float oneCMX() {
        return i_2.b.getPpcX();
    }

    /**
     * Returns the atlas paths, or "Random", stored under key as the settings screen writes them:
     * the chosen values joined by spaces. Nothing stored counts as "Random".
     */
    public static List<String> getSnowTypesStoredValues(String key) {
        return getStoredValues(key, Const.PrefsSnowDefaultValue);
    }

    /**
     * Like getSnowTypesStoredValues, but nothing stored counts as "None".
     */
    public static List<String> getTypesStoredValues(String key) {
        return getStoredValues(key, Const.NoneDefaultValue);
    }

    private static List<String> getStoredValues(String key, String defaultValue) {
        return new ArrayList<String>(Arrays.asList(Const.prefs.getString(key, defaultValue).trim().split(" +")));
    }

    /**
     * Returns how much wider than the screen the background is laid out: the ratio of the stored
     * background's aspect to the screen's, at least 1. Const calls this while it initialises,
     * before Const.prefs is set, so the preferences file is opened here.
     */
    public static float getScreenTextureRatioOffset() {
        final String background = i_2.a.getPreferences("wallpaper-prefs")
                .getString(Const.PrefsSelectBackground, Const.PrefsSelectBackgroundDefaultValue);
        final l_2 pixmap = new l_2(i_2.e.a(background));
        final float ratio = ((float) pixmap.getWidth() / pixmap.getHeight())
                / ((float) i_2.b.getWidth() / i_2.b.getHeight());
        pixmap.dispose();
        return Math.max(1f, ratio);
    }
}
