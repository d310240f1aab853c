package com.ralsadex.tvmanager.listener;

/**
 * Client listener for DTV channel events.
 */
public interface DtvChannelListener {
}
