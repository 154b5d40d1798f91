/*
 * Runs one ParticleEffect, loaded from effects/particle.p, as a drifting particle. The constructor
 * picks a random position and a signed speed and dir, then randomizes the first emitter's life,
 * angle, velocity and scale and starts the effect. update moves that emitter by dir and speed and
 * wraps it at all four edges. blow sets the signs of speed and dir from a touch, and render
 * advances and draws the effect with the frame delta.
 */
package com.jalbeza.lw.opengllw.particles;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.badlogic.gdx.Gdx;

public class Particle implements Const {
    private Circle circle;
    private int speed;
    private int dir;
    private OrthoCamera orthoCamera;
    private float x, y;
    private float sizeDivider;
    private ParticleEmitter particleEmitter;
    private ParticleEffect particleEffect;

    public Particle(int speed, float sizeDividerPrefs, OrthoCamera orthoCamera) {
        this.orthoCamera = orthoCamera;
        circle = new Circle();
        // The random sign lets the particle start moving either way, with the magnitude of the
        // speed argument.
        this.speed = speed * Tools.getRandomNegativePositive();
        sizeDivider = sizeDividerPrefs;
        x = MathUtils.random(0, orthoCamera.viewportWidth);
        y = MathUtils.random(0, orthoCamera.viewportHeight);
        // dir uses the same magnitude as speed but a separately drawn sign.
        dir = speed * Tools.getRandomNegativePositive();
        initialize();
    }

    /**
     * Zero is lifted to 1 for speed and -1 for dir, so neither axis starts still.
     */
    private void initialize() {
        if (speed == 0)
            speed++;
        if (dir == 0)
            dir--;

        particleEffect = new ParticleEffect();
        // Each particle loads its own copy of the effect file, with images from the effects
        // folder.
        particleEffect.load(Gdx.files.internal("effects/particle.p"), Gdx.files.internal("effects"));
        particleEffect.setPosition(x, y);
        particleEmitter = particleEffect.getEmitters().get(0);
        // Life high and low are drawn separately from 1000 to 10000, so low can come out above
        // high.
        particleEmitter.getLife().setHigh(MathUtils.random(1000, 10000));
        particleEmitter.getLife().setLow(MathUtils.random(1000, 10000));
        particleEmitter.getAngle().setHigh(MathUtils.random(300, 360));
        particleEmitter.getVelocity().setHigh(MathUtils.random(50, 100));

        // Example: 20 becomes 10 with divider 2.0 and 40 with divider 0.5. Both the X and Y scale get
        // the result.
        float v = particleEmitter.getXScale().getHighMax();
        v /= sizeDivider;
        particleEmitter.getXScale().setHighMax(v);
        particleEmitter.getYScale().setHighMax(v);
        particleEffect.start();
    }

    public void blow(float touchX, float touchY) {
        this.circle.x = touchX;
        this.circle.y = touchY;
        // circle.radius is reset to half the viewport width on every blow.
        this.circle.radius = orthoCamera.viewportWidth * 0.5f;
        float blowX = particleEmitter.getX();
        float blowY = particleEmitter.getY();

        // Signs are set so the particle moves away from the touch. A touch with greater y makes
        // speed positive, which lowers y in update, and a touch to the left makes dir positive,
        // which raises x. Magnitudes are kept, and a touch level with the emitter on either axis
        // changes nothing.
        if (circle.contains(blowX, blowY)) {
            boolean topLeft = touchX < blowX && touchY > blowY;
            boolean bottomLeft = touchX < blowX && touchY < blowY;
            boolean topRight = touchX > blowX && touchY > blowY;
            boolean bottomRight = touchX > blowX && touchY < blowY;
            if (topLeft) {
                speed = Math.abs(speed);
                dir = Math.abs(dir);
            }
            if (bottomLeft) {
                speed = -Math.abs(speed);
                dir = Math.abs(dir);
            }
            if (topRight) {
                speed = Math.abs(speed);
                dir = -Math.abs(dir);
            }
            if (bottomRight) {
                speed = -Math.abs(speed);
                dir = -Math.abs(dir);
            }
        }


    }

    public void dispose() {
        if (particleEffect != null)
            particleEffect.dispose();
    }

    public void render(SpriteBatch spriteBatch, float delta) {
        particleEffect.draw(spriteBatch, delta);
    }

    public void update() {
        // Movement is a fixed step per call, not scaled by delta.
        x += dir;
        y -= speed;
        // Margins come from the emitter's first Sprite. Leaving through the top or
        // bottom re-enters at the opposite edge with a new x, while side exits keep y.
        if (y < -particleEmitter.getSprites().first().getHeight())
        {
            y = orthoCamera.viewportHeight;
            x = MathUtils.random(0, orthoCamera.viewportWidth);
        }
        if (y > orthoCamera.viewportHeight + particleEmitter.getSprites().first().getHeight())
        {
            y = -particleEmitter.getSprites().first().getHeight();
            x = MathUtils.random(0, orthoCamera.viewportWidth);
        }
        if (x < -particleEmitter.getSprites().first().getWidth())
        {
            x = orthoCamera.viewportWidth;
        }
        if (x > orthoCamera.viewportWidth + particleEmitter.getSprites().first().getWidth())
        {
            x = -particleEmitter.getSprites().first().getWidth();
        }
        // Moves the first emitter, the one whose settings initialize changed.
        particleEmitter.setPosition(x, y);
    }
}
