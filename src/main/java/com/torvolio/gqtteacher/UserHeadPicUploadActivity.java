/*
 * Lets the user take a head picture from the gallery or the camera, crop it square, and hand the
 * resulting file path back to the caller. Tapping the picture slides in a selection panel. Either
 * source is started for a result, and both feed a crop step that writes to one shared temporary
 * file. The crop result is then decoded, rotated if needed and shown. path and mHoverStatus are
 * the shared state: path is set only by a decodable crop and is what submit returns, while
 * mHoverStatus gates the panel's show and hide animations.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.animation.Techniques;
import com.torvolio.gqtteacher.animation.YoYo;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.Constants;
import com.torvolio.gqtteacher.utils.ImageTools;
import com.torvolio.gqtteacher.utils.ToastUtil;

import java.io.File;

public class UserHeadPicUploadActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    private User user;
    private UserService mUserService;
    private UserServiceImpl mUserServiceImpl;
    private File file;

    /**
     * Panel state read by toggleHover, hover and dismissHover. This class assigns only APPEARED
     * and DISAPPEARED.
     */
    public enum HOVER_STATUS {APPEARING, APPEARED, DISAPPEARING, DISAPPEARED}

    @InjectView(R.id.pic_desc_view)
    LinearLayout edtPicLayout;


    @InjectView(R.id.btn_submmit)
    Button btnSubmmit;

    @InjectView(R.id.class_pic)
    ImageView imgUserHead;
    @InjectView(R.id.top_left_btn)
    ImageView imgTopLeft;
    @InjectView(R.id.top_title_view)
    TextView tvTopTitle;

    private Bitmap mUserHeadBitmap = null;

    /**
     * Selection panel with the album, camera and cancel buttons. It is inflated once in onCreate
     * and attached to viewPicSelcet by hover.
     */
    View selectContentView;
    Button btnStore;
    Button btnTake;
    Button btnCancel;
    RelativeLayout viewPicSelcet;

    private HOVER_STATUS mHoverStatus = HOVER_STATUS.DISAPPEARED;


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_pic_create);
        ButterKnife.inject(this);
        addActivity(this);
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        user = mUserServiceImpl.getCurrentUser();
        mUserService = ApiServices.getsUserService();
        viewPicSelcet = (RelativeLayout) this.findViewById(R.id.pic_select_view);
        // The panel is inflated detached from any parent and only placed into viewPicSelcet when
        // hover runs, so its buttons get click listeners while still offscreen.
        selectContentView = LayoutInflater.from(this).inflate(R.layout.layout_pic_select, null);
        btnStore = (Button) selectContentView.findViewById(R.id.btn_from_store);
        btnTake = (Button) selectContentView.findViewById(R.id.btn_from_take);
        btnCancel = (Button) selectContentView.findViewById(R.id.btn_cancel);
        btnStore.setOnClickListener(this);
        btnTake.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnSubmmit.setOnClickListener(this);
        imgUserHead.setOnClickListener(this);
        btnStore.setOnClickListener(this);
        btnTake.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        imgTopLeft.setOnClickListener(this);
        tvTopTitle.setText("设置头像");
        edtPicLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                break;
            case R.id.btn_submmit:
                // Submit needs a path from a successful crop. Without one it only shows a toast
                // and the screen stays open.
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.show("请上传图片！", true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    // Returns the path under the key "path" in extras added to the launching
                    // intent, then finishes with RESULT_OK.
                    setResult(RESULT_OK, this.getIntent().putExtras(bundle));
                    this.finish();
                }
                break;
            case R.id.btn_cancel:
                dismissHover();
                break;
            case R.id.class_pic:
                // Makes the panel container visible before the slide-in. If the panel is already
                // shown, toggleHover slides it out instead.
                viewPicSelcet.setVisibility(View.VISIBLE);
                toggleHover();
                break;
            case R.id.btn_from_store:
                dismissHover();
                // The container is hidden at once, while the slide-out animation is still playing.
                viewPicSelcet.setVisibility(View.GONE);
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, Constants.PHOTO_ALBUM);
                break;
            case R.id.btn_from_take:
                dismissHover();
                viewPicSelcet.setVisibility(View.GONE);
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the photo to the temporary file instead of returning it in the
                // result intent, which is why the PHOTO_GRAPH result checks the file rather than
                // data.
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempPhotoFile()));
                startActivityForResult(takeIntent, Constants.PHOTO_GRAPH);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous picture and path stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.PHOTO_ALBUM:
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    }
                    break;
                case Constants.PHOTO_GRAPH:
                    if (getTempPhotoFile().exists()) {
                        startPhotoZoom(Uri.fromFile(getTempPhotoFile()));
                    }
                    break;
                case Constants.PHOTO_CROP:
                    if (data != null) {
                        // data is only checked for null here; the cropped image itself is read
                        // from the temporary file.
                        setPicToView(data);
                    }
                    break;
            }
        }
    }

    private File getTempPhotoFile() {
        // One fixed file in the external storage root serves as both camera output and crop
        // output, so each new capture or crop overwrites the last one.
        return new File(Environment.getExternalStorageDirectory(), "GQT_Teacher_Photo.jpg");
    }

    private void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a 1:1 crop scaled to 500 by 500 pixels and written to the
        // temporary file. With return-data false, the bitmap is not put in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高

        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempPhotoFile()));
        startActivityForResult(intent, Constants.PHOTO_CROP);
    }

    private void setPicToView(Intent picdata) {
        // path is set before decoding and cleared below if decoding fails, so submit only sees a
        // path to a decodable image.
        path = getTempPhotoFile().getPath();
        mUserHeadBitmap = BitmapFactory.decodeFile(path);
        if (mUserHeadBitmap != null) {
            // A positive degree that ImageTools reports for the file, such as 90, is applied to
            // the bitmap before display. 0 leaves the bitmap as decoded.
            int degree = ImageTools.readPictureDegree(path);
            if (degree > 0) {
                mUserHeadBitmap = ImageTools.rotaingImageView(degree, mUserHeadBitmap);
            }

            imgUserHead.setImageBitmap(mUserHeadBitmap);

        } else {
            // Nothing decodable was written, so there is no finished crop to return.
            path = null;
        }
    }


    /**
     * Returns false only when there is no panel view, and returns true without doing anything when
     * the panel is not DISAPPEARED. Otherwise it attaches the panel to viewPicSelcet at full size
     * and waits for the panel's first layout pass before animating it in and marking it APPEARED.
     */
    private boolean hover() {

        if (selectContentView == null) {
            return false;
        }

        if (this.getHoverStatus() != HOVER_STATUS.DISAPPEARED) {
            return true;
        }

        // A view can have only one parent, and addView throws if the child still has one, so the
        // panel is detached from any earlier container first.
        if (selectContentView.getParent() != null) {
            ((ViewGroup) selectContentView.getParent()).removeView(selectContentView);
        }

        viewPicSelcet.addView(selectContentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        selectContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                YoYo.with(Techniques.SlideInUp).duration(550).playOn(selectContentView);
                mHoverStatus = HOVER_STATUS.APPEARED;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself so the slide-in runs once per hover call rather
                    // than on every later layout. The older removal method covers API levels below
                    // Jelly Bean.
                    selectContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    selectContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        return true;
    }

    /**
     * Only an APPEARED panel is animated out. The panel stays attached to viewPicSelcet, so the
     * next hover call detaches and re-adds it.
     */
    public void dismissHover() {
        if (this.getHoverStatus() == HOVER_STATUS.APPEARED) {
            YoYo.with(Techniques.SlideOutDown).duration(550).playOn(selectContentView);
            mHoverStatus = HOVER_STATUS.DISAPPEARED;
        }
    }

    /**
     * Calls showHover or dismissHover depending on the status; any other status leaves the panel
     * as it is.
     */
    public void toggleHover() {
        if (this.getHoverStatus() == HOVER_STATUS.DISAPPEARED) {
            this.showHover();
        } else if (this.getHoverStatus() == HOVER_STATUS.APPEARED) {
            this.dismissHover();
        }
    }

    public HOVER_STATUS getHoverStatus() {
        return mHoverStatus;
    }

    public void showHover() {
        hover();
    }
}
