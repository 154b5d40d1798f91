/*
 * Plays a sequence of texture regions, each shown for its own duration, advancing as update()
 * subtracts elapsed seconds and drawing the current frame through the render overloads. It loops
 * by default, or stops on the last frame when repeat is off. At least one addFrame() call must
 * come before render(), because activeFrame is null until then.
 */
package com.jalbeza.lw.opengllw;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FrameAnimation {
    boolean repeat;
    ArrayList<Frame> frames;
    /**
     * Index into frames of activeFrame.
     */
    int index;
    /**
     * Seconds left on the active frame; counts down in update().
     */
    float time;
    Frame activeFrame;
    boolean done;

    public FrameAnimation() {
        this.frames = new ArrayList<>();
        this.repeat = true;
    }

    private class Frame {
        TextureRegion image;
        float length;
    }

    /**
     * The first frame added becomes active with its full duration, and adding any frame clears
     * done so a finished non-repeating animation can continue.
     */
    public void addFrame(TextureRegion image, float secs) {
        Frame f = new Frame();
        f.image = image;
        f.length = secs;

        if (frames.size() == 0) {
            index = 0;
            activeFrame = f;
            time = secs;
        }
        done = false;
        frames.add(f);
    }

    public boolean isAnimationDone() {
        return done;
    }

    public void render(SpriteBatch spriteBatch, float x, float y) {
        spriteBatch.draw(activeFrame.image, x, y);
    }

    public void render(SpriteBatch spriteBatch, float x, float y, float width, float height) {
        spriteBatch.draw(activeFrame.image, x, y, width, height);
    }

    public void render(SpriteBatch spriteBatch, float x, float y, float originX, float originY, float scaleX, float scaleY, float rotX, float rotY, float rot) {
        spriteBatch.draw(activeFrame.image, x, y, originX, originY, scaleX, scaleY, rotX, rotY, rot);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * Advances at most one frame per call and drops any overshoot; for example, with 0.1 s frames
     * a call with 0.35 s moves on one frame, and the next one gets a full 0.1 s again.
     */
    public void update(float seconds) {
        if(done)
            return;

        time -= seconds;

        if(time <= 0) {
            // Last frame
            if(index == frames.size() - 1) {
                if (repeat) {
                    index = 0;
                    activeFrame = frames.get(index);
                    time = activeFrame.length;
                } else {
                    // Once done is set, update() returns early and the last frame keeps being
                    // drawn.
                    done = true;
                    activeFrame = frames.get(index);
                    time = activeFrame.length;
                }
            }
            else {
                index++;
                activeFrame = frames.get(index);
                time =  activeFrame.length;
            }
        }
    }
}
