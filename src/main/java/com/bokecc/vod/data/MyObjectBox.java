package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The model bytes and the entity infos registered below must describe the same entities
        // and ids, or opening the store fails.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownloadInfo_.__INSTANCE);
        builder.entity(UploadInfo_.__INSTANCE);
        builder.entity(VideoPosition_.__INSTANCE);


        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id is 3 and its uid matches VideoPosition, the highest entity defined
        // below; a new entity must raise both values.
        modelBuilder.lastEntityId(3, 3612295460369021516L);
        // Zero means no indexes or relations are defined in this model.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // 下载
        ModelBuilder.EntityBuilder downloadInfoEtb = modelBuilder.entity("DownloadInfo");
        // The last property id is 19 because videoTime was given id 19 after course and courseId
        // took 17 and 18; any new property must use id 20 or higher.
        downloadInfoEtb.id(1, 2666283604920315668L).lastPropertyId(19, 833311717515376058L);
        downloadInfoEtb.flags(1);
        // Type 6 is a long. Flag 1 marks the id property; the same id 1 and uid must be kept here
        // for the database to stay readable. ObjectBox 2.4+ refuses flags 5 (ID | NOT_NULL) here.
        downloadInfoEtb.property("id", 6).id(1, 2926175952810089944L).flags(1);
        downloadInfoEtb.property("videoId", 9).id(2, 5412120264456362392L);
        downloadInfoEtb.property("title", 9).id(3, 7149770670478741622L);
        downloadInfoEtb.property("format", 9).id(4, 3429866339228758010L);
        // Flag 4 marks a primitive that cannot be null; the string properties carry no flag
        // because null is allowed for them.
        downloadInfoEtb.property("downloadMode", 5).id(5, 7410919123792329603L).flags(4);
        downloadInfoEtb.property("videoCover", 9).id(6, 8082451262764636467L);
        downloadInfoEtb.property("start", 6).id(7, 6673089536908258612L).flags(4);
        downloadInfoEtb.property("end", 6).id(8, 3304050707916363428L).flags(4);
        downloadInfoEtb.property("status", 5).id(9, 3544290198828776567L).flags(4);
        // Type 10 stores a Date as milliseconds since the epoch, which is the value
        // DownloadInfoCursor writes from getTime().
        downloadInfoEtb.property("createTime", 10).id(10,12782054943650801L);
        downloadInfoEtb.property("definition", 5).id(11,7583590631347975999L).flags(4);

        downloadInfoEtb.property("proTitle", 9).id(12,1444573715192781482L);
        downloadInfoEtb.property("stuId", 9).id(13,5818344859368912599L);
        downloadInfoEtb.property("proId", 9).id(14,3701466994005728737L);
        downloadInfoEtb.property("subject", 9).id(15,2849892344334782156L);
        downloadInfoEtb.property("subjectId", 9).id(16,144398059943862659L);
        // Properties are matched by id and uid rather than by their position in this list, so this
        // order can differ from the id order.
        downloadInfoEtb.property("videoTime", 9).id(19,833311717515376058L);
        downloadInfoEtb.property("course", 9).id(17,226673902723908613L);
        downloadInfoEtb.property("courseId", 9).id(18,4340334386208035139L);

        downloadInfoEtb.entityDone();


        // 上传
        ModelBuilder.EntityBuilder uploadInfoEtb = modelBuilder.entity("UploadInfo");
        // The last property id 32 matches text, the highest id below; a new property must take 33
        // or above.
        uploadInfoEtb.id(2, 6189252049071048680L).lastPropertyId(32, 6014953946255161170L);
        uploadInfoEtb.flags(1);

        uploadInfoEtb.property("id", 6).id(1, 2145798603855125137L).flags(1);
        uploadInfoEtb.property("uploadId", 9).id(2, 1820038130016175318L);
        uploadInfoEtb.property("start", 6).id(3, 1814401644004558869L).flags(4);
        uploadInfoEtb.property("end", 6).id(4, 7363165465443179885L).flags(4);
        uploadInfoEtb.property("status", 5).id(5, 3281604025428809019L).flags(4);
        uploadInfoEtb.property("progress", 5).id(6, 8279711725009563444L).flags(4);
        uploadInfoEtb.property("title", 9).id(7, 480316648332708270L);
        uploadInfoEtb.property("tag", 9).id(8, 9180643616120043609L);
        uploadInfoEtb.property("desc", 9).id(9, 1036246807977541756L);
        uploadInfoEtb.property("filePath", 9).id(10, 7724028270667362081L);
        uploadInfoEtb.property("videoCoverPath", 9).id(11, 8716129472090081130L);
        uploadInfoEtb.property("categoryId", 9).id(12, 4253443425879656490L);
        uploadInfoEtb.property("uploadOrResume", 9).id(13, 9130652823766304299L);

        uploadInfoEtb.property("videoId", 9).id(14,4191011688287837613L);
        uploadInfoEtb.property("server", 9).id(15,5033103211452649371L);
        uploadInfoEtb.property("servicetype", 9).id(16,4398104931016394724L);
        uploadInfoEtb.property("creationTime", 9).id(17,9190526992533152008L);

        uploadInfoEtb.property("priority", 9).id(18,1239212422516813390L);
        uploadInfoEtb.property("fileName", 9).id(19,7536905464125721033L);
        uploadInfoEtb.property("encodetype", 9).id(20,6329938396446878809L);
        uploadInfoEtb.property("md5", 9).id(21,1376417218481056458L);
        uploadInfoEtb.property("fileByteSize", 9).id(22,3398121443540712113L);


        // Type 1 is a boolean and flag 4 marks it as a non-null primitive.
        uploadInfoEtb.property("isCrop", 1).id(23,2264710805249089602L).flags(4);
        uploadInfoEtb.property("expectWidth", 5).id(24,8148895568108743599L).flags(4);
        uploadInfoEtb.property("corner", 5).id(25,961612489817633092L).flags(4);

        uploadInfoEtb.property("offsetx", 5).id(26,5475298128158070768L).flags(4);

        uploadInfoEtb.property("offsety", 5).id(27,6705800659442326823L).flags(4);
        uploadInfoEtb.property("fontfamily", 5).id(28,7544025754001590022L).flags(4);
        uploadInfoEtb.property("fontsize", 5).id(29,8573999652263694748L).flags(4);
        uploadInfoEtb.property("fontcolor", 9).id(30,983740045728150706L);
        uploadInfoEtb.property("fontalpha", 5).id(31,3586368268867210912L).flags(4);
        uploadInfoEtb.property("text", 9).id(32,6014953946255161170L);

        uploadInfoEtb.entityDone();


        // 视频播放记录
        ModelBuilder.EntityBuilder videoPositionEtb = modelBuilder.entity("VideoPosition");
        // The last property id 3 matches position, the highest property of this entity.
        videoPositionEtb.id(3, 3612295460369021516L).lastPropertyId(3, 5774246315364051490L);
        videoPositionEtb.flags(1);

        videoPositionEtb.property("id", 6).id(1, 5249908440576938268L).flags(1);
        videoPositionEtb.property("videoId", 9).id(2, 1708525015114702645L);
        videoPositionEtb.property("position", 5).id(3, 5774246315364051490L).flags(4);
        videoPositionEtb.entityDone();


        // The serialized model must be built only after every entityDone call.
        return modelBuilder.build();
    }
}
