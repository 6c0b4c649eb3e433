/*
 * Binds each UserClass in the list to a row of list_item_class, showing its name, start date,
 * course name, sign-ups over stock, price, first picture and a status icon. A recycled row is
 * reused and refilled in place. The detail button opens ClassDetailActivity with the whole
 * UserClass as the "product" extra, and the verify button opens ValidationClassActivity with its
 * server id. setData only swaps the list reference, so the list view redraws only after
 * notifyDataSetChanged is called.
 */
package com.torvolio.gqtteacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqtteacher.ClassDetailActivity;
import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.ValidationClassActivity;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.model.UserClass;
import com.torvolio.gqtteacher.utils.DateUtil;
import com.torvolio.gqtteacher.utils.ImageTools;
import com.torvolio.gqtteacher.widgets.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced by the constructor argument. Passing null makes getCount throw.
	 */
	private List<UserClass> list = new ArrayList<UserClass>();

	private Context context;

	public ClassAdapter(Context context, List<UserClass> userClass) {
		this.context = context;
		this.list = userClass;
	}

	public void setData(List<UserClass> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The row id is just the position, so ids are not stable across data changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		// An existing row view is refilled rather than inflated again, so every field below must
		// be set on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_class, null);
		}
		TextView name = ViewHolder.get(convertView, R.id.class_name);
		TextView date = ViewHolder.get(convertView, R.id.class_date);
		TextView address = ViewHolder.get(convertView, R.id.class_address);
		TextView detail = ViewHolder.get(convertView, R.id.btn_detail);
		TextView verify = ViewHolder.get(convertView, R.id.btn_verify);
		TextView price = ViewHolder.get(convertView, R.id.price);
		TextView applyNumber = ViewHolder.get(convertView, R.id.apply_number);
		TextView totalnumber = ViewHolder.get(convertView, R.id.total_number);
		ImageView classStatus = ViewHolder.get(convertView, R.id.class_status);
		final UserClass userClass = list.get(position);
		ImageView classPic = ViewHolder.get(convertView, R.id.class_pic);
		name.setText(userClass.getName());
		date.setText(DateUtil.changeDate(userClass.getStartDate()));
		if (userClass.getCourse() != null && userClass.getCourse().getName() != null)
			address.setText(userClass.getCourse().getName());
		// Sign-ups are stock minus remain, both read as numeric strings. For example, stock "20"
		// and remain "5" show "15", followed by "/20". An empty remain shows "0". Integer.valueOf
		// throws NumberFormatException if either one is null or not a number.
		applyNumber.setText(TextUtils.isEmpty(userClass.getRemain()) ? "0" : Integer.valueOf(userClass.getStock())
				- Integer.valueOf(userClass.getRemain()) + "");
		totalnumber.setText("/" + userClass.getStock());
		// The price is shown with a yuan sign in front and "/人" (per person) after it.
		price.setText("￥" + userClass.getPrice() + "/人");
		detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ClassDetailActivity.class);
				// Putting the whole object in the intent requires UserClass to be Serializable or
				// Parcelable.
				intent.putExtra("product", userClass);
				context.startActivity(intent);
			}
		});

		verify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ValidationClassActivity.class);
				intent.putExtra("serviceid", userClass.getServerId());
				context.startActivity(intent);
			}
		});

		ImageLoader imageLoader = ImageLoader.getInstance();

		if (userClass.getImages() != null && userClass.getImages().size() > 0) {
			imageLoader.displayImage(Configs.getString("APIService.restBaseUrl").replace("api", "static/") + userClass.getImages().get(0).getFileName(), classPic,
					MyApplication.getOptions(),
					ImageTools.getAnimateFirstDisplayListener());
		} else {
			// An empty URI still goes through the loader, so a recycled row drops its old picture
			// and shows whatever the options give for an empty URI.
			imageLoader.displayImage("", classPic, MyApplication.getOptions(),
					ImageTools.getAnimateFirstDisplayListener());
		}

		Date startDate = DateUtil.parseToDate(userClass.getStartDate(),
				"yyyy-MM-dd HH:mm");
		// The start date decides the status first. A class whose start is not after now, including
		// exactly now, shows as over. Otherwise a remain of 0 shows as full, and a non-zero or
		// empty remain shows as open for sign-up.
		if (!startDate.after(new Date())) {
			classStatus.setImageDrawable(context.getResources().getDrawable(
					R.drawable.icon_over));
		} else if (!TextUtils.isEmpty(userClass.getRemain())) {
			if (Integer.valueOf(userClass.getRemain()) == 0) {
				classStatus.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_apply_full));
			} else {
				classStatus.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.icon_applying));
			}
		} else {
			classStatus.setImageDrawable(context.getResources().getDrawable(
					R.drawable.icon_applying));
		}
		return convertView;
	}

}
