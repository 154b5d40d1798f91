package com.jalbeza.lw.opengllw.particles;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import g3.f_2;
import g3.k_2;

import o2.i_2;

import w2.m_2;
import w2.n_2;
import w2.q_2;

public class Stars implements Const {
    /**
     * Milliseconds between counted blows. currentUpdate starts at 0, so the first blow always
     * passes.
     */
    private final static int BlowInterval = 3000;
    private int speed;
    private int dir;
    private int initSpeed;
    private int initDir;
    private OrthoCamera orthoCamera;
    private boolean touch;
    private FrameAnimation animation;
    private n_2 textureAtlas;
    private n_2 starAtlas;
    private float elapsedTime;
    private float rotation;
    private float x, y;
    private int texturePos;
    private float sizeDivider;
    private float bWidth, bHeight;
    private k_2 rectangle;
    private long updateTime;
    private long currentUpdate;

    public Stars(int speed, float sizeDividerPrefs, n_2 textureAtlas, OrthoCamera orthoCamera, String prefs) {
        this.orthoCamera = orthoCamera;
        this.textureAtlas = textureAtlas;
        this.speed = speed * Tools.getRandomNegativePositive();
        sizeDivider = sizeDividerPrefs;
        rectangle = new k_2();
        x = f_2.i(0, orthoCamera.viewportWidth);
        y = f_2.i(0, orthoCamera.viewportHeight);
        dir = speed * Tools.getRandomNegativePositive();
        texturePos = f_2.k(0, textureAtlas.c().b - 1);
        animation = new FrameAnimation();
        // Every region becomes a frame of 0.2. texturePos only picks the region used for bounds
        // and drawing size.
        for (q_2 frame : textureAtlas.c()) {
            animation.addFrame(frame, 0.2f);
        }

        // Example: a divider of 0.5 doubles the region's l and m, and a divider of 2.0 halves
        // them.
        bWidth = textureAtlas.c().get(texturePos).l / sizeDivider;
        bHeight = textureAtlas.c().get(texturePos).m / sizeDivider;
        initialize();
        // Captured after the sign is applied and a zero is lifted, so edge resets restore this
        // sign and magnitude.
        initSpeed = this.speed;
        initDir = this.dir;
    }

    private void initialize() {
        if (speed == 0)
            speed++;
        if (dir == 0)
            dir--;
    }

    public void blow(float touchX, float touchY) {
        updateTime = System.currentTimeMillis();
        if (updateTime - currentUpdate > BlowInterval) {
            touch = true;
            rectangle.b(x, y, bWidth, bHeight);
            if (rectangle.a(touchX, touchY)) {
                // Each hit triples speed and dir, so two hits give 9 times. The cooldown restarts
                // only on a hit, and any edge wrap restores the initial values.
                speed *= 3;
                dir *= 3;
                currentUpdate = System.currentTimeMillis();
            }
        }
    }

    public void dispose() {
        textureAtlas.dispose();
    }

    public void render(m_2 spriteBatch) {
        animation.render(spriteBatch, x, y, textureAtlas.c().get(texturePos).c() / 2 / sizeDivider, textureAtlas.c().get(texturePos).b() / 2 / sizeDivider, textureAtlas.c().get(texturePos).c() / sizeDivider, textureAtlas.c().get(texturePos).b() / sizeDivider, 1, 1, rotation);
    }

    public void update() {
        float delta = i_2.b.g();
        animation.update(delta);

        x += dir;
        y -= speed;
        // Every exit resets speed and dir. The right exit lands at exactly -bWidth, which the
        // strict < test does not catch again.
        if (y < -bHeight) {
            y = orthoCamera.viewportHeight;
            x = f_2.i(0, orthoCamera.viewportWidth);
            touch = false;
            speed = initSpeed;
            dir = initDir;
        }

        if (y > orthoCamera.viewportHeight + bHeight) {
            y = -bHeight;
            x = f_2.i(0, orthoCamera.viewportWidth);
            touch = false;
            speed = initSpeed;
            dir = initDir;
        }

        if (x < -bWidth) {
            x = orthoCamera.viewportWidth;
            touch = false;
            speed = initSpeed;
            dir = initDir;
        }

        if (x > orthoCamera.viewportWidth + bWidth) {
            x = -bWidth;
            touch = false;
            speed = initSpeed;
            dir = initDir;
        }
        elapsedTime += i_2.b.g();
    }
}
