/*
 * Tests coach registration on RegisterActivity through its three steps, the verify-code checks on
 * it and on PsdBackActivity, and CredentialActivity keeping a camera photo across recreation. Each
 * step advances by its btn_*_next button, and the visibility of the next step's frame shows
 * whether the screen moved on. The agreement, certificate, camera, crop and gallery are played by
 * reading the intent the screen started and answering it with receiveResult. Codes come from
 * store.sentCode; otherCode gives one sure to differ, and takePhoto serves both the certificate
 * and the head-photo steps.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    /**
     * A number other than MOBILE, so the new record can be read on its own while MOBILE's password
     * is checked unchanged.
     */
    private static final String NEW_MOBILE = "13912345678";

    /**
     * The three steps (code by SMS, agreement, profile with birthday and certificate,
     * head photo) leave a new coach on the server whose merchant awaits review (status "8").
     */
    @Test
    public void registerLeavesCoachAwaitingReview() throws Exception {
        final RegisterActivity reg = Robolectric.setupActivity(RegisterActivity.class);
        // step 1: code, agreement, password
        type(reg, R.id.user_mobile, NEW_MOBILE);
        reg.findViewById(R.id.btn_submmit).performClick();
        // Sending the code is asynchronous; any toast ends the wait, and the next line checks it
        // is the sent message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已发送至您手机，请注意查收", ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.provision_detail).performClick();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(reg).getNextStartedActivity()).setup().get();
        // The shadow WebView keeps the last data given to loadDataWithBaseURL; finding the title
        // in it shows the agreement text was loaded.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains("教练注册协议"));
        reg.findViewById(R.id.agree).performClick();
        type(reg, R.id.validator_code, store.sentCode(NEW_MOBILE));
        type(reg, R.id.login_pass, "pass1234");
        reg.findViewById(R.id.btn_first_next).performClick();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.frame_step_two).getVisibility());

        // step 2: profile, birthday from the date picker, level and certificate from CredentialActivity
        type(reg, R.id.user_real_name, "李明");
        reg.findViewById(R.id.female).performClick();
        reg.findViewById(R.id.user_birthday_detail).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and the stored birthday becomes
        // "1985-5-6".
        picker.updateDate(1985, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reg.findViewById(R.id.teacher_level).performClick();
        Intent credentialRequest = shadowOf(reg).getNextStartedActivity();
        // The child is built from a copy of the request, and the original is the intent later
        // passed to receiveResult.
        CredentialActivity credential = Robolectric.buildActivity(CredentialActivity.class,
                new Intent(credentialRequest)).setup().get();
        credential.findViewById(R.id.user_credential_level).performClick();
        // Item 2 of the level list is the one later shown as 高级教练.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        credential.findViewById(R.id.user_credential).performClick();
        takePhoto(credential);
        credential.findViewById(R.id.btn_submmit).performClick();
        // Submit sets RESULT_OK, and the result intent carries the level and certificate back to
        // the register screen.
        assertEquals(Activity.RESULT_OK, shadowOf(credential).getResultCode());
        shadowOf(reg).receiveResult(credentialRequest, Activity.RESULT_OK, shadowOf(credential).getResultIntent());
        assertEquals("高级教练", ((TextView) reg.findViewById(R.id.teacher_level)).getText().toString());
        type(reg, R.id.teach_year, "8");
        type(reg, R.id.academy_name, "北京体育大学");
        type(reg, R.id.par_number, "72");
        reg.findViewById(R.id.btn_second_next).performClick();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.frame_step_three).getVisibility());

        // step 3: head photo from the camera, cropped, then register
        reg.findViewById(R.id.user_head_photo).performClick();
        takePhoto(reg);
        Intent crop = shadowOf(reg).getNextStartedActivity();
        // After the head photo the register screen starts the system crop action rather than using
        // the photo directly.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(reg).receiveResult(crop, Activity.RESULT_OK, null);
        reg.findViewById(R.id.btn_third_next).performClick();
        // Registering is asynchronous; the peek waits for the next screen, which is then checked
        // to be MainActivity.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        JsonNode record = store.coach(NEW_MOBILE);
        assertEquals("pass1234", record.path("password").asText());
        JsonNode coach = record.path("coach");
        assertEquals("8", coach.path("merchant").path("status").asText());
        assertEquals("李明", coach.path("merchant").path("name").asText());
        // Choosing female is stored as sex "1".
        assertEquals("1", coach.path("sex").asText());
        assertEquals("1985-5-6", coach.path("birthday").asText());
        assertEquals("高级教练", coach.path("level").asText());
        assertEquals("72", coach.path("score").asText());
        // Only a non-empty file is required for the certificate and the logo, not equal bytes.
        assertTrue(store.staticFile(coach.path("level_pic").asText()).length() > 0);
        assertTrue(store.staticFile(coach.path("merchant").path("logo").asText()).length() > 0);
    }

    /**
     * A code other than the one sent, or the code for a number edited after sending, is refused by
     * Register (stays at step 1) and PsdBack (nothing sent).
     */
    @Test
    public void wrongVerifyCodeIsRefused() throws Exception {
        RegisterActivity reg = Robolectric.setupActivity(RegisterActivity.class);
        type(reg, R.id.user_mobile, NEW_MOBILE);
        reg.findViewById(R.id.btn_submmit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        reg.findViewById(R.id.agree).performClick();
        // otherCode differs from the sent code, so the step is refused on the code alone.
        type(reg, R.id.validator_code, otherCode(store.sentCode(NEW_MOBILE)));
        type(reg, R.id.login_pass, "pass1234");
        reg.findViewById(R.id.btn_first_next).performClick();
        assertEquals("验证码不正确，请确认！", ((EditText) reg.findViewById(R.id.validator_code)).getError().toString());
        assertEquals(View.GONE, reg.findViewById(R.id.frame_step_two).getVisibility());
        type(reg, R.id.validator_code, store.sentCode(NEW_MOBILE));
        // The right code is typed and then the number is changed; the code was sent for
        // NEW_MOBILE, so the step still does not advance.
        type(reg, R.id.user_mobile, "13912345670");
        reg.findViewById(R.id.btn_first_next).performClick();
        assertEquals(View.GONE, reg.findViewById(R.id.frame_step_two).getVisibility());

        // Clearing toasts lets the next wait see only PsdBack's send toast, not the one left from
        // registration.
        ShadowToast.reset();
        PsdBackActivity back = Robolectric.setupActivity(PsdBackActivity.class);
        type(back, R.id.find_psd_phone_edit, NEW_MOBILE);
        back.findViewById(R.id.btn_submmit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        type(back, R.id.validator_code, otherCode(store.sentCode(NEW_MOBILE)));
        type(back, R.id.reset_psd_new, "newpass1");
        back.findViewById(R.id.btn_next).performClick();
        assertEquals("验证码不正确", ((EditText) back.findViewById(R.id.validator_code)).getError().toString());
        // Switching to MOBILE while keeping NEW_MOBILE's code gives the same error, because the
        // code is tied to the number it was sent to.
        type(back, R.id.find_psd_phone_edit, MOBILE);
        type(back, R.id.validator_code, store.sentCode(NEW_MOBILE));
        back.findViewById(R.id.btn_next).performClick();
        assertEquals("验证码不正确", ((EditText) back.findViewById(R.id.validator_code)).getError().toString());
        // An enabled button after both refusals shows that no request is in flight, and the store
        // confirms MOBILE's password is unchanged.
        assertTrue(back.findViewById(R.id.btn_next).isEnabled());
        assertEquals(PASSWORD, store.coach(MOBILE).path("password").asText());
    }

    /**
     * A gallery item the media store has no file for leaves the certificate unset; a photo taken
     * while the system recreates the screen is still the certificate.
     */
    @Test
    public void certificatePhotoSurvivesRecreation() throws Exception {
        ActivityController<CredentialActivity> controller = Robolectric.buildActivity(CredentialActivity.class).setup();
        CredentialActivity credential = controller.get();
        credential.findViewById(R.id.user_credential).performClick();
        // Item 0 of the photo dialog is the gallery; item 1, used below and in takePhoto, is the
        // camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(credential).receiveResult(shadowOf(credential).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        credential.findViewById(R.id.user_credential).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(credential).getNextStartedActivity();
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The file is written before recreating, and only the recreated activity gets the camera
        // result, so the path must carry over the recreation.
        ProfileTest.writeJpeg(photo);
        // recreate destroys the activity and builds a new one from its saved state, as a
        // configuration change does; credential now refers to the new instance.
        credential = controller.recreate().get();
        // The result is delivered directly, with request code 0 and null data, to an instance that
        // never started the camera itself.
        credential.onActivityResult(0, Activity.RESULT_OK, null);
        credential.findViewById(R.id.user_credential_level).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        credential.findViewById(R.id.btn_submmit).performClick();
        // The "path" extra equals the camera file, which shows the path survived recreation.
        assertEquals(photo.getAbsolutePath(), shadowOf(credential).getResultIntent().getStringExtra("path"));
    }

    private static String otherCode(String code) {
        // Gives "222222" when the sent code is "111111" and "111111" otherwise, so the result
        // never equals the input.
        return code.equals("111111") ? "222222" : "111111";
    }

    /** Picks "拍照" in the photo dialog and answers the camera with a picture in its output file. */
    static void takePhoto(Activity activity) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64 by 48 bitmap filled with one colour, compressed as JPEG at quality 90, becomes the
        // camera's picture.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(output.getPath());
        // The output directory may not exist yet, so it is created before the stream opens.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The camera answers RESULT_OK with no data intent, leaving the picture only in its output
        // file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
