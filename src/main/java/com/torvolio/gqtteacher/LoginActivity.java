/*
 * Runs the login screen. It restores the saved account, password and remember flag, validates
 * input through Saripaar annotations, and sends the credentials to the login service. onCreate
 * binds the views and creates the service, the settings store and the validator. initViews reads
 * those fields, so it depends on onCreate having set them. A submit click runs the validator,
 * whose onSuccess calls login. A successful response saves the settings and current user, then
 * opens MainActivity. The register and password-recovery screens are started for a result, and a
 * successful registration closes this screen.
 */
package com.torvolio.gqtteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.LoginCallBack;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.LoginUserType;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity implements OnClickListener, ValidationListener {

    /**
     * The empty check runs before the pattern. The pattern takes exactly 11 digits, starting with
     * 1 followed by a digit from 3 to 8. For example, 13000000000 passes and 12000000000 fails on
     * its second digit.
     */
    @Required(order = 1, messageResId = R.string.empty_message)
    @Regex(order = 2, pattern = "(^1[345678]\\d{9}$)", messageResId = R.string.mobile_validator)
    @InjectView(R.id.login_account)
    EditText mAccountView;
    
    /**
     * Orders 3 and 4 put these checks after the account's two rules. The pattern allows 6 to 16
     * ASCII letters or digits: "abc12" fails with 5 characters, "abc123" passes, and any
     * punctuation fails.
     */
    @Required(order = 3, messageResId = R.string.empty_message)
    @Regex(order = 4, pattern = "^[a-zA-Z0-9]{6,16}$", messageResId = R.string.pass_length_message)
    @InjectView(R.id.login_pass)
    EditText mPassView;
    
    @InjectView(R.id.login_keep_pass)
    TextView mKeepPassView;
    
    @InjectView(R.id.login_submit)
    Button mSubmitBtn;
    
    @InjectView(R.id.top_title_view)
    TextView mTopTitleView;

    @InjectView(R.id.top_layout)
    RelativeLayout mTopLayout;

    @InjectView(R.id.top_left_btn)
    ImageView mTopLeft;
    
    @InjectView(R.id.btn_register)
    Button mRegisterBtn;
    
    @InjectView(R.id.forget_psd)
    TextView tvForget;
    
    /**
     * Performs the network login call.
     */
    private UserService mUserService;
    /**
     * Local store for the account, password, remember flag and current user, read in initViews and
     * written after a successful login.
     */
    private UserServiceImpl mUserServiceImpl;
    private Validator mValidator;

    /**
     * Request codes for the two screens started for a result. Only REGISTER is acted on in
     * onActivityResult; any other result goes straight to super.
     */
    private static final int REQUEST_FIND_PASS = 1;
    private static final int REGISTER = 0xa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection reads views from the content view, so it must follow setContentView and
        // precede any use of the annotated fields.
        ButterKnife.inject(this);
        addActivity(this);
        
        mUserService = ApiServices.getsUserService();
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        mValidator = new Validator(this);
        // Turns off Umeng's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitleView.setText(getResources().getString(R.string.login_title));
        // INVISIBLE hides the back button but keeps its space, so the title does not shift.
        mTopLeft.setVisibility(View.INVISIBLE);
        mSubmitBtn.setOnClickListener(this);
        mKeepPassView.setOnClickListener(this);
        mValidator.setValidationListener(this);
        tvForget.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        
        mAccountView.setText(mUserServiceImpl.getAccount());
        boolean remember = mUserServiceImpl.getRememberStatus();
        mKeepPassView.setSelected(remember);
        // The password is filled only when the remember flag is set. With the flag off the field
        // stays empty, so the automatic login below never fires.
        mPassView.setText(remember ? mUserServiceImpl.getPassword() : "");
        // Log in automatically when both account and password were remembered
        if (!TextUtils.isEmpty(mAccountView.getText().toString().trim()) && 
                !TextUtils.isEmpty(mPassView.getText().toString().trim())) {
            // This path skips the validator, so saved values are sent without the phone and length
            // checks.
            login();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.login_keep_pass:
            // The selected state doubles as the remember flag that the success callback saves.
            mKeepPassView.setSelected(mKeepPassView.isSelected() ? false : true);
            break;
        case R.id.login_submit:
            // validate returns nothing useful here. Its result arrives through onSuccess or
            // onFailure below.
            mValidator.validate();
            break;
        case R.id.btn_register:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivityForResult(intent, REGISTER);
            break;
        case R.id.forget_psd:
            Intent intentFP = new Intent(LoginActivity.this,PsdBackActivity.class);
            startActivityForResult(intentFP, REQUEST_FIND_PASS);
            break;
        default:
            break;
        }
    }

    @Override
    public void preValidation() {
    }

    @Override
    public void onSuccess() {
        login();
    }

    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {
        String errorMessage = failedRule.getFailureMessage();
        // An EditText gets focus and an inline error. Any other view gets a toast instead.
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(errorMessage);
        } else {
            CustomToast.showToast(LoginActivity.this, errorMessage);
        }
    }

    @Override
    public void onValidationCancelled() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case REGISTER:
                // A registration that ends with RESULT_OK also closes the login screen. Any other
                // result code leaves it open.
                if(resultCode==Activity.RESULT_OK){
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	private void login() {
        ProgressBarUtils.showProgressBar(LoginActivity.this);
        // Both values are captured when the request starts, so the callback saves what was
        // actually sent, even if the fields change while the call is pending.
        final String account = mAccountView.getText().toString();
        final String password = mPassView.getText().toString();
        mUserService.login(account, password, new LoginCallBack<LoginUserType>(LoginActivity.this) {

            @Override
            public void success(LoginUserType data, Response response) {
                ProgressBarUtils.hideProgressBar();
                if(data.isResult()){
                    User user = data.getUser();
                    // A positive result without a user returns silently. The progress bar is
                    // already hidden, but nothing is saved and no screen opens.
                    if (user == null) {
                        return;
                    }
                    mUserServiceImpl.saveRememberStatus(mKeepPassView.isSelected());
                    mUserServiceImpl.saveAccount(account);
                    // The password is stored only when remembering is selected; otherwise an empty
                    // string overwrites any earlier one.
                    mUserServiceImpl.savePassword(mKeepPassView.isSelected() ? password : "");
                    mUserServiceImpl.setCurrentUser(user);
                    // This activity is not finished here, so it stays beneath MainActivity.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
            	}else{
            	    CustomToast.showToast(LoginActivity.this, data.getMessage());
            	}
            }

            @Override
            public void failure(RetrofitError error) {
                // The progress bar is hidden on both paths so it never stays up after a reply.
                ProgressBarUtils.hideProgressBar();
                String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                CustomToast.showToast(LoginActivity.this, message);
            }
            
        });
    }

}
