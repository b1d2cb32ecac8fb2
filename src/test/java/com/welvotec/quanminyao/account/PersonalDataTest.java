/*
 * Drives the personal data screen for a signed-in account and checks what reaches the stub server
 * and the app's data cache. The nickname is checked before any save request. A valid save writes
 * the nickname and sex. The head picture comes from the album or the camera, passes through a crop
 * screen, is uploaded, and is then saved with the profile. The helper choose opens the picture
 * popup and returns the intent the screen started, which each picture test answers with
 * receiveResult.
 */
package com.welvotec.quanminyao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.PersonalDataActivity;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PersonalDataTest extends AccountTestBase {

    /**
     * The camera output path; the camera test expects the crop intent to point at this file.
     */
    private static final String HEADPIC = "/mnt/sdcard/QuanMinYao/headpic.jpg";

    @After
    public void removeThePicture() {
        // Runs after every test so a photo left by the camera test cannot be cropped by a later
        // one; delete just returns false when the file is absent.
        new File(HEADPIC).delete();
    }

    /** Taps the head picture and then the popup's row; returns the intent the app started. */
    private static Intent choose(PersonalDataActivity a, int row) {
        click(a, R.id.head_img);
        // The popup is taken as the latest one the application opened, so this relies on the head
        // tap having just shown it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(row).performClick();
        // Yields null when the row started nothing; the intent is consumed, so a second call gives
        // the next one.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void theNicknameIsCheckedBeforeSaving() {
        signIn("13800000020", "pass1234");
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        type(a, R.id.name, "");
        click(a, R.id.keep);
        // Three bad nicknames in turn: empty, a single character, and one long enough that still
        // holds a space and '!'.
        assertEquals("请输入昵称！", toast());
        type(a, R.id.name, "摇");
        click(a, R.id.keep);
        assertEquals("您的昵称太短了哦！", toast());
        type(a, R.id.name, "摇 一摇!");
        click(a, R.id.keep);
        assertEquals("昵称包含非法字符请重新输入！", toast());
        // None of the three refusals may have sent the save action.
        assertTrue(server.calls("appuser!savePersonalInfo.action").isEmpty());
    }

    @Test
    public void nicknameAndSexAreSaved() {
        StubServer.User u = signIn("13800000021", "pass1234");
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertEquals("13800000021", ((android.widget.TextView) a.findViewById(R.id.phone_number)).getText().toString());
        type(a, R.id.name, "摇摇_7");
        RadioGroup sex = a.findViewById(R.id.radiogroup_setmessage_sex);
        // Child 1 of the group is its second button; the saved sex below is expected as "1".
        sex.check(sex.getChildAt(1).getId());
        click(a, R.id.keep);
        waitFor("the save", a::isFinishing);
        assertEquals("保存成功！", toast());
        // The underscore and digit in this nickname pass the character check that the previous
        // test trips.
        assertEquals("摇摇_7", u.get("nickname"));
        assertEquals("1", u.get("sex"));
        // The cache must hold the new nickname too, not only the server.
        assertEquals("摇摇_7", AppContext.getInstance().getDataCache().getNickname());
    }

    @Test
    public void anAlbumPictureIsCroppedUploadedAndSavedAsTheAvatar() {
        StubServer.User u = signIn("13800000022", "pass1234");
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        Intent pick = choose(a, R.id.pop_personal_album);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The album's answer carries the chosen image's content URI, and the crop intent must
        // reuse it unchanged.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());

        // A 320 by 320 red bitmap in the "data" extra serves as the crop's result.
        Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload shows a progress dialog; its reset to null marks the end of the upload.
        waitFor("the upload", () -> DialogUtils.progressDialog == null);
        Map.Entry<String, byte[]> upload = server.uploads.entrySet().iterator().next();
        // Only the first upload is read; its key is the stored file name, and its bytes must
        // decode as an image.
        assertNotNull(BitmapFactory.decodeByteArray(upload.getValue(), 0, upload.getValue().length));

        type(a, R.id.name, "摇摇");
        click(a, R.id.keep);
        waitFor("the save", a::isFinishing);
        // The saved headpic must end with the uploaded file's key, and the cache must get the same
        // value as the server.
        assertTrue(u.get("headpic").endsWith(upload.getKey()));
        assertEquals(u.get("headpic"), AppContext.getInstance().getDataCache().getHeadPic());
    }

    @Test
    public void aCameraPhotoGoesToTheCropAndAnEmptyCropIsReported() throws Exception {
        signIn("13800000023", "pass1234");
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        Intent camera = choose(a, R.id.pop_personal_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen names where the camera should write. The test writes a 64 by 64 JPEG there
        // itself, creating the folder first since it may not exist yet.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new File(photo.getPath()).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera answers without data, so the screen must find the photo at the output path.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        // The crop is started on the fixed head picture file.
        assertEquals(Uri.fromFile(new File(HEADPIC)), crop.getData());

        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // A cancelled crop gives the read-failure toast and uploads nothing.
        assertEquals("图片读取失败！", toast());
        assertTrue(server.uploads.isEmpty());

        Intent again = choose(a, R.id.pop_personal_camera);
        // The photo file from the first pass is still on disk, yet a cancelled camera must not
        // start a crop on it.
        shadowOf(a).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertNull("a cancelled camera crops no earlier photo", shadowOf(a).getNextStartedActivity());
    }
}
