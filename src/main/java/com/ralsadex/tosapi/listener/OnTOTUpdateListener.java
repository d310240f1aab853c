/*
 * Called without data by EventNotify whenever a time update arrives.
 */
package com.ralsadex.tosapi.listener;

public interface OnTOTUpdateListener {
    void OnToTUpdate();
}
