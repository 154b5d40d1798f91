package com.jalbeza.lw.winter2.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.GL20;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.GlStandIn;

/**
 * Does the host's part, with Robolectric as the host: starts LiveWallpaperService, makes its
 * engine and surface, hands the libGDX backend the GL stand-in and drives the surface frame by
 * frame. Also reads the effects' private state for the tests.
 */
public class WallpaperHost {
    // Const's statics live as long as this class's: one Robolectric sandbox.
    private static boolean constInitialised;
    public final AndroidLiveWallpaperService service;
    public final AndroidLiveWallpaperService.AndroidWallpaperEngine engine;
    public final AndroidGraphics graphics;
    public final GlStandIn gl = new GlStandIn();
    private long time;

    public WallpaperHost(int width, int height) {
        this(LiveWallpaperService.class, width, height);
    }

    public WallpaperHost(Class<? extends AndroidLiveWallpaperService> serviceClass, int width, int height) {
        service = Robolectric.setupService(serviceClass);
        engine = (AndroidLiveWallpaperService.AndroidWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        graphics = (AndroidGraphics) service.getLiveWallpaper().getGraphics();
        graphics.setGL20((GL20) gl.gl);
        if (constInitialised) {
            // Const.prefs was made in an earlier test; on a device the wallpaper and the settings
            // share one process and so one "wallpaper-prefs". Point it at this test's file.
            set(Const.prefs, "sharedPrefs", service.getSharedPreferences("wallpaper-prefs", Context.MODE_PRIVATE));
        }
        graphics.onSurfaceCreated((GL10) gl.gl, null);
        graphics.onSurfaceChanged((GL10) gl.gl, width, height); // create() and resize()
        constInitialised = true;
        engine.onResume(); // shown
    }

    public OpenGLWallpaper wallpaper() {
        return (OpenGLWallpaper) service.getLiveWallpaper().getApplicationListener();
    }

    /** The settings file the wallpaper reads; what a test writes before starting the host, create() sees. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper-prefs", Context.MODE_PRIVATE);
    }

    /** Draws frames about 16 ms apart, as a display would ask for them. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            graphics.onDrawFrame((GL10) gl.gl);
        }
    }

    /** Resizes the surface; the next frames draw at the new size. */
    public void resize(int width, int height) {
        graphics.onSurfaceChanged((GL10) gl.gl, width, height);
    }

    /** Queues a touch event; it reaches the wallpaper at the next frame. */
    public void touch(int action, float x, float y) {
        time += 20;
        engine.onTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    /** Hides and shows the wallpaper, as the host does; a frame then calls resume(). */
    public void resume() {
        engine.onPause();
        // onResume waits for the GL thread to draw the frame that resumes the app; that thread is this one.
        final Thread host = new Thread(engine::onResume);
        host.start();
        while (host.isAlive()) {
            frames(1);
        }
    }

    public void stop() {
        service.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object object, String name) {
        try {
            return (T) field(object.getClass(), name).get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object object, String name, Object value) {
        try {
            field(object.getClass(), name).set(object, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                final Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
