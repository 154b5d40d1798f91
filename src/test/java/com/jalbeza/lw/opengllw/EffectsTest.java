/*
 * Runs each wallpaper effect end to end in Robolectric: a test first writes the preferences that
 * turn the effect on, then builds a WallpaperHost for a 1080 x 1920 screen, and then drives it
 * with frames, touches, resizes and sensor events. The effects' state is read and set through
 * their private fields by name with WallpaperHost.get and set. Touches are given in world units
 * and scaled to screen pixels by touch, which then draws one frame so that the touch has been
 * handled before the next assertion. Each test keeps its host in a field so that stop can end it
 * afterwards.
 */
package com.jalbeza.lw.opengllw;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.graphics.Camera;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.particles.Stars;
import com.jalbeza.lw.opengllw.raindrops.RainDrop;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;
import com.jalbeza.lw.winter2.wallpaper.WallpaperHost;

import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Each effect, turned on by its preference, through the wallpaper service as the host starts it.
 * The effects' world is 720 x 1280 on the 1080 x 1920 screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /**
     * Set by each test before it touches the wallpaper; stop relies on it not being null.
     */
    private WallpaperHost host;

    @After
    public void stop() {
        // Ends the wallpaper started by the test, so that no host carries over into the next test.
        host.stop();
    }

    private <T> T wallpaper(String field) {
        // Reads a field of the running wallpaper by name, such as "waterRipples" or "orthoCamera",
        // typed to whatever the caller assigns it to.
        return WallpaperHost.get(host.wallpaper(), field);
    }

    private static float f(Object object, String field) {
        return WallpaperHost.<Float>get(object, field);
    }

    private static int i(Object object, String field) {
        return WallpaperHost.<Integer>get(object, field);
    }

    /**
     * The first item of a manager's list field, so that tests can follow one snowflake, star or
     * particle across frames.
     */
    private static Object first(Object manager, String list) {
        return WallpaperHost.<List<?>>get(manager, list).get(0);
    }

    /** Puts an effect's item in the middle of the view and lets one frame move it there. */
    private void centre(Object item) {
        // 360 x 640 is half of the 720 x 1280 world, so the item sits well inside every edge and
        // no wrap interferes with the frames that follow.
        WallpaperHost.set(item, "x", 360f);
        WallpaperHost.set(item, "y", 640f);
        host.frames(1);
    }

    /** Sends a touch at a point of the effects' world and draws the frame that handles it. */
    private void touch(int action, float x, float y) {
        // The world is 1.5 times smaller than the screen and its y axis points up. For example,
        // world (300, 600) becomes screen (450, 1920 - 900 = 1020).
        host.touch(action, x * 1.5f, 1920 - y * 1.5f);
        host.frames(1);
    }

    /** Counts the grid points whose water height is not at rest. */
    private static int movingPoints(WaterRipples ripples) {
        // Any height other than exactly 0 counts, because the grid starts with every height at 0.
        int moving = 0;
        for (float[] column : WallpaperHost.<float[][]>get(ripples, "current")) {
            for (float height : column) {
                moving += height != 0 ? 1 : 0;
            }
        }
        return moving;
    }

    @Test
    public void chosenSnowFallsWrapsAndSpeedsUpWhereTouched() {
        // The trailing space is kept on purpose: the stored value is trimmed and split on runs of
        // spaces, so it still gives exactly two atlas paths.
        WallpaperHost.prefs().edit().putString("prefs_snow", "snowflakes/type2.pack snowflakes/type5.pack ").commit();
        host = new WallpaperHost(1080, 1920);
        final Object snow = wallpaper("snowManager");
        for (Object flake : WallpaperHost.<List<?>>get(snow, "leaves")) {
            final String name = WallpaperHost.<TextureAtlas.AtlasRegion>get(flake, "texture").name;
            assertTrue(name, name.equals("flake2") || name.equals("flake5"));
        }
        final Object flake = first(snow, "leaves");
        centre(flake);
        final float y = f(flake, "y");
        host.frames(1);
        // One frame must lower the flake, since snow falls toward smaller y.
        assertTrue(f(flake, "y") < y);

        final Sprite sprite = WallpaperHost.get(flake, "sprite");
        final float speed = f(flake, "speed");
        // The touch lands on the sprite's own corner, so it is close enough to count as a hit. A
        // hit multiplies the speed by 1.8.
        touch(ACTION_DOWN, sprite.getX(), sprite.getY());
        assertEquals(speed * 1.8f, f(flake, "speed"), 1e-4);

        // Far below the bottom edge; two frames are enough for the flake to wrap back to above the
        // 1280 top.
        WallpaperHost.set(flake, "y", -1000f);
        host.frames(2);
        assertTrue(f(flake, "y") > 1280);
    }

    @Test
    public void snowEmitterSnowsAlongTheTopAndAtATouchAndFollowsResize() {
        host = new WallpaperHost(1080, 1920);
        final Object manager = wallpaper("snowParticleManager");
        final ParticleEmitter top = WallpaperHost.<ParticleEffect>get(manager, "snowEffect").getEmitters().first();
        final ParticleEmitter touched = WallpaperHost.<ParticleEffect>get(manager, "touchEffect").getEmitters().first();
        // The top emitter starts running in the constructor. The touch copy is not continuous and
        // has not been started, so it must still have no particles.
        host.frames(3);
        assertTrue(top.getActiveCount() > 0);
        assertEquals(0, touched.getActiveCount());

        touch(ACTION_DOWN, 300, 600);
        host.frames(2);
        assertTrue(touched.getActiveCount() > 0);
        // The burst is placed in world units, so a world touch at (300, 600) must come back
        // unchanged after the 1.5 screen scaling.
        assertEquals(300, touched.getX(), 0.5);
        assertEquals(600, touched.getY(), 0.5);

        // Turning the screen to landscape keeps the view 1280 units high and stretches its width
        // instead.
        host.resize(1920, 1080);
        final OrthoCamera camera = wallpaper("orthoCamera");
        assertEquals(1280, camera.viewportHeight, 0.5);
        // setHigh sets both ends of the spawn range, so checking the high maximum is enough to
        // show that the emitter now spans the new width.
        assertEquals(camera.viewportWidth, top.getSpawnWidth().getHighMax(), 0.5);
        assertEquals(camera.viewportHeight, top.getY(), 0.5);
    }

    @Test
    public void particlesDriftScatterFromATouchAndTheEmitterFollowsADrag() {
        WallpaperHost.prefs().edit().putBoolean("prefs_particle", true).commit();
        host = new WallpaperHost(1080, 1920);
        final Object manager = wallpaper("particlesManager");
        final Object particle = first(manager, "particles");
        centre(particle);
        final float x = f(particle, "x");
        final float y = f(particle, "y");
        host.frames(1);
        // In one frame a particle moves dir units along x and speed units down.
        assertEquals(x + i(particle, "dir"), f(particle, "x"), 1e-3);
        assertEquals(y - i(particle, "speed"), f(particle, "y"), 1e-3);

        // A touch below and left of it sends it up and right.
        final ParticleEmitter emitter = WallpaperHost.get(particle, "particleEmitter");
        final float touchX = emitter.getX() - 20;
        // Twenty units below and left of the particle's own emitter is near enough to push it. It
        // is pushed away from the touch, so dir turns positive and speed negative, which makes it
        // rise.
        touch(ACTION_DOWN, touchX, emitter.getY() - 20);
        assertTrue(i(particle, "dir") > 0);
        assertTrue(i(particle, "speed") < 0);
        final ParticleEmitter burst = WallpaperHost.get(manager, "particleEmitter");
        assertEquals(touchX, burst.getX(), 1);

        // A drag moves the manager's burst emitter to each new touch point.
        touch(ACTION_MOVE, 100, 200);
        assertEquals(100, burst.getX(), 0.5);
        assertEquals(200, burst.getY(), 0.5);
    }

    @Test
    public void starsTwinkleMoveAndSpeedUpWhenTouched() {
        WallpaperHost.prefs().edit().putBoolean("prefs_stars", true).commit();
        host = new WallpaperHost(1080, 1920);
        final Object star = first(wallpaper("starsManager"), "stars");
        centre(star);
        final Object frame = WallpaperHost.get(WallpaperHost.get(star, "animation"), "activeFrame");
        final float x = f(star, "x");
        host.frames(15);
        // After fifteen frames the twinkle animation must show a different frame object.
        assertNotSame(frame, WallpaperHost.get(WallpaperHost.get(star, "animation"), "activeFrame"));
        assertEquals(x + 15 * i(star, "dir"), f(star, "x"), 1e-3);

        centre(star);
        final int speed = i(star, "speed");
        // Five units off the centred star, so the touch hits it and triples its integer speed.
        touch(ACTION_DOWN, 365, 645);
        assertEquals(speed * 3, i(star, "speed"));

        // A star made with a zero speed setting keeps moving after it wraps.
        final Stars still = new Stars(0, 1f, WallpaperHost.get(star, "textureAtlas"), wallpaper("orthoCamera"), "prefs_stars");
        // Pushing the star below the view makes update wrap it and pick new values. Even with a
        // zero speed setting those values must not be zero.
        WallpaperHost.set(still, "y", -1000f);
        still.update();
        assertNotEquals(0, i(still, "speed"));
        assertNotEquals(0, i(still, "dir"));
    }

    @Test
    public void touchRipplesTheWaterAndATapRecentresTheGrid() {
        WallpaperHost.prefs().edit().putBoolean("prefs_water", true).commit();
        host = new WallpaperHost(1080, 1920);
        final WaterRipples ripples = wallpaper("waterRipples");
        touch(ACTION_DOWN, 360, 640);
        // touchScreen sets only the one grid point under the touch. More than one moving point
        // shows that the frame after it stepped the wave out to the neighbours.
        assertTrue(movingPoints(ripples) > 1);

        final Camera camera = wallpaper("camera");
        // Lifting the finger builds a new camera centred on the view instead of moving the old
        // one.
        touch(ACTION_UP, 360, 640);
        final Camera recentred = wallpaper("camera");
        assertNotSame(camera, recentred);
        assertEquals(recentred.viewportWidth / 2, recentred.position.x, 1e-3);
        // The grid lies one fifth of the way from the near plane to the far plane, counted from
        // the camera's position.
        assertEquals(f(ripples, "z"), recentred.position.z - (recentred.near + (recentred.far - recentred.near) / 5), 1e-3);
    }

    @Test
    public void dragScrollsTheBackgroundWithinItsBounds() {
        host = new WallpaperHost(1080, 1920);
        final WaterRipples ripples = wallpaper("waterRipples");
        final Camera camera = wallpaper("camera");
        // The leftmost position the grid may scroll to, rounded up. The assertions below allow
        // half a unit of slack around it.
        final double maxX = Math.ceil(camera.viewportWidth - camera.viewportWidth * Const.OFFSET);
        final float start = ripples.posx;
        host.touch(ACTION_DOWN, 800, 1000);
        for (int i = 0; i < 200; i++) {
            // Two hundred leftward moves of one pixel each carry the drag well past the limit, so
            // the clamp must hold the grid there.
            host.touch(ACTION_MOVE, 700 - i, 1000);
        }
        host.frames(1);
        assertTrue(ripples.posx < start);
        assertTrue(ripples.posx > maxX && ripples.posx <= maxX + 0.5);

        for (int i = 0; i < 200; i++) {
            host.touch(ACTION_MOVE, 900 + i, 1000);
        }
        host.frames(1);
        // Dragging the other way stops just short of the start, within half a unit of 0.
        assertTrue(ripples.posx >= -0.5 && ripples.posx < 0);
        // The water stays still: the water effect is off.
        assertEquals(0, movingPoints(ripples));
    }

    @Test
    public void gyroscopeScrollingFollowsTheDevicesRoll() {
        WallpaperHost.prefs().edit().putString("prefs_scrolling", "gyroscope").commit();
        host = new WallpaperHost(1080, 1920);
        final ShadowSensorManager sensors = shadowOf((SensorManager) host.service.getSystemService(Context.SENSOR_SERVICE));
        final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        final Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(compass);
        // The sensors are added before resume, because the input only registers with sensors that
        // it finds at that point.
        host.resume(); // the input registers with the sensors it finds
        final WaterRipples ripples = wallpaper("waterRipples");
        final float start = ripples.posx;
        host.frames(3);
        // Without any sensor event the background must stay where it started.
        assertEquals(start, ripples.posx, 0);

        // Rolled to one side: gravity along +x.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {3f, 0f, 9f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass)
                .setValues(new float[] {0f, 30f, -20f}).build());
        host.frames(3);
        // Gravity along +x is a roll to one side. After three frames the grid must have scrolled
        // 0.3 units toward negative x.
        assertEquals(start - 0.3f, ripples.posx, 1e-3);
    }

    @Test
    public void autoScrollingMovesBothCopiesAndWraps() {
        WallpaperHost.prefs().edit().putString("prefs_scrolling", "auto").commit();
        host = new WallpaperHost(1080, 1920);
        final WaterRipples first = wallpaper("waterRipples");
        final WaterRipples second = wallpaper("waterRipples2");
        final Camera camera = wallpaper("camera");
        // The width of one copy of the background. The second copy sits one tile to the right of
        // the first so that the two join without a gap.
        final float tile = (camera.viewportWidth - 0.5f) * Const.OFFSET;
        host.frames(2);
        assertTrue(first.posx < 0);
        assertEquals(first.posx + tile, second.posx, 1e-3);

        // Just short of one full tile to the left. The next frame passes -tile and must put the
        // first copy back at exactly 0, with the second copy one tile to its right.
        first.posx = 0.01f - tile;
        host.frames(1);
        assertEquals(0, first.posx, 0);
        assertEquals(tile, second.posx, 1e-3);
    }

    @Test
    public void rainDropsFallLeaveTrailsDieAndScrollWithADrag() {
        WallpaperHost.prefs().edit().putBoolean("prefs_rain", true).commit();
        host = new WallpaperHost(1080, 1920);
        assertNull(wallpaper("waterRipples"));
        final RainDropManager rain = wallpaper("rainDropManager");
        // the wider strip is centred on the view
        assertEquals((rain.camera.viewportWidth - rain.camera.viewportWidth * Const.OFFSET) / 2, rain.xPos, 1e-3);
        final LinkedList<RainDrop> drops = WallpaperHost.get(rain, "droplets");
        // Tracks the largest number of drops seen, because drops that die during the 30 frames
        // lower the count again.
        int most = 0;
        for (int i = 0; i < 30; i++) {
            host.frames(1);
            most = Math.max(most, drops.size());
        }
        // one new drop a frame, up to the medium density's 20
        assertEquals(20, most);
        assertFalse(WallpaperHost.<LinkedList<?>>get(rain, "trails").isEmpty());
        final RainDrop drop = drops.getFirst();
        // A weight of 1 makes this drop move in the next frame, so its fall can be checked.
        drop.setWeight(1);
        final float y = drop.getPosition().y;
        host.frames(1);
        assertTrue(drop.getPosition().y < y);

        // A drop below the view is removed from the list on the next frame.
        drop.setPosition(drop.getPosition().x, -1000);
        host.frames(1);
        assertFalse(drops.contains(drop));

        final float x = rain.xPos;
        host.touch(ACTION_DOWN, 800, 1000);
        host.touch(ACTION_MOVE, 500, 1000);
        host.frames(1);
        // A 300 pixel drag to the left scrolls the rain strip 10 units to the left.
        assertEquals(x - 10, rain.xPos, 1e-3);
    }

    @Test
    public void leavesAndPetalsFallAndBlowAwayFromATouch() {
        WallpaperHost.prefs().edit().putString("prefs_leaves", "leaves/type3.pack ")
                .putString("prefs_petals", "Random").commit();
        host = new WallpaperHost(1080, 1920);
        // snow is Random by default, and the chosen leaves stay chosen
        assertEquals("leaves/type3.pack ", WallpaperHost.prefs().getString("prefs_leaves", null));
        final Object leaf = first(wallpaper("leavesManager"), "leaves");
        final Object petal = first(wallpaper("petalsManager"), "leaves");
        assertEquals("leaf3", WallpaperHost.<TextureAtlas.AtlasRegion>get(leaf, "texture").name);
        centre(leaf);
        centre(petal);
        final float y = f(leaf, "y");
        host.frames(1);
        assertTrue(f(leaf, "y") < y);

        // A touch above and left of them blows them up and right.
        final Sprite sprite = WallpaperHost.get(leaf, "sprite");
        // The touch is 30 units left of the leaf's sprite and 30 units above it. Being pushed away
        // from it gives a negative speed and a positive dir.
        touch(ACTION_DOWN, sprite.getX() - 30, sprite.getY() + 30);
        for (Object item : new Object[] {leaf, petal}) {
            assertTrue(f(item, "speed") < 0);
            assertTrue(f(item, "dir") > 0);
        }
    }

    @Test
    public void butterfliesFlyAndSpeedUpWhenTouched() {
        WallpaperHost.prefs().edit().putString("prefs_butterflies", "butterflies/butterfly02.pack ").commit();
        host = new WallpaperHost(1080, 1920);
        final Object butterfly = first(wallpaper("butterfliesManager"), "butterflies");
        // The stored path has a trailing space, so the same cached atlas is found only if the path
        // is trimmed first.
        assertSame(Assets.getTextureAtlas("butterflies/butterfly02.pack"), WallpaperHost.get(butterfly, "textureAtlas"));
        centre(butterfly);
        final float y = f(butterfly, "y");
        final float speed = f(butterfly, "speed");
        touch(ACTION_DOWN, 370, y + 10);
        assertEquals(speed * 3, f(butterfly, "speed"), 1e-4);
        // The tripled speed already applies to the move in the frame that handled the touch.
        assertEquals(y + speed * 3, f(butterfly, "y"), 1e-3);
    }

    @Test
    public void balloonsAndBubblesRiseAndSpeedUpWhenTouched() {
        WallpaperHost.prefs().edit().putString("prefs_balloons", "balloons/type2.pack ")
                .putBoolean("prefs_bubbles", true).commit();
        host = new WallpaperHost(1080, 1920);
        final Object balloon = first(wallpaper("balloonsManager"), "objects");
        final Object bubble = first(wallpaper("bubblesManager"), "bubbles");
        assertSame(Assets.getTextureAtlas("balloons/type2.pack"), WallpaperHost.get(balloon, "textureAtlas"));
        for (Object item : new Object[] {balloon, bubble}) {
            centre(item);
            final float y = f(item, "y");
            final float speed = f(item, "speed");
            host.frames(1);
            // Balloons and bubbles rise by their speed each frame.
            assertEquals(y + speed, f(item, "y"), 1e-3);
            touch(ACTION_DOWN, 365, f(item, "y") + 5);
            assertEquals(speed * 3, f(item, "speed"), 1e-4);
            // Checks that the frames actually drew something through the host's GL counter.
            assertNotEquals(0, host.gl.drawCalls);
        }
    }
}
