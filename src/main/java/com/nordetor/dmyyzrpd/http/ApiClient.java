/*
 * Sends signed POST requests to a backend on a pool of five threads and posts each outcome to the
 * main thread through a listener. A caller builds the JSON with buildSignedJson and submits a
 * RequestTask. The task opens the connection, writes a multipart body, reads either a text reply
 * or a reply whose JSON is followed by a file, and then parses the reply as a JSONArray. The
 * request mode decides both how the body is written and how the reply is read. Every listener call
 * is guarded by a null check and goes through a main-looper Handler.
 */
package com.nordetor.dmyyzrpd.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.app.util.AppDeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class ApiClient {
    /** Base URL of the app's backend functions; a run points it elsewhere with -Dapi.base.url. */
    public static String baseUrl = System.getProperty("api.base.url", "https://api.service.example/v3/Ufiles/");

    /**
     * Not final, so ensureExecutor can replace it after a shutdown; tasks submitted in the
     * meantime go to whichever pool is current.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(5);

    public ApiClient() {}

    /**
     * Holder idiom: the nested class, and with it the single ApiClient, is initialised on the
     * first getInstance call. This relies on JVM class-init locking rather than explicit
     * synchronisation.
     */
    public abstract static class InstanceHolder {
        public static final ApiClient instance = new ApiClient();
    }
    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public interface ResultListener {
        // 服务器返回状态为 0 时在主线程回调
        void onSuccess(int retCode,String retText,JSONArray  result,String newToken,byte[] fileBytes);

        // 请求失败时在主线程回调，msg 说明出错原因
        void onError(ErrorCode errcode,String msg);
    }

    /**
     * The part before "_2_" picks the request body written by writeRequestBody, and the part after
     * it picks how handleResponse reads the reply. JSON replies are read as text. JSONFILE replies
     * are a JSON prefix sized by a header, followed by file bytes.
     */
    public enum RequestMode {
        HTTP_JSON_2_JSON ,
        HTTP_JSON_2_JSONFILE ,
        HTTP_JSONFILE_2_JSON ,
        HTTP_JSONFILE_2_JSONFILE ,
    }

    public enum ErrorCode {
        HTTP_ERROR_CONNECTION
        ,HTTP_ERROR_INPUTSTREAM
        ,HTTP_ERROR_JSONARRAY
        ,HTTP_ERROR_SIGNALING
        ,HTTP_ERROR_DATAEMPTY
        ,HTTP_ERROR_SERVERERROR
        ,HTTP_ERROR_HTTPFAILED
    }

      /**
       * Adds funcid and brand, signs the map, and queues a JSON-to-JSON request to baseUrl +
       * "marketapp". The method returns at once, and results arrive only through the listener.
       */
      public void fetch(String funid,ResultListener listener){
        Map<String, String> data = new HashMap<>();
        data.put("funcid", funid);
        data.put("brand",AppDeviceUtils.getMarketCode());
          RequestPayload payload = new RequestPayload(buildSignedJson(data,listener));
          executor.submit(new RequestTask(baseUrl + "marketapp",payload,listener,RequestMode.HTTP_JSON_2_JSON));
    }
    /**
     * Mutates the caller's map by adding the common fields before signing, so those fields are
     * part of the signed input. signal is added afterwards, so it is not signed itself.
     */
    public final String buildSignedJson(Map<String, String> data,ResultListener listener) {
        Gson gson = new Gson();
        // 生成 6 位 nonce
        String nonce = AppDeviceUtils.randomAlphanumeric(6);

        data.put("appid", "com.example.dmyyzrpd");
        data.put("userid", String.valueOf(MyApplication.appSettings.userId));
        data.put("appversion", String.valueOf(100005));
        data.put("api", "3");
        // Epoch seconds narrowed to int, matching the seconds resolution of the value sent.
        data.put("time", String.valueOf((int) (System.currentTimeMillis() / 1000)));
        data.put("nonce", nonce);

        // 计算签名
        String signal ="";
        // If signing throws, the listener gets HTTP_ERROR_SIGNALING. signal stays "" and the JSON
        // is still returned with that empty value.
        try {
            signal =  AppDeviceUtils.buildSignedQuery(data,0);
        }catch (Exception ex){
            Log.e("FETCHTASK","Error Signaling",ex);
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        listener.onError(ErrorCode.HTTP_ERROR_SIGNALING,"Error Signaling"));
            }
        }
        data.put("signal", signal);
        return gson.toJson(data);
    }

    /**
     * Holds one request. run drives openConnection, writeRequestBody, handleResponse and
     * dispatchResult in that order on a pool thread. The respData object created in run carries
     * the body and message between those steps.
     */
    public static class RequestTask implements Runnable {
        public final String url;
        public final RequestPayload payload; //含 json、文件字段名、文件名及文件路径
        public final ResultListener listener;
        public final RequestMode mode;

        public RequestTask(String url, RequestPayload payload, ResultListener listener,RequestMode mode) {
            this.url = url;
            this.payload = payload;
            this.listener = listener;
            this.mode = mode;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            ResponseData respData = new ResponseData();
            try {
                // 1. 打开连接
                conn = openConnection(url);

                // 2. 发送数据（multipart/form-data）
                writeRequestBody(conn, payload,mode);

                // 3. 接收响应
                if(handleResponse(conn, respData,mode)){
                    dispatchResult(respData);
                }

            } catch (IOException | NumberFormatException e) {
                Log.e("FETCHTASK","HttpURLConnection Error",e);
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            listener.onError(ErrorCode.HTTP_ERROR_CONNECTION,"HttpURLConnection Error"));
                }
                respData.message = respData.message + e.getMessage();
            } finally {
                // Runs on success and on failure, so the connection is released either way.
                disconnect(conn);
            }
        }

        public final HttpURLConnection openConnection(String urlStr) throws IOException {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            // 20 s each for connecting and for every read wait.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // A fresh UUID boundary per connection; writeRequestBody reads it back from this
            // header.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + UUID.randomUUID().toString());
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Connects before writeRequestBody gets the output stream. Setting request properties
            // after this point would not be possible.
            conn.connect();
            return conn;
        }

        public final void writeRequestBody(HttpURLConnection conn, RequestPayload payload, RequestMode mode)throws IOException {
            // The boundary is read back from the header set in openConnection, so the parts are
            // delimited by the same value the server was told. A UUID contains no '=', so index 1
            // is the whole boundary.
            String boundary = conn.getRequestProperty("Content-Type").split("=")[1];
            // Closing the stream in try-with-resources finishes the request body before
            // handleResponse asks for the response code.
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
                switch (mode){
                    // Only the JsonData part and the closing boundary are written in these modes.
                    case HTTP_JSON_2_JSONFILE,HTTP_JSON_2_JSON: {
                        writeJsonPart(out, boundary, payload.json);
                        writeEndBoundary(out, boundary);
                        break;
                    }
                    // Part order is JsonData, optional FileText, the file part header, the raw
                    // file bytes and a line break, then the closing boundary. The file bytes start
                    // right after the header's blank line.
                    case HTTP_JSONFILE_2_JSONFILE,HTTP_JSONFILE_2_JSON: {
                        writeJsonPart(out, boundary, payload.json);
                        writeFileFields(out, boundary, payload);
                        writeFileContent(out, payload.filePath);
                        writeEndBoundary(out, boundary);
                        break;
                    }
                }
            }
        }

        /**
         * Returns true for any 200 reply, even when reading produced an empty body; dispatchResult
         * then deals with the emptiness. For any other code, the listener gets
         * HTTP_ERROR_HTTPFAILED and false keeps dispatchResult from running.
         */
        public final boolean handleResponse(HttpURLConnection conn, ResponseData respData, RequestMode mode) throws IOException {
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                switch (mode){
                    // Arrow cases do not fall through, so only one read path runs per mode.
                    case HTTP_JSON_2_JSON,HTTP_JSONFILE_2_JSON ->
                    {
                        String encoding = conn.getHeaderField("Content-Encoding");
                        respData.body  = readResponseText(conn.getInputStream(), encoding);
                    }
                    case HTTP_JSON_2_JSONFILE, HTTP_JSONFILE_2_JSONFILE ->
                    {
                        readBinaryResponse(conn, respData);
                    }
                }
                return true;
            }
            else {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            listener.onError(ErrorCode.HTTP_ERROR_HTTPFAILED,"HTTP Return Error"));
                }
                respData.message = "HTTP失败：code=" + code;
                return false;
            }
        }

        /**
         * Expects a JSONArray of [retCode, retText, subCode, newToken, dataArray]. A missing index
         * 0 defaults to -1, which counts as a server error. For example, [0,"ok",3,"t",[...]]
         * yields onSuccess(3, "ok" or a saved path, [...], "t", bytes).
         */
        public final void dispatchResult(ResponseData respData) {
            if (TextUtils.isEmpty(respData.body)) {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            listener.onError(ErrorCode.HTTP_ERROR_DATAEMPTY,"Server Data Empty"));
                }
                return;
            }

            try {
                JSONArray jsonArray = new JSONArray(respData.body);

                int retCode = jsonArray.optInt(0, -1);
                String retText = jsonArray.optString(1, "");

                if (retCode != 0) {
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(() ->
                                listener.onError(ErrorCode.HTTP_ERROR_SERVERERROR,"Server Error:" + retText));
                    }
                } else {
                    int subCode = jsonArray.optInt(2, 0);
                    String newToken = jsonArray.optString(3, "");
                    // message may already hold the saved file path from readBinaryResponse, which
                    // is then passed on as it is; otherwise it takes retText.
                    if(TextUtils.isEmpty(respData.message))
                    {
                        respData.message = retText;
                    }
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(() ->
                                listener.onSuccess(subCode, respData.message, jsonArray.optJSONArray(4), newToken,respData.bytes));
                    }
                }
            } catch (JSONException e) {
                Log.e("FETCHTASK","new JSONArray Error",e);
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            listener.onError(ErrorCode.HTTP_ERROR_JSONARRAY,"new JSONArray Error"));
                }
            }
        }

        /**
         * Writes one form field named JsonData. getBytes() uses the platform default charset,
         * which is UTF-8 on Android.
         */
        public final void writeJsonPart(DataOutputStream out, String boundary, String json) throws IOException {
            out.write((
                    "--" + boundary + "\r\n" +
                            "Content-Disposition: form-data; name=\"JsonData\"\r\n\r\n" +
                            json + "\r\n").getBytes()
            );
        }

        /**
         * The FileText part is written only when the text is non-empty. The file part header
         * carries the name and filename but no Content-Type. It ends with the blank line, so
         * writeFileContent must follow right away.
         */
        public final void writeFileFields(DataOutputStream out, String boundary, RequestPayload payload) throws IOException {
            if(!TextUtils.isEmpty(payload.fileText)){
                out.write((
                        "--" + boundary + "\r\n" +
                                "Content-Disposition: form-data; name=\"FileText\"\r\n\r\n" +
                                payload.fileText + "\r\n").getBytes()
                );
            }
            // fieldName and fileName are inserted without escaping, so a quote in either one would
            // break the header.
            String formField = "name=\"" + payload.fieldName + "\";filename=\"" + payload.fileName + "\"";
            out.write((
                    "--" + boundary + "\r\n" +
                            "Content-Disposition: form-data; " + formField + "\r\n\r\n").getBytes()
            );
        }
        /**
         * With an empty path, only the closing CRLF is written, which sends the file part with an
         * empty body. The file is streamed in 1 KB chunks rather than loaded whole.
         */
        public final void writeFileContent(DataOutputStream out, String path) throws IOException {
            if (!TextUtils.isEmpty(path)) {
                try (FileInputStream fis = new FileInputStream(path)) {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = fis.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }
            // This CRLF ends the file part's data, so the boundary that follows starts on its own
            // line.
            out.write("\r\n".getBytes());
        }

        public final void writeEndBoundary(DataOutputStream out, String boundary) throws IOException {
            out.write(("--" + boundary + "--\r\n").getBytes());
        }

        /**
         * On any failure, the listener gets HTTP_ERROR_INPUTSTREAM and "" is returned, so the
         * caller sees an empty body rather than an exception.
         */
        public final String readResponseText(InputStream raw, String encoding) {
            try (InputStream in = wrapDecoder(raw, encoding)) {
                return new String(readAllBytes(in), StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.e("FETCHTASK","readInputStream Error",e);
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            listener.onError(ErrorCode.HTTP_ERROR_INPUTSTREAM,"readInputStream Error"));
                }
                return "";
            }
        }

        public final InputStream wrapDecoder(InputStream in, String encoding) throws IOException {
            // A substring test, so "x-gzip" or a list such as "gzip, br" also selects gzip
            // decoding. "deflate", although advertised in Accept-Encoding, gets no decoder and is
            // read raw.
            if (!TextUtils.isEmpty(encoding) && encoding.contains("gzip")) {
                return new GZIPInputStream(in);
            }
            return in;
        }

        public final byte[] readAllBytes(InputStream in) throws IOException {
            try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                return bos.toByteArray();
            }
        }

        public final void disconnect(HttpURLConnection conn) {
            if (conn != null) {
                conn.disconnect();
            }
        }

        /**
         * The reply is split by byte count after decoding. The first Json-Length decoded bytes are
         * the JSON text, and everything after them, up to the end of the stream, is the file.
         * File-Length is only tested for being above 0 and does not limit how much is read.
         */
        public final void readBinaryResponse(HttpURLConnection conn, ResponseData respData) throws IOException {
            String encoding = conn.getHeaderField("Content-Encoding");
            InputStream in = wrapDecoder(conn.getInputStream(), encoding);
            String jsonLen = conn.getHeaderField("Json-Length");
            String fileLen = conn.getHeaderField("File-Length");
            int  nJsonLen = Integer.parseInt(jsonLen);
            int  nFileLen = Integer.parseInt(fileLen);
            if (nJsonLen < 0) {
                throw new IOException("Invalid Json-Length: " + nJsonLen);
            }
            //先接收json的string
            ByteArrayOutputStream jsonOut = new ByteArrayOutputStream();
            byte[] jsonBuf = new byte[1024];
            int received = 0;
            // Each read is capped at the bytes still owed, so the file bytes are not pulled into
            // the JSON. If the stream ends early, the loop stops and the shorter JSON is kept.
            while (received < nJsonLen) {
                int read = in.read(jsonBuf, 0, Math.min(jsonBuf.length, nJsonLen - received));
                if (read == -1) break;
                jsonOut.write(jsonBuf, 0, read);
                received += read;
            }
            byte[] jsonBytes = jsonOut.toByteArray();
            respData.body = new String(jsonBytes, StandardCharsets.UTF_8);

            if(nFileLen>0)
            {
                // The output goes next to the uploaded file with an "out_" prefix. For example,
                // "/sdcard/a/img.png" gives dir "/sdcard/a/" and saves to "/sdcard/a/out_img.png".
                int index = payload.filePath.lastIndexOf(File.separator); // 系统安全的分隔符
                String dir = "";
                String name = "";
                if (index != -1) {
                    dir = payload.filePath.substring(0, index + 1);   // 保留分隔符 "/"
                    name = "out_" + payload.filePath.substring(index + 1);
                }
                long total = 0;
                try (FileOutputStream fos = new FileOutputStream(dir + name);){
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        total += len;
                        fos.write(buffer, 0, len);
                    }
                    // On success message holds the saved out_ path, which dispatchResult passes on.
                    if (total > 0) {
                        respData.message = dir + name;
                    } else {
                        respData.message = "";
                    }
                }
            }

            // Closed only on the normal path; if an exception is thrown earlier, the stream is
            // left for disconnect in run.
            in.close();
        }
    }

    /**
     * Recreates the pool only if it has been shut down. The check and the replacement are not
     * synchronised with concurrent callers.
     */
    public void ensureExecutor() {
        if (executor.isShutdown()) {
            executor = java.util.concurrent.Executors.newFixedThreadPool(5);
        }
    }
}
