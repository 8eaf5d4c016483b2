package app.records;

/**
 * 记录信息数据模型
 */
public class RecordInfo {
    /**
     * 记录标题/描述
     */
    public String title;

    /**
     * 记录日期
     */
    public String date;

    /**
     * 记录代码/类型
     */
    public String code;

    /**
     * 记录备注信息
     */
    public String remark;

    /**
     * 记录数量
     */
    public int count;

    /**
     * 链接类型：0 浏览器，2 应用市场
     */
    public int linkType;

    /**
     * 获取记录标题
     * @return 记录标题
     */
    public String getTitle() {
        // Accessors store and return values unchecked, null included. remark and count have no
        // accessors, so they are read or written through the public fields.
        return title;
    }

    /**
     * 设置记录日期
     * @param date 记录日期
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 设置记录代码
     * @param code 记录代码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置记录标题
     * @param title 记录标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取记录代码
     * @return 记录代码
     */
    public String getCode() {
        return code;
    }
}
