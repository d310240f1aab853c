/*
 * Shows a list dialog of stream qualities sorted ascending by numeric height and reports the
 * tapped entry to an OnItemSelectListener. The constructor sorts the caller's list in place and
 * builds the adapter over that same list, so row positions index qualityList directly. It also
 * selects the row whose label matches the current VideoUrl. A Handler message closes the dialog
 * after ten seconds. Each key event and each show() call cancels that message and posts it again,
 * so the dialog stays open only while the user keeps interacting. Call setCurrentVideoUrl before
 * show() to move the selection.
 */
package com.ralsadex.youtube.player;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.youtube.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class QualityDialog extends Dialog implements
        android.view.View.OnClickListener {
    private Context mContext;
	/**
	 * Holds the caller's list reference, so the constructor's sort also reorders the caller's
	 * list.
	 */
	public ArrayList<VideoUrl> qualityList = new ArrayList<VideoUrl>();

    /**
     * The stream currently playing. Its label decides which row is selected, so it must be
     * non-null before the constructor or show() runs.
     */
    private VideoUrl currentVideoUrl;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnOK;
    private Button btnCancel;
    private OnItemSelectListener onItemSelectListener;
    private QualityAdapter qAdapter = null;
    /**
     * Refers to the dialog itself so the Handler and the item click listener can dismiss it.
     */
    private QualityDialog qDialog = null;
    private ListView quaListView;

    private boolean isRec1Selected;
    private boolean isRec2Selected;
    private LinearLayout ly_record1;
    private LinearLayout ly_record2;
    private ImageView recIcon1;
    private ImageView recIcon2;
    private TextView recTitle1;
    private TextView recTitle2;
    private TextView recDuration1;
    private TextView recDuration2;

    /**
     * The only message kind posted to mHandler; receiving it closes the dialog.
     */
    private static final int
    MSG_DISMISS = 0;

    // 自定义Handler，Handler通过Looper对象来管理消息队列。
    private Handler mHandler = new Handler()
    {
        //通过handleMessage(Message msg)方法处理消息。
        public void handleMessage(android.os.Message msg)
        {

            super.handleMessage(msg);
            switch (msg.what)
            {
            // The no-argument Handler is bound to the Looper of the thread that built the dialog,
            // so this dismiss runs on that thread.
            case MSG_DISMISS:
                if (qDialog != null) {
                    qDialog.dismiss();
                }
                break;
            }
        };

    };

    /**
     * 按键控制
     */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		// A Menu key release closes the dialog and returns false. It skips both the normal
		// dispatch and the timer restart.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                if (qDialog != null && qDialog.isShowing()) {
                    qDialog.dismiss();
                    return result;
                }
                break;
            default:
                break;
            }
        }
		// Any other key event, press or release, restarts the ten-second countdown before normal
		// dispatch.
		mHandler.removeMessages(MSG_DISMISS);
		mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 10000);
		result = super.dispatchKeyEvent(event);

		return result;
	}

    public QualityDialog(Context context, ArrayList<VideoUrl> qList,
                         VideoUrl videoUrl) {
        super(context, R.style.CustomDialog);
        this.setContentView(R.layout.dialog_qualityselect);
        mContext = context;
        qualityList = qList;

        currentVideoUrl = videoUrl;
        qDialog = this;
        // The sort must come before initView so the adapter and the position-based click handler
        // see the same order. initCurrentFocus must follow initView because it uses quaListView.
        Collections.sort(qualityList, new sortByQuality());
        initView();
        initCurrentFocus();
        initData();

		// 发送一条延时10秒的信息，如果再接收到任何信息，则将该信息清楚并重发一条新的延时10秒；如果没有接收到任何信息（用户10秒未操作界面），则对话框就消除
		mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 10 * 1000);

    }

    private void initView() {
        quaListView = (ListView) findViewById(R.id.play_qualitylist);
        qAdapter = new QualityAdapter(mContext, qualityList);
        quaListView.setAdapter(qAdapter);
        // A listener must be set before the first tap, or onItemSelect throws
        // NullPointerException. The dialog closes right after reporting the choice.
        quaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.v("ckq1", "onItemClick quality="
                        + qualityList.get(position).getVideoQuality());
                onItemSelectListener.onItemSelect(qualityList.get(position));
                qDialog.dismiss();
            }
        });
    }

	/**
	 * Each time the dialog is shown, it reselects the current quality and restarts the countdown,
	 * so a reused dialog reflects the latest setCurrentVideoUrl value.
	 */
	public void show() {
        initCurrentFocus();
        mHandler.removeMessages(MSG_DISMISS);
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 10 * 1000);
        super.show();
    }

    /**
     * Selects the first row whose label equals the current one, ignoring case. If no label
     * matches, the list's selection is left as it was.
     */
    private void initCurrentFocus() {
        for (int i = 0; i < qualityList.size(); i++) {
            if (qualityList.get(i).getVideoQuality()
                    .equalsIgnoreCase(currentVideoUrl.getVideoQuality())) {
                quaListView.setSelection(i);
                break;
            }
        }
    }

    /**
     * Only stores the value; the visible selection changes on the next show().
     */
    public void setCurrentVideoUrl(VideoUrl videoUrl) {
        Log.v("ckq1", "setCurrentVideoUrl=" + videoUrl.getVideoQuality());
        currentVideoUrl = videoUrl;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    private void initData() {

    }

    public void setLeftButtonText(int id) {
        btnOK.setText(id);
    }

    public void setRightButtonText(int id) {
        btnCancel.setText(id);
    }

    public void setContent(int id) {
        tvContent.setText(id);
    }

    public void setLeftButtonListener(android.view.View.OnClickListener listener) {
        btnOK.setOnClickListener(listener);
    }

    public void setRightButtonListener(android.view.View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }

    /**
     * Back dismisses the dialog as soon as the key goes down, and the event is still passed on to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.dismiss();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnItemSelectListener {
        void onItemSelect(VideoUrl url);
    }

    /**
     * Orders entries ascending by formatToNumeric, returning 0 for equal heights. A "128 kbps"
     * entry (128) sorts before "144p" (144), and unrecognised labels sort as 720.
     */
    public class sortByQuality implements Comparator {
        public int compare(Object obj1, Object obj2) {
            VideoUrl v1 = (VideoUrl) obj1;
            VideoUrl v2 = (VideoUrl) obj2;
            Log.v("ckq1", "v1="
                    + PlayerUtils.formatToNumeric(v1.getVideoQuality())
                    + "v2="
                    + PlayerUtils.formatToNumeric(v2.getVideoQuality()));
            return (PlayerUtils.formatToNumeric(v1.getVideoQuality()) > PlayerUtils
                    .formatToNumeric(v2.getVideoQuality())) ? 1
                    : (PlayerUtils.formatToNumeric(v1.getVideoQuality()) < PlayerUtils
                    .formatToNumeric(v2.getVideoQuality())) ? -1 : 0;
        }
    }

    /**
     * Renders each VideoUrl as a one-line row of numeric height plus an optional video-only
     * suffix.
     */
    public class QualityAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<VideoUrl> mList;
        private LayoutInflater lInflater;

        public QualityAdapter(Context context, ArrayList<VideoUrl> list) {
            super();
            mContext = context;
            mList = list;
            lInflater = LayoutInflater.from(mContext);
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        /**
         * Always 0, because the click listener resolves rows by position rather than id.
         */
        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vHodler;
            // The row layout is inflated only when no recycled view is offered. Its title TextView
            // is cached in the view's tag so recycled rows skip findViewById.
            if (convertView == null) {
                vHodler = new ViewHolder();
                convertView = lInflater
                        .inflate(R.layout.item_qualitylist, null);
                vHodler.quality = (TextView) convertView
                        .findViewById(R.id.item_title);
                convertView.setTag(vHodler);
            } else {
                vHodler = (ViewHolder) convertView.getTag();
            }
            // A label containing "360p" and "Video Only" shows as "360p (Video only)". A label
            // containing "128 kbps" shows as "128p".
            String qualityStr = mList.get(position).getVideoQuality();
            vHodler.quality.setText(PlayerUtils.formatToNumeric(qualityStr)
                    + "p" + PlayerUtils.videoOnlySuffix(qualityStr));
            return convertView;
        }

        public class ViewHolder {
            public TextView quality;
        }
    }

}
