/*
 * Stand-in for xUtils 2.x BitmapUtils (com.lidroid.xutils, not served by Maven Central). Only the
 * members that view.AccountItem uses exist; loading is handed on to Universal Image Loader, which
 * App sets up.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {

	private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}
}
