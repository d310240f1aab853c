package com.ralsadex.tvmanager.vo;

import java.util.Hashtable;

public class DtvSubtitleType {

    private static Hashtable<Integer, Integer> enumhash = new Hashtable<Integer, Integer>();

    /**
     * Each value is the subtitling type code the native layer reports (0x10 is normal subtitles
     * with no aspect-ratio criticality).
     */
    public enum EnTCLDtvSubtitleType {
        EN_SUBTITLING_TYPE_NORMAL_NO(0x10),
        EN_SUBTITLING_TYPE_MAX(0xff);

        private static int seq = 0;

        private EnTCLDtvSubtitleType(int value) {
            this.value = value;
            setHashtableValue(value);
        }

        /**
         * Returns the declaration position for a type code, or -1 for an unknown code.
         */
        public static int getOrdinalThroughValue(int value) {
            Integer ordinal = enumhash.get(value);
            if (ordinal != null) {
                return ordinal;
            } else {
                return -1;
            }
        }

        private final int value;

        private static void setHashtableValue(int value) {
            enumhash.put(new Integer(value), new Integer(seq));
            seq++;
        }
    }
}
