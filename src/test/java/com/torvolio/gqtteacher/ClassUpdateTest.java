/*
 * Covers editing and deleting the seed class in ClassUpdateActivity, reached from the main list
 * through the detail screen's top-right button. openUpdateOfUnsoldClass first empties the class's
 * orders in the Store, because sold tickets block editing. seedClass reads the class back so each
 * test can compare the server's data after a submit. backToMain checks the delayed return to
 * MainActivity after a success.
 */
package com.torvolio.gqtteacher;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torvolio.gqtteacher.adapter.ClassAddressAdapter;
import com.torvolio.gqtteacher.model.City;
import com.torvolio.gqtteacher.services.UserServiceImpl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassUpdateTest extends AppTestBase {

    /** Edit without a new picture: from the detail screen's 编辑; the server holds the change. */
    @Test
    public void editWithoutPicture() throws Exception {
        ClassUpdateActivity update = openUpdateOfUnsoldClass();
        type(update, R.id.class_name, "高尔夫进阶课");
        type(update, R.id.class_price, "260");
        type(update, R.id.student_limit, "8");
        update.findViewById(R.id.btn_submmit).performClick();
        // The update is asynchronous, and its success is seen only as this toast.
        waitFor(() -> "更新成功！".equals(ShadowToast.getTextOfLatestToast()));

        JsonNode item = seedClass();
        // Only name, price and stock were changed; limit_count 2, place 3001 and the start time
        // stay as seeded, and with no new picture the image list stays empty.
        assertEquals("高尔夫进阶课|260|8|2|3001|2030-06-01 09:00|0", String.join("|", item.get("name").asText(),
                item.get("price").asText(), item.get("stock").asText(), item.get("limit_count").asText(),
                item.get("sale_merchant").asText(), item.get("start_date").asText(),
                String.valueOf(item.get("images").size())));
        backToMain(update);
    }

    /** Edit with a new place from the city list and a new cover: the server holds both. */
    @Test
    public void editWithNewPlaceAndPicture() throws Exception {
        ClassUpdateActivity update = openUpdateOfUnsoldClass();
        update.findViewById(R.id.class_address).performClick();
        Intent request = shadowOf(update).peekNextStartedActivity();
        final ClassAddressActivity address = MainScreenTest.open(update, ClassAddressActivity.class);
        final ListView cities = (ListView) address.findViewById(R.id.listview);
        waitFor(() -> cities.getChildCount() == 2);
        // a row recycled for a city without merchants lists none
        ArrayList<City> two = new ObjectMapper().readValue("[{\"name\":\"长沙\",\"merchants\":[{\"id\":\"3001\","
                + "\"name\":\"湘江高尔夫练习场\"}]},{\"name\":\"天津\"}]", new TypeReference<ArrayList<City>>() { });
        // A separate adapter over two cities, the second without merchants, is driven by hand:
        // getView for position 1 is given the row built for position 0 as its convertView.
        ClassAddressAdapter adapter = new ClassAddressAdapter(address, two, address.getIntent(), address);
        View row = adapter.getView(1, adapter.getView(0, null, cities), cities);
        // The recycled row's inner list must hold no merchants, so nothing from the first city is
        // left over.
        assertEquals(0, ((ListView) row.findViewById(R.id.list_item)).getAdapter().getCount());
        // Row 1 of the live list is the second city; picking its first merchant sets the place to
        // 3101.
        ListView beijing = (ListView) cities.getChildAt(1).findViewById(R.id.list_item);
        beijing.performItemClick(beijing.getChildAt(0), 0, 0);
        ClassPublishTest.giveResult(update, request, address);
        File cover = ClassPublishTest.pickCover(update);
        update.findViewById(R.id.btn_submmit).performClick();
        waitFor(() -> "更新成功！".equals(ShadowToast.getTextOfLatestToast()));

        JsonNode item = seedClass();
        assertEquals("3101", item.get("sale_merchant").asText());
        assertEquals(cover.length(), store.staticFile(item.get("images").get(0).get("file_name").asText()).length());
    }

    /** Delete: the server no longer holds the class; without a user, delete asks to log in again. */
    @Test
    public void deleteClass() throws Exception {
        ClassUpdateActivity update = openUpdateOfUnsoldClass();
        update.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> "课程删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The seed held a single class, so none are left.
        assertEquals(0, store.coach(MOBILE).get("classes").size());
        backToMain(update);

        // After loginOut the singleton has no current user, so a fresh update screen built from
        // the same intent refuses to delete.
        UserServiceImpl.getInstance(update).loginOut();
        ClassUpdateActivity stale = Robolectric.buildActivity(ClassUpdateActivity.class, update.getIntent()).setup().get();
        stale.findViewById(R.id.btn_cancel).performClick();
        assertEquals("当前用户失效，请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    /** Sold tickets stop an edit: the detail screen refuses, and a screen opened before the sale shows the server's refusal. */
    @Test
    public void editRefusedWhenTicketsSold() throws Exception {
        logIn();
        MainActivity main = MainScreenTest.openMain();
        ClassDetailActivity detail = MainScreenTest.openRow(main, R.id.btn_detail, ClassDetailActivity.class);
        // The detail screen refuses at once because the seed class has orders, and no screen is
        // started.
        detail.findViewById(R.id.top_right_btn).performClick();
        assertEquals("您的课程已经有人购买，课程无法被修改！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        ShadowToast.reset();
        // Copying the detail screen's extras opens the update screen directly, as if it had been
        // opened before the sale, so the submit reaches the server and shows its refusal.
        ClassUpdateActivity update = Robolectric.buildActivity(ClassUpdateActivity.class,
                new Intent().putExtras(detail.getIntent())).setup().get();
        type(update, R.id.class_name, "高尔夫进阶课");
        update.findViewById(R.id.btn_submmit).performClick();
        // Exactly one toast appears, the refusal, so no success toast was shown as well.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("您的课程已经有人购买，课程无法被修改！", ShadowToast.getTextOfLatestToast());
        assertEquals("高尔夫入门体验课", seedClass().get("name").asText());
    }

    /** The buy limit must be below the student limit; the check is skipped when the student limit is empty. */
    @Test
    public void buyLimitCheckOnEdit() throws Exception {
        ClassUpdateActivity update = openUpdateOfUnsoldClass();
        type(update, R.id.buy_limit, "5");
        type(update, R.id.student_limit, "5");
        update.findViewById(R.id.btn_submmit).performClick();
        assertEquals("每人限购数量不能大于最大人数上限", ShadowToast.getTextOfLatestToast());
        // The button stays enabled after a refused check, so the user can submit again.
        assertTrue(update.findViewById(R.id.btn_submmit).isEnabled());

        type(update, R.id.student_limit, "");
        update.findViewById(R.id.btn_submmit).performClick();
        // With the student limit empty the buy-limit check is skipped and a different message
        // comes back; stock and limit_count keep their seeded 10 and 2.
        waitFor(() -> "人数上限必须是数字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10|2", seedClass().get("stock").asText() + "|" + seedClass().get("limit_count").asText());
    }

    /** The seed class with its orders gone, opened for editing from the main list through its detail screen. */
    private ClassUpdateActivity openUpdateOfUnsoldClass() throws Exception {
        ((ObjectNode) seedClass()).putArray("orders");
        // The orders were emptied before logging in, so every server reply in the test already
        // sees a class without buyers.
        logIn();
        MainActivity main = MainScreenTest.openMain();
        ClassDetailActivity detail = MainScreenTest.openRow(main, R.id.btn_detail, ClassDetailActivity.class);
        detail.findViewById(R.id.top_right_btn).performClick();
        return MainScreenTest.open(detail, ClassUpdateActivity.class);
    }

    private JsonNode seedClass() {
        return store.coach(MOBILE).get("classes").get(0);
    }

    /** A second after success the screen returns to the main screen and finishes. */
    private static void backToMain(ClassUpdateActivity update) {
        // idleFor moves the main looper's clock on by one second, running the delayed return
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(update).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(update.isFinishing());
    }
}
