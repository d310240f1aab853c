/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, shipped by Google
 * as a jar and served by the YouTube app on the set; neither is available to this build). Only the
 * members that player.YoutubePlayer calls exist. The player keeps the loaded video, its position
 * and its play state; it plays no media.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

	void setShowFullscreenButton(boolean show);

	void setPlayerStateChangeListener(PlayerStateChangeListener listener);

	void setPlaybackEventListener(PlaybackEventListener listener);

	void loadVideo(String videoId);

	void loadVideo(String videoId, int timeMillis);

	int getCurrentTimeMillis();

	int getDurationMillis();

	void seekToMillis(int millis);

	void seekRelativeMillis(int millis);

	boolean isPlaying();

	void play();

	void pause();

	interface Provider {
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}

	interface PlaybackEventListener {
		void onPlaying();

		void onPaused();

		void onStopped();

		void onBuffering(boolean isBuffering);

		void onSeekTo(int newPositionMillis);
	}

	enum ErrorReason {
	}
}
