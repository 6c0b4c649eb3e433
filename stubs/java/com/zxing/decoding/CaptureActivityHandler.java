// Stand-in for the zxing Android capture code's com.zxing.decoding.CaptureActivityHandler, written
// from CaptureFragment: decodes camera frames with zxing core on a background thread and hands each
// result to CaptureFragment.handleDecode on the main thread.
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.torvolio.gqtteacher.fragment.CaptureFragment;
import com.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码: 建好即开始识别, 识别到一个码后停下, 直到 restartPreviewAndDecode 再识别
 */
public final class CaptureActivityHandler extends Handler {

    /** 没有帧或帧里没有码时, 隔这么久再取一帧 */
    private static final long RETRY_DELAY_MS = 500L;

    private final CaptureFragment mFragment;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final HandlerThread mDecodeThread;
    private final Handler mDecodeHandler;
    private boolean mDecoding;
    private volatile boolean mQuit;

    private final Runnable mDecode = new Runnable() {
        @Override
        public void run() {
            // Decodes the whole picture file in colour; zxing's handler decodes only the framing
            // rectangle of a live camera preview frame.
            decodeFrame(CameraManager.get().readPreviewFrame());
        }
    };

    private final Runnable mRetry = new Runnable() {
        @Override
        public void run() {
            if (!mQuit) {
                mDecodeHandler.post(mDecode);
            }
        }
    };

    public CaptureActivityHandler(CaptureFragment fragment, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        super(Looper.getMainLooper());
        mFragment = fragment;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // With no formats no hint is set, so every reader of MultiFormatReader is tried; zxing's
        // handler defaults to one-dimensional, QR and Data Matrix formats.
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        mReader.setHints(hints);
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        requestDecode();
    }

    private void requestDecode() {
        mDecoding = true;
        mFragment.drawViewfinder();
        mDecodeHandler.post(mDecode);
    }

    /** 在识别线程上运行 */
    private void decodeFrame(final Bitmap frame) {
        Result found = null;
        if (frame != null) {
            int width = frame.getWidth();
            int height = frame.getHeight();
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                found = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))));
            } catch (ReaderException e) {
                // 这一帧里没有码
            } finally {
                mReader.reset();
            }
        }
        if (found == null) {
            // A miss is retried after half a second; zxing's handler asks the camera for the next
            // preview frame at once.
            postDelayed(mRetry, RETRY_DELAY_MS);
            return;
        }
        final Result result = found;
        post(new Runnable() {
            @Override
            public void run() {
                if (!mQuit) {
                    mDecoding = false;
                    mFragment.handleDecode(result, frame);
                }
            }
        });
    }

    /** 上一个码处理完后再识别 */
    public void restartPreviewAndDecode() {
        if (!mDecoding && !mQuit) {
            requestDecode();
        }
    }

    /** 停止识别, 等识别线程结束 */
    public void quitSynchronously() {
        mQuit = true;
        mDecodeThread.quit();
        try {
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            // 不再等
        }
        removeCallbacksAndMessages(null);
    }
}
