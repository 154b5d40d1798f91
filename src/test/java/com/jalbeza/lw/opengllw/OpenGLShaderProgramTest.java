/*
 * Runs OpenGLShaderProgram with the "water" shader as a live wallpaper's application listener
 * under Robolectric, draws frames through WallpaperHost and reads the program's private fields by
 * reflection. ShaderService lets WallpaperHost start the program the same way it starts the
 * wallpaper service. The test then checks draw counts, the mesh, elapsed time and the last touch
 * position.
 */
package com.jalbeza.lw.opengllw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.Mesh;
import com.jalbeza.lw.winter2.wallpaper.WallpaperHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenGLShaderProgramTest {

    /** Hands the shader program to the backend the way LiveWallpaperService hands the wallpaper. */
    public static class ShaderService extends AndroidLiveWallpaperService {
        @Override
        public void onCreateApplication() {
            initialize(new OpenGLShaderProgram("water"));
        }
    }

    @Test
    public void drawsTwoTrianglesEachFrameWithTimeAndTheLastTouch() {
        final WallpaperHost host = new WallpaperHost(ShaderService.class, 1080, 1920);
        final OpenGLShaderProgram program = (OpenGLShaderProgram) host.service.getLiveWallpaper().getApplicationListener();
        // The count is taken after setup, so each of the three frames is expected to add exactly
        // one draw call.
        final int draws = host.gl.drawCalls;
        host.frames(3);
        assertEquals(draws + 3, host.gl.drawCalls);
        // Six vertices make the two triangles named in the test.
        assertEquals(6, WallpaperHost.<Mesh>get(program, "mesh").getNumVertices());
        final float time = WallpaperHost.get(program, "elapsedTime");
        assertTrue(time > 0);

        // The touch is only queued and reaches the program at the next frame, so one frame is
        // drawn before screenX and screenY are read.
        host.touch(MotionEvent.ACTION_DOWN, 300, 400);
        host.frames(1);
        assertEquals(300, (int) WallpaperHost.get(program, "screenX"));
        assertEquals(400, (int) WallpaperHost.get(program, "screenY"));
        assertTrue(WallpaperHost.<Float>get(program, "elapsedTime") > time);
        host.stop();
    }
}
