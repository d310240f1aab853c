/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, shipped by Google
 * as a jar and served by the YouTube app on the set; neither is available to this build). Only the
 * members that player.YoutubePlayer calls exist. The player keeps the loaded video, its position
 * and its play state; it plays no media.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

	/** Length every loaded video is given, as the stand-in has no media to measure. */
	public static final int DURATION_MILLIS = 10 * 60 * 1000;

	public YouTubePlayerView(Context context) {
		super(context);
	}

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Reports success on the main thread, as the real service does once it is bound.
	 */
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
			}
		});
	}

	/**
	 * Position advances with the clock while playing and stays within 0 .. DURATION_MILLIS.
	 */
	static class Player implements YouTubePlayer {

		private YouTubePlayer.PlayerStateChangeListener mStateListener;
		private YouTubePlayer.PlaybackEventListener mPlaybackListener;
		private String mVideoId;
		private int mPositionMillis;
		private long mPlayStartedAt;
		private boolean mPlaying;

		@Override
		public void setShowFullscreenButton(boolean show) {
		}

		@Override
		public void setPlayerStateChangeListener(YouTubePlayer.PlayerStateChangeListener listener) {
			mStateListener = listener;
		}

		@Override
		public void setPlaybackEventListener(YouTubePlayer.PlaybackEventListener listener) {
			mPlaybackListener = listener;
		}

		@Override
		public void loadVideo(String videoId) {
			loadVideo(videoId, 0);
		}

		@Override
		public void loadVideo(String videoId, int timeMillis) {
			mVideoId = videoId;
			mPositionMillis = clamp(timeMillis);
			mPlaying = false;
			if (mStateListener != null) {
				mStateListener.onLoading();
				mStateListener.onLoaded(mVideoId);
			}
			play();
			if (mStateListener != null) {
				mStateListener.onVideoStarted();
			}
		}

		@Override
		public int getCurrentTimeMillis() {
			if (mPlaying) {
				long now = SystemClock.uptimeMillis();
				mPositionMillis = clamp(mPositionMillis + (int) (now - mPlayStartedAt));
				mPlayStartedAt = now;
			}
			return mPositionMillis;
		}

		@Override
		public int getDurationMillis() {
			return mVideoId == null ? 0 : DURATION_MILLIS;
		}

		@Override
		public void seekToMillis(int millis) {
			getCurrentTimeMillis();
			mPositionMillis = clamp(millis);
			if (mPlaybackListener != null) {
				mPlaybackListener.onSeekTo(mPositionMillis);
				if (mPlaying) {
					mPlaybackListener.onPlaying();
				}
			}
		}

		@Override
		public void seekRelativeMillis(int millis) {
			seekToMillis(getCurrentTimeMillis() + millis);
		}

		@Override
		public boolean isPlaying() {
			return mPlaying;
		}

		@Override
		public void play() {
			if (mVideoId == null) {
				return;
			}
			mPlaying = true;
			mPlayStartedAt = SystemClock.uptimeMillis();
			if (mPlaybackListener != null) {
				mPlaybackListener.onPlaying();
			}
		}

		@Override
		public void pause() {
			getCurrentTimeMillis();
			mPlaying = false;
			if (mPlaybackListener != null) {
				mPlaybackListener.onPaused();
			}
		}

		private int clamp(int millis) {
			return Math.max(0, Math.min(millis, getDurationMillis()));
		}
	}
}
