package com.jalbeza.lw.opengllw.tools;

import com.badlogic.gdx.graphics.Pixmap;
import com.jalbeza.lw.opengllw.Const;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.Gdx;

/**
 * Small helpers shared by the effects.
 */
public class Tools {

    /**
     * Returns -1 or 1 at random.
     */
    public static int getRandomNegativePositive() {
        return MathUtils.randomBoolean() ? 1 : -1;
    }

    /**
     * Returns a random value between min and max.
     */
    public static float Rnd(float min, float max) {
        return MathUtils.random(min, max);
    }

    /**
     * Returns how many pixels one centimetre spans along x.
     */
    public static float oneCMX() {
        return Gdx.graphics.getPpcX();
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
        final String background = Gdx.app.getPreferences("wallpaper-prefs")
                .getString(Const.PrefsSelectBackground, Const.PrefsSelectBackgroundDefaultValue);
        final Pixmap pixmap = new Pixmap(Gdx.files.internal(background));
        final float ratio = ((float) pixmap.getWidth() / pixmap.getHeight())
                / ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight());
        pixmap.dispose();
        return Math.max(1f, ratio);
    }
}
