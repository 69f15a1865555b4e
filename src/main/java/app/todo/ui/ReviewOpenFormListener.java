/*
 * Dialog button that opens the review form through an ACTION_VIEW intent, closes the prompt, and
 * records is_review_done as true, so both review buttons leave the same saved state.
 */
package app.todo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quadatia.android.to_dolist.MainActivity;

public final class ReviewOpenFormListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public ReviewOpenFormListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/review"));
        mainActivity.startActivity(intent);
        dialogInterface.dismiss();
        mainActivity.editor.putBoolean("is_review_done", true);
        mainActivity.editor.apply();
    }
}
