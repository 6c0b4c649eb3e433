/*
 * Tests the picture pager, PersonalPicUpdateActivity, and its popup menu. The upload test plays
 * the gallery and camera itself by answering the started intents. It writes the camera file with
 * ProfileTest.writeJpeg, and checks that the store holds the same bytes and description. The
 * delete test seeds two pictures in the store before login, then checks that the pager and the
 * store both drop the second. The menu helper opens the popup from the top-right button and taps
 * an entry in its content view.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalPicsTest extends AppTestBase {

    /** A photo taken with its description is uploaded from the pager's menu, held and paged. */
    @Test
    public void uploadedPictureIsHeldAndPaged() throws Exception {
        logIn();
        final PersonalPicUpdateActivity pager = Robolectric.setupActivity(PersonalPicUpdateActivity.class);
        // The upload entry starts the uploader; its intent is kept so the result can go back to
        // the pager under the same request.
        menu(pager, R.id.pic_upload);
        Intent upload = shadowOf(pager).getNextStartedActivity();
        final PersonalPicUploadActivity uploader =
                Robolectric.buildActivity(PersonalPicUploadActivity.class, upload).setup().get();
        // a gallery item the media store has no file for leaves the picture unset
        uploader.findViewById(R.id.class_pic).performClick();
        uploader.findViewById(R.id.btn_from_store).performClick();
        shadowOf(uploader).receiveResult(shadowOf(uploader).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        uploader.findViewById(R.id.class_pic).performClick();
        uploader.findViewById(R.id.btn_from_take).performClick();
        Intent camera = shadowOf(uploader).getNextStartedActivity();
        // The camera intent names its output file in EXTRA_OUTPUT; writing the JPEG there before
        // answering plays the camera's part.
        byte[] photo = ProfileTest.writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The camera result carries no data intent, so the picture exists only in that file.
        shadowOf(uploader).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) uploader.findViewById(R.id.pic_desc)).setText("果岭推杆练习");
        uploader.findViewById(R.id.btn_submmit).performClick();
        waitFor(uploader::isFinishing);

        JsonNode pic = store.coach(MOBILE).at("/pictures/0");
        assertEquals("果岭推杆练习", pic.get("desc").asText());
        // Equal bytes show the file reached the store unchanged, not re-encoded.
        assertArrayEquals(photo, Files.readAllBytes(store.staticFile(pic.get("file_name").asText()).toPath()));
        // The uploader's result code is passed back to the pager under the upload intent, and the
        // test then waits for the pages to show the new description.
        shadowOf(pager).receiveResult(upload, shadowOf(uploader).getResultCode(), null);
        waitFor(() -> texts(pager.findViewById(R.id.view_page)).contains("果岭推杆练习"));
    }

    /** Delete removes the picture on the page shown, on the server and from the pager. */
    @Test
    public void shownPictureIsDeleted() throws Exception {
        // The pictures are added to the store's record before logIn, so the pager's first load
        // returns both.
        ArrayNode pictures = (ArrayNode) store.coach(MOBILE).get("pictures");
        pictures.addObject().put("id", "9001").put("file_name", "a.jpg").put("desc", "挥杆示范");
        pictures.addObject().put("id", "9002").put("file_name", "b.jpg").put("desc", "站位讲解");
        logIn();
        final PersonalPicUpdateActivity pager = Robolectric.setupActivity(PersonalPicUpdateActivity.class);
        final ViewPager view = (ViewPager) pager.findViewById(R.id.view_page);
        waitFor(() -> view.getAdapter().getCount() == 2);
        // Moving to page 1 makes 9002 the shown picture, so delete must remove it and keep 9001.
        view.setCurrentItem(1);
        menu(pager, R.id.pic_delete);
        waitFor(() -> view.getAdapter().getCount() == 1);

        assertEquals(1, pictures.size());
        assertEquals("9001", pictures.get(0).get("id").asText());
        waitFor(() -> texts(view).contains("挥杆示范") && !texts(view).contains("站位讲解"));
    }

    /** Opens the pager's "更多" menu and taps one of its entries. */
    private static void menu(PersonalPicUpdateActivity pager, int entry) {
        pager.findViewById(R.id.top_right_btn).performClick();
        // The popup is found as the latest PopupWindow shown through the application's shadow,
        // which is the one the previous line opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }
}
