package com.ralsadex.tvmanager;

interface IDtvPvrListener {
    void onPvrNotify(int arg0, int arg1, int arg2);
}
