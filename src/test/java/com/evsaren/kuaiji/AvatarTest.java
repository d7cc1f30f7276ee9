/*
 * Drives the profile page's head image through the camera permission, the image chooser dialog,
 * the camera or gallery result and the uCrop crop, all under Robolectric. The constructor stores a
 * logged-in state before building MainActivity, so a click on the head image reaches the
 * permission request instead of LoginActivity, which is where ProfileTest shows a logged-out click
 * goes. Robolectric starts nothing by itself, so every started activity is popped from the shadow
 * activity and answered in the order it was started, and that answer reaches the app as its
 * activity result.
 */
package com.evsaren.kuaiji;

import static com.evsaren.kuaiji.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.evsaren.kuaiji.activity.MainActivity;
import com.evsaren.kuaiji.utils.RxSPTool;
import com.evsaren.kuaiji.view.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    private final MainActivity main;

    public AvatarTest() {
        // This is written before the activity is built, so the page already starts in the
        // logged-in state.
        RxSPTool.putBoolean(app(), "isLogin", true);
        main = TestSupport.main().get();
    }

    /** Clicks the head image and answers the camera permission request. */
    private void clickHead(int answer) {
        // Fragment index 2 is the profile page, as StartTest shows for PersonalFragment.
        main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.iv_head).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The click must ask for CAMERA first. If it asked for nothing, request would be null and
        // this line would throw.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The grant is also recorded in the shadow application, so a later permission check
            // agrees with the answer passed below. A denial leaves it ungranted.
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Robolectric does not deliver an answer on its own, so the callback is called directly
        // with the request's own code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
    }

    /** The next activity started for a result, answered as the system would. */
    private Intent answerNext(int resultCode, Intent result) {
        // This pops the oldest pending start-for-result, so successive calls answer starts in the
        // order they happened. If nothing is pending, the line throws.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, resultCode, result);
        return started;
    }

    @Test
    public void photoFromTheCameraIsCroppedAndBecomesTheHeadImage() throws Exception {
        clickHead(PackageManager.PERMISSION_GRANTED);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof RxDialogChooseImage);
        chooser.findViewById(R.id.tv_camera).performClick();

        // The capture is answered with no data, yet a crop still follows, so the app takes the
        // photo from a location it chose itself.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answerNext(Activity.RESULT_OK, null).getAction());
        ImageView head = main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.iv_head);
        Drawable before = head.getDrawable();
        File cropped = new File(main.getCacheDir(), "head.png");
        // The crop result must name a file that decodes as an image, so a PNG from the app's
        // resources is copied there.
        Files.copy(Paths.get("src/main/res/mipmap-xxhdpi/icon_head.png"), cropped.toPath());
        // The second pending start is the crop. Its result carries the output under
        // UCrop.EXTRA_OUTPUT_URI, which is the extra uCrop uses to report its output.
        Intent crop = answerNext(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));

        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(cropped.getAbsolutePath(), RxSPTool.getString(app(), "headPath"));
        // The image loads off the main thread. await gives up silently after 100 tries of 50 ms
        // (about 5 s), which is why the assert below repeats the condition.
        TestSupport.await(() -> head.getDrawable() != before && head.getDrawable() != null);
        assertTrue(head.getDrawable() != before && head.getDrawable() != null);
    }

    @Test
    public void deniedCameraShowsTheTipsAndTheGalleryImageGoesToTheCrop() {
        clickHead(PackageManager.PERMISSION_DENIED);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("相机"));

        // The second click must raise a fresh CAMERA request, because clickHead asserts it again.
        clickHead(PackageManager.PERMISSION_GRANTED);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        assertEquals(Intent.ACTION_PICK, answerNext(Activity.RESULT_OK, new Intent().setData(picked)).getAction());
        // The gallery answer is enough to start the crop. It stays unanswered, and only its input
        // Uri is checked.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }
}
