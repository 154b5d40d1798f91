package com.jalbeza.lw.opengllw.butterflies;

import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Butterfly {

	private static final float LimitRatio = 5f;
	
	/**
	 * Minimum gap, in milliseconds of System.currentTimeMillis, between two blows that take
	 * effect.
	 */
	private static final int BlowInterval = 3000;

	private Animation animation;

	/**
	 * Amount of horizontal speed, which is positive if moving to the right,
	 * or negative if moving to the left.
	 */
	private float dir;
	
	private float bWidth, bHeight;
	
	/**
	 * Rectangle for touch control, it represents the butterfly with no scale
	 * applied.
	 */
	private Rectangle rectangle;
	
	/**
	 * Vertical speed
	 */
	private float speed;
	
	/**
	 * Initial <b>speed</b> and <b>dir</b>
	 */
	private float initSpeed, initDir;
	
	/**
	 * Time of the latest effective blow and of the latest blow attempt
	 */
	private long currentUpdate, updateTime;
	
	private float elapsedTime;
	
	private boolean blow;

	private OrthoCamera orthoCamera;
	
	private TextureAtlas textureAtlas;

	/**
	 * Number which scales down or up, as need, to get the butterfly desired width
	 */
	private float sizeDivider;

	private float x, y;
	
	private float rotation;
	
	private float speedMultiplier;
	
	private long updateRotation;
	
	private float rotationMultiplier;

	public Butterfly(float speed, float sizeDivider, TextureAtlas textureAtlas, OrthoCamera orthoCamera) {

		this.orthoCamera = orthoCamera;
		
		this.textureAtlas = textureAtlas;
		
		rectangle = new Rectangle();

		this.speed = speed;

		this.sizeDivider = sizeDivider;

		// Initialization of animation
		animation = new Animation(0.1f, textureAtlas.getRegions());

		// Width and height come from the first region only, and are used for every frame and for
		// the touch rectangle.
		bWidth = textureAtlas.getRegions().get(0).packedWidth;
		bHeight = textureAtlas.getRegions().get(0).packedHeight;
		
		x = MathUtils.random(0, orthoCamera.viewportWidth);
		y = MathUtils.random(0f, orthoCamera.viewportHeight);

		// Speed
		this.speed = MathUtils.random(speed, speed * 2);

		// Direction
		dir = this.speed * Tools.getRandomNegativePositive() / 2;

		initSpeed = this.speed;
		initDir = MathUtils.random(speed, speed * 2) * Tools.getRandomNegativePositive() / 4;
		
		// Initial rotation
		int r1 = 290, r2 = 340;
		if(!MathUtils.randomBoolean()) {
			r1 = 20;
			r2 = 70;
		}
		rotation = MathUtils.random(r1, r2);
		
		// Initial speed multiplier
		speedMultiplier = speed;

		// First rotation change will happen at
		updateRotation = MathUtils.random(1000, 3000);

		// Initial rotation multiplier
		rotationMultiplier = MathUtils.random(-0.5f, 0.5f);
	}

	private void changeRotationMultiplier() {
		rotationMultiplier = MathUtils.random(-0.5f, 0.5f);
	}
	private void decreaseDir() {
		if(dir > -Math.abs(initDir * LimitRatio) && dir < Math.abs(initDir * LimitRatio)) {
			dir = dir + (dir * 0.009f);
		}
	}

	private void decreaseSpeed() {
		if(speed > initSpeed / 2) {
			speed = speed - (speed * 0.009f);
		}
	}

	/**
	 * Returns the facing angle, between 0 and 360 <b>degrees</b>.
	 * 
	 * @return The facing angle, in <b>degrees</b>
	 */
	@SuppressWarnings("unused")
	private float getFacingAngle() {
		double angle = 0;
		if(speed > 0f) {
			if(dir < 0f) {
				// Facing TL
				double catCat = y + bHeight;
				double catOp = x + bWidth / 2;
				angle = Math.atan2(catCat, catOp);
			}
			else if(dir > 0f) {
				// Facing TR
				// Negative angle to move it to clockwise
				double catCat = -(y + bHeight);
				double catOp = x + bWidth / 2;
				angle = Math.atan2(catCat, catOp);
			}
		}
		
		// Convert from radians to degrees
		angle = angle * (180/Math.PI);

		// Force to be between 0 and 360
		if(angle < 0) {
			angle = 360 - -angle;
		}
		return (float) angle;
	}
	
	private void increaseDir() {
		if(dir > -Math.abs(initDir * LimitRatio) && dir < Math.abs(initDir * LimitRatio)) {
			dir = dir + (dir * 0.009f);
		}
	}

	private void increaseSpeed() {
		if(speed < initSpeed * 2) {
			speed = speed + (speed * 0.009f);
		}
	}

	public void blow(float bX, float bY) {
		
		// Set on every attempt, hit or miss. It stops steering in update until an edge reset
		// clears it.
		blow = true;
		
		// Update time
		updateTime = System.currentTimeMillis();

		// Prevent multiple changes
		if(updateTime - currentUpdate > BlowInterval) {
			
			// Get touch rectangle from scene x, y and dimension
			rectangle.set(x, y, bWidth, bHeight);

			// Check for touch rectangle/point collision
			if(rectangle.contains(bX, bY)) {
				
				// The tripled values last only while blow is true. Once it is cleared, the
				// steering block recomputes speed and dir every frame.
				speed = speed * 3f;
				dir = dir * 3f;
				
				currentUpdate = System.currentTimeMillis();
			}
		}
		
	}
	
	public void dispose() {
		textureAtlas.dispose();
	}
	
	public void render(SpriteBatch spriteBatch) {
		
		// Current animation frame
		TextureRegion keyFrame = (TextureRegion) animation.getKeyFrame(elapsedTime, true);
		
		// The origin is half the scaled size, so rotation pivots on the sprite centre. The drawn
		// size is the frame size divided by sizeDivider.
		spriteBatch.draw(keyFrame, x, y, bWidth/2/sizeDivider, bHeight/2/sizeDivider,
				bWidth/sizeDivider, bHeight/sizeDivider, 1, 1, rotation);
	}
	
	public void resize(int width, int height) {
		
	}

	public void update() {
		
		// Positive speed moves up. Passing the top by one sprite height restarts the butterfly
		// with a new x, rotation and multiplier.
		y += speed;

		x += dir;

		// Если вышли за верхнюю границу,
		if(y > orthoCamera.viewportHeight + bHeight) {
			// сбрасываем в дефолт
			blow = false;

			y = MathUtils.random(-2f * bHeight, -bHeight);
			
			x = MathUtils.random(0, orthoCamera.viewportWidth);
	
			rotation = MathUtils.randomBoolean() ? MathUtils.random(290, 340) : MathUtils.random(20, 70);
			
			changeRotationMultiplier();
		}

		// если вышли за левую границу,
		if(x < -(bWidth * 1.5f)) {
			// сбрасываем угол
			blow = false;
			
			rotation = MathUtils.random(290, 340);
			
			changeRotationMultiplier();
		}

		// если вышли за правую границу,
		if(x > orthoCamera.viewportWidth + (bWidth * 0.5f)) {
			// сбрасываем угол
			blow = false;
			
			rotation = MathUtils.random(20, 70);
			
			changeRotationMultiplier();
		}
		
		// Do not alter rotation if it was just blowed
		if(!blow) {
			// If rotation is between the bounds, alter it, else, change directly
			if((rotation > 20 && rotation < 70) || (rotation > 290 && rotation < 340)) {
				rotation += rotationMultiplier;
			}
			else {
				rotation -= rotationMultiplier * 3;
				changeRotationMultiplier();
			}
			
			// If rotation is below 90 degrees
			if(rotation < 90) {
				// speedMultiplier is the constructor's speed argument, not the randomised
				// this.speed. Example with multiplier 1: rotation 45 gives dir -1 and speed 1, and
				// rotation 315 gives dir 1 and speed 1.
				dir = -(rotation / 45) * speedMultiplier;
			}
			
			// If rotation is above 270 degrees
			if(rotation > 270) {
				dir = (360 - rotation) / 45 * speedMultiplier;
			}
	
			// A rotation between 90 and 270 sets neither branch, so dir keeps its previous value.
			if(dir < 0) {
				speed = (90 - rotation) / 45 * speedMultiplier;
			}
			else {
				speed = (360 - rotation) / 45 * speedMultiplier;
			}
		}
		
		elapsedTime += Gdx.graphics.getDeltaTime();
	}
	
}
