package com.jalbeza.lw.opengllw.leaves;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import g3.a_2;
import g3.f_2;

import w2.l_2;
import w2.m_2;
import w2.n_2;

public class Leaf implements Const {
    /**
     * Minimum milliseconds between counted touches; currentUpdate starts at 0, so the first touch
     * always passes.
     */
    private final static int TouchInterval = 3000;
    private float x, y;
    private float speed, dir;
    private a_2 circle;
    private float maxSpeed = 0.0f, initSpeed, initDir;
    private float minSpeed;
    private OrthoCamera orthoCamera;
    private int updateDuration = 100;
    private int minUpdateDuration = 2000;
    private int maxUpdateDuration = 5000;
    private long updateTime, currentUpdate;
    private l_2 sprite;
    private long current;
    private n_2.a_2 texture;
    private boolean touch;

    public Leaf(int speed, float sizeDividerPrefs, n_2.a_2 texture, OrthoCamera orthoCamera) {
        this.orthoCamera = orthoCamera;
        circle = new a_2();
        // Set once here; blow and touch only move circle.a and circle.b to the touch point.
        circle.c = orthoCamera.viewportWidth * 0.25f;
        this.texture = texture;
        x = f_2.i(0, orthoCamera.viewportWidth);
        y = f_2.i(0, orthoCamera.viewportHeight);
        minSpeed = speed;
        maxSpeed = speed * 2;
        this.speed = f_2.i(minSpeed, maxSpeed);
        current = System.currentTimeMillis();
        sprite = new l_2(texture);
        sprite.E(sprite.r() / sizeDividerPrefs, sprite.m() / sizeDividerPrefs);
        // Example: sizeDividerPrefs 1.5 passes 1.5 and 4.5 to f_2.i.
        float sizeParticles = f_2.i(1 * sizeDividerPrefs, 3 * sizeDividerPrefs);
        sprite.z(sprite.r() / sizeParticles, sprite.m() / sizeParticles);
        initDir = Tools.getRandomNegativePositive();
        dir = initDir;
        initSpeed = this.speed;
    }

    private void rotate(float dir) {
        sprite.B(sprite.p() - dir);
    }

    public void blow(float touchX, float touchY) {
        circle.a = touchX;
        circle.b = touchY;
        float blowX = sprite.s();
        float blowY = sprite.t();

        // A touch level with the sprite on an axis sets no flag, so speed and dir stay as they
        // were, but updateDuration still becomes 10000.
        if (circle.a(blowX, blowY)) {
            boolean topLeft = touchX < blowX && touchY > blowY;
            boolean bottomLeft = touchX < blowX && touchY < blowY;
            boolean topRight = touchX > blowX && touchY > blowY;
            boolean bottomRight = touchX > blowX && touchY < blowY;
            // update adds dir to x and subtracts speed from y, so a negative speed raises y.
            if (topLeft) {
                speed = -f_2.i(minSpeed, maxSpeed);
                dir = (Math.abs(initDir) * initSpeed);
            }
            if (bottomLeft) {
                speed = f_2.i(minSpeed, maxSpeed);
                dir = (Math.abs(initDir) * initSpeed);
            }
            if (topRight) {
                speed = -f_2.i(minSpeed, maxSpeed);
                dir = (-Math.abs(initDir) * initSpeed);
            }
            if (bottomRight) {
                speed = f_2.i(minSpeed, maxSpeed);
                dir = (-Math.abs(initDir) * initSpeed);
            }

            updateDuration = 10000;
        }
    }

    public void dispose() {
        texture.f().dispose();
    }

    public void render(m_2 spriteBatch) {
        sprite.k(spriteBatch);
    }

    public void resize() {
        orthoCamera.update();
    }

    public void setDirection(int dir) {
        this.dir = dir;
        updateDuration = 1000;
    }

    public void touch(float touchX, float touchY) {
        updateTime = System.currentTimeMillis();
        if (updateTime - currentUpdate > TouchInterval) {
            touch = true;
            circle.a = touchX;
            circle.b = touchY;
            float x = sprite.s();
            float y = sprite.t();

            // The cooldown restarts only on a hit. Two hits give 3.24 times the speed and dir,
            // which lasts until the sprite leaves through the bottom.
            if (circle.a(x, y)) {
                speed *= 1.8f;
                dir *= 1.8f;
                currentUpdate = System.currentTimeMillis();
            }
        }
    }

    public void update() {
        System.currentTimeMillis();
        x += dir;
        y -= speed;
        // Leaving below restores initDir and initSpeed, which ends any touch boost.
        if (sprite.t() < 0 - sprite.m() * 1.5f) {
            y = orthoCamera.viewportHeight + f_2.i(0, sprite.m() * 2);
            x = f_2.i(0, orthoCamera.viewportWidth);
            dir = initDir;
            speed = initSpeed;
            touch = false;
        }

        // Side wraps keep speed and dir. The right exit lands at exactly -1.5 * r(), which the
        // strict < test does not catch again.
        if (x < 0 - sprite.r() * 1.5f) {
            x = orthoCamera.viewportWidth;
            updateDuration = 100;
            touch = false;
        }
        if (x > orthoCamera.viewportWidth + sprite.r() * 1.5f) {
            x = 0 - sprite.r() * 1.5f;
            updateDuration = 100;
            touch = false;
        }
        rotate(dir);
        sprite.A(x, y);

    }
}
