/*
 * Turns TV events into Android broadcast intents. Each sendBroadcastFor method builds an Intent
 * with its own action string and extras and passes it to sendBroadcast, or for auto-choose to
 * sendOrderBroadcast; both go through the stored Context. When that Context is null, the intent is
 * dropped without an error. Booking and CEC events arrive as integer codes and are turned into
 * string "type" extras before sending. One instance is shared through getInstance, although the
 * public constructor can also make separate ones.
 */
package com.ralsadex.tvservice;

import android.content.Context;
import android.content.Intent;

import tvos.tv.TUtils;

public class BroadcastProxy {
	private static final String TAG = "BroadcastProxy";

	public static final String ACTION_AUTOCHOOSE_NFY = "com.ralsadex.ShortcutKey";
	private static final String ACTION_xvYCC_NFY = "com.ralsadex.CheckxvYCCFlag";
	private static final String ACTION_HDR_CHANGED_NFY = "com.ralsadex.Hdr";
	private static final String ACTION_CHANNEL_UPDATE_NFY = "com.ralsadex.channelupdate";
	private static final String ACTION_INPUT_SOURCE_NFY = "com.ralsadex.inputsourcechanged";
	private static final String ACTION_SIGNAL_STATUS_NFY = "com.ralsadex.signalstatuschanged";
	public static final String NFY_TYPE_AUTOCHOOSE = "AutoChoose";
	private static final String NFY_TYPE_CHANNEL_UPDATE = "ChannelUpdate";
	private static final String NFY_TYPE_INPUT_SOURCE_CHANGED = "InputSourceChanged";
	private static final String NFY_TYPE_SIGNAL_STATUS_CHANGED = "SignalStatusChanged";
	private static final String NFY_TYPE_xvYCC = "CheckxvYCCFlag";
	private static final String ACTION_HP_PLUG_IN_NFY = "com.ralsadex.HpPlugIn";
	private static final String ACTION_HP_PLUG_OUT_NFY = "com.ralsadex.HpPlugOut";
	private static final String ACTION_LOCATION_CHANGE_NFY = "com.ralsadex.LocationChange";
	private static final String ACTION_POWER_OFF_TIMER_COUNT_NFY = "com.ralsadex.PowerOffTimeCount";
	private static final String NFY_TYPE_POWER_OFF_TIMER_COUNT = "PowerOffTimeCount";
	/**
	 * These values go into arg1 of the auto-choose intent: PLUG_IN when the source has a signal,
	 * PLUG_OUT when it does not.
	 */
	public static final int PLUG_IN = 0x113;
	public static final int PLUG_OUT = 0x114;
	// booking remind
	private static final String ACTION_BOOKING_REMIND_EVENT = "com.ralsadex.BookingRemind";
	private static final String NOTIFY_BOOKING_PLAY_START = "booking.play.start";
	private static final String NOTIFY_BOOKING_PLAY_END = "booking.play.end";
	private static final String NOTIFY_BOOKING_RECORD_START = "booking.record.start";
	private static final String NOTIFY_BOOKING_RECORD_END = "booking.record.end";
	private static final String ACTION_CEC_MESSAGE = "com.ralsadex.CecMsg";
	private static final String NOTIFY_READY_TO_CHANGE_CEC = "ready.to.change.cec";
	private static final String NOTIFY_CEC_COMMON = "notify.cec.common";
	private static final String NORTIFY_CEC_HDMI_DEVICE_INSERTED = "cec.hdmi.device.inserted";
	private static final String NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = "media.exit.for.cec.hdmi.play";
	private static final String NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = "cec.arc.audio.status.change";

	/**
	 * These integer codes are accepted by sendBroadcastForBookingRemind and sendBroadcastForCec;
	 * each switch maps one code to the matching string constant declared above.
	 */
	private static final int UI_NOTIFY_BOOKING_PLAY_START = 0x0421;
	private static final int UI_NOTIFY_BOOKING_PLAY_END = 0x0422;
	private static final int UI_NOTIFY_BOOKING_RECORD_START = 0x0423;
	private static final int UI_NOTIFY_BOOKING_RECORD_END = 0x0424;
	private static final int MSG_NOTIFY_READY_TO_CHANGE_CEC = 0x0451;
	private static final int MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED = 0x0487;
	private static final int MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = 0x046c;
	private static final int MSG_NOTIFY_CEC_COMMON = 0x047f;
	private static final int MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = 0x04e5;

	/**
	 * volatile so that the double-checked locking in getInstance hands other threads a fully
	 * constructed object.
	 */
	private static volatile BroadcastProxy sInstance = null;
	private Context mContext;

	/**
	 * The outer check skips the lock once the instance exists, and the inner check stops two
	 * threads that both saw null from creating two instances. The Context from the first call is
	 * kept; Context arguments on later calls are ignored.
	 */
	public static BroadcastProxy getInstance(Context context) {
		if (sInstance == null) {
			synchronized (BroadcastProxy.class) {
				if (sInstance == null) {
					sInstance = new BroadcastProxy(context);
				}
			}
		}

		return sInstance;
	}

	private static final int xvYCC_FLAG_SUPPORT = 1;
	private static final int xvYCC_FLAG_UNSUPPORT = 0;

	public BroadcastProxy(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Every sender except auto-choose goes through here, so a null Context silently drops all of
	 * those intents.
	 */
	public void sendBroadcast(Intent intent) {
		if (mContext != null) {
			mContext.sendBroadcast(intent);
		}
	}

	/**
	 * Example: sourceId 5 with hasSignal false gives Type "AutoChoose", arg2 5 and arg1 PLUG_OUT
	 * (0x114). Unlike the other senders, this one uses an ordered broadcast, so receivers get it
	 * one at a time in priority order.
	 */
	public void sendBroadcastForAutoChoose(int sourceId, boolean hasSignal)
			throws Exception {

		TUtils.logd(TAG, "sendBroastForAutoChoose--" + "sourceId->" + sourceId
				+ ", hasSignal->" + hasSignal);
		Intent intent = new Intent(ACTION_AUTOCHOOSE_NFY);
		intent.putExtra("Type", NFY_TYPE_AUTOCHOOSE);
		intent.putExtra("arg2", sourceId);

		if (hasSignal) {
			intent.putExtra("arg1", PLUG_IN);
		} else {
			intent.putExtra("arg1", PLUG_OUT);
		}

		sendOrderBroadcast(intent, null);
	}

	/**
	 * Example: type 0x0423 sets the "type" extra to "booking.record.start". The key here is
	 * lower-case "type" holding a string, unlike the "Type" key used by several other senders.
	 */
	public void sendBroadcastForBookingRemind(int type, int channelNumber,
			int serviceType, int scheduleId, int tunerMode) throws Exception {
		TUtils.logd(TAG, "tvdev******,sendBroadcastForBookingRemind,type="
				+ type + "    cast=" + ACTION_BOOKING_REMIND_EVENT);
		Intent intent = new Intent(ACTION_BOOKING_REMIND_EVENT);
		switch (type) {
		case UI_NOTIFY_BOOKING_PLAY_START:
			intent.putExtra("type", NOTIFY_BOOKING_PLAY_START);
			break;
		case UI_NOTIFY_BOOKING_PLAY_END:
			intent.putExtra("type", NOTIFY_BOOKING_PLAY_END);
			break;
		case UI_NOTIFY_BOOKING_RECORD_START:
			intent.putExtra("type", NOTIFY_BOOKING_RECORD_START);
			break;
		case UI_NOTIFY_BOOKING_RECORD_END:
			intent.putExtra("type", NOTIFY_BOOKING_RECORD_END);
			break;
		// An unknown code is only logged; the intent is still sent, with the four numeric extras
		// but no "type" extra.
		default:
			TUtils.logd(TAG,
					"tvdev******,sendBroadcastForBookingRemind type error");
			break;
		}

		intent.putExtra("channelNumber", channelNumber);
		intent.putExtra("serviceType", serviceType);
		intent.putExtra("scheduleId", scheduleId);
		intent.putExtra("tunerMode", tunerMode);

		sendBroadcast(intent);
	}

	/**
	 * value1 and value2 pass through unchanged as arg1 and arg2, and the code alone decides the
	 * string put under "type".
	 */
	public void sendBroadcastForCec(int type, int value1, int value2)
			throws Exception {
		TUtils.logd(TAG, "tvdev******,sendBroadcastForCec,type=" + type);
		Intent intent = new Intent(ACTION_CEC_MESSAGE);
		switch (type) {
		case MSG_NOTIFY_READY_TO_CHANGE_CEC:
			intent.putExtra("type", NOTIFY_READY_TO_CHANGE_CEC);
			break;
		case MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED:
			intent.putExtra("type", NORTIFY_CEC_HDMI_DEVICE_INSERTED);
			break;
		case MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY:
			intent.putExtra("type", NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY);
			break;
		case MSG_NOTIFY_CEC_COMMON:
			intent.putExtra("type", NOTIFY_CEC_COMMON);
			break;
		case MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE:
			intent.putExtra("type", NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE);
			break;
		// As with booking reminders, an unknown code still sends the intent, just without a "type"
		// extra.
		default:
			TUtils.logd(TAG, "tvdev******,sendBroadcastForCec type error");
			break;
		}
		intent.putExtra("arg1", value1);
		intent.putExtra("arg2", value2);

		sendBroadcast(intent);
	}

	public void sendBroadcastForChannelUpdate(int sourceId) throws Exception {
		TUtils.logd(TAG, "sendBroastForDtvChannelUpdate--" + "sourceId->"
				+ sourceId);
		Intent intent = new Intent(ACTION_CHANNEL_UPDATE_NFY);
		intent.putExtra("Type", NFY_TYPE_CHANNEL_UPDATE);
		intent.putExtra("arg1", sourceId);

		sendBroadcast(intent);
	}

	/**
	 * This uses a "what" extra instead of "Type" and forwards the caller's value unchanged, with
	 * flags in arg1.
	 */
	public void sendBroadcastForHdr(int what, int flags) throws Exception {
		TUtils.logd(TAG, "sendBroadcastForHdr");
		Intent intent = new Intent(ACTION_HDR_CHANGED_NFY);
		intent.putExtra("what", what);
		intent.putExtra("arg1", flags);

		sendBroadcast(intent);
	}

	/**
	 * Headphone events carry no extras; the action alone tells receivers whether the plug went in
	 * or out.
	 */
	public void sendBroadcastForHpPlugIn() throws Exception {
		TUtils.logd(TAG, "sendBroadcastForHpPlugIn");
		sendBroadcast(new Intent(ACTION_HP_PLUG_IN_NFY));
	}

	public void sendBroadcastForHpPlugOut() throws Exception {
		TUtils.logd(TAG, "sendBroadcastForHpPlugOut");
		sendBroadcast(new Intent(ACTION_HP_PLUG_OUT_NFY));
	}

	public void sendBroadcastForInputSourceChanged(int hasSource)
			throws Exception {
		TUtils.logd(TAG, "sendBroadcastForInputSourceChanged--" + "hasSource->"
				+ hasSource);
		Intent intent = new Intent(ACTION_INPUT_SOURCE_NFY);
		intent.putExtra("Type", NFY_TYPE_INPUT_SOURCE_CHANGED);
		intent.putExtra("arg1", hasSource);

		sendBroadcast(intent);
	}

	/**
	 * The location value goes under the "Location" key, not arg1, and no Type extra is added.
	 */
	public void sendBroadcastForLocationChange(int location) throws Exception {
		TUtils.logd(TAG, "sendBroadcastForLocationChange->" + location);
		Intent intent = new Intent(ACTION_LOCATION_CHANGE_NFY);
		intent.putExtra("Location", location);
		sendBroadcast(intent);
	}

	/**
	 * The remaining time is sent under the "Time" key with no Type extra.
	 */
	public void sendBroadcastForPowerOff(int time) throws Exception {
		TUtils.logd(TAG, "sendBroadcastForPowerOff--" + "hasSource->");
		Intent intent = new Intent(ACTION_POWER_OFF_TIMER_COUNT_NFY);
		intent.putExtra("Time", time);

		sendBroadcast(intent);
	}

	public void sendBroadcastForSignalStatusChanged(int signal) throws Exception {
		TUtils.logd(TAG, "sendBroadcastForSiganlStatusChanged--" + "sourceId->"
				+ signal);
		Intent intent = new Intent(ACTION_SIGNAL_STATUS_NFY);
		intent.putExtra("Type", NFY_TYPE_SIGNAL_STATUS_CHANGED);
		intent.putExtra("arg1", signal);
		sendBroadcast(intent);
	}

	private static final String ACTION_TOT_UPDATE_EVNET = "com.ralsadex.TOTUpdate";

	/**
	 * Only the action is sent; receivers get no extras.
	 */
	public void sendBroadcastForTOTUpdate() throws Exception {
		TUtils.logd(TAG, "tvdev******,sendBroadcastForTOTUpdate");
		Intent intent = new Intent(ACTION_TOT_UPDATE_EVNET);
		sendBroadcast(intent);

	}

	/**
	 * The flag is forwarded unchanged in arg1 next to Type "CheckxvYCCFlag".
	 */
	public void sendBroadcastForxvYCC(int flag) throws Exception {
		TUtils.logd(TAG, "sendBroadcastForxvYCC--" + "flag->" + flag);
		Intent intent = new Intent(ACTION_xvYCC_NFY);
		intent.putExtra("Type", NFY_TYPE_xvYCC);
		intent.putExtra("arg1", flag);
		sendBroadcast(intent);
	}

	/**
	 * This is the ordered path used by sendBroadcastForAutoChoose. A null permission lets any
	 * registered receiver get the intent.
	 */
	public void sendOrderBroadcast(Intent intent, String reciverPermission) {
		if (mContext != null) {
			TUtils.logd(TAG, "sendOrderBroast--ENTER->NOT null");
			mContext.sendOrderedBroadcast(intent, reciverPermission);
		}
	}
}
