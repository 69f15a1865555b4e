// androidx.appcompat.app.AlertController, only its AlertParams: working replacement, the fields AlertDialog.Builder applies to the dialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Holds only these fields; the library's AlertParams has many more.
 */
public class AlertController {
    public static class AlertParams {
        public int mIconId;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public boolean mCancelable = true;
    }
}
