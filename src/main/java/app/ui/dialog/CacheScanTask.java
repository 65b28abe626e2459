/*
 * Counts the cache directory's files and sums their sizes on a background thread, recording each
 * file's last-modified time, then publishes the totals to the DiskCache atomics.
 */
package app.ui.dialog;

import java.io.File;

public class CacheScanTask implements Runnable {
    public final CacheUtils.DiskCache cache;

    public CacheScanTask(CacheUtils.DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.directory.listFiles();
        // listFiles returns null for a missing or unreadable directory; in that case both totals
        // keep their starting value of 0.
        if (files != null) {
            int size = 0;
            int count = 0;
            for (File file : files) {
                size += cache.fileSize(file);
                count += 1;
                cache.lastModifiedTimes.put(file, file.lastModified());
            }

            cache.totalSize.set(size);
            cache.fileCount.set(count);
        }
    }
}
