/*
 * Lets the teacher pick a cover picture for a class and hands its file path back to the caller.
 * Tapping the picture slides in a picker panel, and choosing gallery or camera starts that app.
 * The result goes to the crop activity, which writes a 520 by 400 image to one temp file on
 * external storage. setPicToView records that file's path in mPath, and the submit button returns
 * it as the "path" extra with RESULT_OK. mHoverStatus tracks whether the panel is shown, so
 * repeated taps don't add it twice.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.animation.Techniques;
import com.torvolio.gqtteacher.animation.YoYo;
import com.torvolio.gqtteacher.utils.Constants;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ImageTools;

import java.io.File;

/**
 * @ClassName: ClassPicUploadActivity
 * @Description: 课程照片上传
 */
@SuppressLint("NewApi")
public class ClassPicUploadActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.class_pic)
	ImageView imgClassPic;
	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;
	@InjectView(R.id.btn_submmit)
	Button btnSubmmit;

	@InjectView(R.id.top_title_view)
	TextView tvTopTitle;

	@InjectView(R.id.pic_desc_view)
	View viewPicDesc;

	/**
	 * Not injected: onCreate looks it up with findViewById, and it serves as the container that
	 * the picker panel is added to.
	 */
	RelativeLayout viewPicSelcet;

	/**
	 * Inflated once in onCreate without a parent, then added to viewPicSelcet each time the panel
	 * is shown.
	 */
	View selectContentView;
	Button btnStore, btnTake, btnCancel;

	private Bitmap mUserHeadBitmap = null;
	private String mPath = null;

	/**
	 * Starts as DISAPPEARED, so the first tap on the picture shows the panel.
	 */
	private HOVER_STATUS mHoverStatus = HOVER_STATUS.DISAPPEARED;

	public enum HOVER_STATUS {
		APPEARING, APPEARED, DISAPPEARING, DISAPPEARED
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_pic_create);
		ButterKnife.inject(this);

		addActivity(this);
		viewPicSelcet = (RelativeLayout) findViewById(R.id.pic_select_view);
		selectContentView = LayoutInflater.from(this).inflate(R.layout.layout_pic_select, null);

		btnStore = (Button) selectContentView.findViewById(R.id.btn_from_store);
		btnTake = (Button) selectContentView.findViewById(R.id.btn_from_take);
		btnCancel = (Button) selectContentView.findViewById(R.id.btn_cancel);

		btnStore.setOnClickListener(this);
		btnTake.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		/**
		 * 删除上次留下的临时图片，保证在存储卡上至多只有一张临时图片
		 */
		File file = getTempPhotoFile();// 临时存放照片的地址
		if (file.exists()) {
			file.delete();
		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		btnSubmmit.setOnClickListener(this);
		imgClassPic.setOnClickListener(this);
		viewPicDesc.setVisibility(View.GONE);

		imgTopLeft.setOnClickListener(this);

		tvTopTitle.setText("上传封面");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		case R.id.btn_submmit:
			// Submitting is refused until a crop has finished, because only setPicToView sets
			// mPath.
			if (TextUtils.isEmpty(mPath)) {
				CustomToast.showToast(this, "请上传图片");
			} else {
				Intent intent = new Intent();
				intent.putExtra("path", mPath);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.btn_cancel:
			dismissHover();
			break;
		case R.id.class_pic:
			// The container is made visible before toggling; if the panel was already shown, the
			// toggle slides it out instead.
			viewPicSelcet.setVisibility(View.VISIBLE);
			toggleHover();
			break;
		case R.id.btn_from_store:
			dismissHover();
			viewPicSelcet.setVisibility(View.GONE);
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, Constants.PHOTO_GALLERY);
			break;

		case R.id.btn_from_take:
			dismissHover();
			viewPicSelcet.setVisibility(View.GONE);
			// The camera writes its photo to the temp file instead of returning it, so
			// onActivityResult checks for that file rather than reading data.
			Intent tintent = new Intent("android.media.action.IMAGE_CAPTURE");// 调用android的相机
			// 拍照结果写入临时文件
			tintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempPhotoFile()));
			startActivityForResult(tintent, Constants.PHOTO_CAMERA);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 如果照片设置完成
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Constants.PHOTO_CAMERA:// 拍照
				// 从相机返回的数据
				if (getTempPhotoFile().exists()) {
					startPhotoZoom(Uri.fromFile(getTempPhotoFile()));
				}
				break;
			case Constants.PHOTO_GALLERY:// 从相册中选择
				if (data != null) {
					startPhotoZoom(data.getData());
				}
				break;
			case Constants.PHOTO_CROP:// 取得裁剪后的图片
				// The cropped image is read from the temp file, not from data; data only has to be
				// non-null.
				if (data != null) {
					setPicToView(data);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 临时存放照片的地址
	 */
	private File getTempPhotoFile() {
		return new File(Environment.getExternalStorageDirectory(), "GQT_Teacher_Photo.jpg");
	}

	/**
	 * 开始截取照片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");// 可裁剪
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 13);
		// The 13 : 10 ratio matches the 520x400 output (520 / 400 = 1.3).
		intent.putExtra("aspectY", 10);
		// outputX,outputY 是剪切的图片的宽高
		intent.putExtra("outputX", 520);
		intent.putExtra("outputY", 400);
		// With return-data false the crop is written to the output Uri, the same temp file, so a
		// camera photo is overwritten by its cropped version.
		intent.putExtra("return-data", false);
		intent.putExtra("output", Uri.fromFile(getTempPhotoFile()));
		startActivityForResult(intent, Constants.PHOTO_CROP);

	}

	/**
	 * 将进行剪裁后的用户图片展示
	 * 
	 * @param picdata
	 */

	private void setPicToView(Intent picdata) {

		// 取得SDCard图片路径做显示
		mPath = getTempPhotoFile().getPath();
		// mPath names the temp file that the crop step wrote; the same file is read for display
		// and passed with the bitmap to saveUserPhoto.
		mUserHeadBitmap = ImageTools.revitionImageSize(this, mPath, 520);
		ImageTools.saveUserPhoto(mUserHeadBitmap, getTempPhotoFile());
		imgClassPic.setImageBitmap(mUserHeadBitmap);
	}

	private boolean hover() {

		if (selectContentView == null) {
			return false;
		}

		// Any status other than DISAPPEARED returns true without adding the panel again.
		if (getHoverStatus() != HOVER_STATUS.DISAPPEARED) {

			return true;
		}

		// 如果View已经存在，移除
		if (selectContentView.getParent() != null) {
			((ViewGroup) selectContentView.getParent()).removeView(selectContentView);
		}

		// 先添加，等到View的大小信息触发event，再执行动画。
		viewPicSelcet.addView(selectContentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		// The slide-in animation waits for the first layout pass after addView, so the panel has a
		// size; the status becomes APPEARED only when this listener runs.
		selectContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				YoYo.with(Techniques.SlideInUp).duration(550).playOn(selectContentView);
				mHoverStatus = HOVER_STATUS.APPEARED;

				// The listener removes itself so later layout passes don't replay the animation.
				// removeOnGlobalLayoutListener exists from Jelly Bean (API 16); older versions
				// only have removeGlobalOnLayoutListener.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					selectContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					selectContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});

		return true;
	}

	public void dismissHover() {
		// Only an APPEARED panel is slid out. The status flips to DISAPPEARED right away while the
		// 550 ms animation still runs, and the panel stays a child of viewPicSelcet until the next
		// hover removes it.
		if (getHoverStatus() == HOVER_STATUS.APPEARED) {
			YoYo.with(Techniques.SlideOutDown).duration(550).playOn(selectContentView);
			mHoverStatus = HOVER_STATUS.DISAPPEARED;
		}
	}

	public void toggleHover() {
		// Any status other than DISAPPEARED or APPEARED leaves the panel as it is.
		if (getHoverStatus() == HOVER_STATUS.DISAPPEARED) {
			showHover();
		} else if (getHoverStatus() == HOVER_STATUS.APPEARED) {
			dismissHover();
		}
	}

	/**
	 * @return hover status
	 */
	public HOVER_STATUS getHoverStatus() {
		return mHoverStatus;
	}

	public void showHover() {
		hover();
	}

}
