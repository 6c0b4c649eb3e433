package com.torvolio.gqtteacher;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class ClassDetailTest extends AppTestBase {

    /** A class's details from the main list, with its buyers' comments from the server. */
    @Test
    public void detailShowsClassAndComments() throws Exception {
        logIn();
        MainActivity main = MainScreenTest.openMain();
        final ClassDetailActivity detail = MainScreenTest.openRow(main, R.id.btn_detail, ClassDetailActivity.class);
        waitFor(() -> texts(detail.findViewById(R.id.class_detail_listview)).contains("场地不错"));

        String shown = texts(detail.getWindow().getDecorView());
        for (String part : new String[]{"高尔夫入门体验课", "长沙市岳麓区滨江路18号", "2030-06-01", "09:00", "200元/人",
                "10人", "2份", "请穿运动鞋，球杆由球场提供", "挥杆基础动作讲解与练习，适合零基础学员。",
                "13911112222  2014-05-20 18:30\n教练讲解很细致，收获很大！\n"
                        + "13733334444  2014-05-21 10:05\n场地不错，时间安排合理。"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // opened without a class, the screen asks for no comments
        Robolectric.setupActivity(ClassDetailActivity.class);
    }
}
