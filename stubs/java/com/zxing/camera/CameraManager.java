// Stand-in for the zxing Android capture code's com.zxing.camera.CameraManager, written from
// CaptureFragment. The camera is a device: here the preview frame is the picture file (PNG, JPG)
// named by the Java system property "gqt.camera.frame"; with the property unset there is no frame.
package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 相机: 打开后每次取预览帧都读一次设置所指的图片
 */
public final class CameraManager {

    /** 指定预览帧图片路径的系统属性 */
    public static final String FRAME_PROPERTY = "gqt.camera.frame";

    private static CameraManager sCameraManager;

    private volatile boolean mOpen;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        mOpen = true;
    }

    public void closeDriver() {
        mOpen = false;
    }

    /**
     * 取一帧预览; 相机未打开、未设置图片或图片读不出时为 null
     */
    public Bitmap readPreviewFrame() {
        String path = System.getProperty(FRAME_PROPERTY);
        if (!mOpen || path == null) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
