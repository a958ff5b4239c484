/*
 * Describes the VideoPosition entity to ObjectBox as static metadata: its database name, entity
 * id, three properties, a cursor factory and an id getter. Each EntityInfo getter returns one of
 * these constants, so all callers share the same objects. Static fields initialize top to bottom,
 * so __ALL_PROPERTIES and __ID_PROPERTY must stay below the properties they refer to, or they
 * would hold nulls.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VideoPosition". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VideoPosition_ implements EntityInfo<VideoPosition> {

    public static final String __DB_NAME = "VideoPosition";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "VideoPosition";
    public static final Class<VideoPosition> __ENTITY_CLASS = VideoPosition.class;

    public final static CursorFactory<VideoPosition> __CURSOR_FACTORY = new VideoPositionCursor.Factory();

    /**
     * Reads the id straight from the entity's getter.
     */
    static final VideoPositionIdGetter __ID_GETTER = new VideoPositionIdGetter();

    // Must be initialized before the properties, which reference it.
    public final static VideoPosition_ __INSTANCE = new VideoPosition_();

    /**
     * The two numbers are the property's ordinal, which matches its index in __ALL_PROPERTIES, and
     * its property id. The true flag marks this as the id property, and __ID_PROPERTY points at
     * it.
     */
    public static final Property<VideoPosition> id = new Property<>(VideoPosition_.__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<VideoPosition> videoId = new Property<>(VideoPosition_.__INSTANCE, 1, 2, String.class, "videoId");
    public static final Property<VideoPosition> position = new Property<>(VideoPosition_.__INSTANCE, 2, 3, int.class, "position");

    /**
     * A generic array can't be created directly, so a raw Property array is cast, which needs the
     * unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    public static final Property<VideoPosition>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            position
    };

    public static final Property<VideoPosition> __ID_PROPERTY = id;

    @Override
    public Property<VideoPosition>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VideoPosition> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VideoPosition> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Must equal the entity id set in MyObjectBox.getModel.
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<VideoPosition> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoPosition> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class VideoPositionIdGetter implements IdGetter<VideoPosition> {
        @Override
        public long getId(VideoPosition object) {
            return object.getId();
        }
    }
}
