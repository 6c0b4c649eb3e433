/*
 * Runs the forgot-password flow: the user enters a phone number, requests a verification code,
 * then enters that code and a new password. onClick routes the three buttons. The code button
 * checks the number, sends the request and starts a one-second countdown through mHanlder that
 * keeps the button disabled until the count reaches zero. A successful code response saves the
 * returned code and its phone number and enables the submit button, and resetPassword checks the
 * form against those saved values before calling findPassword.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserCallBack;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.modeltype.LoginUserType;
import com.torvolio.gqtteacher.modeltype.VerifyCodeType;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.Util;

import java.util.regex.Pattern;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 找回密码
 */
public class PsdBackActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Message code for each countdown tick posted to mHanlder.
	 */
	private static final int CUNT_DOWN = 0x01;

	private UserService mUserService;
	/**
	 * Seconds left on the code button; it counts from 60 down to 0 and is set back to 60 when the
	 * countdown ends.
	 */
	private int mCuntdownTime = 60;
	/**
	 * Code returned by the last successful request. resetPassword compares the user's entry
	 * against it, so it stays empty until a request succeeds.
	 */
	private String verifyCode = "";
	// 验证码发送到的手机号
	private String verifyPhone = "";

	@InjectView(R.id.top_title_view)
	TextView tvTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;

	@InjectView(R.id.btn_submmit)
	ButtonRectangle mCodeBtn;
	@InjectView(R.id.validator_code)
	EditText mCodeEdit;
	@InjectView(R.id.find_psd_phone_edit)
	EditText mPhoneEdit;
	@InjectView(R.id.reset_psd_new)
	EditText mNewPsdEdit;
	@InjectView(R.id.btn_next)
	Button mSubmitBtn;
	@InjectView(R.id.btn_next)
	Button btnNext;

	@SuppressLint("HandlerLeak")
	private Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CUNT_DOWN:
				String cuntdown = getResources().getString(
						R.string.verify_code_cuntdown);

				mCodeBtn.setText(String.format(cuntdown, mCuntdownTime));

				// Trace: the first tick shows 60, the next shows 59 one second later, and so on.
				// The tick that shows 0 re-enables the button and restores its label, so one cycle
				// spans about 60 seconds.
				if (mCuntdownTime > 0) {
					mCodeBtn.setEnabled(false);
					mCuntdownTime--;
					sendEmptyMessageDelayed(CUNT_DOWN, 1000);
				} else {
					mCuntdownTime = 60;
					mCodeBtn.setEnabled(true);
					mCodeBtn.setText("获取验证码");
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_psd_back);
		ButterKnife.inject(this);
		addActivity(this);

		mUserService = ApiServices.getsUserService();
	}

	@Override
	protected void onDestroy() {
		// Dropping pending ticks stops the handler from updating mCodeBtn after the activity is
		// destroyed.
		mHanlder.removeMessages(CUNT_DOWN);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		case R.id.btn_submmit:
			if (verifyMobile()) {
				// The countdown starts as soon as the request is sent, without waiting for its
				// result.
				getVerifyCode();
				// Clearing any pending tick first keeps a repeated click from running two tick
				// chains at once.
				mHanlder.removeMessages(CUNT_DOWN);
				mHanlder.sendEmptyMessage(CUNT_DOWN);
			}
			break;
		case R.id.btn_next:
			resetPassword();
			break;
		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		tvTopTitle.setText(getResources().getString(R.string.psd_back));
		imgTopLeft.setOnClickListener(this);
		btnNext.setOnClickListener(this);

		// The submit button stays disabled until getVerifyCode receives a successful result.
		mSubmitBtn.setEnabled(false);

		mCodeBtn.setOnClickListener(this);
	}

	/**
	 * 验证手机号
	 */
	private boolean verifyMobile() {
		boolean valid = false;
		if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
			mPhoneEdit.requestFocus();
			mPhoneEdit.setError(getResources().getString(R.string.empty_message));
		} else if (!Util.isPass(mPhoneEdit.getText().toString(), "(^1[345678]\\d{9}$)")) {
            mPhoneEdit.requestFocus();
            mPhoneEdit.setError(getResources().getString(R.string.not_format));
        }
		else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 获取验证码
	 */
	private void getVerifyCode() {
		final String phone = mPhoneEdit.getText().toString();
		mUserService.verifyCode(phone,
				new UserClassCallBack<VerifyCodeType>(null) {
					@Override
					public void success(VerifyCodeType data, Response response) {
						if (data.isResult()) {
							CustomToast.showToast(PsdBackActivity.this,
                                    "验证码已发送至您手机，请注意查收");
							// Keeping the phone together with the code lets resetPassword reject a
							// reset if the number field was changed after the code was sent.
							verifyCode = data.getVerifyCode().getVerifyCode();
							verifyPhone = phone;
							mSubmitBtn.setEnabled(true);
						} else {
							CustomToast.showToast(PsdBackActivity.this,
									data.getMessage());
						}
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						String eMessage = RetrofitErrorHelp
								.getRetrofitErrorMessage(retrofitError);
						CustomToast.showToast(PsdBackActivity.this, eMessage);
					}
				});
	}

	/**
	 * 重置密码
	 */
	private void resetPassword() {
		String phone = mPhoneEdit.getText().toString().trim();
		String inVerify = mCodeEdit.getText().toString().trim();
		String newPsd = mNewPsdEdit.getText().toString().trim();
		if (TextUtils.isEmpty(inVerify)) {
			mCodeEdit.requestFocus();
			mCodeEdit.setError(getResources().getString(R.string.empty_message));
		} else if (!inVerify.equals(verifyCode) || !phone.equals(verifyPhone)) {
			mCodeEdit.requestFocus();
			mCodeEdit.setError("验证码不正确");
		} else if (TextUtils.isEmpty(newPsd)) {
			mNewPsdEdit.requestFocus();
			mNewPsdEdit.setError(getResources()
					.getString(R.string.empty_message));
		} else if (!Pattern.matches("^[a-zA-Z0-9]{6,16}$", newPsd)) {
			mNewPsdEdit.requestFocus();
			mNewPsdEdit.setError("密码格式不正确");
		} else {
			ProgressBarUtils.showProgressBar(this);
			// Disabled while the request runs so it cannot be sent twice; both callbacks enable it
			// again.
			mSubmitBtn.setEnabled(false);
			mUserService.findPassword(phone, newPsd,
					new UserCallBack<LoginUserType>(this) {
						@Override
						public void success(LoginUserType data, Response response) {

							ProgressBarUtils.hideProgressBar();
							mSubmitBtn.setEnabled(true);
							if (data.isResult()) {
								CustomToast.showToast(PsdBackActivity.this,
										"找回密码成功");
								// The result is set and the activity finished one second after the
								// success toast is shown.
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										setResult(RESULT_OK);
										finish();
									}
								}, 1000);
							} else {
								CustomToast.showToast(PsdBackActivity.this,
										data.getMessage());
							}
						}

						@Override
						public void failure(RetrofitError retrofitError) {
							ProgressBarUtils.hideProgressBar();
							mSubmitBtn.setEnabled(true);
							String eMessage = RetrofitErrorHelp
									.getRetrofitErrorMessage(retrofitError);
							CustomToast.showToast(PsdBackActivity.this, eMessage);
						}
					});
		}
	}
}
