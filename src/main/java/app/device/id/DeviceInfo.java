package app.device.id;

/**
 * 设备信息缓存实体类，存放设备相关的所有信息
 * 包括设备ID、硬件ID、唯一标识、序列号、时间戳和校验和
 */
public class DeviceInfo{
    /**
     * 设备ID
     */
    public String deviceId = "";
    /**
     * 硬件ID
     */
    public String hardwareId = "";
    /**
     * 唯一标识
     */
    public String uniqueId = "";
    /**
     * 设备序列号
     */
    public String serialNumber = "";
    /**
     * 信息缓存时间戳
     */
    public long timestamp = 0;
    /**
     * 校验和
     */
    public long checksum = 0;
    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public String getDeviceId() {
        // Fields start as empty strings and zero and are public, so a getter returns null only if
        // null was stored directly or through a setter.
        return deviceId;
    }

    /**
     * 获取硬件ID
     *
     * @return 硬件ID
     */
    public String getHardwareId() {
        return hardwareId;
    }

    /**
     * 获取唯一标识
     *
     * @return 唯一标识
     */
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * 获取序列号
     *
     * @return 序列号
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * 获取信息缓存时间戳
     *
     * @return 时间戳
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 设置缓存时间戳
     *
     * @param timestamp 时间戳
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 设置设备ID
     *
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置校验和
     *
     * @param checksum 校验和值
     */
    public void setChecksum(long checksum) {
        // This value is only stored. DeviceInfoCache.computeChecksum covers every other field, so
        // changing one afterwards leaves this checksum stale.
        this.checksum = checksum;
    }

    /**
     * 设置硬件ID
     *
     * @param hardwareId 硬件ID
     */
    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    /**
     * 设置唯一标识
     *
     * @param uniqueId 唯一标识
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * 设置设备序列号
     *
     * @param serialNumber 序列号
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
