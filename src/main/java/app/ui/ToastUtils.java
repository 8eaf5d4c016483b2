/*
 * Shows a custom-layout toast from any thread, centered horizontally and pushed down by a quarter
 * of the screen height. showToast runs the work at once on the main thread, or posts it to the
 * main looper from other threads. The short and long helpers use the application instance as
 * context.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.dmyyzrpd.application.MyApplication;

import app.R;

/**
 * Toast工具类
 */
public abstract class ToastUtils {

	/**
	 * 显示一个Toast
	 * @param context 上下文
	 * @param text 显示文本
	 * @param duration 显示时长 {@link Toast#LENGTH_SHORT},{@link Toast#LENGTH_LONG}
	 */
	public static void showToast(final Context context, final String text, final int duration) {
		// A null context drops the toast silently.
		if (context == null) {
			return;
		}
		// Off the main thread, the toast is posted to the main looper so its view is built there.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			showToastNow(context, text, duration);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					showToastInternal(context, text, duration);
				}
			});
		}
	}

	public static void showLongToast(String text) {
		ToastUtils.showToast(MyApplication.getInstance(), text, Toast.LENGTH_LONG);
	}

	public static void showShortToast(String text) {
		ToastUtils.showToast(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
	}

	public static void showToastNow(Context context, String text, int duration) {
		if (context != null) {
			View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);

			TextView messageView = toastView.findViewById(R.id.msg);
			messageView.setText(text);

			Toast toast = new Toast(context);
			// With CENTER gravity a positive y offset moves the toast down; a screen height of
			// 1920 puts it 480 pixels below center.
			toast.setGravity(Gravity.CENTER, 0, MyApplication.getInstance().screenHeight / 4);
			toast.setDuration(duration);
			toast.setView(toastView);
			toast.show();
		}
	}

	public static void showToastInternal(Context context, String text, int duration) {
		showToastNow(context, text, duration);
	}

}
