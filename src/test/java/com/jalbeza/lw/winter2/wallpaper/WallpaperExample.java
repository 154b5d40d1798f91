package com.jalbeza.lw.winter2.wallpaper;

import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the host's part, with Robolectric as the host. Starts the live wallpaper at
 * 1080 x 1920, draws frames, sends a touch and a drag, printing per frame what was drawn, then
 * opens the settings screen and prints its items with their summaries.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExample {
    private WallpaperHost host;
    private int frame;

    private void frame(String event) {
        final int draws = host.gl.drawCalls;
        final int binds = host.gl.textureBinds;
        host.frames(1);
        System.out.printf("frame %2d %-6s %3d draw calls, %3d texture binds%n", ++frame, event,
                host.gl.drawCalls - draws, host.gl.textureBinds - binds);
    }

    @Test
    public void run() {
        host = new WallpaperHost(1080, 1920);
        for (int i = 0; i < 3; i++) {
            frame("");
        }
        host.touch(MotionEvent.ACTION_DOWN, 540, 960);
        frame("touch");
        for (int x = 500; x >= 300; x -= 100) {
            host.touch(MotionEvent.ACTION_MOVE, x, 960);
            frame("drag");
        }
        host.touch(MotionEvent.ACTION_UP, 300, 960);
        frame("up");
        host.stop();

        final WallpaperPreferenceActivity settings = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        print(settings.getPreferenceScreen(), "");
    }

    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            final Preference item = group.getPreference(i);
            System.out.println(indent + item.getTitle() + (item.getSummary() == null ? "" : ": " + item.getSummary()));
            if (item instanceof PreferenceGroup) {
                print((PreferenceGroup) item, indent + "  ");
            }
        }
    }
}
