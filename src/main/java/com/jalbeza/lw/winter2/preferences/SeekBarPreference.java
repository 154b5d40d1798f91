package com.jalbeza.lw.winter2.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.jalbeza.lw.winter2.databinding.SeekBarPreferenceBinding;

/**
 * Preference with a slider from 0 to 100 on the seek_bar_preference layout. A value the user
 * slides to is offered to the change listener as an Integer and, when accepted, stored as an int.
 * The slider moves only while the preference is active.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	private static final int MAX_VALUE = 100;
	private final SeekBar seekBar;
	private int currentValue;

	public SeekBarPreference(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		seekBar = new SeekBar(context);
		seekBar.setMax(MAX_VALUE);
		seekBar.setOnSeekBarChangeListener(this);
		setActive(false);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		return SeekBarPreferenceBinding.inflate(LayoutInflater.from(getContext()), parent, false).getRoot();
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		final SeekBarPreferenceBinding binding = SeekBarPreferenceBinding.bind(view);
		// The one slider moves into the row that shows it.
		final ViewParent oldParent = seekBar.getParent();
		if (oldParent != binding.seekBarPrefBarContainer) {
			if (oldParent != null) {
				((ViewGroup) oldParent).removeView(seekBar);
			}
			binding.seekBarPrefBarContainer.addView(seekBar, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		seekBar.setProgress(currentValue);
		binding.seekBarPrefValue.setText(String.valueOf(currentValue));
	}

	@Override
	protected Object onGetDefaultValue(TypedArray typedArray, int index) {
		return typedArray.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		currentValue = restorePersistedValue ? getPersistedInt(currentValue) : (Integer) defaultValue;
	}

	public void setActive(boolean active) {
		seekBar.setEnabled(active);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only the user's moves are values; setProgress in onBindView just shows the stored one.
		if (!fromUser) {
			return;
		}
		if (!callChangeListener(progress)) {
			seekBar.setProgress(currentValue);
			return;
		}
		currentValue = progress;
		persistInt(progress);
		notifyChanged();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
