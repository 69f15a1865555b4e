/*
 * On a click, builds a view intent for a fixed help-video address and starts it from the held
 * activity, so the system picks an app to open it.
 */
package app.todo.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quadatia.android.to_dolist.MainActivity;

public final class HelpVideoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HelpVideoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse("https://youtu.be/veQAFoQgtqo");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
