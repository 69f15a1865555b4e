/*
 * Checks, under Robolectric, the three steps of MultiplePermissionsContract: createIntent puts the
 * names under the androidx request-permissions action, getSynchronousResult answers at once only
 * when every name is already granted, and parseResult pairs each name with its grant code.
 */
package permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiplePermissionsContractTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String AUDIO = "android.permission.RECORD_AUDIO";
    private final MultiplePermissionsContract contract = new MultiplePermissionsContract();

    @Test
    public void requestIntentCarriesNames() {
        Intent intent = contract.createIntent(new String[]{CAMERA, AUDIO});
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertArrayEquals(new String[]{CAMERA, AUDIO}, intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"));
    }

    @Test
    public void immediateResultOnlyWhenAllGranted() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).get();
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // An empty request is answered at once with an empty map, not null, so a launcher would
        // never send an intent for it.
        assertTrue(((Map) contract.getSynchronousResult(activity, new String[0]).value).isEmpty());
        Map granted = (Map) contract.getSynchronousResult(activity, new String[]{CAMERA}).value;
        assertEquals(1, granted.size());
        assertEquals(Boolean.TRUE, granted.get(CAMERA));
        // AUDIO was never granted, so the whole answer is null even though CAMERA alone was, and
        // the caller has to send the request intent.
        assertNull(contract.getSynchronousResult(activity, new String[]{CAMERA, AUDIO}));
    }

    @Test
    public void parsesResultIntent() {
        // Grant codes pair with names by index: 0 is PackageManager.PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED, so CAMERA maps to true and AUDIO to false.
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{CAMERA, AUDIO})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        Map result = (Map) contract.parseResult(data, Activity.RESULT_OK);
        assertEquals(Boolean.TRUE, result.get(CAMERA));
        assertEquals(Boolean.FALSE, result.get(AUDIO));
        // A cancelled result, a null intent and an intent without the extras all come back as an
        // empty map rather than null.
        assertTrue(((Map) contract.parseResult(data, Activity.RESULT_CANCELED)).isEmpty());
        assertTrue(((Map) contract.parseResult(null, Activity.RESULT_OK)).isEmpty());
        assertTrue(((Map) contract.parseResult(new Intent(), Activity.RESULT_OK)).isEmpty());
    }
}
