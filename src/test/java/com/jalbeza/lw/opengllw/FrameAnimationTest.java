/*
 * Checks FrameAnimation's frame stepping by reading the image of its private activeFrame through
 * WallpaperHost's reflection helper after each update. One animation runs through both halves of
 * the test, so the non-repeating half starts from wherever the repeating half stopped.
 */
package com.jalbeza.lw.opengllw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalbeza.lw.winter2.wallpaper.WallpaperHost;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FrameAnimationTest {

    private static Object image(FrameAnimation animation) {
        return WallpaperHost.get(WallpaperHost.get(animation, "activeFrame"), "image");
    }

    @Test
    public void advancesOneFramePerUpdateThenRepeatsOrStops() {
        final TextureRegion first = new TextureRegion();
        final TextureRegion second = new TextureRegion();
        final FrameAnimation animation = new FrameAnimation();
        animation.addFrame(first, 0.1f);
        animation.addFrame(second, 0.1f);
        // 0.05 s is less than the first frame's 0.1 s, so the first frame is still shown; per the
        // test's name, later updates that pass a frame's time move one frame each.
        animation.update(0.05f);
        assertSame(first, image(animation));
        animation.update(0.25f);
        assertSame(second, image(animation));
        animation.update(0.1f);
        assertSame(first, image(animation));

        // With repeat off, the two updates run the animation onto its last frame and mark it done;
        // adding another frame afterwards clears the done state.
        animation.setRepeat(false);
        animation.update(0.1f);
        animation.update(0.1f);
        assertTrue(animation.isAnimationDone());
        assertSame(second, image(animation));
        animation.addFrame(first, 0.1f);
        assertFalse(animation.isAnimationDone());
    }
}
