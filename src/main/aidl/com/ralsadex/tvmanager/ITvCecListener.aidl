package com.ralsadex.tvmanager;

interface ITvCecListener {
    void onCecNotify(int arg, int param1, int param2);
}
