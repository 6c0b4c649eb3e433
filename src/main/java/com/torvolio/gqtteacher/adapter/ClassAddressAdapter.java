/*
 * Lists cities as rows with the city name above a nested merchant list. Tapping the name shows or
 * hides that city's merchants. Tapping a merchant puts its name and id into the given intent as
 * "address" and "id", sets it as the activity's OK result and closes the activity.
 */
package com.torvolio.gqtteacher.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.model.City;
import com.torvolio.gqtteacher.model.Merchant;
import com.torvolio.gqtteacher.widgets.MyListView;
import com.torvolio.gqtteacher.widgets.ViewHolder;

import java.util.ArrayList;

public class ClassAddressAdapter extends BaseAdapter {
	private ArrayList<City> list = new ArrayList<City>();

	private Context context;
	/**
	 * This is the result intent; the picked merchant's extras are added to it before it is
	 * returned.
	 */
	private Intent intent;
	private Activity activity;

	public ClassAddressAdapter(Context context, ArrayList<City> cities,
			Intent intent, Activity activity) {
		this.context = context;
		this.list = cities;
		this.intent = intent;
		this.activity = activity;
	}

	public void setData(ArrayList<City> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_city, null);
		}
		TextView name = ViewHolder.get(convertView, R.id.city_name);
		final MyListView address = ViewHolder.get(convertView, R.id.list_item);

		final City city = list.get(position);
		// A city with a null or empty merchant list gets an empty list, so the nested adapter
		// never receives null.
		ArrayList<Merchant> merchants = new ArrayList<Merchant>();
		if (city.getMerchants() != null
				&& city.getMerchants().size() > 0) {
			merchants = city.getMerchants();
		}
		// Set on every bind, so a recycled row never keeps the previous city's merchants.
		MerchantAdapter adapter = new MerchantAdapter(context, merchants);
		// A new adapter is set on every bind, so a reused row shows this city's merchants.
		address.setAdapter(adapter);
		name.setText(city.getName());
		name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toggle only flips the current visibility. Nothing stores which cities are
				// expanded.
				if (address.getVisibility() == View.VISIBLE)
					address.setVisibility(View.GONE);
				else
					address.setVisibility(View.VISIBLE);

			}
		});

		address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int itemPosition,
					long id) {
				Bundle bundle = new Bundle();
				// itemPosition indexes city.getMerchants(), the same list the nested adapter shows
				// whenever the city has merchants.
				bundle.putString("address", city.getMerchants().get(itemPosition)
						.getName());
				bundle.putString("id", city.getMerchants().get(itemPosition)
						.getId());
				// The result is set before the activity closes, because it is handed back to the
				// caller when the activity finishes.
				activity.setResult(Activity.RESULT_OK, intent.putExtras(bundle));
				activity.onBackPressed();
				activity.finish();

			}
		});
		return convertView;
	}
}
