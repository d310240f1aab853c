/*
 * Lists remote-control key codes as enum constants, each holding its numeric code. As each
 * constant is built, its constructor records code → position in a hashtable shared through the
 * outer class, so getOrdinalThroughValue can turn a raw code back into the constant's ordinal.
 */
package com.ralsadex.tvmanager.vo;

import java.util.Hashtable;

/**
 * The TCL android key values.
 */
public class TCLKeyMap {
	/**
	 * the enum of TCL android key.
	 */
	public enum EnTCLKeyMap {
		EN_TCL_KEY_0(48),
		EN_TCL_KEY_1(49),
		EN_TCL_KEY_2(50),
		EN_TCL_KEY_3(51),
		EN_TCL_KEY_4(52),
		EN_TCL_KEY_5(53),
		EN_TCL_KEY_6(54),
		EN_TCL_KEY_7(55),
		EN_TCL_KEY_8(56),
		EN_TCL_KEY_9(57),

		EN_TCL_KEY_CHNNEL_UP(1000),
		EN_TCL_KEY_CHNNEL_DOWN(1001),
		EN_TCL_KEY_VOLUME_UP(1003),
		EN_TCL_KEY_VOLUME_DOWN(1002),
		EN_TCL_KEY_MUTE(1004),
		EN_TCL_KEY_ECO(1102),
		EN_TCL_KEY_SOURCE(1005),
		EN_TCL_KEY_INFO(1007),
		EN_TCL_KEY_BACK(1006),

		EN_TCL_KEY_LEFT(37),
		EN_TCL_KEY_UP(38),
		EN_TCL_KEY_RIGHT(39),
		EN_TCL_KEY_DOWN(40),
		EN_TCL_KEY_POWER(1008),
		EN_TCL_KEY_3D(1009),

		EN_TCL_KEY_TV(1101),
		EN_TCL_KEY_RED(112),
		EN_TCL_KEY_GREEN(1100),
		EN_TCL_KEY_YELLOW(114),
		EN_TCL_KEY_BLUE(115),
		EN_TCL_KEY_OPTION(1103),
		EN_TCL_KEY_SMARTTV(1104),
		EN_TCL_KEY_GUIDE(1105),
		EN_TCL_KEY_MEMU(113),
		EN_TCL_KEY_OK(13),
		EN_TCL_KEY_EXIT(120),
		EN_TCL_KEY_ZOOM_OUT(1106),
		EN_TCL_KEY_ZOOM_IN(1107),
		EN_TCL_KEY_HOME(36),
		EN_TCL_KEY_SLEEP(1108),
		EN_TCL_KEY_PRE_CH(1109),
		EN_TCL_KEY_FAV(1110),
		EN_TCL_KEY_LIST(1111),
		EN_TCL_KEY_LANG(1112),
		EN_TCL_KEY_SUBTITLE(1113),
		EN_TCL_KEY_TEXT(1114),
		EN_TCL_KEY_PREVIOUS(1115),
		EN_TCL_KEY_STOP(1116),
		EN_TCL_KEY_PAUSE_PLAY(415),
		EN_TCL_KEY_PAUSE(1117),
		EN_TCL_KEY_NEXT(1118),
		EN_TCL_KEY_FASTFORWARD(1121),
		EN_TCL_KEY_FASTBACKWARD(1119),
		EN_TCL_KEY_RECORD(1120);

		private final int value;
		private static int seq = 0;

		EnTCLKeyMap(final int val) {
			this.value = val;
			// Constants are built in declaration order, so the counter stored here equals each
			// constant's ordinal.
			EnTCLKeyMap.setHashtableValue(val);
		}

		/**
		 * Look up the ordinal registered for a key value.
		 *
		 * @return the ordinal through value, or -1 if the value is unknown.
		 */
		public static int getOrdinalThroughValue(final int i) {
			// Example: 49 gives 1 (KEY_1) and 1001 gives 11 (CHNNEL_DOWN); a code not listed gives
			// -1.
			Integer ii = enumhash.get(i);
			if (ii != null) {
				return ii;
			} else {
				return -1;
			}
		}

		private static void setHashtableValue(final int i) {
			// A repeated code would overwrite the earlier entry with the later ordinal.
			enumhash.put(i, seq);
	    	seq++;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Kept in the outer class, whose static block runs on first use, so the table exists before
	 * the enum constants write to it.
	 */
	private static Hashtable<Integer, Integer> enumhash;
	static {
		enumhash = new Hashtable<Integer, Integer>();
	}
}
