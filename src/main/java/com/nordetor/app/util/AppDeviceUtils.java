/*
 * Static helpers for an Android app that sign request parameters, build device identifiers, open
 * app-store pages, and do small bitmap, hex, random and PCM-to-WAV conversions. buildSignedQuery
 * calls getAppSignatureMd5, which goes through getPackageSignatures and bytesToHexLower, and then
 * passes the signed text to hmacSha1Base64 keyed by MyApplication.SIGN_KEY. getBrandMarketKey maps
 * the device brand to a key that drives both openAppMarketDetail and rateApp, which try a
 * brand-specific store intent before a generic market URI. getDeviceUuid combines
 * getDeviceFingerprint with, on older releases, the serial and getWlanMacAddress. No state is kept
 * between calls; every method reads only its arguments, the platform or the application instance.
 */
package com.nordetor.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import app.ui.ToastUtils;
import com.nordetor.dmyyzrpd.application.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppDeviceUtils {
	/**
	 * Builds the signature over the parameters in key order. Entries named "signal" or with empty
	 * values are left out, each kept pair is written as key=value&, and appsignature=<certificate
	 * MD5> is appended to form the signed text. For example {b=2, a=1, c=, signal=x} signs
	 * "a=1&b=2&appsignature=...". With nDoEncode 1 it returns "?a=1&b=2&signal=<URL-encoded
	 * signature>"; any other nDoEncode returns only the bare Base64 signature. A null key or value
	 * throws NullPointerException.
	 */
	public static String buildSignedQuery(Map<String, String> map, int nDoEncode)
			throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
		// 1. 对请求参数进行排序
		TreeMap<String, String> treeMap = new TreeMap<>(map);

		// 2. 构建排序后的请求参数字符串
		StringBuilder temp = new StringBuilder();
		// TreeMap iterates in ascending String order (uppercase sorts before lowercase), so the
		// signed text does not depend on the caller's map order.
		for (Map.Entry<String, String> entry : treeMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// 3.1 跳过key为"signal"和值为空的参数
			if (!key.equals("signal") && !value.equals("")) {
				temp.append(key).append("=").append(value).append("&");
			}
		}
		// 4. 在参数字符串末尾添加appsignature作为签名原文
		String out = temp.toString();
		// The appsignature pair is only in signSource, never in out, so it is signed but never
		// appears in the returned query string.
		String signSource = out + "appsignature=" + AppDeviceUtils.getAppSignatureMd5();

		// 5. 根据nDoEncode的值来决定返回的结果格式
		if( nDoEncode == 1 ) {
			// The trailing & left by the loop separates the last parameter from signal; when every
			// entry is skipped the result is just "?signal=...".
			return "?" + out + "signal=" + hmacSha1Base64( signSource, MyApplication.SIGN_KEY, nDoEncode );
		} else {
			return hmacSha1Base64( signSource, MyApplication.SIGN_KEY, nDoEncode );
		}
	}

	// 随机生成指定范围内的整数
	public static int randomInt(int start, int end) {
		// Returns 0 when end is not greater than start; otherwise returns a value from start up to
		// end minus one, e.g. (3, 7) gives 3 to 6.
		int rt_value = 0;
		if( end > start ) {
			rt_value =  new Random().nextInt(end - start ) + start;
		}
		return rt_value;
	}

	/**
	 * 将bitmapSmall按指定比例叠放在bitmapBig的中心
	 *
	 * @param bitmapBig
	 *            作为基准图的位图对象
	 * @param bitmapSmall
	 *            指定比例的位图叠放上的基准图上
	 * @param scale
	 *            叠放图片缩放比例
	 * @return 合成后的新位图对象
	 */
	public static Bitmap overlayScaledBitmap(Bitmap bitmapBig, Bitmap bitmapSmall, float scale) {
		// A null base yields null, and a null overlay returns the same base bitmap object rather
		// than a new one; a scale outside 0..1 falls back to 0.2.
		if (bitmapBig == null) {
			return null;
		}
		if (bitmapSmall == null) {
			return bitmapBig;
		}
		if (scale < 0 || scale > 1) {
			scale = 0.2f;
		}

		int big_width = bitmapBig.getWidth(); // 获取原始图片与水印图片的宽与高
		int big_height = bitmapBig.getHeight();
		int sml_width = bitmapSmall.getWidth();
		int sml_height = bitmapSmall.getHeight();

		// These offsets put the overlay's centre on the canvas centre at its natural size, so the
		// later scale around that same centre resizes it in place.
		int offset_x = big_width / 2 - sml_width / 2;
		int offset_y = big_height / 2 - sml_height / 2;

		float bg_width = big_width;
		float bg_height = big_height;

		Bitmap newmapBitmap = Bitmap.createBitmap(big_width, big_height, Bitmap.Config.ARGB_8888);
		Canvas can = new Canvas(newmapBitmap);

		can.drawBitmap(bitmapBig, 0, 0, null); // 在 0，0坐标开始画入src
		// Scales each axis so the overlay ends up scale times the base size, pivoting on the base
		// centre. For a 1000x800 base, a 200x200 overlay and scale 0.2, the factors are 1.0 and
		// 0.8, so the overlay is drawn 200x160 and centred, taking the base's aspect ratio rather
		// than its own. The base is drawn before this call so it stays unscaled.
		can.scale(bg_width * scale / sml_width, bg_height * scale / sml_height, bg_width/2, bg_height/2 );
		can.drawBitmap(bitmapSmall, offset_x, offset_y, null); // 在src的中心画入水印

		return newmapBitmap;
	}

	/**
	 * byte[]转成16进制的字符串(大写)
	 */
	public static String bytesToHexUpper(byte[] data) {
		// Each byte is masked to 0..255 and left-padded to two digits before uppercasing, so 0x0A
		// becomes "0A" and -1 becomes "FF". A null array throws NullPointerException.
		StringBuilder sb = new StringBuilder();
		for (byte byteChar : data) {
			String str = Integer.toHexString(byteChar & 0xFF);
			if (str.length() == 1) {
				sb.append("0").append(str);
			} else {
				sb.append(str);
			}
		}
		return sb.toString().toUpperCase();
	}

	public static Signature[] getPackageSignatures(Context context, String pkgName) {
		if (pkgName != null && pkgName.length() != 0) {
			try {
				// 64 is the value of PackageManager.GET_SIGNATURES. The method returns null for a
				// null or empty name, for a package that is not installed, or when no PackageInfo
				// comes back.
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 64);
				if (packageInfo != null) {
					return packageInfo.signatures;
				}
			} catch (PackageManager.NameNotFoundException ignored) {
			}

		}
		return null;
	}

	public static boolean isActivityAlive(Activity activity) {
		if (activity == null) {
			return false;
		} else if (activity.isFinishing()) {
			return false;
		}

		// Returns false for a null, finishing or destroyed activity.
		return !activity.isDestroyed();
	}

	public static String randomAlphanumeric(int count) {
		StringBuilder sb = new StringBuilder();

		Random r = new Random();
		// Each position is a lowercase letter or a digit with equal odds; a count of zero or less
		// gives an empty string.
		for (int i = 0; i < count; i++) {
			if (r.nextInt(2) % 2 == 0)// 如果随机出来偶数，则使用字符
			{
				sb.append((char) ('a' + r.nextInt(26)));
			} else// 如果随机出来奇数，则使用数字
			{
				sb.append(r.nextInt(10));
			}
		}
		return sb.toString();
	}

	public static String getBrandMarketKey() {
		// The brand is lowercased and matched exactly against a fixed list, with several aliases
		// sharing one key. An unknown or null brand gives "", and neither openAppMarketDetail nor
		// rateApp matches that, so both take their generic market path.
		String biz_brand_model_index_key = "";
		if (Build.BRAND != null) {
			String brand = Build.BRAND.toLowerCase();
			switch (brand) {
				case "huawei":
				case "nova":
					biz_brand_model_index_key = "isHuawei";
					break;
				case "harmony":
					biz_brand_model_index_key = "isHarmony";
					break;
				case "honor":
					biz_brand_model_index_key = "isHonor";
					break;
				case "xiaomi":
				case "redmi":
					biz_brand_model_index_key = "isXiaomi";
					break;
				case "oppo":
					biz_brand_model_index_key = "isOppo";
					break;
				case "vivo":
					biz_brand_model_index_key = "isVivo";
					break;
				case "meizu":
					biz_brand_model_index_key = "isMeizu";
					break;
				case "samsung":
					biz_brand_model_index_key = "isSamsung";
					break;
				case "letv":
				case "lemobile":
					biz_brand_model_index_key = "isLetv";
					break;
				case "smartisan":
					biz_brand_model_index_key = "isChuizi";
					break;
				case "sony":
					biz_brand_model_index_key = "isSony";
					break;
				case "oneplus":
					biz_brand_model_index_key = "isOnePlus";
					break;
				case "realme":
					biz_brand_model_index_key = "isRealme";
					break;
				case "lenovo":
					biz_brand_model_index_key = "isLenovo";
					break;
				case "lg":
					biz_brand_model_index_key = "isLg";
					break;
				case "htc":
					biz_brand_model_index_key = "isHtc";
					break;
				case "zte":
					biz_brand_model_index_key = "isZte";
					break;
				case "coolpad":
					biz_brand_model_index_key = "isCoolpad";
					break;
			}
		}
		return biz_brand_model_index_key;
	}

	/**
	 * 打开制定包名的应用的应用市场详情页
	 * @param activity  当前环境的Context
	 * @param uPackageName 要打开的应用的包名
	 * @param nHuaweiTurnOn 等各品牌开关  大于0时允许打开对应品牌的应用市场
	 */
	public static void openAppMarketDetail(Context activity, String uPackageName, int nHuaweiTurnOn,
											 int nOppoTurnOn, int nVivoTurnOn, int nXiaomiTurnOn, int nHonorTurnOn ) {
		// Only the branch for the device's key runs, and only when its switch is positive; keys
		// grouped in one branch share a switch. A branch that starts an activity returns. On any
		// exception it shows a toast, logs, and drops through to the generic market intent at the
		// end, which also covers unmatched brands and disabled switches.
		String brandKey = getBrandMarketKey();
		if (( brandKey.equals("isHuawei") || brandKey.equals("isHarmony") ) && nHuaweiTurnOn > 0 ) {
			try {
				// This store is reached through a custom action with the package name passed as an
				// extra, not through a market URI, and no NEW_TASK flag is added.
				Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
				intent.setPackage("com.huawei.appmarket");
				intent.putExtra("APP_PACKAGENAME", uPackageName );
				activity.startActivity(intent);
				return;
			} catch (Exception xception) {
				Toast.makeText(activity, "华为应用市场暂未上架，或您的手机没有安装华为应用市场", Toast.LENGTH_SHORT).show();
				Log.d("gotoAppDetail","NO Huawei Market", xception);
			}
		} else if( brandKey.equals("isHonor") && nHonorTurnOn > 0 ) {
			try {
				Uri uri = Uri.parse("market://details?id=" + uPackageName );
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.hihonor.appmarket");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Checks that the pinned store package resolves the market URI before starting it.
				// If nothing resolves, a second URI scheme is started without pinning any package.
				List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (!infos.isEmpty()) {
					activity.startActivity(intent);
				} else {
					uri = Uri.parse("honormarket://details?id=" + uPackageName );
					intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}
				return;
			} catch (Exception exception) {
				Toast.makeText(activity, "荣耀应用市场暂未上架，或您的手机没有安装荣耀应用市场", Toast.LENGTH_SHORT).show();
				Log.d("gotoAppDetail","NO Honor Market", exception);
			}
		} else if( ( brandKey.equals("isOppo") || brandKey.equals("isOnePlus") || brandKey.equals("isRealme"))
				&& nOppoTurnOn > 0 ) {
			try {
				Uri uri = Uri.parse("market://details?id=" + uPackageName );
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.oppo.market");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// This fallback keeps the same intent and swaps only the target package to a
				// second store package.
				List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (!infos.isEmpty()) {
					activity.startActivity(intent);
				} else {
					intent.setPackage("com.heytap.market");
					activity.startActivity(intent);
				}
				return;
			} catch (Exception exception) {
				Toast.makeText(activity, "OPPO应用市场暂未上架，或您的手机没有安装OPPO应用市场", Toast.LENGTH_SHORT).show();
				Log.d("gotoAppDetail","NO OPPO Market", exception);
			}
		} else if( brandKey.equals("isVivo") && nVivoTurnOn > 0 ) {
			try {
				// The th_name query parameter is appended to the URI for this store only.
				Uri uri = Uri.parse("market://details?id=" + uPackageName + "&th_name=need_comment");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setPackage("com.bbk.appstore");
				activity.startActivity(intent);
				return;
			} catch (Exception exception) {
				Toast.makeText(activity, "vivo应用市场暂未上架，或您的手机没有安装Vivo应用市场", Toast.LENGTH_SHORT).show();
				Log.d("gotoAppDetail","NO vivo Market", exception);
			}
		} else if( brandKey.equals("isXiaomi") && nXiaomiTurnOn > 0 ) {
			try {
				Uri uri = Uri.parse("market://details?id=" + uPackageName );
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.xiaomi.market");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (!infos.isEmpty()) {
					activity.startActivity(intent);
				} else {
					// The fallback switches to a comments URI with CATEGORY_BROWSABLE, still
					// pinned to the same store package.
					uri = Uri.parse("mimarket://comments?id=" + uPackageName);
					intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setPackage("com.xiaomi.market");
					activity.startActivity(intent);
				}
				return;
			} catch (Exception exception) {
				Toast.makeText(activity, "小米应用市场暂未上架，或您的手机没有安装小米应用市场", Toast.LENGTH_SHORT).show();
				Log.d("gotoAppDetail","NO Mi Market", exception);
			}
		}
		// 未打开品牌应用市场时，使用通用应用市场
		try {
			// The unpinned market URI lets any installed handler open it. If none exists,
			// startActivity throws ActivityNotFoundException, which is caught here and shown as a
			// toast.
			Uri uri = Uri.parse("market://details?id=" + uPackageName );
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception exception) {
			Toast.makeText(activity, "应用市场暂未上架，或您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
			Log.d("gotoAppDetail","NO Android Market", exception);
		}
	}


	public static String getWlanMacAddress() {
		String macAddress = null;
		try {
			// Only the interface named wlan0 is read, and the loop stops at the first match. The
			// method returns null when that interface is absent or enumeration throws
			// SocketException.
			for (Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces(); networks
					.hasMoreElements(); ) {
				NetworkInterface network = networks.nextElement();
				if (network.getName().equals("wlan0")) {
					StringBuilder tmpAddress = new StringBuilder();
					byte[] macBytes = network.getHardwareAddress();
					// Writes each byte as two lowercase hex digits joined by colons, so bytes
					// 0x0A, 0xFF, ... give "0a:ff:...".
					String mid = Integer.toHexString(macBytes[0] & 0xFF);
					if (mid.length() == 1) {
						tmpAddress.append('0');
					}
					tmpAddress.append(mid);
					for (int i = 1; i < macBytes.length; i++) {
						tmpAddress.append(':');
						mid = Integer.toHexString(macBytes[i] & 0xFF);
						if (mid.length() == 1) {
							tmpAddress.append('0');
						}
						tmpAddress.append(mid);
					}
					macAddress = tmpAddress.toString();
					break;
				}
			}
		} catch (SocketException ignored) {
		}
		return macAddress;
	}

	public static boolean isHarmonyOs() {
		try {
			// Looks up a vendor system class by name at run time, so the code does not need it to
			// compile. Any failure, including the class not existing, is caught as Throwable and
			// returns false.
			Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
			Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
			if( osBrand != null ) {
				// The returned brand string is compared to "harmony" ignoring case.
				return "harmony".equalsIgnoreCase(osBrand.toString());
			} else {
				return false;
			}
		} catch (Throwable e) {
			return false;
		}
	}

	public static String getDisplayVersion() {
		return Build.DISPLAY;
	}

	public static String hmacSha1Base64(String paramStr, String secretKey, int nDoEncode)
			throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
		// Both the key and the message are encoded as UTF-8, so the same text gives the same MAC
		// whatever the platform default charset is.
		final Charset uf8 = StandardCharsets.UTF_8;
		// 生成一个指定 Hash 算法的密钥
		SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes(uf8), "HmacSHA1");
		// 生成一个指定 Hash 算法的对象
		Mac mac = Mac.getInstance("HmacSHA1");
		// 用密钥初始化此对象
		mac.init(signingKey);

		// 完成 Mac 操作
		byte[] signByte = mac.doFinal(paramStr.getBytes(uf8));
		// Base64 编码返回
		if (nDoEncode == 1) {
			// Base64.DEFAULT wraps long lines and ends with a newline, so \r and \n are stripped.
			// The 20-byte SHA-1 MAC becomes 28 characters ending in one "=". In mode 1 the result
			// is also URL-encoded so that +, / and = survive in a query string; for example "="
			// becomes "%3D".
			return URLEncoder.encode(Base64.encodeToString(signByte, Base64.DEFAULT).replaceAll("[\r\n]", ""), "UTF-8");
		} else {
			return Base64.encodeToString(signByte, Base64.DEFAULT).replaceAll("[\r\n]", "");
		}
	}

	/**
	 * Sha1 加密获取
	 */
	public static String sha1Hex(String inStr) {
		MessageDigest md = null;
		byte[] digest = null;
		try {
			md = MessageDigest.getInstance("SHA-1");
			// getBytes() uses the platform default charset, unlike the explicit UTF-8 in
			// hmacSha1Base64. The result is 40 uppercase hex characters, or "" only when SHA-1 is
			// unavailable.
			md.update(inStr.getBytes());
			digest = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		if (digest != null) {
			return bytesToHexUpper(digest);
		} else {
			return "";
		}
	}

	/**
	 * 将pcm音频文件转换成Wav文件
	 * 
	 * @param pcmFilePath
	 *            pcm文件的路径
	 * @param wavFilePath
	 *            转换为wav文件的路径
	 * @param deletePcmFile
	 *            是否删除pcm文件
	 * @return 转换是否成功
	 */
	public static boolean convertPcmToWav(String pcmFilePath, String wavFilePath, boolean deletePcmFile) {
		// 根据pcm文件的路径创建java.io.File对象，以获取文件长度
		File pcmFile = new File(pcmFilePath);
		if (!pcmFile.exists()) {
			return false;
		}
		int totalAudioLen = (int) pcmFile.length();
		WavHeader wavHeader = new WavHeader();
		int channels = 1;
		// riffSize is the data length plus 36, which is the 44-byte header minus the 8-byte RIFF
		// id and size fields. One second of this audio, 32000 bytes, gives 32036. The file length
		// is narrowed to int first.
		int totalDataLen = totalAudioLen + 36;
		wavHeader.riffSize = totalDataLen;
		wavHeader.fmtSize = 16;
		wavHeader.bitsPerSample = 16;
		wavHeader.numChannels = (short) channels;
		wavHeader.audioFormat = (short) 1;// PCM
		wavHeader.sampleRate = 16000;
		// For mono 16-bit audio at 16000 Hz, blockAlign is 1*16/8 = 2 bytes per frame and byteRate
		// is 16000*2 = 32000 bytes per second.
		wavHeader.blockAlign = (short) (channels * 16 / 8);
		wavHeader.byteRate = 16000 * channels * 16 / 8;
		wavHeader.dataSize = totalAudioLen;
		byte[] headBytes;
		try {
			headBytes = wavHeader.toBytes();
		} catch (IOException e) {
			String mesg = e.getMessage();
			if (mesg != null) {
				Log.e("PcmToWav", mesg);
			} else {
				Log.e("PcmToWav", "NULL MESSAGE");
			}
			return false;
		}
		// A header of any length other than 44 bytes aborts before the output file is touched.
		if (headBytes.length != 44) {
			return false;
		}
		// 删除已存在的wav文件
		File wavFile = new File(wavFilePath);
		// An existing output file is deleted first. If that deletion fails, the method returns
		// false without writing anything.
		if (wavFile.exists()) {
			if (!wavFile.delete()) {
				return false;
			}
		}
		// 创建FileOutputStream对象
		byte[] data = new byte[4 * 1024];
		// The header is written first, then the PCM data is copied in 4 KiB chunks.
		// Try-with-resources closes the input before the buffered output, and any IOException is
		// logged and returns false.
		try (OutputStream os = new BufferedOutputStream(new FileOutputStream(wavFilePath))) {
			os.write(headBytes, 0, headBytes.length);
			try (InputStream inputStream = new BufferedInputStream(new FileInputStream(pcmFile))) {
				int size = inputStream.read(data);
				while (size != -1) {
					os.write(data, 0, size);
					size = inputStream.read(data);
				}
			}
		} catch (IOException e) {
			String mesg = e.getMessage();
			if (mesg != null) {
				Log.e("PcmToWav", mesg);
			} else {
				Log.e("PcmToWav", "NULL MESSAGE");
			}
			return false;
		}
		if (deletePcmFile) {
			// The PCM file is deleted only after a complete copy. A failed delete returns false
			// even though the WAV has been written.
			if (!pcmFile.delete()) {
				return false;
			}
		}
		Log.i("PcmToWav", "makePCMFileToWAVFile " + " success!"
				+ new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault()).format(new Date()));
		return true;
	}

	/**
	 * 获取设备唯一标识
	 * 
	 * @return 返回id
	 */
	public static String getDeviceUuid(Context context) {
		String m_szDevIDShort = getDeviceFingerprint();
		String m_szSerial = "kaouyu"; // 以此组合值作为序列号
		// Below API 26 the serial is read by reflection and the wlan0 MAC is prepended to it. A
		// failed read leaves m_szSerial as "serial". From API 26 on, m_szSerial stays "kaouyu", so
		// the id varies only with the fingerprint.
		if (android.os.Build.VERSION.SDK_INT < 26) {
			m_szSerial = "serial";
			try {
				Object serial = Build.class.getField("SERIAL").get(null);
				m_szSerial = serial != null ? serial.toString() : "kaouyu";
			} catch (Exception ignored) {
			}
			String szMac = getWlanMacAddress();
			if (!TextUtils.isEmpty(szMac)) {
				m_szSerial = szMac + m_szSerial;
			}
		}
		// 组装
		if (TextUtils.isEmpty(m_szDevIDShort)) {
			m_szDevIDShort = "PsuedoID";
		}
		// Each part's 32-bit String.hashCode is sign-extended into one 64-bit half of the UUID. A
		// hash of -1 fills its half with ones, while a positive hash leaves the upper 32 bits
		// zero. The same inputs always give the same id.
		if (TextUtils.isEmpty(m_szSerial)) {
			m_szSerial = "kaouyu";
		}
		// 由两部分的哈希值生成UUID
		return new UUID(m_szDevIDShort.hashCode(), m_szSerial.hashCode()).toString();
	}
	
	/**
	 * 弹出评分页
	 */
	public static void rateApp( Activity activity ) {
		// Uses the same brand key as openAppMarketDetail, but with no per-brand switches and the
		// app's own package fixed in every URI. Unlike openAppMarketDetail, a failed brand branch
		// shows a toast and stops instead of falling through to the generic intent.
		String biz_brand_model_index_key = getBrandMarketKey();
		if (biz_brand_model_index_key.equals("isHuawei") ||  biz_brand_model_index_key.equals("isHarmony") ) {
			try {
				Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
				intent.setPackage("com.huawei.appmarket");
				intent.putExtra("APP_PACKAGENAME", "com.nordetor.dmyyzrpd");
				activity.startActivity(intent);
			} catch (Exception xception) {
				ToastUtils.showShortToast( "您的手机没有安装华为应用市场" );
				xception.printStackTrace();
			}
		} else if (biz_brand_model_index_key.equals("isHonor")) {
			try {
				Uri uri = Uri.parse("honormarket://details?id=com.nordetor.dmyyzrpd");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			} catch (Exception exception) {
				ToastUtils.showShortToast( "您的手机没有安装荣耀应用市场" );
				exception.printStackTrace();
			}
		} else if (biz_brand_model_index_key.equals("isOppo") || biz_brand_model_index_key.equals("isOnePlus") || biz_brand_model_index_key.equals("isRealme")) {
			// getPackageVersionCode gives -1 for a missing package, so only installed store
			// packages with version code 84000 or more are opened by URI. The two checks are
			// independent, so both can start an activity. The generic market intent runs whenever
			// the second package is below the threshold, whether or not the first one opened.
			if (getPackageVersionCode(activity, "com.heytap.market") >= 84000L) {
				openUriInPackage(activity, Uri.parse( "oaps://mk/developer/comment?pkg=com.nordetor.dmyyzrpd"),"com.heytap.market");
			}
			if (getPackageVersionCode(activity, "com.oppo.market") >= 84000L) {
				openUriInPackage(activity, Uri.parse( "oaps://mk/developer/comment?pkg=com.nordetor.dmyyzrpd"),"com.oppo.market" );
			} else {
				try {
					Uri uri = Uri.parse("market://details?id=com.nordetor.dmyyzrpd" );
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				} catch (Exception exception) {
					ToastUtils.showShortToast( "您的手机没有安装Android应用市场" );
					exception.printStackTrace();
				}
			}
		} else if (biz_brand_model_index_key.equals("isVivo")) {
			try {
				Uri uri = Uri.parse("market://details?id=com.nordetor.dmyyzrpd" + "&th_name=need_comment" );
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setPackage("com.bbk.appstore");
				activity.startActivity(intent);
			} catch (Exception exception) {
				ToastUtils.showShortToast( "您的手机没有安装Vivo应用市场" );
				exception.printStackTrace();
			}
		} else if (biz_brand_model_index_key.equals("isXiaomi")) {
			try {
				Uri uri = Uri.parse("mimarket://comments?id=com.nordetor.dmyyzrpd" );
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setPackage("com.xiaomi.market");
				activity.startActivity(intent);
			} catch (Exception exception) {
				ToastUtils.showShortToast( "您的手机没有安装小米应用市场" );
				exception.printStackTrace();
			}
		} else {
			try {
				Uri uri = Uri.parse("market://details?id=com.nordetor.dmyyzrpd" );
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			} catch (Exception exception) {
				ToastUtils.showShortToast( "您的手机没有安装Android应用市场" );
				exception.printStackTrace();
			}
		}
	}


	public static Bitmap createRoundedIconBitmap(Context context, int nResID, int nWidth, int nHeight, boolean bRounded ) {
		// Draws onto a new transparent ARGB_8888 bitmap of the requested size; a missing resource
		// leaves it blank. With bRounded, a white rounded rectangle goes down first with corner
		// radii at 30% of each side, so 100x80 gives radii 30 and 24. The drawable is then
		// stretched over the full bounds on top.
		Drawable drawable = ContextCompat.getDrawable(context, nResID);
		Bitmap bitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (nWidth < 0) {
			nWidth = canvas.getWidth();
		}
		if (nHeight < 0) {
			nHeight = canvas.getHeight();
		}
		if (drawable != null) {
			if (bRounded ) {
				// 打开抗锯齿
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				// 打开防抖动
				paint.setDither(true);
				paint.setColor(Color.WHITE);
				canvas.drawRoundRect(0, 0, nWidth, nHeight, nWidth * 0.3f, nHeight * 0.3f, paint);
			}
			drawable.setBounds(0, 0, nWidth, nHeight);
			drawable.draw(canvas);
		}
		return bitmap;
	}

	public static String getMarketCode() {
		// Matches the same lowercased brands as getBrandMarketKey but returns short codes. Some
		// brands share a code, and an unmatched or null brand gives "".
		String code = "";
		if (Build.BRAND != null) {
			String brand = Build.BRAND.toLowerCase();
			switch (brand) {
				case "huawei":
				case "nova":
					code = "A";
					break;
				case "harmony":
					code = "A";
					break;
                case "honor":
                    code = "L";
                    break;
				case "xiaomi":
				case "redmi":
					code = "D";
					break;
				case "oppo":
					code = "B";
					break;
				case "vivo":
					code = "C";
					break;
				case "meizu":
					code = "G";
					break;
				case "samsung":
					code = "I";
					break;
				case "letv":
				case "lemobile":
					code = "W";
					break;
				case "smartisan":
					code = "AA";
					break;
				case "sony":
					code = "Q";
					break;
				case "oneplus":
					code = "B";
					break;
				case "realme":
					code = "S";
					break;
				case "lenovo":
					code = "T";
					break;
				case "lg":
					code = "AB";
					break;
				case "htc":
					code = "AC";
					break;
				case "zte":
					code = "U";
					break;
				case "coolpad":
					code = "AD";
					break;
			}
		}
		return code;
	}

	public static boolean openUriInPackage(Activity activity, Uri uri, String packagename) {
		// Returns true once startActivity returns without throwing. On failure it shows a toast
		// and returns false; rateApp does not read this result.
		boolean bRet = false;
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setPackage(packagename);
			intent.setData(uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			bRet = true;
		} catch (Exception exception) {
			ToastUtils.showShortToast( "您的手机没有安装Oppo应用市场" );
			exception.printStackTrace();
		}
		return bRet;
	}

	public static String bytesToHexLower(byte[] bytes) {
		// Null in gives null out. Otherwise each byte becomes two lowercase hex digits, so 0x0A
		// becomes "0a".
		if (bytes == null) {
			return null;
		}
		StringBuilder stringBuilder = new StringBuilder(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			String s = Integer.toString(bytes[i] & 0xFF, 16);
			if (s.length() == 1) {
				s = '0' + s;
			}
			stringBuilder.append(s);
		}
		return stringBuilder.toString();
	}

	public static String getDeviceFingerprint() {
		String szAPI_Suggested_Device_DeviceID = "";
		String szCupAbi = "";  // CpuAbi

		// The ABIs are concatenated without separators. Any exception while reading them sets
		// szCupAbi to null, so that field adds no digit.
		String[] abiString = Build.SUPPORTED_ABIS;
		StringBuilder sb = new StringBuilder();
		try
		{
			for (String s : abiString)
			{
				sb.append(s);
			}
			szCupAbi = sb.toString();
		}catch(Exception e){
			szCupAbi = null;
		}

		// Each property adds one hex digit, its length mod 16, and a null property adds nothing,
		// so the result is at most ten characters. A 6-letter BRAND adds "6" and a 20-character
		// value adds "4". Devices whose properties have equal lengths get equal strings.
		szAPI_Suggested_Device_DeviceID += Build.BOARD != null ? Integer.toHexString(Build.BOARD.length() % 16) : "";
		szAPI_Suggested_Device_DeviceID += Build.BRAND != null ? Integer.toHexString(Build.BRAND.length() % 16) : "" ;
		szAPI_Suggested_Device_DeviceID += szCupAbi != null ? Integer.toHexString(szCupAbi.length() % 16) : "" ;
		szAPI_Suggested_Device_DeviceID += Build.DEVICE != null ? Integer.toHexString(Build.DEVICE.length() % 16) : "" ;
		szAPI_Suggested_Device_DeviceID += Build.MANUFACTURER != null ? Integer.toHexString(Build.MANUFACTURER.length() % 16) : "" ;
		szAPI_Suggested_Device_DeviceID += Build.MODEL != null ? Integer.toHexString(Build.MODEL.length() % 16) : "" ;
		szAPI_Suggested_Device_DeviceID += Build.PRODUCT != null ? Integer.toHexString(Build.PRODUCT.length() % 16) : "" ;
		szAPI_Suggested_Device_DeviceID += Build.DISPLAY != null ? Integer.toHexString(Build.DISPLAY.length() % 16) : "" ;
		szAPI_Suggested_Device_DeviceID += Build.ID != null ? Integer.toHexString(Build.ID.length() % 16) : "" ;
		szAPI_Suggested_Device_DeviceID += Build.FINGERPRINT != null ? Integer.toHexString(Build.FINGERPRINT.length() % 16) : "" ;
		return szAPI_Suggested_Device_DeviceID;
	}

	/**
	 * 获取设备标识信息
	 *
	 * @return 设备信息
	 */
	public static String getDeviceInfo() {
		// Joins language, release, model and brand with "#", as in "en#13#<model>#<brand>". When
		// isHarmonyOs is true it also adds a further "#" tag followed by Build.DISPLAY.
		String szSysInfo = Locale.getDefault().getLanguage() + "#" + android.os.Build.VERSION.RELEASE +
                "#" + android.os.Build.MODEL + "#" + android.os.Build.BRAND;
		if (AppDeviceUtils.isHarmonyOs()) {
			szSysInfo += "#HarmonyOS" + AppDeviceUtils.getDisplayVersion();
		}
		return szSysInfo;
	}

	/**
	 * 判断指定日期是否早于今天
	 */
	public static boolean isDateBeforeToday( String uExpireDate ) {
		// Today's date is formatted and parsed back, which sets now to local midnight. The parsed
		// expiry date is also at midnight, so it counts as before only on an earlier calendar day
		// and today's date gives false. Unparseable input is logged and gives false.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date expireDate;
		try {
			Date now = dateFormat.parse( dateFormat.format(new Date()));
			expireDate = dateFormat.parse(uExpireDate);

			return expireDate.before(now);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static String getAppSignatureMd5() {
        // Hashes only the first signature with MD5 into 32 lowercase hex characters. Any failure,
        // including a null array from getPackageSignatures, returns "", and buildSignedQuery then
        // signs that as the appsignature value.
        Signature[] signatures = AppDeviceUtils.getPackageSignatures( MyApplication.getInstance().getApplicationContext(), "com.nordetor.dmyyzrpd");
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(signatures[0].toByteArray());
			return bytesToHexLower(md5.digest());
		} catch (Exception e) {
            return "";
		}
	}

	public static long getPackageVersionCode( Context context, String uPackageName ) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo( uPackageName, PackageManager.GET_META_DATA);
			if( packageInfo != null ) {
				// On API 28 and later the long version code is read; earlier releases use the int
				// versionCode. A package that is not installed gives -1, which fails rateApp's
				// threshold test.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					return packageInfo.getLongVersionCode();
				} else {
					return packageInfo.versionCode;
				}
			}
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return -1;
	}
}
