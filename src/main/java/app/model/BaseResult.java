package app.model;

/**
 * 服务器返回数据对象抽象基类
 *
 * 
 */
public abstract class BaseResult {

    /**
     * 错误信息，可选
     */
    public String errorText = "";

    /**
     * 是否本地接口
     */
    public boolean fromCache = false;

}
