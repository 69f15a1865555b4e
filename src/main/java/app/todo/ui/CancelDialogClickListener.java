/*
 * Dialog button handler that only cancels the dialog it belongs to, whichever button was pressed.
 */
package app.todo.ui;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
