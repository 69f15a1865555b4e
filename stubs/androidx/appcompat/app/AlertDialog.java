// androidx.appcompat.app.AlertDialog and its Builder: working replacement, the framework android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the framework AlertDialog, where the library's AlertDialog extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /** The dialog parameters, applied by create(). */
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setIcon(int iconId) {
            P.mIconId = iconId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Applies only these params; the library's create also sets cancel, dismiss and key
         * listeners and list items.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (P.mTitle != null) dialog.setTitle(P.mTitle);
            if (P.mIconId != 0) dialog.setIcon(P.mIconId);
            if (P.mMessage != null) dialog.setMessage(P.mMessage);
            if (P.mPositiveButtonText != null) dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            if (P.mNegativeButtonText != null) dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            if (P.mNeutralButtonText != null) dialog.setButton(BUTTON_NEUTRAL, P.mNeutralButtonText, P.mNeutralButtonListener);
            dialog.setCancelable(P.mCancelable);
            if (P.mCancelable) dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
