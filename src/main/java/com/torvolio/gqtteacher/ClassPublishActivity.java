/*
 * Collects a new course's details and sends them to the class service as one multipart request.
 * onCreate inflates the layout, binds the views, loads the current user and sets up a Saripaar
 * Validator over the @Required fields. initViews wires the click listeners and pre-fills date and
 * time with the clock plus one day. The submit button validates only when the user holds a token;
 * onSuccess then calls upload, which checks the limits and the image before sending. The image
 * path and merchant id arrive through onActivityResult from two picker screens, and the dialog
 * listeners write the chosen date and time into text views.
 */
package com.torvolio.gqtteacher;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.torvolio.gqtteacher.activity.base.BaseActivity;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.UserClassType;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.DateUtil;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.torvolio.gqtteacher.utils.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * 发布课程
 */

public class ClassPublishActivity extends BaseActivity implements View.OnClickListener, Validator.ValidationListener {

    private Validator mValidator;
    @Required(order = 1, messageResId = R.string.empty_message)
    @InjectView(R.id.class_name)
    EditText edtClassName;
    /**
     * The address is required although it is a TextView. It is filled only by the
     * ClassAddressActivity result, so onFailure reports it with a toast rather than an inline
     * error.
     */
    @Required(order = 2, messageResId = R.string.empty_message)
    @InjectView(R.id.class_address)
    TextView tvClassAddress;
    @InjectView(R.id.class_date)
    TextView tvClassStartDate;
    @InjectView(R.id.class_time)
    TextView tvTime;
    @Required(order = 3, messageResId = R.string.empty_message)
    @InjectView(R.id.class_price)
    EditText edtPrice;
    @InjectView(R.id.buy_limit)
    EditText edtBuyLimit;
    @Required(order = 4, messageResId = R.string.empty_message)
    @InjectView(R.id.student_limit)
    EditText edtStudentLimit;
    @Required(order = 6, messageResId = R.string.empty_message)
    @InjectView(R.id.class_detail)
    EditText edtClassDetail;
    @InjectView(R.id.image_upload)
    View imgImageUpLoad;
    @Required(order = 5, messageResId = R.string.empty_message)
    @InjectView(R.id.class_tips)
    EditText tvTips;
    @InjectView(R.id.btn_submmit)
    Button btnSubmmit;
    @InjectView(R.id.class_image)
    ImageView imgClassImage;
    @InjectView(R.id.top_left_btn)
    ImageView imgTopLeft;
    @InjectView(R.id.class_address_view)
    View viewAddress;
    /**
     * These request codes are passed to startActivityForResult and matched again in
     * onActivityResult.
     */
    private static final int IMAGE = 10;
    private static final int ADDRESS = 11;
    /**
     * An empty path means no image has been picked yet, and upload refuses to submit in that
     * state.
     */
    private String imagePath = "";// 图片路径
    /**
     * Filled from the "id" extra of the address result and passed unchanged to upLoadClass.
     */
    private String merchantId;//商家ID

    /**
     * These are the defaults for the picker dialogs. getDate overwrites them from the clock before
     * each dialog opens. The month is 0-based, as Calendar.MONTH is.
     */
    private int mStartYear = 0;
    private int mStartMonth = 0;
    private int mStartDay = 0;
    private int mStartHour = 0;
    private int mStartMin = 0;
    private ClassService mClassService;
    private UserServiceImpl mUseServiceImpl;
    private User user;
    @InjectView(R.id.top_title_view)
    TextView tvTopTitle;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_publish);
        ButterKnife.inject(this);
        addActivity(this);
        merchantId = null;
        mClassService = ApiServices.getsClassService();
        mUseServiceImpl = UserServiceImpl.getInstance(this);
        user = mUseServiceImpl.getCurrentUser();
        // The Validator scans this activity's annotated fields and reports back through the
        // ValidationListener methods below.
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                break;
            case R.id.btn_submmit:
                // Validation runs only with a non-empty token, because upload sends that token
                // with the request.
                if (user != null && !TextUtils.isEmpty(user.getToken())) {
                    mValidator.validate();
                } else {
                    ToastUtil.show("当前用户失效，请重新登录！", true);
                }
                break;
            case R.id.class_date:
                // getDate runs first, so the dialog opens at the current date with the day plus
                // one, not at the date already shown in the text view.
                getDate();
                new DatePickerDialog(this, mDateStartSetListener, mStartYear, mStartMonth,
                        mStartDay).show();
                break;
            case R.id.image_upload:
                Intent intent = new Intent(this, ClassPicUploadActivity.class);
                startActivityForResult(intent, IMAGE);
                break;
            case R.id.class_time:
                getDate();
                // The final argument true puts the time dialog in 24-hour mode, which matches the
                // HH:mm text.
                new TimePickerDialog(this, mTimeStartSetListener, mStartHour, mStartMin, true).show();
                break;
            case R.id.class_address_view:
                Intent addressIntent = new Intent(this, ClassAddressActivity.class);
                startActivityForResult(addressIntent, ADDRESS);
                break;
            default:
                break;
        }
    }

    protected void initViews() {
        super.initViews();
        tvTopTitle.setText("发布课程");
        imgTopLeft.setOnClickListener(this);
        tvClassStartDate.setOnClickListener(this);
        imgImageUpLoad.setOnClickListener(this);
        btnSubmmit.setOnClickListener(this);
        viewAddress.setOnClickListener(this);
        tvClassStartDate.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int before it is widened to long. The
        // result is the same clock time one day ahead.
        long time = System.currentTimeMillis() + 24 * 3600 * 1000;//下一天
        String nowTime = DateUtil.format(new Date(time), "yyyy-MM-dd HH:mm");
        // The formatted string is split at its single space: the yyyy-MM-dd part goes to the date
        // view and the HH:mm part to the time view.
        tvClassStartDate.setText(nowTime.split(" ")[0]);
        tvTime.setText(nowTime.split(" ")[1]);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored, but super is still called below for every
        // result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE:
                    if (data != null) {
                        imagePath = data.getExtras().getString("path");
                        setPicToView();
                    } else {
                        ToastUtil.show("获取图片失败", true);
                    }
                    break;
                case ADDRESS:
                    String address = "";
                    if (data != null) {
                        // merchantId is overwritten even when the address comes back empty. The
                        // text view changes only for a non-empty address, so it can keep an older
                        // address while the merchant id changes.
                        address = data.getExtras().getString("address");
                        merchantId = data.getExtras().getString("id");
                        if (!TextUtils.isEmpty(address))
                            tvClassAddress.setText(address);

                    }
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setPicToView() {
        // BitmapFactory.decodeFile decodes the whole file at full size and returns null if it
        // cannot decode it.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        imgClassImage.setImageBitmap(bitmap);
    }


    private void upload() {
        String edtStudentLimitNumber = edtStudentLimit.getText().toString();
        String edtBuyLimitNumber = edtBuyLimit.getText().toString();

        if (!TextUtils.isEmpty(edtBuyLimitNumber) && Integer.parseInt(edtBuyLimitNumber) >= Integer.parseInt(edtStudentLimitNumber)) {
            CustomToast.showToast(this, "每人限购数量不能大于最大人数上限");
        } else if (TextUtils.isEmpty(imagePath)) {
            CustomToast.showToast(this, "请上传图片");
        } else {

            // Both callbacks hide this progress bar before they do anything else.
            ProgressBarUtils.showProgressBar(this);
            // Arguments in order: token, name, merchant id, date text, time text, price, tips,
            // student limit, buy limit, detail, image file. An empty buy limit is sent as an empty
            // string.
            mClassService.upLoadClass(user.getToken(), edtClassName.getText().toString(), merchantId, tvClassStartDate.getText().toString(),
                    tvTime.getText().toString(), edtPrice.getText().toString(),
                    tvTips.getText().toString()/*tips*/, edtStudentLimit
                            .getText().toString()/*学生限额*/, edtBuyLimit.getText().toString()/*买家限额*/,
                    edtClassDetail.getText().toString(), getTypedFile(imagePath)/*图片*/,
                    new UserClassCallBack<UserClassType>(null) {
                        @Override
                        public void success(UserClassType data, Response response) {
                            ProgressBarUtils.hideProgressBar();
                            // On success the request flag decides the outcome: true leaves the
                            // form, false shows the server's message and keeps the form filled.
                            if (data.isResult()) {
                                Intent intent = new Intent(ClassPublishActivity.this, MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK clears the whole task, so Back
                                // from MainActivity cannot return to this form.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();

                            } else {
                                CustomToast.showToast(ClassPublishActivity.this, data.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            ProgressBarUtils.hideProgressBar();
                            // RetrofitErrorHelp turns the network or HTTP error into the text for
                            // the toast.
                            String retrofitErrorMessage = RetrofitErrorHelp
                                    .getRetrofitErrorMessage(error);

                            CustomToast.showToast(ClassPublishActivity.this, retrofitErrorMessage);

                        }
                    });
        }
    }

    private TypedFile getTypedFile(String path) {
        return TextUtils.isEmpty(path) ? null : new TypedFile("image/*",
                new File(path));
    }

    private void getDate() {

        Calendar c = Calendar.getInstance();
        mStartYear = c.get(Calendar.YEAR);
        mStartMonth = c.get(Calendar.MONTH);
        // Adding one to the day makes the date picker default to tomorrow, which matches the text
        // initViews writes.
        mStartDay = c.get(Calendar.DAY_OF_MONTH) + 1;
        mStartHour = c.get(Calendar.HOUR_OF_DAY);
        mStartMin = c.get(Calendar.MINUTE);
    }

    /**
     * Pads values below 10 with a zero: hour 9, minute 5 gives "09:05". The stored hour and minute
     * are overwritten by getDate before the next dialog opens.
     */
    private TimePickerDialog.OnTimeSetListener mTimeStartSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            String hourStr = hourOfDay + "";
            String minuteStr = minute + "";
            if (hourOfDay < 10)
                hourStr = "0" + hourOfDay;
            if (minute < 10)
                minuteStr = "0" + minute;
            mStartHour = hourOfDay;
            mStartMin = minute;
            tvTime.setText(new StringBuilder().append(hourStr).append(":")
                    .append(minuteStr));
        }
    };
    /**
     * monthOfYear is 0-based, so one is added before padding. For example, month 2 and day 7
     * produce "-03-07" after the year. This listener does not update the mStart fields.
     */
    private DatePickerDialog.OnDateSetListener mDateStartSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            String monthStr = (monthOfYear + 1) + "";
            String dayStr = dayOfMonth + "";
            if (monthOfYear + 1 < 10)
                monthStr = "0" + (monthOfYear + 1);
            if (dayOfMonth < 10)
                dayStr = "0" + dayOfMonth;
            tvClassStartDate.setText(new StringBuilder().append(year).append("-")
                    .append(monthStr).append("-")
                    .append(dayStr));

        }
    };

    /**
     * Nothing needs preparing before the rules run.
     */
    @Override
    public void preValidation() {

    }

    @Override
    public void onSuccess() {
        upload();
    }

    /**
     * An EditText gets focus and an inline error. Any other failed view, here the address
     * TextView, is reported with a toast.
     */
    @Override
    public void onFailure(View failedView, Rule<?> failedRule) {

        String message = failedRule.getFailureMessage();

        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        } else {
            CustomToast.showToast(this, message);
        }
    }

    /**
     * Nothing to undo when validation is cancelled.
     */
    @Override
    public void onValidationCancelled() {

    }

}
