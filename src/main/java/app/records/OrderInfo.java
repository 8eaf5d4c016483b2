package app.records;

/**
 * 订单信息数据模型
 * 包含用户订单的基本信息
 */
public class OrderInfo {
    /**
     * 订单号/标题
     */
    public String title;

    /**
     * 订单日期
     */
    public String date;

    /**
     * 订单代码
     */
    public String code;

    /**
     * 订单备注
     */
    public String remark;

    /**
     * 订单数量
     */
    public int count;

    /**
     * 订单名称
     */
    public String name;

    /**
     * 获取订单数量
     * @return 订单数量
     */
    public int getCount() {
        // count is a plain int that is 0 until set; nothing checks its range, so negative values
        // pass through unchanged.
        return count;
    }

    /**
     * 获取订单备注
     * @return 订单备注
     */
    public String getRemark() {
        // remark has a getter but no setter, so it stays null until the public field is assigned
        // directly.
        return remark;
    }

    /**
     * 获取订单名称
     * @return 订单名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取订单代码
     * @return 订单代码
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置订单名称
     * @param name 订单名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取订单标题
     * @return 订单标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取订单日期
     * @return 订单日期
     */
    public String getDate() {
        // date likewise has no setter and is null until the public field is assigned.
        return date;
    }

    /**
     * 设置订单数量
     * @param count 订单数量
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 设置订单标题
     * @param title 订单标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置订单代码
     * @param code 订单代码
     */
    public void setCode(String code) {
        this.code = code;
    }
}
