/*
 * Builds and runs the settings screen for the live wallpaper, bound to the shared preferences file
 * "wallpaper-prefs" so the wallpaper process can read the same values. onCreate loads the
 * preference XML, looks up each preference and fills its summary from stored values, then hides
 * the effects and scroll choices this build does not offer. Each effect with a multi-choice
 * selector has three sub-options (quantity, size, speed) that are enabled only while its selector
 * is not "None". Later edits come back through onSharedPreferenceChanged, which refreshes
 * summaries and that enabled state, while a separate change listener keeps the water and rime
 * switches mutually exclusive. Banner, interstitial and cross-promo ads are wired into the
 * activity lifecycle, and the back key closes the screen only after the interstitial step.
 */
package com.jalbeza.lw.winter2.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.AdsManager;
import com.tellato.android.crosspromo.AdLocations;
import com.tellato.android.crosspromo.DownloadAdsRx;
import com.jalbeza.lw.winter2.Const;
import com.jalbeza.lw.winter2.R;
import com.jalbeza.lw.winter2.databinding.ListsPreferencesBinding;
import com.jalbeza.lw.winter2.helpers.Tools;
import com.jalbeza.lw.winter2.preferences.CustomListPreference;
import com.jalbeza.lw.winter2.preferences.CustomMultiChoiceListPreference;
import com.jalbeza.lw.winter2.preferences.SeekBarPreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaperPreferenceActivity extends PreferenceActivity
        implements Const, com.jalbeza.lw.opengllw.Const,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Each preference field is found by key in its initialize method and stays null until
     * initializePreferences runs; checkGlobalSettings and enablePrefsSettings depend on that
     * having happened first.
     */
    CustomListPreference backgroundPreference, rimeSelectPreference;
    CustomListPreference balloonsQuantityPreference, balloonsSpeedPreference, balloonsSizePreference;
    CustomListPreference bubblesQuantityPreference, bubblesSpeedPreference, bubblesSizePreferece;
    CustomListPreference butterfliesQuantityPreference, butterfliesSpeedPreference, butterfliesSizePreference;
    CustomListPreference leavesQuantityPreference, leavesSpeedPreference, leavesSizePreference;
    CustomListPreference petalsQuantityPreference, petalsSpeedPreference, petalsSizePreference;
    CustomListPreference particleQuantityPreference, particleSpeedPreference, particleSizePreference;
    CustomListPreference snowQuantityPreference, snowSpeedPreference, snowSizePreference;
    CustomListPreference rainDensityPreference, rainSpeedPreference, rainSizePreference;
    CustomListPreference starsQuantityPreference, starsSpeedPreference, starsSizePreference;
    CustomListPreference scrollPreference;
    /**
     * Multi-choice effect selectors whose stored value "None" disables that effect's quantity,
     * size and speed lists.
     */
    CustomMultiChoiceListPreference snowPreference, petalsPreference, leavesPreference, butterfliesPreference, balloonsPreference, bubblesPreference;
    /**
     * The "wallpaper-prefs" file chosen in onCreate; every read, write and listener registration
     * in this class goes through it.
     */
    SharedPreferences prefs;
    SwitchPreference snowEmitPreference, waterPreference, rimePreference, starsPreference;
    /**
     * The "prefs_effects" category; checkGlobalSettings hides preferences by removing them from
     * it.
     */
    PreferenceCategory preferenceCategory;
    /**
     * Opacity seek bar stored under "prefs_opacity"; it is made active only while the rime switch
     * is on.
     */
    SeekBarPreference seekBar;
    SwitchPreference rainPreference;

    /**
     * Created at the start of onCreate because the lifecycle methods, back handling and the banner
     * all use it.
     */
    private AdsManager adsManager;
    ListsPreferencesBinding listsPreferencesBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preference file name and mode must be set before addPreferencesFromResource,
        // otherwise the XML preferences would bind to the default preference file instead of
        // "wallpaper-prefs".
        adsManager = new AdsManager(this, false);

        getPreferenceManager().setSharedPreferencesName("wallpaper-prefs");
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_MULTI_PROCESS);
        addPreferencesFromResource(R.xml.wallpapper_settings);

        listsPreferencesBinding = ListsPreferencesBinding.inflate(getLayoutInflater());
        // Replaces the default list layout with the bound layout, which also holds the banner
        // container used by enableAdmob at the end of onCreate.
        setContentView(listsPreferencesBinding.getRoot());

        prefs = getPreferenceManager().getSharedPreferences();
        prefs.registerOnSharedPreferenceChangeListener(this);

        // Must run before checkGlobalSettings, which removes preferences through fields that
        // initializePreferences assigns.
        initializePreferences();

        PreferenceCategory preferenceItem = (PreferenceCategory) getPreferenceScreen().findPreference("recommendedApps");
        // Hands the "recommendedApps" category and the custom_item_ad row layout to DownloadAdsRx,
        // which fills that category with entries.
        new DownloadAdsRx(preferenceItem, this, AdLocations.launcher, null, R.layout.custom_item_ad);

        checkGlobalSettings();

        enableAdmob(listsPreferencesBinding.bannerContainer);
    }

    /**
     * Shows the interstitial and closes the activity only when the listener's startAction is
     * called, so whether the screen closes depends on AdsManager calling it.
     */
    protected void loadInterstitialEnd() {
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                finish();
            }
        });
    }

    /**
     * Does not call super, so the back key never closes the activity directly; finishing is left
     * to the interstitial listener.
     */
    @Override
    public void onBackPressed() {
        loadInterstitialEnd();
    }

    @Override
    protected void onDestroy() {
        adsManager.onDestroy(this);

        // Also unregistered in onPause; the listener is active between onResume and onPause.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        adsManager.onPause(this);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again here because onPause removes it; without this, edits made after
        // returning to the screen would not refresh summaries or enabled states.
        prefs.registerOnSharedPreferenceChangeListener(this);
        adsManager.onResume(this);
    }

    /**
     * Trims the screen for this build: drops the gyroscope scroll mode when the sensor is absent,
     * always drops the "auto" mode, and removes the rain, balloons, leaves, butterflies, petals,
     * bubbles and rime options plus the opacity bar. These were already initialized, so their
     * summaries and listeners are set even though they no longer appear, and findPreference stops
     * finding them afterwards.
     */
    private void checkGlobalSettings() {

        // check if the device supports gyroscope sensor
        if (!Tools.isGyroscopeAvailable(this)) {
            scrollPreference.removeEntry("gyroscope");
        }

        scrollPreference.removeEntry("auto");

        preferenceCategory.removePreference(rainPreference);
        preferenceCategory.removePreference(rainDensityPreference);
        preferenceCategory.removePreference(rainSizePreference);
        preferenceCategory.removePreference(rainSpeedPreference);

        preferenceCategory.removePreference(balloonsPreference);
        preferenceCategory.removePreference(balloonsQuantityPreference);
        preferenceCategory.removePreference(balloonsSizePreference);
        preferenceCategory.removePreference(balloonsSpeedPreference);

        preferenceCategory.removePreference(leavesPreference);
        preferenceCategory.removePreference(leavesQuantityPreference);
        preferenceCategory.removePreference(leavesSizePreference);
        preferenceCategory.removePreference(leavesSpeedPreference);

        preferenceCategory.removePreference(butterfliesPreference);
        preferenceCategory.removePreference(butterfliesQuantityPreference);
        preferenceCategory.removePreference(butterfliesSizePreference);
        preferenceCategory.removePreference(butterfliesSpeedPreference);

        preferenceCategory.removePreference(petalsPreference);
        preferenceCategory.removePreference(petalsQuantityPreference);
        preferenceCategory.removePreference(petalsSizePreference);
        preferenceCategory.removePreference(petalsSpeedPreference);

        // The bubbles switch has no field, so it is looked up here by key just for removal.
        SwitchPreference bubblesPreferences = (SwitchPreference) getPreferenceScreen().findPreference("prefs_bubbles");
        preferenceCategory.removePreference(bubblesPreferences);
        preferenceCategory.removePreference(bubblesQuantityPreference);
        preferenceCategory.removePreference(bubblesSizePreferece);
        preferenceCategory.removePreference(bubblesSpeedPreference);

        // This local shadows the rimePreference field; both refer to the "prefs_rime" preference.
        SwitchPreference rimePreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_rime");
        preferenceCategory.removePreference(rimePreference);
        preferenceCategory.removePreference(rimeSelectPreference);

        preferenceCategory.removePreference(seekBar);
    }

    /**
     * Enables or disables the quantity, size and speed lists that belong to one effect selector
     * key. Any other key, such as "prefs_snow_quantity" passed from a list change, matches no case
     * and does nothing.
     */
    private void enablePrefsSettings(String key, boolean isEnabled) {
        switch (key) {
            case "prefs_snow":
                snowQuantityPreference.setEnabled(isEnabled);
                snowSizePreference.setEnabled(isEnabled);
                snowSpeedPreference.setEnabled(isEnabled);
                break;
            case "prefs_butterflies":
                butterfliesQuantityPreference.setEnabled(isEnabled);
                butterfliesSizePreference.setEnabled(isEnabled);
                butterfliesSpeedPreference.setEnabled(isEnabled);
                break;
            case "prefs_balloons":
                balloonsQuantityPreference.setEnabled(isEnabled);
                balloonsSizePreference.setEnabled(isEnabled);
                balloonsSpeedPreference.setEnabled(isEnabled);
                break;
            case "prefs_bubbles":
                bubblesQuantityPreference.setEnabled(isEnabled);
                bubblesSizePreferece.setEnabled(isEnabled);
                bubblesSpeedPreference.setEnabled(isEnabled);
                break;
            case "prefs_petals":
                petalsQuantityPreference.setEnabled(isEnabled);
                petalsSizePreference.setEnabled(isEnabled);
                petalsSpeedPreference.setEnabled(isEnabled);
                break;
            case "prefs_leaves":
                leavesQuantityPreference.setEnabled(isEnabled);
                leavesSizePreference.setEnabled(isEnabled);
                leavesSpeedPreference.setEnabled(isEnabled);
                break;
        }
    }

    private void initializeBackgroundPrefs() {
        backgroundPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_background");
        // Uses the entry label for the current value rather than the raw stored string.
        backgroundPreference.setSummary(backgroundPreference.getEntry());
    }

    /**
     * Sets up the balloons selector and its three sub-lists; the sub-list summaries show the raw
     * stored value, with "medium", "normal" and "medium" used only when nothing is stored yet.
     */
    private void initializeBalloonsPrefs() {
        balloonsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_balloons");

        balloonsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_quantity");
        balloonsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_speed");
        balloonsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_size");

        balloonsQuantityPreference.setSummary(prefs.getString("prefs_balloons_quantity", "medium"));
        balloonsSpeedPreference.setSummary(prefs.getString("prefs_balloons_speed", "normal"));
        balloonsSizePreference.setSummary(prefs.getString("prefs_balloons_size", "medium"));

        // An empty or null selection text shows as "None" rather than a blank summary.
        if (balloonsPreference.getSummaryEntries() != null && !balloonsPreference.getSummaryEntries().equals("")
        ) {
            balloonsPreference.setSummary(balloonsPreference.getSummaryEntries());
        } else {
            balloonsPreference.setSummary("None");
        }

        // A missing key also counts as "None" because that is the default here, so a fresh install
        // starts with balloon sub-options disabled; trim lets "None " match too.
        if (prefs.getString("prefs_balloons", "None").trim().equals("None")) {
            balloonsPreference.setValue("None");
            enablePrefsSettings("prefs_balloons", false);
        }
    }

    /**
     * Only the three bubbles sub-lists are held as fields; the bubbles switch itself is handled in
     * checkGlobalSettings.
     */
    private void initializeBubblesPrefs() {
        bubblesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_quantity");
        bubblesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_speed");
        bubblesSizePreferece = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_size");

        bubblesQuantityPreference.setSummary(prefs.getString("prefs_bubbles_quantity", "medium"));
        bubblesSpeedPreference.setSummary(prefs.getString("prefs_bubbles_speed", "normal"));
        bubblesSizePreferece.setSummary(prefs.getString("prefs_bubbles_size", "medium"));
    }

    /**
     * Same pattern as balloons: raw stored values as sub-list summaries, "None" when nothing is
     * selected, and sub-options disabled when the stored selection is missing or "None".
     */
    private void initializeButterfliesPrefs() {
        butterfliesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_butterflies");

        butterfliesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_quantity");
        butterfliesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_speed");
        butterfliesSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_size");

        butterfliesQuantityPreference.setSummary(prefs.getString("prefs_butterflies_quantity", "medium"));
        butterfliesSpeedPreference.setSummary(prefs.getString("prefs_butterflies_speed", "normal"));
        butterfliesSizePreference.setSummary(prefs.getString("prefs_butterflies_size", "medium"));

        if (butterfliesPreference.getSummaryEntries() != null && !butterfliesPreference.getSummaryEntries().equals("")
        ) {
            butterfliesPreference.setSummary(butterfliesPreference.getSummaryEntries());
        } else {
            butterfliesPreference.setSummary("None");
        }

        if (prefs.getString("prefs_butterflies", "None").trim().equals("None")) {
            butterfliesPreference.setValue("None");
            enablePrefsSettings("prefs_butterflies", false);
        }
    }

    /**
     * Same pattern as balloons for leaves; a missing "prefs_leaves" value is read as "None" and
     * disables the leaf sub-options.
     */
    private void initializeLeavesPrefs() {
        leavesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_leaves");

        leavesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_quantity");
        leavesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_speed");
        leavesSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_size");


        leavesQuantityPreference.setSummary(prefs.getString("prefs_leaves_quantity", "medium"));
        leavesSpeedPreference.setSummary(prefs.getString("prefs_leaves_speed", "normal"));
        leavesSizePreference.setSummary(prefs.getString("prefs_leaves_size", "medium"));

        if (leavesPreference.getSummaryEntries() != null && !leavesPreference.getSummaryEntries().equals("")
        ) {
            leavesPreference.setSummary(leavesPreference.getSummaryEntries());
        } else {
            leavesPreference.setSummary("None");
        }

        if (prefs.getString("prefs_leaves", "None").trim().equals("None")) {
            leavesPreference.setValue("None");
            enablePrefsSettings("prefs_leaves", false);
        }
    }

    /**
     * Particle settings have no selector, so their sub-lists are never disabled by
     * enablePrefsSettings.
     */
    private void initializeParticlePrefs() {
        particleQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_quantity");
        particleSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_speed");
        particleSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_size");

        particleQuantityPreference.setSummary(prefs.getString("prefs_particle_quantity", "medium"));
        particleSpeedPreference.setSummary(prefs.getString("prefs_particle_speed", "normal"));
        particleSizePreference.setSummary(prefs.getString("prefs_particle_size", "medium"));
    }

    /**
     * Same pattern as balloons for petals, including treating a missing value as "None".
     */
    private void initializePetalsPrefs() {
        petalsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_petals");

        petalsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_quantity");
        petalsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_speed");
        petalsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_size");

        petalsQuantityPreference.setSummary(prefs.getString("prefs_petals_quantity", "medium"));
        petalsSpeedPreference.setSummary(prefs.getString("prefs_petals_speed", "normal"));
        petalsSizePreference.setSummary(prefs.getString("prefs_petals_size", "medium"));

        if (petalsPreference.getSummaryEntries() != null && !petalsPreference.getSummaryEntries().equals("")
        ) {
            petalsPreference.setSummary(petalsPreference.getSummaryEntries());
        } else {
            petalsPreference.setSummary("None");
        }

        if (prefs.getString("prefs_petals", "None").trim().equals("None")) {
            petalsPreference.setValue("None");
            enablePrefsSettings("prefs_petals", false);
        }
    }

    /**
     * Order matters: rime must be set up before this method reads its checked state, and the seek
     * bar lookup must finish before it is activated at the end.
     */
    private void initializePreferences() {
        preferenceCategory = (PreferenceCategory) findPreference("prefs_effects");

        initializeBackgroundPrefs();

        initializeRimePrefs();
        initializeScrollingPrefs();
        initializeWaterPrefs();
        initializeRainPrefs();
        initializeParticlePrefs();
        initializeLeavesPrefs();
        initializeButterfliesPrefs();
        initializePetalsPrefs();
        initializeBalloonsPrefs();
        initializeBubblesPrefs();
        initializeStarsPrefs();
        initializeSnowPrefs();
        initializeSeekbar();

        // Restores the seek bar's active state on open, since the change listener only updates it
        // when the rime switch is flipped.
        if (rimePreference.isChecked()) {
            seekBar.setActive(true);
        }
    }

    private void initializeRainPrefs() {
        rainPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_rain");
        rainDensityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_density");
        rainSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_size");
        rainSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_speed");

        rainDensityPreference.setSummary(prefs.getString("prefs_rain_density", "medium"));
        rainSpeedPreference.setSummary(prefs.getString("prefs_rain_speed", "normal"));
        rainSizePreference.setSummary(prefs.getString("prefs_rain_size", "medium"));

        // Sets the switch from the stored value, false when absent, and routes changes through
        // prefsCheckBoxListener, which writes the boolean itself.
        rainPreference.setChecked(prefs.getBoolean("prefs_rain", false));
        rainPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    private void initializeRimePrefs() {
        rimePreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_rime");

        rimeSelectPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rime_selected");
        // Summary is the entry label of the current selection, as for the background list.
        rimeSelectPreference.setSummary(rimeSelectPreference.getEntry());

        rimePreference.setChecked(prefs.getBoolean("prefs_rime", false));

        rimePreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    private void initializeScrollingPrefs() {
        scrollPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_scrolling");
        // Shows the raw stored scroll mode, "on touch" when nothing is stored; after a change
        // onSharedPreferenceChanged replaces it with the entry label.
        scrollPreference.setSummary(prefs.getString("prefs_scrolling", "on touch"));
    }

    private void initializeSeekbar() {
        seekBar = (SeekBarPreference) getPreferenceScreen().findPreference("prefs_opacity");

        // The shared change listener treats this key specially and stores its value as an int.
        seekBar.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    /**
     * Unlike the other selectors, snow defaults to "Random", so a missing value counts as Random
     * and its sub-options stay enabled.
     */
    private void initializeSnowPrefs() {
        snowPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_snow");

        snowQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_snow_quantity");
        snowSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_snow_speed");
        snowSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_snow_size");

        snowQuantityPreference.setSummary(prefs.getString("prefs_snow_quantity", "medium"));
        snowSpeedPreference.setSummary(prefs.getString("prefs_snow_speed", "normal"));
        snowSizePreference.setSummary(prefs.getString("prefs_snow_size", "medium"));

        if (snowPreference.getSummaryEntries() != null && !snowPreference.getSummaryEntries().equals("")
        ) {
            snowPreference.setSummary(snowPreference.getSummaryEntries());
        } else {
            snowPreference.setSummary("None");
        }

        // Three outcomes: "None" disables the sub-options; "Random", stored or defaulted, is
        // written back explicitly and the summary rebuilt; any other selection leaves both value
        // and enabled state as loaded from XML.
        if (prefs.getString("prefs_snow", "Random").trim().equals("None")) {
            snowPreference.setValue("None");
            enablePrefsSettings("prefs_snow", false);
        } else {
            if (prefs.getString("prefs_snow", "Random").trim().equals("Random")) {
                snowPreference.setValue("Random");

                // storeValues receives a one-element list so getSummaryEntries reflects the Random
                // choice on the next line.
                ArrayList<String> temp = new ArrayList<>();
                temp.add("Random");

                snowPreference.storeValues(temp);
                snowPreference.setSummary(snowPreference.getSummaryEntries());

                enablePrefsSettings("prefs_snow", true);
            }
        }

        snowEmitPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_snow_emitter");
        // The emitter switch defaults to on when nothing is stored.
        snowEmitPreference.setChecked(prefs.getBoolean("prefs_snow_emitter", true));
    }

    /**
     * Stars have no selector, so these lists stay enabled regardless of other settings.
     */
    private void initializeStarsPrefs() {
        starsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_quantity");
        starsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_speed");
        starsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_stars_size");

        starsQuantityPreference.setSummary(prefs.getString("prefs_stars_quantity", "medium"));
        starsSpeedPreference.setSummary(prefs.getString("prefs_stars_speed", "normal"));
        starsSizePreference.setSummary(prefs.getString("prefs_stars_size", "medium"));
    }

    private void initializeWaterPrefs() {
        waterPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_water");
        waterPreference.setChecked(prefs.getBoolean("prefs_water", false));

        // Attached so that turning water on can turn rime off and deactivate the seek bar.
        waterPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
    }

    // Preferences
    private Preference.OnPreferenceChangeListener prefsCheckBoxListener = new Preference.OnPreferenceChangeListener() {
        // Keeps water and rime exclusive: water on unchecks rime and deactivates the seek bar,
        // rime on unchecks water and activates it, and rime off deactivates it. For example,
        // flipping water on while rime is on gives newValue "true", so rime becomes unchecked and
        // the bar inactive before "prefs_water" is stored as true. Returning true lets the
        // preference accept the change as well.
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference.getKey().equals("prefs_water") && newValue.toString().equals("true")) {
                rimePreference.setChecked(false);
                seekBar.setActive(false);
            }

            if (preference.getKey().equals("prefs_rime") && newValue.toString().equals("true")) {
                waterPreference.setChecked(false);
                seekBar.setActive(true);
            }

            if (preference.getKey().equals("prefs_rime") && newValue.toString().equals("false")) {
                seekBar.setActive(false);
            }

            SharedPreferences.Editor editor = prefs.edit();

            // The opacity value must parse as an integer here; every other key is stored as a
            // boolean, and any text other than "true", ignoring case, becomes false.
            if (preference.getKey().equals("prefs_opacity")) {
                editor.putInt(preference.getKey(), Integer.valueOf(newValue.toString()));
            } else {
                editor.putBoolean(preference.getKey(), Boolean.valueOf(newValue.toString()));
            }
            editor.apply();
            return true;
        }
    };

    /**
     * Finds the label whose entry value matches the given value, ignoring case, and shows it as
     * the summary. For values ["slow","normal"] with labels ["Slow","Normal"] and value "NORMAL",
     * the second pair matches and the summary becomes "Normal". With no match the summary is set
     * to an empty string. Labels and values are walked in parallel, so the values array must be at
     * least as long as the labels array.
     */
    private void setLabelForCutomListPreferenece(Preference preference, Object value) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.getEntryValues();
        CharSequence[] labels = listPreference.getEntries();
        int preferenceIndex = 0;
        String newLabel = "";

        for (CharSequence entry : labels) {
            CharSequence label = entry;
            CharSequence prefValue = entries[preferenceIndex];

            Log.i("opengllw", "Setting: " + label + " value: " + prefValue);

            if (prefValue.toString().equalsIgnoreCase(value.toString())) {
                newLabel = label.toString();
                break;
            }
            preferenceIndex += 1;
        }

        preference.setSummary(newLabel);
    }

    private void updateCustomListPreference(String key) {
        CustomListPreference pref = (CustomListPreference) findPreference(key);
        // The trimmed value feeds only the log and updatePrefsAvailability; the summary uses the
        // entry label of the stored value.
        String value = pref.getValue().toString().trim();
        pref.setSummary(pref.getEntry());

        Log.d("opengllw", "New value of " + key + ": " + value);

        updatePrefsAvailability(key, value);
    }

    private void updateCustomMultiChoiceListPreference(String key) {
        CustomMultiChoiceListPreference pref = (CustomMultiChoiceListPreference) findPreference(key);
        // The summary is rebuilt from the selected entries before the value is read to decide the
        // enabled state of that effect's sub-options.
        pref.setSummary(pref.getSummaryEntries());
        String value = pref.getValue().toString().trim();

        Log.d("opengllw", "New value of " + key + ": " + value);

        updatePrefsAvailability(key, value);
    }

    /**
     * Any value other than exactly "None" enables the sub-options; callers trim first, so "None "
     * also disables them.
     */
    private void updatePrefsAvailability(String key, String value) {
        enablePrefsSettings(key, !value.equals("None"));
    }

    /**
     * Loads the banner on the UI thread; the container becomes visible only once an ad loads, and
     * a failure just logs the message and leaves the container as it was.
     */
    public void enableAdmob(RelativeLayout relativeLayout) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adsManager.loadAdmobBanner(WallpaperPreferenceActivity.this, relativeLayout, new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        Log.d("AdsManager", "Admob banner failed to load: " + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every change to the file sets "didSettingsChanged" to true; the flag is written to the
        // same file this method listens to.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("didSettingsChanged", true);

        // Keys with no preference on the screen, including those removed in checkGlobalSettings,
        // return null here, so only the flag is set for them.
        Preference pref = findPreference(key);
        if (pref instanceof CustomListPreference) {
            this.updateCustomListPreference(key);
        }

        // A separate check rather than else-if, so a preference matching both types would be
        // refreshed both ways.
        if (pref instanceof CustomMultiChoiceListPreference) {
            this.updateCustomMultiChoiceListPreference(key);
        }

        editor.apply();
    }
}
