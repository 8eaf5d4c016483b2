package com.nordetor.dmyyzrpd.http;

/** What ApiClient receives: the reply text, a message and, in the file modes, the file bytes. */
public class ResponseData {
    public String body;
    public String message = "";
    public byte[] bytes;
}
