/*
 * Lets the current user edit their profile and send it to the server. onCreate binds the views,
 * then fills them from the locally stored user (updateView) and starts an asynchronous fetch of
 * the user's pictures, which feeds the grid adapter. The save button runs the Saripaar validator
 * over the three required EditTexts, and only its onSuccess callback calls saveInfo. A new head
 * photo arrives as a file path in onActivityResult, is stored in imagePath, and decides which of
 * the two update endpoints saveInfo calls. On a successful save, the returned user replaces the
 * stored one and the screen finishes with RESULT_OK.
 */
package com.torvolio.gqtteacher;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.adapter.PersonalPicsAdapter;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.callback.LoginCallBack;
import com.torvolio.gqtteacher.callback.UserCallBack;
import com.torvolio.gqtteacher.model.PersonalPic;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.LoginUserType;
import com.torvolio.gqtteacher.modeltype.PersonalPicType;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ImageTools;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class PersonalInfoUpdateActivity extends BaseActivity implements View.OnClickListener, Validator.ValidationListener {
	/**
	 * Request code for the head-photo screen; onActivityResult reads the returned path only when
	 * it sees this code.
	 */
	private static final int IMAGE = 10;

	@InjectView(R.id.user_pic_view)
	View viewUserPics;
	@InjectView(R.id.status)
	Button btnStatus;
	@InjectView(R.id.gridview)
	GridView gridView;
	@InjectView(R.id.sex)
	TextView tvSex;
	@InjectView(R.id.user_birthday)
	TextView tvBirthday;
	@InjectView(R.id.user_real_name)
	TextView tvRealName;
	@InjectView(R.id.top_right_btn)
	TextView btnRight;
	/**
	 * The order values set the sequence in which the validator checks the required fields: academy
	 * name first, then teaching years, then the par number.
	 */
	@Required(order=1,messageResId = R.string.empty_message)
	@InjectView(R.id.academy_name)
	EditText edtAcademyName;
	@InjectView(R.id.sex_pic)
	ImageView imgSex;
	@InjectView(R.id.user_mobile)
	TextView tvMobile;
	@Required(order=3,messageResId = R.string.empty_message)
	@InjectView(R.id.par_number)
	EditText edtParNumber;
	@InjectView(R.id.teacher_level)
	TextView tvLevel;
	@Required(order=2,messageResId = R.string.empty_message)
	@InjectView(R.id.teach_year)
	EditText edtTeachYear;
	@InjectView(R.id.user_head_photo)
	ImageView imgUserPhoto;
	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;

	/**
	 * The full picture list from the server. The grid adapter may hold only its first three
	 * entries, but the picture editor receives the whole list.
	 */
	private ArrayList<PersonalPic> personalPics;

	/**
	 * Stays empty until a head photo is picked. While it is empty, saveInfo uses the endpoint
	 * without a picture.
	 */
	private String imagePath = "";
	private Validator mValidator;
	private UserService mUserService;
	private PersonalPicsAdapter adapter;

	/**
	 * The local holder of the logged-in user. mUserService above is the remote API that the token
	 * from this user is sent to.
	 */
	private UserServiceImpl mUserServiceImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info_update);
		// Must follow setContentView, because the views are looked up in the inflated layout.
		ButterKnife.inject(this);
		addActivity(this);
		mUserServiceImpl = UserServiceImpl.getInstance(this);
		mUserService = ApiServices.getsUserService();
		// The adapter starts on an empty list; loadUerPics swaps in server data once the call
		// returns.
		personalPics = new ArrayList<PersonalPic>();
		adapter = new PersonalPicsAdapter(this, personalPics);
		gridView.setAdapter(adapter);

		// The validator reads the @Required annotations on this activity's fields and reports back
		// through the listener methods implemented below.
		mValidator = new Validator(this);
		mValidator.setValidationListener(this);

		updateView();
		loadUerPics();
	}

	@SuppressWarnings("deprecation")
	private void updateView() {
		User user = mUserServiceImpl.getCurrentUser();
		if (user.getCoach() != null) {
			tvBirthday.setText(TextUtils.isEmpty(user.getCoach().getBirthday()) ? "" : user.getCoach().getBirthday());
			tvLevel.setText(TextUtils.isEmpty(user.getCoach().getLevel()) ? "" : user.getCoach().getLevel());
			edtAcademyName.setText(TextUtils.isEmpty(user.getCoach().getSchool()) ? "" : user.getCoach().getSchool());
			edtTeachYear.setText(TextUtils.isEmpty(user.getCoach().getSchoolAge()) ? "" : user.getCoach()
					.getSchoolAge());
			edtParNumber.setText(TextUtils.isEmpty(user.getCoach().getScore()) ? "" : user.getCoach().getScore());
			tvSex.setText(TextUtils.isEmpty(user.getCoach().getSex()) ? "" : user.getCoach().getSex());
			tvMobile.setText(user.getCoach().getMerchant().getTel());
			tvRealName.setText(TextUtils.isEmpty(user.getCoach().getMerchant().getName()) ? "" : user.getCoach()
					.getMerchant().getName());

			ImageLoader imageLoader = ImageLoader.getInstance();
			// The image URL is the configured REST base URL with "api" replaced by "static/",
			// followed by the logo value. String.replace changes every occurrence of "api" in the
			// base URL, not just the last one.
			if (user.getCoach().getMerchant().getLogo()!=null)
			imageLoader.displayImage(Configs.getString("APIService.restBaseUrl").replace("api", "static/") + user.getCoach().getMerchant().getLogo(), imgUserPhoto, new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							
						}
						
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							setDefaultPhoto();
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							if (loadedImage != null) {
								imgUserPhoto.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
							} else {
								setDefaultPhoto();
							}
						}
						
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							setDefaultPhoto();
						}
					});
			else setDefaultPhoto();
			
			
			
			// A sex value of "1" selects the female label and icon; any other value, including
			// null, selects the male ones. This overwrites the raw value written into tvSex above.
			if ("1".equals(user.getCoach().getSex())) {
				tvSex.setText("女");
				imgSex.setImageResource(R.drawable.icon_female);
			} else {
				tvSex.setText("男");
				imgSex.setImageResource(R.drawable.icon_male);
			}

			// Status "0" shows the reviewed label, "8" the in-review label, and any other value
			// the not-passed label.
			if (user.getCoach().getMerchant().getStatus().equals("0")) {
				btnStatus.setText("已审核");
			} else if (user.getCoach().getMerchant().getStatus().equals("8")) {
				btnStatus.setText("审核中");
			} else {
				btnStatus.setText("未通过");
			}
		}

		imgTopLeft.setOnClickListener(this);
		tvBirthday.setOnClickListener(this);
		imgUserPhoto.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnRight.setText("保存");
		
		
	}
	
	 /**
	  * Rounds the default user icon into the photo view. The cast requires the drawable resource
	  * to be a bitmap, not a vector or shape drawable.
	  */
	 private void setDefaultPhoto()
	    {
	    	Drawable drawable = getResources().getDrawable(R.drawable.icon_user_defult);
		 	Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			imgUserPhoto.setImageBitmap(ImageTools.toRoundBitmap(bitmap));
	    }

	@Override
	protected void initViews() {
		super.initViews();
		viewUserPics.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();

			break;
		case R.id.top_right_btn:
			mValidator.validate();
			break;
		case R.id.user_head_photo:
			Intent goPhoto = new Intent(this, UserHeadPicUploadActivity.class);
			startActivityForResult(goPhoto, IMAGE);
			break;
		case R.id.user_birthday:
			showDatePicker();
			break;
		case R.id.user_pic_view:
			Intent intent = new Intent(this, PersonalPicUpdateActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("PIC", personalPics);
			intent.putExtras(mBundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void saveInfo() {
		ProgressBarUtils.showProgressBar(this);
		User user = mUserServiceImpl.getCurrentUser();
		if (user != null) {
			// Without a picked photo path, the no-picture endpoint is used. In both branches, name
			// and sex come from the stored user, not from the form; a user without a coach sends
			// neither, nor the mobile that only the coach fills in.
			String mobile = user.getCoach() == null ? null : tvMobile.getText().toString();
			String name = user.getCoach() == null ? null : user.getCoach().getMerchant().getName();
			String sex = user.getCoach() == null ? null : user.getCoach().getSex();
			// The picture endpoint is used only when imagePath holds a path, that is, after a
			// photo was picked.
			if (TextUtils.isEmpty(imagePath) || getTypedFile(imagePath) == null) {
				mUserService.updateUserInfoWithoutPic(user.getToken(), mobile, name, sex, tvBirthday.getText().toString(),
						edtTeachYear.getText().toString(), edtAcademyName.getText().toString(), edtParNumber.getText()
								.toString(), new LoginCallBack<LoginUserType>(null) {

							@Override
							public void success(LoginUserType data, Response response) {
								ProgressBarUtils.hideProgressBar();
								// On a true result, the returned user replaces the stored one
								// before the screen closes with RESULT_OK. On a false result, the
								// server's message is shown and the form stays open for another
								// try.
								if (data.isResult()) {
									mUserServiceImpl.setCurrentUser(data.getUser());
									setResult(RESULT_OK);
									finish();
								} else {
									CustomToast.showToast(PersonalInfoUpdateActivity.this, data.getMessage());
								}
							}

							@Override
							public void failure(RetrofitError error) {
								// The progress bar is hidden on every outcome, and the error text
								// comes from RetrofitErrorHelp.
								ProgressBarUtils.hideProgressBar();
								String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
								CustomToast.showToast(PersonalInfoUpdateActivity.this, message);
							}
						});

			} else {
				TypedFile file = getTypedFile(imagePath);
				mUserService.updateUserInfo(user.getToken(), mobile, name, sex, tvBirthday.getText().toString(),
						edtTeachYear.getText().toString(), edtAcademyName.getText().toString(), edtParNumber.getText()
								.toString(), file, new LoginCallBack<LoginUserType>(null) {

							@Override
							public void success(LoginUserType data, Response response) {
								ProgressBarUtils.hideProgressBar();
								if (data.isResult()) {
									mUserServiceImpl.setCurrentUser(data.getUser());
									setResult(RESULT_OK);
									finish();
								} else {
									CustomToast.showToast(PersonalInfoUpdateActivity.this, data.getMessage());
								}
							}

							@Override
							public void failure(RetrofitError error) {
								ProgressBarUtils.hideProgressBar();
								String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
								CustomToast.showToast(PersonalInfoUpdateActivity.this, message);
							}
						});

			}

		}
	}

	/**
	 * Fetches the user's pictures, with the progress bar shown until the callback returns. A null
	 * or empty list leaves the adapter on its current data. A longer list is cut for display: with
	 * five pictures, the adapter gets entries 0, 1 and 2, while personalPics keeps all five for
	 * the editor.
	 */
	private void loadUerPics() {
		ProgressBarUtils.showProgressBar(this);
		User user = mUserServiceImpl.getCurrentUser();
		if (user != null) {
			mUserService.loadPics(user.getToken(), new UserCallBack<PersonalPicType>(null) {

				@Override
				public void success(PersonalPicType data, Response response) {
					ProgressBarUtils.hideProgressBar();
					if (data.isResult()) {
						if (data.getPersonalPics() != null && data.getPersonalPics().size() > 0) {
							personalPics = data.getPersonalPics();
							if (personalPics.size() > 3) {
								ArrayList<PersonalPic> picList = new ArrayList<PersonalPic>();
								// subList is only a view of personalPics, so the first three items
								// are copied into a separate list that the adapter holds.
								List<PersonalPic> list = personalPics.subList(0, 3);
								for (int i = 0; i < list.size(); i++) {
									picList.add(list.get(i));
								}
								adapter.setData(picList);
								adapter.notifyDataSetChanged();

							} else {
								adapter.setData(personalPics);
								adapter.notifyDataSetChanged();
							}
						}
					} else {
						CustomToast.showToast(PersonalInfoUpdateActivity.this, data.getMessage());
					}
				}

				@Override
				public void failure(RetrofitError error) {
					ProgressBarUtils.hideProgressBar();
					String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
					CustomToast.showToast(PersonalInfoUpdateActivity.this, message);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void preValidation() {

	}

	@Override
	public void onSuccess() {
		saveInfo();
	}

	@Override
	public void onFailure(View failedView, Rule<?> failedRule) {
		String errorMessage = failedRule.getFailureMessage();

		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(errorMessage);
		} else {
			CustomToast.showToast(this, errorMessage);
		}
	}

	@Override
	public void onValidationCancelled() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case IMAGE:
			if (data == null) {
				ToastUtil.show("获取图片失败", true);
				return;
			}
			Bundle extras = data.getExtras();
			imagePath = extras.getString("path");
			setPicToView();
			break;
		default:
			break;
		}
	}

	/**
	 * Decodes the whole picked file and shows it rounded in place of the current photo.
	 */
	private void setPicToView() {
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		imgUserPhoto.setImageBitmap(ImageTools.toRoundBitmap(bitmap));
	}

	private TypedFile getTypedFile(String path) {
		return new TypedFile("image/*", new File(path));
	}

	/**
	 * The picker always opens at 1980-1-1, whatever the birthday field currently shows.
	 * DatePickerDialog months start at 0, so the month is passed in minus one and written back
	 * plus one. For example, choosing 5 March 1990 gives monthOfYear 2 and the text "1990-3-5",
	 * with no zero padding.
	 */
	private void showDatePicker() {
		String initialDate = "1980-1-1";

		String[] values = initialDate.split("-");
		int year = Integer.parseInt(values[0]);
		int month = Integer.parseInt(values[1]);
		int day  = Integer.parseInt(values[2]);

		DatePickerDialog datePickerDialog = 
			new DatePickerDialog(this,
								 new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view,
									  int year,
									  int monthOfYear,
									  int dayOfMonth) {
					StringBuilder sb = new StringBuilder();
					sb.append(year).append("-").append(monthOfYear+1).append("-").append(dayOfMonth);
					String birthday = sb.toString();
					tvBirthday.setText(birthday);
				}
			},				// 回调
								 year, month-1, day);	// 时间
		datePickerDialog.show();
	}

	/**
	 * Only a completed, non-null load changes the photo, by rounding the bitmap into imgUserPhoto;
	 * failures and cancellations leave the view as it is.
	 */
	public SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

			if (loadedImage != null) {
				imgUserPhoto.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}
	};
}
