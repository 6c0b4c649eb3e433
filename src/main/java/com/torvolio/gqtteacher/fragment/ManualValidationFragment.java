/*
 * Lets the user type a twelve-digit ticket number and redeems it in two server calls. Each tap on
 * the submit button runs the Saripaar validator built in onCreateView. On success,
 * getOrderByTicket loads the order for that ticket, and the first ticket of that order supplies
 * the order number that verifyTicket sends with the typed number. A progress bar covers each call.
 * When verification passes, the host activity finishes with RESULT_OK one second later. The
 * current user's token, read once in onCreate, goes with both requests.
 */
package com.torvolio.gqtteacher.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.OrderCallBack;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.model.Order;
import com.torvolio.gqtteacher.model.Ticket;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.BuyerClassType;
import com.torvolio.gqtteacher.modeltype.OrderType;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManualValidationFragment extends Fragment implements Validator.ValidationListener,View.OnClickListener {
	public static final String TAG = ManualValidationFragment.class.getName();
	/**
	 * Required has order 1 and Regex has order 2, so an empty field reports empty_message before
	 * the pattern is tried. The pattern allows exactly twelve digits: "123456789012" passes, while
	 * "12345" or "12345678901a" fail with input_not_ok_message.
	 */
	@InjectView(R.id.edt_number_input) @Required(order = 1, messageResId = R.string.empty_message) 
	@Regex(pattern = "^[0-9]{12}$", order = 2, messageResId = R.string.input_not_ok_message)
	EditText edtInput;
	@InjectView(R.id.btn_submmit)	Button btnSubmmit;
	private Validator mValidator;
	private Context context; 
	private UserServiceImpl mUserServiceImpl;
	private User user;
	/**
	 * Posts the delayed finish after a successful verification.
	 */
	private Handler mHandler = new Handler();
	private ClassService mClassService;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		mUserServiceImpl = UserServiceImpl.getInstance(context);
		// The user is read once here, so a login change made later is not seen by this instance,
		// and its token is reused for every request.
		user = mUserServiceImpl.getCurrentUser();
		mClassService = ApiServices.getsClassService();
	}

	/**
	 * The context is kept by this instance only; onCreate replaces it with the host it is attached
	 * to, also when the system recreates the fragment.
	 */
	public static ManualValidationFragment newInstance(Context mContext) {
		ManualValidationFragment fragment = new ManualValidationFragment();
		fragment.context = mContext;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_manual, container, false);
		// Must run before setOnClickListener, because btnSubmmit stays null until injection. A
		// layout without one of the ids throws IllegalStateException here.
		ButterKnife.inject(this,view);
		btnSubmmit.setOnClickListener(this);
		// The validator checks this fragment's annotated fields and reports back through onSuccess
		// or onFailure below.
		mValidator = new Validator(this);
		mValidator.setValidationListener(this);
		return view;
	}
	
	/****************************************** 表达验证用到 ****************************************/
	@Override
	public void preValidation() {

	}

	@Override
	public void onSuccess() {
		// Reached only when every rule on edtInput has passed.
		validatorInput();
	}

	@Override
	public void onFailure(View failedView, Rule<?> failedRule) {
		// Shows the failed rule's message inline with focus when the failing view is an EditText,
		// and as a toast otherwise.
		String errorMessage = failedRule.getFailureMessage();
		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(errorMessage);
		} else {
			CustomToast.showToast(context, errorMessage);
		}
	}

	@Override
	public void onValidationCancelled() {
		// 验证取消
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submmit:
			mValidator.validate();
			break;

		default:
			break;
		}
	}
	
	private void validatorInput(){
		String ticket = edtInput.getText().toString().trim();
		ProgressBarUtils.showProgressBar(context);
		// Disabling the button stops a second tap from starting a parallel lookup while this one
		// is pending. Both callbacks of getOrderByTicket enable it again.
		btnSubmmit.setEnabled(false);
		getOrderByTicket(ticket);
		
	}
	
	private void getOrderByTicket(final String ticket){
		mClassService.getOrderByTicket(user.getToken(), ticket, new OrderCallBack<OrderType>(getActivity()){
			@Override
			public void success(OrderType mOrderType, Response response) {
				ProgressBarUtils.hideProgressBar();
				// The button is enabled again before the result is checked, so it stays usable
				// while verifyTicket runs.
				btnSubmmit.setEnabled(true);
				// A true result with no order, or with an empty ticket list, ends here silently.
				// The progress bar is already hidden in that case.
				if(mOrderType.isResult()){
					Order mOrder = mOrderType.getOrder();
					if(mOrder!=null){
						ArrayList<Ticket> tickets = mOrder.getTickets();
						if(tickets!=null && !tickets.isEmpty()){
							// Only the first ticket is used; its order number is what the
							// verification call needs.
							Ticket mTicket = tickets.get(0); 
							verifyTicket(ticket, mTicket);
						}
					}
				}else{
					CustomToast.showToast(getActivity(), mOrderType.getMessage());
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				ProgressBarUtils.hideProgressBar();
				btnSubmmit.setEnabled(true);
				// When the helper yields an empty message, no toast is shown.
				String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				if(!TextUtils.isEmpty(message)){
					CustomToast.showToast(getActivity(), message);
				}
			} 
		});
	}
	
	private void verifyTicket(String ticket,Ticket mTicket){
		ProgressBarUtils.showProgressBar(context);
		mClassService.verifyTicket(ticket, user.getToken(), mTicket.getOrder_no(), new UserClassCallBack<BuyerClassType>(getActivity()){
			@Override
			public void success(BuyerClassType mBuyerClassType, Response response) {
				ProgressBarUtils.hideProgressBar();
				if(mBuyerClassType.isResult()){
					CustomToast.showToast(getActivity(), "验证通过，该票据已使用成功");
					// The finish waits 1000 ms so the success toast appears first.
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							// A fragment detached meanwhile has no host to finish.
							if (getActivity() != null) {
								// RESULT_OK tells the calling activity that the ticket was
								// redeemed.
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							}
						}
					}, 1000);
				}else{
					// A rejection without a message is silent.
					String message = mBuyerClassType.getMessage();
					if(!TextUtils.isEmpty(message)){
						CustomToast.showToast(getActivity(), message);
					}
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				ProgressBarUtils.hideProgressBar();
				String message = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				if(!TextUtils.isEmpty(message)){
					CustomToast.showToast(getActivity(), message);
				}
			} 
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Uses the same page name, "MainScreen", as MenuFragment.
		MobclickAgent.onPageStart("MainScreen");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
		// Hides a progress bar left by a pending call. The callback's own hide runs again later
		// without harm.
		ProgressBarUtils.hideProgressBar();
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Repeats the hide in case the fragment is destroyed without passing through onPause.
		ProgressBarUtils.hideProgressBar();
	}
	
	
}
