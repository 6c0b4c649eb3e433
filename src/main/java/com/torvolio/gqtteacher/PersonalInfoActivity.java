/*
 * Shows the current user's coach profile, with name, birthday, level, school, teaching years,
 * score, sex, phone, review status and a rounded avatar, plus up to three personal pictures in a
 * grid. updateView fills the header from the cached user in UserServiceImpl, and loadUerPics
 * fetches pictures from the remote user service with the user's token. Both run together in
 * onStart, when an UpdateUserInfoEvent arrives on the app bus, and after the edit screen returns
 * RESULT_OK. The progress bar shown before a refresh is hidden in the network callback, on success
 * or failure. The bus registration made in onCreate is undone in onDestroy.
 */
package com.torvolio.gqtteacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.adapter.PersonalPicsAdapter;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.callback.UserCallBack;
import com.torvolio.gqtteacher.event.GQTTeacherAppBus;
import com.torvolio.gqtteacher.event.UpdateUserInfoEvent;
import com.torvolio.gqtteacher.model.PersonalPic;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.PersonalPicType;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ImageTools;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own click listener for the back icon, the edit button and the picture row.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener,Validator.ValidationListener{

	/**
	 * These fields are filled by ButterKnife.inject in onCreate and must stay non-private so the
	 * generated injector can assign them.
	 */
	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;
	@InjectView(R.id.top_title_view)
	TextView tvTitle;
	@InjectView(R.id.top_right_btn)
	TextView btnTopRight;
	@InjectView(R.id.user_real_name)
	TextView tvRealName;
	@InjectView(R.id.user_birthday)
	TextView tvBirthday;
	@InjectView(R.id.teacher_level)
	TextView tvLevel;
	@InjectView(R.id.academy_name)
	TextView tvAcademyName;
	@InjectView(R.id.teach_year)
	TextView tvTeachYear;
	@InjectView(R.id.par_number)
	TextView tvParNumber;
	@InjectView(R.id.sex)
	TextView tvSex;
	@InjectView(R.id.user_mobile)
	TextView tvMobile;
	@InjectView(R.id.user_head_photo)
	ImageView imgUserPhoto;
	@InjectView(R.id.sex_pic)
	ImageView imgSex;
	@InjectView(R.id.gridview)
	GridView gridView;

	@InjectView(R.id.class_image_go)
	View viewUserPics;
	@InjectView(R.id.status)
	Button btnStatus;
	private Validator mValidator;
	private UserServiceImpl mUserServiceImpl;
	private UserService mUserService ;
	/**
	 * Holds the full picture list from the last successful load and is what the picture-edit
	 * screen receives. The adapter may show a three-item copy instead.
	 */
	private ArrayList<PersonalPic> mPersonalPics;
	private PersonalPicsAdapter mAdapter;
	/**
	 * This request code is matched in onActivityResult to refresh after editing.
	 */
	private static final int REQUEST_UPDATE_INFO = 1;
	/**
	 * Makes the back action run only once; later back presses or back-icon taps do nothing.
	 */
	private boolean clickBack = false;
	
    public SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener(){
        @Override
        public void onLoadingStarted(final String imageUri, View view) {
             
        }
         
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            
        }
         
        @Override
        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        	// A null bitmap leaves whatever image is already shown.
        	if(loadedImage != null)
        		imgUserPhoto.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));

        }
         
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            
        }
    };
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets updateInfoHandle receive UpdateUserInfoEvent for the whole life of
		// the activity; onDestroy unregisters it.
		GQTTeacherAppBus.main.register(this);
		// The content view must be set before ButterKnife.inject, or every lookup fails with an
		// IllegalStateException.
		setContentView(R.layout.activity_personal_info);
		ButterKnife.inject(this);
		this.addActivity(this);
		this.mUserServiceImpl = UserServiceImpl.getInstance(this);
		this.mUserService = ApiServices.getsUserService();
		// The adapter starts on this empty list; loadUerPics later swaps in server data through
		// setData.
		mPersonalPics = new ArrayList<PersonalPic>();
		mAdapter = new PersonalPicsAdapter(this, mPersonalPics);
		gridView.setAdapter(mAdapter);
	}

	/**
	 * Requires a non-null current user. When the coach is present, its merchant is dereferenced
	 * without a check, and so is the merchant status.
	 */
	private void updateView(){
		User user = mUserServiceImpl.getCurrentUser();
		// A null coach or an empty merchant name both produce "", and a missing coach leaves every
		// other field as it was.
		tvRealName.setText(user.getCoach() == null || TextUtils.isEmpty(user.getCoach().getMerchant().getName())?"":user.getCoach().getMerchant().getName());
		if(user.getCoach() != null) {
			tvBirthday.setText(TextUtils.isEmpty(user.getCoach().getBirthday())?"":user.getCoach().getBirthday());
			tvLevel.setText(TextUtils.isEmpty(user.getCoach().getLevel())?"":user.getCoach().getLevel());
			tvAcademyName.setText(TextUtils.isEmpty(user.getCoach().getSchool())?"":user.getCoach().getSchool());
			tvTeachYear.setText(TextUtils.isEmpty(user.getCoach().getSchoolAge())?"":user.getCoach().getSchoolAge());
			tvParNumber.setText(TextUtils.isEmpty(user.getCoach().getScore())?"":user.getCoach().getScore());
			// This text is replaced a few lines below by the sex label derived from the same
			// value.
			tvSex.setText(TextUtils.isEmpty(user.getCoach().getSex())?"":user.getCoach().getSex());
			tvMobile.setText(user.getCoach().getMerchant().getTel());
			
			ImageLoader loader = ImageLoader.getInstance();
			if(user.getCoach().getMerchant().getLogo() != null){
				// The image URL is the configured REST base with every "api" replaced by
				// "static/", followed by the logo path. For example, a base ending in "/api" with
				// logo "a.png" yields ".../static/a.png".
				loader.displayImage(Configs.getString("APIService.restBaseUrl").replace("api", "static/") + user.getCoach().getMerchant().getLogo(),imgUserPhoto,new ImageLoadingListener(){

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// On failure, cancellation, or a null bitmap, the default avatar is shown,
						// so the view never keeps a stale photo.
						PersonalInfoActivity.this.setDefaultPhoto();
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if(loadedImage != null){
							imgUserPhoto.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
						}else{
							PersonalInfoActivity.this.setDefaultPhoto();
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						PersonalInfoActivity.this.setDefaultPhoto();
					}
					
				});
			}else{
				this.setDefaultPhoto();
			}
			// Only "1" counts as female; any other value, including null, shows the male label and
			// icon.
			if("1".equals(user.getCoach().getSex())){
				tvSex.setText("女");
				imgSex.setImageResource(R.drawable.icon_female);
			}else{
				tvSex.setText("男");
				imgSex.setImageResource(R.drawable.icon_male);
			}
			
			// A status of "0" shows the reviewed label and "8" the under-review label; anything
			// else shows not passed.
			if(user.getCoach().getMerchant().getStatus().equals("0")){
				btnStatus.setText("已审核");
			}else if(user.getCoach().getMerchant().getStatus().equals("8")){
				btnStatus.setText("审核中");
			}else{
				btnStatus.setText("未通过");
			}
		}
		// A fresh Validator is built and run on every refresh. The listener callbacks below have
		// empty bodies, so the result changes nothing on screen.
		mValidator = new Validator(this);
		mValidator.setValidationListener(this);
		mValidator.validate();
	}
	
	private void setDefaultPhoto(){
		Drawable drawable = getResources().getDrawable(R.drawable.icon_user_defult);
		// This cast requires the default avatar resource to be a bitmap drawable.
		Bitmap loadedImage = ((BitmapDrawable) drawable).getBitmap();
		imgUserPhoto.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
	}
	@Override
	protected void initViews() {
		super.initViews();
		viewUserPics.setOnClickListener(this);
		tvTitle.setText("个人资料");
		imgTopLeft.setOnClickListener(this);
		btnTopRight.setOnClickListener(this);
		btnTopRight.setText("编辑");
		btnTopRight.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		// The edit screen is started for a result so that onActivityResult can refresh when it
		// finishes.
		case R.id.top_right_btn:
			//修改个人信息
			Intent intent = new Intent(this, PersonalInfoUpdateActivity.class);
			startActivityForResult(intent, REQUEST_UPDATE_INFO);
			break;
		case R.id.class_image_go:
			intent = new Intent(this, PersonalPicUpdateActivity.class);
			Bundle mBundle = new Bundle(); 
			// Passes the full list, not the three-item copy, under the key "PIC"; ArrayList is
			// Serializable, so it fits in the bundle.
			mBundle.putSerializable("PIC", mPersonalPics);
			intent.putExtras(mBundle);  
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The refresh runs on every start, so coming back from the picture screen also reloads the
	 * data.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		ProgressBarUtils.showProgressBar(this);
		updateView();
		loadUerPics();
	}
	
	/**
	 * Called on the bus thread's delivery of an UpdateUserInfoEvent; unlike onStart, it shows no
	 * progress bar before reloading.
	 */
	@Subscribe
	public void updateInfoHandle(UpdateUserInfoEvent updateUserInfoEvent){
		updateView();
		loadUerPics();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_UPDATE_INFO:
			// A cancelled edit leaves the view unchanged.
			if(resultCode == RESULT_OK){
				ProgressBarUtils.showProgressBar(this);
				updateView();
				loadUerPics();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		if(!clickBack){
			clickBack = true;
			super.onBackPressed();
		}
		
	}
	
	/**
	 * A null callback argument is passed to UserCallBack. If the result is true but the list is
	 * null or empty, the grid keeps its previous contents. If the result is false, only the server
	 * message is shown.
	 */
	private void loadUerPics(){
		User user = mUserServiceImpl.getCurrentUser();
		mUserService.loadPics(user.getToken(), new UserCallBack<PersonalPicType>(null) {

			@Override
			public void success(final PersonalPicType picsType,
					Response response) {
				ProgressBarUtils.hideProgressBar();
				if(picsType.isResult()){
					if(picsType.getPersonalPics() != null && picsType.getPersonalPics().size() > 0){
						mPersonalPics = picsType.getPersonalPics();
						//只显示三张图片
						if(mPersonalPics.size() > 3){
							ArrayList<PersonalPic> tempPersonalPics = new ArrayList<PersonalPic>();
							List<PersonalPic> selectedPics = mPersonalPics.subList(0, 3);
							for(int i=0;i<selectedPics.size();i++){
								tempPersonalPics.add(selectedPics.get(i));
							}
							mAdapter.setData(tempPersonalPics);
							mAdapter.notifyDataSetChanged();
						}else{
							mAdapter.setData(mPersonalPics);
							mAdapter.notifyDataSetChanged();
						}
					}
				}else{
					CustomToast.showToast(PersonalInfoActivity.this, picsType.getMessage());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// The progress bar is hidden on failure too, so a network error never leaves it
				// spinning.
				ProgressBarUtils.hideProgressBar();
				String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				CustomToast.showToast(PersonalInfoActivity.this, message);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GQTTeacherAppBus.main.unregister(this);
		ImageLoader instance = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so this clears the disc and memory caches for
		// every screen, not just this one.
		instance.clearDiscCache();
		instance.clearMemoryCache();
	}

	/**
	 * The validation callbacks do nothing, so calling validate in updateView has no visible
	 * outcome.
	 */
	@Override
	public void preValidation() {
	}

	@Override
	public void onSuccess() {
		
	}

	@Override
	public void onFailure(View failedView, Rule<?> failedRule) {
		
	}

	@Override
	public void onValidationCancelled() {
		
	}
}
