/*
 * Describes the DownloadInfo entity to ObjectBox: its name, model id, class, the Property objects
 * used to build queries, how to read an entity's id, and which cursor factory writes it. Each
 * Property ties a Java field to the property id declared for it in MyObjectBox.getModel, and
 * DownloadInfoCursor reads those ids when it writes. The accessor methods only return static
 * fields, so the field values are what must stay in step with the model.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "DownloadInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DownloadInfo_ implements EntityInfo<DownloadInfo> {

    public static final String __DB_NAME = "DownloadInfo";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "DownloadInfo";
    public static final Class<DownloadInfo> __ENTITY_CLASS = DownloadInfo.class;

    /**
     * One static factory; each createCursor call on it returns a new DownloadInfoCursor bound to
     * the given transaction.
     */
    public final static CursorFactory<DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    // Must be initialized before the properties, which reference it.
    public final static DownloadInfo_ __INSTANCE = new DownloadInfo_();

    /**
     * The arguments are the ordinal in __ALL_PROPERTIES, the model property id, the Java type and
     * the field name; only id also gets the id flag and a database name.
     */
    public static final Property<DownloadInfo> id = new Property<>(DownloadInfo_.__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<DownloadInfo> videoId = new Property<>(DownloadInfo_.__INSTANCE, 1, 2, String.class, "videoId");
    public static final Property<DownloadInfo> title = new Property<>(DownloadInfo_.__INSTANCE, 2, 3, String.class, "title");
    public static final Property<DownloadInfo> format = new Property<>(DownloadInfo_.__INSTANCE, 3, 4, String.class, "format");
    public static final Property<DownloadInfo> downloadMode = new Property<>(DownloadInfo_.__INSTANCE, 4, 5, int.class, "downloadMode");
    public static final Property<DownloadInfo> videoCover = new Property<>(DownloadInfo_.__INSTANCE, 5, 6, String.class, "videoCover");
    public static final Property<DownloadInfo> start = new Property<>(DownloadInfo_.__INSTANCE, 6, 7, long.class, "start");
    public static final Property<DownloadInfo> end = new Property<>(DownloadInfo_.__INSTANCE, 7, 8, long.class, "end");
    public static final Property<DownloadInfo> status = new Property<>(DownloadInfo_.__INSTANCE, 8, 9, int.class, "status");
    public static final Property<DownloadInfo> createTime = new Property<>(DownloadInfo_.__INSTANCE, 9, 10, Date.class, "createTime");
    public static final Property<DownloadInfo> definition = new Property<>(DownloadInfo_.__INSTANCE, 10, 11, int.class, "definition");
    public static final Property<DownloadInfo> proTitle = new Property<>(DownloadInfo_.__INSTANCE, 11, 12, String.class, "proTitle");
    public static final Property<DownloadInfo> stuId = new Property<>(DownloadInfo_.__INSTANCE, 12, 13, String.class, "stuId");
    public static final Property<DownloadInfo> proId = new Property<>(DownloadInfo_.__INSTANCE, 13, 14, String.class, "proId");
    public static final Property<DownloadInfo> subject = new Property<>(DownloadInfo_.__INSTANCE, 14, 15, String.class, "subject");
    public static final Property<DownloadInfo> subjectId = new Property<>(DownloadInfo_.__INSTANCE, 15, 16, String.class, "subjectId");
    /**
     * Ordinal 16 but property id 19: the id is what links the field to its stored column, so it
     * must stay 19 to match MyObjectBox and its lastPropertyId, while course and courseId keep 17
     * and 18.
     */
    public static final Property<DownloadInfo> videoTime = new Property<>(DownloadInfo_.__INSTANCE, 16, 19, String.class, "videoTime");
    public static final Property<DownloadInfo> course = new Property<>(DownloadInfo_.__INSTANCE, 17, 17, String.class, "course");
    public static final Property<DownloadInfo> courseId = new Property<>(DownloadInfo_.__INSTANCE, 18, 18, String.class, "courseId");

    /**
     * Order must follow the ordinals given above, so videoTime sits at index 16 although its
     * property id is 19.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DownloadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            title,
            format,
            downloadMode,
            videoCover,
            start,
            end,
            status,
            createTime,
            definition,
            proTitle,
            stuId,
            proId,
            subject,
            subjectId,
            videoTime,
            course,
            courseId
    };

    /**
     * Same object as __ALL_PROPERTIES[0], the only property built with the id flag.
     */
    public static final Property<DownloadInfo> __ID_PROPERTY = id;

    @Override
    public Property<DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Must equal the name given to modelBuilder.entity in MyObjectBox.
        return __DB_NAME;
    }

    @Override
    public Class<DownloadInfo> getEntityClass() {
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
    public IdGetter<DownloadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownloadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through the entity's getter; DownloadInfoCursor.getId delegates here through
     * its ID_GETTER field.
     */
    static final class DownloadInfoIdGetter implements IdGetter<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            return object.getId();
        }
    }
}
