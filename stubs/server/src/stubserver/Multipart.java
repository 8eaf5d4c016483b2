/*
 * Stand-in for the app's own backend, which no registry here serves; part of stubs/server.
 * Lenient reader of the multipart bodies ApiClient writes: a missing closing boundary is taken
 * as the end of the body.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    final Map<String, String> texts = new HashMap<>();
    String fileField;
    String fileName;
    byte[] file;

    static Multipart parse(String contentType, byte[] body) {
        Multipart mp = new Multipart();
        String boundary = boundary(contentType);
        if (boundary == null || body == null) {
            return mp;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) {
            marks.add(i);
        }
        for (int m = 0; m < marks.size(); m++) {
            int start = marks.get(m) + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int end = m + 1 < marks.size() ? marks.get(m + 1) : body.length;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher fn = FILENAME.matcher(headers);
            int from = headerEnd + 4;
            if (fn.find()) {
                // File bytes run up to the CRLF before the next delimiter.
                if (mp.file == null || "file".equals(name.group(1))) {
                    int to = end;
                    if (to - from >= 2 && body[to - 2] == '\r' && body[to - 1] == '\n') {
                        to -= 2;
                    }
                    mp.fileField = name.group(1);
                    mp.fileName = fn.group(1);
                    mp.file = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
                }
            } else {
                int to = end;
                if (to - from >= 2 && body[to - 2] == '\r' && body[to - 1] == '\n') {
                    to -= 2;
                }
                mp.texts.put(name.group(1), new String(body, from, Math.max(0, to - from), StandardCharsets.UTF_8));
            }
        }
        return mp;
    }

    private static String boundary(String contentType) {
        if (contentType == null) {
            return null;
        }
        int i = contentType.indexOf("boundary=");
        if (i < 0) {
            return null;
        }
        String b = contentType.substring(i + 9);
        int semi = b.indexOf(';');
        if (semi >= 0) {
            b = b.substring(0, semi);
        }
        b = b.trim();
        if (b.length() > 1 && b.startsWith("\"") && b.endsWith("\"")) {
            b = b.substring(1, b.length() - 1);
        }
        return b.isEmpty() ? null : b;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
