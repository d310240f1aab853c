/*
 * Called by EventNotify with three PVR ints that are passed through unchanged.
 */
package com.ralsadex.tosapi.listener;

public interface OnDtvPvrListener {
    void onPvrNotify(int arg0, int arg1, int arg2);
}
