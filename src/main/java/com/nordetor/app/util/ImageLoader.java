/*
 * One shared loader runs work on a three-thread pool that init creates, and init must run before
 * downloadFile or load. Both go through fetch, which returns an existing file or downloads into a
 * ".part" file and renames it, so the target name appears only once the whole body is written.
 * load decodes the file and posts the bitmap to the main thread with the sequence number the
 * request took, so a caller can tell an older reply from the latest one. fetch is static
 * synchronized, so downloads run one at a time across the pool.
 */
package com.nordetor.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads images into a folder (dir + fileName) and decodes them for the caller. */
public class ImageLoader {
    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap, int version);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();
    private ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each load increments this counter, and the value that request took is passed to its
     * callback.
     */
    private int version;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        // Repeated init calls keep the running pool; a pool that was shut down is replaced.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    /** Fetches url into dir + fileName in the background unless the file is there already. */
    public void downloadFile(final String url, final String dir, final String fileName) {
        // executor is null until init has run. The Future is discarded, so a failed download
        // leaves no trace beyond the missing file.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetch(url, new File(dir, fileName));
            }
        });
    }

    /** Hands the callback, on the main thread, the image of dir + fileName, fetching it first if needed. */
    public void load(final String url, final String dir, final String fileName, final ImageCallback callback) {
        final int loadVersion = ++version;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                File file = fetch(url, new File(dir, fileName));
                // decodeFile yields null for a file it cannot decode. In that case, and when fetch
                // fails, the callback is not called at all.
                final Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null && callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoaded(bitmap, loadVersion);
                        }
                    });
                }
            }
        });
    }

    /** The local file, downloaded through a temporary file if missing; null when it cannot be had. */
    private static synchronized File fetch(String url, File target) {
        // An existing file is returned as it is and is not downloaded again.
        if (target.isFile()) {
            return target;
        }
        // Creates the target folder so the temporary file can be opened in it.
        target.getParentFile().mkdirs();
        File temp = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, redirects included, gives null before a temporary file is
            // created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            // If the rename fails, the result is null and the ".part" file stays where it is.
            return temp.renameTo(target) ? target : null;
        } catch (Exception e) {
            // Any failure while connecting or copying deletes the partial temporary file.
            temp.delete();
            return null;
        } finally {
            // The connection is released on every path, including the early return on a non-200
            // status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
