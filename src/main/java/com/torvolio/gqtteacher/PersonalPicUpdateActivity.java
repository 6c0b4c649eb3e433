/*
 * Shows the current user's personal photos in a swipeable pager with a line indicator, and lets
 * the user delete the visible photo or open the upload screen from a popup. onStart and any
 * non-cancelled upload result both show the progress bar and call loadUerPics. Its success
 * callback refills the shared pics list, rebuilds the pager through initViewPager and posts
 * UpdateUserInfoEvent on the app bus. deletePic removes the photo at the pager's current index and
 * then reloads the same way. Each request hides the progress bar in both its success and failure
 * callbacks.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.adapter.PictureAdapter;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserCallBack;
import com.torvolio.gqtteacher.event.GQTTeacherAppBus;
import com.torvolio.gqtteacher.event.UpdateUserInfoEvent;
import com.torvolio.gqtteacher.model.PersonalPic;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.DefultStringType;
import com.torvolio.gqtteacher.modeltype.PersonalPicType;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;
import com.torvolio.gqtteacher.widgets.HackyViewPager;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonalPicUpdateActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.top_title_view)
	TextView tvTopTitle;
	@InjectView(R.id.top_right_btn)
	TextView tvTopRight;
	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;
	@InjectView(R.id.view_page)
	HackyViewPager mViewPager;
	@InjectView(R.id.view_page_count)
	LinePageIndicator mPageIndicator;
	
	/**
	 * Single list backing the pager. loadUerPics replaces its contents in place, and deletePic
	 * picks the photo to delete by using the pager's current index into it.
	 */
	private ArrayList<PersonalPic> pics = new ArrayList<PersonalPic>();
	private UserService mUserService;
	private UserServiceImpl mUserServiceImpl;
	private PictureAdapter mAdapter;
	
	private TextView tvDelete;
	private TextView tvUpLoad;
	private View viewPopupView;
	private PopupWindow popupWindow;
	/**
	 * Request code for the upload screen, so that onActivityResult can recognise its result and
	 * reload the list.
	 */
	private static final int UPLOAD = 0x000a;
	/**
	 * Screen density captured in onCreate and used to turn the popup's 150 by 90 size into pixels;
	 * at density 2.0 the popup becomes 300 by 180.
	 */
	private float density;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_photos);
		ButterKnife.inject(this);
		addActivity(this);
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		mUserService = ApiServices.getsUserService();
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density  = dm.density;  
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		case R.id.top_right_btn:
			showPopupWindow(tvTopRight);
			break;
		case R.id.pic_upload:
			Intent intent = new Intent(this,PersonalPicUploadActivity.class);
			startActivityForResult(intent, UPLOAD);
			break;
		case R.id.pic_delete:
			// The empty check keeps deletePic from indexing into an empty list with the pager's
			// current item.
			if(pics.isEmpty()) {
				ToastUtil.show("暂无图片，请先上传图片！", true);
			} else {
				ToastUtil.show("图片删除中，请稍候...", true);
				ProgressBarUtils.showProgressBar(this);
				deletePic();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		tvTopTitle.setText(getResources().getString(R.string.personal_pics));
		imgTopLeft.setOnClickListener(this);
		tvTopRight.setOnClickListener(this);
		tvTopRight.setText("更多");
		initViewPager();
	}
	
	/**
	 * Builds a fresh adapter over pics each time it runs, both from initViews and after every
	 * successful load. The page listener keeps the indicator in step with swipes.
	 */
	private void initViewPager() {
		mAdapter = new PictureAdapter(this);
		mAdapter.setData(pics);
		mViewPager.setAdapter(mAdapter);
		mPageIndicator.setViewPager(mViewPager);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {} 
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				mPageIndicator.setCurrentItem(position);
			}

		});
		
		// A rebuilt pager starts on the first photo, so after a delete the user sees item 0 rather
		// than the old position.
		if(!pics.isEmpty()) {
			mViewPager.setCurrentItem(0);
			mPageIndicator.setCurrentItem(0);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ProgressBarUtils.showProgressBar(this);
		loadUerPics();
		
	}

	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	private void showPopupWindow(View parent) {
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			viewPopupView = inflater.inflate(R.layout.list_view_picupdate, null);
			tvDelete = (TextView) viewPopupView.findViewById(R.id.pic_delete);
			tvUpLoad = (TextView) viewPopupView.findViewById(R.id.pic_upload);
			popupWindow = new PopupWindow(viewPopupView,
					(int) (150 * density),
					(int) (90 * density));
			tvDelete.setOnClickListener(this);
			tvUpLoad.setOnClickListener(this);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(parent,-100,14);
	}

	private void deletePic() {
		User user = mUserServiceImpl.getCurrentUser();
		// Sends the current user's token and the id of the photo on the visible page; onClick has
		// already checked that pics is not empty.
		mUserService.deletePersonerPic(user.getToken(), pics.get(mViewPager.getCurrentItem()).getId(), 
				new UserCallBack<DefultStringType>(null) {
					@Override
					public void success(DefultStringType data, Response response) {
						ProgressBarUtils.hideProgressBar();
						if (data.isResult()) {
							ToastUtil.show("图片删除成功！", true);
							// A successful delete reloads the list. That reload redraws the pager
							// and posts its own update event in addition to the one posted here.
							loadUerPics();
							GQTTeacherAppBus.main.post(
									new UpdateUserInfoEvent());
						} else {
							CustomToast.showToast(PersonalPicUpdateActivity.this,
									data.getMessage());
						}
					}
					@Override
					public void failure(RetrofitError error) {
						ProgressBarUtils.hideProgressBar();
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						CustomToast.showToast(PersonalPicUpdateActivity.this,
								message);
					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is ignored. Any other result for the UPLOAD request reloads the list,
		// and the upload screen sets RESULT_OK only after a successful upload.
		if (resultCode == RESULT_CANCELED) {} else if (requestCode == UPLOAD) {
			ProgressBarUtils.showProgressBar(this);
			loadUerPics();
		}
	}

	private void loadUerPics() {
		User user = mUserServiceImpl.getCurrentUser();
		mUserService.loadPics(user.getToken(), 
				new UserCallBack<PersonalPicType>(null) {
					@Override
					public void success(PersonalPicType data, Response response) {
						ProgressBarUtils.hideProgressBar();
						if (data.isResult()) {
							// The server's list fully replaces the old one. An empty result still
							// rebuilds the pager and then prompts the user to upload.
							pics.clear();
							pics.addAll(data.getPersonalPics());
							initViewPager();
							GQTTeacherAppBus.main.post(
									new UpdateUserInfoEvent());
							if(pics.isEmpty()) {
								ToastUtil.show("暂无图片，请点击更多上传图片！", true);
							}
						} else {
							CustomToast.showToast(PersonalPicUpdateActivity.this,
									data.getMessage());
						}
					}
					@Override
					public void failure(RetrofitError error) {
						ProgressBarUtils.hideProgressBar();
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						CustomToast.showToast(PersonalPicUpdateActivity.this,
								message);
					}
				});
	}
}
