/*
 * Wraps the subtitle API in a singleton that turns its integer codes into this package's enums and
 * sends enum ordinals back, so both directions depend on the enum order matching the API's
 * numbering. Every method except getInstance runs inside a catch-all block. When the API is
 * missing or a call throws, getters return a fixed default and setters do nothing. getSubtitleInfo
 * copies the API's model object field by field into this package's DtvSubtitleInfo and converts
 * each subtitle service entry on the way.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.dtv.DtvSubtitleApi;
import com.ralsadex.tvmanager.vo.DtvSubtitleInfo;
import com.ralsadex.tvmanager.vo.DtvSubtitleMenuService;
import com.ralsadex.tvmanager.vo.DtvSubtitleType;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLSubtitleMode;
import com.ralsadex.tvservice.TclProxyInit;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;

public class TDtvSubtitleManager {

    private static final String TAG = "TDtvSubtitleManager";

    private static volatile TDtvSubtitleManager sInstance = null;
    private final TclProxyInit mService;
    private DtvSubtitleApi dtvSubtitleApi;
    private Context mContext;

    private TDtvSubtitleManager(Context mContext) {
        this.mContext = mContext;
        TManager.getInstance(this.mContext);
        this.mService = TclProxyInit.getInstance(this.mContext);
        this.dtvSubtitleApi = DtvSubtitleApi.getInstance();
    }

    /**
     * Double-checked locking on the volatile field builds one instance. Only the first caller's
     * context is kept; contexts passed on later calls are ignored.
     */
    public static TDtvSubtitleManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TDtvSubtitleManager.class) {
                if (sInstance == null) {
                    sInstance = new TDtvSubtitleManager(context);
                }
            }
        }
        return sInstance;
    }

    public EnTCLLanguage getFirstSubtitleLanguage() {
        // Chinese is returned when the API is absent, the call throws, or the code is out of
        // range. For example, a code of -1 fails the lower bound and keeps this default.
        EnTCLLanguage lang = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;
        try {
            if (dtvSubtitleApi != null) {
                int langCode = dtvSubtitleApi.getFirstSubtitleLanguage();
                // The upper bound is the MAX constant's ordinal, so MAX itself and any value past
                // it are rejected. This range check keeps values()[langCode] from throwing on a
                // bad code.
                if (langCode >= 0 && langCode < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
                    lang = EnTCLLanguage.values()[langCode];
                }
            }
        } catch (Exception e) {
        }
        return lang;
    }

    public EnTCLLanguage getSecondSubtitleLanguage() {
        // Same mapping as the first language, but the fallback is English.
        EnTCLLanguage lang = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
        try {
            if (dtvSubtitleApi != null) {
                int langCode = dtvSubtitleApi.getSecondSubtitleLanguage();
                if (langCode >= 0 && langCode < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
                    lang = EnTCLLanguage.values()[langCode];
                }
            }
        } catch (Exception e) {
        }
        return lang;
    }

    /**
     * Get all subtitle list and current subtitle's index
     */
    public DtvSubtitleInfo getSubtitleInfo() {
        // A new object is always returned, even on failure. Its fields are filled only when the
        // API returns a non-null model; otherwise they keep the defaults set by DtvSubtitleInfo.
        DtvSubtitleInfo info = new DtvSubtitleInfo();
        try {
            List<DtvSubtitleMenuService> mServices = new ArrayList<>();
            if (dtvSubtitleApi != null) {
                com.ralsadex.tosapi.model.DtvSubtitleInfo subtitleInfo = dtvSubtitleApi.getSubtitleInfo();
                if (subtitleInfo != null) {
                    info.currentSubtitleIndex = subtitleInfo.getCurrentSubtitleIndex();
                    info.subtitleOn = subtitleInfo.getSubtitleOn();
                    info.subtitleServiceNumber = subtitleInfo.getSubtitleServiceNumber();
                    info.ttxstate = subtitleInfo.getTtxstate();
                    List<com.ralsadex.tosapi.model.DtvSubtitleMenuService> slist = subtitleInfo.getSubtitleServices();
                    // A null or empty service list still leads to an empty list being assigned
                    // below, so callers see an empty list rather than null whenever a model was
                    // returned.
                    if (slist != null && slist.size() > 0) {
                        for (int i = 0; i < slist.size(); i++) {
                            DtvSubtitleMenuService subtitleMenuService = new DtvSubtitleMenuService();
                            subtitleMenuService.refCount = slist.get(i).getRefCount();
                            subtitleMenuService.stringCodes = slist.get(i).getStringCodes();
                            int langCode = slist.get(i).getLanguage();
                            // Each entry starts as English and is replaced only when its language
                            // code falls inside the enum's range.
                            subtitleMenuService.language = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
                            if (langCode >= 0 && langCode < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
                                subtitleMenuService.language = EnTCLLanguage.values()[langCode];
                            }
                            // The API's type value is first converted to an enum ordinal by
                            // getOrdinalThroughValue. That ordinal is then range-checked, and any
                            // result outside [0, MAX ordinal) leaves the entry as NORMAL_NO.
                            int subtitleType = DtvSubtitleType.EnTCLDtvSubtitleType.getOrdinalThroughValue(slist.get(i).getSubtitleType());
                            subtitleMenuService.subtitleType = DtvSubtitleType.EnTCLDtvSubtitleType.EN_SUBTITLING_TYPE_NORMAL_NO;
                            if (subtitleType >= 0 && subtitleType < DtvSubtitleType.EnTCLDtvSubtitleType.EN_SUBTITLING_TYPE_MAX.ordinal()) {
                                subtitleMenuService.subtitleType = DtvSubtitleType.EnTCLDtvSubtitleType.values()[subtitleType];
                            }
                            mServices.add(subtitleMenuService);
                        }
                    }
                    // The list is assigned even when it is empty, but only inside the non-null
                    // model branch.
                    info.subtitleServices = mServices;
                }
            }
        } catch (Exception e) {
        }
        return info;
    }

    public EnTCLSubtitleMode getSubtitleMode() {
        // NORMAL is returned unless the API yields a mode inside [0, MAX ordinal). An in-range
        // mode returns directly from inside the try block.
        EnTCLSubtitleMode subtitleMode = EnTCLSubtitleMode.EN_TCL_SUBTITLE_NORMAL;
        try {
            if (dtvSubtitleApi != null) {
                int mMode = dtvSubtitleApi.getSubtitleMode();
                if (mMode >= 0 && mMode < EnTCLSubtitleMode.EN_TCL_SUBTITLE_MAX.ordinal()) {
                    return EnTCLSubtitleMode.values()[mMode];
                }
            }
        } catch (Exception e) {
        }
        return subtitleMode;
    }

    public boolean isSubtitleEnable() {
        boolean isEnable = false;
        try {
            if (dtvSubtitleApi != null) {
                // A failure reads as disabled, so callers cannot tell "off" apart from
                // "unavailable".
                isEnable = dtvSubtitleApi.isSubtitleEnable();
            }
        } catch (Exception e) {
        }
        return isEnable;
    }

    /**
     * open current subtitle by default
     */
    public boolean openSubtitle() {
        boolean ret = false;
        try {
            if (dtvSubtitleApi != null) {
                ret = dtvSubtitleApi.openSubtitle();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * open subtitle by index of subtitle list
     */
    public boolean openSubtitleByIndex(int index) {
        boolean ret = false;
        try {
            if (dtvSubtitleApi != null) {
                // The index is passed through unchanged with no range check here. Any failure,
                // including an exception, yields false.
                ret = dtvSubtitleApi.openSubtitleByIndex(index);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public boolean pauseSubtitle() {
        boolean ret = false;
        try {
            if (dtvSubtitleApi != null) {
                ret = dtvSubtitleApi.pauseSubtitle();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public boolean resumeSubtitle() {
        boolean ret = false;
        try {
            if (dtvSubtitleApi != null) {
                ret = dtvSubtitleApi.resumeSubtitle();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public void setFirstSubtitleLanguage(EnTCLLanguage language) {
        try {
            if (dtvSubtitleApi != null) {
                // The enum's ordinal is the wire value, the inverse of the getter's mapping. A
                // null language throws inside the try block, so the call is silently skipped.
                dtvSubtitleApi.setFirstSubtitleLanguage(language.ordinal());
            }
        } catch (Exception e) {
        }
    }

    public void setSecondSubtitleLanguage(EnTCLLanguage language) {
        try {
            if (dtvSubtitleApi != null) {
                dtvSubtitleApi.setSecondSubtitleLanguage(language.ordinal());
            }
        } catch (Exception e) {
        }
    }

    public void setSubtitleEnable(boolean enable) {
        try {
            if (dtvSubtitleApi != null) {
                dtvSubtitleApi.setSubtitleEnable(enable);
            }
        } catch (Exception e) {
        }
    }

    public void setSubtitleMode(EnTCLSubtitleMode mode) {
        try {
            if (dtvSubtitleApi != null) {
                // The ordinal is sent as the mode code. As with the language setters, a null mode
                // is caught and nothing is sent.
                dtvSubtitleApi.setSubtitleMode(mode.ordinal());
            }
        } catch (Exception e) {
        }
    }
}
