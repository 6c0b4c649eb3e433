/*
 * Lets a teacher edit or delete one existing class. The UserClass passed in the launching intent
 * under "product" fills the form, and picker dialogs and two child screens change the date, time,
 * address and image. The submit and cancel buttons then send an update or a delete through
 * ClassService. The current user, userClass and merchantId set in onCreate, and the imagePath
 * picked later, are shared by these steps. Each server call disables its button and shows a
 * progress bar; its callback re-enables the button and, on a positive result, returns to
 * MainActivity one second later.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.model.Course;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.model.UserClass;
import com.torvolio.gqtteacher.modeltype.DefultStringType;
import com.torvolio.gqtteacher.modeltype.UserClassType;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ImageTools;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ClassUpdateActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;

	@InjectView(R.id.top_title_view)
	TextView tvTopTitle;

	@InjectView(R.id.class_date)
	TextView tvDate;

	@InjectView(R.id.class_time)
	TextView tvTime;

	@InjectView(R.id.class_address)
	TextView tvClassAddress;

	@InjectView(R.id.btn_submmit)
	Button btnSubmmit;

	@InjectView(R.id.class_detail)
	EditText edtClassDetail;

	@InjectView(R.id.buy_limit)
	EditText edtBuyLimit;

	@InjectView(R.id.student_limit)
	EditText edtStudentLimit;

	@InjectView(R.id.class_name)
	EditText edtClassName;

	@InjectView(R.id.class_price)
	EditText edtPrice;

	@InjectView(R.id.class_tips)
	EditText edtTips;
	
	@InjectView(R.id.class_image)
	ImageView imgClassImage;

	@InjectView(R.id.image_upload)
	View imgImageUpLoad;
	
	@InjectView(R.id.btn_cancel)
	Button btnDelete;

	/**
	 * File path returned by the image screen; while it stays empty, upload sends the update
	 * without a picture.
	 */
	private String imagePath = "";

	private ClassService mClassService;

	private UserServiceImpl mUseServiceImpl;

	private User user;

	/**
	 * The class being edited, read from the intent extras; it stays null when the intent carries
	 * no extras.
	 */
	private UserClass userClass;
	
	/**
	 * Id sent with the update next to the address; it first comes from the class's course, and
	 * later from whatever id the address screen returns.
	 */
	private String merchantId = null;

	/**
	 * Request codes that let onActivityResult tell the image screen's reply from the address
	 * screen's.
	 */
	private static final int IMAGE = 10;

	private static final int ADDRESS = 11;

	/**
	 * Seed values for the date and time dialogs, refreshed by getDate and getTime from the shown
	 * text right before each dialog opens; the month is zero-based, as Calendar and
	 * DatePickerDialog expect.
	 */
	private int mStartYear = 0;

	private int mStartMonth = 0;

	private int mStartDay = 0;

	private int mStartHour = 0;

	private int mStartMin = 0;

	/**
	 * Shows the picked time as zero-padded HH:mm, so hour 9 and minute 5 become 09:05, and keeps
	 * the raw values as the next seeds.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeStartSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			String hourStr = hourOfDay + "";
			String minuteStr = minute + "";
			if (hourOfDay < 10) {
				hourStr = "0" + hourOfDay;
			}
			if (minute < 10) {
				minuteStr = "0" + minute;
			}
			mStartHour = hourOfDay;
			mStartMin = minute;
			tvTime.setText(new StringBuilder().append(hourStr).append(":")
					.append(minuteStr).toString());
		}
	};

	/**
	 * Shows the picked date as yyyy-MM-dd. monthOfYear is zero-based, so index 2 with day 7 gives
	 * -03-07. Unlike the time listener it stores no seeds, because getDate re-reads the text
	 * anyway.
	 */
	private DatePickerDialog.OnDateSetListener mDateStartSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			String monthStr = (monthOfYear + 1) + "";
			String dayStr = dayOfMonth + "";
			if (monthOfYear + 1 < 10) {
				monthStr = "0" + (monthOfYear + 1);
			}
			if (dayOfMonth < 10) {
				dayStr = "0" + dayOfMonth;
			}
			tvDate.setText(new StringBuilder().append(year).append("-")
					.append(monthStr).append("-").append(dayStr).toString());
		}
	};

	/**
	 * Injection must come before updateView, which writes into the bound views. Without extras the
	 * form stays empty and userClass stays null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_update);
		ButterKnife.inject(this);
		addActivity(this);
		mClassService = ApiServices.getsClassService();
		mUseServiceImpl = UserServiceImpl.getInstance(this);
		user = mUseServiceImpl.getCurrentUser();
		Bundle b = getIntent().getExtras();
		if (b != null) {
			userClass = (UserClass) b.get("product");
			updateView();
		}

	}

	/**
	 * Dispatches by view id. Submit and cancel first require a user with a non-empty token;
	 * without one they only show a toast asking the user to log in again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			finish();
			break;
		case R.id.btn_submmit:
			if (user != null && !TextUtils.isEmpty(user.getToken())) {
				upload();
			} else {
				CustomToast.showToast(ClassUpdateActivity.this, "当前用户失效，请重新登录！");
			}
			break;
		case R.id.btn_cancel:
			if (user != null && !TextUtils.isEmpty(user.getToken())) {
				ProgressBarUtils.showProgressBar(this);
				// Stays disabled until a deleteClass callback re-enables it, so further taps start
				// no second delete while one is pending.
				btnDelete.setEnabled(false);
				deleteClass();
			} else {
				CustomToast.showToast(ClassUpdateActivity.this, "当前用户失效，请重新登录！");
			}
			break;

		case R.id.class_date:
			// getDate runs first so the dialog opens at the date already shown, or at a default
			// when the field is empty.
			getDate();
			new DatePickerDialog(this, mDateStartSetListener, mStartYear,
					mStartMonth, mStartDay).show();
			break;
		case R.id.class_address:
			Intent intent = new Intent(this, ClassAddressActivity.class);
			startActivityForResult(intent, ADDRESS);
			break;
		case R.id.image_upload:
			Intent i = new Intent(this, ClassPicUploadActivity.class);
			startActivityForResult(i, IMAGE);
			break;
		case R.id.class_time:
			// getTime seeds the dialog from the shown time, or from the current time when none is
			// shown.
			getTime();
			new TimePickerDialog(this, mTimeStartSetListener, mStartHour,
					mStartMin, true).show();
			break;
		default:
			break;
		}

	}

	/**
	 * Copies userClass into the form. When the course is null, the address is blank and merchantId
	 * is null.
	 */
	private void updateView() {
		edtClassName.setText(userClass.getName());
		Course course = userClass.getCourse();
		tvClassAddress.setText(course != null ? course.getAddress() : "");
		merchantId = course != null ? course.getId() : null;
		edtBuyLimit.setText(userClass.getLimitCount());
		edtClassDetail.setText(userClass.getDesc());
		edtPrice.setText(userClass.getPrice());
		edtStudentLimit.setText(userClass.getStock());
		edtTips.setText(userClass.getTips());
		if (!TextUtils.isEmpty(userClass.getStartDate())) {
			// start date comes as "date time"
			String[] dateString = userClass.getStartDate().split(" ");
			// Only a value containing a space fills date and time; a value without one leaves both
			// fields as they are.
			if (dateString.length > 1) {
				tvDate.setText(dateString[0]);
				tvTime.setText(dateString[1]);
			}
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (userClass.getImages() != null && userClass.getImages().size() > 0) {
			// Builds the image URL by replacing "api" in the configured REST base URL with
			// "static/" and then appending the first image's file name.
			imageLoader.displayImage(
					new StringBuilder(Configs.getString("APIService.restBaseUrl")
							.replace("api", "static/")).append(userClass.getImages().get(0).getFileName()).toString(), 
							imgClassImage,
							MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
		} else {
			// With no images, an empty URI is still passed, so the view goes through the loader
			// with the same display options.
			imageLoader.displayImage("",
					imgClassImage,
					MyApplication.getOptions(), ImageTools.getAnimateFirstDisplayListener());
		}
	}

	/**
	 * Makes this activity the click listener for the back button, the address, date and time
	 * fields, the image picker and both buttons; onClick tells them apart by id.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		tvTopTitle.setText(getResources().getString(R.string.class_update));
		imgTopLeft.setOnClickListener(this);
		tvClassAddress.setOnClickListener(this);
		tvDate.setOnClickListener(this);
		tvTime.setOnClickListener(this);
		imgImageUpLoad.setOnClickListener(this);
		btnSubmmit.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
	}

	/**
	 * Only RESULT_OK replies are handled, so a cancelled child screen changes nothing; the
	 * superclass is called afterwards in every case.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case IMAGE:
				if (data != null) {
					// The returned path is kept for upload and also decoded at once into the
					// preview.
					imagePath = data.getExtras().getString("path");
					setPicToView();
				} else {
					ToastUtil.show("获取图片失败", true);
				}
				break;
			case ADDRESS:
				if (data != null) {
					String address = data.getExtras().getString("address");
					// merchantId is replaced even when the returned address is empty, while the
					// shown address changes only when it is non-empty.
					merchantId = data.getExtras().getString("id");
					if (!TextUtils.isEmpty(address)) {
						tvClassAddress.setText(address);
					}
				} 
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Seeds the date dialog from the shown yyyy-MM-dd text; if parsing fails, the calendar keeps
	 * the current moment. An empty field seeds a day number one above today's, with the current
	 * month and year.
	 */
	private void getDate() {
		Calendar c = Calendar.getInstance();
		String date = tvDate.getText().toString();
		if (!TextUtils.isEmpty(date)) {
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
						Locale.CHINA);
				c.setTime(format.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			mStartDay = c.get(Calendar.DAY_OF_MONTH);
		} else {
			mStartDay = c.get(Calendar.DAY_OF_MONTH) + 1;
		}

		mStartYear = c.get(Calendar.YEAR);
		mStartMonth = c.get(Calendar.MONTH);
	}

	/**
	 * Seeds the time dialog from the shown HH:mm text; an empty or unparseable field leaves the
	 * current hour and minute as seeds.
	 */
	private void getTime() {
		Calendar c = Calendar.getInstance();
		String time = tvTime.getText().toString();
		if (!TextUtils.isEmpty(time)) {
			try {
				SimpleDateFormat format = new SimpleDateFormat("HH:mm",
						Locale.CHINA);
				c.setTime(format.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		mStartHour = c.get(Calendar.HOUR_OF_DAY);
		mStartMin = c.get(Calendar.MINUTE);
	}

	private void setPicToView() {
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		imgClassImage.setImageBitmap(bitmap);
	}

	/**
	 * Reads every form field trimmed and checks the purchase limit, then sends the update with or
	 * without a picture depending on imagePath.
	 */
	private void upload() {
		String token = user.getToken();
		String name = edtClassName.getText().toString().trim();
		String startDate = tvDate.getText().toString().trim();
		String startTime = tvTime.getText().toString().trim();
		String price = edtPrice.getText().toString().trim();
		String tips = edtTips.getText().toString().trim();
		String studentLimit = edtStudentLimit.getText().toString().trim();
		String buyerLimit = edtBuyLimit.getText().toString().trim();
		String desc = edtClassDetail.getText().toString().trim();

		// Refuses a per-person purchase limit equal to or above the student limit: a buy limit of
		// 5 with 5 students is rejected, 3 with 5 passes. The check is skipped when either field
		// is empty.
		if (!TextUtils.isEmpty(buyerLimit) && !TextUtils.isEmpty(studentLimit)
				&& Integer.parseInt(buyerLimit) >= Integer
						.parseInt(studentLimit)) {
			CustomToast.showToast(ClassUpdateActivity.this, "每人限购数量不能大于最大人数上限");
		} else {
			ProgressBarUtils.showProgressBar(this);
			// Disabled until one of the callbacks runs, so the same update cannot be sent twice
			// while it is pending.
			btnSubmmit.setEnabled(false);
			if(!TextUtils.isEmpty(imagePath)) {
				TypedFile file = getTypedFile(imagePath);
				// Multipart update carrying the new picture; the server id of userClass chooses
				// which class changes.
				mClassService.updateClass(token, name, merchantId, startDate, startTime,
						price, tips, studentLimit, buyerLimit, desc, file, 
						userClass.getServerId(),new UserClassCallBack<UserClassType>(null) {

					@Override
					public void success(UserClassType data, Response response) {
						btnSubmmit.setEnabled(true);
						ProgressBarUtils.hideProgressBar();
						// isResult decides success; a negative result shows the server's message
						// and keeps the user on this screen.
						if (data.isResult()) {
							ToastUtil.show("更新成功！", true);
							// After one second, MainActivity is started with
							// FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an
							// existing instance in the task, and this screen finishes.
							mHandler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									Intent intent = new Intent(ClassUpdateActivity.this,
											MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									finish();
								}
							}, 1000);
						} else {
							CustomToast.showToast(ClassUpdateActivity.this,
									data.getMessage());
						}
					}

					@Override
					public void failure(RetrofitError error) {
						// A failure re-enables the button and shows the message that
						// RetrofitErrorHelp derives from the error.
						btnSubmmit.setEnabled(true);
						ProgressBarUtils.hideProgressBar();
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						CustomToast.showToast(ClassUpdateActivity.this, message);
					}
				});
			}else{
				// Same request without a file, used when no new picture was picked; its callbacks
				// behave like the ones above.
				mClassService.updateClassWithNotPic(token, name, merchantId, startDate,
						startTime, price, tips, studentLimit, buyerLimit, desc, userClass.getServerId(),new UserClassCallBack<UserClassType>(null) {
	
							@Override
							public void success(UserClassType data, Response response) {
								btnSubmmit.setEnabled(true);
								ProgressBarUtils.hideProgressBar();
								if (data.isResult()) {
									ToastUtil.show("更新成功！", true);
									mHandler.postDelayed(new Runnable() {
										
										@Override
										public void run() {
											Intent intent = new Intent(ClassUpdateActivity.this,
													MainActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intent);
											finish();
										}
									}, 1000);
								} else {
									CustomToast.showToast(ClassUpdateActivity.this,
											data.getMessage());
								}
							}
	
							@Override
							public void failure(RetrofitError error) {
								btnSubmmit.setEnabled(true);
								ProgressBarUtils.hideProgressBar();
								String message = RetrofitErrorHelp
										.getRetrofitErrorMessage(error);
								CustomToast.showToast(ClassUpdateActivity.this, message);
							}
						});
			}
			}

	}

	/**
	 * Wraps the path as a file part with a generic image MIME type.
	 */
	private TypedFile getTypedFile(String path) {
		return new TypedFile("image/*", new File(path));
	}
	
	/**
	 * Deletes the class by its server id using the user's token. The callbacks mirror the
	 * update's: they re-enable btnDelete, hide the progress bar and return to MainActivity after a
	 * positive result.
	 */
	private void deleteClass() {
		ProgressBarUtils.showProgressBar(this);
		mClassService.deleteClass(user.getToken(),
				userClass.getServerId(), new UserClassCallBack<DefultStringType>(null) {

					@Override
					public void success(DefultStringType data, Response response) {
						btnDelete.setEnabled(true);
						ProgressBarUtils.hideProgressBar();
						if (data.isResult()) {
							ToastUtil.show("课程删除成功！", true);
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									Intent intent = new Intent(ClassUpdateActivity.this,
											MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									finish();
								}
							}, 1000);
						} else {
							// A negative result shows the server's message and leaves the class on
							// screen.
							CustomToast.showToast(ClassUpdateActivity.this, data.getMessage());
						}
					}

					@Override
					public void failure(RetrofitError error) {
						btnDelete.setEnabled(true);
						ProgressBarUtils.hideProgressBar();
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						CustomToast.showToast(ClassUpdateActivity.this, message);
					}
				});
	}
}
