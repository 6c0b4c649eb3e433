/*
 * Shows the entries for one service id with totals for sign-ups and sign-ins, lets the teacher
 * dial an entry, and opens ClassValidationActivity with the list. The service id comes from the
 * launching intent and the token from the current user. validationClass fetches the list with
 * both, and it runs in onStart, on pull-down and after ClassValidationActivity returns RESULT_OK.
 * Fetched entries are copied into classes, which the adapter shares by reference, and
 * setTotalValue recounts both totals from that same list.
 */
package com.torvolio.gqtteacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.model.BuyerClass;
import com.torvolio.gqtteacher.modeltype.BuyerClassType;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ValidationClassActivity extends BaseActivity implements View.OnClickListener {

    int mCurrentPage = 1;

    @InjectView(R.id.list_view)
    PullToRefreshListView mPullToRefreshListView;

    @InjectView(R.id.top_title_view)
    TextView mTopTitleView;

    @InjectView(R.id.top_left_btn)
    ImageView mTopLeftButton;

    @InjectView(R.id.top_right_btn)
    ImageView mTopRightButton;

    @InjectView(R.id.sign_in_num_text)
    TextView sign_in;

    @InjectView(R.id.sign_up_num_text)
    TextView sign_up;

    String serviceid;
    String token;

    MyAdapter adapter;

    ClassService mClassService;
    /**
     * Single list instance shared with the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees current data.
     */
    ArrayList<BuyerClass> classes = new ArrayList<BuyerClass>();
    UserService mUserService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_validation);
        ButterKnife.inject(this);
        addActivity(this);
        mClassService = ApiServices.getsClassService();
        token = UserServiceImpl.getInstance(this).getCurrentUser().getToken();
        // The launching intent must carry extras; if it has none, getExtras returns null and this
        // call throws.
        serviceid = getIntent().getExtras().getString("serviceid");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopTitleView.setText("验证");
        mTopLeftButton.setOnClickListener(this);
        mTopRightButton.setOnClickListener(this);
        initListView();
        // Fills both count labels from classes as they stand, which before the first fetch gives
        // zero for both.
        setTotalValue();
    }

    public void initListView() {
        // Only pull-down is enabled, so the list never reaches the empty pull-up handler.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                validationClass();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        adapter = new MyAdapter();
        adapter.setData(classes);
        mPullToRefreshListView.setAdapter(adapter);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Refetches each time the activity becomes visible again, for example on return from the
        // dialer, not only on first launch.
        validationClass();
    }

    /**
     * Counts every entry as signed up and each entry with status 1 as signed in. For statuses 1,
     * 0, 1 the labels read 3 and 2.
     */
    private void setTotalValue() {
        int size = classes.size();
        int sign_in_num = 0;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                BuyerClass bc = classes.get(i);
                if (bc.getStatus() == 1) {
                    sign_in_num++;
                }
            }
        }
        sign_up.setText("报名人数：" + size + "人");
        sign_in.setText("签到人数：" + sign_in_num + "人");
    }

    private void validationClass() {
        ProgressBarUtils.showProgressBar(this);
        mClassService.validationClass(token, serviceid, new UserClassCallBack<BuyerClassType>(this) {
            @Override
            public void success(BuyerClassType t, Response response) {
                ProgressBarUtils.hideProgressBar();
                mPullToRefreshListView.onRefreshComplete();
                if (t.isResult()) {
                    ArrayList<BuyerClass> list = t.getClasses();
                    // A null or empty list leaves the current rows and totals unchanged instead of
                    // clearing them.
                    if (list != null && !list.isEmpty()) {
                        classes.clear();
                        classes.addAll(list);
                        adapter.notifyDataSetChanged();
                        setTotalValue();
                    }
                } else {
                    CustomToast.showToast(ValidationClassActivity.this, t.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarUtils.hideProgressBar();
                mPullToRefreshListView.onRefreshComplete();
                String msg = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                // Nothing is shown when no message can be derived from the error.
                if (!TextUtils.isEmpty(msg)) {
                    CustomToast.showToast(ValidationClassActivity.this, msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                this.onBackPressed();
                this.finish();
                break;
            case R.id.top_right_btn:
                Intent it = new Intent(this, ClassValidationActivity.class);
                // Passes the current entries under the key "list". Request code 100 matches the
                // case in onActivityResult that refetches on RESULT_OK.
                it.putExtra("list", classes);
                startActivityForResult(it, 100);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    validationClass();
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    class MyAdapter extends BaseAdapter {

        private ArrayList<BuyerClass> list = new ArrayList<BuyerClass>();

        /**
         * Keeps the reference rather than a copy, so changes the activity makes to classes appear
         * after notifyDataSetChanged.
         */
        public void setData(ArrayList<BuyerClass> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable across refetches.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused. The underline and anti-aliasing on the name
            // view are set only on that first inflate, and the holder caches the three child
            // views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ValidationClassActivity.this).inflate(R.layout.list_item_telphone, null);
                holder.telphone = (TextView) convertView.findViewById(R.id.stu_tel);
                holder.telphone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.telphone.getPaint().setAntiAlias(true);
                holder.state = (ImageView) convertView.findViewById(R.id.state);
                holder.id = (TextView) convertView.findViewById(R.id.stu_id);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final BuyerClass buyer = list.get(position);
            if (buyer != null) {
                holder.telphone.setText(buyer.getBuyer_name());
                // The row number is position plus one, so the first row shows 1.
                holder.id.setText(position + 1 + "");
                int state = buyer.getStatus();
                // Status 0 and status 1 each select one of the two state icons.
                if (state == 0) {
                    holder.state.setImageResource(R.drawable.icon_22);
                } else if (1 == state) {
                    holder.state.setImageResource(R.drawable.icon_21);
                }
            }
            holder.telphone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The buyer name field is dialed as the number. ACTION_DIAL only opens the
                    // dialer with the number filled in, and NEW_TASK is set on the intent.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + buyer.getBuyer_name()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            return convertView;
        }

    }

    /**
     * Caches a row's name, state and number views in the row's tag so getView does not repeat
     * findViewById.
     */
    class ViewHolder {
        TextView telphone;
        ImageView state;
        TextView id;
    }

}
