package com.jalbeza.lw.opengllw.balloons;

import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import g3.k_2;
import g3.f_2;

import o2.i_2;

import w2.a_2;
import w2.m_2;
import w2.n_2;
import w2.q_2;

/**
 * The same rise-and-wrap movement as Balloon, but it loads its own atlas and animates through
 * every region of it.
 */
public class Bubble implements Const {
	private static final int BlowInterval = 3000;
	private static final float LimitRatio = 5;
	private a_2 animation;
	private float bHeight, bWidth;
	public long creationTime;
	private long currentUpdate, updateTime, updateRotation;
	private float dir, elapsedTime, initDir, initSpeed, x, y, speedMultiplier,
			speed, rotation, rotationMultiplier, sizeDivider;
	private k_2 rectangle;
	private n_2 textureAtlas;
	private int texturePos;
	private OrthoCamera orthoCamera;
	private boolean hit;
	private int texturePosSplash;
	private n_2 splashAtlas;
	private a_2 splash;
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
		this.textureAtlas = Assets.getTextureAtlas("bubbles/type1.pack");
		rectangle = new k_2();

		this.creationTime = System.currentTimeMillis();
		this.speed = speed;
		this.sizeDivider = sizeDivider;

		// texturePos only sets the size and draw dimensions. The animation below cycles through
		// all regions at 0.2 s per frame.
		texturePos = f_2.k(0, textureAtlas.c().b - 1);
		this.animation = new a_2(0.2f, this.textureAtlas.c());

		bWidth = textureAtlas.c().get(texturePos).originalWidth
				/ sizeDivider;
		bHeight = textureAtlas.c().get(texturePos).originalHeight
				/ sizeDivider;

		x = f_2.i(0, orthoCamera.viewportWidth);

		y = f_2.i(-orthoCamera.viewportHeight, -bHeight);

		float f = f_2.i(speed, 2 * speed);
		this.speed = f;
		dir = 0;
		initSpeed = f;
		initDir = 0;
		rotation = 0;
		speedMultiplier = speed;

		loopingAnimation = true;

	}

	/**
	 * Puts the bubble back below the viewport and restarts it with faster 0.1 s frames. It clears
	 * hit, but elapsedTime is left as it is.
	 */
	private void moveToBottom() {
		x = f_2.i(0, orthoCamera.viewportWidth);
		y = f_2.i(-orthoCamera.viewportHeight, -bHeight);
		animation = new a_2(0.1f, this.textureAtlas.c());
		hit = false;
	}

	public void dispose() {
		textureAtlas.dispose();
	}

	/**
	 * 
	 * @return the hit box of the bubble
	 */
	public k_2 getRectangle() {
		rectangle.b(x, y, bWidth, bHeight);
		return rectangle;
	}

	/**
	 * There is no time interval here, unlike Balloon.blow. Repeated touches while hit is false
	 * compound the boost, so a speed of 2 becomes 6 and then 18.
	 */
	public void hit(float touchX, float touchY) {
		if (!hit) {
			rectangle.b(x, y, bWidth, bHeight);
			if (rectangle.a(touchX, touchY)) {
				speed *= 3;
				dir *= 3;
			}
		}

	}

	/**
	 * The result depends on the current animation's play mode. render always asks for looping
	 * frames, so the bubble is still drawn either way.
	 */
	public boolean isAnimationFinished() {
		return animation.d(elapsedTime);
	}

	/**
	 * 
	 * @param batch
	 */
	public void render(m_2 batch) {
		batch.t((q_2) animation.b(elapsedTime, true), x,
				y, this.textureAtlas.c().get(texturePos).c()
						/ 2 / sizeDivider,
				this.textureAtlas.c().get(texturePos).b() / 2
						/ sizeDivider,
				this.textureAtlas.c().get(texturePos).c()
						/ sizeDivider,
				this.textureAtlas.c().get(texturePos).b()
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
			// The respawn depth here is two heights at most. The constructor and moveToBottom use
			// up to a full viewport height instead.
			y = f_2.i(-2 * bHeight, -bHeight);
			x = f_2.i(0, orthoCamera.viewportWidth);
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

		// Only the animation clock uses frame time; the position moves a fixed amount per call.
		elapsedTime += i_2.b.g();

	}
}
