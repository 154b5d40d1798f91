/*
 * Moves one sprite, cut from an atlas region, across the camera viewport. Each update adds dir to
 * x, subtracts speed from y, turns the sprite by dir and places it, and recycles the leaf at the
 * bottom edge and at both sides. blow and touch check whether the sprite's corner point lies
 * within a circle around the touch, and if so they change speed and dir. The bottom reset in
 * update restores the speed and dir chosen in the constructor. render draws whatever position the
 * last update set.
 */
package com.jalbeza.lw.opengllw.leaves;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Leaf implements Const {
    /**
     * Minimum gap in milliseconds between successful touch hits; currentUpdate starts at 0, so the
     * first touch is never held back.
     */
    private final static int TouchInterval = 3000;
    private float x, y;
    private float speed, dir;
    private Circle circle;
    private float maxSpeed = 0.0f, initSpeed, initDir;
    private float minSpeed;
    private OrthoCamera orthoCamera;
    private int updateDuration = 100;
    private int minUpdateDuration = 2000;
    private int maxUpdateDuration = 5000;
    private long updateTime, currentUpdate;
    private Sprite sprite;
    private long current;
    private TextureAtlas.AtlasRegion texture;
    private boolean touch;

    /**
     * Speed is drawn from [speed, 2*speed], so a speed of 2 gives a fall of 2 to 4 units per
     * update; that first value is kept as initSpeed for later resets.
     */
    public Leaf(int speed, float sizeDividerPrefs, TextureAtlas.AtlasRegion texture, OrthoCamera orthoCamera) {
        this.orthoCamera = orthoCamera;
        circle = new Circle();
        // Set once here; blow and touch only move circle.x and circle.y to the touch point.
        circle.radius = orthoCamera.viewportWidth * 0.25f;
        this.texture = texture;
        x = MathUtils.random(0, orthoCamera.viewportWidth);
        y = MathUtils.random(0, orthoCamera.viewportHeight);
        minSpeed = speed;
        maxSpeed = speed * 2;
        this.speed = MathUtils.random(minSpeed, maxSpeed);
        current = System.currentTimeMillis();
        sprite = new Sprite(texture);
        // Dividing both sides by the same value keeps the aspect ratio; a divider of 2.0 halves
        // the drawn leaf.
        sprite.setSize(sprite.getWidth() / sizeDividerPrefs, sprite.getHeight() / sizeDividerPrefs);
        // Example: sizeDividerPrefs 1.5 passes 1.5 and 4.5 to MathUtils.i.
        float sizeParticles = MathUtils.random(1 * sizeDividerPrefs, 3 * sizeDividerPrefs);
        // The origin is the sprite size over sizeParticles, measured from the lower-left corner;
        // with divider 1.0 that is between a third and all of the width and height, so leaves
        // pivot around different points.
        sprite.setOrigin(sprite.getWidth() / sizeParticles, sprite.getHeight() / sizeParticles);
        initDir = Tools.getRandomNegativePositive();
        dir = initDir;
        initSpeed = this.speed;
    }

    /**
     * Subtracting dir each update ties spin to horizontal drift, so a positive dir turns the
     * sprite clockwise under libGDX's angle convention.
     */
    private void rotate(float dir) {
        sprite.setRotation(sprite.getRotation() - dir);
    }

    /**
     * Tests the sprite's lower-left corner, read from getX and getY, against the circle centred on
     * the touch; that corner is where the previous update placed the sprite.
     */
    public void blow(float touchX, float touchY) {
        circle.x = touchX;
        circle.y = touchY;
        float blowX = sprite.getX();
        float blowY = sprite.getY();

        if (circle.contains(blowX, blowY)) {
            boolean topLeft = touchX < blowX && touchY > blowY;
            boolean bottomLeft = touchX < blowX && touchY < blowY;
            boolean topRight = touchX > blowX && touchY > blowY;
            boolean bottomRight = touchX > blowX && touchY < blowY;
            // A touch with greater y makes speed negative, so update raises y; a touch to the left
            // makes dir positive, so x grows. Touches level with the corner on either axis match
            // no case and leave speed and dir as they were. Example: initDir 1 and initSpeed 3
            // give dir 3 or -3, while speed is redrawn from [minSpeed, maxSpeed].
            if (topLeft) {
                speed = -MathUtils.random(minSpeed, maxSpeed);
                dir = (Math.abs(initDir) * initSpeed);
            }
            if (bottomLeft) {
                speed = MathUtils.random(minSpeed, maxSpeed);
                dir = (Math.abs(initDir) * initSpeed);
            }
            if (topRight) {
                speed = -MathUtils.random(minSpeed, maxSpeed);
                dir = (-Math.abs(initDir) * initSpeed);
            }
            if (bottomRight) {
                speed = MathUtils.random(minSpeed, maxSpeed);
                dir = (-Math.abs(initDir) * initSpeed);
            }

            updateDuration = 10000;
        }
    }

    public void dispose() {
        // Disposes the whole Texture behind the region, not only this region.
        texture.getTexture().dispose();
    }

    public void render(SpriteBatch spriteBatch) {
        sprite.draw(spriteBatch);
    }

    public void resize() {
        orthoCamera.update();
    }

    /**
     * Overwrites dir with a whole number; the bottom reset in update later puts initDir back.
     */
    public void setDirection(int dir) {
        this.dir = dir;
        updateDuration = 1000;
    }

    public void touch(float touchX, float touchY) {
        updateTime = System.currentTimeMillis();
        // Only a hit moves currentUpdate, so a miss does not start the 3000 ms wait.
        if (updateTime - currentUpdate > TouchInterval) {
            touch = true;
            circle.x = touchX;
            circle.y = touchY;
            float x = sprite.getX();
            float y = sprite.getY();

            if (circle.contains(x, y)) {
                // Boosts compound: a speed of 2 becomes 3.6, then 6.48 after another hit more than
                // 3 s later. This lasts until the bottom reset in update restores initSpeed and
                // initDir.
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
        // Tests sprite.getY(), which still holds the previous update's position while y has
        // already moved. The respawn puts the leaf above the top by up to two sprite heights, with
        // its starting speed and dir.
        if (sprite.getY() < 0 - sprite.getHeight() * 1.5f) {
            y = orthoCamera.viewportHeight + MathUtils.random(0, sprite.getHeight() * 2);
            x = MathUtils.random(0, orthoCamera.viewportWidth);
            dir = initDir;
            speed = initSpeed;
            touch = false;
        }

        // Side wraps keep speed and dir. The right exit lands at exactly -1.5 * getWidth(), which the
        // strict < test does not catch again.
        if (x < 0 - sprite.getWidth() * 1.5f) {
            x = orthoCamera.viewportWidth;
            updateDuration = 100;
            touch = false;
        }
        if (x > orthoCamera.viewportWidth + sprite.getWidth() * 1.5f) {
            x = 0 - sprite.getWidth() * 1.5f;
            updateDuration = 100;
            touch = false;
        }
        rotate(dir);
        sprite.setPosition(x, y);

    }
}
