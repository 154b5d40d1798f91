package x1;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the view-binding helper that the shrinker named x1.a_2 (not served by any
 * registry): finds a view by id among the children of a binding's root view.
 */
public class a_2 {

    @SuppressWarnings("unchecked")
    public static <T extends View> T a(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            final View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
