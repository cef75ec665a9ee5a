/*
 * Stores Java-serialized objects in a disk LRU store under the app cache dir, keyed by a
 * "network_" or "custom_" prefix plus the caller's name. It also keeps a second such store under
 * the files dir, hands out two okhttp Caches and can delete the app's shared preferences.
 * initialize sets the directories first; getCacheDisk and getFileDisk then open their store on
 * first use, locking on the class. Each get and put checks its store through isValidCache, and a
 * failed open closes and nulls the store so the next call tries again. Caught read and write
 * failures are logged, and a failed read returns null.
 */
package com.samsung.android.game.common.cache;

import android.content.Context;
import android.util.Log;


import com.jakewharton.disklrucache.DiskLruCache;
import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;


import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import okhttp3.Cache;

/**
 * Manages two disk LRU stores opened lazily, one under the cache dir and one under the files
 * dir. It also manages two okhttp Caches. Entries are stored with Java serialization.
 */
public class CacheManager {
    /**
     * Sub-directory appended to both the cache dir and files dir paths. The leading and trailing
     * slashes give a path like cacheDir/cachemanager/.
     */
    private static final String PATHNAME = "/cachemanager/";
    //10MB
    private static final int FILE_SIZE = 10;
    private static final int CACHE_SIZE = 10;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes is the size limit of the cache-dir store. FILE_SIZE gives
     * the same 10 MB to the files-dir store and to both okhttp Caches.
     */
    private static final int cacheSize = CACHE_SIZE * 1024 * 1024;

    /**
     * Passed along as the index argument by the network and custom put and get methods. The key
     * prefix is what keeps the two kinds of entry apart within the one store.
     */
    private static final int NETWORK_INDEX = 0;
    private static final int CUSTOM_INDEX = 4;

    /**
     * Opened lazily by getCacheDisk and set to null by closeCache after a failure. A null or
     * closed value means the store is reopened on next use.
     */
    private static DiskLruCache sDiskLruCache;
    private static File sCacheDir;

    /**
     * Same lifecycle as sDiskLruCache, for the files-dir store, through getFileDisk and closeFile.
     */
    private static DiskLruCache sDiskLruFile;
    private static File sFileDir;

    private static Cache categoryCache;
    private static File categoryCacheDir;

    private static Cache couponCache;
    private static File couponCacheDir;

    /**
     * Must run before any get or put, because the lazy openers read the sCacheDir and sFileDir
     * values set here. Both okhttp Caches are rebuilt on every call, replacing any earlier
     * instances.
     */
    public static void initialize(Context context){
        File cacheDir = context.getCacheDir();
        File fileDir = context.getFilesDir();
        if(cacheDir != null){
            sCacheDir = new File(cacheDir.getPath() + PATHNAME);
        }

        if(fileDir != null){
            sFileDir= new File(fileDir.getPath() + PATHNAME);
        }

        if (cacheDir != null) {
            categoryCacheDir = new File(cacheDir.getPath(), "CategoryCache");
        }
        categoryCache = new Cache(categoryCacheDir, FILE_SIZE * 1024 * 1024);

        if (cacheDir != null) {
            couponCacheDir = new File(cacheDir.getPath(), "CouponCache");
        }
        couponCache = new Cache(couponCacheDir, FILE_SIZE * 1024 * 1024);

    }

    /**
     * Double-checked opening: the unlocked check skips the lock while the store is open, and the
     * check inside the lock stops two threads from both opening it. On IOException the store is
     * closed and nulled, so this returns null and the callers' isValidCache check fails.
     */
    private static DiskLruCache getCacheDisk(){
        if(!isValidCache(sDiskLruCache)){
            synchronized (CacheManager.class){
                try{
                    if(!isValidCache(sDiskLruCache)){
                       // Opens with app version 1 and one value per entry. The library discards
                       // existing entries when the version argument changes.
                       sDiskLruCache = DiskLruCache.open(sCacheDir, 1, 1, cacheSize);
                    }

                } catch (IOException e) {
                    // Only e.getCause() is passed on, and it is used just for the log line.
                    closeCache(e.getCause());
                }

            }
        }

        return sDiskLruCache;
    }


    private static DiskLruCache getFileDisk(){
        if(!isValidCache(sDiskLruFile)){
            synchronized (CacheManager.class){
                try{
                    if(!isValidCache(sDiskLruFile)){
                        // Same opening rules as getCacheDisk, against the files dir with a 10 MB
                        // limit.
                        sDiskLruFile = DiskLruCache.open(sFileDir, 1, 1, FILE_SIZE * 1024 * 1024);
                    }

                } catch (IOException e) {
                    closeFile();
                }

            }
        }

        return sDiskLruFile;
    }

    public static Cache getCategoryCache(){
        return categoryCache;
    }

    public static Cache getCouponCache() {
        return couponCache;
    }
    
    /**
     * The store is closed and its files deleted. A later getFileDisk reopens it
     * only if isValidCache reports it invalid. IOExceptions are logged, not thrown.
     */
    public static void deleteFileAll(){
        try{
            if(isValidCache(getFileDisk())){
                DiskLruCache disk = getFileDisk();
                disk.delete();
            }

        }catch(IOException e){
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Works like deleteFileAll, but for the cache-dir store. delete closes the store and removes
     * its files, and the closed state makes the next getCacheDisk open a fresh, empty store.
     */
    public static void deleteCacheAll(){
        try{
            if(isValidCache(getCacheDisk())){
                DiskLruCache disk = getCacheDisk();
                disk.delete();
            }

        }catch(IOException e){
           LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * The field is nulled in finally even when close throws, so the next getCacheDisk always
     * retries opening.
     */
    private static void closeCache(Throwable tr){
        LogUtil.i("Close Cache : " + tr);
        synchronized (CacheManager.class){
            try{
                if(sDiskLruCache != null)
                    sDiskLruCache.close();

            }catch (IOException e){
                LogUtil.e(Log.getStackTraceString(e));
            }finally {
                sDiskLruCache = null;
            }

        }
    }

    private static void closeFile(){

        synchronized (CacheManager.class){
            try{
                if(sDiskLruFile != null)
                    sDiskLruFile.close();

            }catch (IOException e){
                LogUtil.e(Log.getStackTraceString(e));
            }finally {
                sDiskLruFile = null;
            }

        }
    }

    /**
     * Deletes depth-first: children first, then the directory itself, stopping at the first
     * failure. For dir/a/x it deletes x, then a, then dir. Returns false for null, for an
     * unlistable directory, or when any delete fails; a plain file is simply deleted.
     */
    private  static boolean deleteFilesByDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            if(children == null){
                return false;
            }
            for (int  i = 0; i < children.length; i++) {
                boolean success = deleteFilesByDirectory(new File(directory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return directory != null ? directory.delete() : false;
    }

    public static void cleanSharedPreference(Context context){
        LogUtil.d("cleanSharedPreference path : " + context.getDataDir().getPath() + "/shared_prefs");
        // Removes the whole shared_prefs directory under the app data dir, the directory itself
        // included. Context.getDataDir requires API level 24.
        deleteFilesByDirectory(new File(context.getDataDir().getPath() + "/shared_prefs"));
    }

    /**
     * A store counts as valid while it is open; the check holds the store's own lock.
     */
    private static boolean isValidCache(DiskLruCache cache) {
        // Null and closed stores both fall through to the error log and return false.
        if(cache != null){
            boolean isClose;
            synchronized (cache){
                isClose = cache.isClosed();
            }

            if(!isClose){
                return true;
            }
        }

        LogUtil.e("Cache is not valid");
        return false;
    }

    /**
     * Returns null when the store cannot be opened, the key has no entry, or any caught exception
     * occurs. The cast is unchecked, so a stored object of another type fails with
     * ClassCastException only where the caller assigns it.
     */
    private static <T> T getCacheObject(String name,int index) {
        BindStatusLogger.log("key : ",name);

        if(!isValidCache(getCacheDisk())){
            return null;
        }

        DiskLruCache.Snapshot snapshot = null;
        ObjectInputStream stream;
        T saveObject = null;

        try {
            snapshot = getCacheDisk().get(name);

            if(snapshot == null){
                LogUtil.i("Snapshot is null : " + name);
                return null;
            }
            // Reads value slot 0, the only slot, since stores are opened with one value per entry.
            stream = new ObjectInputStream(snapshot.getInputStream(0));
            saveObject = (T) stream.readObject();
            stream.close();

        } catch (IOException e) {
            LogUtil.e(Log.getStackTraceString(e));

        } catch (ClassNotFoundException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }catch (IllegalArgumentException e){
            // The library rejects keys outside its allowed format with IllegalArgumentException,
            // so the prefix plus the name must still form a valid key.
            LogUtil.e("Wrong key : " + name);
        }catch (IllegalStateException e){
            LogUtil.e(Log.getStackTraceString(e));
        }catch (NullPointerException e){
            LogUtil.e(Log.getStackTraceString(e));
        }finally {
            if(snapshot != null)
                snapshot.close();
        }

        return saveObject;
    }

    /**
     * Same read path as getCacheObject, against the files-dir store.
     */
    private static <T> T getFileObject(String name,int index) {
        BindStatusLogger.log("key : ",name);

        if(!isValidCache(getFileDisk())){
            return null;
        }

        DiskLruCache.Snapshot snapshot;
        ObjectInputStream stream;
        T saveObject = null;

        try {
            snapshot = getFileDisk().get(name);

            if(snapshot == null){
                LogUtil.i("Snapshot is null : " + name);
                return null;
            }
            stream = new ObjectInputStream(snapshot.getInputStream(0));
            saveObject = (T) stream.readObject();
            stream.close();

        } catch (IOException e) {
            LogUtil.e(Log.getStackTraceString(e));

        } catch (ClassNotFoundException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }catch (IllegalArgumentException e){
            LogUtil.e("Wrong key : " + name);
        }catch (IllegalStateException e){
            LogUtil.e(Log.getStackTraceString(e));
        }catch (NullPointerException e){
            LogUtil.e(Log.getStackTraceString(e));
        }

        return saveObject;
    }

    /**
     * Writes obj with Java serialization, so obj must be Serializable. Otherwise writeObject
     * throws NotSerializableException, an IOException, the edit is aborted and nothing is stored.
     * Caught exceptions are logged and not rethrown.
     */
    private static <T> void putCacheObject(String name, T obj,int index){
        BindStatusLogger.log("key : ",name);
        if(!isValidCache(getCacheDisk())){
            return;
        }

        try {
            DiskLruCache.Editor editor = getCacheDisk().edit(name);

            if(editor == null){
                // edit returns null while another edit of the same key is still open. Turning that
                // into IllegalArgumentException routes it to the "Wrong key" log below.
                throw new IllegalArgumentException("Editor Error");
            }

            OutputStream outputStream = editor.newOutputStream(0);
            boolean committed = false;
            try {
                ObjectOutputStream stream = new ObjectOutputStream(outputStream);
                stream.writeObject(obj);
                stream.flush();

                // Commit the edit, or drop the entry when writing failed
                editor.commit();
                // Set only after commit returns, so the finally block aborts the edit when any
                // earlier step threw, leaving no half-written entry.
                committed = true;

                DiskLruCache cacheDisk = getCacheDisk();
                // flush trims the store and writes its journal; a closed store raises
                // IllegalStateException, which is logged below.
                cacheDisk.flush();
            } finally {
                if(outputStream != null)
                    outputStream.close();
                if(!committed)
                    editor.abort();
            }

        } catch (IOException e) {
            LogUtil.e(Log.getStackTraceString(e));

        }catch (IllegalArgumentException e){
            LogUtil.e("Wrong key : " + name);
        }catch (IllegalStateException e){
            LogUtil.e(Log.getStackTraceString(e));
        }catch (NullPointerException e){
            LogUtil.e(Log.getStackTraceString(e));
        }

    }

    /**
     * Same serialize, commit and flush sequence as putCacheObject, against the files-dir store.
     */
    private static <T> void putFileObject(String name, T obj,int index){
        BindStatusLogger.log("key : ",name);
        if(!isValidCache(getFileDisk())){
            return;
        }

        try {
            DiskLruCache.Editor editor = getFileDisk().edit(name);

            if(editor == null){
                throw new IllegalArgumentException("Editor Error");
            }

            OutputStream outputStream = editor.newOutputStream(0);
            ObjectOutputStream stream = new ObjectOutputStream(outputStream);
            stream.writeObject(obj);
            stream.flush();

            // Commit the edit, or drop the entry when writing failed
            editor.commit();

            DiskLruCache fileDisk = getFileDisk();
            fileDisk.flush();

            if(outputStream != null)
                outputStream.close();

        } catch (IOException e) {
            LogUtil.e(Log.getStackTraceString(e));

        }catch (IllegalArgumentException e){
            LogUtil.e("Wrong key : " + name);
        }catch (IllegalStateException e){
            LogUtil.e(Log.getStackTraceString(e));
        }catch (NullPointerException e){
            LogUtil.e(Log.getStackTraceString(e));
        }

    }

    public static <T> void putNetworkObject(String name, T obj) {
        // The key is "network_" plus the name, so "feed" becomes "network_feed". getNetworkObject
        // builds the same key, so a put and a get with the same name meet.
        String prefixedKey = "network_" + name;
        putCacheObject(prefixedKey,obj,NETWORK_INDEX);
    }


    public static <T> void putCustomObject(String name, T obj) {
        // The "custom_" prefix keeps custom entries apart from network ones in the same cache-dir
        // store. getCustomObject reads them back with the same prefix.
        String prefixedKey = "custom_" + name;
        putCacheObject(prefixedKey,obj,CUSTOM_INDEX);
    }


    public static <T> T getCustomObject(String name) {
        String prefixedKey = "custom_" + name;
        return getCacheObject(prefixedKey,CUSTOM_INDEX);
    }

    public static <T> T getNetworkObject(String name) {
        String prefixedKey = "network_" + name;
        return getCacheObject(prefixedKey,NETWORK_INDEX);
    }

}
