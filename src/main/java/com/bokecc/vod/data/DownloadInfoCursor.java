/*
 * Writes a DownloadInfo into ObjectBox by feeding its property values through a chain of collect
 * calls on the native cursor, keyed by property ids read from DownloadInfo_. put sends the twelve
 * string properties in three groups of four, opening the chain with PUT_FLAG_FIRST. It then closes
 * the chain with one call that carries the long, date and int values and PUT_FLAG_COMPLETE, and
 * that call returns the stored id. The nested Factory is what DownloadInfo_ hands out so the store
 * can create this cursor for a transaction.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for DownloadInfo.
 */
public final class DownloadInfoCursor extends Cursor<DownloadInfo> {

    private final static DownloadInfo_.DownloadInfoIdGetter ID_GETTER = DownloadInfo_.__ID_GETTER;

    /**
     * Property ids are copied from DownloadInfo_, so they match the ids in MyObjectBox.getModel;
     * videoTime, for example, resolves to 19, not 17.
     */
    private final static int __ID_videoId = DownloadInfo_.videoId.id;
    private final static int __ID_title = DownloadInfo_.title.id;
    private final static int __ID_format = DownloadInfo_.format.id;
    private final static int __ID_downloadMode = DownloadInfo_.downloadMode.id;
    private final static int __ID_videoCover = DownloadInfo_.videoCover.id;
    private final static int __ID_start = DownloadInfo_.start.id;
    private final static int __ID_end = DownloadInfo_.end.id;
    private final static int __ID_status = DownloadInfo_.status.id;
    private final static int __ID_createTime = DownloadInfo_.createTime.id;
    private final static int __ID_definition = DownloadInfo_.definition.id;
    private final static int __ID_proTitle = DownloadInfo_.proTitle.id;
    private final static int __ID_stuId = DownloadInfo_.stuId.id;
    private final static int __ID_proId = DownloadInfo_.proId.id;
    private final static int __ID_subject = DownloadInfo_.subject.id;
    private final static int __ID_subjectId = DownloadInfo_.subjectId.id;
    private final static int __ID_videoTime = DownloadInfo_.videoTime.id;
    private final static int __ID_course = DownloadInfo_.course.id;
    private final static int __ID_courseId = DownloadInfo_.courseId.id;

    public DownloadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     *
     * @return The ID of the entity
     */
    @Override
    public final long put(DownloadInfo entity) {
        String videoId = entity.getVideoId();
        // A null string is sent with property id 0, which leaves that slot out of the write
        // instead of storing a value; the same pattern repeats for every string and for
        // createTime.
        int __id1 = videoId != null ? __ID_videoId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String format = entity.getFormat();
        int __id3 = format != null ? __ID_format : 0;
        String videoCover = entity.getVideoCover();
        int __id4 = videoCover != null ? __ID_videoCover : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, videoId, __id2, title, __id3, format, __id4, videoCover);

        String proTitle = entity.getProTitle();
        int __id12 = proTitle != null ? __ID_proTitle : 0;
        String stuId = entity.getStuId();
        int __id13 = stuId != null ? __ID_stuId : 0;
        String proId = entity.getProId();
        int __id14 = proId != null ? __ID_proId : 0;
        String subject = entity.getSubject();
        int __id15 = subject != null ? __ID_subject : 0;

        // Middle calls pass flag 0 because they neither start nor finish the chain, so these
        // groups must stay between the first call and the complete call.
        collect400000(cursor, 0, 0, __id12, proTitle, __id13, stuId, __id14, proId, __id15, subject);

        String subjectId = entity.getSubjectId();
        int __id16 = subjectId != null ? __ID_subjectId : 0;
        String videoTime = entity.getVideoTime();
        int __id17 = videoTime != null ? __ID_videoTime : 0;
        String course = entity.getCourse();
        int __id18 = course != null ? __ID_course : 0;
        String courseId = entity.getCourseId();
        int __id19 = courseId != null ? __ID_courseId : 0;

        collect400000(cursor, 0, 0, __id16, subjectId, __id17, videoTime, __id18, course, __id19, courseId);

        Date createTime = entity.getCreateTime();
        int __id10 = createTime != null ? __ID_createTime : 0;

        // The final call carries the key: an entity.getId() of 0 lets the store assign a new id,
        // while a non-zero id writes under that id. The four null pairs leave the object slots
        // unused, start, end and createTime fill the long slots, the three ints follow, and the
        // two trailing zero pairs are unused.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0,null,
                0,null,
                __ID_start, entity.getStart(),
                __ID_end, entity.getEnd(),
                __id10, __id10 != 0 ? createTime.getTime() : 0,
                __ID_downloadMode, entity.getDownloadMode(),
                __ID_status, entity.getStatus(),
                __ID_definition, entity.getDefinition(),
                0, 0,
                0, 0
        );
        // Writing the assigned id back means a second put of the same object updates the stored
        // record instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadInfoCursor(tx, cursor, boxStore);
        }
    }
}
