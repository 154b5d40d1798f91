/*
 * Animates one bubble rising up the screen. The constructor places it at a random x below the
 * visible area with a random upward speed. Each update call moves it by speed and dir and advances
 * the animation clock. It returns to just below the bottom once it passes the top. render draws
 * the current frame, scaled by sizeDivider and rotated about its centre. getRectangle and hit
 * reuse one Rectangle, so a box returned earlier changes when either is called.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Bubble implements Const {
	private static final int BlowInterval = 3000;
	private static final float LimitRatio = 5;
	private Animation animation;
	private float bHeight, bWidth;
	public long creationTime;
	private long currentUpdate, updateTime, updateRotation;
	private float dir, elapsedTime, initDir, initSpeed, x, y, speedMultiplier,
			speed, rotation, rotationMultiplier, sizeDivider;
	private Rectangle rectangle;
	private TextureAtlas textureAtlas;
	private int texturePos;
	private OrthoCamera orthoCamera;
	private boolean hit;
	private int texturePosSplash;
	private TextureAtlas splashAtlas;
	private Animation splash;
	private boolean loopingAnimation;

	/**
	 * Constructor
	 * 
	 * @param speed
	 * @param sizeDivider
	 * @param orthoCamera
	 */
	public Bubble(float speed, float sizeDivider, OrthoCamera orthoCamera) {

		this.orthoCamera = orthoCamera;
		// The atlas comes from Assets under a fixed path rather than from the caller, unlike
		// Balloon.
		this.textureAtlas = Assets.getTextureAtlas("bubbles/type1.pack");
		rectangle = new Rectangle();

		this.creationTime = System.currentTimeMillis();
		this.speed = speed;
		this.sizeDivider = sizeDivider;

		// texturePos only picks the region used for the box and draw size; the animation cycles
		// every region at 0.2 s per frame. A 64x64 region with sizeDivider 2 gives a 32x32 box.
		texturePos = MathUtils.random(0, textureAtlas.getRegions().size - 1);
		this.animation = new Animation(0.2f, this.textureAtlas.getRegions());

		bWidth = textureAtlas.getRegions().get(texturePos).originalWidth
				/ sizeDivider;
		bHeight = textureAtlas.getRegions().get(texturePos).originalHeight
				/ sizeDivider;

		x = MathUtils.random(0, orthoCamera.viewportWidth);

		// The range ends at -bHeight, so the bubble starts fully below the screen and reaches it
		// after a random delay of up to one screen height.
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);

		// With speed 2 this picks 2 to 4 units per update call; initSpeed keeps the value so the
		// top reset can undo the tripling done by hit.
		float f = MathUtils.random(speed, 2 * speed);
		this.speed = f;
		dir = 0;
		initSpeed = f;
		initDir = 0;
		rotation = 0;
		// Here speed is the constructor parameter, not the randomized field value.
		speedMultiplier = speed;

		loopingAnimation = true;

	}

	private void moveToBottom() {
		x = MathUtils.random(0, orthoCamera.viewportWidth);
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);
		// The animation is rebuilt with a 0.1 s frame time, which differs from the constructor's
		// 0.2 s.
		animation = new Animation(0.1f, this.textureAtlas.getRegions());
		hit = false;
	}

	public void dispose() {
		textureAtlas.dispose();
	}

	/**
	 * 
	 * @return the hit box of the bubble
	 */
	public Rectangle getRectangle() {
		rectangle.set(x, y, bWidth, bHeight);
		return rectangle;
	}

	/**
	 * A touch inside the box triples the current speed, so a speed of 3 becomes 9 per update until
	 * the top reset restores initSpeed.
	 */
	public void hit(float touchX, float touchY) {
		if (!hit) {
			rectangle.set(x, y, bWidth, bHeight);
			if (rectangle.contains(touchX, touchY)) {
				speed *= 3;
				dir *= 3;
			}
		}

	}

	/**
	 * elapsedTime only grows in update, so this result changes only after update calls.
	 */
	public boolean isAnimationFinished() {
		return animation.isAnimationFinished(elapsedTime);
	}

	/**
	 * 
	 * @param batch
	 */
	public void render(Batch batch) {
		// The origin is half the scaled region size, so rotation turns the sprite about its
		// centre; looping keyframes keep the frames cycling.
		batch.draw((TextureRegion) animation.getKeyFrame(elapsedTime, true), x,
				y, this.textureAtlas.getRegions().get(texturePos).getRegionWidth()
						/ 2 / sizeDivider,
				this.textureAtlas.getRegions().get(texturePos).getRegionHeight() / 2
						/ sizeDivider,
				this.textureAtlas.getRegions().get(texturePos).getRegionWidth()
						/ sizeDivider,
				this.textureAtlas.getRegions().get(texturePos).getRegionHeight()
						/ sizeDivider, 1, 1, rotation);

	}

	/**
	 * When the screen is resized
	 */
	public void resize() {

		orthoCamera.update();

	}

	/**
	 * Update the bubble by its speed
	 */
	public void update() {
		// Update Y-Position
		y = y + speed;
		x = x + dir;

		// If bubble is out of ViewPort at the top -> reset to the bottom
		if (y > orthoCamera.viewportHeight + bHeight) {
			hit = false;
			y = MathUtils.random(-2 * bHeight, -bHeight);
			x = MathUtils.random(0, orthoCamera.viewportWidth);
			speed = initSpeed;
		}

		// If bubble is out of ViewPort to the left -> reset hit state and rotation
		if (x < -(1.5f * bWidth)) {
			hit = false;
			rotation = 0;
		}

		// If bubble is out of ViewPort to the right -> reset hit state and rotation
		if (x > orthoCamera.viewportWidth + bWidth * 0.5f) {
			hit = false;
			rotation = 0;
		}

		// Frame delta time drives the animation clock, so frame changes follow real time and not
		// the number of update calls.
		elapsedTime += Gdx.graphics.getDeltaTime();

	}
}
