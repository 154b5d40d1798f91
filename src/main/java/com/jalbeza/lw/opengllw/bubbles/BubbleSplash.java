/*
 * Scene2d actor that holds a splash position and an animation clock. The constructor stores only
 * the x and y coordinates, and completion is judged by asking the animation about the elapsed
 * time.
 */
package com.jalbeza.lw.opengllw.bubbles;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalbeza.lw.opengllw.Const;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class BubbleSplash extends Actor implements Const {

	/**
	 * Color codes for splashType, numbered 0 to 5 in the order listed on the constructor.
	 */
	private static final int SplashBlue = 0;
	
	private static final int SplashGreen = 1;
	
	private static final int SplashOrange = 2;
	
	private static final int SplashPink = 3;
	
	private static final int SplashRed = 4;
	
	private static final int SplashYellow = 5;
	
	private Animation animation;
	
	private float elapsedTime = 0;
	
	private TextureAtlas textureAtlas;
	
	/**
	 * Splash position, kept separately from the Actor's own position fields.
	 */
	private float x, y;
	
	/**
	 * 
	 * @param splashType One of the types of splash, by color
	 *  - SplashBlue
	 *  - SplashGreen
	 *  - SplashOrange
	 *  - SplashPink
	 *  - SplashRed
	 *  - SplashYellow
	 */
	public BubbleSplash(int splashType, float x, float y, boolean booferScaleFactor) {
		
		this.x = x;
		this.y = y;
		
	}
	
	public boolean isAnimationFinished() {
		// Animation reports finished once elapsedTime passes its total frame duration.
		return animation.isAnimationFinished(elapsedTime);
	}
	
	public void render(SpriteBatch spriteBatch) {
		
	}
	
	
}
