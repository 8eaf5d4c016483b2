package validation;

public class AppKeyValidator {
    // An app key is valid when it holds more than blanks
    public static boolean isValid(String appKey) {
        return appKey != null && appKey.trim().length() > 0;
    }
}
