/*
 * Builds and drives a set of balloons or bubbles chosen by the prefs name. The constructor turns
 * setting strings into a count, speed and size divider. It picks the type list, loads assets, then
 * creates the objects. Each frame the caller runs update and render; touches go to blowLeaves, and
 * dispose frees each object's atlas. Only the list matching the prefs name is filled; the other
 * stays empty.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class BubbleBallonsManager implements Const {
	private List<Bubble> bubbles;
	private List<String> types;
	private List<Balloon> objects;
	private OrthoCamera orthoCamera;
	private String prefs;
	/**
	 * These stay 0 when a setting string matches no case; a quantity of 0 creates no objects.
	 */
	private int quantityPrefs;
	private float sizeDividerPrefs;
	private int speedPrefs;

	/**
	 * Constructor
	 */
	public BubbleBallonsManager(OrthoCamera orthoCamera, String prefsObjects,
			String prefsSpeed, String prefsSize, String prefsName) {
		this.objects = new ArrayList<Balloon>();
		this.bubbles = new ArrayList<Bubble>();
		this.orthoCamera = orthoCamera;
		this.prefs = prefsName;
		// Must run before initializeLeaves, whose loops read quantityPrefs, speedPrefs and
		// sizeDividerPrefs.
		initializeSettings(prefsObjects, prefsSpeed, prefsSize);
		// Assets are loaded before the objects are created, because balloon creation looks up
		// atlases by type.
		// Balloons take the atlases chosen in the settings; bubbles use the one atlas Assets.init loads.
		this.types = prefsName.equals(PrefsBalloons) ? Tools.getTypesStoredValues(prefsName) : Assets.bubblesTypes;
		Assets.load(this.types, prefsName);
		initializeLeaves(prefsName);
	}

	/**
	 * Assets selects the atlas by type list, prefs name and index.
	 */
	private TextureAtlas getTextureAtlas(int pos) {
		return Assets.getTextureAtlas(this.types, this.prefs, pos);
	}

	private TextureAtlas.AtlasRegion getTextureRegion(int pos) {
		TextureAtlas ta = Assets.getTextureAtlas(this.types, this.prefs, pos);
		// Picks a random region, so each call can return a different one.
		int posTR = MathUtils.random(0, ta.getRegions().size - 1);
		return ta.getRegions().get(posTR);
	}

	/**
	 * Initialize the balloons or bubbles
	 */
	private void initializeLeaves(String prefsName) {
		// Add the desired amount of objects
		switch (prefsName) {
		case "prefs_balloons":
			// With "medium" this creates 10 balloons, each with a type index drawn uniformly from
			// the loaded types.
			while (objects.size() < this.quantityPrefs) {
				int tp = MathUtils.random(0, this.types.size() - 1);
				Balloon object = new Balloon(this.speedPrefs,
						this.sizeDividerPrefs, this.getTextureAtlas(tp),
						orthoCamera);
				objects.add(object);
			}
			break;
		case "prefs_bubbles":
			// Bubbles take no atlas here; each one fetches its own from Assets.
			while (bubbles.size() < this.quantityPrefs) {
				Bubble object = new Bubble(this.speedPrefs,
						this.sizeDividerPrefs, orthoCamera);
				bubbles.add(object);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Initialize the settings
	 */
	private void initializeSettings(String prefsObjects, String prefsSpeed,
			String prefsSize) {
		// Set the amount of objects
		switch (prefsObjects) {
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

		// Set the speed of objects
		switch (prefsSpeed) {
		// Speed is in units per update call; "normal" gives each object a random speed of 2 to 4.
		case "slow":
			speedPrefs = 1;
			break;
		case "normal":
			speedPrefs = 2;
			break;
		case "fast":
			speedPrefs = 3;
			break;
		default:
			break;
		}

		// Set the scaling of objects
		switch (prefsSize) {
		// A larger divider draws smaller objects: a 90-unit region becomes 60 for "large", 45 for
		// "medium" and 36 for "small". No default case exists, so an unknown string leaves the
		// divider at 0.
		case "large":
			sizeDividerPrefs = 1.5f;
			break;
		case "medium":
			sizeDividerPrefs = 2;
			break;
		case "small":
			sizeDividerPrefs = 2.5f;
			break;
		}
	}

	/**
	 * The box is tested here and again inside blow and hit. Balloon.blow also ignores touches
	 * within 3000 ms of its last boost.
	 */
	public void blowLeaves(float touchX, float touchY) {

		for (Balloon b : this.objects) {
			if (b.getRectangle().contains(touchX, touchY)) {
				b.blow(touchX, touchY);
			}
		}

		for (Bubble b : this.bubbles) {
			if (b.getRectangle().contains(touchX, touchY)) {
				b.hit(touchX, touchY);
			}
		}
	}

	/**
	 * After the lists are cleared, update, render and blowLeaves have nothing to act on until the
	 * manager is rebuilt.
	 */
	public void dispose() {
		for (Balloon b : this.objects) {
			b.dispose();
		}
		for (Bubble b : this.bubbles) {
			b.dispose();
		}
		this.objects.clear();
		this.bubbles.clear();

	}

	/**
	 * 
	 * @param batch
	 *            Batch
	 */
	public void render(Batch batch) {

		// GL_TEXTURE_2D
		Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
		// GL_DST_ALPHA, GL_ONE_MINUS_DST_ALPHA
		Gdx.gl.glBlendFunc(GL20.GL_DST_ALPHA, GL20.GL_ONE_MINUS_DST_ALPHA);

		// The caller must begin the batch before this call and ends it after.
		for (Balloon b : this.objects) {
			b.render(batch);
		}

		// Bubbles are drawn after balloons, so where both lists hold objects, bubbles appear on
		// top.
		for (Bubble b : this.bubbles) {
			b.render(batch);
		}
		// GL_TEXTURE_2D
		Gdx.gl.glDisable(GL20.GL_TEXTURE_2D);
	}

	/**
	 * Call once per frame before render; positions and animation clocks only advance here.
	 */
	public void update() {
		for (Balloon b : this.objects) {
			b.update();
		}
		for (Bubble b : this.bubbles) {
			b.update();
		}
	}

}
