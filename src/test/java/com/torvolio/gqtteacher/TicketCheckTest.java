package com.torvolio.gqtteacher;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TicketCheckTest extends AppTestBase {

    private ClassValidationActivity activity;

    @Before
    public void openTicketCheck() throws Exception {
        // The scan tab's beep is a raw resource opened by file descriptor.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        logIn();
        activity = Robolectric.setupActivity(ClassValidationActivity.class);
    }

    @After
    public void clearCameraFrame() {
        System.clearProperty(CameraManager.FRAME_PROPERTY);
    }

    /** Scan: a ticket's QR code in front of the camera signs the ticket in on the server. */
    @Test
    public void scannedTicketIsSignedIn() throws Exception {
        scan("100000000001");
        assertChecked();
        assertEquals(1, ticketStatus(0, 0));
    }

    /** By hand: the typed 12 digits sign the ticket in on the server. */
    @Test
    public void typedTicketIsSignedIn() throws Exception {
        type("100000000003");
        assertChecked();
        assertEquals(1, ticketStatus(1, 0));
    }

    /** Only exactly 12 digits pass, typed or scanned; others get the rule's message. */
    @Test
    public void ticketNumberMustBeTwelveDigits() throws Exception {
        String empty = activity.getString(R.string.empty_message);
        String notOk = activity.getString(R.string.input_not_ok_message);
        String[][] cases = {{"", empty}, {"10000000000", notOk}, {"1000000000011", notOk}, {"10000000000a", notOk}};
        for (String[] c : cases) {
            EditText input = type(c[0]);
            assertEquals(c[0], c[1], String.valueOf(input.getError()));
        }

        activity.findViewById(R.id.scan_main).performClick();
        scan("10000000000");
        waitFor(() -> "格式不正确".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Leaving a tab while a scan's rescan or a success's closing is still pending breaks nothing. */
    @Test
    public void leavingTabWhileDelayPends() throws Exception {
        scan("10000000000");
        waitFor(() -> "格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        type("100000000003");
        waitFor(() -> "验证通过，该票据已使用成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.scan_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        scan("100000000001");
        waitFor(() -> "验证通过，该票据已使用成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.manual_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ticketStatus(0, 0));
    }

    /** A used ticket is refused with the server's message, an unknown one too; nothing closes or signs in. */
    @Test
    public void usedOrUnknownTicketIsRefused() throws Exception {
        type("100000000002");
        waitFor(() -> "该电子凭证已使用，不能重复验证".equals(ShadowToast.getTextOfLatestToast()));
        type("999999999999");
        waitFor(() -> "未找到该电子凭证对应的订单".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
        assertEquals(0, ticketStatus(0, 0));
    }

    /** Puts a QR picture of the code in front of the stand-in camera and lets the surface appear. */
    private void scan(String code) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("ticket", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty(CameraManager.FRAME_PROPERTY, png.getPath());

        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Opens the manual tab, types the number and submits it. */
    private EditText type(String number) {
        activity.findViewById(R.id.manual_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) activity.findViewById(R.id.edt_number_input);
        input.setText(number);
        activity.findViewById(R.id.btn_submmit).performClick();
        return input;
    }

    /** The success toast, then a second later the screen closes with RESULT_OK. */
    private void assertChecked() throws Exception {
        waitFor(() -> "验证通过，该票据已使用成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The status (1 signed in) of a seed ticket of class 2001. */
    private int ticketStatus(int order, int ticket) {
        return store.coach(MOBILE).at("/classes/0/orders/" + order + "/tickets/" + ticket + "/status").asInt();
    }
}
