package com.jalbeza.lw.opengllw.balloons;

import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A sprite that starts hidden below the viewport, rises by a fixed amount each update and wraps
 * back to the bottom once it passes the top.
 */
public class Balloon {
	private static final int BlowInterval = 3000;
	private static final float LimitRatio = 5;
	private boolean blow;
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

	/**
	 * Constructor
	 * 
	 * @param speed
	 * @param sizeDivider
	 * @param textureAtlas
	 * @param orthoCamera
	 */
	public Balloon(float speed, float sizeDivider, TextureAtlas textureAtlas,
			OrthoCamera orthoCamera) {

		this.orthoCamera = orthoCamera;
		this.textureAtlas = textureAtlas;
		rectangle = new Rectangle();

		this.creationTime = System.currentTimeMillis();
		this.speed = speed;
		this.sizeDivider = sizeDivider;

		// One region is chosen per balloon; it fixes both the animation frame and the size used
		// for the hit box and drawing.
		texturePos = MathUtils.random(0, textureAtlas.getRegions().size - 1);
		animation = new Animation(0.1f, textureAtlas.getRegions().get(
				texturePos));

		// Size in world units. A 300-pixel-wide region with a divider of 1.5 gives a width of 200.
		bWidth = textureAtlas.getRegions().get(texturePos).originalWidth
				/ sizeDivider;
		bHeight = textureAtlas.getRegions().get(texturePos).originalHeight
				/ sizeDivider;

		x = MathUtils.random(0, orthoCamera.viewportWidth);

		// Starts between one viewport height and its own height below the bottom edge, so balloons
		// come into view at different times.
		y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);

		// Speed is picked once per balloon. An argument of 2 gives 2 to 4 units per update. It is
		// kept in initSpeed so the top reset can undo any blow boost.
		float f = MathUtils.random(speed, 2 * speed);
		this.speed = f;
		dir = 0;
		initSpeed = f;
		initDir = 0;
		rotation = 0;
		speedMultiplier = speed;
	}

	/**
	 * The blow flag is set before the interval check, so it becomes true even when no boost is
	 * applied.
	 */
	public void blow(float touchX, float touchY) {
		blow = true;

		updateTime = System.currentTimeMillis();
		// currentUpdate starts at 0, so the first blow always passes the 3000 ms interval.
		if (updateTime - currentUpdate > BlowInterval) {
			rectangle.set(x, y, bWidth, bHeight);
			if (rectangle.contains(touchX, touchY)) {
				speed *= 3;
				dir *= 3;
				currentUpdate = System.currentTimeMillis();
			}
		}

	}

	public void dispose() {
		textureAtlas.dispose();
	}

	/**
	 * 
	 * @return the hit box of the balloon
	 */
	public Rectangle getRectangle() {
		// The same Rectangle is updated and returned each time, so a held reference changes with
		// later calls.
		rectangle.set(x, y, bWidth, bHeight);
		return rectangle;
	}

	/**
	 * Draw the balloon to the Batch
	 * 
	 * @param batch
	 *            The Batch object
	 */
	public void render(Batch batch) {
		// The origin is at half the size, so the rotation turns the balloon about its centre.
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
	 * Update the balloon by its speed
	 */
	public void update() {
		// Update Y-Position
		y = y + speed;
		// Movement is per call, not per second, so the speed depends on the update rate.
		x = x + dir;

		// If balloon is out of ViewPort at the top -> reset to the bottom
		if (y > orthoCamera.viewportHeight + bHeight) {
			blow = false;
			// Respawns just under the bottom edge and drops any tripled speed.
			y = MathUtils.random(-2 * bHeight, -bHeight);
			x = MathUtils.random(0, orthoCamera.viewportWidth);
			speed = initSpeed;
		}

		// If balloon is out of ViewPort to the left -> reset blow state and rotation
		if (x < -(1.5f * bWidth)) {
			blow = false;
			rotation = 0;
		}

		// If balloon is out of ViewPort to the right -> reset blow state and rotation
		if (x > orthoCamera.viewportWidth + bWidth * 0.5f) {
			blow = false;
			rotation = 0;
		}

		elapsedTime += Gdx.graphics.getDeltaTime();
	}
}
