/*
 * Shows one class passed in under the "product" extra, together with the comments posted on it.
 * onCreate binds the views, reads the class and fills the texts and cover image through
 * updateView, and initViews sets up the title bar and attaches the comment adapter. onStart
 * requests the comment list from ClassService, and the callback refills mCommentList and refreshes
 * the adapter. The edit button opens ClassUpdateActivity with the same class, but only while none
 * of it has been bought.
 */
package com.torvolio.gqtteacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.adapter.CommentListAdapter;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.callback.CommentCallBack;
import com.torvolio.gqtteacher.model.Comment;
import com.torvolio.gqtteacher.model.Course;
import com.torvolio.gqtteacher.model.UserClass;
import com.torvolio.gqtteacher.modeltype.CommentType;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ImageTools;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;
import com.torvolio.gqtteacher.widgets.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @ClassName: ClassDetailActivity
 * @Description: 课程详情
 */
public class ClassDetailActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.top_title_view)
	TextView tvTopTitle;
	@InjectView(R.id.class_name)
	TextView tvClassName;
	@InjectView(R.id.class_date)
	TextView tvDate;

	@InjectView(R.id.class_date)
	TextView tvClassStartDate;

	@InjectView(R.id.top_left_btn)
	ImageView imgTopLeft;
	@InjectView(R.id.class_time)
	TextView tvTime;
	@InjectView(R.id.student_limit)
	TextView tvStudentLimit;

	@InjectView(R.id.class_detail)
	TextView tvClassDetail;

	@InjectView(R.id.class_detail_listview)
	MyListView mListView;

	@InjectView(R.id.class_image)
	ImageView imgClassImage;

	@InjectView(R.id.class_address)
	TextView tvClassAddress;
	@InjectView(R.id.class_price)
	TextView tvPrice;
	@InjectView(R.id.tips_detail)
	TextView tvTips;
	@InjectView(R.id.buy_limit)
	TextView tvBuyLimit;

	@InjectView(R.id.top_right_btn)
	TextView tvRightBtn;

	@InjectView(R.id.image_upload)
	View imgImageUpLoad;

	private List<Comment> mCommentList = new ArrayList<Comment>();
	private CommentListAdapter mAdapter;
	private ClassService mClassService;
	private UserClass mUserClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		// Injection has to come right after setContentView and before updateView, because
		// updateView writes straight into the injected fields.
		ButterKnife.inject(this);
		addActivity(this);
		mClassService = ApiServices.getsClassService();
		Bundle bundle = getIntent().getExtras();
		// Without extras mUserClass stays null: the views keep their layout defaults, onStart
		// skips the comment request and the edit button does nothing.
		if (bundle != null) {
			mUserClass = (UserClass) bundle.get("product");
			updateView();
		}
	}

	/**
	 * Runs each time the screen becomes visible, so comments are fetched again after returning
	 * from editing; success and failure both hide the progress bar shown here. Without a class
	 * there are no comments to fetch.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (mUserClass != null) {
			ProgressBarUtils.showProgressBar(this);
			getCommentList();
		}
	}

	private void updateView() {
		tvClassName.setText(mUserClass.getName());
		Course course = mUserClass.getCourse();
		// A class without a course shows an empty address instead of failing on the null.
		tvClassAddress.setText(course != null ? course.getAddress() : "");
		tvBuyLimit.setText(mUserClass.getLimitCount() + "份");
		tvClassDetail.setText(mUserClass.getDesc());
		tvPrice.setText(mUserClass.getPrice() + "元/人");
		tvStudentLimit.setText(mUserClass.getStock() + "人");
		tvTips.setText(mUserClass.getTips());
		if (!TextUtils.isEmpty(mUserClass.getStartDate())) {
			// The start date is split at spaces into a date part and a time part. With no space
			// only one piece comes back, so neither the date nor the time view is set; pieces
			// after the second are ignored.
			String[] dateString = mUserClass.getStartDate().split(" ");
			if (dateString.length > 1) {
				tvClassStartDate.setText(dateString[0]);
				tvTime.setText(dateString[1]);
			}
		}

		ImageLoader imageLoader = ImageLoader.getInstance();
		// Only the first image is used as the cover. Its address is the configured REST base URL
		// with every "api" replaced by "static/", followed by the image's file name.
		if ((mUserClass.getImages() != null) && (mUserClass.getImages().size() > 0)) {
			imageLoader.displayImage(
					Configs.getString("APIService.restBaseUrl").replace("api", "static/")
							+ mUserClass.getImages().get(0).getFileName(), imgClassImage, MyApplication.getOptions(),
					ImageTools.getAnimateFirstDisplayListener());
		} else {
			imageLoader.displayImage("", imgClassImage, MyApplication.getOptions(),
					ImageTools.getAnimateFirstDisplayListener());
		}
	}

	@Override
	protected void initViews() {
		super.initViews();

		tvRightBtn.setText("编辑");
		tvTopTitle.setText(getResources().getString(R.string.class_detail));

		imgTopLeft.setOnClickListener(this);
		tvRightBtn.setOnClickListener(this);

		initListView();
	}

	private void initListView() {
		// mAdapter is created here and used by the success callback in getCommentList, so this has
		// to have run before a comment response arrives.
		mAdapter = new CommentListAdapter(this);

		mAdapter.setData(mCommentList);
		mListView.setFocusable(false);

		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
			onBackPressed();
			break;
		case R.id.top_right_btn:
			if (mUserClass != null) {
				// Editing is allowed only while the remaining count equals the stock, meaning no
				// place has been sold. Remain 20 with stock 20 opens the editor; remain 18 with
				// stock 20 shows the refusal toast.
				if (mUserClass.getRemain().equals(mUserClass.getStock())) {
					Intent intent = new Intent(this, ClassUpdateActivity.class);
					intent.putExtra("product", mUserClass);
					startActivity(intent);
				} else {
					ToastUtil.show("您的课程已经有人购买，课程无法被修改！", true);
				}
			}
			break;
		}

	}

	private void getCommentList() {

		// The request is keyed by the class's server id, so mUserClass must be set before this
		// runs; onStart checks that.
		mClassService.getCommentList(mUserClass.getServerId(), new CommentCallBack<CommentType>(this) {

			@Override
			public void success(CommentType commentType, Response response) {
				ProgressBarUtils.hideProgressBar();
				// When isResult is false, the server's message is toasted and the list shown so
				// far is left untouched.
				if (commentType.isResult()) {
					// The list is cleared and refilled in place rather than replaced, so it stays
					// the same object that initListView handed to the adapter;
					// notifyDataSetChanged then redraws the rows.
					mCommentList.clear();
					mCommentList.addAll(commentType.getComments());
					mAdapter.notifyDataSetChanged();
				} else {
					CustomToast.showToast(ClassDetailActivity.this, commentType.getMessage());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				ProgressBarUtils.hideProgressBar();
				// RetrofitErrorHelp turns the failure into a message, and the current comment list
				// stays as it was.
				String errorMsg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
				CustomToast.showToast(ClassDetailActivity.this, errorMsg);

			}
		});

	}

}
