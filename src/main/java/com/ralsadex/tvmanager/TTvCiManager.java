/*
 * Wraps the DTV common-interface proxy in a process-wide singleton through which callers drive a
 * CAM's menus, enquiries, operator profile and certificate. When debug logging is on, each public
 * method logs its entry and exit. Each proxy call is forwarded, and its value is handed back, with
 * some methods turning a failure into a default result. The constructor registers an inner
 * listener with the proxy. When the proxy reports a CAM event, that listener packs the event state
 * into a Message and posts it through TManager on the CI status handler index, so receivers learn
 * of MMI changes asynchronously.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;
import com.ralsadex.tvservice.proxy.DtvCiProxy;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvCiManager {
	private static final String TAG = "TTvCiManager";
	/**
	 * Written once, under the class lock. It is volatile so that a thread doing the unlocked read
	 * in getInstance sees a fully built instance.
	 */
	private static volatile TTvCiManager sInstance = null;
	/**
	 * Set once in the constructor and never reassigned. Every wrapper method below dereferences
	 * it.
	 */
	private DtvCiProxy mTvCiProxy = null;
	/**
	 * Held in a field so that the listener registered with the proxy stays referenced by this
	 * singleton.
	 */
	private TvCamListener mTvCamListener = null;
	/**
	 * This is the context from the first getInstance call. camNotify uses it to reach TManager
	 * whenever an event arrives.
	 */
	private Context mContext = null;
	public static final int cipCertTypeTesting = 0;
	public static final int cipCertTypeProduction = 1;
	public static final int cipCertTypeInvalid = -1;

	/**
	 * Turns proxy CAM callbacks into handler messages. It does no UI work itself, only forwards.
	 */
	private class TvCamListener implements IDtvCamListener {

		@Override
		public void camNotify(int camId, String prompt, int state,
				byte[] czData) {
			Bundle b = new Bundle();
			// Message.obtain takes a message from the platform pool instead of allocating a new
			// one.
			Message m = Message.obtain();
			// The message type is the enum's ordinal, so receivers must compare against the same
			// ordinal. Reordering EnTCLCallBackTvStatusMsg changes the value sent.
			m.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CIMMI_UI_STATUS.ordinal();
			// Receivers read the CAM state from the bundle under the key "type".
			b.putInt("type", state);
			m.setData(b);
			TManager.getInstance(mContext).sendMessage(TTvUtils.TV_HANDLER_INDEX_TV_CI_STATUS, m);
			TUtils.logd(TAG, "leaving camNotify,type=" + state);
		}
	}

	/**
	 * Double-checked locking. The unlocked test skips the lock once the instance exists. The
	 * second test inside the lock stops two threads that both saw null from each building one.
	 * Only the first caller's context is kept, and contexts passed later are ignored.
	 */
	public static TTvCiManager getInstance(Context context) {
		TUtils.logd(TAG, "enter getInstance");
		if (sInstance == null) {
			synchronized (TTvCiManager.class) {
				if (sInstance == null) {
					sInstance = new TTvCiManager(context);
				}
			}
		}
		return sInstance;
	}

	private TTvCiManager(Context context) {
		TUtils.logd(TAG, "enter TTvCiManager");
		TManager.getInstance(context);
		mContext = context;
		mTvCiProxy = DtvCiProxy.getInstance();
		mTvCamListener = new TvCamListener();
		// Registration comes last, after mContext is assigned, because camNotify reads mContext as
		// soon as the proxy can call it.
		mTvCiProxy.setCamListener(mTvCamListener);
	}

	/**
	 * Returns the proxy's answer. If the remote call throws RemoteException, the trace is printed
	 * and the default false is returned.
	 */
	public boolean answerEnq(String answer) {
		boolean result = false;
		// The method name comes from a stack trace that is captured only when debug logging is on,
		// since building a stack trace is costly.
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		try {
			result = mTvCiProxy.answerEnq(answer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		return result;
	}

	/**
	 * Sends the chosen menu item as a short. A RemoteException is printed and not reported, so the
	 * caller cannot tell whether the choice arrived.
	 */
	public void answerMenu(short answer) {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		try {
			mTvCiProxy.answerMenu(answer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
	}

	/**
	 * Same pattern as answerMenu: a remote failure is printed and the method returns normally.
	 */
	public void backMenu() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		try {
			mTvCiProxy.backMenu();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

	}

	public void close() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		try {
			mTvCiProxy.close();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
	}

	public void enterMenu() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		try {
			mTvCiProxy.enterMenu();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
	}

	/**
	 * There is no catch here, so any unchecked exception from the proxy propagates to the caller.
	 */
	public void eraseCert() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		mTvCiProxy.eraseCert();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
	}

	/**
	 * Builds one CIPAI per application the proxy reports. It reads the count first, then asks for
	 * each name by index. A count of 2, for example, leads to getAIName(0) and then getAIName(1).
	 * A count of 0 yields an empty array rather than null.
	 */
	public CIPAI[] getAI() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		int aiTotal = mTvCiProxy.getAICount();
		CIPAI[] cipais = new CIPAI[aiTotal];

		for (int i = 0; i < cipais.length; i++) {

			String aiName = mTvCiProxy.getAIName(i);

			cipais[i] = new CIPAI(aiName);
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return cipais;
	}

	public EnTCLCamNtyType getCamNtyType() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		EnTCLCamNtyType enm = mTvCiProxy.getCamNtyType();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return enm;

	}

	public String getCertCustomCode() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		String result = mTvCiProxy.getCertCustomCode();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public int getCertType() {
		int result = -1;
		return result;
	}

	/**
	 * Narrows the proxy's value to short. If that value is wider than 16 bits, only the low 16
	 * bits are kept, so 40000 would come back as -25536.
	 */
	public short getEnqAnsLength() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		short result = (short) mTvCiProxy.getEnqAnsLength();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public String getEnqString() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		String result = mTvCiProxy.getEnqString();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public int getMenuBottomLength() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		int result = mTvCiProxy.getMenuBottomLength();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public String getMenuBottomString() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		String result = mTvCiProxy.getMenuBottomString();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public short getMenuChoiceNumber() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		// The proxy returns a byte, which widens unchanged, so counts above 127 come back negative.
		short result = mTvCiProxy.getMenuChoiceNumber();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	/**
	 * The index is passed through unchecked, so range handling is left to the proxy.
	 */
	public String getMenuSelectionString(int index) {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		String result = mTvCiProxy.getMenuSelectionString(index);

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public int getMenuSubtitleLength() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		int result = mTvCiProxy.getMenuSubtitleLength();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public String getMenuSubtitleString() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		String result = mTvCiProxy.getMenuSubtitleString();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	/**
	 * The same narrowing to short applies here as in getEnqAnsLength.
	 */
	public short getMenuTitleLength() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		short result = (short) mTvCiProxy.getMenuTitleLength();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public String getMenuTitleString() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		String result = mTvCiProxy.getMenuTitleString();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public EnTCLMmiType getMmiType() {
		EnTCLMmiType result = EnTCLMmiType.EN_TCL_NONE;
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		result = mTvCiProxy.getMmiType();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	/**
	 * Returns an empty array when no operator profile exists or when the existence check throws.
	 * Otherwise it returns a one-element array holding the profile's name. It never returns null
	 * itself.
	 */
	public CIPOP[] getOP() {

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		boolean setting = false;
		try {
			// Any exception leaves setting false, which selects the empty-array branch.
			setting = mTvCiProxy.isOPExisted();
		} catch (Exception e) {
			e.printStackTrace();
		}
		CIPOP[] cipops = null;
		if (true == setting) {
			cipops = new CIPOP[1];

			// The loop body runs once, because the array has length 1. If getOPName throws, the
			// break leaves that slot null.
			for (int i = 0; i < cipops.length; i++) {
				try {
					String opName = mTvCiProxy.getOPName();
					TUtils.logd(TAG, "getOPName-->" + opName);
					cipops[i] = new CIPOP(opName);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		} else
			cipops = new CIPOP[0];

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return cipops;
	}

	public void handleOPChannelUpdate() {

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		// Exceptions of any kind are printed and swallowed, so the caller gets no signal that the
		// update failed.
		try {
			mTvCiProxy.handleOPChannelUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
	}

	public void handleOPNITUpdate() {

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		try {
			mTvCiProxy.handleOPNITUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
	}

	public boolean isBlindAns() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		boolean result = mTvCiProxy.isBlindAns();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	/**
	 * Returns false on RemoteException, which is the same value as "no CAM inserted."
	 */
	public boolean isCAMInserted() {
		boolean result = false;
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		try {
			result = mTvCiProxy.isCAMInserted();

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}

	public boolean isDataExisted() {

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		boolean result = mTvCiProxy.isDataExisted();

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;
	}
	
	/**
	 * Returns the proxy's code. It returns -1 only if the call throws, since the initial -1 is
	 * otherwise overwritten.
	 */
	public int resendCIMessage() {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		int result =-1;

		try {
			result = mTvCiProxy.resendCIMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;

	}

	/**
	 * The type and flag go to the proxy unchanged. As in resendCIMessage, -1 is returned when the
	 * call throws.
	 */
	public int setCIMessageResendFlag(int type, boolean enable) {

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		int result =-1;

		try {
			result = mTvCiProxy.setCIMessageResendFlag(type, enable);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());
		return result;

	}

	/**
	 * certType is forwarded with no check against the cipCertType constants. Unchecked exceptions
	 * from the proxy reach the caller.
	 */
	public void updateCert(int certType, String customCode) {
		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "entering "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

		mTvCiProxy.updateCert(certType, customCode);

		if (TUtils.isDebugEnabled())
			TUtils.logd(TAG, "leaving "
					+ Thread.currentThread().getStackTrace()[2].getMethodName());

	}

}
