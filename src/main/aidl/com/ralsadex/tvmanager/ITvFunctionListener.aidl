package com.ralsadex.tvmanager;

interface ITvFunctionListener {
    void onFunctionNotify(int notifyId, int param1, int param2);
}
