/*
 * Builds static lists of atlas paths for each decoration category and keeps one shared
 * AssetManager that loads and hands out those atlases. init() must run first, because every other
 * method reads assetManager or the lists it creates. load() queues either every atlas of a
 * category, when the selection holds "Random", or just the selected paths, and blocks until they
 * are loaded. getTextureAtlas() then returns either a random atlas of that category or the one at
 * a given index. getTexture() loads a plain texture the first time it is asked for.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets  implements Const {

    /**
     * Created in init(); stays null until then, so load and get calls made before init() fail.
     */
    public static AssetManager assetManager;

    // ********************* Textures Types Lists ********************* //
    public static List<String> leavesTypes;
    /**
     * Filled once by init() from the path constants in Const; the "Random" branches pick from
     * these lists by index.
     */
    public static List<String> petalsTypes;
    public static List<String> bubblesTypes;
    public static List<String> balloonsTypes;
    public static List<String> butterfliesTypes;
    public static List<String> starsTypes;
    public static List<String> snowTypes;

    /**
     * Must run before any load or get call; calling it again replaces the lists and the manager
     * without disposing the previous manager.
     */
    public static void init() {

        // ********************* ++ Textures Types List ++ ********************* //
        leavesTypes = new ArrayList<String>();
        petalsTypes = new ArrayList<String>();
        bubblesTypes = new ArrayList<String>();
        balloonsTypes = new ArrayList<String>();
        butterfliesTypes = new ArrayList<String>();
        starsTypes = new ArrayList<String>();
        snowTypes = new ArrayList<String>();
        // ********************* -- Textures Types List -- ********************* //

        // ********************* ++ Leaves Types List  ++ ********************* //
        leavesTypes.add(Const.LeavesType1);
        leavesTypes.add(Const.LeavesType2);
        leavesTypes.add(Const.LeavesType3);
        leavesTypes.add(Const.LeavesType4);
        // ********************* -- Leaves Types List  -- ********************* //

        // ********************* ++ Petals Types List  ++ ********************* //
        petalsTypes.add(Const.PetalsType1);
        petalsTypes.add(Const.PetalsType2);
        petalsTypes.add(Const.PetalsType3);
        petalsTypes.add(Const.PetalsType4);
        // ********************* -- Petals Types List  -- ********************* //

        // ********************* ++ Snow Types List  ++ ********************* //
        snowTypes.add(Const.SnowType1);
        snowTypes.add(Const.SnowType2);
        snowTypes.add(Const.SnowType3);
        snowTypes.add(Const.SnowType4);
        snowTypes.add(Const.SnowType5);
        snowTypes.add(Const.SnowType6);
        snowTypes.add(Const.SnowType7);
        snowTypes.add(Const.SnowType8);
        snowTypes.add(Const.SnowType9);
        snowTypes.add(Const.SnowType10);
        snowTypes.add(Const.SnowType11);
        snowTypes.add(Const.SnowType12);
        snowTypes.add(Const.SnowType13);
        snowTypes.add(Const.SnowType14);
        snowTypes.add(Const.SnowType15);
        snowTypes.add(Const.SnowType16);
        snowTypes.add(Const.SnowType17);
        snowTypes.add(Const.SnowType18);
        snowTypes.add(Const.SnowType19);
        snowTypes.add(Const.SnowType20);
        snowTypes.add(Const.SnowType21);
        snowTypes.add(Const.SnowType22);
        snowTypes.add(Const.SnowType23);
        snowTypes.add(Const.SnowType24);
        snowTypes.add(Const.SnowType25);
        snowTypes.add(Const.SnowType26);
        snowTypes.add(Const.SnowType27);
        // ********************* -- Snow Types List  -- ********************* //

        // ********************* ++ Balloons Types List  ++ ********************* //
        balloonsTypes.add(Const.BalloonsType1);
        balloonsTypes.add(Const.BalloonsType2);
        balloonsTypes.add(Const.BalloonsType3);
        // ********************* -- Balloons Types List  -- ********************* //

        // ********************* ++ Butterflies Types List  ++ ********************* //
        butterfliesTypes.add(Const.ButterflyType1);
        butterfliesTypes.add(Const.ButterflyType2);
        butterfliesTypes.add(Const.ButterflyType3);
        butterfliesTypes.add(Const.ButterflyType4);
        butterfliesTypes.add(Const.ButterflyType5);
        // ********************* -- Butterflies Types List  -- ********************* //

        // ********************* ++ Stars Types List  ++ ********************* //
        starsTypes.add(Const.StarsType1);
        // ********************* -- Stars Types List  -- ********************* //

        assetManager = new AssetManager();
        // Only the first bubbles atlas is loaded up front; finishLoading() blocks until it is
        // ready.
        assetManager.load(Const.BubblesType1, TextureAtlas.class);
        assetManager.finishLoading();
    }

    /**
     * The null check lets dispose() run even when init() never ran.
     */
    public static void dispose() {

        if(assetManager != null) {
            assetManager.dispose();
        }
    }

    /**
     * Loads the atlases a preference selection needs; for example ["Random"] with PrefsSnow queues
     * all 27 snow atlases, while ["leaves/type2.pack"] loads just that one.
     */
    public static void load(List<String> list, String prefsKey) {

        // Random Mode Selected //
        if(list.contains("Random")) {

            // Case labels work on a String switch because the Prefs keys are compile-time
            // constants; a key with no case, such as PrefsStars, loads nothing here.
            switch (prefsKey) {

                case PrefsSnow:
                    for(String temp: snowTypes) {

                        load(temp);
                    }
                    break;

                case PrefsLeaves:
                    for(String temp: leavesTypes) {

                        load(temp);
                    }
                    break;

                case PrefsBalloons:
                    for(String temp: balloonsTypes) {

                        load(temp);
                    }
                    break;

                case PrefsPetals:
                    for(String temp: petalsTypes) {

                        load(temp);
                    }
                    break;

                case PrefsButterflies:
                    for(String temp: butterfliesTypes) {

                        load(temp);
                    }
                    break;
            }
        }

        // Normal Modes //
        else {

            // Each entry goes through load(String), so a ButterflyRandom entry expands into
            // several atlases.
            for(String temp: list) {

                load(temp);
            }
        }

        // Each load(String) call already blocks, so this only waits on anything still queued.
        assetManager.finishLoading();
    }

    /**
     * ButterflyRandom is never passed to the manager itself; it expands to butterfly types 1 to 4,
     * and each recursive call blocks until its atlas is loaded.
     */
    public static void load(String id) {

        if(id.equals(ButterflyRandom)) {

            load(ButterflyType1);
            load(ButterflyType2);
            load(ButterflyType3);
            load(ButterflyType4);
        }
        else {
            assetManager.load(id, TextureAtlas.class);
        }

        assetManager.finishLoading();
    }

    /**
     * The atlas must already be loaded; AssetManager.get throws when it is not.
     */
    public static TextureAtlas getTextureAtlas(String resource) {

        return assetManager.get(resource);
    }

    /**
     * Mirrors load(list, prefsKey): with "Random" it picks a random atlas of the category,
     * otherwise it takes list.get(index), so index must lie within 0..list.size()-1.
     */
    public static TextureAtlas getTextureAtlas(List<String> list, String prefsKey, int index) {

        TextureAtlas testAtlas = null;

        MathUtils.random(0, (list.size() - 1));

        // These branches only return atlases that load() queued for the same key; a key missing
        // from the switch leaves testAtlas null.
        if(list.contains("Random")) {

            int random;

            switch(prefsKey) {

                case PrefsLeaves:
                    // The value from MathUtils.random is used as a list index, so it must fall within
                    // 0..size-1.
                    random = MathUtils.random(0, (leavesTypes.size() - 1));
                    testAtlas = assetManager.get(leavesTypes.get(random));
                    break;

                case PrefsPetals:
                    random = MathUtils.random(0, (petalsTypes.size() - 1));
                    testAtlas = assetManager.get(petalsTypes.get(random));
                    break;

                case PrefsBalloons:
                    random = MathUtils.random(0, (balloonsTypes.size() - 1));
                    testAtlas = assetManager.get(balloonsTypes.get(random));
                    break;

                case PrefsButterflies:

                    random = MathUtils.random(0, (butterfliesTypes.size() - 1));
                    testAtlas = assetManager.get(butterfliesTypes.get(random));
                    break;

                case PrefsSnow:

                    // MathUtils.random(int, int) includes both bounds, so with 27 snow types
                    // random is in 0..26.
                    random = MathUtils.random(0, (snowTypes.size() - 1));
                    testAtlas = assetManager.get(snowTypes.get(random));
                    break;
            }
        }
        else {

            testAtlas = assetManager.get(list.get(index));
        }

        return testAtlas;
    }

    /**
     * Loads the texture on first request and blocks until it is ready, so a first call can stall
     * the render thread.
     */
    public static Texture getTexture(String resource) {

        if(assetManager.isLoaded(resource)) {

            return assetManager.get(resource, Texture.class);
        }
        else {
            assetManager.load(resource, Texture.class);
            assetManager.finishLoading();
            return assetManager.get(resource, Texture.class);
        }
    }

}
