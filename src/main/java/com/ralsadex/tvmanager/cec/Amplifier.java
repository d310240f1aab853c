package com.ralsadex.tvmanager.cec;

/**
 * The audio amplifier on CEC, as handed out by TvManager.
 */
public interface Amplifier {
}
