package com.jalbeza.lw.opengllw;

/**
 * Only declared as a field type in OpenGLWallpaper; nothing creates one.
 */
class BlenderCheck {
}
