// androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult (obfuscated d.c_2): working replacement.
package d;

import android.content.Intent;

import androidx.activity.result.a_2;

public class c_2 extends permission.a_2<Intent, a_2> {
    @Override
    public Intent a(Object input) {
        return (Intent) input;
    }

    @Override
    public Object c(Intent intent, int resultCode) {
        return new a_2(resultCode, intent);
    }
}
