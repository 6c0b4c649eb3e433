/*
 * Feeds a list view with comments: setData hands over the list, and getCount and getView read it
 * by position. Each row reuses the platform's two-line item layout. Rows are recycled, so getView
 * sets both texts every time.
 */
package com.torvolio.gqtteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvolio.gqtteacher.model.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a class's comments; each row shows who wrote the comment and when, then its text.
 */
public class CommentListAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<Comment> list = new ArrayList<Comment>();

    private Context context;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept, not copied, so changes to it show after notifyDataSetChanged.
     */
    public void setData(List<Comment> list) {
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

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    android.R.layout.simple_list_item_2, parent, false);
        }
        TextView buyer = (TextView) convertView.findViewById(android.R.id.text1);
        TextView content = (TextView) convertView.findViewById(android.R.id.text2);
        Comment comment = list.get(position);
        // Name and date share the first line, two spaces apart; a null name or date shows as the
        // text "null".
        buyer.setText(comment.getBuyer_name() + "  " + comment.getCreate_date());
        content.setText(comment.getContent());
        return convertView;
    }
}
