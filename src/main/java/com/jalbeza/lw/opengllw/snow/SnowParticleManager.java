package com.jalbeza.lw.opengllw.snow;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import o2.i_2;

import w2.h_2;
import w2.m_2;

/**
 * The snow emitter: a particle effect that snows along the top edge of the view, and a copy of it
 * that gives one short fall of snow where the screen is touched.
 */
public class SnowParticleManager implements Const {
    private OrthoCamera orthoCamera;
    private h_2 snowEffect;
    private h_2 touchEffect;

    public SnowParticleManager(OrthoCamera orthoCamera) {
        this.orthoCamera = orthoCamera;
        snowEffect = new h_2();
        snowEffect.q(i_2.e.a("effects/snowemitter.p"), i_2.e.a("effects"));
        // The copy shares the images; it stays idle until a touch starts it, and then runs once.
        touchEffect = new h_2(snowEffect);
        touchEffect.m().first().setContinuous(false);
        resize();
        snowEffect.w();
    }

    public void dispose() {
        // Only the loaded effect owns the images.
        snowEffect.dispose();
    }

    public void render(m_2 spriteBatch) {
        final float delta = i_2.b.g();
        snowEffect.c(spriteBatch, delta);
        touchEffect.c(spriteBatch, delta);
    }

    /**
     * Places the emitter on the top edge of the view, as wide as the view.
     */
    public void resize() {
        snowEffect.v(0, orthoCamera.viewportHeight);
        snowEffect.m().first().k().i(orthoCamera.viewportWidth);
    }

    public void touch(float x, float y) {
        touchEffect.v(x, y);
        touchEffect.w();
    }
}
