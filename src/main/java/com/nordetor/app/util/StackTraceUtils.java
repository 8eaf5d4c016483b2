package com.nordetor.app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public abstract class StackTraceUtils {
    public static String getStackTraceString(Throwable e) throws IOException {
        if (e == null)
            return null;
        final ByteArrayOutputStream bais = new ByteArrayOutputStream();
        final PrintStream prs = new PrintStream(bais);
        try {
            e.printStackTrace(prs);// 将崩溃异常信息保存到缓冲区
        } finally {
            bais.close();
        }
        final String stackTrace = bais.toString();
        return stackTrace;
    }
}
