/*
 * Shows the saved accounts in an AccountGridView, filled by a GridViewAdapter with the accounts
 * from SQLiteUtil plus guest and add tiles, next to a count label. dispatchKeyEvent sees each key
 * before the tiles do and moves focus across a two-column grid by position, using the focused
 * AccountItem's current, getId and getType. Keys it does not consume fall through to the focused
 * tile, which handles moves inside the tile. Left from the left column posts a message to
 * MainActivity.handler, and Back calls recpage.loadSetting(1).
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.DensityUtil;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.database.SQLiteUtil;

import java.util.List;

public class Account_Panel extends RelativeLayout {
	private RecPage_Setting recpage;
	private String tag="Account_Panel";
	private View panelview;
	public AccountGridView gridView;
	public GridViewAdapter adapter;
	private Context context;
	/**
	 * Passed to the adapter, where it decides whether the delete buttons on account tiles can take
	 * focus.
	 */
	private boolean isFromSigin=false;
	private TextView number;
	public Account_Panel(Context context,RecPage_Setting rec,boolean isfrom) {
		super(context);
		this.context = context;
		recpage = rec;
		isFromSigin=isfrom;
		init();
	}

	public Account_Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Account_Panel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	    this.context=context;
	    init();
	}
	private void init(){
		SQLiteUtil dao=SQLiteUtil.getInstance(context);
		// The count comes from the database before the grid is built; for example 3 gives the
		// label "3 Accounts".
		int num=dao.getUserCount();
      
		panelview=LayoutInflater.from(context).inflate(R.layout.account_panel, null);
		this.addView(panelview);
		// The panel size of 2200 by 1050 goes through DensityUtil.px2dip, and the panel is
		// centered.
		LayoutParams param3=new LayoutParams(DensityUtil.px2dip(context, 2200),
				DensityUtil.px2dip(context, 1050));
		param3.addRule(RelativeLayout.CENTER_IN_PARENT);
		number=(TextView) panelview.findViewById(R.id.account_num);
		number.setText(String.valueOf(String.valueOf(num))+" Accounts");
		gridView=(AccountGridView) panelview.findViewById(R.id.accountGridView1);
		
		List<AccountInfo> list=dao.findAllUserAccounts();
		adapter=new GridViewAdapter(context,list,isFromSigin);
       gridView.setAdapter(adapter);
       gridView.setrecpage(recpage);
       
       gridView.setTextView(number);
			
		panelview.setLayoutParams(param3);
		// Posts message code 0x00004305 to MainActivity.handler once the grid is set up.
		Message msg=new Message();
		msg.what=0x00004305;
		MainActivity.handler.sendMessage(msg);
		gridView.setSelection(0);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction()==KeyEvent.ACTION_DOWN){
			// Reads the state of the focused tile; its id is its grid position.
			int flag=((AccountItem) gridView.getFocusedChild()).getCurrent();
			int index=((AccountItem) gridView.getFocusedChild()).getId();
			int type=((AccountItem) gridView.getFocusedChild()).getType();
			Log.i(tag,"accountitem : "+index+ "flag: "+flag);
			int keycode=event.getKeyCode();
			Log.i(tag, "keycode---->"+keycode);
			// Right moves to the next position when the delete button is focused or the tile has
			// none. On a type 1 body it falls through, and AccountItem moves to that tile's delete
			// button. Example: index 0 with flag 1 focuses the body of tile 1.
			if(index+1<gridView.getChildCount()
					&&keycode==KeyEvent.KEYCODE_DPAD_RIGHT
					&&(flag==1||type!=1)){
				((AccountItem) gridView.getChildAt(index+1)).setFocus(0);
				return true;
			}
			else if(keycode==KeyEvent.KEYCODE_DPAD_LEFT
					&&(flag==0||type!=1)){
				Log.i(tag, "idididiid"+index);
					if(index%2==0){
						adapter.isFromSigin=false;
						Message msg=new Message();
						msg.what=0x00004301;
						MainActivity.handler.sendMessage(msg);
						return true;
					}
					
					if(index-1>=0)
						((AccountItem) gridView.getChildAt(index-1)).setFocus(1);
					return true;
			}
			
			else if(index+2<gridView.getChildCount()
					&&keycode==KeyEvent.KEYCODE_DPAD_DOWN){
				((AccountItem) gridView.getChildAt(index+2)).setFocus(flag);
				return true;
			}
			
			else if(index-2>=0
					&&keycode==KeyEvent.KEYCODE_DPAD_UP){
				((AccountItem) gridView.getChildAt(index-2)).setFocus(flag);
				return true;
			}
			if(keycode==KeyEvent.KEYCODE_DPAD_CENTER||keycode==KeyEvent.KEYCODE_ENTER){
				Log.i(tag, "AccountGridView enter");
				return super.dispatchKeyEvent(event);
			}
			if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&&index==0&&flag==0){
				return true;
			}
			// Back returns to setting page 1.
			if(keycode==KeyEvent.KEYCODE_BACK){
				recpage.loadSetting(1);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
