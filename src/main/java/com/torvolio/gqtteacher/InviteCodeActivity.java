/*
 * Shows the merchant's invite code if the current user already has one; otherwise it offers an
 * input whose text must match a mobile-number pattern and a button to submit it. Submission runs
 * the Saripaar validator over the annotated input. On success the text is sent with the merchant
 * id through the user service, and a positive reply replaces the stored current user and switches
 * to the success panel. isRequestFinish blocks repeated taps from the click until validation fails
 * or is cancelled, or the request answers.
 */
package com.torvolio.gqtteacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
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

import retrofit.RetrofitError;
import retrofit.client.Response;

public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.invite_code_success_layout)
    LinearLayout mSuccessLayout;
    @InjectView(R.id.invite_code_edit_layout)
    LinearLayout mEditLayout;
    @InjectView(R.id.top_left_btn)
    ImageView mTopLeftBtn;
    @InjectView(R.id.top_title_view)
    TextView mTopTitleView;
    @InjectView(R.id.invite_send_btn)
    Button mSubmitBtn;
    /**
     * Required runs first (order 1), then Regex: a 1, then one of 3 to 8, then exactly nine digits.
     * For example, 13812345678 passes.
     */
    @Required(order = 1, messageResId = R.string.empty_message)
    @Regex(order = 2, pattern = "(^1[345678]\\d{9}$)", messageResId = R.string.mobile_validator)
    @InjectView(R.id.invite_code_edit)
    EditText mEditText;
    @InjectView(R.id.invite_code_success)
    TextView mSuccessView;
    /**
     * Built on this activity in onCreate. initViews attaches the listener that receives the
     * outcome of each validate call.
     */
    private Validator mValidator;

    private UserService mUserService;
    private UserServiceImpl mUserServiceImpl;
    /**
     * True while no submission is in progress. The click sets it false, and it returns to true on
     * validation failure or cancel and in both network callbacks. onSuccess leaves it false and
     * hands over to the request.
     */
    private boolean isRequestFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_code);
        ButterKnife.inject(this);
        addActivity(this);
        mUserServiceImpl = UserServiceImpl.getInstance(this);
        mUserService = ApiServices.getsUserService();
        mValidator = new Validator(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitleView.setText("邀请码");
        mTopLeftBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mValidator.setValidationListener(listener);
        // The stored user's merchant invite code alone decides the panel. Empty or null shows the
        // edit panel; otherwise the success panel shows that code.
        User user = mUserServiceImpl.getCurrentUser();
        String inviteCode = user.getCoach().getMerchant().getInvit_code();
        if (TextUtils.isEmpty(inviteCode)) {
            mEditLayout.setVisibility(View.VISIBLE);
            mSuccessLayout.setVisibility(View.GONE);
        } else {
            mEditLayout.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.VISIBLE);
            mSuccessView.setText(inviteCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                // Only onBackPressed is called here, with no explicit finish after it.
                onBackPressed();
                break;
            case R.id.invite_send_btn:
                // Taps are ignored while a validation or request is pending.
                if (isRequestFinish) {
                    isRequestFinish = false;
                    mValidator.validate();
                }
                break;
        }
    }

    private Validator.ValidationListener listener = new Validator.ValidationListener() {
        @Override
        public void preValidation() {
        }

        @Override
        public void onValidationCancelled() {
            isRequestFinish = true;
        }

        @Override
        public void onSuccess() {
            // Validation has passed, so the trimmed text is sent. The guard stays false until a
            // request callback resets it.
            String invite_code = mEditText.getText().toString().trim();
            User user = mUserServiceImpl.getCurrentUser();
            String merchantId = user.getCoach().getMerchant().getId();
            submitInviteCode(merchantId, invite_code);
        }

        @Override
        public void onFailure(View failedView, Rule<?> failedRule) {
            isRequestFinish = true;
            String error = failedRule.getFailureMessage();
            // An EditText gets the message inline and takes focus, and any other failed view gets
            // a toast instead.
            if (failedView instanceof EditText) {
                failedView.requestFocus();
                ((EditText) failedView).setError(error);
            } else {
                CustomToast.showToast(InviteCodeActivity.this, error);
            }
        }
    };

    /**
     * The button is disabled and a progress bar is shown for the length of the request. Both
     * callbacks hide the bar, re-enable the button and clear the guard.
     */
    private void submitInviteCode(String merchantId, String invite_code) {
        ProgressBarUtils.showProgressBar(this);
        mSubmitBtn.setEnabled(false);
        mUserService.setInviteCode(merchantId, invite_code, new UserCallBack<LoginUserType>(this) {
            @Override
            public void success(LoginUserType loginUserType, Response response) {
                isRequestFinish = true;
                ProgressBarUtils.hideProgressBar();
                mSubmitBtn.setEnabled(true);
                // A positive result carries the updated user, which is stored as current, so a
                // later initViews opens on the success panel. The code shown comes from the
                // server's reply, not from the typed input.
                if (loginUserType.isResult()) {
                    mUserServiceImpl.setCurrentUser(loginUserType.getUser());
                    mEditLayout.setVisibility(View.GONE);
                    mSuccessLayout.setVisibility(View.VISIBLE);
                    mSuccessView.setText(loginUserType.getUser().getCoach().getMerchant().getInvit_code());
                } else {
                    // A negative result keeps the edit panel open and shows the server's message.
                    CustomToast.showToast(InviteCodeActivity.this, loginUserType.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                isRequestFinish = true;
                ProgressBarUtils.hideProgressBar();
                mSubmitBtn.setEnabled(true);
                String error = RetrofitErrorHelp.getRetrofitErrorMessage(retrofitError);
                CustomToast.showToast(InviteCodeActivity.this, error);
            }
        });
    }
}
