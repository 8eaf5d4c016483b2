package payresult;

import java.util.Map;

/** The map PayTask.payV2 returns: resultStatus "9000" is a completed payment. */
public class AlipayStatus {
    private final String resultStatus;

    public AlipayStatus(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
