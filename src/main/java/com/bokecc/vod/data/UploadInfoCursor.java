/*
 * Writes an UploadInfo into an ObjectBox record by pushing its properties to the native cursor in
 * a chain of collect calls. The property ids come from UploadInfo_ and are cached in static fields
 * when the class loads; a string whose value is null is sent with id 0 and so left out of the
 * record. The chain opens with PUT_FLAG_FIRST, continues with flag 0 and ends with
 * PUT_FLAG_COMPLETE carrying the entity's id, which returns the record's id. The nested Factory
 * builds a cursor from a transaction, a native handle and the store.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for UploadInfo.
 */
public final class UploadInfoCursor extends Cursor<UploadInfo> {

    /**
     * The base Cursor asks getId below for an entity's id, and this getter from UploadInfo_ reads
     * it.
     */
    private final static UploadInfo_.UploadInfoIdGetter ID_GETTER = UploadInfo_.__ID_GETTER;

    /**
     * Each property's model id, copied once from UploadInfo_; every collected value is tagged with
     * one of these so the store knows which property it fills.
     */
    private final static int __ID_uploadId = UploadInfo_.uploadId.id;
    private final static int __ID_start = UploadInfo_.start.id;
    private final static int __ID_end = UploadInfo_.end.id;
    private final static int __ID_status = UploadInfo_.status.id;
    private final static int __ID_progress = UploadInfo_.progress.id;
    private final static int __ID_title = UploadInfo_.title.id;
    private final static int __ID_tag = UploadInfo_.tag.id;
    private final static int __ID_desc = UploadInfo_.desc.id;
    private final static int __ID_filePath = UploadInfo_.filePath.id;
    private final static int __ID_videoCoverPath = UploadInfo_.videoCoverPath.id;
    private final static int __ID_categoryId = UploadInfo_.categoryId.id;
    private final static int __ID_uploadOrResume = UploadInfo_.uploadOrResume.id;
    private final static int __ID_videoId = UploadInfo_.videoId.id;
    private final static int __ID_server = UploadInfo_.server.id;
    private final static int __ID_servicetype = UploadInfo_.servicetype.id;
    private final static int __ID_creationTime = UploadInfo_.creationTime.id;
    private final static int __ID_priority = UploadInfo_.priority.id;
    private final static int __ID_fileName = UploadInfo_.fileName.id;
    private final static int __ID_encodetype = UploadInfo_.encodetype.id;
    private final static int __ID_md5 = UploadInfo_.md5.id;
    private final static int __ID_fileByteSize = UploadInfo_.fileByteSize.id;
    private final static int __ID_isCrop = UploadInfo_.isCrop.id;
    private final static int __ID_expectWidth = UploadInfo_.expectWidth.id;
    private final static int __ID_corner = UploadInfo_.corner.id;
    private final static int __ID_offsetx = UploadInfo_.offsetx.id;
    private final static int __ID_offsety = UploadInfo_.offsety.id;
    private final static int __ID_fontfamily = UploadInfo_.fontfamily.id;
    private final static int __ID_fontsize = UploadInfo_.fontsize.id;
    private final static int __ID_fontcolor = UploadInfo_.fontcolor.id;
    private final static int __ID_fontalpha = UploadInfo_.fontalpha.id;
    private final static int __ID_text = UploadInfo_.text.id;

    public UploadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passing UploadInfo_'s single instance tells the base cursor the entity's properties and
        // id property.
        super(tx, cursor, UploadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UploadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box. All string collects must come before the scalar-only ones.
     *
     * @return The ID of the entity
     */
    @Override
    public final long put(UploadInfo entity) {
        // Each string is read once into a local and paired with its id, or with 0 when null: a
        // null title gives __id7 = 0, so the call below ignores the title value and the record has
        // no title, which reads back as null.
        String uploadId = entity.getUploadId();
        int __id2 = uploadId != null ? __ID_uploadId : 0;
        String title = entity.getTitle();
        int __id7 = title != null ? __ID_title : 0;
        String tag = entity.getTag();
        int __id8 = tag != null ? __ID_tag : 0;
        String desc = entity.getDesc();
        int __id9 = desc != null ? __ID_desc : 0;

        // A property id of 0 skips a null string; PUT_FLAG_FIRST opens the put.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, uploadId, __id7, title, __id8, tag, __id9, desc);

        String filePath = entity.getFilePath();
        int __id10 = filePath != null ? __ID_filePath : 0;
        String videoCoverPath = entity.getVideoCoverPath();
        int __id11 = videoCoverPath != null ? __ID_videoCoverPath : 0;
        String categoryId = entity.getCategoryId();
        int __id12 = categoryId != null ? __ID_categoryId : 0;
        String uploadOrResume = entity.getUploadOrResume();
        int __id13 = uploadOrResume != null ? __ID_uploadOrResume : 0;

        // Flag 0 continues the put opened above, and these middle calls pass 0 as id, since only
        // the closing call carries the entity's id.
        collect400000(cursor, 0, 0, __id10, filePath, __id11, videoCoverPath, __id12, categoryId, __id13, uploadOrResume);

        String videoId = entity.getVideoId();
        int __id14 = videoId != null ? __ID_videoId : 0;
        String server = entity.getServer();
        int __id15 = server != null ? __ID_server : 0;
        String servicetype = entity.getServicetype();
        int __id16 = servicetype != null ? __ID_servicetype : 0;
        String creationTime = entity.getCreationTime();
        int __id17 = creationTime != null ? __ID_creationTime : 0;

        collect400000(cursor, 0, 0, __id14, videoId, __id15, server, __id16, servicetype, __id17, creationTime);

        String priority = entity.getPriority();
        int __id18 = priority != null ? __ID_priority : 0;
        String fileName = entity.getFileName();
        int __id19 = fileName != null ? __ID_fileName : 0;
        String encodetype = entity.getEncodetype();
        int __id20 = encodetype != null ? __ID_encodetype : 0;
        String md5 = entity.getMd5();
        int __id21 = md5 != null ? __ID_md5 : 0;

        collect400000(cursor, 0, 0, __id18, priority, __id19, fileName, __id20, encodetype, __id21, md5);

        String fileByteSize = entity.getFileByteSize();
        int __id22 = fileByteSize != null ? __ID_fileByteSize : 0;
        String fontcolor = entity.getFontcolor();
        int __id30 = fontcolor != null ? __ID_fontcolor : 0;
        String text = entity.getText();
        int __id32 = text != null ? __ID_text : 0;

        // The slots run three strings, one byte array, three longs, three ints, one float and one
        // double; start and end take two long slots, status, progress and expectWidth the int
        // slots, and any slot with id 0 stays unused.
        collect313311(cursor, 0, 0,
                __id22, fileByteSize,
                __id30, fontcolor,
                __id32, text,
                0, null,
                __ID_start, entity.getStart(),
                __ID_end, entity.getEnd(),
                0, 0,
                __ID_status, entity.getStatus(),
                __ID_progress, entity.getProgress(),
                __ID_expectWidth, entity.getExpectWidth(),
                0, 0,
                0, 0
        );

        // The remaining ints travel in long slots.
        collect004000(cursor, 0, 0,
                __ID_corner, entity.getCorner(),
                __ID_offsetx, entity.getOffsetx(),
                __ID_offsety, entity.getOffsety(),
                __ID_fontfamily, entity.getFontfamily()
        );

        // This final call carries the id and commits the record; an id of 0 makes ObjectBox assign
        // a new one.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_fontsize, entity.getFontsize(),
                __ID_fontalpha, entity.getFontalpha(),
                __ID_isCrop, entity.isCrop() ? 1 : 0,
                0, 0
        );
        // Writing the assigned id back means a second put of the same object replaces this record
        // instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Every UploadInfo cursor is created through this factory, which is registered in
     * UploadInfo_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<UploadInfo> {
        @Override
        public Cursor<UploadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UploadInfoCursor(tx, cursor, boxStore);
        }
    }
}
