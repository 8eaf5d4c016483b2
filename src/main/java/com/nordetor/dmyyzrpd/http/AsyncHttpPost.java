/*
 * Each public method names one backend function and a fixed result code, then passes its arguments
 * to post as name and value pairs. post builds the request map, has ApiClient sign it and submits
 * a RequestTask to ApiClient's shared executor, so the call returns before the reply arrives. The
 * listener turns the reply into a Message on the handler given at construction and drops it when
 * there is none. Every request also carries funcid, set to the result code, and the device id.
 */
package com.nordetor.dmyyzrpd.http;

import android.os.Handler;

import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.dmyyzrpd.application.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Calls one function of the app's backend through ApiClient (signed JSON, its executor) and hands
 * the reply to a Handler: on success msg.what is the function's code and msg.obj the reply's result
 * array; on failure msg.what is minus that code and msg.obj the error text.
 * Each getInstance returns a new caller, so several requests may run at once on different handlers.
 */
public class AsyncHttpPost {
    /**
     * May be null, in which case replies and errors are discarded and the request only fires.
     */
    private final Handler handler;

    private AsyncHttpPost(Handler handler) {
        this.handler = handler;
    }

    public static AsyncHttpPost getInstance(Handler handler) {
        return new AsyncHttpPost(handler);
    }

    public static AsyncHttpPost getInstance() {
        return new AsyncHttpPost(null);
    }

    public void transform_login(String userIndex) {
        post("transform_login", 97, null, "userindex", userIndex);
    }

    /**
     * The reply goes to the handler passed here, not to the one this caller was built with.
     */
    public void getlastdevice(Handler handler, String userIndex) {
        new AsyncHttpPost(handler).post("getlastdevice", 173, null, "userindex", userIndex);
    }

    public void new_books(int bookId) {
        post("new_books", 102, null, "bookid", String.valueOf(bookId));
    }

    public void getURL(String apkName) {
        post("getURL", 171, null, "apkname", apkName);
    }

    /** Unit type 0 answers 139 (letters), type 1 answers 140 (spelling units). */
    public void PhoneticUnit(String bookId, int unitType) {
        // Any type other than 0 is answered as 140, so type 2 also gets 140.
        post("PhoneticUnit", unitType == 0 ? 139 : 140, null, "bookid", bookId, "unittype", String.valueOf(unitType));
    }

    public void wordlist(String unitId, int flag) {
        post("wordlist", 131, null, "unitid", unitId, "flag", String.valueOf(flag));
    }

    public void GetWord_ByID(String wordId) {
        post("GetWord_ByID", 169, null, "wordid", wordId);
    }

    public void WordExercises(String realwordId) {
        post("WordExercises", 170, null, "realwordid", realwordId);
    }

    /** Uploads the recording as the file part "file". */
    public void audioscore(File audio, String text, String format) {
        // The file travels with the fields in HTTP_JSONFILE_2_JSON mode.
        post("audioscore", 129, audio, "text", text, "format", format);
    }

    public void gethtml(String url) {
        post("gethtml", 96, null, "url", url);
    }

    public void service_qcode() {
        post("service_qcode", 155, null);
    }

    public void servicecode() {
        post("servicecode", 126, null);
    }

    public void new_myorder() {
        post("new_myorder", 120, null);
    }

    public void bookdetail(String bookId) {
        post("bookdetail", 106, null, "bookid", bookId);
    }

    /** Pay type 1 (WeChat) answers 109, pay type 0 (Alipay) answers 110. */
    public void payorder(int payType, String bookId, String salePrice) {
        // Any pay type other than 1 is answered as 110.
        post("payorder", payType == 1 ? 109 : 110, null, "paytype", String.valueOf(payType), "bookid", bookId, "saleprice", salePrice);
    }

    public void new_aliqueryorder(int bookId) {
        post("new_aliqueryorder", 108, null, "bookid", String.valueOf(bookId));
    }

    public void getwxcode(String orderId, String salePrice) {
        post("getwxcode", 112, null, "orderid", orderId, "saleprice", salePrice);
    }

    public void getalicode(String orderId, String salePrice) {
        post("getalicode", 113, null, "orderid", orderId, "saleprice", salePrice);
    }

    public void comfirm_wxcodepay(String orderId, String codeUrl) {
        post("comfirm_wxcodepay", 114, null, "orderid", orderId, "codeurl", codeUrl);
    }

    public void comfirm_alicodepay(String orderId, String codeUrl) {
        post("comfirm_alicodepay", 115, null, "orderid", orderId, "codeurl", codeUrl);
    }

    public void appinfo() {
        post("appinfo", 121, null);
    }

    public void wxfindpay(String authCode) {
        post("wxfindpay", 122, null, "authcode", authCode);
    }

    public void qrcode() {
        post("qrcode", 123, null);
    }

    public void findaliauth() {
        post("findaliauth", 124, null);
    }

    public void alifindpay(String alipayUserId, String authCode) {
        post("alifindpay", 125, null, "alipayuserid", alipayUserId, "authcode", authCode);
    }

    public void saveuserinfo(String note) {
        post("saveuserinfo", 172, null, "note", note);
    }

    /** fields are name/value pairs; a null value is sent as "". */
    private void post(String function, final int what, File file, String... fields) {
        // A HashMap keeps one value per name. The fields are put after funcid and deviceid, so a
        // field named "funcid" would replace the fixed entry, and a repeated name keeps its last
        // value.
        Map<String, String> data = new HashMap<>();
        data.put("funcid", String.valueOf(what));
        data.put("deviceid", AppDeviceUtils.getDeviceUuid(MyApplication.getInstance()));
        // Reads the fields two at a time, so an unpaired trailing name is dropped. For example,
        // ("a", "1", "b") sends only a=1.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            data.put(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        ApiClient.ResultListener listener = new ApiClient.ResultListener() {
            @Override
            public void onSuccess(int retCode, String retText, JSONArray result, String newToken, byte[] fileBytes) {
                if (handler != null) {
                    handler.obtainMessage(what, result).sendToTarget();
                }
            }

            @Override
            public void onError(ApiClient.ErrorCode errcode, String msg) {
                if (handler != null) {
                    // The failure code is the negated function code, so a failed bookdetail
                    // arrives as -106.
                    handler.obtainMessage(-what, msg).sendToTarget();
                }
            }
        };
        ApiClient client = ApiClient.getInstance();
        // The signed JSON is built from the map alone; the file details are added to the payload
        // afterwards.
        RequestPayload payload = new RequestPayload(client.buildSignedJson(data, listener));
        ApiClient.RequestMode mode = ApiClient.RequestMode.HTTP_JSON_2_JSON;
        if (file != null) {
            payload.fieldName = "file";
            payload.fileName = file.getName();
            payload.filePath = file.getAbsolutePath();
            mode = ApiClient.RequestMode.HTTP_JSONFILE_2_JSON;
        }
        // Makes sure ApiClient's executor exists before the task is submitted to it.
        client.ensureExecutor();
        // The URL is baseUrl followed directly by the function name, for example baseUrl +
        // "appinfo".
        client.executor.submit(new ApiClient.RequestTask(ApiClient.baseUrl + function, payload, listener, mode));
    }
}
