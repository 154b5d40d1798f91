/*
 * Builds each row of a multi-choice list dialog: an optional icon, a label and a CheckBox whose
 * state is read from a boolean array indexed by position. A click on a box is reported to a
 * MultiChoiceListener with the row position and the new state. The adapter never writes to the
 * array itself, so the listener keeps it current. Only the seven-argument constructor sets the
 * array and the listener, and getView reads both for every row.
 */
package com.jalbeza.lw.winter2.preferences;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.lw.winter2.R;

import java.util.Arrays;

public class CustomMultiChoiceListAdapter extends ArrayAdapter<CharSequence> {

	private int[] resourceIds = null;
	private int index;
	/**
	 * The array is held by reference, not copied, so updates made by its owner show when rows are
	 * redrawn.
	 */
	private boolean[] clickedDialogEntryIndices;
	private MultiChoiceListener multiChoiceListener;
	
	public CustomMultiChoiceListAdapter(Context context, int textViewResourceId,
			CharSequence[] objects, int[] imageResourceIds, int checkedIndex) {
		super(context, textViewResourceId, objects);
		index = checkedIndex;
		resourceIds = Arrays.copyOf(imageResourceIds, imageResourceIds.length);
	}
	
	@Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
	 	
		// The context is cast to Activity to reach its inflater, so the adapter needs an Activity
		// context.
		final LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
	    final View view = inflater.inflate(R.layout.multilistitem, parent, false);
	    final ImageView image = (ImageView) view.findViewById(R.id.imageMulti);
	    final int resource = resourceIds[position];
	    // The launcher icon id means "no image", so that row hides its ImageView.
	    if (R.drawable.ic_launcher == resource)
	    	image.setVisibility(View.GONE);
	    else
	    	image.setImageResource(resource);
	    final TextView checkTextView = (TextView) view.findViewById(R.id.checkMulti);
	    checkTextView.setText(getItem(position));
	    final CheckBox checkBox = (CheckBox) view.findViewById(R.id.box);
	    // Each row re-reads the shared flags when drawn, so a row scrolled back into view shows
	    // the state the listener last recorded.
	    checkBox.setChecked(clickedDialogEntryIndices[position]);
	    checkBox.setOnClickListener(
	    		new View.OnClickListener()
	    		{
	    			@Override
	    			public void onClick(View v) {
	    				// The CheckBox toggles itself before onClick runs, so isChecked already
	    				// holds the new state that is passed on.
	    				if (checkBox.isChecked())
	    				{
	    					multiChoiceListener.check(position, true);
	    				}	
	    				else
	    					multiChoiceListener.check(position, false);
	    			}
	    		}
	    );
	    
	    return view;
	 }
	
	public CustomMultiChoiceListAdapter(Context context, int textViewResourceId,
			CharSequence[] objects, int[] imageResourceIds, int checkedIndex, boolean[] indices, MultiChoiceListener listener) {
		super(context, textViewResourceId, objects);
		index = checkedIndex;
		resourceIds = Arrays.copyOf(imageResourceIds, imageResourceIds.length);
		clickedDialogEntryIndices = indices;
		multiChoiceListener = listener;
	}
}
