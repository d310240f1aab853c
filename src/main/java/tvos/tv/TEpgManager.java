/*
 * Gives callers one shared entry point to electronic programme guide data. Most queries go through
 * a remote EPG proxy that the constructor fetches from the TV service. When a remote call fails it
 * is logged and a default is returned: -1, null or false. Present/following and schedule events
 * can also be read straight from a local read-only SQLite database, either as a cursor or mapped
 * into EpgEventInfo objects. A listener registered with the proxy passes each EPG update on as a
 * status message through TManager.
 */
package tvos.tv;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.format.Time;

import com.ralsadex.tvmanager.IDtvEpgUpdateListener;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.aidl.IDtvEpgProxy;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

public class TEpgManager {
	private final static String TAG = "TEpgManager";
	/**
	 * Column names of the EPG event tables. The mapping getEvents overload looks columns up by
	 * these exact strings, so they must match the database schema.
	 */
	public final static String COL_INT_TsID       = "TsID";
	public final static String COL_INT_OnID       = "OnID";
	public final static String COL_INT_ServiceID      = "ServiceID";
	public final static String COL_INT_EventID      = "Un16EventID";
	public final static String COL_INT_StartTime    = "Un32StartTime";
	public final static String COL_INT_Duration    = "Un32Duration";
	public final static String COL_INT_RunningStatus   = "Un8RunningStatus";
	public final static String COL_INT_Component         = "Un8Component";

	public final static String COL_STR_Lang_info         = "un8_lang_info";

	public final static String COL_STR_EventName         = "SZEventName";
	public final static String COL_STR_EventShortDescription         = "SZEventShortDescription";
	public final static String COL_STR_EventExtendedDescription = "SZEventExtendedDescription";

	public final static String COL_STR_AudioLangCode       = "Un8AudioLangCode";
	public final static String COL_STR_AudioLangCode2       = "Un8AudioLangCode2";
	public final static String COL_INT_ParentalRating         = "Un8ParentalRating";

	public final static String COL_INT_AudiocomponentTag      = "Un8AudiocomponentTag";
	public final static String COL_INT_AudiocomponentType         = "Un8AudiocomponentType";

	public final static String  COL_INT_Genre              = "Un8Genre";
	/**
	 * Volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile TEpgManager sInstance = null;
	/**
	 * Kept so the update listener can reach TManager when callbacks arrive.
	 */
	private Context mContext=null;
	private ITclTvService mService;
	private IDtvEpgProxy mDtvEpgProxy;
	private DtvEpgUpdateListener mDtvEpgUpdateListener;
	/**
	 * If the service is null or getDtvEpgProxy throws, the proxy stays null and no update listener
	 * is registered.
	 */
	private TEpgManager(Context context){
		mService = TManager.getInstance(context).getTvService();
		mContext=context;
		if(null == mDtvEpgProxy && null != mService){
			try {
				mDtvEpgProxy = mService.getDtvEpgProxy();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		// The listener is created once per instance, and it is registered only when a proxy was
		// obtained.
		if (mDtvEpgUpdateListener == null) {
            try {
            	mDtvEpgUpdateListener = new DtvEpgUpdateListener();
            	if(null!=mDtvEpgProxy){
            		mDtvEpgProxy.registerDtvEpgUpdateListener("tcl", mDtvEpgUpdateListener);
            	}
            } catch (RemoteException e) {
                // The listener object is kept even when registration fails, but it will get no
                // callbacks.
                TUtils.logd(TAG, "registerEpgListener exception...");
            }
        }
	}
	/**
	 * Only the context from the first call is used; later calls return the existing instance and
	 * ignore their argument.
	 */
	protected static TEpgManager getInstance(Context context) {
		if(sInstance==null){
			synchronized(TEpgManager.class){
				if(sInstance==null){
					sInstance = new TEpgManager(context);
				}
			}
		}
		return sInstance;
	}

    public int getEventCount(int dwPid, long ulStartTime, long dwDuration) {
        TUtils.logd(TAG, "entering getEventCount(" + dwPid + "," + ulStartTime
                + "," + dwDuration + ")");
        // -1 is returned when the remote call throws.
        int count = -1;
		try {
			count = mDtvEpgProxy.getEventCount(dwPid, ulStartTime, dwDuration);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        TUtils.logd(TAG, "leaving getEventCount()=" + count);
        return count;
    }

    /**
     * Returns null when the remote call fails. descType is sent as its ordinal, so the enum order
     * must match the service's numbering.
     */
    public String getEventDescriptor(int dwServiceId, Time time,
            EnTCLEpgDescriptionType descType) {
        String desc = null;
        TUtils.logd(TAG, "entering getEventDescriptor(" + dwServiceId + ","
                + time + "," + descType + ")");
        try {
        	// Converts the Time to epoch milliseconds, ignoring its DST flag, before passing it to
        	// the proxy.
        	long ulMillis=time.toMillis(true);
        	desc = mDtvEpgProxy.getEventDescriptor(dwServiceId, ulMillis,
                    descType.ordinal());
        } catch (RemoteException e) {
			e.printStackTrace();
		}
        TUtils.logd(TAG, "leaving getEventDescriptor()=" + desc);
        return desc;
    }
	
	/**
	 * Example: onId=1, tsId=2, serviceId=3 with isPresentFollowing true gives "select * from
	 * EPGEventPFItemTbl where OnID=1 and TsID=2 and ServiceID=3".
	 */
	public Cursor getEvents(int onId,int tsId, int serviceId,boolean isPresentFollowing) {
		String tb = isPresentFollowing ? "EPGEventPFItemTbl" : "EPGEventScheItemTbl";// P_F event or sche event
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ").append(tb);
		sql.append(" where ");
		sql.append(COL_INT_OnID).append('=').append(onId);
		sql.append(" and ");
		sql.append(COL_INT_TsID).append('=').append(tsId);
		sql.append(" and ");
		sql.append(COL_INT_ServiceID).append('=').append(serviceId);
		
		// Each call opens its own read-only connection, and the returned cursor owns it.
		final SQLiteDatabase db = SQLiteDatabase.openDatabase("/database/epg/EpgData.db",null,SQLiteDatabase.OPEN_READONLY);
		// Closing this cursor also closes the database, so callers must close it to release the
		// connection.
		Cursor cursor = new CursorWrapper(db.rawQuery(sql.toString(), null)) {
			@Override
			public void close() {
				super.close();
				db.close();
			}
		};
		return cursor;
	}
	
	/**
	 * Maps each row into an EpgEventInfo and closes the cursor, and with it the database, once the
	 * last row is read.
	 */
	public ArrayList<EpgEventInfo> getEvents(int onId,int tsId, int serviceId,boolean isPresentFollowing,int totalCount) {
		@SuppressWarnings("resource")
		Cursor cursor = getEvents(onId,tsId,serviceId,isPresentFollowing);
		ArrayList<EpgEventInfo> arrayList=null;
		if(null!=cursor){
			arrayList=new ArrayList<EpgEventInfo>();
			while(cursor.moveToNext()){
				String name=cursor.getString(cursor.getColumnIndex(COL_STR_EventName));
				String scescription=cursor.getString(cursor.getColumnIndex(COL_STR_EventShortDescription));
				String extenedDescription=cursor.getString(cursor.getColumnIndex(COL_STR_EventExtendedDescription));
				int eventId=cursor.getInt(cursor.getColumnIndex(COL_INT_EventID));
				// Start time and duration are read as ints and widened to long.
				long startTime=cursor.getInt(cursor.getColumnIndex(COL_INT_StartTime));
				long durationTime=cursor.getInt(cursor.getColumnIndex(COL_INT_Duration));
				int genre=cursor.getInt(cursor.getColumnIndex(COL_INT_Genre));
				int parentalRate=cursor.getInt(cursor.getColumnIndex(COL_INT_ParentalRating));
				
				EpgEventInfo epgEventInfo=new EpgEventInfo();
				epgEventInfo.parental_rate = parentalRate;
				// The same rating is stored in two fields, once as an int and once cast to short.
				epgEventInfo.parentalRating = (short)parentalRate;
				epgEventInfo.name = name;
				// Missing parts count as empty strings. For example, a short description of "News"
				// with a null extended description gives "News".
				epgEventInfo.description = (scescription==null?"":scescription)+(extenedDescription==null?"":extenedDescription);
				epgEventInfo.eventId = eventId;
				epgEventInfo.startTime = startTime;
				epgEventInfo.durationTime = durationTime;
				// For example, a start of 1000 with a duration of 1800 gives an end of 2800.
				epgEventInfo.endTime = startTime+durationTime;
				epgEventInfo.genre = genre;
				arrayList.add(epgEventInfo);
			}
			cursor.close();
		}
		return arrayList;
	}
	
    public ArrayList<EpgEventInfo> getEvents(int dwPid, long ulStartTime,
            long dwDuration, int dwTsId) {
        ArrayList<EpgEventInfo> list = null;
        TUtils.logd(TAG, "entering getEventInfo(" + dwPid + "," + ulStartTime
                + "," + dwDuration + ")");
		try {
			// The cast is checked at run time, so the proxy must return an ArrayList; any other
			// List type throws ClassCastException.
			list = (ArrayList<EpgEventInfo>) mDtvEpgProxy.getEventInfo(dwPid, ulStartTime, dwDuration,
					dwTsId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        TUtils.logd(TAG, "leaving getEventInfo()=" + list);
        return list;
    }
	
	  /**
	   * fgPresent selects the present or the following event. Returns null if the remote call
	   * fails.
	   */
	  public PresentFollowingEventInfo getPFEvent(int dwPid, boolean fgPresent,
	            EnTCLEpgDescriptionType descType) {
	        PresentFollowingEventInfo info = null;
	        TUtils.logd(TAG, "entering getEventDescriptor(" + dwPid + ","
	                + fgPresent + "," + descType + ")");
	        try {
				info = mDtvEpgProxy.getPresentFollowingEventInfo(dwPid,
						fgPresent, descType.ordinal());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	        TUtils.logd(TAG, "leaving getPFEventInfo()=" + info);
	        return info;
	    }
	  
	/**
	 * Reports the proxy's update status; it returns false when the remote call throws.
	 */
	public boolean isEpgUpdated(){
		boolean isUpdated = false;
		try {
			isUpdated = mDtvEpgProxy.getEpgUpdateStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isUpdated;
	}
	  
	/**
	 * Called by the service over Binder. Each update is repackaged as a status message for
	 * TManager's receivers.
	 */
	private class DtvEpgUpdateListener extends IDtvEpgUpdateListener.Stub {
        @Override
        public void onEpgUpdate(int reason, int progIndex) {
            Bundle bundle = new Bundle();
            Message msg = Message.obtain();
            // Receivers tell EPG updates apart by this ordinal and read the "reason" and
            // "programIndex" keys from the bundle.
            msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_EPG_UPDATE.ordinal();
            bundle.putInt("reason", reason);
            bundle.putInt("programIndex", progIndex);
            msg.setData(bundle);
            TManager.getInstance(mContext).sendMessage(TUtils.MESSAGE_TYPE_STATUS_UPDATE, msg);
            TUtils.logd(TAG, "onEpgUpdate-reason->" + reason + ";progIndex->"
                    + progIndex);
        }
    };
}
