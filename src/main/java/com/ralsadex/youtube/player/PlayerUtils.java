/*
 * Maps quality labels to numeric heights and picks one stream from a list of VideoUrl entries.
 * Each picker first drops entries whose label contains "Video Only" and then chooses from what
 * remains.
 */
package com.ralsadex.youtube.player;

import java.util.ArrayList;

public class PlayerUtils {

    /**
     * Labels are checked in a fixed order and anything unmatched falls back to 720, so "1080p"
     * gives 1080, "128 kbps" gives 128, and an unrecognised label gives 720.
     */
    public static int formatToNumeric(String quality) {
        return quality.contains("480p") ? 480 : quality.contains("144p") ? 144 : quality.contains("240p") ? 240 : quality
                .contains("360p") ? 360 : quality.contains("128 kbps") ? 128 : quality.contains("1080p") ? 1080 : 720;
    }

    public static String videoOnlySuffix(String quality) {
        return quality.contains("Video Only") ? " (Video only)" : "";
    }

    public static VideoUrl getTheMaxQualityVideoUrl(ArrayList<VideoUrl> qualityList) {
        int i;
        VideoUrl theMax;
        ArrayList<VideoUrl> tempList = new ArrayList<VideoUrl>();
        for (i = 0; i < qualityList.size(); i++) {

            if (!qualityList.get(i).getVideoQuality().contains("Video Only")) {
                tempList.add(qualityList.get(i));
            }
        }

        // With more than one remaining entry, it scans for the largest formatToNumeric value and
        // keeps the earlier entry on ties. An empty filtered list reaches tempList.get(0) and
        // throws IndexOutOfBoundsException.
        if (tempList.size() != 1) {

            theMax = tempList.get(0);
            for (i = 1; i < tempList.size(); i++) {

                if (formatToNumeric(tempList.get(i).getVideoQuality()) > formatToNumeric(theMax
                        .getVideoQuality())) {
                    theMax = tempList.get(i);
                }
            }

            return theMax;

        }

        theMax = tempList.get(0);
        return theMax;
    }

    public static VideoUrl get480pVideoUrl(ArrayList<VideoUrl> qualityList) {
        int i;
        ArrayList<VideoUrl> tempList = new ArrayList<VideoUrl>();
        for (i = 0; i < qualityList.size(); i++) {
            if (!qualityList.get(i).getVideoQuality().contains("Video Only")) {
                tempList.add(qualityList.get(i));
            }
        }

        if (tempList.size() != 1) {

            // The scan starts at index 1, so the first entry is returned both when it is the only
            // one and when no later label contains "480".
            for (i = 1; i < tempList.size(); i++) {
                if (tempList.get(i).getVideoQuality().contains("480")) {
                    return tempList.get(i);
                }
            }

            return tempList.get(0);

        } else {
            return tempList.get(0);
        }
    }
}
