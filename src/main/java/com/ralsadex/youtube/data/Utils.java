package com.ralsadex.youtube.data;

/**
 * Per-row "loaded in this process" flags, set by MoiveUtil when a row's request succeeds, and the
 * mapping from a request code to its page.
 */
public class Utils {

	public static boolean bPopular_Up = false;
	public static boolean bPopular_Down = false;
	public static boolean bMovie_Up = false;
	public static boolean bMovie_Down = false;
	public static boolean bMusic_Up = false;
	public static boolean bMusic_Down = false;
	public static boolean bGame_Up = false;
	public static boolean bGame_Down = false;
	public static boolean bSport_Up = false;
	public static boolean bSport_Down = false;
	public static boolean bEducation_Up = false;
	public static boolean bEducation_Down = false;
	public static boolean bNews_Up = false;
	public static boolean bNews_Down = false;

	/**
	 * 101/102 → page 1 (popular) … 113/114 → page 7 (news); any other code → -1.
	 */
	public static int getToPage(int code) {
		if (code >= 101 && code <= 114) {
			return (code - 101) / 2 + 1;
		}
		return -1;
	}
}
