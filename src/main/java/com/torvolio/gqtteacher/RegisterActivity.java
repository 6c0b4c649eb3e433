/*
 * Runs a three-step teacher sign-up screen: phone number, SMS code, password and terms consent;
 * then personal details; then a head photo, after which everything is uploaded in one register
 * request. currentStep selects which frame is visible and is changed by the tab clicks, the next
 * buttons, goStepThree and onBackPressed, with changeTab redrawing after each change.
 * getVerifyCode stores the server's code and the phone it was sent to, and validatorStepOne later
 * checks the typed values against both. One temp file on external storage receives the camera or
 * crop output, is read for the preview and upload, and is deleted when leaving step three or
 * entering step two.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.callback.UserRegisterCallBack;
import com.torvolio.gqtteacher.modeltype.LoginUserType;
import com.torvolio.gqtteacher.modeltype.VerifyCodeType;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.Constants;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ImageTools;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;
import com.torvolio.gqtteacher.utils.Util;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,
		Validator.ValidationListener {

	/**
	 * Message what value for the countdown Handler in onCreate; no other message type is handled.
	 */
	private static final int CUNT_DOWN = 1;
	/**
	 * Request code for CredentialActivity; as a case label in onActivityResult it cannot equal any
	 * Constants.PHOTO_* value in the same switch.
	 */
	private static final int LEAVEL = 10;
	@InjectView(R.id.top_title_view)
	TextView tvTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;
	@InjectView(R.id.step_one)
	TextView tvStepOne;
	@InjectView(R.id.view_step_one)
	View viewStepOne;
	@InjectView(R.id.step_two)
	TextView tvStepTwo;
	@InjectView(R.id.view_step_two)
	View viewStepTwo;
	@InjectView(R.id.step_three)
	TextView tvStepThree;
	@InjectView(R.id.view_step_three)
	View viewStepThree;
	// 第一步
	@InjectView(R.id.frame_step_one)
	View frameStepOne;
	// 第二步
	@InjectView(R.id.frame_step_two)
	View frameStepTwo;
	// *********验证相关
	@InjectView(R.id.user_mobile)
	EditText edtMobile;
	@InjectView(R.id.btn_submmit)
	Button btnCode;
	@InjectView(R.id.validator_code)
	EditText edtCode;
	@InjectView(R.id.login_pass)
	EditText edtPsd;
	@InjectView(R.id.btn_first_next)
	Button btnFirstNext;
	// 同意
	@InjectView(R.id.agree)
	TextView tvAgree;
	// 使用协议
	@InjectView(R.id.provision_detail)
	TextView tvProvision;

	// ****个人信息
	@Required(order = 1, messageResId = R.string.empty_message)
	@InjectView(R.id.user_real_name)
	EditText userRealName;
	@Required(order = 2, messageResId = R.string.empty_message)
	@InjectView(R.id.user_birthday_detail)
	TextView tvBirthday;
	@Required(order = 3, messageResId = R.string.empty_message)
	// 老师级别
	@InjectView(R.id.teacher_level)
	TextView tvLevel;
	@InjectView(R.id.teach_year)
	@Required(order = 4, messageResId = R.string.empty_message)
	EditText edtTeachYear;
	@Required(order = 5, messageResId = R.string.empty_message)
	//学校名称
	@InjectView(R.id.academy_name)
	EditText edtAcademyName;
	@Required(order = 6, messageResId = R.string.empty_message)
	@InjectView(R.id.par_number)
	EditText edtPar;
	@InjectView(R.id.btn_second_next)
	Button btnSecondNext;
	@InjectView(R.id.male)
	TextView tvMale;
	@InjectView(R.id.female)
	TextView tvFemale;
	// 第三步
	@InjectView(R.id.frame_step_three)
	View frameStepThree;
	// 老师头像
	@InjectView(R.id.user_head_photo)
	ImageView imgUserHead;
	@InjectView(R.id.btn_third_next)
	Button btnThirdNext;

	// *******变量
	// 当前步骤
	private int currentStep = 1;
	private Handler mHanlder;
	// * 验证码冷却时间
	private int mCuntdownTime = 60;
	/**
	 * Empty until a successful verifyCode response; validatorStepOne rejects an empty typed code
	 * before comparing, so the empty initial value never passes step one.
	 */
	private String verifyCode = "";
	// 验证码发送到的手机号
	private String verifyPhone = "";
	private UserService mUserService;
	// 个人信息
	private String sex = "0";
	// 证书路径与头像
	private String credentialPath = null;
	private Bitmap mUserHeadBitmap;
	// 验证器
	private Validator mValidator;
	private UserServiceImpl mUserServiceImpl;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.inject(this);
		addActivity(this);
		mUserService = ApiServices.getsUserService();
		mUserServiceImpl=UserServiceImpl.getInstance(this);
		mValidator = new Validator(this);
		mValidator.setValidationListener(this);
		// Each CUNT_DOWN message shows the current count, then decrements it and posts itself
		// again 1000 ms later. Starting from 60, the text runs 60, 59, ... down to 0. At 0 the
		// else branch restores the count to 60, re-enables the button and replaces the text, so
		// roughly 60 seconds pass before another request.
		mHanlder = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case CUNT_DOWN:
					String countdownFormat = getResources().getString(
							R.string.verify_code_cuntdown);
					btnCode.setText(String
							.format(countdownFormat, mCuntdownTime));
					if (mCuntdownTime > 0) {
						--mCuntdownTime;
						sendEmptyMessageDelayed(CUNT_DOWN, 1000);
					} else {
						// 恢复按钮状态
						mCuntdownTime = 60;
						btnCode.setEnabled(true);
						btnCode.setText("获取验证码");
					}
					break;
				default:
					break;
				}
			}
		};

		// 清除历史文件
		File file = getTempPhotoFile();
		if (file.exists()) {
			file.delete();
		}
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown message, so the Handler does not update btnCode after the
		// activity is destroyed.
		mHanlder.removeMessages(CUNT_DOWN);
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvStepOne.setOnClickListener(this);
		tvStepTwo.setOnClickListener(this);
		tvStepThree.setOnClickListener(this);
		// 默认屏蔽掉
		tvStepTwo.setEnabled(false);
		tvStepThree.setEnabled(false);
		// 隐藏第二步
		frameStepTwo.setVisibility(View.GONE);
		// 默认第一步有效
		viewStepOne.setSelected(true);
		currentStep = 1;
		changeTab();
		// 监听验证码
		btnCode.setOnClickListener(this);
		btnFirstNext.setOnClickListener(this);
		// 同意默认false
		tvAgree.setOnClickListener(this);
		tvAgree.setSelected(false);
		tvProvision.setOnClickListener(this);
		tvProvision.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 监听其他事件
		imgUserHead.setOnClickListener(this);
		tvLevel.setOnClickListener(this);
		tvMale.setSelected(true);
		tvBirthday.setOnClickListener(this);
		btnSecondNext.setOnClickListener(this);
		btnThirdNext.setOnClickListener(this);
		imgTopLeft.setOnClickListener(this);
		tvMale.setOnClickListener(this);
		tvFemale.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		// 点击发送
		case R.id.btn_submmit:
			// The countdown starts and the button is disabled before the request is sent. A failed
			// request does not re-enable it; only the end of the countdown does.
			if (verifyMobile()) {
				mHanlder.sendEmptyMessage(CUNT_DOWN);
				// 设置按钮失效
				btnCode.setEnabled(false);
				getVerifyCode();
			}
			break;
		// 上传头像
		case R.id.user_head_photo:
			chooseUserPhoto();
			break;
		case R.id.step_one:
			currentStep = 1;
			changeTab();
			break;
		case R.id.step_two:
			// 清除照片
			File file = getTempPhotoFile();
			if (file.exists()) {
				file.delete();
			}
			currentStep = 2;
			changeTab();
			break;
		case R.id.step_three:
			currentStep = 3;
			changeTab();
			break;
		case R.id.provision_detail:
			startActivity(new Intent(this, AgreementActivity.class));
			break;
		case R.id.btn_first_next:
			// Moves to step two only when every step-one check passes; currentStep goes from 1 to
			// 2.
			if (validatorStepOne()) {
				currentStep++;
				tvStepTwo.setEnabled(true);
				changeTab();
			}
			break;
		case R.id.btn_second_next:
			// 验证个人资料
			mValidator.validate();
			break;
		case R.id.btn_third_next:
			// Registration starts only if the photo file is present on disk; the button stays
			// disabled until a register callback re-enables it, blocking double submits.
			if ((getTempPhotoFile() != null) && (getTempPhotoFile().exists())) {
				ProgressBarUtils.showProgressBar(this);
				btnThirdNext.setEnabled(false);
				register();
			} else {
				ToastUtil.show("尚未上传头像，请先上传！", true);
			}
			break;
		// *****************个人信息**************/
		// 性别选择
		case R.id.male:
			tvMale.setSelected(true);
			tvFemale.setSelected(false);
			sex = "0";
			break;
		case R.id.female:
			tvMale.setSelected(false);
			tvFemale.setSelected(true);
			sex = "1";
			break;
		// 同意使用协议
		case R.id.agree:
			// Toggles consent; validatorStepOne reads this selected state as the user's agreement.
			if (tvAgree.isSelected()) {
				tvAgree.setSelected(false);
			} else {
				tvAgree.setSelected(true);
			}
			break;
		case R.id.teacher_level:
			Intent intent = new Intent(RegisterActivity.this,
					CredentialActivity.class);
			startActivityForResult(intent, LEAVEL);
			break;
		// 选择生日
		case R.id.user_birthday_detail:
			showDatePicker();
			break;
		}
	}
    //判断手机号码
	private boolean verifyMobile() {
		boolean flag = false;
		if (TextUtils.isEmpty(edtMobile.getText().toString())) {
			edtMobile.requestFocus();
			edtMobile.setError(getResources().getString(R.string.empty_message));
		} else if (!Util.isPass(edtMobile.getText().toString(),
				"(^1[345678]\\d{9}$)")) {
			edtMobile.requestFocus();
			edtMobile.setError(getResources().getString(R.string.not_format));
		} else {
			// 可以获取验证码
			flag = true;
		}
		return flag;
	}
    //判断手机号码，验证，密码
	private boolean validatorStepOne() {
		boolean flag = false;
		if (!tvAgree.isSelected()) {
			ToastUtil.show("请先同意使用条款和隐私政策!", true);
		} else if (TextUtils.isEmpty(edtCode.getText().toString())) {
			edtCode.setError(getResources().getString(R.string.empty_message));
		} else {
			if (!edtCode.getText().toString().equals(verifyCode)) {
				edtCode.setError("验证码不正确，请重新");
			}
			if (TextUtils.isEmpty(edtMobile.getText().toString())) {
				edtMobile.setError(getResources().getString(
						R.string.empty_message));
			} else if (!Util.isPass(edtMobile.getText().toString(),
					"(^1[345678]\\d{9}$)")) {
				edtMobile.setError(getResources().getString(
						R.string.not_format));
			} else if (TextUtils.isEmpty(edtCode.getText().toString())) {
				edtCode.setError(getResources()
						.getString(R.string.empty_message));
			} else if (!verifyCode.equals(edtCode.getText().toString())
					|| !edtMobile.getText().toString().equals(verifyPhone)) {
				edtCode.setError("验证码不正确，请确认！");
			} else if (TextUtils.isEmpty(edtPsd.getText().toString())) {
				edtPsd.setError(getResources().getString(R.string.empty_message));
			} else if (!Util.isPass(edtPsd.getText().toString(),"^[a-zA-Z0-9]{6,16}$")) {
				edtPsd.setError(getResources().getString(R.string.not_format));
			} else {
				flag = true;
			}
		}
		return flag;
	}
    //不同步骤的颜色，改变
	private void changeTab() {
		switch (currentStep) {
		case 1:
			viewStepOne.setSelected(true);
			viewStepTwo.setSelected(false);
			viewStepThree.setSelected(false);
			tvStepOne.setTextColor(getResources().getColor(R.color.color_green));
			tvStepTwo.setTextColor(getResources().getColor(R.color.text_black));
			tvStepThree.setTextColor(getResources().getColor(R.color.text_black));
			frameStepOne.setVisibility(View.VISIBLE);
			frameStepTwo.setVisibility(View.GONE);
			frameStepThree.setVisibility(View.GONE);
			tvTopTitle.setText("注册");
			break;
		case 2:
			currentStep = 2;
			frameStepOne.setVisibility(View.GONE);
			frameStepTwo.setVisibility(View.VISIBLE);
			frameStepThree.setVisibility(View.GONE);
			viewStepOne.setSelected(false);
			viewStepTwo.setSelected(true);
			viewStepThree.setSelected(false);
			tvStepTwo.setTextColor(getResources().getColor(R.color.color_green));
			tvStepOne.setTextColor(getResources().getColor(R.color.text_black));
			tvStepThree.setTextColor(getResources()
					.getColor(R.color.text_black));
			tvTopTitle.setText("填写资料");
			break;
		case 3:
			currentStep = 3;
			frameStepOne.setVisibility(View.GONE);
			frameStepTwo.setVisibility(View.GONE);
			frameStepThree.setVisibility(View.VISIBLE);
			viewStepOne.setSelected(false);
			viewStepTwo.setSelected(false);
			viewStepThree.setSelected(true);
			tvStepThree.setTextColor(getResources()
					.getColor(R.color.color_green));
			tvStepOne.setTextColor(getResources().getColor(R.color.text_black));
			tvStepTwo.setTextColor(getResources().getColor(R.color.text_black));
			tvTopTitle.setText("设置头像");
			break;
		}
	}

	@Override
	public void preValidation() {
	}

	@Override
	public void onValidationCancelled() {
	}

	@Override
	public void onSuccess() {
		goStepThree();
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
	public void onBackPressed() {
		if (currentStep == 1) {
			super.onBackPressed();
		} else if (currentStep == 2) {
			currentStep--;
			changeTab();
			tvStepTwo.setEnabled(false);
		} else {
			currentStep--;
			tvStepThree.setEnabled(false);
			changeTab();
			// 清除照片
			clearThreeSteepDate();
			// 删除本地照片
			File file = getTempPhotoFile();
			if (file.exists()) {
				file.delete();
			}
		}
	}

	// *******************头像选择功能***********************************//
	// 上传头像
	private void chooseUserPhoto() {
		final String[] items = getResources().getStringArray(
				R.array.select_photo);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setItems(items,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						switch (which) {
						case 0:// 从图库选择
							Intent pickIntent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(pickIntent, Constants.PHOTO_ALBUM);
							break;
						case 1:// 拍照
							Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
							// The camera writes straight into the temp file; onActivityResult then
							// crops that same file.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempPhotoFile()));
							startActivityForResult(intent, Constants.PHOTO_GRAPH);
							break;
						}
					}
				});
		builder.create().show();
	}

	/**
	 * Returns a new File for the same fixed path each call, shared by the camera output, crop
	 * output, preview and upload.
	 */
	private File getTempPhotoFile() {
		return new File(Environment.getExternalStorageDirectory(),
				"GQT_Teacher_Photo.jpg");
	}

	/**
	 * Requests a square 1:1 crop scaled to 500 by 500. With return-data false the image is not
	 * returned in the Intent; it is written to the temp file given as EXTRA_OUTPUT.
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("return-data", false);
		// 裁剪结果写入临时文件，不返回data
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempPhotoFile()));
		startActivityForResult(intent, Constants.PHOTO_CROP);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Constants.PHOTO_ALBUM:
				if (data != null) {
					// 图片选择结果
					startPhotoZoom(data.getData());
				}
				break;
			case Constants.PHOTO_GRAPH:
				// 照相结果
				if (getTempPhotoFile().exists()) {
					startPhotoZoom(Uri.fromFile((getTempPhotoFile())));
				}
				break;
			// 裁剪
			case Constants.PHOTO_CROP:
				setPicToView();
				break;
			// 设置认证和级别
			case LEAVEL:
				if (data != null) {
					tvLevel.setText(data.getExtras().getString("level"));
					credentialPath = data.getExtras().getString("path");
				} else {
					ToastUtil.show("获取证书信息失败", true);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Loads the cropped temp file through ImageTools with 300 as the size argument and shows it as
	 * the head photo preview.
	 */
	private void setPicToView() {
		// 图片路径
		String path = getTempPhotoFile().getPath();
		mUserHeadBitmap = ImageTools.revitionImageSize(this, path, 300);
		imgUserHead.setImageBitmap(mUserHeadBitmap);
	}

	/**
	 * Clears only the preview; callers delete the temp file themselves.
	 */
	private void clearThreeSteepDate() {
		imgUserHead.setImageBitmap(null);
	}

	/**
	 * ***************************API请求********************************
	 */
	// 获取验证码
	private void getVerifyCode() {
		final String mobile = edtMobile.getText().toString();
		mUserService.verifyCode(mobile,
				new UserClassCallBack<VerifyCodeType>(null) {

					@Override
					public void success(VerifyCodeType data, Response response) {
						if (data.isResult()) {
							CustomToast.showToast(RegisterActivity.this,
									"验证码已发送至您手机，请注意查收");
							verifyCode = data.getVerifyCode().getVerifyCode();
							verifyPhone = mobile;
						} else {
							CustomToast.showToast(RegisterActivity.this,
									data.getMessage());
						}
					}

					@Override
					public void failure(RetrofitError error) {
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						CustomToast.showToast(RegisterActivity.this, message);
					}
				});
	}

	// 选择界面框
	private void showDatePicker() {
		String startTime = "1980-1-1";
		String[] times = startTime.split("-");
		int year = Integer.parseInt(times[0]);
		int month = Integer.parseInt(times[1]);
		int day = Integer.parseInt(times[2]);
		DatePickerDialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						StringBuilder birthday = new StringBuilder();
						birthday.append(year).append("-")
								.append(monthOfYear + 1).append("-")
								.append(dayOfMonth);
						tvBirthday.setText(birthday.toString());
					}
				}, year, month - 1, day);
		dialog.show();
	}

	// 注册老师
	private void register() {
		// 压缩图片
		Bitmap photo = ImageTools.revitionImageSize(this,
				getTempPhotoFile().getPath(), 250);
		ImageTools.saveUserPhoto(photo, getTempPhotoFile());
		// 证书
		Bitmap level = ImageTools.revitionImageSize(this, credentialPath, 500);
		ImageTools.saveUserPhoto(level, new File(credentialPath));
		TypedFile headPhoto = getTypedFile(getTempPhotoFile().getPath());
		TypedFile level_pic = getTypedFile(credentialPath);
		mUserService.register(edtMobile.getText().toString(), edtPsd.getText()
				.toString(), userRealName.getText().toString(), sex, tvBirthday
				.getText().toString(), tvLevel.getText().toString(), level_pic,
				edtTeachYear.getText().toString(), edtAcademyName.getText()
						.toString(), edtPar.getText().toString(), headPhoto,
				new UserRegisterCallBack<LoginUserType>(null) {

					@Override
					public void success(LoginUserType data, Response response) {
						// Both callbacks hide the progress bar and re-enable the button. Only a
						// successful result that carries a user stores it as the current user,
						// opens MainActivity and finishes this screen.
						ProgressBarUtils.hideProgressBar();
						btnThirdNext.setEnabled(true);
						if (data.isResult()) {
							CustomToast.showToast(RegisterActivity.this,
									"您的信息已提交，请您耐心等待，我们会尽快审核您的信息！");
							if (data.getUser() != null) {
								mUserServiceImpl.setCurrentUser(data.getUser());
								Intent intent = new Intent(
										RegisterActivity.this,
										MainActivity.class);
								startActivity(intent);
								setResult(RESULT_OK);
								btnThirdNext.setEnabled(true);
								finish();
							}
						} else {
							CustomToast.showToast(RegisterActivity.this,
									data.getMessage());
						}
					}

					@Override
					public void failure(RetrofitError error) {
						ProgressBarUtils.hideProgressBar();
						btnThirdNext.setEnabled(true);
						String message = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
						CustomToast.showToast(RegisterActivity.this, message);
					}

				});
	}

	private TypedFile getTypedFile(String path) {
		return new TypedFile("image/*", new File(path));
	}

	/**
	 * Reached only from onSuccess while on step two, so currentStep becomes 3 and tab three is
	 * unlocked.
	 */
	private void goStepThree() {
		currentStep++;
		tvStepThree.setEnabled(true);
		changeTab();
	}
}
