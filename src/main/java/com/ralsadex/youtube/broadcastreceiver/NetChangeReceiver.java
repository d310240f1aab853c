/*
 * Reacts to network-change broadcasts only while the app's process is not in the background. It
 * treats the device as online when either ethernet or Wi-Fi is connected. When online it dismisses
 * the shared warning dialog; when offline it shows that dialog. The dialog is held in a static
 * field, so a later broadcast can dismiss what an earlier one showed. onReceive must store the
 * context before showDialog runs, because showDialog builds the dialog from that field.
 */
package com.ralsadex.youtube.broadcastreceiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;

import java.util.List;

/**
 * 
 * 
 * 接收网络改变广播，判断网络状态， 弹框提示用户
 *
 */
//监听网络连接的变化
public class NetChangeReceiver extends BroadcastReceiver {
	private final static String TAG = "NetChangeReceiver";
    private static Dialog dialog;
	/**
	 * Assigned in onReceive before showDialog is called; showDialog builds the dialog from it.
	 */
	private Context mContext;
    @Override
    public void onReceive(Context context,Intent intent) {
    	// Broadcasts that arrive while the process has background importance are dropped, so no
    	// dialog is shown or dismissed then.
    	if (isBackground(context)) {
			Log.e(TAG, "Youtube app process is backgroud, do not receive networkchanged bd");
			return;
		}
        //获得网络连接服务
        mContext = context;
    	Log.e(TAG, "Network state has Changed.");
        ConnectivityManager connManager = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
    	NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only ethernet and Wi-Fi count; mobile data alone leaves isConnected false and shows the
        // dialog.
        boolean isConnected = (ethernetInfo != null && ethernetInfo.isConnected())
                || (wifiInfo != null && wifiInfo.isConnected());
        if(isConnected){
			 //移除界面
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
		
        }else{
        	//显示界面
        	showDialog() ;
        	
        }
    }
    
    @SuppressWarnings("deprecation")
	private void showDialog(){
    	// Because of this guard, repeated offline broadcasts do not stack a second dialog over one
    	// already showing.
    	if(dialog == null || !dialog.isShowing()){
    		dialog = new Dialog(mContext,R.style.MyDialogStyle);
    		dialog.setContentView(R.layout.dialogprop);
			// The system-alert window type lets the dialog appear although mContext is a receiver
			// context, not an Activity.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			Button ok = (Button) dialog.findViewById(R.id.ok);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.v(TAG, "dialog, ok Clicked!!!");
					// Both buttons post the same message code 34816 to MainActivity's handler and
					// then cancel the dialog.
					Message msgDown = new Message();
					msgDown.what = 34816;
					MainActivity.handler.sendMessage(msgDown);
					dialog.cancel();
				}
			});
			Button cancel = (Button) dialog.findViewById(R.id.cancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.v(TAG, "dialog, cancel Clicked!!!");
					Message msgDown = new Message();
					msgDown.what = 34816;
					MainActivity.handler.sendMessage(msgDown);
					dialog.cancel();
				}
			});
			dialog.show();
    	}
    }

    //判断应用程序处于前台还是后台
    private boolean isBackground(Context context){
    	ActivityManager activityManager = (ActivityManager) context
    			.getSystemService(Context.ACTIVITY_SERVICE);
    	List<RunningAppProcessInfo> appProcesses = activityManager
    			.getRunningAppProcesses();
    	// Scans the running processes for one named like the package. It returns true only if that
    	// process has IMPORTANCE_BACKGROUND; any other importance counts as foreground. If no
    	// process matches, it returns false, so the broadcast is handled.
    	for (RunningAppProcessInfo appProcess : appProcesses) {
    		if (appProcess.processName.equals(context.getPackageName())) {
    			if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
    				Log.i(TAG, "后台" + appProcess.processName);
    				return true;
    			} else {
    				Log.i(TAG, "前台" + appProcess.processName);
    				return false;
    			}
    		}
    	}
    	return false;
    }
    
}
