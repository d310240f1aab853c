/*
 * Builds one tile of the account grid in one of three forms chosen by type: 1 shows a saved
 * account's avatar, name, email and a delete button, 2 is a guest entry, and 3 replaces the inner
 * layout with a centered "ADD ACCOUNT" label. Clicks on the tile body or the delete button are
 * forwarded to the parent AccountGridView, with getId() passed as the tile's position. On type 1
 * tiles, current records whether the body (0) or the delete button (1) has focus, and
 * dispatchKeyEvent moves focus between them. Account_Panel reads current, getId and getType to
 * route grid navigation, and calls setFocus on the neighbouring tile.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.ImageViewCommon;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.database.SQLiteUtil;

public class AccountItem extends RelativeLayout {

	/**
	 * 0 while the tile body holds focus, 1 while the delete button does; only type 1 tiles ever
	 * change it.
	 */
	private int current = 0;
	public TextView text_name;
	public TextView text_email;
    private ImageView imageView;
	private Context mContext;
	public Button button_del;
	public RelativeLayout relative;
	private ImageViewCommon imageCommon;
	private int type;
	private String tag="AccountItem";
	private AccountInfo info;
	/**
	 * GridViewAdapter sets this and the view id (setId) to the same grid position.
	 */
	private int ID=0;
	SQLiteUtil dao = SQLiteUtil.getInstance(mContext);
	
	/**
	 * Used for type 1 tiles; info must be non-null because init reads its image URL, email and
	 * name.
	 */
	public AccountItem(Context context, AccountInfo info,int type) {
		super(context);
		this.mContext = context;
		this.info=info;
		this.type=type;
		init();
	}

	public AccountItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public AccountItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	/**
	 * Used for types 2 and 3, which read no account data.
	 */
	public AccountItem(Context context,int type) {
		super(context);
		mContext=context;
		this.type=type;
		init();
	}
    public AccountInfo getAccountInfo(){
    	return info;
    }
	public void setID(int a){
		ID=a;
	}
	public int getID(){
		return ID;
	}
	public void setAllFocusable(boolean flag){
		relative.setFocusable(flag);
		button_del.setFocusable(flag);
	}
	/**
	 * Reads type, and info for type 1, so each constructor assigns them before calling this.
	 */
	private void init() {
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		// FOCUS_AFTER_DESCENDANTS lets the inner body or the delete button take focus before the
		// tile itself does.
		this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		LayoutInflater inflate = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=null;
		switch(type){
			case 1:		
				 view = inflate.inflate(R.layout.item_account, null);
				this.addView(view);
	
				imageView = (ImageView) view.findViewById(R.id.image);
				text_name = (TextView) view.findViewById(R.id.name);
				text_email = (TextView) view.findViewById(R.id.email);
				button_del = (Button) view.findViewById(R.id.delete);
				relative=(RelativeLayout) view.findViewById(R.id.relativeLayout2);
				// Starts the avatar load through setImage; the image arrives asynchronously.
				setImage(info);
				Log.i(tag, "name"+info.getDisplayName()+" email "+info.getEmail());
				text_email.setText(info.getEmail().toString());
				text_name.setText(info.getDisplayName().toString());
				
				setOnFocusChangeListener(new focuschange());
				relative.setFocusable(true);
				// Focus starts on the body, which matches the initial current of 0.
				relative.requestFocus();
				break;
			case 2:
				 view = inflate.inflate(R.layout.item_account, null);
				this.addView(view);
				imageView = (ImageView) view.findViewById(R.id.image);
				imageView.setImageResource(R.drawable.guest1);
				text_name = (TextView) view.findViewById(R.id.name);
				text_name.setText("Guest");
				text_email = (TextView) view.findViewById(R.id.email);
				text_email.setText("Log in as a guest");
				button_del = (Button) view.findViewById(R.id.delete);
				// The guest and add tiles hide the delete button and make it unfocusable, so their
				// current stays 0.
				button_del.setFocusable(false);
				button_del.setVisibility(View.INVISIBLE);
				relative=(RelativeLayout) view.findViewById(R.id.relativeLayout2);
				relative.setFocusable(true);
				break;
			case 3:
				view = inflate.inflate(R.layout.item_account, null);
				this.addView(view);
				imageView = (ImageView) view.findViewById(R.id.image);
				text_name = (TextView) view.findViewById(R.id.name);
				text_email = (TextView) view.findViewById(R.id.email);
				button_del = (Button) view.findViewById(R.id.delete);
				button_del.setFocusable(false);
				button_del.setVisibility(View.INVISIBLE);
				relative=(RelativeLayout) view.findViewById(R.id.relativeLayout2);
				relative.setFocusable(true);
				// Drops the inflated children of the body so that only the centered label remains;
				// the body is still the click target.
				relative.removeAllViews();
				TextView t=new TextView(mContext);
				t.setTextSize(25);
				RelativeLayout.LayoutParams tparam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tparam.addRule(RelativeLayout.CENTER_IN_PARENT);
				t.setLayoutParams(tparam);
				t.setText("ADD ACCOUNT");
				relative.addView(t);
				break;
		}
		
		
		button_del.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Casts the direct parent to AccountGridView and passes getId(), the position that
				// GridViewAdapter assigned.
				AccountGridView agv = (AccountGridView) getParent();
				Toast.makeText(mContext,getId()+"deldel"+ getParent(), Toast.LENGTH_SHORT).show();
			   agv.OnClickDelete(getId());
				Log.i("youtube", "delete click");
			}

			
		});
		button_del.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Moves focus to the touched part and returns false, so normal touch handling and
				// the click listener still run.
				arg0.requestFocusFromTouch();
				return false;
			}
		});
		
	relative.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) 
			{
				// Routes by tile form: an account click passes its position, while the guest and
				// add clicks pass nothing.
				if(type==1){
					AccountGridView agv = (AccountGridView) getParent();
					agv.OnAccountClick(getId());
				}
				else if(type==2){
					AccountGridView agv = (AccountGridView) getParent();
					agv.OnGusetClick();
				}
				else if(type==3){
					AccountGridView agv = (AccountGridView) getParent();
					agv.OnAddClick();
				}
			}

		});
	relative.setOnTouchListener(new OnTouchListener() {
		
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			arg0.requestFocusFromTouch();
			return false;
		}
	});
	
	}
	/**
	 * Creates a new BitmapUtils for each call and decodes as RGB_565, which uses 2 bytes per pixel
	 * instead of 4 for ARGB_8888; the callback only logs the start and otherwise keeps the default
	 * behaviour.
	 */
	public void setImage(AccountInfo account){
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);

		BitmapLoadCallBack<ImageView> callBack = new DefaultBitmapLoadCallBack<ImageView>() {
			@Override
			public void onLoadStarted(ImageView container, String uri, BitmapDisplayConfig config){
				super.onLoadStarted(container, uri, config);
				Log.v("ckq1", "---BitmapLoadCallBack onLoadStarted---");
			}
			
			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap	bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
				super.onLoadCompleted(container, uri, bitmap, config, from);
			}
		};

		bitmapUtils.display(imageView,account.getImageUrl(),bigPicDisplayConfig,callBack);
	}

	/**
	 * Listener set on type 1 tiles; it only logs focus changes.
	 */
	class focuschange implements android.view.View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View arg0, boolean arg1) {
			Log.i("youtube", "focus change"+arg0.toString()+"has focus"+arg1);
			
		}
	
	}
    public int getCurrent(){
    	return current;
    }
	/**
	 * Runs after Account_Panel has passed a key down. Right on a type 1 body moves to the delete
	 * button (0→1), and Left on the delete button moves back (1→0). Center and Enter are consumed
	 * here for either value of current, so they go no further.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		Log.i(tag, "AccountItem dispatchkey      "+current);
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			if (current == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&type==1) {
				Log.i(tag, "0=====right");
				button_del.requestFocus();
				current = 1;
				return true;
			}
			if (current == 1 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT&type==1) {
				Log.i(tag, "0=====left");
				relative.requestFocus();
					current = 0;
				return true;
			}
			if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER||keyCode==KeyEvent.KEYCODE_ENTER){
						if(current==0){
							Log.i(tag,"??????h???û?");
							return true;
						}
				else if(current==1){
					Log.i(tag,"??????h?????????t");
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * Called by Account_Panel on the tile it moves to. On type 1, flag 1 focuses the delete button
	 * and flag 0 the body, and current is set to match. Other types always focus the body.
	 */
	public void setFocus(int flag) {
		if (flag == 1 && type==1) {
			button_del.requestFocus();
			current = 1;
		}
       else if(flag==0&& type==1){
    	   relative.requestFocus();
    	   current=0;
       }
       else if(type!=1){
    	   relative.requestFocus();
       }
	}
	/**
	 * Empties the body layout.
	 */
	public void clearAll(){
		relative.removeAllViews();
	}
	public int getType(){
		return type;
	}
}
