/*
 * A ListPreference whose dialog shows an icon beside each entry. The constructor reads a typed
 * array of drawable ids named by the first attribute of its styleable. When the dialog is built,
 * those ids, the entries and the index of the stored value are passed to CustomArrayAdapter.
 * removeEntry drops an entry together with its paired value.
 */
package com.jalbeza.lw.winter2.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.jalbeza.lw.winter2.Const;
import com.jalbeza.lw.winter2.R;

import java.util.ArrayList;
import java.util.List;

public class CustomListPreference extends ListPreference implements Const {

	private int[] resourceIds = null;
	
	public CustomListPreference(Context context, AttributeSet attributeSet) {
	    super(context, attributeSet);
	    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomListPreference); 
	    final Resources res = context.getResources();
	    // Styleable index 0 must reference an array resource; items without a resource id are
	    // stored as -1.
	    TypedArray ta = res.obtainTypedArray(typedArray.getResourceId(0, 0)); 
	    resourceIds = new int[ta.length()];
	    for (int i = 0; i < ta.length(); i ++)
	    	resourceIds[i] = ta.getResourceId(i, -1);	    
	    ta.recycle();
	    typedArray.recycle();
	}
	
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// With nothing stored, "1" is looked up. findIndexOfValue gives -1 when no entry value
		// matches, and then no row is checked.
		final int index = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
		final CustomArrayAdapter ca = new CustomArrayAdapter(getContext(),  R.layout.listitem, getEntries(), resourceIds, index);			 
	 	builder.setAdapter(ca, this);
	 	super.onPrepareDialogBuilder(builder);
	}
	
	public void removeEntry(final CharSequence entryToRemove)
	{
		final List<CharSequence> removedEntries = new ArrayList<CharSequence>();
		final List<CharSequence> removedValues = new ArrayList<CharSequence>();
		final CharSequence[] origValues = getEntryValues();
		int index = 0;
		for (final CharSequence entry : getEntries())
		{
			// Matching uses equals on the displayed text, so every equal entry is dropped along
			// with the value at the same index. For example, entries {A,B,C} with values {1,2,3},
			// removing B, leave {A,C} and {1,3}.
			if (!(entry.equals(entryToRemove)))
			{
				removedEntries.add(entry);
				removedValues.add(origValues[index]);
			}
			index ++;
		}
		setEntries(removedEntries.toArray(new CharSequence[removedEntries.size()]));	
		setEntryValues(removedValues.toArray(new CharSequence[removedValues.size()]));	
	}
	
}
