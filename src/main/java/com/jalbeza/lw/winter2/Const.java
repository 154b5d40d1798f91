package com.jalbeza.lw.winter2;

/**
 * Constants of the settings screen. It has none of its own; the preference keys and defaults are
 * in com.jalbeza.lw.opengllw.Const.
 */
public interface Const {
}
