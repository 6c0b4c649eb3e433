/*
 * Checks the invite-code screen against the server. On first opening the edit area is shown.
 * Sending a code stores it in the Store under coach.merchant.invit_code and switches the screen to
 * the success area. A second screen then opens with the edit area gone and the stored code shown.
 */
package com.torvolio.gqtteacher;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class InviteCodeTest extends AppTestBase {

    /** The code typed is held by the server, shown at once, and shown when the screen opens again. */
    @Test
    public void inviteCodeIsSetThenShown() throws Exception {
        logIn();
        final InviteCodeActivity activity = Robolectric.setupActivity(InviteCodeActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.invite_code_edit_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.invite_code_edit)).setText("13912345678");
        activity.findViewById(R.id.invite_send_btn).performClick();
        // Sending is asynchronous; the success area becoming visible marks the reply.
        waitFor(() -> activity.findViewById(R.id.invite_code_success_layout).getVisibility() == View.VISIBLE);

        assertEquals("13912345678", store.coach(MOBILE).at("/coach/merchant/invit_code").asText());
        assertEquals("13912345678", ((TextView) activity.findViewById(R.id.invite_code_success)).getText().toString());
        // A fresh screen shows the code without anyone typing it, so the code comes from saved
        // state rather than from the first screen's fields.
        InviteCodeActivity again = Robolectric.setupActivity(InviteCodeActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.invite_code_edit_layout).getVisibility());
        assertEquals("13912345678", ((TextView) again.findViewById(R.id.invite_code_success)).getText().toString());
    }
}
