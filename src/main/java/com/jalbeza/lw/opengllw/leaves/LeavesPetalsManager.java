/*
 * Builds and drives a set of Leaf objects from preference strings. The constructor stores a
 * "Random" default under the given key, reads the stored types and loads them into Assets, maps
 * the quantity, speed and size words to numbers, and creates the leaves. Assets.load runs before
 * initializeLeaves, whose texture lookups go through Assets.getTextureAtlas. Every per-frame and
 * input method then forwards to each leaf in list order.
 */
package com.jalbeza.lw.opengllw.leaves;

import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class LeavesPetalsManager implements Const {
    private OrthoCamera orthoCamera;
    private int quantityPrefs;
    private int speedPrefs;
    private float sizeDividerPrefs;
    private List<Leaf> leaves = new ArrayList<>();
    private List<String> types;
    private String prefs;

    public LeavesPetalsManager(OrthoCamera orthoCamera, String quantity, String speed, String size, String prefs) {
        this.orthoCamera = orthoCamera;
        this.prefs = prefs;
        // A missing key yields "Random", which is then written back and flushed so the value is
        // stored before Tools reads the types; the stored value is compared after trim.
        String typeSnow = Const.prefs.getString(prefs, "Random").trim();
        if (typeSnow.equals("Random")) {
            Const.prefs.putString(prefs, "Random");
            Const.prefs.flush();
        }
        types = Tools.getSnowTypesStoredValues(prefs);
        initializeSettings(quantity, speed, size);
        Assets.load(types, prefs);
        initializeLeaves();
    }

    /**
     * Picks one region at random from the atlas for the given type index, so leaves of the same
     * type can look different.
     */
    private TextureAtlas.AtlasRegion getLeafTexture(int type) {
        TextureAtlas textureAtlas = Assets.getTextureAtlas(types, prefs, type);
        int texture = MathUtils.random(0, textureAtlas.getRegions().size - 1);
        return textureAtlas.getRegions().get(texture);
    }

    private void initializeLeaves() {
        // Adds leaves until the count reaches quantityPrefs; if the quantity word matched no case,
        // quantityPrefs stays 0 and no leaf is made.
        while (leaves.size() < quantityPrefs) {
            // Each leaf gets its own random index into types.
            int type = MathUtils.random(0, types.size() - 1);
            Leaf leaf = new Leaf(speedPrefs, sizeDividerPrefs, getLeafTexture(type), orthoCamera);
            leaves.add(leaf);
        }
    }

    /**
     * Words that match no case leave the field at its default of 0. Keys containing "prefs_snow"
     * get higher counts; for example, "many" gives 50 instead of 30.
     */
    private void initializeSettings(String quantity, String speed, String size) {
        switch (quantity) {
            case "many":
                quantityPrefs = 30;
                if (prefs.contains("prefs_snow"))
                    quantityPrefs = 50;
                break;
            case "medium":
                quantityPrefs = 20;
                if (prefs.contains("prefs_snow"))
                    quantityPrefs = 34;
                break;
            case "few":
                quantityPrefs = 10;
                if (prefs.contains("prefs_snow"))
                    quantityPrefs = 18;
                break;
        }

        switch (speed) {
            case "normal":
                speedPrefs = 2;
                break;
            case "fast":
                speedPrefs = 3;
                break;
            case "slow":
                speedPrefs = 1;
                break;
        }

        // A larger divider shrinks the sprite in Leaf, so "small" at 2.0 halves the texture size
        // and "large" at 1.0 keeps it.
        switch (size) {
            case "medium":
                sizeDividerPrefs = 1.5f;
                break;
            case "large":
                sizeDividerPrefs = 1.0f;
                break;
            case "small":
                sizeDividerPrefs = 2.0f;
                break;
        }
    }

    public void blowLeaves(float touchX, float touchY) {
        for (Leaf leaf : leaves) {
            leaf.blow(touchX, touchY);
        }
    }

    public void dispose() {
        for (Leaf leaf : leaves) {
            leaf.dispose();
        }
        // Clears the list after disposing, so later update or render calls iterate over nothing.
        leaves.clear();
    }

    public void render(SpriteBatch spriteBatch) {
        for (Leaf leaf : leaves) {
            leaf.render(spriteBatch);
        }
    }

    public void touchSnow(float touchX, float touchY) {
        for (Leaf leaf : leaves) {
            leaf.touch(touchX, touchY);
        }
    }

    public void update() {
        for (Leaf leaf : leaves) {
            leaf.update();
        }
    }
}
