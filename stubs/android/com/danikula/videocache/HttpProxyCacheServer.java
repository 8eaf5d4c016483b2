// Stand-in for AndroidVideoCache's com.danikula.videocache.HttpProxyCacheServer, which no registry
// here serves; written from the app's callers: new HttpProxyCacheServer(Context) and
// getProxyUrl(url + "&filename=" + name). No proxy server runs: getProxyUrl returns the absolute
// path of a complete cached copy (cacheDir/video-cache/<filename parameter, or a hash of the URL>)
// when there is one; otherwise it returns the URL unchanged and downloads it in the background
// (to a temporary file, renamed when complete), so that later calls return the local copy.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    // cache files being downloaded (shared by all instances)
    private static final Set<String> IN_PROGRESS = new HashSet<>();

    private final File cacheDir;

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        final File file = new File(cacheDir, fileName(url));
        if (file.isFile() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        synchronized (IN_PROGRESS) {
            if (!IN_PROGRESS.add(file.getAbsolutePath())) {
                return url;
            }
        }
        final String source = url;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(source, file);
                } catch (IOException e) {
                    // not cached; the next call tries again
                } finally {
                    synchronized (IN_PROGRESS) {
                        IN_PROGRESS.remove(file.getAbsolutePath());
                    }
                }
            }
        });
        return url;
    }

    // the last "filename" query parameter, made safe as a file name; else an MD5 of the URL
    private static String fileName(String url) {
        String name = null;
        int q = url.indexOf('?');
        if (q >= 0) {
            for (String pair : url.substring(q + 1).split("&")) {
                if (pair.startsWith("filename=")) {
                    name = pair.substring("filename=".length());
                }
            }
        }
        if (name != null) {
            try {
                name = URLDecoder.decode(name, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // keep it as it is
            }
            name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        }
        if (name == null || name.length() == 0 || name.startsWith(".")) {
            name = md5(url);
        }
        return name;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    private void download(String url, File file) throws IOException {
        cacheDir.mkdirs();
        File temp = new File(cacheDir, file.getName() + ".download");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long expected = conn.getContentLengthLong();
            long written = 0;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buf = new byte[32 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    written += n;
                }
            } finally {
                out.close();
                in.close();
            }
            if (written == 0 || (expected >= 0 && written != expected) || !temp.renameTo(file)) {
                throw new IOException("incomplete download of " + url);
            }
        } finally {
            temp.delete();
            conn.disconnect();
        }
    }
}
