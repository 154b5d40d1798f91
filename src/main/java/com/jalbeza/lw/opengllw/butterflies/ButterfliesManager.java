package com.jalbeza.lw.opengllw.butterflies;

import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ButterfliesManager implements Const {

	/**
	 * Butterflies that exist on scene
	 */
	private List<Butterfly> butterflies;
	
	private OrthoCamera orthoCamera;
	
	private int quantityPrefs;
	
	/**
	 * A float which, when is multiplied by the base texture size, create a new size
	 */
	private float sizeDividerPrefs;
	
	private float speedPrefs;
	
	/**
	 * Types of butterfly found in assets folder
	 */
	private List<String> types;
	
	public ButterfliesManager(OrthoCamera orthoCamera, 
							  String quantityPreferences, 
							  String speedPreferences,
							  String sizeDividerPreferences) {

		// Init defaults
		butterflies = new ArrayList<Butterfly>();
		
		// Keep this order: types must be filled before Assets.load and initializeButterflies,
		// because both index into it.
		this.orthoCamera = orthoCamera;
		
		// Init types
		types = Tools.getTypesStoredValues("prefs_butterflies");
		
		// Init default settings
		initializeSettings(quantityPreferences, speedPreferences, sizeDividerPreferences);
		
		// Load assets
		Assets.load(types, "prefs_butterflies");

		// Init butterflies
		initializeButterflies();
		
	}
	
	/**
	 * Returns the {@link TextureAtlas} of the {@link Butterfly} type at the given position.
	 */
	private TextureAtlas getButterflyTextureAtlas(int position) {
		return Assets.getTextureAtlas(types, "prefs_butterflies", position);
	}

	/**
	 * Creates as many butterflies as <b>quantityPrefs</b> just once.
	 */
	private void initializeButterflies() {
		// Fills the list only up to quantityPrefs. If quantity matched no case, quantityPrefs
		// stays 0 and no butterflies are created.
		while(butterflies.size() < quantityPrefs) {
			int bubbleTyperand = MathUtils.random(0, types.size()-1);
			Butterfly bubble = new Butterfly(speedPrefs, sizeDividerPrefs, getButterflyTextureAtlas(bubbleTyperand), orthoCamera);
			butterflies.add(bubble);
		}
	}
	
	/**
	 * Sets the initial settings for the butterflies according to user preferences.
	 * This method executes just once, at initialization
	 */
	private void initializeSettings(String quantity, String speed, String size) {
		
    	// Quantity
    	switch(quantity) {
    	// Switching on a null string throws NullPointerException. A value that matches no case
    	// leaves quantityPrefs at 0.
    	case "few":
    		quantityPrefs = 5;
    		break;
    	case "medium":
    		quantityPrefs = 10;
    		break;
    	case "many":
    		quantityPrefs = 20;
    		break;
    	default:
    		break;
    	}
    	
    	// Speed
    	switch(speed) {
    	case "slow":
    		speedPrefs = 0.5f;
    		break;
    	case "normal":
    		speedPrefs = 1f;
    		break;
    	case "fast":
    		speedPrefs = 2f;
    		break;
    	default:
    		break;
    	}
    	
    	// Size
    	switch(size) {
    	// Butterfly.render divides the frame size by this value. With a 100 px frame, "large"
    	// (0.75) draws about 133 px and "small" (1.25) draws 80 px.
    	case "large":
    		sizeDividerPrefs = 0.75f;
    		break;
    	case "medium":
    		sizeDividerPrefs = 1f;
    		break;
    	case "small":
    		sizeDividerPrefs = 1.25f;
    		break;
    	}
    	
	}
	
	/**
	 * Every butterfly gets every touch and does its own hit test and rate limiting.
	 */
	public void blow(float x, float y) {
		for(Butterfly butterfly : butterflies) {
			butterfly.blow(x, y);
		}
	}
	
	public void dispose() {
		for(Butterfly butterfly : butterflies) {
			butterfly.dispose();
		}
		// Cleared after disposing, so later render or update calls loop over nothing.
		butterflies.clear();
	}
	
	public void render(SpriteBatch spriteBatch) {
		for(Butterfly butterfly : butterflies) {
			butterfly.render(spriteBatch);
		}
	}
	
	public void update() {
		for(Butterfly butterfly : butterflies) {
			butterfly.update();
		}
	}

}
