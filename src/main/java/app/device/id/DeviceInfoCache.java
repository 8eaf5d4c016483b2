/*
 * Builds one DeviceInfo and keeps it in a static field, so later lookups return the same instance.
 * getDeviceInfo checks that field and otherwise calls createDeviceInfo. createDeviceInfo reads the
 * serial number, device ID and hardware ID, stamps the current time, and seals the record with
 * computeChecksum. A failed read leaves the cache empty, so the next call tries again.
 */
package app.device.id;

import android.content.Context;

import java.util.zip.Adler32;

import deviceutil.DeviceSerialReader;
import android.text.TextUtils;

/**
 * 设备信息缓存
 *
 */
public abstract class DeviceInfoCache {
    /**
     * 缓存的设备信息实例
     */
    public static DeviceInfo cachedInfo;
    /**
     * 同步锁对象
     */
   public final static Object lock = new Object();

    /**
     * 获取设备信息（单例模式）
     *
     * @param context 应用上下文
     * @return 设备信息对象，如果缓存不存在且context为null则返回null
     */
   public static synchronized DeviceInfo getDeviceInfo(Context context) {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        if (context != null) {
            // When createDeviceInfo returns null because the serial was empty, null is stored
            // here, so a failure is never cached.
            cachedInfo = createDeviceInfo(context);
            return cachedInfo;
        }
        return null;
    }

    /**
     * 创建新的设备信息实例
     * <p>
     * 读取设备标识信息并计算校验和
     * </p>
     *
     * @param context 应用上下文
     * @return 设备信息对象，失败返回null
     */
    public static DeviceInfo createDeviceInfo(Context context) {
        if (context == null) {
            return null;
        }
        synchronized (lock) {
            SerialReader reader = SerialReader.create(context);
            String serialNo = reader.readSerial();
            if (TextUtils.isEmpty(serialNo)) {
                return null;
            }
            // Only one trailing newline is dropped: "ABC\n" becomes "ABC", while "ABC\n\n" becomes
            // "ABC\n".
            if (serialNo.endsWith("\n")) {
                serialNo = serialNo.substring(0, serialNo.length() - 1);
            }
            DeviceInfo info = new DeviceInfo();
            long timestamp = System.currentTimeMillis();
            String deviceid = DeviceSerialReader.readDeviceId(context);
            String hardwareId = DeviceSerialReader.readHardwareId(context);
            info.setUniqueId(deviceid);
            // The same read value fills both uniqueId and deviceId.
            info.setDeviceId(deviceid);
            info.setTimestamp(timestamp);
            info.setHardwareId(hardwareId);
            info.setSerialNumber(serialNo);
            info.setChecksum(computeChecksum(info));
            return info;
        }
    }

    /**
     * 计算设备信息的校验和
     * <p>
     * 使用Adler32算法对设备信息进行校验
     * </p>
     *
     * @param info 设备信息对象
     * @return 校验和值
     */
    public static long computeChecksum(DeviceInfo info) {
        if (info != null) {
            // The fields are joined with no separator in this fixed order, with the timestamp as
            // decimal digits. Changing the order or the timestamp changes the checksum.
            String hashedText = String.format("%s%s%s%s%s",
                    info.getSerialNumber(),
                    info.getUniqueId(),
                    info.getTimestamp(),
                    info.getHardwareId(),
                    info.getDeviceId());

            if (!TextUtils.isEmpty(hashedText)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(hashedText.getBytes());
                return adler32.getValue();
            }
        }

        // A null info gives a checksum of 0.
        return 0;
    }
}
