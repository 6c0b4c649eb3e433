/*
 * Shows the current user's classes in a pull-to-refresh list, with a menu toggle and a publish
 * button. loadProducts requests the classes with the user's token and fills mUserClasses, the list
 * passed to the adapter. setContentView then hides the progress bar, ends the refresh and shows
 * either the rows or the empty view. Reloads start from page 1 on onStart, on a pull, on an
 * UpdateClassEvent from the shared bus, and on a RESULT_OK for REQUEST_EDIT_DETAIL. The bus
 * registration made in onCreate is removed in onDestroy.
 */
package com.torvolio.gqtteacher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqtteacher.ClassPublishActivity;
import com.torvolio.gqtteacher.MainActivity;
import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.adapter.ClassAdapter;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.event.GQTTeacherAppBus;
import com.torvolio.gqtteacher.event.UpdateClassEvent;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.model.UserClass;
import com.torvolio.gqtteacher.modeltype.UserClassType;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.listview)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Lives on the fragment, so it survives view recreation; it is filled only in loadProducts'
     * success callback.
     */
    private List<UserClass> mUserClasses = new ArrayList<UserClass>();

    /**
     * Static, taken from MainActivity.getInstance() in onCreate. It serves as the adapter context,
     * the progress host and the callback Activity, and it receives the menu toggle.
     */
    private static MainActivity sActivity;

    private ListView mListView;

    private ClassAdapter mAdapter;

    @InjectView(R.id.top_left_btn)
    ImageView imgMenu;

    @InjectView(R.id.top_right_btn)
    Button btnTopRight;

    @InjectView(R.id.top_title_view)
    TextView tvTopTitle;


    private ClassService mClassService;

    /**
     * Page 1 replaces the list and later pages append. It is only ever set to 1, or stepped back
     * when above 1.
     */
    private int mCurrentPage = 1;
    private UserServiceImpl mUserServiceImpl;

    /**
     * Request code checked in onActivityResult; only a RESULT_OK answer to it reloads.
     */
    public static final int REQUEST_EDIT_DETAIL = 1;

    /**
     * Inflated once in onCreate without a parent, then set as the list's empty view whenever a
     * load ends with no classes.
     */
    private View mEmptyView;

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that posting UpdateClassEvent reloads the list, until onDestroy.
        GQTTeacherAppBus.main.register(this);
        sActivity = MainActivity.getInstance();
        mClassService = ApiServices.getsClassService();
        mUserServiceImpl = UserServiceImpl.getInstance(getActivity());
        mEmptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_empty, null);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a container, so the root's layout parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_main, null);
        // Must run before initEvetn and getRefreshableView, which use the injected views.
        ButterKnife.inject(this, view);
        initEvetn();

        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new ClassAdapter(sActivity, mUserClasses);
        mListView.setAdapter(mAdapter);
        initListView();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                sActivity.toggle();
                break;
            case R.id.top_right_btn:
                // intent to class_publish_activity
                User user = mUserServiceImpl.getCurrentUser();
                // Only the merchant status string "0" opens the publish screen; null or any other
                // value shows a toast instead.
                if (user.getCoach().getMerchant().getStatus() != null && user.getCoach().getMerchant().getStatus()
                        .equals("0")) {
                    Intent intent = new Intent(getActivity(),
                            ClassPublishActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show("您的信息暂未通过审核，暂时不能发布课程，请耐心等待！", true);
                }

                break;

            default:
                break;
        }
    }

    private void initEvetn() {

        imgMenu.setOnClickListener(this);
        btnTopRight.setOnClickListener(this);
        tvTopTitle.setText(getResources().getString(R.string.app_name));
    }

    private void initListView() {

        // Set a listener to be invoked when the list should be refreshed.
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A pull always restarts from page 1, without the progress bar that
                        // onStart shows.
                        mCurrentPage = 1;
                        loadProducts();
                    }
                });

    }

    private void setContentView() {
        // Runs after each response, success or failure, so the bar and the pull-refresh spinner
        // are cleared every time.
        ProgressBarUtils.hideProgressBar();
        mPullToRefreshListView.onRefreshComplete();
        // An empty list shows mEmptyView; otherwise the empty view is hidden and the adapter is
        // given mUserClasses again before redrawing.
        if (mUserClasses.isEmpty()) {
            mPullToRefreshListView.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
        } else {
            mEmptyView.setVisibility(View.GONE);
            mAdapter.setData(mUserClasses);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadProducts() {
        User user = mUserServiceImpl.getCurrentUser();
        // Only the token is sent. mCurrentPage is not part of the request and only decides whether
        // the old rows are cleared.
        mClassService.loadOrders(
                user.getToken(),
                new UserClassCallBack<UserClassType>(sActivity) {

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the list is left as it was and setContentView redraws it.
                        String errorMsg = RetrofitErrorHelp
                                .getRetrofitErrorMessage(error);
                        CustomToast.showToast(MainActivity.getInstance(),
                                errorMsg);
                        setContentView();
                    }


                    @Override
                    public void success(UserClassType data, Response response) {
                        if (data.isResult()) {
                            // Clearing happens only after a successful result, so with result
                            // false the previous rows stay visible.
                            if (mCurrentPage == 1) {
                                mUserClasses.clear();
                            }
                            ArrayList<UserClass> productList = data.getClasses();
                            if (productList != null && !productList.isEmpty()) {
                                mUserClasses.addAll(productList);
                            } else {
                                // For example, from page 3 an empty reply returns the counter to
                                // 2.
                                if (mCurrentPage > 1) {
                                    mCurrentPage--;
                                }
                            }
                        } else {
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            CustomToast.showToast(getActivity(),
                                    data.getMessage());
                        }
                        setContentView();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, showing the progress bar that setContentView
        // later hides; onStop also hides it if the fragment stops first.
        ProgressBarUtils.showProgressBar(sActivity);
        mCurrentPage = 1;
        loadProducts();
    }

    @Subscribe
    public void updateClassHandle(UpdateClassEvent event) {
        // Bus-triggered reloads start from page 1 and show no progress bar.
        mCurrentPage = 1;
        loadProducts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_EDIT_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    ProgressBarUtils.showProgressBar(sActivity);
                    mCurrentPage = 1;
                    loadProducts();
                }
                break;

            default:
                break;
        }
        // The superclass still receives every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onResume() {
		super.onResume();
        // Paired with onPageEnd in onPause, under the same page name that CaptureFragment reports.
        MobclickAgent.onPageStart("MainScreen");
    }

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onStop() {
        super.onStop();
        ProgressBarUtils.hideProgressBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GQTTeacherAppBus.main.unregister(this);
    }
}
