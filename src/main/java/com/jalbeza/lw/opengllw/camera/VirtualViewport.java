package com.jalbeza.lw.opengllw.camera;

import com.badlogic.gdx.Gdx;

/**
 * Keeps one design dimension fixed and stretches the other to match the screen's aspect ratio.
 */
public class VirtualViewport {
	
	/**
	 * Virtual height and width according to the design resolution
	 */
	float virtualWidth, virtualHeight;

	public VirtualViewport(float virtualWidth, float virtualHeight) {
		this(virtualWidth, virtualHeight, false);
	}

	/**
	 * Returns the matching viewport height for the actual screen size
	 */
	public float getHeight() {
		return getHeight(
				Gdx.graphics.getWidth(), 
				Gdx.graphics.getHeight());
	}

	public float getVirtualHeight() {
		return virtualHeight;
	}

	public float getVirtualWidth() {
		return virtualWidth;
	}

	/**
	 * Returns the matching viewport width for the actual screen size
	 */
	public float getWidth() {
		return getWidth(
				Gdx.graphics.getWidth(), 
				Gdx.graphics.getHeight());
	}

	public VirtualViewport(float virtualWidth, float virtualHeight, boolean portrait) {
		// Design resolution for this viewport
		this.virtualWidth = virtualWidth;
		this.virtualHeight = virtualHeight;
	}
	
	/**
	 * Returns the matching viewport height for the given screen size
	 */
	public float getHeight(float width, float height) {

		// Design aspect ratio
		float dr = virtualWidth / virtualHeight;
		
		// Screen aspect ratio
		float sr = width / height;
		
		float projectionWidth = virtualWidth;
		float projectionHeight = virtualHeight;

		// The narrow screen will set the projection
		if(sr > dr || Math.abs(sr - dr) < 0.01f) {
			projectionHeight = virtualHeight;
		}
		else {
			projectionHeight = projectionWidth / sr;
		}
		return projectionHeight;
	}

	/**
	 * Returns the matching viewport width for the given screen size
	 */
	public float getWidth(float width, float height) {

		// Design aspect ratio
		float dr = virtualWidth / virtualHeight;
		
		// Screen aspect ratio
		float sr = width / height;
		
		float projectionWidth = virtualWidth;
		float projectionHeight = virtualHeight;

		// The narrow screen will set the projection
		if(sr > dr || Math.abs(sr - dr) < 0.01f) {
			projectionWidth = projectionHeight * sr;
		}
		else {
			projectionWidth = virtualWidth;
		}
		return projectionWidth;
	}

}
