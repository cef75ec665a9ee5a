/*
 * Keeps one process-wide DiskLruCache in the app's files directory and stores Java-serialized
 * objects in it by string key. init opens the cache using double-checked locking on the class.
 * Every other method first checks isNeedInit and does nothing, or returns null or false, while the
 * cache is missing or closed. I/O and state failures usually go through closeCache, which closes
 * and nulls the shared field, so the cache stays unusable until init runs again. isExSearchPackage
 * and isBlockedVideo read fixed keys through getObject.
 */
package com.samsung.android.game.gamehome.utility;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;
import com.samsung.android.game.gamehome.network.model.origin.combo.block_video.BlockVideo;
import com.samsung.android.game.gamehome.network.model.origin.combo.block_video.BlockVideoInfo;
import com.samsung.android.game.gamehome.network.model.origin.combo.ex_search.ExSearch;
import com.samsung.android.game.gamehome.network.model.origin.combo.ex_search.ExSearchPackageInfo;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class CacheManager {
    /**
     * volatile so the unlocked null check in isNeedInit sees both the instance published inside
     * init's synchronized block and the null written by closeCache.
     */
    private static volatile DiskLruCache diskLruCache = null;

    public static void init(Context context) {
        try {
            if (isNeedInit()) {
                synchronized (CacheManager.class) {
                    // Checked again under the lock so that two threads that both saw a missing
                    // cache open it only once.
                    if (isNeedInit()) {
                        // App version 1 and one value per entry, so every read and write uses
                        // value index 0. The size limit is 20 * 1024 * 1024 = 20,971,520 bytes,
                        // beyond which the library evicts least recently used entries.
                        diskLruCache = DiskLruCache.open(context.getFilesDir(), 1, 1, 1024 * 1024 * 20);
                    }
                }
            }
        } catch (IOException e) { closeCache(); e.printStackTrace(); }
        catch (NullPointerException e) { closeCache(); e.printStackTrace(); }
    }

    private static DiskLruCache getDiskLruCache() {
        return diskLruCache;
    }

    public static boolean isNeedInit() {
        if (getDiskLruCache() == null || getDiskLruCache().isClosed()) {
            SLog.e("CacheManager need init");
            return true;
        } else {
            return false;
        }
    }

    public static void delete() {
        try {
            if (!isNeedInit()) {
                // The library removes the cache's files and closes it, so isNeedInit is true
                // afterwards and init must run before further use.
                getDiskLruCache().delete();
            }
        } catch (IOException e) { closeCache(); e.printStackTrace(); }
    }

    public static <T> void putObject(String key, final T object) {
        if (!isNeedInit()) {
            try {
                DiskLruCache.Editor edit = getDiskLruCache().edit(key);
                // edit returns null while another edit on the same key is still open, and in that
                // case this write is dropped.
                if (edit == null) return;
                try (OutputStream outputStream = edit.newOutputStream(0);
                     ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream)) {
                    objectOutputStream.writeObject(object);
                    objectOutputStream.flush();
                    // Committed only after the object is fully written and flushed; flushing the
                    // cache then writes its journal to disk.
                    edit.commit();
                    getDiskLruCache().flush();
                }
            } catch (IOException | NullPointerException e) {
                closeCache();
            } catch (IllegalStateException e) {
                // ignored
            } catch (IllegalArgumentException e) {
                // Keys that the library rejects only skip the write, and the cache stays open.
                SLog.e("Wrong key : " + key);
            }
        }
    }

    /**
     * Example: a cached version_date of "V2" and a new one of "v2" compare equal ignoring case, so
     * nothing is written and false is returned. A missing entry, or one with no version_date, is
     * always written. object must be non-null because its version_date is read.
     */
    public static <T extends CommonComboResult> boolean putObjectIfUpdated(String key, final T object) {
        if (isNeedInit()) return false;
        T cachedData = (T) getObject(key);
        if (cachedData == null || cachedData.version_date == null ||
                !cachedData.version_date.equalsIgnoreCase(object.version_date)) {
            SLog.e("key: " + key + " is updating...");
        } else {
            SLog.e("key: " + key + " has same version, update isn't needed...");
            return false;
        }
        try {
            DiskLruCache.Editor edit = getDiskLruCache().edit(key);
            if (edit == null) return false;
            try (OutputStream outputStream = edit.newOutputStream(0);
                 ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream)) {
                objectOutputStream.writeObject(object);
                objectOutputStream.flush();
                edit.commit();
                getDiskLruCache().flush();
                return true;
            }
        } catch (NullPointerException | IOException | IllegalStateException e) {
            closeCache();
            return false;
        } catch (IllegalArgumentException e) {
            SLog.e("Wrong key : " + key);
            return false;
        }
    }

    public static <T> T getObject(String key) {
        if (isNeedInit()) return null;
        try {
            // try-with-resources closes the snapshot, and with it its input streams, whether an
            // object is returned or null.
            try (DiskLruCache.Snapshot snapshot = getDiskLruCache().get(key)) {
                if (snapshot == null) {
                    SLog.e(">>>>> SNAPSHOT IS NULL :'" + key + "'");
                    return null;
                }
                ObjectInputStream objectInputStream = new ObjectInputStream(snapshot.getInputStream(0));
                return (T) objectInputStream.readObject();
            }
        } catch (InvalidClassException | ClassCastException e) {
            SLog.e("InvalidClassException. Return null.");
        } catch (NullPointerException | ClassNotFoundException e) {
            closeCache();
        } catch (IOException | IllegalStateException e) {
            closeCache();
        } catch (IllegalArgumentException e) {
            SLog.e("Wrong key : " + key);
        }
        return null;
    }

    public static boolean isExSearchPackage(String pkgName) {
        ExSearch exSearch = getObject("ex_search");
        if (exSearch == null || exSearch.exgames == null) return false;

        // This is a linear scan by exact, case-sensitive name. pkgName must be non-null because
        // equals is called on it.
        for (ExSearchPackageInfo pkg : exSearch.exgames) {
            if (pkgName.equals(pkg.pkg_name)) return true;
        }

        return false;
    }

    public static boolean isBlockedVideo(String videoId) {
        BlockVideo blockVideo = getObject("block_video");
        if (blockVideo == null || blockVideo.blocks == null) return false;

        for (BlockVideoInfo block : blockVideo.blocks) {
            // An entry counts only when the id matches and block_yn is "y" or "Y"; a listed id
            // with any other flag is not blocked.
            if (videoId.equals(block.video_id) && "y".equalsIgnoreCase(block.block_yn)) return true;
        }

        return false;
    }

    private static void closeCache() {
        synchronized (CacheManager.class) {
            try {
                if (diskLruCache != null) {
                    diskLruCache.close();
                }
            } catch (IOException e) {
                SLog.e("closeCache() IOException");
            } finally {
                // In finally so the field is nulled even if close throws, which makes isNeedInit
                // report true.
                diskLruCache = null;
            }
        }
    }

    public static class CacheableObject<T> implements Serializable {
        /**
         * Despite the names, these are millisecond counts: one second is 1000 and one day is
         * 86,400,000.
         */
        public static final long EXPIRE_TIME_SECOND = 1000;
        public static final long EXPIRE_TIME_MINUTE = EXPIRE_TIME_SECOND * 60;
        public static final long EXPIRE_TIME_HOUR = EXPIRE_TIME_MINUTE * 60;
        public static final long EXPIRE_TIME_DAY = EXPIRE_TIME_HOUR * 24;

        private final long creationTime;
        private final long expireTime;
        private final T data;

        public CacheableObject(long creationTime, long expireTime, T data) {
            this.creationTime = creationTime;
            this.expireTime = expireTime;
            this.data = data;
        }

        /**
         * The check is strictly greater than. With creationTime 0 and expireTime EXPIRE_TIME_DAY,
         * a currentTime of 86,400,000 is still valid and 86,400,001 is expired. currentTime must
         * come from the same clock as creationTime.
         */
        public boolean isExpired(long currentTime) {
            return (currentTime - creationTime) > expireTime;
        }

        public T getData() {
            return data;
        }
    }
}
