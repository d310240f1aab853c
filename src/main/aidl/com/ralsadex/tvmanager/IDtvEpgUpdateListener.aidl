package com.ralsadex.tvmanager;

interface IDtvEpgUpdateListener {
    void onEpgUpdate(int reason, int progIndex);
}
