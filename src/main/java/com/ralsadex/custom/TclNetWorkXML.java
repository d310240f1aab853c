/*
 * Builds a list of NetWork objects from SAX start-element events. The network being read is kept
 * in mNetWork so that later table and row elements attach to it. Only element starts are handled:
 * end tags and text are ignored, so all data comes from attributes. A row can reach a network only
 * after the matching table element has started, because each row is appended to the list of the
 * table that start created. Parsing again with the same handler appends to the same result list.
 */
package com.ralsadex.custom;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * SAX handler for tcldtv.xml. Each NetWork element starts a network; its *Info elements start
 * the tables and each *Data element adds one row, all from attributes named like the row fields.
 */
public class TclNetWorkXML extends DefaultHandler {
    /**
     * Networks in document order. getNetworks returns this same list object rather than a
     * snapshot.
     */
    private ArrayList<NetWork> mNetworks = new ArrayList<NetWork>();
    /**
     * The most recently started NetWork. It stays set after its end tag because endElement is not
     * overridden. It is null before the first NetWork, so any table or row element that comes
     * first throws NullPointerException.
     */
    private NetWork mNetWork = null;

    public ArrayList<NetWork> getNetworks() {
        return mNetworks;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attrs) {
        // Matching uses qName, the element name as written, because localName can be empty when
        // the parser is not namespace-aware.
        if (NetWork.TAG_NAME.equals(qName)) {
            // Attributes.getValue returns null for a missing attribute, and that null is passed to
            // the constructor unchanged.
            mNetWork = new NetWork(attrs.getValue("NetWorkID"), attrs.getValue("NetWorkName"),
                    attrs.getValue("Operator"));
            mNetworks.add(mNetWork);
        } else if (NITMainFreqInfo.TAG_NAME.equals(qName)) {
            // Each table element gives the current network a new, empty table, so the table's rows
            // come only from the Data elements that follow it.
            mNetWork.setNITMainFreqInfo(new NITMainFreqInfo());
        } else if (SortInfo.TAG_NAME.equals(qName)) {
            mNetWork.setSortInfo(new SortInfo());
        } else if (BouquetInfo.TAG_NAME.equals(qName)) {
            mNetWork.setBouquetInfo(new BouquetInfo());
        } else if (ConfigInfo.TAG_NAME.equals(qName)) {
            mNetWork.setConfigInfo(new ConfigInfo());
        } else if (FunctionInfo.TAG_NAME.equals(qName)) {
            mNetWork.setFunctionInfo(new FunctionInfo());
        } else if (NITMainFreqData.TAG_NAME.equals(qName)) {
            // Row values stay as strings here. An element whose name matches no branch falls
            // through every test and is ignored.
            mNetWork.getNITMainFreqInfo().getNITMainFreqData().add(new NITMainFreqData(
                    attrs.getValue("mainFreq"), attrs.getValue("symbolRate"), attrs.getValue("qam")));
        } else if (SortData.TAG_NAME.equals(qName)) {
            mNetWork.getSortInfo().getSortData().add(new SortData(attrs.getValue("sortMode"),
                    attrs.getValue("sortTable"), attrs.getValue("desctag"),
                    attrs.getValue("loopBitStart"), attrs.getValue("loopBitLen"),
                    attrs.getValue("lcnBitStart"), attrs.getValue("lcnBitLen"),
                    attrs.getValue("svrIDBitStart"), attrs.getValue("svrIDBitLen"),
                    attrs.getValue("LCNable")));
        } else if (BouquetData.TAG_NAME.equals(qName)) {
            mNetWork.getBouquetInfo().getBouquetData().add(new BouquetData(
                    attrs.getValue("BouquetID"), attrs.getValue("BouquetName")));
        } else if (ConfigData.TAG_NAME.equals(qName)) {
            mNetWork.getConfigInfo().getConfigData().add(new ConfigData(
                    attrs.getValue("ConfigType"), attrs.getValue("ConfigValue")));
        } else if (FunctionData.TAG_NAME.equals(qName)) {
            mNetWork.getFunctionInfo().getFunctionData().add(new FunctionData(
                    attrs.getValue("Support"), attrs.getValue("ProtoclContent")));
        }
    }
}
