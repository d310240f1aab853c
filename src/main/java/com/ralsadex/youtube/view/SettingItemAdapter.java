/*
 * Supplies the four rows of the settings list to the RecItemGroup built in
 * RecPage_Setting.loadSetting. type, text and image are parallel arrays indexed by position, and
 * getView turns one index into a new Item that also receives the settings page.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.youtube.R;

public class SettingItemAdapter extends BaseAdapter {

	private Context mcontext;

	private Resources res;

	private RecPage_Setting mSettingPage;
	// item kind passed to Item for each setting row
	private int[] type = new int[]{1,2,3,4};
	private int[] text = new int[]{R.string.setting_item1,R.string.setting_item2,R.string.setting_item3,R.string.policy};
	/**
	 * Each pair reaches Item in reverse order, index 1 first and then index 0.
	 */
	private int[][] image = new int[][]{{R.drawable.sign,R.drawable.sign_focus},{R.drawable.help,R.drawable.help_focus},{R.drawable.clear,R.drawable.clear_focus},{R.drawable.policy,R.drawable.policy_focus}};

	public SettingItemAdapter(Context context, RecPage_Setting settingPage){
		mcontext = context;
		mSettingPage = settingPage;
	    res = mcontext.getResources();
	}


	@Override
	public int getCount() {
		// type alone sets the count, and getView indexes text and image by the same position, so
		// all three arrays must keep the same length.
		return type.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows have no backing data objects, so callers always get null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup gr) {
		// convertview is ignored, so every call builds a fresh Item; its id is set to its
		// position, 0 to 3.
		Item view = new Item(mcontext,mSettingPage,type[position], res.getString(text[position]),image[position][1],image[position][0]);
		view.setId(position);	
		Log.i("youtube","setting adapter"+position);
		return view;
	}

}
