// androidx.appcompat.app.AlertDialog (also written b_2) and its Builder (b_2.a_2): working replacement, the framework android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /** The dialog parameters, applied by create(). */
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            a.e = title;
            return this;
        }

        public Builder setIcon(int iconId) {
            a.c = iconId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.g = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.n = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.h = text;
            a.i = listener;
            return this;
        }

        /** setPositiveButton. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        /** create. */
        public AlertDialog a() {
            return create();
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (a.e != null) dialog.setTitle(a.e);
            if (a.c != 0) dialog.setIcon(a.c);
            if (a.g != null) dialog.setMessage(a.g);
            if (a.h != null) dialog.setButton(BUTTON_POSITIVE, a.h, a.i);
            if (a.j != null) dialog.setButton(BUTTON_NEGATIVE, a.j, a.k);
            if (a.l != null) dialog.setButton(BUTTON_NEUTRAL, a.l, a.m);
            dialog.setCancelable(a.n);
            if (a.n) dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
