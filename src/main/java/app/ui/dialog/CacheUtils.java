/*
 * Keeps one disk cache per cache directory and process id, created lazily by getInstance and
 * stored in a static map. Building a DiskCache starts a thread that runs CacheScanTask. That
 * thread fills totalSize, fileCount and lastModifiedTimes, so these read 0 or stay empty until the
 * scan finishes.
 */
package app.ui.dialog;

import android.content.Context;

import app.util.FlagHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheUtils {
    public DiskCache diskCache;
    public static Map<String, CacheUtils> instances = new HashMap<String, CacheUtils>();

    public CacheUtils(File path, long maxSize, int maxCount) {
        // Creates the directory when it is absent; if that fails, construction throws with the
        // absolute path in the message.
        if (!path.exists() && !path.mkdirs()) {
            throw new RuntimeException(FlagHelper.startBuilder("EOOR").append(path.getAbsolutePath()).toString());
        }
        diskCache = new DiskCache(path, maxSize, maxCount);
    }

    public static String getProcessKey() {
        return "" + android.os.Process.myPid();
    }

    /**
     * 按缓存目录和进程区分的实例
     */
    public static CacheUtils getInstance(Context ctx) {
        File path = new File(ctx.getCacheDir(), "CacheUtils" );
        // The key is the absolute path followed by the pid, for example
        // "<cacheDir>/CacheUtils1234". Joining getAbsoluteFile() into a string gives the same text
        // as the getAbsolutePath() used by put, so lookups and inserts use matching keys.
        CacheUtils manager = instances.get(path.getAbsoluteFile() + getProcessKey());
        if (manager == null) {
            final int DISK_CACHE_MAX_SIZE = 50 * 1000 * 1000;
            manager = new CacheUtils(path, DISK_CACHE_MAX_SIZE, Integer.MAX_VALUE);
            instances.put(path.getAbsolutePath() + getProcessKey(), manager);
        }
        return manager;
    }

    public class DiskCache {

        public File directory;
        public final AtomicLong totalSize;
        public final AtomicInteger fileCount;
        public final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        private DiskCache(
                File directory, long maxSize, int maxFileCount) {

            this.directory = directory;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // The scan thread starts last, after the atomics exist, because CacheScanTask writes
            // to them right away.
            new Thread(new CacheScanTask(this)).start();
        }

        /**
         * call method {File.length}
         */
        public final long fileSize(File file) {
            return file.length();
        }
    }
}
