/*
 * Opens WallpaperPreferenceActivity under Robolectric and checks the settings screen: summaries,
 * hidden effects, the gyroscope entry, list and multi-choice dialogs, and the water and rime
 * switch pair. Values are read back from the wallpaper-prefs file through WallpaperHost.prefs(),
 * which is the file the wallpaper reads. Dialogs are driven by clicking their rows, then
 * dismissing the dialog and idling the main looper, so that what the dismissal queues has run
 * before the asserts.
 */
package com.jalbeza.lw.winter2.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.SwitchPreference;
import android.widget.ListView;

import com.jalbeza.lw.winter2.R;
import com.jalbeza.lw.winter2.preferences.CustomListPreference;
import com.jalbeza.lw.winter2.preferences.CustomMultiChoiceListAdapter;
import com.jalbeza.lw.winter2.preferences.CustomMultiChoiceListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityTest {
    /**
     * The snow quantity, size and speed preferences, which the tests expect to be enabled only
     * while some snow is chosen.
     */
    private static final String[] SNOW_GROUP = {"prefs_snow_quantity", "prefs_snow_size", "prefs_snow_speed"};

    private WallpaperPreferenceActivity activity;

    /**
     * Builds and sets up a new activity on each call, so a second call in a test reopens the
     * screen against the stored values.
     */
    private void open() {
        activity = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Preference> T pref(String key) {
        return (T) activity.findPreference(key);
    }

    /**
     * Runs the tasks posted on the main looper, such as those queued by a dialog's dismissal.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the dialog as a tap does, taps the rows' checkboxes, then dismisses it. */
    private void tapSnowBoxes(int... positions) {
        // performClick opens the dialog, whose list must use the custom multi-choice adapter; that
        // adapter's rows carry the checkbox with id box.
        final CustomMultiChoiceListPreference snow = pref("prefs_snow");
        snow.performClick(activity.getPreferenceScreen());
        final AlertDialog dialog = (AlertDialog) snow.getDialog();
        final ListView list = dialog.getListView();
        assertTrue(list.getAdapter() instanceof CustomMultiChoiceListAdapter);
        for (int pos : positions) {
            // Each row view is fetched fresh from the adapter and its box is clicked, which
            // toggles that position's choice.
            list.getAdapter().getView(pos, null, list).findViewById(R.id.box).performClick();
        }
        // The choice is checked only after the dismissal and the idle, once the preference has
        // stored it and refreshed its summary and the snow group.
        dialog.dismiss();
        idle();
    }

    /**
     * Checks all three snow group preferences and uses each key as the failure message.
     */
    private void assertSnowGroupEnabled(boolean enabled) {
        for (String key : SNOW_GROUP) {
            assertEquals(key, enabled, pref(key).isEnabled());
        }
    }

    @Test
    public void openingShowsSummariesAndHidesDisabledEffects() {
        open();
        assertEquals("medium", pref("prefs_snow_quantity").getSummary());
        assertEquals("Winter night", pref("prefs_background").getSummary());
        assertEquals("on touch", pref("prefs_scrolling").getSummary());
        // The multi-choice summary is the chosen labels, each followed by a space, which is why
        // the text ends in a space.
        assertEquals("Random ", pref("prefs_snow").getSummary());
        final PreferenceGroup effects = pref("prefs_effects");
        // These effects are left out of the effects group on this wallpaper, so findPreference
        // returns null for each.
        for (String key : new String[] {"prefs_rain", "prefs_balloons", "prefs_leaves", "prefs_butterflies",
                "prefs_petals", "prefs_bubbles", "prefs_rime", "prefs_opacity"}) {
            assertNull(key, effects.findPreference(key));
        }
        // The default Robolectric sensor manager has no gyroscope here, so scrolling offers only
        // on touch.
        final CustomListPreference scrolling = pref("prefs_scrolling");
        assertArrayEquals(new String[] {"on touch"}, scrolling.getEntries());
        assertArrayEquals(new String[] {"on touch"}, scrolling.getEntryValues());
    }

    @Test
    public void gyroscopeStaysOnADeviceWithOne() {
        final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The gyroscope is added before the screen is opened, because the scrolling entries are
        // settled when the activity is built.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        open();
        final CustomListPreference scrolling = pref("prefs_scrolling");
        assertArrayEquals(new String[] {"on touch", "gyroscope"}, scrolling.getEntries());
        assertArrayEquals(new String[] {"on touch", "gyroscope"}, scrolling.getEntryValues());
    }

    @Test
    public void pickingAListValueShowsItsLabelAndStoresIt() {
        open();
        final CustomListPreference quantity = pref("prefs_snow_quantity");
        quantity.performClick(activity.getPreferenceScreen());
        final ListView list = ((AlertDialog) quantity.getDialog()).getListView();
        // Row 0 is the Few entry.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // the row click posts the dismiss to the decor view, which Robolectric never attaches
        quantity.getDialog().dismiss();
        idle();
        // The summary shows the label Few, while the stored value is the lower-case few; the
        // change also sets didSettingsChanged for the wallpaper.
        assertEquals("Few", quantity.getSummary());
        assertEquals("few", WallpaperHost.prefs().getString("prefs_snow_quantity", null));
        assertTrue(WallpaperHost.prefs().getBoolean("didSettingsChanged", false));
    }

    @Test
    public void snowChoiceStoresWhatTheWallpaperReadsAndNoneDisablesItsGroup() {
        open();
        // types clear the Random that the first run checked
        tapSnowBoxes(1, 3);
        // The stored value is the chosen types' asset paths, each followed by a space, while the
        // summary shows their labels.
        assertEquals("snowflakes/type1.pack snowflakes/type3.pack ", WallpaperHost.prefs().getString("prefs_snow", null));
        assertEquals("Snowflake 1 Snowflake 3 ", pref("prefs_snow").getSummary());
        assertSnowGroupEnabled(true);

        // None clears the types
        tapSnowBoxes(28); // the last row
        // None is stored as its label with a trailing space, and it disables the quantity, size
        // and speed preferences.
        assertEquals("None ", WallpaperHost.prefs().getString("prefs_snow", null));
        assertEquals("None ", pref("prefs_snow").getSummary());
        assertSnowGroupEnabled(false);

        // Random clears None
        tapSnowBoxes(0);
        // Choosing Random again turns the snow group back on.
        assertEquals("Random ", WallpaperHost.prefs().getString("prefs_snow", null));
        assertEquals("Random ", pref("prefs_snow").getSummary());
        assertSnowGroupEnabled(true);
    }

    @Test
    public void turningWaterOnTurnsRimeOffAndStoresBooleans() {
        // The value is committed before the screen opens, so rime starts checked.
        WallpaperHost.prefs().edit().putBoolean("prefs_rime", true).commit();
        open();
        final SwitchPreference water = pref("prefs_water");
        // rime is off the screen, but the activity still holds and updates it
        final SwitchPreference rime = activity.rimePreference;
        assertTrue(rime.isChecked());
        // Clicking water turns it on and turns rime off, and both values are stored as Booleans
        // rather than strings.
        water.performClick(activity.getPreferenceScreen());
        assertTrue(water.isChecked());
        assertFalse(rime.isChecked());
        assertEquals(Boolean.TRUE, WallpaperHost.prefs().getAll().get("prefs_water"));
        assertEquals(Boolean.FALSE, WallpaperHost.prefs().getAll().get("prefs_rime"));
    }

    @Test
    public void backFinishesTheScreen() {
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeEntryKeepsLabelsAndValuesAligned() {
        open();
        final CustomListPreference size = pref("prefs_snow_size");
        // Removing Medium drops its label and its value together; Absent is not an entry, so
        // removing it leaves both arrays as they were.
        size.removeEntry("Medium");
        size.removeEntry("Absent");
        assertArrayEquals(new String[] {"Small", "Large"}, size.getEntries());
        assertArrayEquals(new String[] {"small", "large"}, size.getEntryValues());
    }

    @Test
    public void emptySnowChoiceCountsAsNoneAndStaysNoneOnReopening() {
        open();
        // unticking the only ticked box (Random) leaves nothing chosen
        tapSnowBoxes(0);
        // An empty choice is stored as None, the same as ticking None.
        assertEquals("None ", WallpaperHost.prefs().getString("prefs_snow", null));
        assertEquals("None ", pref("prefs_snow").getSummary());
        assertSnowGroupEnabled(false);

        // The new activity reads None back from the file and keeps the snow group disabled.
        open();
        assertEquals("None ", pref("prefs_snow").getSummary());
        assertSnowGroupEnabled(false);
    }

    @Test
    public void multiChoiceListMadeInCodeTakesItsEntriesLater() {
        open();
        // The preference is made in code, so its entries are set only afterwards; with nothing
        // chosen, its summary falls back to None.
        final CustomMultiChoiceListPreference list = new CustomMultiChoiceListPreference(activity);
        list.setEntries(new String[] {"Random", "None"});
        list.setEntryValues(new String[] {"Random", "None"});
        assertEquals("None ", list.getSummaryEntries());
    }
}
