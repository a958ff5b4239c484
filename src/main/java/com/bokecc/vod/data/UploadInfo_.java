/*
 * Describes the UploadInfo entity to ObjectBox: name, entity id 2, class, the Property objects
 * used to build queries and reference columns, the id reader, and the cursor factory. Each
 * Property pairs an ordinal with the property id declared for the same field in
 * MyObjectBox.getModel. Here every id is its ordinal plus one, so text at ordinal 31 has id 32,
 * the model's lastPropertyId. MyObjectBox.builder registers __INSTANCE, and the store then queries
 * it through the overridden getters.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UploadInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UploadInfo_ implements EntityInfo<UploadInfo> {

    /**
     * __DB_NAME and __ENTITY_NAME both equal the string passed to modelBuilder.entity for this
     * entity.
     */
    public static final String __DB_NAME = "UploadInfo";
    /**
     * Entity id 2 sits between DownloadInfo at 1 and VideoPosition at 3 in the model.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "UploadInfo";
    public static final Class<UploadInfo> __ENTITY_CLASS = UploadInfo.class;

    /**
     * Returned by getCursorFactory; the store calls it to obtain an UploadInfoCursor for a
     * transaction.
     */
    public final static CursorFactory<UploadInfo> __CURSOR_FACTORY = new UploadInfoCursor.Factory();

    static final UploadInfoIdGetter __ID_GETTER = new UploadInfoIdGetter();

    // Must be initialized before the properties, which reference it.
    public final static UploadInfo_ __INSTANCE = new UploadInfo_();

    /**
     * id is the only property passed the id flag and a database name; it also fills __ID_PROPERTY.
     */
    public static final Property<UploadInfo> id = new Property<>(UploadInfo_.__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<UploadInfo> uploadId = new Property<>(UploadInfo_.__INSTANCE, 1, 2, String.class, "uploadId");
    /**
     * start and end are long, and status and progress are int, matching the NOT_NULL Long and Int
     * columns declared for ids 3 to 6 in the model.
     */
    public static final Property<UploadInfo> start = new Property<>(UploadInfo_.__INSTANCE, 2, 3, long.class, "start");
    public static final Property<UploadInfo> end = new Property<>(UploadInfo_.__INSTANCE, 3, 4, long.class, "end");
    public static final Property<UploadInfo> status = new Property<>(UploadInfo_.__INSTANCE, 4, 5, int.class, "status");
    public static final Property<UploadInfo> progress = new Property<>(UploadInfo_.__INSTANCE, 5, 6, int.class, "progress");
    public static final Property<UploadInfo> title = new Property<>(UploadInfo_.__INSTANCE, 6, 7, String.class, "title");
    public static final Property<UploadInfo> tag = new Property<>(UploadInfo_.__INSTANCE, 7, 8, String.class, "tag");
    public static final Property<UploadInfo> desc = new Property<>(UploadInfo_.__INSTANCE, 8, 9, String.class, "desc");
    public static final Property<UploadInfo> filePath = new Property<>(UploadInfo_.__INSTANCE, 9, 10, String.class, "filePath");
    public static final Property<UploadInfo> videoCoverPath = new Property<>(UploadInfo_.__INSTANCE, 10, 11, String.class, "videoCoverPath");
    public static final Property<UploadInfo> categoryId = new Property<>(UploadInfo_.__INSTANCE, 11, 12, String.class, "categoryId");
    public static final Property<UploadInfo> uploadOrResume = new Property<>(UploadInfo_.__INSTANCE, 12, 13, String.class, "uploadOrResume");
    /**
     * videoId onward continue the same numbering, with ids 14 to 22 all String columns.
     */
    public static final Property<UploadInfo> videoId = new Property<>(UploadInfo_.__INSTANCE, 13, 14, String.class, "videoId");
    public static final Property<UploadInfo> server = new Property<>(UploadInfo_.__INSTANCE, 14, 15, String.class, "server");
    public static final Property<UploadInfo> servicetype = new Property<>(UploadInfo_.__INSTANCE, 15, 16, String.class, "servicetype");
    public static final Property<UploadInfo> creationTime = new Property<>(UploadInfo_.__INSTANCE, 16, 17, String.class, "creationTime");
    public static final Property<UploadInfo> priority = new Property<>(UploadInfo_.__INSTANCE, 17, 18, String.class, "priority");
    public static final Property<UploadInfo> fileName = new Property<>(UploadInfo_.__INSTANCE, 18, 19, String.class, "fileName");
    public static final Property<UploadInfo> encodetype = new Property<>(UploadInfo_.__INSTANCE, 19, 20, String.class, "encodetype");
    public static final Property<UploadInfo> md5 = new Property<>(UploadInfo_.__INSTANCE, 20, 21, String.class, "md5");
    public static final Property<UploadInfo> fileByteSize = new Property<>(UploadInfo_.__INSTANCE, 21, 22, String.class, "fileByteSize");
    /**
     * boolean.class pairs with the Bool column id 23; expectWidth through fontalpha are int
     * columns, apart from fontcolor.
     */
    public static final Property<UploadInfo> isCrop = new Property<>(UploadInfo_.__INSTANCE, 22, 23, boolean.class, "isCrop");
    public static final Property<UploadInfo> expectWidth = new Property<>(UploadInfo_.__INSTANCE, 23, 24, int.class, "expectWidth");
    public static final Property<UploadInfo> corner = new Property<>(UploadInfo_.__INSTANCE, 24, 25, int.class, "corner");
    public static final Property<UploadInfo> offsetx = new Property<>(UploadInfo_.__INSTANCE, 25, 26, int.class, "offsetx");
    public static final Property<UploadInfo> offsety = new Property<>(UploadInfo_.__INSTANCE, 26, 27, int.class, "offsety");
    public static final Property<UploadInfo> fontfamily = new Property<>(UploadInfo_.__INSTANCE, 27, 28, int.class, "fontfamily");
    public static final Property<UploadInfo> fontsize = new Property<>(UploadInfo_.__INSTANCE, 28, 29, int.class, "fontsize");
    public static final Property<UploadInfo> fontcolor = new Property<>(UploadInfo_.__INSTANCE, 29, 30, String.class, "fontcolor");
    public static final Property<UploadInfo> fontalpha = new Property<>(UploadInfo_.__INSTANCE, 30, 31, int.class, "fontalpha");
    /**
     * Highest property id in the entity; a new property would take an id above 32 both here and in
     * MyObjectBox, whose lastPropertyId repeats this one's.
     */
    public static final Property<UploadInfo> text = new Property<>(UploadInfo_.__INSTANCE, 31, 32, String.class, "text");

    /**
     * Order must follow the ordinals, so index i holds the property whose id is i + 1, and index 0
     * is id.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UploadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            uploadId,
            start,
            end,
            status,
            progress,
            title,
            tag,
            desc,
            filePath,
            videoCoverPath,
            categoryId,
            uploadOrResume,
            videoId,
            server,
            servicetype,
            creationTime,
            priority,
            fileName,
            encodetype,
            md5,
            fileByteSize,
            isCrop,
            expectWidth,
            corner,
            offsetx,
            offsety,
            fontfamily,
            fontsize,
            fontcolor,
            fontalpha,
            text
    };

    /**
     * Same object as the first entry of __ALL_PROPERTIES.
     */
    public static final Property<UploadInfo> __ID_PROPERTY = id;

    @Override
    public Property<UploadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UploadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Must equal the name given to modelBuilder.entity in MyObjectBox.
        return __DB_NAME;
    }

    @Override
    public Class<UploadInfo> getEntityClass() {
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
    public IdGetter<UploadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UploadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through the entity's own getter; getIdGetter hands this object to the store.
     */
    static final class UploadInfoIdGetter implements IdGetter<UploadInfo> {
        @Override
        public long getId(UploadInfo object) {
            return object.getId();
        }
    }
}
