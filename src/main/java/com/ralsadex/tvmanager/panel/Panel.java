package com.ralsadex.tvmanager.panel;

/**
 * The TV's panel, as handed out by TvManager.
 */
public interface Panel {
}
