/*
 * Records the sort dialog's radio choice as pendingSortMode without applying it.
 */
package app.todo.ui;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class SortCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final SortClickListener sortClickListener;
    private final Dialog dialog;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton = dialog.findViewById(checkedId);
        // The index counts hidden children too, matching getChildAt() in SortClickListener.
        sortClickListener.listsFragment.pendingSortMode = radioGroup.indexOfChild(radioButton);
    }

    SortCheckListener(SortClickListener sortClickListener, Dialog dialog) {
        this.sortClickListener = sortClickListener;
        this.dialog = dialog;
    }
}
