/*
 * Plain bean for one download record: nineteen private fields, each reached only through its own
 * getter and setter, a no-argument constructor and no logic of its own. ObjectBox creates and
 * fills instances when reading and takes the values back on put, and the id field tells a new
 * record from a stored one.
 */
package com.bokecc.vod.data;

import java.util.Date;

/**
 * A downloaded video. ObjectBox fills the fields by name, so each name and type must match
 * MyObjectBox.getModel.
 */
public class DownloadInfo {

    /**
     * 0 until the first put; ObjectBox then assigns a positive id, and a later put with that id
     * replaces the stored record instead of adding one.
     */
    private long id;
    private String videoId;
    private String title;
    private String format;
    private int downloadMode;
    private String videoCover;
    private long start;
    private long end;
    private int status;
    /**
     * ObjectBox keeps a Date as milliseconds; null is allowed and reads back as null.
     */
    private Date createTime;
    private int definition;
    private String proTitle;
    private String stuId;
    private String proId;
    private String subject;
    private String subjectId;
    private String videoTime;
    private String course;
    private String courseId;

    /**
     * ObjectBox needs this no-argument constructor to create the object before it fills the fields
     * on a read.
     */
    public DownloadInfo() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public int getDownloadMode() { return downloadMode; }
    public void setDownloadMode(int downloadMode) { this.downloadMode = downloadMode; }
    public String getVideoCover() { return videoCover; }
    public void setVideoCover(String videoCover) { this.videoCover = videoCover; }
    public long getStart() { return start; }
    public void setStart(long start) { this.start = start; }
    public long getEnd() { return end; }
    public void setEnd(long end) { this.end = end; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public Date getCreateTime() { return createTime; }
    public void setCreateTime(Date createTime) { this.createTime = createTime; }
    public int getDefinition() { return definition; }
    public void setDefinition(int definition) { this.definition = definition; }
    public String getProTitle() { return proTitle; }
    public void setProTitle(String proTitle) { this.proTitle = proTitle; }
    public String getStuId() { return stuId; }
    public void setStuId(String stuId) { this.stuId = stuId; }
    public String getProId() { return proId; }
    public void setProId(String proId) { this.proId = proId; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getSubjectId() { return subjectId; }
    public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
    public String getVideoTime() { return videoTime; }
    public void setVideoTime(String videoTime) { this.videoTime = videoTime; }
    public String getCourse() { return course; }
    public void setCourse(String course) { this.course = course; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
}
