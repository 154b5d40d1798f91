/*
 * A list preference whose dialog lets several entries be checked, each with an optional icon. The
 * chosen entry values are kept as a JSON array string in the default shared preferences under the
 * preference key. When the dialog opens, the checked flags are restored from storage and shared
 * with CustomMultiChoiceListAdapter, which reports every click back through check. Checking the
 * "random" or "none" entry clears every other row, and checking any other entry clears the first
 * and last rows. Closing the dialog stores the checked values.
 */
package com.jalbeza.lw.winter2.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.winter2.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

@SuppressWarnings("static-access")
public class CustomMultiChoiceListPreference extends ListPreference implements Const, MultiChoiceListener {

	private boolean[] mClickedDialogEntryIndices;
	private String prefsKey = null, checkRandomKey = null, checkNoneKey = null;
    private final static String DEFAULT_SEPARATOR =   "OV=I=XseparatorX=I=VO";
    private String separator;
	/**
	 * Static, so all instances share the SharedPreferences that the most recent constructor
	 * assigned.
	 */
	private static SharedPreferences prefs;
	private Context context;
	private int[] resourceIds = null;

	public CustomMultiChoiceListPreference(final Context context) {
		this(context, null);
	}

	public CustomMultiChoiceListPreference(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomMultiChoiceListPreference);
	    // Styleable index 1 holds the random key and index 0 the none key. When neither is set,
	    // isCheckRandomValue and isCheckNoneValue return false.
	    checkRandomKey = typedArray.getString(1);
	    checkNoneKey = typedArray.getString(0);
	    prefsKey = getKey();
	    final String sep = typedArray.getString(3);
        if (sep != null)
            separator = sep;
        else
            separator = DEFAULT_SEPARATOR;
		// A preference made in code has no entries yet; setEntries sizes the array then.
		mClickedDialogEntryIndices = new boolean[getEntries() == null ? 0 : getEntries().length];
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    final Resources res = context.getResources();
	    // A value of 0 means no icon array was given, and resourceIds then stays null.
	    final int images = typedArray.getResourceId(2, 0);
	    if (images != 0) {
	    	final TypedArray ta = res.obtainTypedArray(images);
	    	resourceIds = new int[ta.length()];
	    	for (int i = 0; i < ta.length(); i ++)
	    		resourceIds[i] = ta.getResourceId(i, -1);
	    	ta.recycle();
	    }
	    typedArray.recycle();
	}

	@Override
	public void setEntries(CharSequence[] entries) {
		super.setEntries(entries);
		// Replacing the entries resets the flags to all unchecked at the new length, so indices
		// stay in range.
		mClickedDialogEntryIndices = new boolean[entries.length];
	}

	private void restoreCheckedEntries() {
		CharSequence[] entryValues = getEntryValues();
		final List<String> vals = getStoredValues();
		if (vals!=null) {
			for (int j=0; j<entryValues.length; j++) {
				// This only sets flags and never clears them, so flags set earlier stay on until
				// setEntries rebuilds the array.
				if (vals.contains(entryValues[j])) {
					mClickedDialogEntryIndices[j] = true;
				}
			}
		}
	}

	/**
	 * split treats the separator as a regular expression, and empty text gives null rather than an
	 * empty array. For example, "a" + separator + "b" gives {"a","b"}.
	 */
	public String[] parseStoredValue(CharSequence val) {
		if ("".equals(val))
			return null;
		else
			return ((String)val).split(separator);
	}
	
	public String getSummaryEntries()
	{
		String summary = new String();
		final CharSequence[] entries = getEntries();
		final CharSequence[] entryValues = getEntryValues();
		// When nothing is stored, this list is ["None"], so an entry whose value is "None" is
		// shown. Values ["a","c"] against entries Alpha, Beta and Gamma for a, b and c give "Alpha
		// Gamma ".
		final List<String> vals = getStoredValues();
		final ArrayList<String> theChosenOnes = new ArrayList<String>();
		if (entryValues!=null) {
			for (int i=0; i<entryValues.length; i++) {
				if (vals.contains(entryValues[i])) {
					theChosenOnes.add(String.valueOf(entries[i]));
				}
			}
		}
		if (theChosenOnes.size() > 0)
		{
			for (final String aSelected : theChosenOnes)
			{
				summary += aSelected + " ";
			}
		}
		return summary;
	}
	
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		final CharSequence[] entries = getEntries();
		final CharSequence[] entryValues = getEntryValues();
		if (entries == null || entryValues == null || entries.length != entryValues.length ) {
			throw new IllegalStateException("ListPreference requires an entries array and an entryValues array which are both the same length");
		}
		restoreCheckedEntries();
		final int index = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
		final CustomMultiChoiceListAdapter ca = new CustomMultiChoiceListAdapter(getContext(),  R.layout.multilistitem, getEntries(), resourceIds, index, mClickedDialogEntryIndices, this);			 
	 	builder.setAdapter(ca, this);
		// With no Cancel button, every close goes through onDialogClosed, which saves whatever
		// positiveResult is.
		builder.setNegativeButton(null, null); // Super function wants to add a "Cancel" button :-(
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		final ArrayList<String> vals = new ArrayList<String>();
		final CharSequence[] cPrefs = getEntryValues();
		if (cPrefs!=null) {
			for (int i=0; i<cPrefs.length; i++) {
				// The flags array must be at least as long as the entry values.
				if (mClickedDialogEntryIndices[i]) {
					vals.add((String) cPrefs[i]);
				}
			}
			storeValues(vals);
			// The values are stored first, so getStringValues reads back what was just saved,
			// joined by spaces.
			if (this.callChangeListener(getStringValues())) 
			{
				setValue(getStringValues());
			}
		}
	}

	/**
	 * Gives the list's own child for a visible position, otherwise a new row from the adapter that
	 * is not attached to the list. For example, with position 3 first visible and 5 children,
	 * positions 3 to 7 map to children 0 to 4.
	 */
	public View getViewByPosition(int pos, ListView listView) {
	    final int firstListItemPosition = listView.getFirstVisiblePosition();
	    final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

	    if (pos < firstListItemPosition || pos > lastListItemPosition ) {
	        return listView.getAdapter().getView(pos, null, listView);
	    } else {
	        final int childIndex = pos - firstListItemPosition;
	        return listView.getChildAt(childIndex);
	    }
	}
	
	// Unchecks the first and the last entry of the list
	private void checkPosition(DialogInterface dialog, boolean param)
	{
		// Both the on-screen boxes and the flags are cleared. check then sets the clicked
		// position's flag to param afterwards.
		final ListView listView = ((AlertDialog) getDialog()).getListView();
		final int thelast = listView.getCount() - 1;
		CheckBox checkBox = (CheckBox) getViewByPosition(0, listView).findViewById(R.id.box);
        checkBox.setChecked(false);
        mClickedDialogEntryIndices[0] = false;
		checkBox = (CheckBox) getViewByPosition(thelast, listView).findViewById(R.id.box);
        checkBox.setChecked(false);	
        mClickedDialogEntryIndices[thelast] = false;
	}
	
	private void checkRandomNone(int pos, boolean param)
	{
		// Every row is cleared, then only pos is set to param. With 4 rows, checking pos 2 gives
		// flags {F,F,T,F}.
		final ListView listView = ((AlertDialog) getDialog()).getListView();
		CheckBox checkBox;
		final int thelast = listView.getCount();
		for (int i = 0; i < thelast; i++)
		{
			 checkBox = (CheckBox) getViewByPosition(i, listView).findViewById(R.id.box);
		     checkBox.setChecked(false);
		     mClickedDialogEntryIndices[i] = false;
			 if (i == pos)
			 {
			     checkBox.setChecked(param);
			     mClickedDialogEntryIndices[i] = param;
			 }
		}
	}
	
	private String getStringValues()
	{
		// Each value is followed by a space, so ["a","b"] becomes "a b ".
		String result = new String();
		final List<String> vals = getStoredValues();
		for (final String val : vals)
			result += val + " ";
		return result;
	}
	
	private boolean isCheckRandomValue(final int pos)
	{
		boolean result = false;
		final CharSequence[] cPrefs = getEntryValues();
		if (checkRandomKey != null)
			result = cPrefs[pos].equals(checkRandomKey);
		return result;
	}
	
	private boolean isCheckNoneValue(final int pos)
	{
		boolean result = false;
		final CharSequence[] cPrefs = getEntryValues();
		if (checkNoneKey != null)
			result = cPrefs[pos].equals(checkNoneKey);
		return result;
	}
	
	@Override
	public void check(int pos, boolean param) 
	{
		// The random and none entries are exclusive and clear all other rows. Any other entry only
		// clears the first and last rows.
		if (isCheckRandomValue(pos) || isCheckNoneValue(pos))
		{
			checkRandomNone(pos, param);
		}
		else
			checkPosition(getDialog(), param);
		
		// Applied after either branch, so the clicked row always ends with param.
		mClickedDialogEntryIndices[pos] = param;
	}
	
	/**
	 * null or empty input gives "". Otherwise elements are joined with no trailing separator, so
	 * [1,2,3] with "," gives "1,2,3".
	 */
	protected static String join(final Iterable<? extends Object> pColl, final String separator) {
        final Iterator<? extends Object> oIter;
        if (pColl == null || (!(oIter = pColl.iterator()).hasNext()))
            return "";
        final StringBuilder oBuilder = new StringBuilder(String.valueOf(oIter.next()));
        while (oIter.hasNext())
            oBuilder.append(separator).append(oIter.next());
        return oBuilder.toString();
    }

	/**
	 * A null separator falls back to the default, and param is split as a regular expression.
	 */
	public static boolean contains(final String value, final String param, String separator) {
		if (separator == null)
            separator = DEFAULT_SEPARATOR;
		final String[] values = param.split(separator);
		for (int i=0; i<values.length; i++) {
			if (values[i].equals(value))
				return true;
		}
		return false;
	}
	
	public void storeValues(final ArrayList<String> values)
	{
		// Values are written as a JSON array such as ["a","b"], and commit saves them
		// synchronously.
		final JSONArray jsonArray = new JSONArray();
		for (String val : values)
		{
			jsonArray.put(val);
		}
		final SharedPreferences prefs = this.prefs;
		final SharedPreferences.Editor edit = prefs.edit();
		edit.putString(prefsKey, jsonArray.toString());
		edit.commit();
	}
	
	private List<String> getStoredValues()
	{
		final List<String> values = new ArrayList<String>();
		try
		{
			// A missing key reads as "[]". Unparsable text is logged and whatever was parsed
			// before the error is kept.
			final JSONArray jsonArray = new JSONArray(prefs.getString(prefsKey, "[]"));
			for (int i=0; i<jsonArray.length(); i++)
			{
				values.add(jsonArray.getString(i));
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if (values.size() == 0)
			values.add("None");
		return values;
	}
}
