/*
 * Builds and drives either a set of Stars or a set of Particle objects, chosen by the preference
 * key, plus one extra touch effect loaded from effects/emitparticle.p. The constructor maps the
 * quantity, speed and size words to numbers. It then loads star assets or the touch effect,
 * depending on what the key contains, and fills the matching list. update, render, dispose and the
 * touch methods forward to each item, and render draws the touch effect only while it is still
 * playing.
 */
package com.jalbeza.lw.opengllw.particles;

import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import com.badlogic.gdx.Gdx;

public class ParticlesManager implements Const {
    private OrthoCamera orthoCamera;
    private int quantityPrefs;
    private int speedPrefs;
    private float sizeDividerPrefs;
    private List<Particle> particles = new ArrayList<>();
    private List<Stars> stars = new ArrayList<>();
    private List<String> types;
    private String prefs;
    private String quantity, speed, size;
    /**
     * The touch effect is always created but gets a file loaded only when the key contains
     * "prefs_particle".
     */
    private ParticleEffect particleEffect;
    /**
     * Assigned only when the key contains "prefs_particle"; updateEmitter depends on it.
     */
    private ParticleEmitter particleEmitter;

    public ParticlesManager(OrthoCamera orthoCamera, String quantity, String speed, String size, String prefs) {
        particleEffect = new ParticleEffect();
        this.orthoCamera = orthoCamera;
        this.prefs = prefs;
        this.quantity = quantity;
        this.speed = speed;
        this.size = size;
        // Runs before the effect setup because the emitter scale uses sizeDividerPrefs; with size
        // "random" this is one draw, separate from the draws made per item later.
        initializeSettings(quantity, speed, size);
        // These checks use contains, while initializeParticle switches on the exact key, so only
        // the exact strings "prefs_stars" and "prefs_particle" produce items.
        if (prefs.contains("prefs_stars")) {
            types = Assets.starsTypes;
            Assets.load(types, prefs);
        }
        if (prefs.contains("prefs_particle")) {
            particleEffect.load(Gdx.files.internal("effects/emitparticle.p"), Gdx.files.internal("effects"));
            particleEmitter = particleEffect.getEmitters().first();
            float v = particleEmitter.getXScale().getHighMax();
            v /= sizeDividerPrefs;
            particleEmitter.getXScale().setHighMax(v);
            particleEmitter.getYScale().setHighMax(v);
        }
        initializeParticle();
    }

    /**
     * types is set only for star keys, and this method is reached only from the stars branch.
     */
    private TextureAtlas getTextureAtlas(int type) {
        return Assets.getTextureAtlas(types, prefs, type);
    }

    private void initializeParticle() {
        switch (prefs) {
            case "prefs_stars":
                while (stars.size() < quantityPrefs) {
                    // Re-run for each item so the "random" size case calls MathUtils.random again, giving
                    // each star or particle its own divider.
                    initializeSettings(quantity, speed, size);
                    int type = MathUtils.random(0, types.size() - 1);

                    Stars star = new Stars(speedPrefs, sizeDividerPrefs, getTextureAtlas(type), orthoCamera, prefs);
                    stars.add(star);
                }
                break;
            case "prefs_particle":
                while (particles.size() < quantityPrefs) {
                    initializeSettings(quantity, speed, size);
                    Particle particle = new Particle(speedPrefs, sizeDividerPrefs, orthoCamera);
                    particles.add(particle);
                }
                break;
        }
    }

    /**
     * Here "medium" is 1.0 and "large" is 0.5, so "large" doubles the emitter scale; "random"
     * draws from 0.5 to 2.0. Unmatched words keep the previous value, which is 0 on the first
     * call.
     */
    private void initializeSettings(String quantity, String speed, String size) {
        switch (quantity) {
            case "many":
                quantityPrefs = 30;
                break;
            case "medium":
                quantityPrefs = 20;
                break;
            case "few":
                quantityPrefs = 10;
                break;
        }
        switch (speed) {
            case "normal":
                speedPrefs = 2;
                break;
            case "fast":
                speedPrefs = 3;
                break;
            case "slow":
                speedPrefs = 1;
                break;
        }
        switch (size) {
            case "medium":
                sizeDividerPrefs = 1.0f;
                break;
            case "large":
                sizeDividerPrefs = 0.5f;
                break;
            case "small":
                sizeDividerPrefs = 2.0f;
                break;
            case "random":
                sizeDividerPrefs = MathUtils.random(0.5f, 2.0f);
                break;
        }
    }

    public void blowParticles(float touchX, float touchY) {
        for (Particle particle : particles) {
            particle.blow(touchX, touchY);
        }
    }

    public void dispose() {
        if (particleEffect != null)
            particleEffect.dispose();

        for (Particle particle : particles) {
            particle.dispose();
        }

        for (Stars star : stars) {
            star.dispose();
        }
    }

    public void onTouchParticleEffect(float x, float y) {
        // Restarts only after the last run has finished, so touches during playback neither move
        // nor restart the effect.
        if (particleEffect.isComplete()) {
            particleEffect.setPosition(x, y);
            particleEffect.start();
        }
    }

    public void render(SpriteBatch spriteBatch, float delta) {
        for (Particle particle : particles) {
            // Particles advance with the delta passed in, while stars take their animation time
            // from Gdx.graphics in Stars.update.
            particle.render(spriteBatch, delta);
        }
        for (Stars star : stars) {
            star.render(spriteBatch);
        }
        if (!particleEffect.isComplete()) {
            particleEffect.draw(spriteBatch, delta);
        }
    }

    /**
     * Touches reach only stars; particles react through blowParticles instead.
     */
    public void touch(float touchX, float touchY) {
        for (Stars star : stars) {
            star.blow(touchX, touchY);
        }
    }

    public void update() {
        for (Particle particle : particles) {
            particle.update();
        }
        for (Stars star : stars) {
            star.update();
        }
    }

    public void updateEmitter(float x, float y) {
        // Moves the touch effect's first emitter, which is null unless the key contains
        // "prefs_particle".
        particleEmitter.setPosition(x, y);
    }
}
