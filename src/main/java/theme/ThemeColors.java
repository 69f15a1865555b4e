/*
 * Finds the primary colour in the current theme first and falls back to the app's colour resource.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.quadatia.android.to_dolist.R;

// Colours of the app's theme
public final class ThemeColors {

    // The theme's colorPrimary; colorPrimary of the resources when the theme does not set one
    public static int getPrimaryColor(Context context) {
        TypedValue value = new TypedValue();
        // true follows references to the final value; the call returns false when the theme has no
        // colorPrimary.
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            return value.data;
        }
        // Used only when the theme cannot resolve the attribute.
        return context.getResources().getColor(R.color.colorPrimary);
    }
}
