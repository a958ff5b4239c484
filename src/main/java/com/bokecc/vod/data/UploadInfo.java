/*
 * Plain bean for one upload task, with thirty-two private fields, each behind a getter and setter,
 * and no logic of its own. UploadInfoCursor.put reads every field except id through these getters,
 * writes the values into the store, then sets the id it got back. A field added here is therefore
 * not saved until that cursor collects it as well. Nineteen fields are strings, which may be null,
 * and the rest are numbers and one boolean.
 */
package com.bokecc.vod.data;

/**
 * An upload task. ObjectBox fills the fields by name, so each name and type must match
 * MyObjectBox.getModel.
 */
public class UploadInfo {

    /**
     * 0 before the first put, which then sets the id ObjectBox assigned; a put with a nonzero id
     * replaces that record.
     */
    private long id;
    private String uploadId;
    private long start;
    private long end;
    private int status;
    private int progress;
    private String title;
    private String tag;
    private String desc;
    private String filePath;
    private String videoCoverPath;
    private String categoryId;
    private String uploadOrResume;
    private String videoId;
    private String server;
    private String servicetype;
    /**
     * Text, unlike the Date createTime of DownloadInfo, so the store keeps whatever string is set,
     * as in the example's "2024-01-01".
     */
    private String creationTime;
    private String priority;
    private String fileName;
    private String encodetype;
    private String md5;
    /**
     * A size kept as text; the cursor writes it with the other strings, so a null value leaves it
     * out of the record.
     */
    private String fileByteSize;
    /**
     * Its accessors are isCrop and setCrop, without the field's own prefix; the cursor stores the
     * value as 1 or 0 in a long slot.
     */
    private boolean isCrop;
    private int expectWidth;
    private int corner;
    private int offsetx;
    private int offsety;
    private int fontfamily;
    private int fontsize;
    /**
     * Text, as in the example's "#ffffff", while every other font setting here is an int.
     */
    private String fontcolor;
    private int fontalpha;
    private String text;

    /**
     * ObjectBox needs this no-argument constructor to create the object before filling its fields
     * on a read.
     */
    public UploadInfo() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getUploadId() { return uploadId; }
    public void setUploadId(String uploadId) { this.uploadId = uploadId; }
    public long getStart() { return start; }
    public void setStart(long start) { this.start = start; }
    public long getEnd() { return end; }
    public void setEnd(long end) { this.end = end; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getVideoCoverPath() { return videoCoverPath; }
    public void setVideoCoverPath(String videoCoverPath) { this.videoCoverPath = videoCoverPath; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getUploadOrResume() { return uploadOrResume; }
    public void setUploadOrResume(String uploadOrResume) { this.uploadOrResume = uploadOrResume; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getServer() { return server; }
    public void setServer(String server) { this.server = server; }
    public String getServicetype() { return servicetype; }
    public void setServicetype(String servicetype) { this.servicetype = servicetype; }
    public String getCreationTime() { return creationTime; }
    public void setCreationTime(String creationTime) { this.creationTime = creationTime; }
    public String getPriority() { return priority; }
    public void setPriority(String priority) { this.priority = priority; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getEncodetype() { return encodetype; }
    public void setEncodetype(String encodetype) { this.encodetype = encodetype; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getFileByteSize() { return fileByteSize; }
    public void setFileByteSize(String fileByteSize) { this.fileByteSize = fileByteSize; }
    public boolean isCrop() { return isCrop; }
    public void setCrop(boolean isCrop) { this.isCrop = isCrop; }
    public int getExpectWidth() { return expectWidth; }
    public void setExpectWidth(int expectWidth) { this.expectWidth = expectWidth; }
    public int getCorner() { return corner; }
    public void setCorner(int corner) { this.corner = corner; }
    public int getOffsetx() { return offsetx; }
    public void setOffsetx(int offsetx) { this.offsetx = offsetx; }
    public int getOffsety() { return offsety; }
    public void setOffsety(int offsety) { this.offsety = offsety; }
    public int getFontfamily() { return fontfamily; }
    public void setFontfamily(int fontfamily) { this.fontfamily = fontfamily; }
    public int getFontsize() { return fontsize; }
    public void setFontsize(int fontsize) { this.fontsize = fontsize; }
    public String getFontcolor() { return fontcolor; }
    public void setFontcolor(String fontcolor) { this.fontcolor = fontcolor; }
    public int getFontalpha() { return fontalpha; }
    public void setFontalpha(int fontalpha) { this.fontalpha = fontalpha; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
