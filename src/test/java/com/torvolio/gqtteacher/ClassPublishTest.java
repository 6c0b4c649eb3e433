/*
 * Exercises publishing a class from the main screen's top-right button through
 * ClassPublishActivity. The place is chosen in ClassAddressActivity and the cover in
 * ClassPicUploadActivity, and giveResult passes each of their results back before the form is
 * submitted. The test then reads the Store for the new class. Other tests check that merchant
 * status "8", or no status, refuses publishing, and that the buy-limit rule stops a submit before
 * anything reaches the server. pickCover and giveResult are package-level so that ClassUpdateTest
 * reuses them.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassPublishTest extends AppTestBase {

    /** Place found by search, date, time, limits, texts and cover; the server then holds the class. */
    @Test
    public void publishClassReachesServer() throws Exception {
        logIn();
        MainActivity main = MainScreenTest.openMain();
        // Scoping the lookup to frame_content means a top_right_btn elsewhere in the main layout
        // is not the one clicked.
        main.findViewById(R.id.frame_content).findViewById(R.id.top_right_btn).performClick();
        ClassPublishActivity publish = MainScreenTest.open(main, ClassPublishActivity.class);

        publish.findViewById(R.id.class_address_view).performClick();
        // Peeked rather than taken, so the intent stays queued for MainScreenTest.open; it is kept
        // in order to hand the address result back later.
        Intent request = shadowOf(publish).peekNextStartedActivity();
        final ClassAddressActivity address = MainScreenTest.open(publish, ClassAddressActivity.class);
        waitFor(() -> texts(address.findViewById(R.id.listview)).contains("西山高尔夫俱乐部"));
        String cities = texts(address.findViewById(R.id.listview));
        // Each city is followed by its merchants in one flat text, so this prefix checks both the
        // order and the grouping.
        assertTrue(cities, cities.startsWith("长沙\n湘江高尔夫练习场\n岳麓山高尔夫俱乐部\n北京\n"));
        EditText search = (EditText) address.findViewById(R.id.search_name);
        search.setText("西山");
        final ListView found = (ListView) address.findViewById(R.id.address_list);
        waitFor(() -> found.getChildCount() == 1);
        // an emptied field brings the cities back; the text left after a deletion is searched
        search.setText("");
        // Clearing the field hides the result list at once, without waiting for the server.
        assertEquals(View.GONE, found.getVisibility());
        // Resetting first makes sure only a toast from this search can end the wait.
        ShadowToast.reset();
        search.setText("西山x");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        // delete(2, 3) removes the trailing x, leaving the same two-character query; the wait
        // needs both the success toast and the result list shown again.
        search.getText().delete(2, 3);
        waitFor(() -> "数据加载成功!".equals(ShadowToast.getTextOfLatestToast()) && found.getVisibility() == View.VISIBLE);
        found.performItemClick(found.getChildAt(0), 0, 0);
        giveResult(publish, request, address);
        assertEquals("西山高尔夫俱乐部", texts(publish.findViewById(R.id.class_address)).trim());

        publish.findViewById(R.id.class_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 6 is July, and the server later holds
        // 2030-07-05.
        date.updateDate(2030, 6, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        publish.findViewById(R.id.class_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9 and 5 are written with two digits each, which gives start_date "2030-07-05 09:05".
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File cover = pickCover(publish);

        type(publish, R.id.class_name, "短杆精练课");
        type(publish, R.id.class_price, "350");
        type(publish, R.id.student_limit, "12");
        type(publish, R.id.buy_limit, "3");
        type(publish, R.id.class_tips, "自带手套");
        type(publish, R.id.class_detail, "果岭周边切杆与推杆训练。");
        publish.findViewById(R.id.btn_submmit).performClick();
        // Upload and publish are asynchronous; the screen finishing marks that they are done.
        waitFor(publish::isFinishing);

        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With NEW_TASK and CLEAR_TASK the main screen starts in a fresh task, so pressing back
        // cannot return to the finished form.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        JsonNode classes = store.coach(MOBILE).get("classes");
        // The seed data holds one class, so the new one is at index 1.
        assertEquals(2, classes.size());
        JsonNode made = classes.get(1);
        // sale_merchant holds the place's id: 3102 for the club picked from the search.
        assertEquals("短杆精练课|3102|2030-07-05 09:05|350|12|3|自带手套|果岭周边切杆与推杆训练。",
                String.join("|", made.get("name").asText(), made.get("sale_merchant").asText(),
                        made.get("start_date").asText(), made.get("price").asText(), made.get("stock").asText(),
                        made.get("limit_count").asText(), made.get("tips").asText(), made.get("desc").asText()));
        // The byte length of the server's stored image is compared with the cover file, showing
        // that the cropped file itself was uploaded.
        assertEquals(cover.length(), store.staticFile(made.get("images").get(0).get("file_name").asText()).length());
    }

    /** Publishing needs merchant status "0": "8" (under review) and none bring the refusal and no screen. */
    @Test
    public void publishRefusedUnlessMerchantApproved() throws Exception {
        // The status is changed in the Store before each pass, and each pass logs in again so the
        // new status is picked up.
        ObjectNode merchant = (ObjectNode) store.coach(MOBILE).get("coach").get("merchant");
        for (String status : new String[]{"8", null}) {
            // ObjectNode.put with a null String stores a JSON null, which is the "none" case.
            merchant.put("status", status);
            ShadowToast.reset();
            logIn();
            MainActivity main = MainScreenTest.openMain();
            main.findViewById(R.id.frame_content).findViewById(R.id.top_right_btn).performClick();
            assertEquals(status, "您的信息暂未通过审核，暂时不能发布课程，请耐心等待！", ShadowToast.getTextOfLatestToast());
            assertNull(status, shadowOf(main).getNextStartedActivity());
        }
    }

    /** The buy limit, when given, must be below the student limit as numbers; nothing reaches the server otherwise. */
    @Test
    public void buyLimitMustBeBelowStudentLimit() throws Exception {
        logIn();
        ClassPublishActivity publish = Robolectric.setupActivity(ClassPublishActivity.class);
        publish.findViewById(R.id.class_address_view).performClick();
        // The place is set by feeding in an address result with the address and id extras
        // directly, without opening ClassAddressActivity.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("address", "湘江高尔夫练习场").putExtra("id", "3001"));
        type(publish, R.id.class_name, "入门课");
        type(publish, R.id.class_price, "100");
        type(publish, R.id.class_tips, "无");
        type(publish, R.id.class_detail, "无");
        // Each case is buy limit, student limit and expected toast. 5/5 and 10/9 fail because the
        // buy limit is not below the student limit. 9/10 passes the rule, and an empty buy limit
        // skips it, so both reach the next check: the missing picture.
        String[][] cases = {
                {"5", "5", "每人限购数量不能大于最大人数上限"},
                {"10", "9", "每人限购数量不能大于最大人数上限"},
                {"9", "10", "请上传图片"},
                {"", "5", "请上传图片"}};
        for (String[] c : cases) {
            type(publish, R.id.buy_limit, c[0]);
            type(publish, R.id.student_limit, c[1]);
            ShadowToast.reset();
            publish.findViewById(R.id.btn_submmit).performClick();
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // The class count stays at the seed's one, so no case reached the server.
        assertEquals(1, store.coach(MOBILE).get("classes").size());
    }

    /**
     * Takes a cover picture as the user does: the screen's upload area opens ClassPicUploadActivity,
     * the gallery gives a picture, the crop writes its output, and the chosen path comes back.
     */
    static File pickCover(Activity screen) throws Exception {
        screen.findViewById(R.id.image_upload).performClick();
        Intent request = shadowOf(screen).peekNextStartedActivity();
        ClassPicUploadActivity upload = MainScreenTest.open(screen, ClassPicUploadActivity.class);
        upload.findViewById(R.id.class_pic).performClick();
        upload.findViewById(R.id.btn_from_store).performClick();
        ShadowActivity shadow = shadowOf(upload);
        // The gallery answers with a content URI, after which the crop action is expected to be
        // started.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Cross-multiplying checks that aspectX:aspectY is 520:400 without needing the reduced
        // form; for example 13:10 gives 520 × 10 = 400 × 13 = 5200. The next line rules out 0:0,
        // which would also pass.
        assertEquals(520 * crop.getIntExtra("aspectY", 0), 400 * crop.getIntExtra("aspectX", 0));
        assertTrue(crop.getIntExtra("aspectX", 0) > 0);
        // No crop app runs, so the test writes a 520×400 JPEG to the path the app is expected to
        // read the crop from.
        File output = new File(Environment.getExternalStorageDirectory(), "GQT_Teacher_Photo.jpg");
        output.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(520, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(46, 158, 79));
        FileOutputStream out = new FileOutputStream(output);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result intent is empty, so the picture can only be taken from the file.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        upload.findViewById(R.id.btn_submmit).performClick();
        giveResult(screen, request, upload);
        return output;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void giveResult(Activity caller, Intent request, Activity finished) {
        // The finished screen must have called finish; its recorded result code and data then go
        // to the caller's onActivityResult together with the original request.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }
}
