package com.jalbeza.lw.winter2.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalbeza.lw.opengllw.Const;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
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
        assertEquals("Random", Const.prefs.getString("prefs_snow", ""));
        assertNotNull(WallpaperHost.get(wallpaper, "snowParticleManager"));
        assertNotNull(WallpaperHost.get(wallpaper, "waterRipples"));
        assertNull(WallpaperHost.get(wallpaper, "particlesManager"));
        final List<?> flakes = WallpaperHost.get(WallpaperHost.get(wallpaper, "snowManager"), "leaves");
        assertEquals(34, flakes.size());

        host.frames(3);
        final int draws = host.gl.drawCalls;
        host.frames(1);
        // each frame draws the ripple grid and the sprite batch
        assertTrue(host.gl.drawCalls - draws >= 2);
    }

    @Test
    public void resumeRebuildsEffectsWhenSettingsChanged() {
        host = new WallpaperHost(1080, 1920);
        assertNull(WallpaperHost.get(host.wallpaper(), "starsManager"));
        Const.prefs.putBoolean("prefs_stars", true);
        Const.prefs.putString("prefs_snow_quantity", "few");
        Const.prefs.putBoolean("didSettingsChanged", true);
        Const.prefs.flush();

        host.resume();

        final Object wallpaper = host.wallpaper();
        assertNotNull(WallpaperHost.get(wallpaper, "starsManager"));
        final List<?> flakes = WallpaperHost.get(WallpaperHost.get(wallpaper, "snowManager"), "leaves");
        assertEquals(18, flakes.size());
        assertFalse(Const.prefs.getBoolean("didSettingsChanged", true));
    }
}
