/*
 * Tests the coach's profile: PersonalInfoActivity showing the store's data and leaving the bus
 * once destroyed, and PersonalInfoUpdateActivity with missing sex or coach. It also covers saving
 * edited fields, and saving a head photo picked through UserHeadPicUploadActivity and a crop step.
 * Results go back as the system would pass them, by handing the started intent, result code and
 * result intent to receiveResult on the starting screen. writeJpeg is also used by the picture and
 * register tests; it writes a two-colour JPEG where a camera or crop tool would and returns its
 * bytes.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.torvolio.gqtteacher.event.GQTTeacherAppBus;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.services.UserServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    /** The profile shows the coach's data from the server; once closed it leaves the bus. */
    @Test
    public void profileShowsCoachData() throws Exception {
        logIn();
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity info = controller.get();
        // ids and expected are parallel arrays: index i pairs a view with its text, so both must
        // keep the same order and length.
        int[] ids = {R.id.user_real_name, R.id.sex, R.id.user_birthday, R.id.user_mobile, R.id.teacher_level,
                R.id.academy_name, R.id.teach_year, R.id.par_number, R.id.status};
        String[] expected = {"王建国", "男", "1985-6-1", MOBILE, "一级教练", "湖南体育学院", "8", "72", "已审核"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) info.findViewById(ids[i])).getText().toString());
        }
        controller.pause().stop().destroy();
        // Unregister throwing after destroy shows the activity took itself off the bus, as in the
        // main screen's bus test.
        assertThrows(IllegalArgumentException.class, () -> GQTTeacherAppBus.main.unregister(info));
    }

    /** A coach stored without a sex opens the edit form as male; a user without a coach can still save it. */
    @Test
    public void editFormWithoutSexOrCoach() throws Exception {
        ((ObjectNode) store.coach(MOBILE).get("coach")).remove("sex");
        // The sex field was removed from the store's coach before logIn, so the user loaded at
        // login has none.
        UserServiceImpl users = logIn();
        PersonalInfoUpdateActivity form = Robolectric.setupActivity(PersonalInfoUpdateActivity.class);
        assertEquals("男", ((TextView) form.findViewById(R.id.sex)).getText().toString());

        Field coach = User.class.getDeclaredField("coach");
        coach.setAccessible(true);
        // Reflection clears the coach field on the logged-in user, giving a user without a coach.
        coach.set(users.getCurrentUser(), null);
        // A fresh form is built so it reads the user after the change, not the one the first form
        // saw.
        final PersonalInfoUpdateActivity update = Robolectric.setupActivity(PersonalInfoUpdateActivity.class);
        type(update, R.id.academy_name, "北京体育大学");
        type(update, R.id.teach_year, "10");
        type(update, R.id.par_number, "70");
        update.findViewById(R.id.top_right_btn).performClick();
        waitFor(update::isFinishing);
        // The typed academy name lands in /coach/school even though the user held no coach in
        // memory.
        assertEquals("北京体育大学", store.coach(MOBILE).at("/coach/school").asText());
    }

    /** Edit without a new head photo: the server holds the new fields and the profile shows them. */
    @Test
    public void editedProfileIsHeldAndShown() throws Exception {
        logIn();
        PersonalInfoActivity info = Robolectric.setupActivity(PersonalInfoActivity.class);
        info.findViewById(R.id.top_right_btn).performClick();
        // The edit intent is kept so the form's result can be delivered back to the profile under
        // it.
        Intent edit = shadowOf(info).getNextStartedActivity();
        final PersonalInfoUpdateActivity update =
                Robolectric.buildActivity(PersonalInfoUpdateActivity.class, edit).setup().get();
        ((EditText) update.findViewById(R.id.academy_name)).setText("北京体育大学");
        ((EditText) update.findViewById(R.id.teach_year)).setText("10");
        ((EditText) update.findViewById(R.id.par_number)).setText("70");
        update.findViewById(R.id.top_right_btn).performClick();
        waitFor(update::isFinishing);

        JsonNode coach = store.coach(MOBILE).get("coach");
        assertEquals("北京体育大学", coach.get("school").asText());
        assertEquals("10", coach.get("school_age").asText());
        assertEquals("70", coach.get("score").asText());
        // The birthday, which was not typed into, keeps its stored value after the save.
        assertEquals("1985-6-1", coach.get("birthday").asText());
        // Delivering the form's result code makes the profile show the new school, read on the
        // next line.
        shadowOf(info).receiveResult(edit, shadowOf(update).getResultCode(), null);
        assertEquals("北京体育大学", ((TextView) info.findViewById(R.id.academy_name)).getText().toString());
    }

    /** Edit with a head photo picked from the gallery and cropped: the server holds the photo. */
    @Test
    public void newHeadPhotoIsHeld() throws Exception {
        logIn();
        final PersonalInfoUpdateActivity update = Robolectric.setupActivity(PersonalInfoUpdateActivity.class);
        update.findViewById(R.id.user_head_photo).performClick();
        Intent pickHead = shadowOf(update).getNextStartedActivity();
        UserHeadPicUploadActivity head =
                Robolectric.buildActivity(UserHeadPicUploadActivity.class, pickHead).setup().get();
        head.findViewById(R.id.class_pic).performClick();
        head.findViewById(R.id.btn_from_store).performClick();
        Intent gallery = shadowOf(head).getNextStartedActivity();
        // The gallery answers with a content URI, and the screen then starts the crop tool read
        // next.
        shadowOf(head).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The crop tool writes the cropped square into the file it was given.
        Intent crop = shadowOf(head).getNextStartedActivity();
        byte[] photo = writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new Intent());
        head.findViewById(R.id.btn_submmit).performClick();
        // Submit finishes the head screen right away, with no wait, handing the photo back in its
        // result intent.
        assertTrue(head.isFinishing());

        // Both the result code and the result intent go back to the form, whose save then sends
        // the photo.
        shadowOf(update).receiveResult(pickHead, shadowOf(head).getResultCode(), shadowOf(head).getResultIntent());
        update.findViewById(R.id.top_right_btn).performClick();
        waitFor(update::isFinishing);
        String logo = store.coach(MOBILE).at("/coach/merchant/logo").asText();
        // merchant/logo names the stored file, and its bytes must equal the cropped file written
        // above.
        assertArrayEquals(photo, Files.readAllBytes(store.staticFile(logo).toPath()));
    }

    /** Writes a small JPEG picture to the file (as a camera or crop tool would) and gives its bytes. */
    static byte[] writeJpeg(File file) throws Exception {
        // A 120 by 80 RGB image whose left 60 columns take one colour and the rest another, giving
        // the JPEG real content.
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, x < 60 ? 0x2E9E4F : 0xF0C040);
            }
        }
        // Parent directories are created first so the write has a folder to go into.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        // The bytes are read back from disk so callers compare exactly what was encoded.
        return Files.readAllBytes(file.toPath());
    }
}
