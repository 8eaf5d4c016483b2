package com.nordetor.dmyyzrpd.http;

/** What ApiClient sends: the signed JSON and, in the file modes, one file part. */
public class RequestPayload {
    public String json;
    public String fileText;
    public String fieldName;
    public String fileName;
    public String filePath;

    public RequestPayload(String json) {
        this.json = json;
    }
}
