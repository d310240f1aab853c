/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, shipped by Google
 * as a jar and served by the YouTube app on the set; neither is available to this build). Only the
 * members that player.YoutubePlayer calls exist. The player keeps the loaded video, its position
 * and its play state; it plays no media.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
