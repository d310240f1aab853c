package com.ralsadex.tvmanager;

interface ITtxNewsflashCallback {
    void OnTtxNewsflash();
}
