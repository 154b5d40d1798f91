/*
 * Runs a raindrop-on-glass effect in two passes each frame: moving droplets, the stationary trail
 * drops they leave behind and a rain particle effect are drawn into a 512x512 off-screen
 * framebuffer, and that buffer is then drawn across a strip wider than the view through the fluid
 * post-processing shader, with the backdrop bound as a second texture. The constructor must run in
 * its fixed order, because the particle setup reads the camera that create() builds. The droplet
 * count, speed and size are static, so every instance shares the values set by the most recent
 * initializeSettings call.
 */
package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;

import java.util.Iterator;
import java.util.LinkedList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.assets.loaders.TextureLoader;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class RainDropManager implements Const {

    /**
     * Scaled by Tools.oneCMX() in init to give DROPLET_DESPAWN_PIXEL_RADIUS.
     */
    private static final float DROPLET_DESPAWN_RADIUS = 0.025f;
    private boolean isAutoScrollEnabled;
    public static boolean CONFIG_CHANGED = false;
    public static int RENDER_QUALITY = 1;
    /**
     * Multiplies each new droplet's random size, together with Tools.oneCMX(), in updateMetaBalls.
     */
    public final static float DROPLET_AMPLITUDE = 0.1f;
    /**
     * Base value that initializeSettings scales by Tools.oneCMX() and then by the speed setting.
     */
    private final static float DEFAULT_FLOW_SPEED = 0.075f;
    /**
     * How many droplets will be created?
     */
    private static int DROPLET_COUNT = 10;

    /**
     * Amount subtracted from xPos on each frame while auto-scroll is on.
     */
    private static final float SkySpeed = 0.5f;


    /**
     * Trail drops shrink until their radius is at or below this value, and then they are removed.
     */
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

    private AssetManager assetManager;
    /**
     * The rain particle
     */
    private ParticleEmitter particleEmitter;
    /**
     * Fixed at 512x512 whatever the screen size; render stretches it over the strip.
     */
    private FrameBuffer fbo;
    private ParticleEffect particleEffect;
    /**
     * Rotation for accelerometer readings, rebuilt by resize from the display rotation.
     */
    private Matrix3 accelTransformMatrix;
    private float bgscalex = 1, bgscaley = 1;
    private float currentBgX = 0, bgratio = 1;

    private String backgroundAsset;

    private int shaderTextureLocation,
            shaderWLocation, shaderHLocation;
    /**
     * Moving droplets, topped up one per frame until DROPLET_COUNT is reached.
     */
    private LinkedList<RainDrop> droplets;
    /**
     * Stationary drops left behind by moving droplets; they shrink on every frame until removed.
     */
    private LinkedList<RainDrop> trails;
    public OrthoCamera camera;
    /**
     * Width divided by height, set only in resize.
     */
    private float displayRatio;
    private SpriteBatch batch;


    private ShaderProgram postFXShader;

    /**
     * Left edge at which the framebuffer strip is drawn; moved by auto-scroll or centred by
     * resetXpos.
     */
    public float xPos = 0;
    private TextureLoader.TextureParameter defaulttextureParams;
    public Texture backdropTexture;
    private Preferences prefs;
    /**
     * Scales the sideways wobble; 1 unless the speed setting overrides it.
     */
    private float amplitudeScale = 1.0f;

    /**
     * initializeRainParticle must come after create(), because it reads camera.viewportWidth and
     * the camera is only built in create().
     */
    public RainDropManager(Texture backdrop, SpriteBatch batch, String numberRaindrops, String flowSpeed, String size, boolean isAutoScrollEnabled) {
        droplets = new LinkedList<RainDrop>();
        trails = new LinkedList<RainDrop>();
        particleEffect = new ParticleEffect();
        this.batch = batch;
        backdropTexture = backdrop;
        this.isAutoScrollEnabled = isAutoScrollEnabled;
        initializeSettings(numberRaindrops, flowSpeed, size);
        create();
        initializeRainParticle();
    }

    /**
     * With a viewport width of 1000 and an OFFSET of 1.5, xPos falls by 0.5 per frame and wraps to
     * 0 after 3000 frames, once it reaches -1500.
     */
    private void autoScrollBackground() {
        if (isAutoScrollEnabled) {
            xPos -= SkySpeed;
            if (xPos <= -(camera.viewportWidth * Const.OFFSET)) {
                xPos = 0;
            }
        }
    }

    /**
     * Called by prepare before a new shader is compiled and by dispose; it disposes the current
     * shader.
     */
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

    /**
     * resetXpos reads the camera, so this must run after initCamera; the old framebuffer is
     * disposed before a new one replaces it.
     */
    private void init() {
        RENDER_QUALITY = 2;
        DROPLET_DESPAWN_PIXEL_RADIUS = Tools.oneCMX() * DROPLET_DESPAWN_RADIUS;
        updateAnimConstants();
        backdropTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        resetXpos();
        //create fbo
        if (fbo != null) {
            fbo.dispose();
        }
        fbo = new FrameBuffer(Pixmap.Format.RGBA8888, 512, 512, false);
        //set same filter as of background
        fbo.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        scaleBackdrop();
        prepare();


    }


    /**
     * The emitter starts at the top of the screen, and its spawn width covers the whole strip so
     * that rain fills the scrolled area too.
     */
    private void initializeRainParticle() {
        particleEffect.load(Gdx.files.internal("effects/raineffect.p"), Gdx.files.internal("effects"));
        particleEmitter = particleEffect.getEmitters().first();
        particleEffect.setPosition(0, Gdx.graphics.getHeight());
        particleEmitter.getSpawnWidth().setHigh(camera.viewportWidth * OFFSET);
        particleEffect.start();
    }


    /**
     * Initialize settings at startup
     */
    private void initializeSettings(String numberSetting, String speed, String size) {
        // Recomputed from the default on each call, so repeated calls do not compound the speed
        // factor. Any string not matched in a switch leaves that setting as it was: the speed
        // stays at this base value, amplitudeScale stays 1, and the count and size keep their
        // current static values.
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

        // The speed and the wobble amplitude each take their own separate Tools.Rnd draw over the
        // same bounds.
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


        // DROPLET_SIZE is the upper bound of the random radius that updateMetaBalls gives each new
        // droplet.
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


    /**
     * Centring the camera on half the viewport maps world coordinates 0 to the viewport size onto
     * the screen.
     */
    private void initCamera() {

        camera = new OrthoCamera();
        camera.resize();
        camera.position.set(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f, 0.0f);
        camera.update();
    }

    /**
     * finishLoading blocks until the texture is loaded, so each RainDrop constructor can call
     * assetManager.get for it at once.
     */
    private void loadAssets() {

        defaulttextureParams = new TextureLoader.TextureParameter();
        defaulttextureParams.genMipMaps = true;
        defaulttextureParams.magFilter = defaulttextureParams.minFilter = Texture.TextureFilter.Linear;
        assetManager.load("raindrops/ball.png", Texture.class, defaulttextureParams);
        assetManager.finishLoading();

    }

    /**
     * Throws a RuntimeException carrying the compile log if the shader fails; the uniform
     * locations are cached for render.
     */
    private void prepare() {
        clear();
        postFXShader = new ShaderProgram(Gdx.files.internal("raindrops/base.vert"),
                Gdx.files.internal("raindrops/" + getSelectedShader() + ".frag"));

        if (!postFXShader.isCompiled()) {
            throw new RuntimeException("Shader error: " + postFXShader.getLog());
        }

        shaderTextureLocation = postFXShader.getUniformLocation("u_backdrop");
        shaderWLocation = postFXShader.getUniformLocation("u_width");
        shaderHLocation = postFXShader.getUniformLocation("u_height");
        ShaderProgram.pedantic = false;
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

        // Example: a 2000x1000 backdrop gives bgratio 2, and on a 0.5 display this gives bgscalex
        // 0.25 and bgscaley 4.
        if (backdropTexture != null) {
            bgratio = ((float) backdropTexture.getWidth()) / ((float) backdropTexture.getHeight());
            bgscalex = bgscaley = 1;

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
        // The trail gets its own copy of the position vector, so later moves of the droplet do not
        // drag it along; its velocity stays zero.
        RainDrop trail = new RainDrop(assetManager, true);
        trail.setRadius(drop.getRadius() * 0.9f);
        trail.setPosition(new Vector2(drop.getPosition().x, drop.getPosition().y));
        trails.add(trail);
        return trail;
    }

    private void updateAnimConstants() {
    }

    /**
     * The accelerometer vector is rotated to match the display orientation, then normalised and
     * scaled to length 0.01.
     */
    private void updateGravity() {
        RainDrop.GRAVITY.x = Gdx.input.getAccelerometerX();
        RainDrop.GRAVITY.y = Gdx.input.getAccelerometerY();
        RainDrop.GRAVITY.mul(accelTransformMatrix);
        RainDrop.GRAVITY.nor().scl(0.01f);
    }

    /**
     * A droplet only moves once its weight exceeds 0.01. Weight starts at 0 and gains between
     * 0.001 and 0.01 per update, so a new droplet sits still for roughly 2 to 11 frames.
     */
    private void updateMetaBalls() {

        if (droplets.size() < DROPLET_COUNT) {
            RainDrop ball;
            ball = new RainDrop(assetManager);
            // First picks a radius between half and the full DROPLET_SIZE. Example: 4 with size 5
            // becomes 4 × oneCMX × 0.1, or 0.4 × oneCMX, on the next line.
            ball.setRadius(MathUtils.random(DROPLET_SIZE * 0.5f, DROPLET_SIZE));
            ball.setRadius(ball.getRadius() *
                    Tools.oneCMX() * DROPLET_AMPLITUDE);
            ball.setPosition(MathUtils.random(0f, camera.viewportWidth), MathUtils.random(0f, camera.viewportHeight));
            droplets.add(ball);
        }
        for (RainDrop element : droplets) {
            if (element.getWeight() > 0.01f) {
                // Negative, so the droplet moves down the screen.
                float randomDegree = -DROPLET_FLOW_SPEED * element.verticalSpeedScale;
                // Sideways wobble follows the sine of the droplet's phase.
                float horizontal = (float) Math.sin(element.phase) * Tools.oneCMX() * MathUtils
                        .random(0, 0.1f) * amplitudeScale * element.phaseAlterationSpeed;
                // The phase step ranges from -0.2π to 0.4π, so on average the phase moves forward.
                element.phase += MathUtils.random(-2.0f * (float) Math.PI * 0.1f,
                        2.0f * (float) Math.PI * 0.2f);
                element.setVelocity(horizontal, (randomDegree));
                RainDrop item = spawnStaticDroplet(element);
                // The new trail points to the droplet, and the previous trail is repointed to the
                // new one. draw then stretches each trail quad to its newer neighbour, which forms
                // a continuous streak.
                item.parent = element;
                if (element.lastChild != null) {
                    element.lastChild.parent = item;
                }
                element.lastChild = item;
                item.despawnRadius = DROPLET_DESPAWN_PIXEL_RADIUS;//set this to lower to achieve trail transparency.
            }

            element.update();
            // A droplet is dead once it is fully below the bottom edge.
            if (element.getPosition().y < -element.getRadius()) {
                element.dead = true;
            }

        }

        // Uses an index loop; i-- after each removal keeps the next element from being skipped.
        for (int i = 0; i < droplets.size(); i++) {
            if (droplets.get(i).dead) {
                droplets.get(i).dispose();
                droplets.remove(i--);
            }
        }
        Iterator<RainDrop> iterator = trails.iterator();
        while (iterator.hasNext()) {
            RainDrop raindrop = iterator.next();
            // Each frame a trail keeps 90% to 100% of its radius. At 0.95 per frame, shrinking to
            // a twentieth of its size takes about 58 frames.
            if (raindrop.getRadius() > raindrop.despawnRadius) {
                raindrop.setRadius(raindrop.getRadius() * MathUtils.random(0.9f, 1));
                if (raindrop.decaytime == 0) {//trails should not have decaytime set , but just in case.
                    raindrop.targetalpha = 1 - (DROPLET_DESPAWN_PIXEL_RADIUS / raindrop.getRadius());
                }
            }
            raindrop.update();
            // A decaytime of 0 means no expiry, so the trail is removed by size; otherwise it is
            // removed once the clock passes decaytime.
            if (raindrop.getRadius() <= raindrop.despawnRadius && raindrop.decaytime == 0) {
                raindrop.dispose();
                iterator.remove();
            } else if (raindrop.decaytime > 0 && System.currentTimeMillis() > raindrop.decaytime) {
                raindrop.dispose();
                iterator.remove();
            }
        }
    }

    /**
     * The camera and the texture must both exist before init sets up the framebuffer and the
     * shader.
     */
    public void create() {

        accelTransformMatrix = new Matrix3();
        accelTransformMatrix.idt();
        assetManager = new AssetManager();
        prefs = Gdx.app.getPreferences("allprefs");
        initCamera();
        loadAssets();
        init();
    }

    /**
     * Also disposes the backdrop texture it was given, so the caller must not reuse that texture.
     */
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
     * Returns the smallest power of two not below the larger viewport side, for example 2048 for
     * 1080x1920; a side above 4096 falls through to 512.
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

    /**
     * Draws only until the particle effect reports that it is complete.
     */
    public void rain(SpriteBatch batch, float dt) {
        if (!particleEffect.isComplete()) {
            particleEffect.draw(batch, dt);
        }
    }

    public void render() {

        autoScrollBackground();

        updateMetaBalls();
        // First pass: droplets, trails and rain go into the framebuffer with the default shader.
        fbo.begin();
        // 16384: color buffer bit
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // pass projection matrix to the shaderBatch so it can handle camera angle
        batch.setProjectionMatrix(camera.combined);
        batch.setShader(null);
        // use the shaderBatch
        batch.begin();
        rain(batch, Gdx.graphics.getDeltaTime());
        for (RainDrop droplet : droplets) {
            droplet.draw(batch);
        }
        for (RainDrop droplet : trails) {
            droplet.draw(batch);
        }
        batch.end();
        fbo.end();
        batch.setColor(Color.WHITE);
        // Second pass: the framebuffer goes to the screen through the post-processing shader.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // pass projection matrix to the shaderBatch so it can handle camera angle
        batch.setProjectionMatrix(camera.combined);
        // use the shaderBatch
        batch.begin();
        batch.setShader(postFXShader);

        // backdrop is bound to texture unit 1
        backdropTexture.bind(1);
        // The backdrop is on unit 1 so that the batch's own texture, the framebuffer, can use unit
        // 0. Unit 0 must be active again before drawing, or the batch would bind over the
        // backdrop.
        postFXShader.setUniformi(shaderTextureLocation, 1);
        postFXShader.setUniformf(shaderWLocation, 1.0f);
        postFXShader.setUniformf(shaderHLocation, 1.0f);
        // 33984: texture unit 0
        Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
        // The negative height flips the image vertically, and the width is stretched to
        // viewportWidth × OFFSET.
        batch.draw(fbo.getColorBufferTexture(), xPos, camera.viewportHeight,
                camera.viewportWidth * Const.OFFSET, -camera.viewportHeight);
        if (isAutoScrollEnabled) {
            // A second copy placed right after the first keeps the scrolled strip seamless when
            // xPos wraps.
            batch.draw(fbo.getColorBufferTexture(), xPos + camera.viewportWidth * Const.OFFSET,
                    camera.viewportHeight, camera.viewportWidth * Const.OFFSET,
                    -camera.viewportHeight);
        }
        batch.setShader(null);
        batch.end();
    }

    /**
     * A device whose native orientation is landscape gets an extra 90° turn. resetXpos must follow
     * the viewport update because it reads the new width, and scaleBackdrop needs the new
     * displayRatio.
     */
    public void resize(int width, int height, Texture backdrop) {
        if (camera != null) {
            camera.viewportWidth = width;
            camera.viewportHeight = height;
            camera.position.set(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f, 0.0f);
            camera.update();
        }
        if (Gdx.input.getRotation() == 90) {
            accelTransformMatrix.setToRotation(90);
        } else if (Gdx.input.getRotation() == 270) {
            accelTransformMatrix.setToRotation(270);
        } else {
            accelTransformMatrix.idt();
        }
        if (Gdx.input.getNativeOrientation() == Input.Orientation.Landscape) {
            accelTransformMatrix.rotate(90);
        }
        backdropTexture = backdrop;
        resetXpos();
        displayRatio = (float) width / (float) height;
        updateAnimConstants();
        scaleBackdrop();
    }

    public void resume() {

    }

}
