/*
 * Walks each directory named on the command line and rewrites every .xml file under it in place,
 * then inlines macro references in a second pass. Files in a directory whose name starts with
 * values get the id, macro, attr and percent-dimen rewrites, and all other files only get the
 * id-reference rewrite. Macro definitions from every values file go into one shared map during the
 * first pass, so substitution can only run after all files are read. The second pass works from
 * the text kept in memory.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites an unpacked AAR's res/ (aapt2-era syntax) so Debian's aapt (v1) accepts it:
 *  - <id name="x"/>                          -> <item type="id" name="x"/>
 *  - <macro name="m">v</macro> + @macro/m     -> inlined v (macro removed)
 *  - <attr format=".." name="android:x"/>    -> <attr name="android:x"/> (aapt1 refuses re-formatting)
 *  - <dimen name="x">30%</dimen>             -> <item name="x" type="dimen">30%</item>
 *  - @id/x in layouts etc.                   -> @+id/x (aapt1 refuses forward references)
 * Usage: java AarResFix.java <res-dir>...
 */
public class AarResFix {
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]*)\"\\s*/>");
    /**
     * DOTALL with the lazy body lets a macro span lines and stop at its own closing tag, and the
     * leading whitespace match removes the indentation before it.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]*)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches only when format comes before name, so an attr written name-first is left unchanged.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]*)\"");
    /**
     * The body must contain no '<' and end in '%', so 30% matches but 16dp does not.
     */
    static final Pattern PCT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]*)\"\\s*>([^<]*%)</dimen>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        // Each directory gets its own macro map, so macros are never shared between arguments.
        for (String a : args) fix(Paths.get(a));
    }

    static void fix(Path res) throws IOException {
        // A path that is not a directory is skipped without error.
        if (!Files.isDirectory(res)) return;
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Map<Path, String> text = new LinkedHashMap<>();
        for (Path p : xmls) {
            String t = Files.readString(p, StandardCharsets.UTF_8), o = t;
            if (p.getParent().getFileName().toString().startsWith("values")) {
                t = ID.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                Matcher m = MACRO.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                t = MACRO.matcher(t).replaceAll("");
                t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll("<attr name=\"$1\"");
                t = PCT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
            } else {
                // A value already written as "@+id/ does not match, so reruns change nothing.
                t = t.replace("\"@id/", "\"@+id/");
            }
            text.put(p, t);
            // Only changed files are written, but text keeps every file for the macro pass.
            if (!t.equals(o)) Files.writeString(p, t, StandardCharsets.UTF_8);
        }
        if (macros.isEmpty()) return;
        for (Map.Entry<Path, String> e : text.entrySet()) {
            String t = e.getValue();
            if (!t.contains("@macro/")) continue;
            // For example, with a = @macro/b and b = 4dp, round one yields @macro/b and round two
            // yields 4dp; a cycle, or a chain deeper than five rounds, leaves the reference in
            // place.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) { // macros may reference macros
                Matcher m = MACRO_REF.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    // quoteReplacement makes $ or \ in a value literal, and an unknown name is put
                    // back unchanged.
                    m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
                }
                m.appendTail(sb);
                t = sb.toString();
            }
            Files.writeString(e.getKey(), t, StandardCharsets.UTF_8);
        }
    }
}
