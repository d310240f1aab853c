/*
 * A dialog built from one layout, holding a title image, a title, two content texts and an OK and
 * a cancel button. The constructor inflates the layout, looks up the views, routes both button
 * clicks to the dialog itself and shows both buttons. Callers then set texts, the image, the
 * button count and the optional callbacks. A click on either button dismisses the dialog first and
 * then runs that button's callback, if one was set.
 */
package com.ralsadex.youtube.commom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.youtube.R;

/**
 * 自定义全局Dialog，根据需求来动态更改组件
 */
public class ExitDialog extends Dialog implements android.view.View.OnClickListener,
DialogInterface {

	private ImageView mImageView_title;
	private TextView mTextView_title;
	private TextView mTextView_content_title;
	private TextView mTextView_content_content;
	public Button ok_Button;
	public Button cancel_Button;

	public ExitDialog(Context context) {
		super(context, R.style.CustomDialog);
		// The content view must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.mydialog_about);
		mTextView_title = (TextView) findViewById(R.id.textView_title);
		mTextView_content_title = (TextView) findViewById(R.id.textView_content_title);
		mTextView_content_content = (TextView) findViewById(R.id.textView_content_content);
		mImageView_title = (ImageView) findViewById(R.id.image_title);
		ok_Button = (Button) findViewById(R.id.button_ok);
		ok_Button.setOnClickListener(this);
		// The OK button gets the initial focus, so key navigation starts there.
		ok_Button.requestFocus();
		cancel_Button = (Button) findViewById(R.id.button_cancle);
		cancel_Button.setOnClickListener(this);
		setTwoButton();

	}

	/**
	 * 设置只有OK按钮
	 */
	public void setOneButton() {

		// The whole parent container is hidden rather than the button itself. Each button must
		// therefore sit inside a LinearLayout, or this cast fails.
		LinearLayout parent2 = (LinearLayout) cancel_Button.getParent();

		LinearLayout parent = (LinearLayout) ok_Button.getParent();

		parent.setVisibility(View.VISIBLE);

		parent2.setVisibility(View.GONE);
	}

	/**
	 * 设置两个按钮
	 */
	public void setTwoButton() {

		// Undoes setOneButton by showing both parent containers again.
		LinearLayout parent = (LinearLayout) ok_Button.getParent();

		LinearLayout parent2 = (LinearLayout) cancel_Button.getParent();

		parent.setVisibility(View.VISIBLE);

		parent2.setVisibility(View.VISIBLE);
	}

	/**
	 * 标题图片
	 * 
	 * @param id
	 *            .
	 */
	public void setTitleImage(int id) {

		mImageView_title.setImageResource(id);

	}

	/**
	 * 标题文字
	 * 
	 * @param content
	 *            .
	 */
	public void setTitle(String content) {

		mTextView_title.setText(content);
	}

	/***
	 * 内容文字
	 * 
	 * @param content
	 *            .
	 */
	public void setContentTile(String content) {

		mTextView_content_title.setText(content);
	}

	public void setContentContent(String content) {

		mTextView_content_content.setText(content);
	}

	/**
	 * 确定按钮文字
	 * 
	 * @param text
	 *            .
	 */
	public void setOkText(String text) {

		ok_Button.setText(text);
	}

	/**
	 * 设置取消按钮文字
	 * 
	 * @param text
	 *            .
	 */
	public void setCancleText(String text) {
		cancel_Button.setText(text);
	}

	/**
	 * Stays null until set; onClick checks for null before calling it.
	 */
	public MyDialogListener okMyDialog1Listener;

	/**
	 * 设置OK监听器
	 * 
	 * @param mMyDialog1Listener
	 *            .
	 */
	public void setOnOkButtonListener(MyDialogListener mMyDialog1Listener) {

		this.okMyDialog1Listener = mMyDialog1Listener;
	}

	public MyDialogListener cancelMyDialog1Listener;

	/**
	 * 设置取消监听器
	 * 
	 * @param mMyDialog1Listener
	 *            .
	 */
	public void setOnCancelButtonListener(MyDialogListener mMyDialog1Listener) {

		this.cancelMyDialog1Listener = mMyDialog1Listener;
	}

	@Override
	public void onClick(View v) {

		// Buttons are told apart by id. Clicks from any other view do nothing. The dialog is
		// dismissed before the callback runs.
		if (v.getId() == ok_Button.getId()) {
			dismiss();
			if (okMyDialog1Listener != null) {
				okMyDialog1Listener.callBack();
			}
		} else {
			if (v.getId() == cancel_Button.getId()) {
				dismiss();
				if (cancelMyDialog1Listener != null) {
					cancelMyDialog1Listener.callBack();
				}
			}
		}

	}
}
