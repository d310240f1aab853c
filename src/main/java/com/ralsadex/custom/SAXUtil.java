package com.ralsadex.custom;

import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import tvos.tv.TUtils;

/**
 * Runs a SAX parse of a stream into a handler. A failed parse (including a null stream) is logged
 * and leaves the handler with what it had read.
 */
public class SAXUtil {
    private static final String TAG = "SAXUtil";
    private static volatile SAXUtil sInstance = null;

    public static SAXUtil getInstance() {
        if (sInstance == null) {
            synchronized (SAXUtil.class) {
                if (sInstance == null) {
                    sInstance = new SAXUtil();
                }
            }
        }
        return sInstance;
    }

    public void parse(InputStream is, DefaultHandler handler) {
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
        } catch (Exception e) {
            TUtils.loge(TAG, "parse failed: " + e);
        }
    }
}
