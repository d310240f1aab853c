/*
 * A focusable card that shows one video entry (thumbnail, title, like count, duration, view count
 * and publish age) inside a MyRecyclerView, and turns remote-control keys, focus and clicks into
 * scrolling, page changes and playback. Key presses and clicks re-read the entry list from the
 * parent's MyRecyclerViewAdapter, while the focus listener reads the list as last stored in the
 * field. Gaining focus stores the view id, which the adapter sets to the item's index, as the
 * parent's current position; onKeyDown reads that position back and moves it left or right. A
 * click saves the entry to the SQLite history as type 102 and starts YoutubePlayer. Moves to other
 * screens are requested by sending message codes to the static handlers of MainActivity,
 * RecPageMain, HistoryPageMain and RecPage_Search.
 */
package com.ralsadex.youtube.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.youtube.MainActivity;
import com.ralsadex.youtube.R;
import com.ralsadex.youtube.commom.ImageViewCommon;
import com.ralsadex.youtube.commom.MarqueeText;
import com.ralsadex.youtube.commom.MyDateUtils;
import com.ralsadex.youtube.commom.Util;
import com.ralsadex.youtube.data.AccountInfo;
import com.ralsadex.youtube.data.RecItemInfo;
import com.ralsadex.youtube.database.SQLiteUtil;
import com.ralsadex.youtube.player.YoutubePlayer;
import com.ralsadex.youtube.view.playhistory.HistoryPageMain;

import java.util.List;

/**
 * @description: 图片播放view
 */
public class RecItem extends RelativeLayout{

    private static String TAG = "RecItem";
    public ImageView image_rec;
    public ImageView image_zan;
    public TextView text_zan;
    public TextView text_duration;
    public MarqueeText text_title;
    public MarqueeText text_author;
    public MarqueeText text_number;
    public MarqueeText text_day;
    private ImageView image_recbg;
    /**
     * Index of this card's entry in recItemInfos. Focus sets it from the view id, onKeyDown sets
     * it from the parent's current position, and click uses it to pick the entry to play.
     */
    public int position = 0;
    private RelativeLayout rel;
    /**
     * Loads thumbnails into image_rec for setImage.
     */
    private ImageViewCommon imageCommon;
    private Context context;

    // for RecPage_Search
    RecPage_Search recPage_Search;

    // for RecPageMain
    RecPageMain recPageMain;

    // for HistoryPageView
    HistoryPageMain historyPageView;

    /**
     * Entry list shared with the adapter; the TYPE of its entries selects the key routing and the
     * focus behaviour below. onKeyDown and click replace it with the parent adapter's list before
     * using it.
     */
    private List<RecItemInfo> recItemInfos;
    public RecItem(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    // for RecPage_Search
    public RecItem(Context context, int size, RecPage_Search searchPage, RecItemInfo recItemInfo) {
        super(context);
        this.context = context;
        this.recPage_Search = searchPage;
        init();
    }

    // for HistoryPageView
    public RecItem(Context context, int size, HistoryPageMain historyPage, RecItemInfo recItemInfo) {
        super(context);
        this.context = context;
        this.historyPageView = historyPage;
        init();
    }

    // for RecPageMain
    public RecItem(Context context, RecPageMain mainPage, RecItemInfo recItemInfo) {
        super(context);
        this.context = context;
        recPageMain = mainPage;
        init();
    }

    /**
     * Only constructor that fills recItemInfos up front; with the others it stays empty until a
     * key press or click copies it from the adapter.
     */
    public RecItem(Context context, List<RecItemInfo> recItemInfos) {
        super(context);
        this.context = context;
        this.recItemInfos = recItemInfos;
        init();
    }


    /**
     * Builds the card once per instance: it inflates item_rec, looks up the child views, makes the
     * card focusable and clickable, and routes focus changes to OnFocus and clicks to click().
     */
    private void init() {
        imageCommon = new ImageViewCommon(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout_ attributes are not applied; addView then
        // gives it RelativeLayout's default wrap-content params.
        View view = inflater.inflate(R.layout.item_rec, null);
        addView(view);

        rel = (RelativeLayout) view.findViewById(R.id.rel_rec);
        image_rec = (ImageView) view.findViewById(R.id.image_rec);
        image_zan = (ImageView) view.findViewById(R.id.image_zan);
        text_zan = (TextView) view.findViewById(R.id.text_zan);
        text_duration = (TextView) view.findViewById(R.id.text_duration);
        text_title =  (MarqueeText) view.findViewById(R.id.text_title);
        text_author = (MarqueeText) view.findViewById(R.id.text_author);
        text_number = (MarqueeText) view.findViewById(R.id.text_number);
        text_day = (MarqueeText) view.findViewById(R.id.text_day);
        image_recbg = (ImageView) view.findViewById(R.id.image_recbg);
        // Focusable in touch mode as well, so the card can take focus from D-pad navigation and
        // from touch.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the normal click handling still
                // runs and calls click().
                return false;
            }
        });
        this.setOnFocusChangeListener(new RecItem.OnFocus());
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                click(v);
            }
        });
    }
    /**
     * Scales frameView to 110% when focus is gained and brings it to the front so the enlarged
     * card is drawn over its neighbours; when focus is lost it animates back to 100%.
     */
    private void startAnimation(Context mcontext,View frameView, boolean hasFocus) {
        if (hasFocus) {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f);
            ObjectAnimator.ofPropertyValuesHolder(frameView, pvhX, pvhY).start();// 缩放动画
            frameView.bringToFront();// 设置置顶
        } else {
            // Animates the scale back down from any earlier 1.1.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
            ObjectAnimator.ofPropertyValuesHolder(frameView, pvhX, pvhY).start();

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.v(TAG, "onKeyDown---->"+keyCode );

        // Reserved keys are consumed here and not handled by the app.
        if(keyCode == 32534 || keyCode == 32533 || keyCode == 32531 || keyCode == 32532 ||keyCode==32594||keyCode==32535){
            return true;
        }
        // The parent must be a MyRecyclerView whose adapter is a MyRecyclerViewAdapter, or these
        // casts throw. The list is re-read on each press so that routing uses the data the adapter
        // holds now.
        MyRecyclerView recylerView= (MyRecyclerView) getParent() ;
        MyRecyclerViewAdapter adapter=(MyRecyclerViewAdapter) recylerView.getAdapter();
        recItemInfos=adapter.recItemInfos;
        long time=System.currentTimeMillis();
        Log.v(TAG, "time-0-->"+(time-recylerView.getTime()));
        // The last accepted press time is kept on the recycler, so it is shared by every card. A
        // press 1 to 399 ms after it is consumed and ignored. For example, with the last press at
        // 1000 ms, a press at 1250 ms gives a difference of 250 and is dropped, while one at 1450
        // ms is accepted and stored. A difference of 0 or less is also accepted.
        long timediff=time-recylerView.getTime();
        /*** onKeyDown() repeat error for fast click **/
        if(0<timediff&&timediff<200||0<timediff&&timediff<400) {
            return true;
        }else {
            recylerView.setTime(time);
            // The recycler's current position, not this card's own field, decides which entry's
            // TYPE drives the routing.
            position = recylerView.getCurrentPosition();
            Log.v(TAG, "position = "+position);

            switch (keyCode){
                // Up sends a different handler and message code for each of TYPE 100 to 103 and
                // consumes the key; any other TYPE breaks out to super.
                case KeyEvent.KEYCODE_DPAD_UP:
                if(recItemInfos.get(position).getTYPE()==100) {
                    Message msg =new Message();
                    msg.what = 17153;
                    msg.arg1=1;
                    MainActivity.handler.sendMessage(msg);
                    return true;
                }else if(recItemInfos.get(position).getTYPE()==101) {
                    Message msg =new Message();
                    msg.what = 17155;
                    RecPageMain.handler.sendMessage(msg);
                    return true;
                }else if(recItemInfos.get(position).getTYPE()==102) {
                    Message msg =new Message();
                    msg.what = 17171;
                    HistoryPageMain.handler.sendMessage(msg);
                    return true;
                }else if(recItemInfos.get(position).getTYPE()==103) {
                    Message msg =new Message();
                    msg.what = 17155;
                    RecPage_Search.handler.sendMessage(msg);
                    return true;
                }
                break;

            // Down sends TYPE 100 to RecPageMain and every other TYPE to MainActivity with arg1 2,
            // and always consumes the key.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(recItemInfos.get(position).getTYPE()==100){
                    Message msg =new Message();
                    msg.what = 17154;
                    RecPageMain.handler.sendMessage(msg);
                }else {
                    Message msg =new Message();
                    msg.what = 17153;
                    msg.arg1=2;
                    MainActivity.handler.sendMessage(msg);
                }
                return true;
            // The list is scrolled left one card only when position lies strictly between 2 and
            // size-2. At size-3 the step is 279 px, otherwise 330. For example, with size 10,
            // positions 3 to 7 scroll, and position 7 uses 279.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if(position>2&&position<recylerView.getSize()-2){
                    if(position==recylerView.getSize()-3) {
                        recylerView.smoothScrollBy(-279, 0);
                    }else {
                        recylerView.smoothScrollBy(-330, 0);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                position--;
                // Stepping left past the first entry keeps position at 0 and hands focus out of
                // the list: to HistoryPageMain for a TYPE 102 entry, and to MainActivity for any
                // other.
                if(position<0){
                    position=0;
                    Log.v(TAG, "recItemInfos.get(position).getTYPE()-->"+recItemInfos.get(position).getTYPE());
                    if(recItemInfos.get(position).getTYPE()!=102) {
                        Log.i(TAG,"跳到导航栏");
                        Message msg =new Message();
                        msg.what = 17153;
                        MainActivity.handler.sendMessage(msg);
                        return true;
                    }else {
                        Message msg =new Message();
                        msg.what = 17169;
                        HistoryPageMain.handler.sendMessage(msg);
                        return true;
                    }
                }
                // For a move inside the list, the new index is stored on the recycler and the key
                // goes on to super without being consumed here.
                recylerView.setCurrentPosition(position);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // The list is scrolled right when position is from 2 up to size-4. If child 2 is
                // not at x 660, the scroll distance is its rounded x (for example, 652.4 gives
                // 652); otherwise it is 330.
                if(position>=2&&position<recylerView.getSize()-3){
                    Log.v(TAG, "recylerView.getChildAt(2).getX()---->"+recylerView.getChildAt(2).getX() );

                    if(recylerView.getChildAt(2).getX()!=660) {
                        int x=Math.round(recylerView.getChildAt(2).getX());
                        recylerView.smoothScrollBy(x, 0);
                    }else {
                        recylerView.smoothScrollBy(330, 0);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                position++;
                // Stepping right past the last entry keeps position at size-1 and consumes the
                // key; for a TYPE 102 entry it also notifies HistoryPageMain.
                if(position>recylerView.getSize()-1){
                    position=recylerView.getSize()-1;
                    Log.v(TAG, "recItemInfos.get(position).getTYPE()-->"+recItemInfos.get(position).getTYPE());
                    if(recItemInfos.get(position).getTYPE()!=102) {
                        return true;
                    }else {
                        Message msg =new Message();
                        msg.what = 17170;
                        HistoryPageMain.handler.sendMessage(msg);
                        return true;
                    }
                }
                recylerView.setCurrentPosition(position);
                break;
            }
        }

        // Keys not handled above, and left or right moves that stay inside the list, reach here.
        return  super.onKeyDown(keyCode, event);

    }

    /**
     * @description: 传递view信息
     */

    public void setImage(RecItemInfo info) {
        // Binds every field of info to this card. A missing like count clears the text and makes
        // the icon INVISIBLE, so the icon keeps its space in the layout. A missing duration or
        // view count shows empty text, and a view count gets a " views" suffix, so "1200" shows as
        // "1200 views". The publish date gets " 00:00:00" appended before MyDateUtils.daysToToday
        // turns it into the shown text.
        Log.v("ckq1", "---- RecItem setImage-----");
        imageCommon.setImage(info.getthumbnail(), image_rec, 1);
        text_title.setText(info.gettitle());
        if(info.getlikeCount()!=null) {
            text_zan.setText(info.getlikeCount());
            image_zan.setVisibility(View.VISIBLE);
        }else {
            text_zan.setText("");
            image_zan.setVisibility(View.INVISIBLE);
        }
        if(info.getduration()!=null) {
            text_duration.setText(info.getduration());
        }else {
            text_duration.setText("");
        }

        if(info.getviewCount()!=null) {
            text_number.setText(info.getviewCount() + " views");
        }else {
            text_number.setText("");
        }

        String date= info.getpublishedAt();
        if(date!=null) {
            date=MyDateUtils.daysToToday(date+" 00:00:00");
        }else {
            date="00:12:35";
        }
        text_day.setText(date);
    }

    /**
     * Text-only variant of setImage that leaves the current thumbnail in place. It passes the
     * values through unchanged: there is no " views" suffix and the like icon is not hidden.
     */
    public void setItemWithoutImage(RecItemInfo info) {
        text_zan.setText(info.getlikeCount());
        text_duration.setText(info.getduration());
        text_title.setText(info.gettitle());
        text_number.setText(info.getviewCount());
        String date=info.getpublishedAt();
        if(date!=null) {
            date=MyDateUtils.daysToToday(date+" 00:00:00");
        }else {
            date="00:00:00";
        }
        text_day.setText(date);
    }
    public void RecycleImage() {
        // Drops the thumbnail drawable from image_rec so the view no longer holds the image.
        image_rec.setImageDrawable(null);
    }

    /**
     * Plays the entry at position. With no network it only shows a toast, and a null or blank
     * video id does nothing.
     */
    public void click(View v) {
        MyRecyclerView recylerView= (MyRecyclerView) getParent() ;
        MyRecyclerViewAdapter adapter=(MyRecyclerViewAdapter) recylerView.getAdapter();
        recItemInfos=adapter.recItemInfos;

        /**
         * @function Judging the network
         */
        if (!Util.is_network_available(context)) {
            Log.v(TAG, "---click--- Util.is_network_available = false");
            Toast.makeText(context, R.string.check_network, Toast.LENGTH_LONG).show();
        } else {
            String videoId = recItemInfos.get(position).getvideoid();
            String title= recItemInfos.get(position).gettitle();
            Log.v(TAG, "Click-----position = "+position+", videoId = "+videoId+",title = "+title);

            if (videoId != null && !videoId.trim().equals("")) {
                String playtime= MyDateUtils.getCurrentDate();
                // The play time and the user account are written onto the shared entry object, so
                // they stay on it after this call. The account is "Guest" when there is no current
                // account, or the current account's email otherwise.
                recItemInfos.get(position).setreceivedtime(playtime);
                AccountInfo currentaccount= SQLiteUtil.getInstance(context).getCurrent();
                String useraccount="Guest";
                if(currentaccount!=null) {
                    useraccount=currentaccount.getEmail();
                }
                recItemInfos.get(position).setuseraccount(useraccount);

                /**
                 * @function Saving History in Database when begin watch the video
                 */
                int t = recItemInfos.get(position).getTYPE();
                recItemInfos.get(position).setTYPE(102);
                SQLiteUtil.getInstance(context).insert(recItemInfos.get(position));
                recItemInfos.get(position).setTYPE(t);

                Intent lVideoIntent = new Intent(context,
                        YoutubePlayer.class);

                lVideoIntent.putExtra("videoId", videoId);
                lVideoIntent.putExtra("videoName", recItemInfos.get(position).gettitle());
                lVideoIntent.putExtra("videoImgUrl", recItemInfos.get(position).getthumbnail());
                lVideoIntent.putExtra("currentuser",recItemInfos.get(position).getuseraccount());
                // A missing saved playback position becomes "0". A value that is not a number
                // makes Integer.parseInt throw NumberFormatException.
                String curpos=recItemInfos.get(position).getCurrentposition();
                if(curpos==null) {
                    curpos="0";
                }
                lVideoIntent.putExtra("currentPosition", Integer.parseInt(curpos));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                lVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lVideoIntent);
            }
        }
    }

    /**
     * On gain: notifies RecPage_Search when the first entry is TYPE 103, takes the index from the
     * view id, makes it the parent's current position, and switches to the highlight colours with
     * marquee scrolling text. On loss: restores the normal background drawable and colours and
     * turns marquee off. Both cases then run the scale animation on rel.
     */
    class OnFocus implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Log.v(TAG, "onFocusChange--->"+v.getId() +"--hasFocus->"+hasFocus);
            if(hasFocus) {
                if(recItemInfos.get(0).getTYPE()==103) {
                    Message message = RecPage_Search.handler.obtainMessage();
                    message.what = 17173;
                    RecPage_Search.handler.sendMessage(message);
                }
                Log.v(TAG, "v.getScrollX()---->"+v.getX());
                // The view id is the item index that the adapter assigned in getView.
                position=v.getId();
                MyRecyclerView parentView=(MyRecyclerView) getParent();
                parentView.setCurrentPosition(position);

                image_recbg.setBackgroundColor(context.getResources().getColor(R.color.item_text_color6));
                text_title.setTextColor(context.getResources().getColor(R.color.item_text_color5));
                text_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                text_author.setTextColor(context.getResources().getColor(R.color.item_text_color4));
                text_author.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                text_number.setTextColor(context.getResources().getColor(R.color.item_text_color4));
                text_number.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                text_day.setTextColor(context.getResources().getColor(R.color.item_text_color4));
                text_day.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }else {

                image_recbg.setBackgroundResource(R.drawable.image_recitem);
                text_title.setTextColor(context.getResources().getColor(R.color.item_text_color2));
                text_title.setEllipsize(null);
                text_author.setTextColor(context.getResources().getColor(R.color.item_text_color3));
                text_author.setEllipsize(null);
                text_number.setTextColor(context.getResources().getColor(R.color.item_text_color3));
                text_number.setEllipsize(null);
                text_day.setTextColor(context.getResources().getColor(R.color.item_text_color3));
                text_day.setEllipsize(null);
            }
            startAnimation(context,rel, hasFocus);
        }

    }
}
