package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.graphics.l_2;
import com.badlogic.gdx.graphics.n_2;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import e3.b_2;
import e3.m_2;

import g3.f_2;
import g3.g_2;

import java.util.Iterator;
import java.util.LinkedList;

import o2.k_2;

import p2.d_2;

import q2.p_2;

import w2.h_2;
import w2.i_2;

/**
 * Each frame, drops and trails are drawn into a 512x512 offscreen buffer. That buffer is then
 * drawn across the screen through the fluid shader, which also samples the backdrop.
 */
public class RainDropManager implements Const {

    private static final float DROPLET_DESPAWN_RADIUS = 0.025f;
    private boolean isAutoScrollEnabled;
    public static boolean CONFIG_CHANGED = false;
    public static int RENDER_QUALITY = 1;
    public final static float DROPLET_AMPLITUDE = 0.1f;
    private final static float DEFAULT_FLOW_SPEED = 0.075f;
    /**
     * How many droplets will be created?
     */
    private static int DROPLET_COUNT = 10;

    private static final float SkySpeed = 0.5f;


    private static float DROPLET_DESPAWN_PIXEL_RADIUS = 1.0f;
    public static final float DROPLET_FLOW_VARIATION = 0.0f;
    /**
     * Base vertical speed of the droplets
     */
    public static float DROPLET_FLOW_SPEED;
    /**
     * Base size of the droplets
     */
    private static int DROPLET_SIZE = 6;
    private static final float DROPLET_WEIGHT_THRESHOLD = 0.3f;

    private d_2 assetManager;
    /**
     * The rain particle
     */
    private i_2 particleEmitter;
    private b_2 fbo;
    private h_2 particleEffect;
    private g_2 accelTransformMatrix;
    private float bgscalex = 1, bgscaley = 1;
    private float currentBgX = 0, bgratio = 1;

    private String backgroundAsset;

    private int shaderTextureLocation,
            shaderWLocation, shaderHLocation;
    private LinkedList<RainDrop> droplets;
    private LinkedList<RainDrop> trails;
    public OrthoCamera camera;
    private float displayRatio;
    private w2.m_2 batch;


    private m_2 postFXShader;

    public float xPos = 0;
    private p_2.b_2 defaulttextureParams;
    public n_2 backdropTexture;
    private o2.p_2 prefs;
    private float amplitudeScale = 1.0f;

    /**
     * create() must run before initializeRainParticle() because the particle setup reads the
     * camera viewport.
     */
    public RainDropManager(n_2 backdrop, w2.m_2 batch, String numberRaindrops, String flowSpeed, String size, boolean isAutoScrollEnabled) {
        droplets = new LinkedList<RainDrop>();
        trails = new LinkedList<RainDrop>();
        particleEffect = new h_2();
        this.batch = batch;
        backdropTexture = backdrop;
        this.isAutoScrollEnabled = isAutoScrollEnabled;
        // These settings are static, so they outlast this instance. An unrecognised string keeps
        // the current value: 10 drops, size 6, unscaled speed and amplitude 1.
        initializeSettings(numberRaindrops, flowSpeed, size);
        create();
        initializeRainParticle();
    }

    private void autoScrollBackground() {
        if (isAutoScrollEnabled) {
            xPos -= SkySpeed;
            // Wraps back once a full OFFSET-wide strip has scrolled past. render() draws a second
            // strip to the right to cover the seam.
            if (xPos <= -(camera.viewportWidth * Const.OFFSET)) {
                xPos = 0;
            }
        }
    }

    private void clear() {
        if (postFXShader != null) {
            postFXShader.dispose();
        }
        if (droplets != null) {
            droplets.clear();
        }
        if (trails != null) {
            trails.clear();
        }
    }


    private String getSelectedShader() {
        return "fluid";
    }

    private void init() {
        RENDER_QUALITY = 2;
        // A trail segment disappears once its radius shrinks below this fraction of
        // Tools.oneCMX().
        DROPLET_DESPAWN_PIXEL_RADIUS = Tools.oneCMX() * DROPLET_DESPAWN_RADIUS;
        updateAnimConstants();
        backdropTexture.v(n_2.b_2.Linear, n_2.b_2.Linear);
        resetXpos();
        //create fbo
        if (fbo != null) {
            fbo.dispose();
        }
        // The buffer is a fixed 512x512 whatever the screen size, and it is stretched when drawn
        // in render().
        fbo = new b_2(l_2.c_2.RGBA8888, 512, 512, false);
        //set same filter as of background
        ((n_2) fbo.x()).v(n_2.b_2.Linear, n_2.b_2.Linear);
        // resize() repeats this once displayRatio has been set from the surface size.
        scaleBackdrop();
        // prepare() clears first, which disposes the old shader and empties both drop lists.
        prepare();


    }


    private void initializeRainParticle() {
        particleEffect.q(o2.i_2.e.a("effects/raineffect.p"), o2.i_2.e.a("effects"));
        particleEmitter = (i_2) particleEffect.m().first();
        particleEffect.v(0, o2.i_2.b.getHeight());
        particleEmitter.k().i(camera.viewportWidth * OFFSET);
        particleEffect.w();
    }


    /**
     * Initialize settings at startup
     */
    private void initializeSettings(String numberSetting, String speed, String size) {
        DROPLET_FLOW_SPEED = DEFAULT_FLOW_SPEED * Tools.oneCMX();
        switch (numberSetting) {

            case "small":
                DROPLET_COUNT = 15;
                break;
            case "medium":
                DROPLET_COUNT = 20;
                break;
            case "large":
                DROPLET_COUNT = 25;
                break;
            default:
                break;

        }

        switch (speed) {

            case "slow":
                DROPLET_FLOW_SPEED = Tools.Rnd(0.25f, 0.5f) * DROPLET_FLOW_SPEED;
                amplitudeScale = Tools.Rnd(0.25f, 0.5f);
                break;
            case "normal":
                DROPLET_FLOW_SPEED = Tools.Rnd(0.5f, 0.75f) * DROPLET_FLOW_SPEED;
                amplitudeScale = Tools.Rnd(0.5f, 0.75f);
                break;
            case "fast":
                DROPLET_FLOW_SPEED = Tools.Rnd(1.0f, 1.5f) * DROPLET_FLOW_SPEED;
                amplitudeScale = Tools.Rnd(1.0f, 1.5f);
                break;
            default:
                break;
        }


        switch (size) {

            case "small":
                DROPLET_SIZE = 3;
                break;
            case "medium":
                DROPLET_SIZE = 5;
                break;
            case "large":
                DROPLET_SIZE = 7;
                break;
            default:
                break;
        }


    }


    private void initCamera() {

        camera = new OrthoCamera();
        camera.resize();
        camera.position.q(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f, 0.0f);
        camera.update();
    }

    private void loadAssets() {

        defaulttextureParams = new p_2.b_2();
        defaulttextureParams.c = true;
        defaulttextureParams.g = defaulttextureParams.f = n_2.b_2.Linear;
        assetManager.G("raindrops/ball.png", n_2.class, defaulttextureParams);
        assetManager.q();

    }

    private void prepare() {
        clear();
        postFXShader = new m_2(o2.i_2.e.a("raindrops/base.vert"),
                o2.i_2.e.a("raindrops/" + getSelectedShader() + ".frag"));

        // A shader that fails to compile aborts setup, and its log goes into the message.
        if (!postFXShader.H()) {
            throw new RuntimeException("Shader error: " + postFXShader.D());
        }

        shaderTextureLocation = postFXShader.F("u_backdrop");
        shaderWLocation = postFXShader.F("u_width");
        shaderHLocation = postFXShader.F("u_height");
        m_2.z = false;
    }

    private void resetXpos() {

        if (isAutoScrollEnabled) {
            xPos = 0;
        } else {
            // Centres the wider strip on the view. For example, 1000 with an OFFSET of 1.5 gives
            // (1000 - 1500) / 2 = -250.
            xPos = (camera.viewportWidth - camera.viewportWidth * OFFSET) / 2f;
        }

    }

    /**
     * To make the backdrop looks good to aspect ratio
     */
    private void scaleBackdrop() {

        if (backdropTexture != null) {
            bgratio = ((float) backdropTexture.H()) / ((float) backdropTexture.E());
            bgscalex = bgscaley = 1;

            // The x scale shrinks only when the backdrop is relatively taller than the display.
            // The y scale always follows the ratio: for a bgratio of 2 on a display ratio of 0.5,
            // x is 0.25 and y is 4.
            if (bgratio > displayRatio) {
                bgscalex = (displayRatio / bgratio);
            }
            bgscaley = (bgratio / displayRatio);
        }
    }

    /**
     * Create an immovable rain drop to represent a trail
     */
    private RainDrop spawnStaticDroplet(RainDrop drop) {
        RainDrop trail = new RainDrop(assetManager, true);
        // The trail gets its own position object, so later moves of the drop leave the trail where
        // it was laid.
        trail.setRadius(drop.getRadius() * 0.9f);
        trail.setPosition(new g3.l_2(drop.getPosition().a, drop.getPosition().b));
        trails.add(trail);
        return trail;
    }

    private void updateAnimConstants() {
    }

    private void updateGravity() {
        RainDrop.GRAVITY.a = o2.i_2.d.e();
        RainDrop.GRAVITY.b = o2.i_2.d.k();
        RainDrop.GRAVITY.b(accelTransformMatrix);
        RainDrop.GRAVITY.c().d(0.01f);
    }

    private void updateMetaBalls() {

        // At most one new drop is added per frame until DROPLET_COUNT is reached.
        if (droplets.size() < DROPLET_COUNT) {
            RainDrop ball;
            ball = new RainDrop(assetManager);
            ball.setRadius(f_2.i(DROPLET_SIZE * 0.5f, DROPLET_SIZE));
            // For example, size 5 with a pick of 4 gives 4 * 0.1 = 0.4 of Tools.oneCMX().
            ball.setRadius(ball.getRadius() *
                    Tools.oneCMX() * DROPLET_AMPLITUDE);
            ball.setPosition(f_2.i(0f, camera.viewportWidth), f_2.i(0f, camera.viewportHeight));
            droplets.add(ball);
        }
        for (RainDrop element : droplets) {
            // Weight is checked before update() adds to it. At a gain of 0.004, the drop first
            // moves on its fourth frame, with weights 0.004, 0.008, then 0.012.
            if (element.getWeight() > 0.01f) {
                float randomDegree = -DROPLET_FLOW_SPEED * element.verticalSpeedScale;
                float horizontal = (float) Math.sin(element.phase) * Tools.oneCMX() * f_2
                        .i(0, 0.1f) * amplitudeScale * element.phaseAlterationSpeed;
                // Each step is drawn from -0.2π to 0.4π, so the phase mostly advances while still
                // jittering.
                element.phase += f_2.i(-2.0f * (float) Math.PI * 0.1f,
                        2.0f * (float) Math.PI * 0.2f);
                element.setVelocity(horizontal, (randomDegree));
                RainDrop item = spawnStaticDroplet(element);
                // The new segment links to the drop, and the previous newest segment re-links to
                // the new one. The chain runs from oldest segment to newest segment to the drop,
                // and each segment draws its quad towards its parent.
                item.parent = element;
                if (element.lastChild != null) {
                    element.lastChild.parent = item;
                }
                element.lastChild = item;
                item.despawnRadius = DROPLET_DESPAWN_PIXEL_RADIUS;//set this to lower to achieve trail transparency.
            }

            element.update();
            // Dead only once the drop is fully below the bottom edge, at y less than -radius.
            if (element.getPosition().b < -element.getRadius()) {
                element.dead = true;
            }

        }

        for (int i = 0; i < droplets.size(); i++) {
            if (droplets.get(i).dead) {
                droplets.get(i).dispose();
                droplets.remove(i--);
            }
        }
        Iterator<RainDrop> iterator = trails.iterator();
        while (iterator.hasNext()) {
            RainDrop raindrop = iterator.next();
            // Each frame a segment shrinks by a random factor between 0.9 and 1, for example from
            // 10 to at most 9.
            if (raindrop.getRadius() > raindrop.despawnRadius) {
                raindrop.setRadius(raindrop.getRadius() * f_2.i(0.9f, 1));
                if (raindrop.decaytime == 0) {//trails should not have decaytime set , but just in case.
                    // Alpha falls towards 0 as the radius nears the despawn size. At 4 times the
                    // despawn radius it is 0.75.
                    raindrop.targetalpha = 1 - (DROPLET_DESPAWN_PIXEL_RADIUS / raindrop.getRadius());
                }
            }
            raindrop.update();
            // A decaytime of 0 means no expiry, so these segments are removed only by shrinking.
            if (raindrop.getRadius() <= raindrop.despawnRadius && raindrop.decaytime == 0) {
                raindrop.dispose();
                iterator.remove();
            } else if (raindrop.decaytime > 0 && System.currentTimeMillis() > raindrop.decaytime) {
                raindrop.dispose();
                iterator.remove();
            }
        }
    }

    public void create() {

        accelTransformMatrix = new g_2();
        accelTransformMatrix.a();
        assetManager = new d_2();
        prefs = o2.i_2.a.getPreferences("allprefs");
        initCamera();
        loadAssets();
        init();
    }

    public void dispose() {
        if (fbo != null) {
            fbo.dispose();
        }
        if (backdropTexture != null) {
            backdropTexture.dispose();
        }
        if (particleEffect != null) {
            particleEffect.dispose();
        }
        // clear() disposes the post-processing shader.
        clear();
        if (assetManager != null) {
            assetManager.dispose();
        }
    }

    /**
     * Returns the smallest power of two that covers the larger viewport side, up to 4096. For
     * example, 1080x1920 gives 2048. Larger screens fall back to 512.
     */
    public int getScreenTextureSize() {
        int max = (int) camera.viewportWidth > (int) camera.viewportHeight ? (int) camera.viewportWidth
                : (int) camera.viewportHeight;
        for (int i = 0; i < 13; i++) {
            if (Math.pow(2, i) >= max) {
                return (int) Math.pow(2, i);
            }
        }
        return 512;//default
    }

    public void onOffsetChange(float x, float y, float xOffsetStep,
                               float yOffsetStep, int xPixelOffset, int yPixelOffset) {

    }

    public void pause() {

    }

    public void rain(w2.m_2 batch, float dt) {
        if (!particleEffect.p()) {
            particleEffect.c(batch, dt);
        }
    }

    public void render() {

        autoScrollBackground();

        // Drops are moved before drawing, so they appear at this frame's positions.
        updateMetaBalls();
        fbo.p();
        // 16384: color buffer bit
        o2.i_2.g.glClear(16384);
        // pass projection matrix to the shaderBatch so it can handle camera angle
        batch.z(camera.combined);
        // Drops go into the buffer with the default shader. The fluid shader is used only for the
        // screen pass.
        batch.A(null);
        // use the shaderBatch
        batch.c();
        rain(batch, o2.i_2.b.g());
        for (RainDrop droplet : droplets) {
            droplet.draw(batch);
        }
        for (RainDrop droplet : trails) {
            droplet.draw(batch);
        }
        batch.u();
        fbo.v();
        batch.y(com.badlogic.gdx.graphics.b_2.e);
        o2.i_2.g.glClear(16384);
        // pass projection matrix to the shaderBatch so it can handle camera angle
        batch.z(camera.combined);
        // use the shaderBatch
        batch.c();
        batch.A(postFXShader);

        // backdrop is bound to texture unit 1
        backdropTexture.c(1);
        postFXShader.S(shaderTextureLocation, 1);
        postFXShader.N(shaderWLocation, 1.0f);
        postFXShader.N(shaderHLocation, 1.0f);
        // 33984: texture unit 0
        o2.i_2.h.glActiveTexture(33984);
        // A negative height draws from the top edge downward, which flips the buffer image
        // vertically.
        batch.q(((n_2) fbo.x()), xPos, camera.viewportHeight,
                camera.viewportWidth * Const.OFFSET, -camera.viewportHeight);
        // The copy placed directly to the right fills the gap while xPos scrolls towards its wrap
        // point.
        if (isAutoScrollEnabled) {
            batch.q(((n_2) fbo.x()), xPos + camera.viewportWidth * Const.OFFSET,
                    camera.viewportHeight, camera.viewportWidth * Const.OFFSET,
                    -camera.viewportHeight);
        }
        batch.A(null);
        batch.u();
    }

    public void resize(int width, int height, n_2 backdrop) {
        if (camera != null) {
            camera.viewportWidth = width;
            camera.viewportHeight = height;
            camera.position.q(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f, 0.0f);
            camera.update();
        }
        // The transform is rebuilt on every resize. Only rotations of 90 and 270 set it, and any
        // other value resets it.
        if (o2.i_2.d.j() == 90) {
            accelTransformMatrix.e(90);
        } else if (o2.i_2.d.j() == 270) {
            accelTransformMatrix.e(270);
        } else {
            accelTransformMatrix.a();
        }
        if (o2.i_2.d.g() == k_2.b_2.Landscape) {
            accelTransformMatrix.c(90);
        }
        backdropTexture = backdrop;
        resetXpos();
        // The casts avoid integer division, so 1080 by 1920 gives 0.5625 rather than 0.
        displayRatio = (float) width / (float) height;
        updateAnimConstants();
        scaleBackdrop();
    }

    public void resume() {

    }

}
