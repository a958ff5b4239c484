package com.bokecc.vod.data;

/**
 * A video of the demo list built by DataUtil.
 */
public class HuodeVideoInfo {

    private String videoId;
    private String title;

    public HuodeVideoInfo(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }

    public String getVideoId() { return videoId; }
    public String getTitle() { return title; }
}
