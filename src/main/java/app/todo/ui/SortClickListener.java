/*
 * Opens the sort dialog for the lists screen and checks the button for the current sortMode.
 * SortCheckListener records each new pick and SortApplyListener commits it.
 */
package app.todo.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quadatia.android.to_dolist.R;

class SortClickListener implements View.OnClickListener {
    public final ListsFragment listsFragment;

    @Override
    public void onClick(View v) {
        final Dialog dialog11;
        dialog11 = new Dialog(listsFragment.requireActivity());
        dialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog11.setContentView(R.layout.sort_dialog);

        final RadioGroup radioGroup;
        radioGroup = dialog11.findViewById(R.id.radioGroup);

        // Only the edited-date options are shown; hidden buttons keep their child index, so
        // sortMode still maps to the same button.
        dialog11.findViewById(R.id.sort_due_date_ascend).setVisibility(View.GONE);
        dialog11.findViewById(R.id.sort_due_date_descend).setVisibility(View.GONE);
        dialog11.findViewById(R.id.created_date_ascend).setVisibility(View.GONE);
        dialog11.findViewById(R.id.created_date_descend).setVisibility(View.GONE);

        dialog11.findViewById(R.id.edited_date_ascend).setVisibility(View.VISIBLE);
        dialog11.findViewById(R.id.edited_date_descend).setVisibility(View.VISIBLE);

        // For example, the default sortMode 2 checks the third child. This is checked before the
        // change listener is attached, so it does not write pendingSortMode, which keeps any pick
        // from an earlier dialog.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(listsFragment.sortMode);
        radioButton.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new SortCheckListener(this, dialog11));

        ((TextView) dialog11.findViewById(R.id.select_sort_text)).setOnClickListener(new SortApplyListener(this, dialog11));

        dialog11.show();
        // Sized after show() to the full parent width, with the height wrapping the content.
        dialog11.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    SortClickListener(ListsFragment listsFragment) {
        this.listsFragment = listsFragment;
    }
}
