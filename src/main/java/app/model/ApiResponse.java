/*
 * Holds a server reply as public string fields and derives status values from them, together with
 * the fromCache and errorText flags it inherits.
 */
package app.model;

import validation.AppKeyValidator;

/**
 * 服务器返回结果对象
 *
 */
public class ApiResponse extends BaseResult {

    /**
     * 错误码，可选
     */
    public String code;


    /**
     * 服务器返回数据
     */
    public String detail;

    /**
     * 时间戳
     */
    public String time;

    /**
     * 请求唯一识别码
     */
    public String nonce;

    /**
     * 签名
     */
    public String sign;

    /**
     * 服务器返回消息,
     */
    public String message;

    /**
     * 服务器返回状态 1成功 0失败
     */
    public String successFlag;

    /**
     * 服务器下发数据特征
     */
    public String extraInfo = "";

    /**
     * 分配给调用方的Token
     */
    public String appKey;

    /**
     * 判断当前接口调用是否成功
     */
    public boolean isSuccess() {
        // Only the exact string "1" counts as success; "0", null or any other value returns false.
        return "1".equals(successFlag);
    }
    

    /**
     * 获取调用结果
     */
    public int getResultCode() {
        // Cached replies return 2 when AppKeyValidator accepts appKey, else 1; live replies return
        // 3 only when errorText equals "APPKEY_ERROR", else 2.
        if (fromCache) {
            if (AppKeyValidator.isValid(appKey)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if ("APPKEY_ERROR".equals(errorText)) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    public String getCode() {
        // A null code is reported as "0".
        return null == code ? "0" : code;
    }
}
