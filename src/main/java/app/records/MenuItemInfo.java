package app.records;

/**
 * 菜单项数据模型
 * 包含菜单行的基本信息
 */
public class MenuItemInfo {
    /**
     * 点击时打开的Activity完整类名
     */
    public String activityClassName;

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
     * 图标的drawable资源id
     */
    public int iconResId;

    /**
     * 订单名称
     */
    public String name;

    /**
     * 获取图标资源id
     * @return 图标资源id
     */
    public int getIconResId() {
        // iconResId is a plain int that is 0 until set; nothing checks its range, so negative values
        // pass through unchanged.
        return iconResId;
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
     * 获取Activity类名
     * @return Activity类名
     */
    public String getActivityClassName() {
        return activityClassName;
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
     * 设置图标资源id
     * @param iconResId 图标资源id
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * 设置Activity类名
     * @param activityClassName Activity类名
     */
    public void setActivityClassName(String activityClassName) {
        this.activityClassName = activityClassName;
    }

    /**
     * 设置订单代码
     * @param code 订单代码
     */
    public void setCode(String code) {
        this.code = code;
    }
}
