package com.ralsadex.factory;

parcelable EnTCLUSBUpdate;
