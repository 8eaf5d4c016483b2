package json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** JSON text to and from the app's beans (Gson). */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A JSON object gives one bean of the given class, a JSON array a list of them; empty text
     * gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<?> type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        if (json.trim().startsWith("[")) {
            return (T) fromJsonList(json, type);
        }
        return (T) GSON.fromJson(json, type);
    }

    /** An ArrayList of beans from a JSON array; empty text gives an empty list. */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, type));
        }
        return list;
    }
}
