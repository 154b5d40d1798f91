/*
 * Starts LiveWallpaperService through WallpaperHost at 1080 x 1920 and checks the wallpaper's
 * private effect state, read by reflection, on first start, after settings change and after a
 * plain resume. Settings reach the wallpaper through Const.prefs and its didSettingsChanged flag,
 * and the wallpaper takes them in when the host resumes it. Each test makes its own host, and the
 * After method destroys that host's service.
 */
package com.jalbeza.lw.winter2.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.preference.SwitchPreference;

import com.jalbeza.lw.opengllw.Const;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
    /**
     * Assigned by each test so that the After method can destroy that test's service.
     */
    private WallpaperHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void firstStartDrawsDefaultSnowEmitterAndRipples() {
        host = new WallpaperHost(1080, 1920);
        final Object wallpaper = host.wallpaper();
        assertEquals("wallpapers/wallpaper01.jpg", WallpaperHost.get(wallpaper, "backgroundAsset"));
        assertTrue(WallpaperHost.<Boolean>get(wallpaper, "snowEffectEnabled"));
        // On first start the stored snow choice is Random.
        assertEquals("Random", Const.prefs.getString("prefs_snow", ""));
        assertNotNull(WallpaperHost.get(wallpaper, "snowParticleManager"));
        assertNotNull(WallpaperHost.get(wallpaper, "waterRipples"));
        assertNull(WallpaperHost.get(wallpaper, "particlesManager"));
        final List<?> flakes = WallpaperHost.get(WallpaperHost.get(wallpaper, "snowManager"), "leaves");
        // The default quantity, shown as medium on the settings screen, gives 34 flakes; the few
        // quantity in the next test gives 18.
        assertEquals(34, flakes.size());

        // The first frames are left out of the count, and the single frame after them must make at
        // least two draw calls.
        host.frames(3);
        final int draws = host.gl.drawCalls;
        host.frames(1);
        // each frame draws the ripple grid and the sprite batch
        assertTrue(host.gl.drawCalls - draws >= 2);
    }

    @Test
    public void settingsChangedOnTheSettingsScreenReachTheWallpaperWhenItResumes() {
        host = new WallpaperHost(1080, 1920);
        host.resume();
        // After a resume the flag reads false and stars start off, so the later asserts show what
        // the settings screen changed.
        assertFalse(Const.prefs.getBoolean("didSettingsChanged", true));
        assertNull(WallpaperHost.get(host.wallpaper(), "starsManager"));

        final ActivityController<WallpaperPreferenceActivity> controller =
                Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup();
        ((SwitchPreference) controller.get().findPreference("prefs_stars")).setChecked(true);
        ((ListPreference) controller.get().findPreference("prefs_snow_quantity")).setValue("few");
        // The user leaves the settings screen and the wallpaper shows again.
        controller.pause().stop();
        // The resume draws frames until the engine's resume returns, so the wallpaper has taken
        // the stars switch and the few quantity before the asserts.
        host.resume();

        final Object wallpaper = host.wallpaper();
        assertNotNull(WallpaperHost.get(wallpaper, "starsManager"));
        final List<?> flakes = WallpaperHost.get(WallpaperHost.get(wallpaper, "snowManager"), "leaves");
        assertEquals(18, flakes.size());
        // Taking the settings clears the flag again.
        assertFalse(Const.prefs.getBoolean("didSettingsChanged", true));
    }

    @Test
    public void resumeWithoutChangedSettingsKeepsTheEffects() {
        host = new WallpaperHost(1080, 1920);
        host.resume();
        final Object snow = WallpaperHost.get(host.wallpaper(), "snowManager");
        host.resume();
        // assertSame checks that the same snow manager object is kept, not rebuilt, when no
        // settings changed between resumes.
        assertSame(snow, WallpaperHost.get(host.wallpaper(), "snowManager"));
    }
}
