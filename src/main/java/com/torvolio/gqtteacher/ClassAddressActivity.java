/*
 * Lets the user choose where a class is held and hands the choice back to the calling screen.
 * onCreate fetches the city list through the class service and shows it in lvAddress using
 * ClassAddressAdapter, which also receives this activity and its starting intent. Text in the
 * search box switches to lvSearch and queries by name through the same service, and tapping a hit
 * returns its name and id as the activity result. Every successful, non-empty response builds a
 * fresh adapter rather than changing the one in place.
 */
package com.torvolio.gqtteacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.adapter.ClassAddressAdapter;
import com.torvolio.gqtteacher.adapter.MerchantAdapter;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.model.City;
import com.torvolio.gqtteacher.model.Merchant;
import com.torvolio.gqtteacher.modeltype.AddressType;
import com.torvolio.gqtteacher.modeltype.CourseType;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClassAddressActivity extends BaseActivity {
    @InjectView(R.id.top_left_btn)
    ImageView imgTopLeft;
    @InjectView(R.id.top_title_view)
    TextView tvTopTitle;
    @InjectView(R.id.search_name)
    EditText edtSearch;
    @InjectView(R.id.address_list)
    ListView lvSearch;
    @InjectView(R.id.listview)
    ListView lvAddress;

    private ClassService mClassService;

    /**
     * Set from each successful getMerchants reply even when that list is null or empty, while the
     * adapter is only rebuilt for a non-empty list.
     */
    private ArrayList<City> cities = new ArrayList<>();

    /**
     * Likewise replaced by each successful search; item clicks read from searchAdapter, not from
     * this list.
     */
    private ArrayList<Merchant> searchResults = new ArrayList<>();
    private ClassAddressAdapter adapter;
    private MerchantAdapter searchAdapter;

    private TextWatcher textWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_address);
        ButterKnife.inject(this);
        addActivity(this);
        mClassService = ApiServices.getsClassService();

        // These first adapters wrap the still empty lists and are not attached to either list view
        // here; lvAddress gets its adapter only once getClassAddress succeeds.
        adapter = new ClassAddressAdapter(this,cities,getIntent(),this);
        searchAdapter = new MerchantAdapter(this,searchResults);

        getClassAddress();
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text left in the field is searched; an emptied field shows the reloaded
                // city list.
                if(s.length()!=0){
                    // For example, typing a then b sends two searches, for "a" and "ab", and
                    // deleting both characters reloads the city list with the progress bar.
                    lvSearch.setVisibility(View.VISIBLE);
                    lvAddress.setVisibility(View.GONE);
                    search(s.toString());
                }else{
                    lvSearch.setVisibility(View.GONE);
                    lvAddress.setVisibility(View.VISIBLE);
                    getClassAddress();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtSearch.addTextChangedListener(textWatcher);
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter last attached to lvSearch, which is the one built from
                // the results currently shown.
                Merchant merchant = searchAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("address",merchant.getName());
                bundle.putString("id",merchant.getId());
                // The chosen location's name and id go back under the keys address and id, added
                // to the intent that started this activity and set as the RESULT_OK result before
                // the screen closes.
                Intent intent = getIntent();
                setResult(RESULT_OK,intent.putExtras(bundle));
                onBackPressed();
                finish();
            }
        });

    }

    private void getClassAddress() {
        // The progress bar is hidden in both callbacks, so every finished request removes it.
        ProgressBarUtils.showProgressBar(this);
        mClassService.getMerchants(new UserClassCallBack<AddressType>(null) {
            @Override
            public void success(AddressType data, Response response) {
                ProgressBarUtils.hideProgressBar();
                // A reply flagged as unsuccessful shows its message and leaves the current list
                // and adapter untouched.
                if (data.isResult()) {
                    cities = data.getCities();
                    // A null or empty list builds no adapter, so lvAddress keeps its previous
                    // adapter, if any.
                    if (cities != null && cities.size() > 0) {
                        adapter = new ClassAddressAdapter(ClassAddressActivity.this,cities,getIntent(),ClassAddressActivity.this);
                        lvAddress.setAdapter(adapter);
                    }
                } else {
                    CustomToast.showToast(ClassAddressActivity.this,data.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarUtils.hideProgressBar();
                String err = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                CustomToast.showToast(ClassAddressActivity.this,err);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The back arrow both presses back and finishes, so the activity ends with no result set
        // by this handler.
        imgTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        tvTopTitle.setText("选择开课地点");
    }

    private void search(String name) {
        // Unlike getClassAddress, a search shows no progress bar; each text change that leaves
        // text in the field sends one request.
        mClassService.searchName(name,new UserClassCallBack<CourseType>(null) {
            @Override
            public void success(CourseType data, Response response) {
                if (data.isResult()) {
                    ToastUtil.show("数据加载成功!",true);
                    searchResults = data.getCourses();
                    // Each branch shows one list and hides the other: a non-empty hit list
                    // replaces searchAdapter and shows lvSearch, while no hits, an unsuccessful
                    // reply or a failure fall back to the city list.
                    if(searchResults!=null && searchResults.size()>0){
                       searchAdapter = new MerchantAdapter(ClassAddressActivity.this,searchResults);
                       lvSearch.setAdapter(searchAdapter);
                       lvAddress.setVisibility(View.GONE);
                       lvSearch.setVisibility(View.VISIBLE);
                    }else{
                        lvSearch.setVisibility(View.GONE);
                        lvAddress.setVisibility(View.VISIBLE);
                    }
                } else {
                    lvSearch.setVisibility(View.GONE);
                    lvAddress.setVisibility(View.VISIBLE);
                    CustomToast.showToast(ClassAddressActivity.this, data.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                String err = RetrofitErrorHelp.getRetrofitErrorMessage(error);
                CustomToast.showToast(ClassAddressActivity.this, err);
                lvSearch.setVisibility(View.GONE);
                lvAddress.setVisibility(View.VISIBLE);
            }
        });
    }
}
