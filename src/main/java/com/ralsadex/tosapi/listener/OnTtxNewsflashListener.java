/*
 * Called without data by EventNotify when a teletext newsflash occurs.
 */
package com.ralsadex.tosapi.listener;

public interface OnTtxNewsflashListener {
    void OnTtxNewsflash();
}
