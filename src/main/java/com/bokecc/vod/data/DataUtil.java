/*
 * Wraps each videoIds entry in a HuodeVideoInfo, passing the id as both constructor arguments;
 * with the array empty, getVideoList returns an empty list.
 */
package com.bokecc.vod.data;

import java.util.ArrayList;

public class DataUtil {

    static String[] videoIds = new String[]{

    };

    public static ArrayList<HuodeVideoInfo> getVideoList() {
        ArrayList<HuodeVideoInfo> videoList = new ArrayList<>();
        for (int i=0;i<videoIds.length;i++){
            HuodeVideoInfo videoInfo = new HuodeVideoInfo(videoIds[i], videoIds[i]);
            videoList.add(videoInfo);
        }
        return videoList;
    }

}
