/*
 * Dialog button that closes the review prompt and saves is_review_done as true in MainActivity's
 * preferences, the same flag ReviewOpenFormListener sets after opening the form.
 */
package app.todo.ui;

import android.content.DialogInterface;

import com.quadatia.android.to_dolist.MainActivity;

public final class ReviewLaterListener implements
        DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public ReviewLaterListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        mainActivity.editor.putBoolean("is_review_done", true);
        mainActivity.editor.apply();
    }
}
