/*
 * Runs one round trip through an ObjectBox store built from MyObjectBox, opened in a fresh temp
 * directory. For each of the three entities it puts one object and reads it back by the id that
 * put returned. It then finds the download by videoId, changes it and puts it again, removes all
 * three objects and prints the box counts. The finally block closes the store before deleting its
 * files and the directory, so both go even when a step throws.
 */
package com.bokecc.vod.data;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Date;

/**
 * Opens the store in a temp directory, puts, reads, queries, updates and removes one object of
 * each entity, printing each step. ObjectBox's native library is served for x86_64 Linux only.
 */
public class StoreExample {

    public static void main(String[] args) throws Exception {
        File dir = Files.createTempDirectory("objectbox-example").toFile();
        // The store is built before the try, so if build throws there is nothing to close and the
        // temp directory is left in place.
        BoxStore store = MyObjectBox.builder().directory(dir).build();
        System.out.println("Opened store in " + dir);
        try {
            Box<DownloadInfo> downloads = store.boxFor(DownloadInfo.class);
            Box<UploadInfo> uploads = store.boxFor(UploadInfo.class);
            Box<VideoPosition> positions = store.boxFor(VideoPosition.class);

            DownloadInfo d = new DownloadInfo();
            d.setVideoId("v-download");
            d.setTitle("Lesson 1");
            d.setFormat("mp4");
            d.setDownloadMode(1);
            d.setVideoCover("cover.jpg");
            d.setStart(1024);
            d.setEnd(4096);
            d.setStatus(2);
            d.setCreateTime(new Date(1700000000000L));
            d.setDefinition(20);
            d.setProTitle("Project");
            d.setStuId("stu-7");
            d.setProId("pro-3");
            d.setSubject("Maths");
            d.setSubjectId("sub-5");
            d.setVideoTime("12:34");
            d.setCourse("Algebra");
            d.setCourseId("course-9");
            // put returns the new id and also writes it into d, which is why the get on the next
            // line can use d.getId().
            System.out.println("Put DownloadInfo, id " + downloads.put(d));
            print(downloads.get(d.getId()));

            UploadInfo u = new UploadInfo();
            u.setUploadId("up-1");
            u.setStart(0);
            u.setEnd(2048);
            u.setStatus(1);
            u.setProgress(50);
            u.setTitle("Upload");
            u.setDesc("A test upload");
            u.setFilePath("/sdcard/video.mp4");
            u.setVideoId("v-upload");
            u.setCreationTime("2024-01-01");
            u.setMd5("d41d8cd9");
            u.setFileByteSize("2048");
            u.setCrop(true);
            u.setExpectWidth(640);
            u.setCorner(2);
            u.setOffsetx(10);
            u.setOffsety(20);
            u.setFontfamily(1);
            u.setFontsize(16);
            u.setFontcolor("#ffffff");
            u.setFontalpha(80);
            u.setText("watermark");
            System.out.println("Put UploadInfo, id " + uploads.put(u));
            print(uploads.get(u.getId()));

            VideoPosition p = new VideoPosition();
            p.setVideoId("v-download");
            p.setPosition(90000);
            System.out.println("Put VideoPosition, id " + positions.put(p));
            print(positions.get(p.getId()));

            // findFirst gives null when no object matches, so the next line depends on the put
            // above having stored this videoId.
            DownloadInfo found = downloads.query().equal(DownloadInfo_.videoId, "v-download").build().findFirst();
            System.out.println("Query DownloadInfo_.videoId == \"v-download\": id " + found.getId() + ", title " + found.getTitle());

            // found carries d's id, so this put replaces that object instead of adding one, and
            // the count printed next is 1.
            found.setStatus(3);
            found.setTitle(null);
            downloads.put(found);
            System.out.println("Updated DownloadInfo (status 3, title null), count " + downloads.count());
            print(downloads.get(found.getId()));

            downloads.remove(d.getId());
            uploads.remove(u.getId());
            positions.remove(p.getId());
            System.out.println("Removed all; counts " + downloads.count() + ", " + uploads.count() + ", " + positions.count());
        } finally {
            // Closing comes first because deleteAllFiles refuses a directory whose store is still
            // open; it removes only the store files, and Files.deleteIfExists can then remove the
            // emptied directory.
            store.close();
            BoxStore.deleteAllFiles(dir);
            Files.deleteIfExists(dir.toPath());
            System.out.println("Closed store, temp dir deleted: " + !dir.exists());
        }
    }

    /** Prints every field of an entity in one line. */
    private static void print(Object entity) throws IllegalAccessException {
        // Reads only the fields declared on the entity's own class, not inherited ones, opening
        // each private one with setAccessible; a null entity, as get gives for a missing id, makes
        // getClass throw NullPointerException.
        StringBuilder line = new StringBuilder("  " + entity.getClass().getSimpleName() + " {");
        for (Field f : entity.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            line.append(' ').append(f.getName()).append('=').append(f.get(entity));
        }
        System.out.println(line.append(" }"));
    }
}
