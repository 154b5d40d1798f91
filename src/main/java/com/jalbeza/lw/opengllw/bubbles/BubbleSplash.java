package com.jalbeza.lw.opengllw.bubbles;

import com.badlogic.gdx.scenes.scene2d.f_2;
import com.jalbeza.lw.opengllw.Const;

import w2.a_2;
import w2.m_2;
import w2.n_2;

/**
 * Stores only the splash position; splashType and booferScaleFactor are accepted but never read
 * here.
 */
public class BubbleSplash extends f_2 implements Const {

	/**
	 * Splash type codes 0 to 5, one per colour, matching the list documented for the constructor's
	 * splashType.
	 */
	private static final int SplashBlue = 0;
	
	private static final int SplashGreen = 1;
	
	private static final int SplashOrange = 2;
	
	private static final int SplashPink = 3;
	
	private static final int SplashRed = 4;
	
	private static final int SplashYellow = 5;
	
	private a_2 animation;
	
	private float elapsedTime = 0;
	
	private n_2 textureAtlas;
	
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
		return animation.d(elapsedTime);
	}
	
	public void render(m_2 spriteBatch) {
		
	}
	
	
}
