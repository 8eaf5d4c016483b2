/*
 * Copies resultStatus, memo and result out of the raw map, then scans result's "&"-separated pairs
 * for result_code. If result is null, resultCode stays null. If result_code appears more than
 * once, the last one wins. A pair whose "=" is at index 0 is skipped.
 */
package payresult;

import java.util.Map;

/**
 * The map AuthTask.authV2 returns: resultStatus, memo and result, a "key=value&..." string whose
 * result_code "200" marks a granted authorisation.
 */
public class AlipayDetail {
    private final String resultStatus;
    private final String memo;
    private final String result;
    /**
     * Not final because the loop below may set it; it stays null when result has no result_code
     * pair.
     */
    private String resultCode;

    public AlipayDetail(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("result_code")) {
                resultCode = pair.substring(eq + 1);
                // For example, result_code="200" becomes 200 when removeBrackets is true and stays
                // "200" otherwise. The length check stops a lone quote, which both starts and ends
                // with a quote, from reaching substring(1, 0).
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
