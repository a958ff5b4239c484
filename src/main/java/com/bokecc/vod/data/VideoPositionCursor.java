/*
 * Writes a VideoPosition into an ObjectBox record with a single collect call, since its two
 * properties fit in one call's slots. The property ids are cached from VideoPosition_, and the
 * nested Factory builds each cursor.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for VideoPosition.
 */
public final class VideoPositionCursor extends Cursor<VideoPosition> {

    private final static VideoPosition_.VideoPositionIdGetter ID_GETTER = VideoPosition_.__ID_GETTER;

    private final static int __ID_videoId = VideoPosition_.videoId.id;
    private final static int __ID_position = VideoPosition_.position.id;

    public VideoPositionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoPosition_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoPosition entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     *
     * @return The ID of the entity
     */
    @Override
    public final long put(VideoPosition entity) {
        String videoId = entity.getVideoId();
        // A null videoId gets id 0 and is left out of the record; position goes in the first int
        // slot, after three unused long slots.
        int __id2 = videoId != null ? __ID_videoId : 0;

        // One call both opens and commits the record.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, videoId,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                __ID_position, entity.getPosition(),
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );
        // On entry an id of 0 made ObjectBox assign a new one; storing it back lets a later put of
        // this object update the record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<VideoPosition> {
        @Override
        public Cursor<VideoPosition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoPositionCursor(tx, cursor, boxStore);
        }
    }
}
