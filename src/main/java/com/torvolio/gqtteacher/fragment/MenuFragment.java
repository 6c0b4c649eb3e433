/*
 * Shows a side menu with the current user's merchant name, phone number and round logo. Its
 * entries open the invite-code, personal-info, password and about-us screens, or log out.
 * Navigation goes through the MainActivity instance fetched in onCreate, not through
 * getActivity(). The user info is reloaded on each onResume, and the logo is fetched
 * asynchronously by Universal Image Loader from a static-file URL derived from the REST base URL.
 */
package com.torvolio.gqtteacher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.torvolio.gqtteacher.AboutUsActivity;
import com.torvolio.gqtteacher.InviteCodeActivity;
import com.torvolio.gqtteacher.LoginActivity;
import com.torvolio.gqtteacher.MainActivity;
import com.torvolio.gqtteacher.PersonalInfoActivity;
import com.torvolio.gqtteacher.PsdUpdateActivity;
import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.ImageTools;
import com.umeng.analytics.MobclickAgent;

public class MenuFragment extends Fragment implements View.OnClickListener {
	@InjectView(R.id.menu_item_logout) TextView tvLogoutItem;//退出登录
	@InjectView(R.id.menu_item_invite_code) TextView tvInviteCodeItem;//邀请码
	@InjectView(R.id.user_head_photo) ImageView imgUserPhoto;
	@InjectView(R.id.menu_user_mobile) TextView tvUserMoblile;
	@InjectView(R.id.menu_user_name) TextView tvUsername;
	@InjectView(R.id.user_info_view) View viewUserInfo;
	@InjectView(R.id.menu_item_psd) TextView tvPsdItem;
	@InjectView(R.id.menu_item_personal) TextView tvPersonalItem;
	@InjectView(R.id.menu_item_about_us) TextView tvAboutUsItem;
	private UserServiceImpl mUserServiceImpl;
	private Bitmap mBitmap;
	private MainActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserServiceImpl = UserServiceImpl.getInstance(getActivity());
		// This instance is used as the context for every Intent and is the activity finished on
		// logout.
		activity = MainActivity.getInstance();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent is what the lint suppression covers. The root's own layout
		// parameters from the XML are not applied.
		View root = inflater.inflate(R.layout.fragment_menu, null);
		ButterKnife.inject(this, root);
		tvPsdItem.setOnClickListener(this);
		viewUserInfo.setOnClickListener(this);
		tvPersonalItem.setOnClickListener(this);
		tvAboutUsItem.setOnClickListener(this);
		tvInviteCodeItem.setOnClickListener(this);
		tvLogoutItem.setOnClickListener(this);
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mBitmap!=null){
			mBitmap.recycle();
			mBitmap=null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_item_logout:
			// Clears the login, opens LoginActivity, then finishes the main activity, so pressing
			// back does not return to the menu.
			UserServiceImpl.getInstance(activity).loginOut();
			startActivity(new Intent(activity,LoginActivity.class));//跳转退出登录
			activity.finish();
			break;
		case R.id.menu_item_invite_code:
			startActivity(new Intent(activity,InviteCodeActivity.class));
			break;
		case R.id.menu_item_personal:
			startActivity(new Intent(activity,PersonalInfoActivity.class));
			break;
		case R.id.menu_item_psd:
			startActivity(new Intent(activity,PsdUpdateActivity.class));
			break;
		case R.id.menu_item_about_us:
			startActivity(new Intent(activity,AboutUsActivity.class));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示用户信息
	 */
	private void setUserInfo(){
		
		// With no user, nothing is set and the views keep their previous text.
		User user = mUserServiceImpl.getCurrentUser();
		if (user != null) {
			tvUserMoblile.setText(user.getCoach().getMerchant().getTel());
			tvUsername.setText(user.getCoach().getMerchant().getName());
			setUserPhoto();
		}
	}
	
	/**
	 * 设置用户头像
	 */
	private void setUserPhoto() {
		User user = mUserServiceImpl.getCurrentUser();
		if (user == null) {
			setUserPhoto(null);
		} else if (user != null) {
			String photoUrl = user.getCoach().getMerchant().getLogo();
			if (!TextUtils.isEmpty(photoUrl)) {
				// The image URL takes the base URL, replaces every "api" in it with "static/",
				// then appends the logo path. A base ending in "/api" with logo "a.png" becomes
				// ".../static/a.png".
				ImageLoader.getInstance().loadImage(Configs.getString("APIService.restBaseUrl").replace("api", "static/") + photoUrl, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// A failed load falls back to the default icon. A cancelled load changes
						// nothing.
						setUserPhoto(null);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setUserPhoto(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

			}else{
				setUserPhoto(null);
			}
		}
	}
	
	/**
	 * 设置用户头像
	 */
	private void setUserPhoto(Bitmap whichBitmap) {
		// Null selects the default icon. Any other bitmap is shown after ImageTools.toRoundBitmap
		// turns it into a round one.
		if(whichBitmap==null){
			imgUserPhoto.setImageResource(R.drawable.icon_user_defult);
		}else{
			imgUserPhoto.setImageBitmap(ImageTools.toRoundBitmap(whichBitmap));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
		// Refreshing on every resume makes changes to the stored user show up when the menu
		// returns to the foreground.
		setUserInfo();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Closes the "MainScreen" page opened in onResume.
		MobclickAgent.onPageEnd("MainScreen");
	};
}
