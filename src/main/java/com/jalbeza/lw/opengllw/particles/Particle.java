package com.jalbeza.lw.opengllw.particles;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import g3.a_2;
import g3.f_2;

import w2.h_2;
import w2.i_2;
import w2.l_2;
import w2.m_2;

public class Particle implements Const {
    private a_2 circle;
    private int speed;
    private int dir;
    private OrthoCamera orthoCamera;
    private float x, y;
    private float sizeDivider;
    private i_2 particleEmitter;
    private h_2 particleEffect;

    public Particle(int speed, float sizeDividerPrefs, OrthoCamera orthoCamera) {
        this.orthoCamera = orthoCamera;
        circle = new a_2();
        // speed and dir each get their own sign from the same magnitude.
        this.speed = speed * Tools.getRandomNegativePositive();
        sizeDivider = sizeDividerPrefs;
        x = f_2.i(0, orthoCamera.viewportWidth);
        y = f_2.i(0, orthoCamera.viewportHeight);
        dir = speed * Tools.getRandomNegativePositive();
        // Must run after x and y are set, because the effect is placed at them.
        initialize();
    }

    private void initialize() {
        // A zero value would stall that axis, so speed becomes 1 and dir becomes -1.
        if (speed == 0)
            speed++;
        if (dir == 0)
            dir--;

        particleEffect = new h_2();
        particleEffect.q(o2.i_2.e.a("effects/particle.p"), o2.i_2.e.a("effects"));
        particleEffect.v(x, y);
        particleEmitter = particleEffect.m().get(0);
        particleEmitter.j().i(f_2.k(1000, 10000));
        particleEmitter.j().e(f_2.k(1000, 10000));
        particleEmitter.h().i(f_2.k(300, 360));
        particleEmitter.m().i(f_2.k(50, 100));

        // Example: 20 becomes 10 with divider 2.0 and 40 with divider 0.5. Both q() and o() get
        // the result.
        float v = particleEmitter.q().f();
        v /= sizeDivider;
        particleEmitter.q().j(v);
        particleEmitter.o().j(v);
        particleEffect.w();
    }

    public void blow(float touchX, float touchY) {
        this.circle.a = touchX;
        this.circle.b = touchY;
        // circle.c is reset to half the viewport width on every blow.
        this.circle.c = orthoCamera.viewportWidth * 0.5f;
        float blowX = particleEmitter.n();
        float blowY = particleEmitter.p();

        // Keeps each magnitude and points both axes away from the touch. A touch at lower x gives
        // positive dir, and a touch at higher y gives positive speed, which lowers y. A tie on an
        // axis sets no flag.
        if (circle.a(blowX, blowY)) {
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

    public void render(m_2 spriteBatch, float delta) {
        particleEffect.c(spriteBatch, delta);
    }

    public void update() {
        x += dir;
        y -= speed;
        // Margins come from the first l_2 in particleEmitter.l(). Leaving through the top or
        // bottom re-enters at the opposite edge with a new x, while side exits keep y.
        if (y < -((l_2) particleEmitter.l().first()).m())
        {
            y = orthoCamera.viewportHeight;
            x = f_2.i(0, orthoCamera.viewportWidth);
        }
        if (y > orthoCamera.viewportHeight + ((l_2) particleEmitter.l().first()).m())
        {
            y = -((l_2) particleEmitter.l().first()).m();
            x = f_2.i(0, orthoCamera.viewportWidth);
        }
        if (x < -((l_2) particleEmitter.l().first()).r())
        {
            x = orthoCamera.viewportWidth;
        }
        if (x > orthoCamera.viewportWidth + ((l_2) particleEmitter.l().first()).r())
        {
            x = -((l_2) particleEmitter.l().first()).r();
        }
        particleEmitter.F(x, y);
    }
}
