/*
 * Turns a Throwable's printed stack trace into one String, using the platform default charset.
 */
package com.nordetor.app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public abstract class StackTraceUtils {
    public static String getStackTraceString(Throwable e) throws IOException {
        // A null throwable gives a null result instead of an exception.
        if (e == null)
            return null;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream prs = new PrintStream(baos);
        try {
            e.printStackTrace(prs);// 将崩溃异常信息保存到缓冲区
        } finally {
            // Closing the byte buffer does not discard its contents, so toString still returns
            // everything written.
            baos.close();
        }
        return baos.toString();
    }
}
