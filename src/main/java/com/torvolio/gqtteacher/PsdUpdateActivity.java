/*
 * Changes the signed-in user's password. Saripaar annotations on the three text fields hold the
 * rules, and the Validator created in onCreate checks them in their order values when the submit
 * button is clicked. Only when every rule passes does onSuccess send the old and new passwords
 * with the current user's token through updatePsd. A successful change logs the user out, and a
 * second later it opens LoginActivity and finishes both MainActivity's instance and this screen.
 */
package com.torvolio.gqtteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserCallBack;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.LoginUserType;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 修改密码
 */
public class PsdUpdateActivity extends BaseActivity implements
		View.OnClickListener,  Validator.ValidationListener {


	@InjectView(R.id.top_title_view)
	TextView tvTopTitle;
	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;

    /**
     * Rule orders 1 to 8 run across the three fields in turn. Each password must be 6 to 16 ASCII
     * letters or digits: "pass12" passes and "pass1" fails.
     */
    @Required(order = 1, messageResId = R.string.empty_message)
    @Regex(order = 2, pattern = "^[a-zA-Z0-9]{6,16}$", messageResId = R.string.pass_length_message)
	@InjectView(R.id.login_old_pass)
	EditText etLogOldPass;
    /**
     * Created in onCreate. initViews registers this activity as its listener, so the validator
     * must exist before initViews runs.
     */
    private Validator mValidator;


    @Required(order = 3, messageResId = R.string.empty_message)
	@Regex(order = 4, pattern = "^[a-zA-Z0-9]{6,16}$", messageResId = R.string.pass_length_message)
	@Password(order = 5)
	@InjectView(R.id.login_new_pass)
	EditText etLogNewPass;

    @Required(order = 6, messageResId = R.string.empty_message)
    @Regex(order = 7, pattern = "^[a-zA-Z0-9]{6,16}$", messageResId = R.string.pass_length_message)
    @ConfirmPassword(order = 8)
	@InjectView(R.id.login_new_pass_confirm)
	EditText etLogNewPassConf;

    @InjectView(R.id.btn_submmit)
	Button btnNext;

	private UserService mUserService;
	private UserServiceImpl mUserServiceImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_psd_update);
		ButterKnife.inject(this);
		addActivity(this);

		mUserService = ApiServices.getsUserService();
		mUserServiceImpl = UserServiceImpl.getInstance(this);
        mValidator = new Validator(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		case R.id.btn_submmit:
			// Starts validation; the result arrives through the ValidationListener methods below,
			// not as a return value.
			mValidator.validate();
			break;
		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		tvTopTitle.setText("修改密码");
		imgTopLeft.setOnClickListener(this);
		btnNext.setOnClickListener(this);
        mValidator.setValidationListener(this);
	}

    @Override
    public void preValidation() {

    }

    @Override
    public void onSuccess() {
        // Trimming cannot change a value that passed the rules above, since their pattern admits
        // no whitespace.
        String oldpw = etLogOldPass.getText().toString().trim();
        String pw = etLogNewPass.getText().toString().trim();
        // The stored current user's token goes with the request to authorise the change.
        User usr = mUserServiceImpl.getCurrentUser();
        ProgressBarUtils.showProgressBar(this);
        // Disabled while the request is in flight so it is not sent twice; both callbacks enable
        // it again.
        btnNext.setEnabled(false);
        mUserService.updatePsd(oldpw, pw, usr.getToken(),
                new UserCallBack<LoginUserType>(this) {
                    @Override
                    public void success(LoginUserType data, Response response) {
                        ProgressBarUtils.hideProgressBar();
                        btnNext.setEnabled(true);
                        if (data.isResult()) {
                            ToastUtil.show("密码修改成功!");
                            // Logs out before returning to the login screen, so the user must sign
                            // in again.
                            mUserServiceImpl.loginOut();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(PsdUpdateActivity.this,
                                            LoginActivity.class);
                                    startActivity(i);
                                    // Also finishing MainActivity's instance closes the main
                                    // screen, leaving LoginActivity as the screen the user sees.
                                    MainActivity.getInstance().finish();
                                    finish();
                                }
                            }, 1000);
                        } else {
                            CustomToast
                                    .showToast(PsdUpdateActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        ProgressBarUtils.hideProgressBar();
                        btnNext.setEnabled(true);
                        String eMessage = RetrofitErrorHelp
                                .getRetrofitErrorMessage(retrofitError);
                        CustomToast.showToast(PsdUpdateActivity.this, eMessage);
                    }
                });

    }

    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {

    }

    @Override
    public void onValidationCancelled() {

    }

}
