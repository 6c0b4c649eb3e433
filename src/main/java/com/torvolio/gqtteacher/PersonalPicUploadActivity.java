/*
 * Lets the user pick a photo from the gallery or take one with the camera, preview it, add a
 * description and upload it for the current user. Tapping the preview shows a sliding chooser
 * panel, and mHoverStatus tracks its visibility through hover, dismissHover and toggleHover. Each
 * chooser button launches another activity, and onActivityResult turns that activity's result into
 * a file path in path plus a downsampled preview. Submitting requires both a path and a
 * description; uploadPic then sends the file and text, and on success the screen finishes with
 * RESULT_OK.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.animation.Techniques;
import com.torvolio.gqtteacher.animation.YoYo;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserCallBack;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.LoginUserType;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.Constants;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class PersonalPicUploadActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;
	@InjectView(R.id.pic_desc)
	EditText edtPicDesc;
	@InjectView(R.id.class_pic)
	ImageView imgClassPic;
	@InjectView(R.id.top_title_view)
    TextView tvTopTitle;
	@InjectView(R.id.btn_submmit)
    Button btnSubmmit;
	/**
	 * Chooser panel, inflated once in onCreate together with its three buttons. hover attaches it
	 * to viewPicSelcet each time it is shown.
	 */
	View selectContentView;
	Button btnStore;
	Button btnTake;
	Button btnCancel;
	RelativeLayout viewPicSelcet;
	
	/**
	 * Local path of the chosen image. Only onActivityResult sets it, and while it is empty
	 * submission is blocked.
	 */
	private String path;
	/**
	 * Camera output file, remembered between launching the camera and receiving its result.
	 */
	private File file;
	private User user;
	private UserService mUserService;
	private UserServiceImpl mUserServiceImpl;
	private Bitmap mUserHeadBitmap = null;
	
	public enum HOVER_STATUS {
		APPEARING, APPEARED, DISAPPEARING, DISAPPEARED
	}
	/**
	 * Only DISAPPEARED and APPEARED are ever assigned in this class, so APPEARING and DISAPPEARING
	 * never occur here.
	 */
	private HOVER_STATUS mHoverStatus;
	
	@SuppressLint({"NewApi","InflateParams"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_pic_create);
		ButterKnife.inject(this);
		addActivity(this);
		mHoverStatus = HOVER_STATUS.DISAPPEARED;
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		// The user, and with it the upload token, is read only once, here.
		user = mUserServiceImpl.getCurrentUser();
		mUserService = ApiServices.getsUserService();
		
		viewPicSelcet = (RelativeLayout) findViewById(R.id.pic_select_view);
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
		imgClassPic.setOnClickListener(this);
		btnStore.setOnClickListener(this);
		btnTake.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
		imgTopLeft.setOnClickListener(this);
		tvTopTitle.setText("上传照片");
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		case R.id.btn_submmit:
			// The checks run in order: a missing image only shows a toast, a missing description
			// marks the field with an error, and the upload starts only when both are present.
			if(TextUtils.isEmpty(path)) {
				ToastUtil.show("请上传图片！", true);
			} else if(TextUtils.isEmpty(edtPicDesc.getText().toString())) {
				edtPicDesc.setError("请添加照片说明");
			} else {
				uploadPic();
			}
			break;
		case R.id.btn_cancel:
			dismissHover();
			break;
		case R.id.class_pic:
			// The container is made visible before toggling so the panel slides into a shown
			// parent. Tapping while the panel is up slides it out instead.
			viewPicSelcet.setVisibility(View.VISIBLE);
			toggleHover();
			break;
		case R.id.btn_from_store:
			// Both source buttons dismiss the panel and hide its container at once before
			// launching the picker or camera.
			dismissHover();
			viewPicSelcet.setVisibility(View.GONE);
			Intent intent = new Intent(Intent.ACTION_PICK,
    				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    		startActivityForResult(intent,Constants.PHOTO_GALLERY);
			break;
		case R.id.btn_from_take:
			dismissHover();
			viewPicSelcet.setVisibility(View.GONE);
			Intent intent_take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Every capture targets the same fixed file, so a new photo overwrites the previous
			// temporary one.
			File file = createPictureFile();
			intent_take.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			this.file = file;
			startActivityForResult(intent_take, Constants.PHOTO_CAMERA);
			break;
		default:
			break;
		}
	}
	
	@Override
    public void onActivityResult(final int requestCode,final int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
				case Constants.PHOTO_CAMERA:
					if (file != null){
						// The path is set even if decoding fails; in that case only the preview
						// stays as it was.
						path = file.getAbsolutePath();
						mUserHeadBitmap = createBitmap(file.getAbsolutePath());
						if( mUserHeadBitmap != null)
						imgClassPic.setImageBitmap( mUserHeadBitmap);}
					break;
				case Constants.PHOTO_GALLERY:
					if (data != null) {
						Uri uri = data.getData();
						String[] proj = { MediaStore.Images.Media.DATA };
						@SuppressWarnings("deprecation")
						Cursor cursor = managedQuery(uri, proj, null, null, null); 
						// No cursor or no row gives no path, and the earlier path and preview remain.
						if (cursor == null || !cursor.moveToFirst()) {
							break;
						}
						// The file path comes from the media DATA column, and
						// getColumnIndexOrThrow throws if the provider lacks that column.
						int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						path = cursor.getString(actual_image_column_index);
						mUserHeadBitmap = createBitmap(path);
						if(mUserHeadBitmap != null)
						imgClassPic.setImageBitmap(mUserHeadBitmap);
					}
					break;
				default:
					break;
            }
        }
    }
	
	private File createPictureFile(){
        // Creates the GQTTeacher folder under the external storage root if it does not exist yet.
        // It then returns temp_photo_0.jpg inside that folder without creating the file.
        String picturePth = Environment.getExternalStorageDirectory().getPath() + "/GQTTeacher";
        File directroy = new File(picturePth);
        if (!directroy.exists()) {
            directroy.mkdirs();
        }
        File photo = new File(directroy,"temp_photo_0.jpg");
        return photo;
    }
	
	private Bitmap createBitmap(String path){
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	    // Decodes at a quarter of each dimension to keep the preview small: a 4000 by 3000 photo
	    // becomes 1000 by 750, a sixteenth of the pixels. decodeFile returns null when the file
	    // cannot be decoded, and both callers check for that.
	    bitmapOptions.inSampleSize = 4;
	    Bitmap bitmap = BitmapFactory.decodeFile(path, bitmapOptions);  
		return bitmap;
	}
	
	private TypedFile getTypedFile(String path) {
		return new TypedFile("image/*", new File(path));
	}

	private void uploadPic() {
		ProgressBarUtils.showProgressBar(this);
		mUserService.uploadPersonerPic(user.getToken(),getTypedFile(path),edtPicDesc.getText().toString(),
				new UserCallBack<LoginUserType>(null) {
					@Override
					public void success(LoginUserType data, Response response) {
						ProgressBarUtils.hideProgressBar();
						// A true result ends this screen with RESULT_OK, which the photo list
						// screen uses to reload. A false result or a network failure keeps the
						// screen open and shows a toast.
						if (data.isResult()) {
							ToastUtil.show("图片上传成功！", true);
							setResult(RESULT_OK);
							finish();
						} else {
							CustomToast.showToast(PersonalPicUploadActivity.this,
									data.getMessage());
						}
					}
					@Override
					public void failure(RetrofitError error) {
						ProgressBarUtils.hideProgressBar();
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						CustomToast.showToast(PersonalPicUploadActivity.this,
								message);
					}
				});
	}
	
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	private boolean hover() {
		if (selectContentView == null) {
			return false;
		}

		if (getHoverStatus() != HOVER_STATUS.DISAPPEARED) {
			return true;
		}

		// The panel stays attached after dismissHover, so it is detached before being added again,
		// because addView rejects a child that already has a parent.
		if (selectContentView.getParent() != null) {
			((ViewGroup) selectContentView.getParent())
					.removeView(selectContentView);
		}
		viewPicSelcet.addView(selectContentView, 
				new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		selectContentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						YoYo.with(Techniques.SlideInUp).duration(550)
								.playOn(selectContentView);
						mHoverStatus = HOVER_STATUS.APPEARED;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							selectContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						} else {
							selectContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					}
				});
		return true;
	}
	
	/**
	 * Acts only from APPEARED: it starts the slide-out and marks the panel DISAPPEARED at once,
	 * without waiting for the animation to end.
	 */
	public void dismissHover() {
		if (getHoverStatus() == HOVER_STATUS.APPEARED) {
			YoYo.with(Techniques.SlideOutDown).duration(550).playOn(selectContentView);
			mHoverStatus = HOVER_STATUS.DISAPPEARED;
			
		}
	}
	
	/**
	 * The status stays DISAPPEARED until the layout callback in hover runs, so a second tap before
	 * then attaches the panel again rather than closing it.
	 */
	public void toggleHover() {
		if (getHoverStatus() == HOVER_STATUS.DISAPPEARED) {
			showHover();
		} else if (getHoverStatus() == HOVER_STATUS.APPEARED) {
			dismissHover();
		}
	}
	
	public HOVER_STATUS getHoverStatus() {
		return mHoverStatus;
	}

	
	public void showHover() {
		hover();
	}
}
