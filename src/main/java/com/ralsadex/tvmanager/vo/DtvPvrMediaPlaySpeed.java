/*
 * Lists playback speeds from 32x rewind through normal to 32x forward. A shared table maps each
 * speed value back to its position, so callers can turn a raw value into an ordinal.
 */
package com.ralsadex.tvmanager.vo;

import java.util.Hashtable;

public class DtvPvrMediaPlaySpeed {

    private static Hashtable<Integer, Integer> enumhash = new Hashtable<Integer, Integer>();

    public enum EnTCLPvrMediaPlaySpeed {      
        EN_TCL_PLAY_SPEED_32XFB(-32000),
        EN_TCL_PLAY_SPEED_16XFB(-16000),
        EN_TCL_PLAY_SPEED_8XFB(-8000),
        EN_TCL_PLAY_SPEED_4XFB(-4000),
        EN_TCL_PLAY_SPEED_2XFB(-2000),
        EN_TCL_PLAY_SPEED_NORMAL(0),
        EN_TCL_PLAY_SPEED_2XFF(2000),
        EN_TCL_PLAY_SPEED_4XFF(4000),
        EN_TCL_PLAY_SPEED_8XFF(8000),
        EN_TCL_PLAY_SPEED_16XFF(16000),
        EN_TCL_PLAY_SPEED_32XFF(32000);

        private static int seq = 0;
        private EnTCLPvrMediaPlaySpeed(int value) {
            this.value = value;
            // As each constant is built in declaration order, it stores its value against the
            // running count. So -32000 maps to 0 and 32000 maps to 10, which matches ordinal().
            this.setHashtableValue(value);
        }
        public static int getOrdinalThroughValue(int value) {
            Integer ordinal = enumhash.get(value);
            if (ordinal != null) {
                return ordinal;
            } else {
                // Any value that is not one of the eleven speeds, such as 1000, gives -1.
                return -1;
            }
        }
        private final int value;

        private static void setHashtableValue(int value) {

            enumhash.put(new Integer(value), new Integer(seq));
            seq++;
        }

        public int getValue() {
            return value;
        }
    }

}
