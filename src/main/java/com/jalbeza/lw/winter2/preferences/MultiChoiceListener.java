/*
 * Callback through which a multi-choice row reports its position and new checked state.
 */
package com.jalbeza.lw.winter2.preferences;

public interface MultiChoiceListener {
	void check(final int pos, final boolean param);
}
