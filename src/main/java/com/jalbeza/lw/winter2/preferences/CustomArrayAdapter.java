/*
 * Builds each row of a single-choice list dialog from the listitem layout: an optional icon beside
 * a text entry, where only the row at the given checked index is shown as checked. The icon array
 * is copied once and indexed by row position.
 */
package com.jalbeza.lw.winter2.preferences;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.jalbeza.lw.winter2.R;

import java.util.Arrays;

public class CustomArrayAdapter extends ArrayAdapter<CharSequence> {

	private int[] resourceIds = null;
	private int index;
	
	public CustomArrayAdapter(Context context, int textViewResourceId,
			CharSequence[] objects, int[] imageResourceIds, int checkedIndex) {
		super(context, textViewResourceId, objects);
		index = checkedIndex;
		resourceIds = Arrays.copyOf(imageResourceIds, imageResourceIds.length);
	}
	
	@Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
	 	
		// The context is cast to Activity to get its inflater, so the adapter must be built with
		// an Activity context.
		final LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
	    // convertView is not reused, so every call inflates a fresh row.
	    View view = inflater.inflate(R.layout.listitem, parent, false);
	    ImageView image = (ImageView) view.findViewById(R.id.image);
	    int resource = resourceIds[position];
	    // The launcher icon id marks an entry as having no image; its ImageView is hidden instead.
	    if (R.drawable.ic_launcher == resource)
	    	image.setVisibility(View.GONE);
	    else
	    	image.setImageResource(resource);
	    final CheckedTextView checkTextView = (CheckedTextView) view.findViewById(R.id.check);
	    checkTextView.setText(getItem(position));
	    if (position == index)
	    {
	    	checkTextView.setChecked(true);
	     }
	    return view;
	 }
	
}
