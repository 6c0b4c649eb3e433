/*
 * Shows merchants in a list view, one row per merchant with only its name, using the platform's
 * single-line item layout.
 */
package com.torvolio.gqtteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolio.gqtteacher.model.Merchant;

import java.util.ArrayList;

/**
 * Adapter for a list of merchants (class places); each row shows the merchant's name.
 */
public class MerchantAdapter extends BaseAdapter {
    private ArrayList<Merchant> list = new ArrayList<Merchant>();

    private Context context;

    public MerchantAdapter(Context context, ArrayList<Merchant> merchants) {
        this.context = context;
        // The caller's list is kept, not copied, and replaces the empty default; a null list makes
        // getCount throw.
        this.list = merchants;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the Merchant type itself, so callers such as an item-click handler need no cast.
     */
    public Merchant getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its view, and only the name text is reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    android.R.layout.simple_list_item_1, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        name.setText(list.get(position).getName());
        return convertView;
    }
}
