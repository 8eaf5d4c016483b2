package app.model;

import java.util.Map;

/**
 * 请求参数信息
 *
 */
public class RequestParams {

    /**
     * 接口需要的参数
     */
    public Map params;
    /**
     * 分配用于标识唯一调用方的 Token
     */
    public String appKey;
    /**
     * 指定当前请求的语言代码
     */
    public String language;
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
     * 唯一的请求标识
     */
    public String requestId;

    /**
     * @ignore
     * 请求调用状态 1成功 0失败
     */
    public String successFlag;
    /**
     * @ignore
     * 请求未成功时的错误信息
     */
    public String message;
    /**
     * @ignore
     * 服务器返回的数据（可以是任意东西，Map,JavaBean,String 等）
     */
    public String detail;

}
