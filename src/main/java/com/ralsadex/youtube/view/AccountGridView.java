/*
 * Shows a grid of AccountItem tiles and steers it from a remote. dispatchKeyEvent moves focus
 * between tiles itself, treating the grid as two columns: up and down step by 2 indices, left and
 * right by 1. Each tile has a focused part (0 or 1) and a type. Enter on a type 1 tile either
 * opens delete confirmation or selects that account; type 2 selects the guest and type 3 adds an
 * account. Selections are stored as current in SQLiteUtil and announced to MainActivity's static
 * handler, while delete and add go through the RecPage_Setting given to setrecpage. The static
 * handler, on any message, focuses the first tile.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.database.SQLiteUtil;

public class AccountGridView extends GridView {

	
	private Context context;
	/**
	 * Static and replaced by each new grid, so a message posted to it focuses the first tile of
	 * the most recently built grid.
	 */
	public static Handler handler;
	private TextView text;
	public RecPage_Setting rec;
	private SQLiteUtil dao ;
	public AccountGridView(Context context) {
		super(context);
		this.context = context;
		init();
		dao= SQLiteUtil.getInstance(context);

	}

	public AccountGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
		dao= SQLiteUtil.getInstance(context);
	}

	public AccountGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
		dao= SQLiteUtil.getInstance(context);
	}

	private String tag = "AccountGridView";

	private void init() {

		setFocusable(false);
		setClickable(false);
		setFocusableInTouchMode(false);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		handler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				// Needs at least one child. The first tile's main view is made focusable before
				// focus is requested, since setAllFocusable(false) may have turned that off.
				AccountItem item = (AccountItem) getChildAt(0);
				View view = item.relative;
				Log.i("youtube", view.isFocusable() + "");
				view.setFocusable(true);
				view.requestFocus();
				super.handleMessage(msg);
			};

		};
		}

	// 遥控器操作
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
		
			// The focused child is cast to AccountItem. Its id is used as its child position, and
			// the Enter branch shows that part 1 of a type 1 tile is its delete button.
			int flag = ((AccountItem) getFocusedChild()).getCurrent();
			int index = ((AccountItem) getFocusedChild()).getId();
			int type = ((AccountItem) getFocusedChild()).getType();
			Log.i(tag, "accountitem : " + index + "flag: " + flag);
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Right goes to index + 1, part 0, only from part 1 or from a tile that is not
				// type 1; otherwise the key falls through to the grid's default handling.
				if (index + 1 < getChildCount() && (flag ==1||type != 1)) {
					((AccountItem) getChildAt(index + 1)).setFocus(0);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (index - 1 >= 0
						&& (flag == 0||type != 1)) {
					((AccountItem) getChildAt(index - 1)).setFocus(1);
					return true;
				}
				// At part 0 of the first tile, Left is consumed so focus does not leave the grid.
				if (index == 0&&flag==0) {
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Down from index 1 goes to index 3 with the same part; on the last row the key is
				// still consumed, and Up behaves the same way at the top.
				if (index + 2 < getChildCount()) {
					((AccountItem) getChildAt(index + 2)).setFocus(flag);
					return true;
				} else {
					Log.i(tag, "切换向下");
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				if (index - 2 >= 0) {
					((AccountItem) getChildAt(index - 2)).setFocus(flag);
					return true;
				} else {
					Log.i(tag, "切换向上");
				}
				return true;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:

				if (flag == 1&&type ==1) {
					OnClickDelete(index);
					// Unlike the other Enter branches, delete also passes the key on to the grid
					// after asking for confirmation.
					return super.dispatchKeyEvent(event);
				} else if (flag == 0 && type == 1) {
					Log.i(tag, "选择了用户");
					OnAccountClick(index);// 状态切换
					return true;
				} else if (flag == 0 && type == 2) {
					Log.i(tag, "guest");
					OnGusetClick();
					return true;
				} else if (flag == 0 && type == 3) {
					Log.i(tag, "child count" + this.getChildCount());
					// Six children count as full, so no sign-in is started; OnAddClick repeats the
					// same check.
					if (this.getChildCount() == 6) {
						Toast.makeText(context, "Account Full", Toast.LENGTH_SHORT).show();
					} else {

						OnAddClick();
					}
					Log.i(tag, "add account");
					return true;
				}
				break;
			default:
				return super.dispatchKeyEvent(event);
			}

		}
		return super.dispatchKeyEvent(event);
	}

	public void setTextView(TextView text) {
		this.text = text;
	}

	public void setrecpage(RecPage_Setting rec) {
		this.rec = rec;
	}

	public void setAllFocusable(boolean focuse) {
		
		// Loops over the adapter count but reads getChildAt, which covers only views that
		// currently exist.
		for (int i = 0; i < this.getCount(); i++) {
			AccountItem view = (AccountItem) this.getChildAt(i);
			view.relative.setFocusable(focuse);
			view.button_del.setFocusable(focuse);
			Log.i(tag, "gridview set all false" + view.toString());
		}
	}
	public void setFirstFocus()
	{
		setAllFocusable(true);
		AccountItem view = (AccountItem)getChildAt(0);
	
		View v  =  view.relative;
		v.requestFocus();
		
	
		Log.v("MainAcivity", "getFirstFocus---");
	}
	public void OnClickDelete(int index) {
		AccountItem view = (AccountItem) this.getChildAt(index);
		rec.loadSignConfirm(view.getAccountInfo().getEmail().toString());
		
	}

	public void OnAccountClick(int index) {
		
		AccountItem view = (AccountItem) this.getChildAt(index);
		String currentName = view.getAccountInfo().getEmail();
		dao.setCurrentAcount(currentName);		
		Message msg = new Message();
		// Account and guest selections send the same message code, so MainActivity learns only
		// that the current account changed; the choice itself is in the database.
		msg.what = 0x4305;
		MainActivity.handler.sendMessage(msg);
	}

	public void OnGusetClick() {
		
		
		dao.setCurrentAcount("Guest");		
		Message msg = new Message();
		msg.what = 0x4305;
		MainActivity.handler.sendMessage(msg);
	}

	public void OnAddClick() {
		if(this.getChildCount()==6)
		{
			Toast.makeText(context, "Account Full", Toast.LENGTH_SHORT).show();
		}else
		{
			 rec.loadSign();
		}
	}

}
