/*
 * Downloads a URL to a local file on a background thread and reports percentage progress and a
 * final string to a callback. doInBackground takes the URL and target path as params[0] and
 * params[1], streams the body in 1 KB chunks and publishes progress. onProgressUpdate and
 * onPostExecute forward to the listener through deliverProgress and deliverResult. The result is
 * the file path on success or an "ERR_"-prefixed message on any failure, so the listener must
 * check that prefix.
 */
package com.nordetor.app.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    public interface DownloadCallback {
        void onProgress(Integer... progress);
        void onComplete(String filePath);
    }

    /**
     * May be null; both deliver methods then skip the call.
     */
    public final DownloadCallback listener;

    public DownloadTask(DownloadCallback listener) {
        this.listener = listener;
    }

    public void deliverResult(String filePath) {
        if (this.listener != null) {
            this.listener.onComplete(filePath); // 结果传递给监听器
        }
    }

    public void deliverProgress(Integer... progress) {
        // 调用父类方法
        super.onProgressUpdate(progress);

        if (this.listener != null) {
            this.listener.onProgress(progress);
        }
    }

    @Override
    public String doInBackground(String... params) {

        // Needs at least two params; these reads sit outside the try, so fewer params throw
        // instead of returning an "ERR_" string.
        String urlStr = params[0];
        String filePathStr = params[1];
        InputStream in = null;
        OutputStream os = null;
        HttpURLConnection connection = null;
        int fileLength;

        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // Any status other than 200 returns an error before the output file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "ERR_Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // getContentLength gives -1 when the server sends no length; then no progress is
            // published, but the download still succeeds.
            fileLength = connection.getContentLength();
            in = connection.getInputStream();
            os = new FileOutputStream(filePathStr);

            long total = 0;
            int count;
            byte[] data = new byte[1024];

            while ((count = in.read(data)) != -1) {
                // Check cancelled
                if (isCancelled()) {
                    // Returns at once; the finally block still closes the output stream and
                    // disconnects, and the partial file stays on disk.
                    in.close();
                    return "ERR_CANCELLED";
                }

                total += count;
                // Update progress
                if (fileLength > 0) {
                    // Percent of bytes read so far: 512 of 2048 bytes gives 512*100/2048 = 25.
                    // total is a long, so the multiply does not overflow on large files.
                    publishProgress((int) (total * 100 / fileLength));
                }
                os.write(data, 0, count);
            }
        } catch (Exception e) {
            return "ERR_" + e.toString();
        } finally {
            // Output is closed before input; an IOException here is swallowed so the disconnect
            // below still runs.
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }

                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached only after a full read. A declared length of zero counts as failure and the file
        // is removed, with a separate code when deletion fails.
        if (fileLength == 0) {
            File outfile = new File(filePathStr);
            if (outfile.isFile() && outfile.exists()) {
                if (!outfile.delete()) {
                    return "ERR_FAIL_DELFILE";
                }
            }
            return "ERR_FILE_SIZE";
        }

        return filePathStr;
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        deliverProgress(progress);
    }

    @Override
    public void onPostExecute(String result) {
        // 将结果传递给监听器
        deliverResult(result);
    }
}
