// androidx.appcompat.app.AlertController, only its AlertParams (b_2): working replacement, the fields AlertDialog.Builder applies to the dialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /** AlertParams. */
    public static class b_2 {
        public int c;                              // icon
        public CharSequence e;                     // title
        public CharSequence g;                     // message
        public CharSequence h;                     // positive button text
        public DialogInterface.OnClickListener i;  // positive button listener
        public CharSequence j;                     // negative button text
        public DialogInterface.OnClickListener k;  // negative button listener
        public CharSequence l;                     // neutral button text
        public DialogInterface.OnClickListener m;  // neutral button listener
        public boolean n = true;                   // cancelable
    }
}
