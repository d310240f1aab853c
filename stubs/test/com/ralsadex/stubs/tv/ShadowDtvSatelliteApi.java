/*
 * Stand-in for the TV chip's satellite database behind com.ralsadex.tosapi.dtv.DtvSatelliteApi: the
 * operators and satellites of stubs/data/hardware_defaults.properties (sat.op.N = id, network id,
 * name; sat.N = id, name, operator id, position, LNB freq, scan freq, symbol rate, polarization),
 * their settings, band frequencies, antenna setup and the satellites a scan went through.
 * No satellite signal is on air here, so a satellite scan ends at once and adds no channel.
 */
package com.ralsadex.stubs.tv;

import static com.ralsadex.stubs.tv.HardwareState.i;
import static com.ralsadex.stubs.tv.HardwareState.put;

import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Implements(DtvSatelliteApi.class)
public class ShadowDtvSatelliteApi {
    /** satellite id -> {SatelliteInfo, operator id}; built from the defaults on first use. */
    @SuppressWarnings("unchecked")
    private static synchronized Map<Integer, Object[]> table() {
        Map<Integer, Object[]> t = (Map<Integer, Object[]>) HardwareState.get("sat.table");
        if (t == null) {
            t = new TreeMap<>();
            for (int n = 1; HardwareState.get("sat." + n) != null; n++) {
                String[] r = HardwareState.s("sat." + n).split(",");
                SatelliteInfo s = new SatelliteInfo();
                String[] f = {"satelliteId", "satelliteName", null, "position", "lnbFreq", "scanFreq", "symbolRate", "polarization"};
                for (int k = 0; k < f.length; k++) {
                    if (f[k] != null) {
                        HardwareState.set(s, f[k], k == 1 ? r[k].trim() : (Object) Integer.valueOf(r[k].trim()));
                    }
                }
                t.put(s.getSatelliteId(), new Object[] {s, Integer.valueOf(r[2].trim())});
            }
            put("sat.table", t);
            put("sat.bands", new TreeMap<Integer, TreeMap<Integer, Integer>>());
            put("sat.searched", new ArrayList<Integer>());
        }
        return t;
    }

    private static SatelliteInfo sat(int id) {
        Object[] row = table().get(id);
        return row == null ? null : (SatelliteInfo) row[0];
    }

    @Implementation public SatelliteInfo getSatelliteInfo_native(int id) {
        SatelliteInfo s = sat(id);
        return s == null ? null : ChannelDb.copyOf(s);
    }

    @Implementation protected int setSatelliteInfo_native(int id, SatelliteInfo info) {
        SatelliteInfo s = sat(id);
        if (s == null) {
            return -1;
        }
        HardwareState.copy(info, s);
        HardwareState.set(s, "satelliteId", id);
        return 0;
    }

    @Implementation protected int getSatelliteListByOperator_native(int op, List<SatelliteInfo> out) {
        for (Object[] row : table().values()) {
            if ((Integer) row[1] == op) {
                out.add(ChannelDb.copyOf((SatelliteInfo) row[0]));
            }
        }
        return out.size();
    }

    @Implementation protected int getSatelliteOperatorList_native(List<SatelliteOperatorInfo> out) {
        for (int n = 1; HardwareState.get("sat.op." + n) != null; n++) {
            String[] r = HardwareState.s("sat.op." + n).split(",");
            SatelliteOperatorInfo o = new SatelliteOperatorInfo();
            HardwareState.set(o, "operatorId", Integer.valueOf(r[0].trim()));
            HardwareState.set(o, "networkId", Integer.valueOf(r[1].trim()));
            HardwareState.set(o, "operatorName", r[2].trim());
            out.add(o);
        }
        return out.size();
    }

    @SuppressWarnings("unchecked")
    @Implementation protected int getSearchedSatelliteInfoList_native(List<SatelliteIdInfo> out) {
        table();
        for (int id : (List<Integer>) HardwareState.get("sat.searched")) {
            SatelliteIdInfo s = new SatelliteIdInfo();
            HardwareState.set(s, "satelliteId", id);
            HardwareState.set(s, "satelliteName", sat(id).getSatelliteName());
            out.add(s);
        }
        return out.size();
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<Integer, Integer> bands(int id) {
        table();
        Map<Integer, TreeMap<Integer, Integer>> all = (Map<Integer, TreeMap<Integer, Integer>>) HardwareState.get("sat.bands");
        TreeMap<Integer, Integer> b = all.get(id);
        if (b == null) {
            all.put(id, b = new TreeMap<>());
        }
        return b;
    }

    @Implementation protected int setSatelliteBandFreq_native(int id, int idx, int freq) {
        bands(id).put(idx, freq);
        return 0;
    }

    @Implementation protected int getSatelliteBandFreqList_native(int id, List<SatelliteBandInfo> out) {
        for (Map.Entry<Integer, Integer> e : bands(id).entrySet()) {
            SatelliteBandInfo b = new SatelliteBandInfo();
            HardwareState.set(b, "index", e.getKey());
            HardwareState.set(b, "bandFreq", e.getValue());
            out.add(b);
        }
        return out.size();
    }

    @Implementation public int setSearchSeclect_native(int id, boolean on) {
        SatelliteInfo s = sat(id);
        return s == null ? -1 : HardwareState.set(s, "selectFlg", on) == s ? 0 : -1;
    }

    /** Goes through the operator's selected satellites. */
    @SuppressWarnings("unchecked")
    @Implementation protected int startSatelliteAutoScan_native(int op, int mode, int start) {
        List<Integer> searched = (List<Integer>) HardwareState.get("sat.searched");
        searched.clear();
        for (Object[] row : table().values()) {
            if ((Integer) row[1] == op && ((SatelliteInfo) row[0]).getSelectFlg()) {
                searched.add(((SatelliteInfo) row[0]).getSatelliteId());
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Implementation protected int startSatelliteManualScan_native(int id, int freq, int symbolRate, int pol) {
        if (sat(id) == null) {
            return -1;
        }
        List<Integer> searched = (List<Integer>) HardwareState.get("sat.searched");
        searched.clear();
        searched.add(id);
        return 0;
    }

    @Implementation public boolean isScanning_native() { return false; }
    @Implementation public int stopScan_native() { return 0; }
    @Implementation protected int lockSatelliteMainFreq_native(int id) { return sat(id) == null ? -1 : put("sat.locked", id); }
    @Implementation protected int setUserSelectedSatelliteId_native(int id) { return sat(id) == null ? -1 : put("sat.userSelected", id); }
    @Implementation protected int getUserSelectedSatelliteId_native() { return i("sat.userSelected"); }
    @Implementation protected int setSatelliteAntennaInfo_native(SatelliteAntennaInfo a) { return HardwareState.toStore(a, "sat.antenna."); }
    @Implementation protected SatelliteAntennaInfo getSatelliteAntennaInfo_native() { return HardwareState.fromStore(SatelliteAntennaInfo.class, "sat.antenna."); }
}
