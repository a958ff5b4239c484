/*
 * Declares the on-disk schema for the DownloadInfo, UploadInfo and VideoPosition entities and
 * hands it, with their EntityInfo objects, to a BoxStoreBuilder. getModel gives every entity and
 * property a numeric id and a uid, records the highest of each so far, and serializes the result
 * to bytes. builder feeds those bytes to the store builder and registers the three entities. The
 * ids here must agree with the ones hard-coded in the matching underscore classes, because the
 * cursors write by property id.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Returns an unbuilt BoxStoreBuilder, so the caller still sets options and calls build; each
     * call rebuilds the model bytes.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each entity is registered through its EntityInfo singleton, whose getEntityId and
        // getDbName must name an entity present in the model bytes.
        builder.entity(DownloadInfo_.__INSTANCE);
        builder.entity(UploadInfo_.__INSTANCE);
        builder.entity(VideoPosition_.__INSTANCE);


        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id 3 and its uid are the same pair given to VideoPosition below, which
        // has the highest entity id in this model.
        modelBuilder.lastEntityId(3, 3612295460369021516L);
        // No index or relation is declared anywhere, so both last ids stay at zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // 下载
        ModelBuilder.EntityBuilder downloadInfoEtb = modelBuilder.entity("DownloadInfo");
        // lastPropertyId 19 and its uid repeat those of videoTime, the highest property id here
        // even though it is declared before ids 17 and 18.
        downloadInfoEtb.id(1, 2666283604920315668L).lastPropertyId(19, 833311717515376058L);
        // Tells ObjectBox to create entities with the no-argument constructor and then set their
        // fields, so DownloadInfo needs one.
        downloadInfoEtb.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // The same id 1 and uid must be kept here for the database to stay readable.
        downloadInfoEtb.property("id", PropertyType.Long).id(1, 2926175952810089944L).flags(PropertyFlags.ID);
        downloadInfoEtb.property("videoId", PropertyType.String).id(2, 5412120264456362392L);
        downloadInfoEtb.property("title", PropertyType.String).id(3, 7149770670478741622L);
        downloadInfoEtb.property("format", PropertyType.String).id(4, 3429866339228758010L);
        // The string properties carry no flag because null is allowed for them.
        downloadInfoEtb.property("downloadMode", PropertyType.Int).id(5, 7410919123792329603L).flags(PropertyFlags.NOT_NULL);
        downloadInfoEtb.property("videoCover", PropertyType.String).id(6, 8082451262764636467L);
        downloadInfoEtb.property("start", PropertyType.Long).id(7, 6673089536908258612L).flags(PropertyFlags.NOT_NULL);
        downloadInfoEtb.property("end", PropertyType.Long).id(8, 3304050707916363428L).flags(PropertyFlags.NOT_NULL);
        downloadInfoEtb.property("status", PropertyType.Int).id(9, 3544290198828776567L).flags(PropertyFlags.NOT_NULL);
        // A Date is stored as milliseconds since the epoch, which is the value
        // DownloadInfoCursor writes from getTime().
        downloadInfoEtb.property("createTime", PropertyType.Date).id(10,12782054943650801L);
        downloadInfoEtb.property("definition", PropertyType.Int).id(11,7583590631347975999L).flags(PropertyFlags.NOT_NULL);

        downloadInfoEtb.property("proTitle", PropertyType.String).id(12,1444573715192781482L);
        downloadInfoEtb.property("stuId", PropertyType.String).id(13,5818344859368912599L);
        downloadInfoEtb.property("proId", PropertyType.String).id(14,3701466994005728737L);
        downloadInfoEtb.property("subject", PropertyType.String).id(15,2849892344334782156L);
        downloadInfoEtb.property("subjectId", PropertyType.String).id(16,144398059943862659L);
        // Listed out of id order, and DownloadInfo_ gives it ordinal 16 to mirror this position;
        // the id 19 is what ties it to stored data.
        downloadInfoEtb.property("videoTime", PropertyType.String).id(19,833311717515376058L);
        downloadInfoEtb.property("course", PropertyType.String).id(17,226673902723908613L);
        downloadInfoEtb.property("courseId", PropertyType.String).id(18,4340334386208035139L);

        // Closes the DownloadInfo entity so the next modelBuilder.entity call starts a fresh one.
        downloadInfoEtb.entityDone();


        // 上传
        ModelBuilder.EntityBuilder uploadInfoEtb = modelBuilder.entity("UploadInfo");
        // lastPropertyId 32 and its uid repeat those of the text property, the last one declared.
        uploadInfoEtb.id(2, 6189252049071048680L).lastPropertyId(32, 6014953946255161170L);
        uploadInfoEtb.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // UploadInfo ids run from 1 to 32 in declaration order, matching UploadInfo_, where every
        // ordinal is its id minus one.
        uploadInfoEtb.property("id", PropertyType.Long).id(1, 2145798603855125137L).flags(PropertyFlags.ID);
        uploadInfoEtb.property("uploadId", PropertyType.String).id(2, 1820038130016175318L);
        uploadInfoEtb.property("start", PropertyType.Long).id(3, 1814401644004558869L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("end", PropertyType.Long).id(4, 7363165465443179885L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("status", PropertyType.Int).id(5, 3281604025428809019L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("progress", PropertyType.Int).id(6, 8279711725009563444L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("title", PropertyType.String).id(7, 480316648332708270L);
        uploadInfoEtb.property("tag", PropertyType.String).id(8, 9180643616120043609L);
        uploadInfoEtb.property("desc", PropertyType.String).id(9, 1036246807977541756L);
        uploadInfoEtb.property("filePath", PropertyType.String).id(10, 7724028270667362081L);
        uploadInfoEtb.property("videoCoverPath", PropertyType.String).id(11, 8716129472090081130L);
        uploadInfoEtb.property("categoryId", PropertyType.String).id(12, 4253443425879656490L);
        uploadInfoEtb.property("uploadOrResume", PropertyType.String).id(13, 9130652823766304299L);

        uploadInfoEtb.property("videoId", PropertyType.String).id(14,4191011688287837613L);
        uploadInfoEtb.property("server", PropertyType.String).id(15,5033103211452649371L);
        uploadInfoEtb.property("servicetype", PropertyType.String).id(16,4398104931016394724L);
        uploadInfoEtb.property("creationTime", PropertyType.String).id(17,9190526992533152008L);

        uploadInfoEtb.property("priority", PropertyType.String).id(18,1239212422516813390L);
        uploadInfoEtb.property("fileName", PropertyType.String).id(19,7536905464125721033L);
        uploadInfoEtb.property("encodetype", PropertyType.String).id(20,6329938396446878809L);
        uploadInfoEtb.property("md5", PropertyType.String).id(21,1376417218481056458L);
        uploadInfoEtb.property("fileByteSize", PropertyType.String).id(22,3398121443540712113L);


        // Stored as Bool, matching boolean.class in UploadInfo_; NOT_NULL again marks the
        // primitive columns.
        uploadInfoEtb.property("isCrop", PropertyType.Bool).id(23,2264710805249089602L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("expectWidth", PropertyType.Int).id(24,8148895568108743599L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("corner", PropertyType.Int).id(25,961612489817633092L).flags(PropertyFlags.NOT_NULL);

        uploadInfoEtb.property("offsetx", PropertyType.Int).id(26,5475298128158070768L).flags(PropertyFlags.NOT_NULL);

        uploadInfoEtb.property("offsety", PropertyType.Int).id(27,6705800659442326823L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("fontfamily", PropertyType.Int).id(28,7544025754001590022L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("fontsize", PropertyType.Int).id(29,8573999652263694748L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("fontcolor", PropertyType.String).id(30,983740045728150706L);
        uploadInfoEtb.property("fontalpha", PropertyType.Int).id(31,3586368268867210912L).flags(PropertyFlags.NOT_NULL);
        uploadInfoEtb.property("text", PropertyType.String).id(32,6014953946255161170L);

        uploadInfoEtb.entityDone();


        // 视频播放记录
        ModelBuilder.EntityBuilder videoPositionEtb = modelBuilder.entity("VideoPosition");
        // Entity id 3 and its uid are the values recorded in lastEntityId above, and
        // lastPropertyId 3 points at position.
        videoPositionEtb.id(3, 3612295460369021516L).lastPropertyId(3, 5774246315364051490L);
        videoPositionEtb.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        videoPositionEtb.property("id", PropertyType.Long).id(1, 5249908440576938268L).flags(PropertyFlags.ID);
        videoPositionEtb.property("videoId", PropertyType.String).id(2, 1708525015114702645L);
        videoPositionEtb.property("position", PropertyType.Int).id(3, 5774246315364051490L).flags(PropertyFlags.NOT_NULL);
        videoPositionEtb.entityDone();


        // Serializes the whole model into the byte array that the BoxStoreBuilder constructor
        // takes.
        return modelBuilder.build();
    }
}
