package com.jalbeza.lw.opengllw.snow;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The snow emitter: a particle effect that snows along the top edge of the view, and a copy of it
 * that gives one short fall of snow where the screen is touched.
 */
public class SnowParticleManager implements Const {
    private OrthoCamera orthoCamera;
    private ParticleEffect snowEffect;
    private ParticleEffect touchEffect;

    public SnowParticleManager(OrthoCamera orthoCamera) {
        this.orthoCamera = orthoCamera;
        snowEffect = new ParticleEffect();
        snowEffect.load(Gdx.files.internal("effects/snowemitter.p"), Gdx.files.internal("effects"));
        // The copy shares the images; it stays idle until a touch starts it, and then runs once.
        touchEffect = new ParticleEffect(snowEffect);
        touchEffect.getEmitters().first().setContinuous(false);
        resize();
        snowEffect.start();
    }

    public void dispose() {
        // Only the loaded effect owns the images.
        snowEffect.dispose();
    }

    public void render(SpriteBatch spriteBatch) {
        final float delta = Gdx.graphics.getDeltaTime();
        snowEffect.draw(spriteBatch, delta);
        touchEffect.draw(spriteBatch, delta);
    }

    /**
     * Places the emitter on the top edge of the view, as wide as the view.
     */
    public void resize() {
        snowEffect.setPosition(0, orthoCamera.viewportHeight);
        snowEffect.getEmitters().first().getSpawnWidth().setHigh(orthoCamera.viewportWidth);
    }

    public void touch(float x, float y) {
        touchEffect.setPosition(x, y);
        touchEffect.start();
    }
}
