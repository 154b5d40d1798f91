package com.jalbeza.lw.opengllw.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.jalbeza.lw.opengllw.Const;

/**
 * The effects' orthographic camera: Const.WIDTH x Const.HEIGHT design units, stretched along one
 * side to the screen's aspect ratio by VirtualViewport.
 */
public class OrthoCamera extends OrthographicCamera {

	private final VirtualViewport virtualViewport = new VirtualViewport(Const.WIDTH, Const.HEIGHT);

	/**
	 * Sizes the view to the current screen and centres it on the design area.
	 */
	public void resize() {
		setToOrtho(false, virtualViewport.getWidth(), virtualViewport.getHeight());
	}
}
