/*
 * Checks the storage helper on a Robolectric activity whose granted permissions the test sets
 * through the application shadow. The order of steps matters. Write alone is granted first, to
 * show that one permission is not enough. The request is inspected while read is still missing,
 * and granting read last turns the check true.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Storage counts as granted only with both storage permissions; the request uses the code the screens handle. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void storageNeedsWriteAndReadAndIsAskedForUnderCodeOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper(activity);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(helper.hasStoragePermission());

        helper.requestStoragePermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The code and the order of the two permissions are both compared exactly, so a change to
        // either in the helper fails here or on the next line.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(helper.hasStoragePermission());
    }
}
