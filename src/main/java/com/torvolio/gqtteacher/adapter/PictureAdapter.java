/*
 * Pages a list of PersonalPic through a pager, one zoomable PhotoView with its description per
 * page, each page inflated fresh when requested. Every image loads through one shared listener,
 * which shows a progress bar when a load starts and hides it when the load ends, fails or is
 * cancelled. Wider-than-tall images are set to fit the center.
 */
package com.torvolio.gqtteacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.model.PersonalPic;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.widgets.ViewHolder;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PictureAdapter extends PagerAdapter {
	private ArrayList<PersonalPic> list = new ArrayList<PersonalPic>();

	private Context context;
	private ImageLoader imageLoader;

	/**
	 * The list starts empty, so the pager shows no pages until setData is called.
	 */
	public PictureAdapter(Context context) {
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
	}

	/**
	 * The pager sees the new list only after notifyDataSetChanged is called.
	 */
	public void setData(ArrayList<PersonalPic> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		View pageView = LayoutInflater.from(context).inflate(
				R.layout.list_item_pic, null);
		PhotoView personalPicItem = ViewHolder.get(pageView,
				R.id.personal_pic_item);
		TextView picDesc = ViewHolder.get(pageView, R.id.pic_desc);

		PersonalPic personalPic = list.get(position);

		// The page is added to the container only for a non-null entry, yet the view is returned
		// either way.
		if (personalPic != null) {
			// The URL follows the same rule as in ClassAdapter: "api" in the base URL becomes
			// "static/", and the file name is appended.
			imageLoader.displayImage(Configs.getString("APIService.restBaseUrl").replace("api", "static/") + personalPic.getFileName(),
					personalPicItem, MyApplication.getOptions(),
					simpleImageLoadingListener);
			container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			picDesc.setText(personalPic.getDesc());
		}
		return pageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object removed here is the page view that instantiateItem returned.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its own view, so the match is a plain identity check.
		return view == object;
	}

	/**
	 * All pages share this listener, so a load on any page shows the progress bar and the end of
	 * any load hides it.
	 */
	public SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			ProgressBarUtils.hideProgressBar();
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			ProgressBarUtils.showProgressBar(context);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ProgressBarUtils.hideProgressBar();
			if (loadedImage != null) {
				// For example, an 800x600 bitmap is set to FIT_CENTER, while a 600x800 one keeps
				// the scale type from the layout.
				if (loadedImage.getWidth() > loadedImage.getHeight()) {
					((PhotoView) view)
							.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
				((PhotoView) view).setImageBitmap(loadedImage);
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			ProgressBarUtils.hideProgressBar();
		}
	};
}
