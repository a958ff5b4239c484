package com.bokecc.vod.data;

/**
 * The playback position last reached in a video. Field names and types must match
 * MyObjectBox.getModel.
 */
public class VideoPosition {

    private long id;
    private String videoId;
    private int position;

    public VideoPosition() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
