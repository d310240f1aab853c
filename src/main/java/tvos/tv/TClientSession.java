/*
 * Holds a source type and session id and asks TvVideoApi to request or release that session by its
 * id. The SOURCE_ and EVENT_ constants give the integer values used for source types and session
 * events.
 */
package tvos.tv;

import com.ralsadex.tosapi.atv.TvVideoApi;

public class TClientSession {

	private TChannelManager mChannelManager;
	private TvVideoApi mTvVideoApi = null;

	public static final int EVENT_SOURCE_RELEASED = 2;
	public static final int EVENT_SOURCE_SEIZED = 1;
	public static final int SOURCE_AV = 3;

	public static final int SOURCE_INPUT = 1;
	public static final int SOURCE_TUNER = 2;

	private int mSessiontId;
	private int mSourceType;

	protected TClientSession(int sourceType, int sessionId,
			TChannelManager channelManager) {
		this.mSourceType = sourceType;
		this.mSessiontId = sessionId;
		this.mChannelManager = channelManager;

		mTvVideoApi = TvVideoApi.getInstance();
	}

	public int getSessiontId() {
		return mSessiontId;
	}

	public int getSourceType() {
		return mSourceType;
	}

	/**
	 * Returns the API's result code unchanged.
	 */
	public int release() {
		return mTvVideoApi.releaseSession(mSessiontId);
	};

	public int request() {
		return mTvVideoApi.requestSession(mSessiontId);
	};

}
