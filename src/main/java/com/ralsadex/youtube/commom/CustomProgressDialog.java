/*
 * Builds the loading dialog with its own theme and layout, centered on screen.
 */
package com.ralsadex.youtube.commom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.ralsadex.youtube.R;

/**
 * Centered loading dialog (layout progress_dialog: image loadingIv, text loadingTv).
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		// Calling the public constructor alone gives the theme but no content view and default
		// gravity; the layout and centering come only from here.
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.progress_dialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}
}
