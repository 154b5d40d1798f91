/*
 * Moves one animated star built from all regions of a texture atlas. Each update advances the
 * animation by the frame delta, shifts x by dir and y by speed, and wraps the star at all four
 * sides. One randomly chosen region sets the size used for drawing, the touch box and the wrap
 * margins. blow triples speed and dir on a hit inside that box, and every wrap restores the
 * starting values captured in the constructor.
 */
package com.jalbeza.lw.opengllw.particles;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Stars implements Const {
    /**
     * Minimum gap in milliseconds between hits; only a hit moves currentUpdate, and it starts at
     * 0, so the first touch is checked at once.
     */
    private final static int BlowInterval = 3000;
    private int speed;
    private int dir;
    private int initSpeed;
    private int initDir;
    private OrthoCamera orthoCamera;
    private boolean touch;
    private FrameAnimation animation;
    private TextureAtlas textureAtlas;
    private TextureAtlas starAtlas;
    private float elapsedTime;
    private float rotation;
    private float x, y;
    private int texturePos;
    private float sizeDivider;
    private float bWidth, bHeight;
    private Rectangle rectangle;
    private long updateTime;
    private long currentUpdate;

    public Stars(int speed, float sizeDividerPrefs, TextureAtlas textureAtlas, OrthoCamera orthoCamera, String prefs) {
        this.orthoCamera = orthoCamera;
        this.textureAtlas = textureAtlas;
        this.speed = speed * Tools.getRandomNegativePositive();
        sizeDivider = sizeDividerPrefs;
        rectangle = new Rectangle();
        x = MathUtils.random(0, orthoCamera.viewportWidth);
        y = MathUtils.random(0, orthoCamera.viewportHeight);
        dir = speed * Tools.getRandomNegativePositive();
        // Chooses which region sizes this star; the animation still cycles through every region at
        // 0.2 s each.
        texturePos = MathUtils.random(0, textureAtlas.getRegions().size - 1);
        animation = new FrameAnimation();
        for (TextureRegion frame : textureAtlas.getRegions()) {
            animation.addFrame(frame, 0.2f);
        }

        // Packed size divided by the divider: 64 with divider 2.0 gives 32. This is both the hit
        // box and the distance past an edge before a wrap.
        bWidth = textureAtlas.getRegions().get(texturePos).packedWidth / sizeDivider;
        bHeight = textureAtlas.getRegions().get(texturePos).packedHeight / sizeDivider;
        initialize();
        // Captured after the sign is applied and a zero is lifted, so edge resets restore this
        // sign and magnitude.
        initSpeed = this.speed;
        initDir = this.dir;
    }

    /**
     * Zero becomes 1 for speed and -1 for dir, so neither axis starts still.
     */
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
            // The box starts at x, y and extends bWidth and bHeight from there.
            rectangle.set(x, y, bWidth, bHeight);
            if (rectangle.contains(touchX, touchY)) {
                // Hits compound: a speed of 2 becomes 6, then 18 after another hit more than 3 s
                // later. This lasts until a wrap in update restores initSpeed and initDir.
                speed *= 3;
                dir *= 3;
                currentUpdate = System.currentTimeMillis();
            }
        }
    }

    public void dispose() {
        // Disposes the atlas given to the constructor, together with its textures.
        textureAtlas.dispose();
    }

    public void render(SpriteBatch spriteBatch) {
        // Draw size is the chosen region's width and height over sizeDivider, with the origin at
        // its centre, while bWidth and bHeight use the packed size.
        animation.render(spriteBatch, x, y, textureAtlas.getRegions().get(texturePos).getRegionWidth() / 2 / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight() / 2 / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionWidth() / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight() / sizeDivider, 1, 1, rotation);
    }

    public void update() {
        // Only the animation uses delta; movement is a fixed step per call.
        float delta = Gdx.graphics.getDeltaTime();
        animation.update(delta);

        x += dir;
        y -= speed;
        // Top and bottom exits re-enter at the opposite edge with a new random x, and side exits
        // keep y. All four exits restore initSpeed and initDir, so a blow boost lasts only until
        // the next wrap.
        if (y < -bHeight) {
            y = orthoCamera.viewportHeight;
            x = MathUtils.random(0, orthoCamera.viewportWidth);
            touch = false;
            speed = initSpeed;
            dir = initDir;
        }

        if (y > orthoCamera.viewportHeight + bHeight) {
            y = -bHeight;
            x = MathUtils.random(0, orthoCamera.viewportWidth);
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
        elapsedTime += Gdx.graphics.getDeltaTime();
    }
}
