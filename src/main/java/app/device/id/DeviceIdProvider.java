package app.device.id;

import android.content.Context;

import android.text.TextUtils;

/**
 * 设备ID提供者工具类
 * <p>
 * 提供统一的设备ID获取接口，支持缓存
 * </p>
 *
 */
public abstract class DeviceIdProvider {
    /**
     * 获取设备ID
     *
     * @param context 应用上下文
     * @return 设备ID，获取失败返回默认值
     */
    public static String getDeviceId(Context context) {
        return getDeviceIdOrFallback(context);
    }

    /**
     * 获取设备ID，如果失败则返回默认值
     * <p>
     * 优先从设备信息缓存获取序列号，信息不存在或序列号为空时返回默认值
     * </p>
     *
     * @param context 应用上下文
     * @return 设备ID，获取失败返回 "ffffffffffffffffffffffff"
     */
    public static String getDeviceIdOrFallback(Context context) {
        // The result is the serial number stored in DeviceInfo, not its deviceId field.
        DeviceInfo info = DeviceInfoCache.getDeviceInfo(context);
        if (info != null && !TextUtils.isEmpty(info.getSerialNumber())) {
            return info.getSerialNumber();
        }
        // The fallback is also returned when the context is null and nothing is cached yet.
        return "ffffffffffffffffffffffff";
    }
}
