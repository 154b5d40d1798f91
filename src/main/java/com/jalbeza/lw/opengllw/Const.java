/*
 * Holds the program's shared constants: preference keys with their default values, the option
 * strings those preferences take, a reference resolution with derived screen ratios, atlas paths,
 * and switches that turn decoration effects on or off. Fields of an interface are implicitly
 * public static final, and classes implementing it read them without qualification. The String,
 * int and boolean literals are compile-time constants and get inlined. The fields that call Gdx
 * are computed once, when the interface is first initialized, which needs a running libGDX
 * application, and they are not updated after that.
 */
package com.jalbeza.lw.opengllw;

import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Implemented by Assets and OpenGLShaderProgram, so those classes can use these names directly,
 * for example as case labels in a String switch.
 */
public interface Const {

    // ********************* ++ App Data ++ ********************* //
    String Few = "few";
    /**
     * Few and Many are values for the quantity preferences.
     */
    String Many = "many";

    /**
     * Possible values for the *Speed preferences; Normal's "normal" matches every
     * *SpeedDefaultValue.
     */
    String Slow = "slow";
    String Normal = "normal";
    String Fast = "fast";

    /**
     * Possible values for the *Size and *Quantity preferences; Medium's "medium" matches their
     * defaults.
     */
    String Small = "small";
    String Medium = "medium";
    String Large = "large";

    /**
     * The same "None" string is used as the default of several category preferences below.
     */
    String NoneDefaultValue = "None";

    String PrefsScrolling = "prefs_scrolling";
    /**
     * The default scrolling mode; PrefsScrollingAuto gives the other stored value.
     */
    String PrefsScrollingDefaultValue = "on touch";
    String PrefsScrollingAuto = "auto";

    /**
     * The constant's name differs from the stored key "prefs_opacity"; callers only ever use the
     * constant, and the int default is 50.
     */
    String PrefsSeekBar = "prefs_opacity";
    int PrefsSeekBarDefaultValue = 50;

    /**
     * Has no default value defined alongside it.
     */
    String PrefsGyroscope = "gyroscope";

    String PrefsSelectBackground = "prefs_background";
    /**
     * The default is a path to a background image asset.
     */
    String PrefsSelectBackgroundDefaultValue = "wallpapers/wallpaper01.jpg";

    String PrefsSelectRime = "prefs_rime_selected";
    String PrefsSelectRimeDefaultValue = "rime/1.png";

    String PrefsRime = "prefs_rime";
    boolean PrefsRimeDefaultValue = false;

    String PrefsRain = "prefs_rain";
    boolean PrefsRainDefaultValue = false;

    String PrefsWaterEffect = "prefs_water";
    boolean PrefsWaterEffectDefaultValue = false;

    String PrefsSnow = "prefs_snow";
    /**
     * "Random" is the same string that Assets.load and Assets.getTextureAtlas look for in a
     * selection list, so by default every snow atlas is loaded and one is chosen at random.
     */
    String PrefsSnowDefaultValue = "Random";

    String PrefsSnowSpeed = "prefs_snow_speed";
    String PrefsSnowSize = "prefs_snow_size";
    String PrefsSnowQuantity = "prefs_snow_quantity";
    String PrefsSnowSpeedDefaultValue = "normal";
    String PrefsSnowSizeDefaultValue = "medium";
    String PrefsSnowQuantityDefaultValue = "medium";

    String PrefsSnowEmitter = "prefs_snow_emitter";
    /**
     * Unlike the other boolean effect defaults, this one is true.
     */
    boolean PrefsSnowEmitterDefaultValue = true;

    /**
     * These category keys also serve as the prefsKey values that Assets switches on.
     */
    String PrefsBalloons = "prefs_balloons";
    String PrefsBalloonsDefaultValue = "None";

    String PrefsPetals = "prefs_petals";
    String PrefsPetalsDefaultValue = "None";

    String PrefsStars = "prefs_stars";
    String PrefsStarsDefaultValue = "None";

    String PrefsLeaves = "prefs_leaves";
    String PrefsLeavesDefaultValue = "None";

    String PrefsBubbles = "prefs_bubbles";
    String PrefsBubblesDefaultValue = "None";

    String PrefsButterflies = "prefs_butterflies";
    String PrefsButterfliesDefaultValue = "None";

    String PrefsBalloonsSpeed = "prefs_balloons_speed";
    String PrefsBalloonsSize = "prefs_balloons_size";
    String PrefsBalloonsQuantity = "prefs_balloons_quantity";
    String PrefsBalloonsSpeedDefaultValue = "normal";
    String PrefsBalloonsSizeDefaultValue = "medium";
    String PrefsBalloonsQuantityDefaultValue = "medium";

    String PrefsButterfliesSpeed = "prefs_butterflies_speed";
    String PrefsButterfliesSize = "prefs_butterflies_size";
    String PrefsButterfliesQuantity = "prefs_butterflies_quantity";
    String PrefsButterfliesSpeedDefaultValue = "normal";
    String PrefsButterfliesSizeDefaultValue = "medium";
    String PrefsButterfliesQuantityDefaultValue = "medium";

    String PrefsLeavesSpeed = "prefs_leaves_speed";
    String PrefsLeavesSize = "prefs_leaves_size";
    String PrefsLeavesQuantity = "prefs_leaves_quantity";
    String PrefsLeavesSpeedDefaultValue = "normal";
    String PrefsLeavesSizeDefaultValue = "medium";
    String PrefsLeavesQuantityDefaultValue = "medium";

    String PrefsBubblesSpeed = "prefs_bubbles_speed";
    String PrefsBubblesSize = "prefs_bubbles_size";
    String PrefsBubblesQuantity = "prefs_bubbles_quantity";
    String PrefsBubblesSpeedDefaultValue = "normal";
    String PrefsBubblesSizeDefaultValue = "medium";
    String PrefsBubblesQuantityDefaultValue = "medium";

    String PrefsStarsSpeed = "prefs_stars_speed";
    String PrefsStarsSize = "prefs_stars_size";
    String PrefsStarsQuantity = "prefs_stars_quantity";
    String PrefsStarsSpeedDefaultValue = "normal";
    String PrefsStarsSizeDefaultValue = "medium";
    String PrefsStarsQuantityDefaultValue = "medium";

    String PrefsPetalsSpeed = "prefs_petals_speed";
    String PrefsPetalsSize = "prefs_petals_size";
    String PrefsPetalsQuantity = "prefs_petals_quantity";
    String PrefsPetalsSpeedDefaultValue = "normal";
    String PrefsPetalsSizeDefaultValue = "medium";
    String PrefsPetalsQuantityDefaultValue = "medium";

    /**
     * Has no default value defined alongside it.
     */
    String PrefsParticleEffect = "prefs_particle";

    String PrefsParticleSpeed = "prefs_particle_speed";
    String PrefsParticleSize = "prefs_particle_size";
    String PrefsParticleQuantity = "prefs_particle_quantity";
    String PrefsParticleSpeedDefaultValue = "normal";
    String PrefsParticleSizeDefaultValue = "medium";
    String PrefsParticleQuantityDefaultValue = "medium";

    String PrefsRainSpeed = "prefs_rain_speed";
    String PrefsRainDensity = "prefs_rain_density";
    String PrefsRainSize = "prefs_rain_size";
    String PrefsRainSpeedDefaultValue = "normal";
    String PrefsRainDensityDefaultValue = "medium";
    String PrefsRainSizeDefaultValue = "medium";

    /**
     * Log tag passed to Gdx.app.log.
     */
    String TAG = "opengllw";
    // ********************* -- App Data -- ********************* //

    // ********************* ++ Resolutions ++ ********************* //
    int HEIGHT = 1280;
    /**
     * WIDTH and HEIGHT form a 720x1280 portrait reference resolution that the ratios below scale
     * against.
     */
    int WIDTH = 720;
    /**
     * Computed once, at interface initialization; for example a 1080-pixel-wide screen gives
     * 1080/720 = 1.5, and later size changes are not reflected.
     */
    float ScreenWidthRatio = (float)Gdx.graphics.getWidth()/(float)WIDTH;
    /**
     * Same as the width ratio; a 1920-pixel-high screen gives 1920/1280 = 1.5.
     */
    float ScreenHeightRatio = (float)Gdx.graphics.getHeight()/(float)HEIGHT;
    /**
     * Computed once by a Tools call at interface initialization, like the ratios above.
     */
    float OFFSET = Tools.getScreenTextureRatioOffset();
    // ********************* -- Resolutions -- ********************* //

    Preferences prefs = Gdx.app.getPreferences("wallpaper-prefs");

    // ********************* ++ Textures Paths ++ ********************* //
    String BubblesType1 = "bubbles/type1.pack";
    /**
     * Atlas paths are relative to the internal assets folder and serve as AssetManager keys, so
     * get() must use the exact same string that load() used.
     */
    String BalloonsType1 = "balloons/type1.pack";
    String BalloonsType2 = "balloons/type2.pack";
    String BalloonsType3 = "balloons/type3.pack";
    /**
     * The 27 snow paths are the entries Assets.init() puts into snowTypes.
     */
    String SnowType1 = "snowflakes/type1.pack";
    String SnowType2 = "snowflakes/type2.pack";
    String SnowType3 = "snowflakes/type3.pack";
    String SnowType4 = "snowflakes/type4.pack";
    String SnowType5 = "snowflakes/type5.pack";
    String SnowType6 = "snowflakes/type6.pack";
    String SnowType7 = "snowflakes/type7.pack";
    String SnowType8 = "snowflakes/type8.pack";
    String SnowType9 = "snowflakes/type9.pack";
    String SnowType10 = "snowflakes/type10.pack";
    String SnowType11 = "snowflakes/type11.pack";
    String SnowType12 = "snowflakes/type12.pack";
    String SnowType13 = "snowflakes/type13.pack";
    String SnowType14 = "snowflakes/type14.pack";
    String SnowType15 = "snowflakes/type15.pack";
    String SnowType16 = "snowflakes/type16.pack";
    String SnowType17 = "snowflakes/type17.pack";
    String SnowType18 = "snowflakes/type18.pack";
    String SnowType19 = "snowflakes/type19.pack";
    String SnowType20 = "snowflakes/type20.pack";
    String SnowType21 = "snowflakes/type21.pack";
    String SnowType22 = "snowflakes/type22.pack";
    String SnowType23 = "snowflakes/type23.pack";
    String SnowType24 = "snowflakes/type24.pack";
    String SnowType25 = "snowflakes/type25.pack";
    String SnowType26 = "snowflakes/type26.pack";
    String SnowType27 = "snowflakes/type27.pack";
    String PetalsType1 = "petals/type1.pack";
    String PetalsType2 = "petals/type2.pack";
    String PetalsType3 = "petals/type3.pack";
    String PetalsType4 = "petals/type4.pack";
    String LeavesType1 = "leaves/type1.pack";
    String LeavesType2 = "leaves/type2.pack";
    String LeavesType3 = "leaves/type3.pack";
    String LeavesType4 = "leaves/type4.pack";
    String ButterflyType1 = "butterflies/butterfly01.pack";
    String ButterflyType2 = "butterflies/butterfly02.pack";
    String ButterflyType3 = "butterflies/butterfly03.pack";
    String ButterflyType4 = "butterflies/butterfly04.pack";
    String ButterflyType5 = "butterflies/butterfly05.pack";
    /**
     * Assets.load(String) never loads this path; it uses it as a marker and loads butterfly types
     * 1 to 4 in its place.
     */
    String ButterflyRandom = "butterflies/random.pack";
    String StarsType1 = "stars/type1.pack";
    // ********************* -- Textures Paths -- ********************* //

    // ********************* ++ Global Disable Of All Decoration Effects  ++ ********************* //
    boolean GLOBAL_AUTOSCROLL_DISABLED = true;

    /**
     * Snow, particles and stars are left enabled here, and the other effects are disabled.
     */
    boolean GLOBAL_SNOW_DISABLED = false;
    boolean GLOBAL_BALLOONS_DISABLED = true;

    boolean GLOBAL_PARTICLE_DISABLED = false;
    boolean GLOBAL_STARS_DISABLED = false;
    boolean GLOBAL_RIME_DISABLED = true;
    boolean GLOBAL_BUTTERFLIES_DISABLED = true;
    boolean GLOBAL_PETALS_DISABLED = true;
    boolean GLOBAL_LEAVES_DISABLED = true;
    boolean GLOBAL_RAIN_DISABLED = true;
    boolean GLOBAL_BUBBLES_DISABLED = true;

}
