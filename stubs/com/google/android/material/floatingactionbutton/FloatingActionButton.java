// com.google.android.material.floatingactionbutton.FloatingActionButton: working replacement, the framework ImageButton.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Plain ImageButton; lacks Material's circular elevated background.
 */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
