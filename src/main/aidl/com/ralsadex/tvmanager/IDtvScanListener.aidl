package com.ralsadex.tvmanager;

import com.ralsadex.tvmanager.vo.DtvScanResult;

interface IDtvScanListener {
    int onDtvScanResults(in DtvScanResult result);
}
