/*
 * Called by EventNotify with three CEC ints that are passed through unchanged.
 */
package com.ralsadex.tosapi.listener;

public interface OnTvCecListener {
    void onCecNotify(int arg, int param1, int param2);
}
