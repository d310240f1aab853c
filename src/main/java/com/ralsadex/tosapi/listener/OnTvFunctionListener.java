/*
 * Called by EventNotify with a notification id and two ints whose meaning depends on that id.
 */
package com.ralsadex.tosapi.listener;

public interface OnTvFunctionListener {
    void onFunctionNotify(int notifyId, int param1, int param2);
}
