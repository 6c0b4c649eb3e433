/*
 * Shows the coach's pictures as grid cells. The constructor or setData supplies the list. getView
 * builds or reuses an ImageView and asks the shared ImageLoader to fetch the picture into it with
 * the app's display options. Changes to the list appear after notifyDataSetChanged.
 */
package com.torvolio.gqtteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.model.PersonalPic;

import java.util.ArrayList;

/**
 * Grid adapter of the coach's personal pictures, loaded from the server's static path.
 */
public class PersonalPicsAdapter extends BaseAdapter {
    private ArrayList<PersonalPic> list = new ArrayList<PersonalPic>();

    private Context context;

    public PersonalPicsAdapter(Context context, ArrayList<PersonalPic> pics) {
        this.context = context;
        this.list = pics;
    }

    public void setData(ArrayList<PersonalPic> list) {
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
        ImageView pic = (ImageView) convertView;
        if (pic == null) {
            // One cell is a 90dp high picture filling its column.
            pic = new ImageView(context);
            // Converts dp to pixels: at density 2.0, 90 becomes 180 pixels, and the cast drops any
            // fraction.
            int height = (int) (90 * context.getResources().getDisplayMetrics().density);
            pic.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, height));
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The URL is the REST base URL with each "api" in it replaced by "static/", followed by
        // the file name. String.replace swaps every occurrence, not only the last one.
        ImageLoader.getInstance().displayImage(
                Configs.getString("APIService.restBaseUrl").replace("api", "static/")
                        + list.get(position).getFileName(), pic, MyApplication.getOptions());
        return pic;
    }
}
