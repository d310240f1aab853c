/*
 * Asks for confirmation before clearing data for the current account. Cancel and Back call
 * recpage.loadSetting(3). OK looks up the current account through SQLiteUtil, calls delMsg with
 * its email, shows a toast and then loads setting 3. If there is no current account, nothing
 * happens and the panel stays open. The key path in dispatchKeyEvent and the button click
 * listeners do the same work. Focus listeners on both buttons keep current in step with whichever
 * button actually holds focus.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.DensityUtil;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.database.SQLiteUtil;

/**
 * Confirmation with Cancel and OK buttons. current mirrors the focused button: 0 Cancel, 1 OK.
 */
public class ClearConfrim_Panel extends RelativeLayout {
	private String tag = "youtube";
	private RecPage_Setting recpage;
	private int current = 0;
	private Context context;
	private View panelview;
	private GridView gridView;
	private Button cancelButton;
	private Button okButton;

	/**
	 * Unlike the other constructors, this one does not call init, so cancelButton, okButton and
	 * panelview stay unset.
	 */
	public ClearConfrim_Panel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public ClearConfrim_Panel(Context context, RecPage_Setting rec) {
		super(context);
		this.context = context;
		recpage = rec;
		init();
	}

	public ClearConfrim_Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i("wytings", "danlilililili"+event.getKeyCode());
			// Right from Cancel moves to OK; Right while OK is focused falls through to super.
			if (current == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				okButton.requestFocus();
				current = 1;
				Log.i("wytings", "curent"+current);
				return true;
			}if(keyCode== KeyEvent.KEYCODE_DPAD_LEFT){
				
				// Left from Cancel leaves the panel by posting 0x00004301, the same code that
				// Account_Panel posts from its left column.
				if (current == 0) {
					
					
					Message msg=new Message();
					msg.what=0x00004301;
					MainActivity.handler.sendMessage(msg);
				
					return true;
				}else{
					cancelButton.requestFocus();
					current = 0;
					Log.i("wytings", "curent"+current);
					return true;
				}
			}	
			else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||keyCode == KeyEvent.KEYCODE_ENTER){
				Log.i("wytings","panel enter");
				if(current==0){
					recpage.loadSetting(3);
					Toast.makeText(this.context, "Clear Cancel", Toast.LENGTH_SHORT).show();
				}else if(current==1){
					SQLiteUtil dao=SQLiteUtil.getInstance(context);
					AccountInfo info=dao.getCurrent();
					if(info!=null){
						String useraccount = info.getEmail();
						
						SQLiteUtil.getInstance(context).delMsg(useraccount);
						Toast.makeText(this.context, "Clear Success", Toast.LENGTH_SHORT).show();
						recpage.loadSetting(3);
					}
                  }
			}
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				Log.i("youtube", "back按键");

				recpage.loadSetting(3);
				return true;
			}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_UP||keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
			return true;
		}



		}
		return super.dispatchKeyEvent(event);
	}

	public ClearConfrim_Panel(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		panelview = LayoutInflater.from(context).inflate(
				R.layout.clear_confirm, null);
		cancelButton = (Button) panelview.findViewById(R.id.clear_confirm_cancel);
		okButton = (Button) panelview.findViewById(R.id.clear_confirm_OK);
		cancelButton.requestFocus();
		this.addView(panelview);
		LayoutParams p_param = new LayoutParams(
				DensityUtil.px2dip(context, 2200), LayoutParams.WRAP_CONTENT);
		p_param.addRule(RelativeLayout.CENTER_IN_PARENT);
		panelview.setLayoutParams(p_param);
		// The panel is made focusable and clickable; its touch listener takes focus and returns
		// true, which consumes the touch.
		panelview.setFocusable(true);
		panelview.setFocusableInTouchMode(true);
		panelview.setClickable(true);
		panelview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.i("youtube", "ddasdasdasdas");
				
			}
		});
		panelview.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				arg0.requestFocusFromTouch();
				return true;
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				recpage.loadSetting(3);
				
			}
		});
		// Keeps current correct when focus moves by touch or by setFirstFocus, so Center and Enter
		// act on the button that is really focused.
		cancelButton.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if(arg1)
				{
					current=0;
				}
				
			}
		});
		// The same clearing path as Center or Enter with current at 1.
		okButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SQLiteUtil dao=SQLiteUtil.getInstance(context);
				AccountInfo info=dao.getCurrent();

				if(info!=null){
					String useraccount = info.getEmail();
					
					SQLiteUtil.getInstance(context).delMsg(useraccount);
					Toast.makeText(context, "Clear Success", Toast.LENGTH_SHORT).show();
					recpage.loadSetting(3);
				}
			}
		});
		okButton.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if(arg1)
				{
					current=1;
				}
				
			}
		});
		}
	/**
	 * Focuses Cancel; its focus listener then sets current to 0.
	 */
	public void setFirstFocus() {
		cancelButton.requestFocus();
	}
}
