/*
 * Supplies the account grid with list.size()+2 tiles: one type 1 AccountItem for each saved
 * account, then a guest tile, then an add tile. getView builds a new item on every call and sets
 * both its view id and its ID to the position, which the click handlers and Account_Panel use as
 * an index.
 */
package com.ralsadex.youtube.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.youtube.data.AccountInfo;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	private Context context;
	private List<AccountInfo> list;
	private int size;
	public boolean isFromSigin=false;
	public GridViewAdapter(Context context,List<AccountInfo> list,boolean isfrom){
		this.context=context;
		this.list=list;
		isFromSigin=isfrom;
	}
	@Override
	public int getCount() {
	   // getView relies on this stored size to choose the tile form; 3 accounts give 5 tiles, with
	   // positions 0–2 for accounts, 3 for guest and 4 for add.
	   size=list.size()+2;
		return size;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.i("AccountGridView", "GridViewAdapter setview,position="+position+",size="+size+",isFromSigin="+isFromSigin+",list.size()="+list.size());
		AccountItem item=null;
		if(position<size-2){
			
			Log.v("AccountGridView", "count position="+position+"--------");
			item=new AccountItem(context,list.get(position),1);
		if(isFromSigin){
		  item.button_del.setFocusable(true);
		}else item.button_del.setFocusable(false);
		}
		
		else  if(position==size-2){
			item=new AccountItem(context,2);
			// With no accounts, the guest tile sits at position 0 and its body takes focus.
			if(list.size()==0)
			{
				item.relative.requestFocus();
			}
		}
		else if(position==size-1){
			item=new AccountItem(context,3);
		}
		item.setId(position);
		if(position==0&&!isFromSigin){
			Log.i("AccountGridView", ""+isFromSigin);
		}
	    item.setID(position);
	    if(isFromSigin){
	    	item.relative.setFocusable(true);
	    }
	    else{
	    	item.relative.setFocusable(true);
	    }
		return item;
	}

	/**
	 * Only swaps the list; it does not call notifyDataSetChanged.
	 */
	public void updateData(List<AccountInfo> newlist){
		list=newlist;
	}
}
