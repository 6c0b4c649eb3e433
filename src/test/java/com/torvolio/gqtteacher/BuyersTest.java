/*
 * Checks the buyer screen for class 2001, opened straight from an intent with the serviceid extra
 * after logIn. One test covers the sign-up and sign-in counts loaded from the server and dialing a
 * buyer from their row. The other checks that the counts reload when the ticket-check screen
 * returns RESULT_OK, by editing the Store's JSON between leaving the screen and coming back.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BuyersTest extends AppTestBase {

    /** Class 2001's three tickets are listed with the counts; tapping a buyer dials them. */
    @Test
    public void buyersShownWithCountsAndDialed() throws Exception {
        final ValidationClassActivity activity = openBuyers();
        final TextView signUp = (TextView) activity.findViewById(R.id.sign_up_num_text);
        // The counts arrive from an asynchronous call, so the test waits on the exact text; the
        // seed data gives three tickets, one of them already checked in.
        waitFor(() -> signUp.getText().toString().equals("报名人数：3人"));
        assertEquals("签到人数：1人", ((TextView) activity.findViewById(R.id.sign_in_num_text)).getText().toString());

        // The phone TextView itself is clicked, and the dial intent carries a tel: URI of the
        // number shown.
        buyerRow(activity, "13733334444").performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13733334444", dial.getDataString());
    }

    /** The sign-in count follows the server when the ticket check comes back with RESULT_OK. */
    @Test
    public void signInCountReloadsAfterTicketCheck() throws Exception {
        final ValidationClassActivity activity = openBuyers();
        final TextView signIn = (TextView) activity.findViewById(R.id.sign_in_num_text);
        waitFor(() -> signIn.getText().toString().equals("签到人数：1人"));

        activity.findViewById(R.id.top_right_btn).performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassValidationActivity.class.getName(), check.getComponent().getClassName());
        // Ticket 0 of order 1 in the first class gets status 1, which the test expects the server
        // to count as signed in, moving the count from 1 to 2.
        ObjectNode ticket = (ObjectNode) store.coach(MOBILE).at("/classes/0/orders/1/tickets/0");
        ticket.put("status", 1);
        // receiveResult hands the check screen's result to this screen's onActivityResult without
        // running the check screen.
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, null);
        waitFor(() -> signIn.getText().toString().equals("签到人数：2人"));
        assertEquals("报名人数：3人", ((TextView) activity.findViewById(R.id.sign_up_num_text)).getText().toString());
    }

    private ValidationClassActivity openBuyers() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidationClassActivity.class)
                .putExtra("serviceid", "2001");
        return Robolectric.buildActivity(ValidationClassActivity.class, intent).setup().get();
    }

    /** The row text of the buyer with this phone. */
    private static View buyerRow(ValidationClassActivity activity, String phone) {
        // Only rows currently laid out as children of the list are searched, so the buyer must be
        // among them; rows without stu_tel are skipped.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_view)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tel = (TextView) list.getChildAt(i).findViewById(R.id.stu_tel);
            if (tel != null && phone.equals(tel.getText().toString())) {
                return tel;
            }
        }
        throw new AssertionError("no row " + phone);
    }
}
