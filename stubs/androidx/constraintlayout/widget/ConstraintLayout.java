// androidx.constraintlayout.widget.ConstraintLayout: working replacement, a plain FrameLayout (the layouts give each one a single child and no constraints).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
