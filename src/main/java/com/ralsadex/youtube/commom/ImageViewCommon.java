package com.ralsadex.youtube.commom;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.youtube.R;

/**
 * Loads an image URL into an ImageView through the Universal Image Loader that App sets up.
 * Kind 0 is a history thumbnail, 1 a video thumbnail, 2 an account avatar.
 */
public class ImageViewCommon {

	public ImageViewCommon(Context context) {
	}

	public void setImage(String url, ImageView imageView, int kind) {
		int stub = (kind == 2) ? R.drawable.guest : R.drawable.loading;
		int fail = (kind == 2) ? R.drawable.guest : R.drawable.loadfail;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(stub)
				.showImageOnFail(fail)
				.showImageForEmptyUri(fail)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
