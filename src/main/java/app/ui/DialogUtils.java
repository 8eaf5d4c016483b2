/*
 * Builds and shows two kinds of modal dialogs from layout resources, and reports user actions
 * through DialogListener with the caller's tag passed back. showMessage shows plain text with no
 * buttons. showButtons adds one weighted button per label, decides where the title and message go,
 * sizes the window from the application's screen width, and shows it. Both methods show the dialog
 * before returning it. setMessageWithGravity, also public, chooses centered or left-aligned text
 * and then sets it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.application.MyApplication;

import com.nordetor.app.util.DimenUtils;
import com.nordetor.app.util.TextMeasureUtils;

import app.R;

/**
 * @ClassName: DialogUtils
 * @Description: Dialog 工具类
 */
public abstract class DialogUtils {

	/** Dialog 回调 */
	public interface DialogListener {

		/**
		 * Dialog 按钮按下处理方法
		 * @param dialog 当前被操作的 dialog
		 * @param which 操作按钮
		 * @param tag 标识参数
		 */
		void onButtonClick(Dialog dialog, int which, Object tag);

		/**
		 * Dialog 取消操作
		 * @param dialog 当前被操作的 dialog
		 * @param tag 标识参数
		 */
		void onCancel(Dialog dialog, Object tag);
	}

	/**
	 * 弹出一个显示信息的窗口
	 * @param context Activity
	 * @param message 需要显示的信息
	 * @param listener 监听器
	 * @param cancelable 是否可取消
	 * @param tag 标识参数
	 * @return {@link Dialog}
	 */
	public static Dialog showMessage(final Context context, String message, final DialogListener listener, boolean cancelable, final Object tag) {
		final Dialog dialog = new Dialog(context, R.style.message_dialog);

		// The cast means context must be an Activity; any other Context throws ClassCastException
		// here.
		dialog.setOwnerActivity((Activity) context);

		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_simple_message, null);

		TextView messageView =  contentView.findViewById(R.id.dialog_message_text);
		// A blank message leaves the layout's own text in place.
		if (TextMeasureUtils.isNotBlank(message)) {
			messageView.setText(message);
		}

		// Runs only on cancel, such as the back key when cancelable; a plain dismiss does not
		// reach this listener.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (listener != null) {
					listener.onCancel((Dialog) dialogInterface, tag);
				}
			}
		});
		// Touching outside never closes the dialog, so only the cancelable flag decides whether
		// back cancels it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(cancelable);
		dialog.setContentView(contentView);
		dialog.show();
		return dialog;
	}

	/**
	 * 弹出一个带按钮的窗口
	 * @param context Activity
	 * @param title 标题
	 * @param message 需要显示的信息
	 * @param buttons 需要显示的按钮，如果无按钮，可传人一个长度为 0 的数组
	 * @param listener 监听器接口
	 * @param cancelable 是否可取消
	 * @param dismissAfterDone 当对话框中有按钮时，是否要在点击按钮完成后隐藏页面使用false
	 * @param tag 标识参数，返回时使用。使用时自定义
	 * @return {@link Dialog}
	 */
	public static Dialog showButtons(final Context context, String title, String message, String[] buttons,
										   final DialogListener listener, boolean cancelable,
										   final boolean dismissAfterDone, final Object tag) {
		final Dialog dialog = new Dialog(context, R.style.button_dialog);

		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buttons, null);

		TextView messageView = contentView.findViewById(R.id.dialog_message_text);
		TextView titleView = contentView.findViewById(R.id.dialog_title_text);
		// One listener serves every button, and each button's Integer tag becomes which. With
		// labels {"No","Yes"}, a tap on Yes reports which = 1.
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onButtonClick(dialog, (Integer) view.getTag(), tag);
				}
				// When dismissAfterDone is false, the dialog stays open after the callback and the
				// caller must dismiss it.
				if (dismissAfterDone) {
					dialog.dismiss();
				}
			}
		};

		if (buttons != null) {
			int length = buttons.length;
			if (length > 0) {
				// 创建按钮
				LinearLayout buttonLayout = contentView.findViewById(R.id.button_layout);
				// Width 0 with weight 1 splits the row evenly among the buttons, while each
				// divider takes a fixed 1px width outside that share.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
						DimenUtils.dp2px(context, 44));
				params.weight = 1.0f;

				for (int i = 0; i < length; i++) {
					Button button = new Button(context);
					button.setText(buttons[i]);
					// The index is boxed as an Integer here, and the click listener unboxes it
					// back to which.
					button.setTag(i);
					button.setSingleLine(true);
					button.setEllipsize(TextUtils.TruncateAt.END);
					button.setOnClickListener(clickListener);
					// The size is in pixels converted from 16dp, so the text does not follow the
					// user's font-scale setting.
					button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dp2px(context, 16));

					// set text color and button bg
					button.setGravity(Gravity.CENTER);
					// Style by position. One button gets the single background. Otherwise the first
					// gets left, the last gets right, and any between them get middle.
					if (i == 0 && 1 == length) {
						// only 1 button
						button.setTextColor(context.getResources().getColor(R.color.dialog_button_highlight));
						button.setBackgroundResource(R.drawable.dialog_button_single_bg);
					} else if (i == 0) {
						// first button
						button.setTextColor(context.getResources().getColor(R.color.dialog_button_normal));
						button.setBackgroundResource(R.drawable.dialog_button_left_bg);
					} else if (i > 0 && i < length - 1) {
						// button between the first and the last one
						button.setTextColor(context.getResources().getColor(R.color.dialog_button_normal));
						button.setBackgroundResource(R.drawable.dialog_button_middle_bg);
					} else if ((length - 1) == i) {
						// last button
						button.setTextColor(context.getResources().getColor(R.color.dialog_button_highlight));
						button.setBackgroundResource(R.drawable.dialog_button_right_bg);
					}

					button.setPadding(10,10,10,10);
					buttonLayout.addView(button, params);

					// A divider follows every button except the last. Three buttons give button,
					// divider, button, divider, button; one button gets no divider.
					if(i<length-1 && length>1) {
						View divider = new View(context);
						divider.setBackgroundColor(0xffb2b2b2);
						buttonLayout.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
					}
				}
			}
		}

		// The title takes the title slot first. With only a message, the message moves into the
		// title slot and the locals are swapped, so the margin step below treats it as a title.
		// For example, title "" and message "Saved" end as title "Saved" and message null. When
		// both are blank, both views are hidden and no margin changes.
		if (TextMeasureUtils.isNotBlank(title)) {
			setMessageWithGravity(context, title, titleView);
			titleView.setVisibility(View.VISIBLE);
		} else if (TextMeasureUtils.isNotBlank(message)) {
			// 无标题时，信息显示在标题位置
			setMessageWithGravity(context, message, titleView);
			titleView.setVisibility(View.VISIBLE);
			title = message;
			message = null;
		} else {
			messageView.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
		}

		// The title view's parent must give it margin layout params, or this cast throws.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
		if (TextMeasureUtils.isNotBlank(message)) {
			params.topMargin = DimenUtils.dp2px(context , 21.33f);
			params.bottomMargin = 0;
			titleView.setLayoutParams(params);
			setMessageWithGravity(context, message, messageView);
			messageView.setVisibility(View.VISIBLE);
		} else if (TextMeasureUtils.isNotBlank(title)) {
			// A lone title gets the same margin above and below, since no message view follows it.
			params.bottomMargin = params.topMargin = DimenUtils.dp2px(context , 38.67f);
			titleView.setLayoutParams(params);
			messageView.setVisibility(View.GONE);
		}

		contentView.requestLayout();

		// Cancel goes to onCancel, never to onButtonClick; a button tap that dismisses the dialog
		// does not trigger it.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (listener != null) {
					listener.onCancel((Dialog) dialogInterface, tag);
				}
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(cancelable);
		dialog.setContentView(contentView);

		// Window attributes are changed after setContentView and before show. The width is the
		// application's stored screen width minus 100 pixels, so 1080 gives 980.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = MyApplication.getInstance().screenWidth - 100;
		attributes.gravity = Gravity.CENTER;
		window.setAttributes(attributes);


		dialog.show();
		return dialog;
	}

	/**
	 * 根据信息文本长度设置文本对齐方式
	 * @param context 上下文
	 * @param title 需要显示的文本
	 * @param view 显示文本的控件
	 */
	public static void setMessageWithGravity(Context context, String title, TextView view) {
		if (view != null) {
			if (!TextUtils.isEmpty(title)) {
				// Text containing a line break is always centered. Otherwise the measured
				// single-line width decides: at or above the threshold derived from 235.33dp it
				// aligns left, below it centers.
				if (title.contains(System.getProperty("line.separator")) || title.contains("\n")) {
					view.setGravity(Gravity.CENTER);
				} else {
					float titleTextWidth = TextMeasureUtils.measureTextViewWidth(title, view);
					if (titleTextWidth >= Math.round(DimenUtils.dp2px(context , 235.33f) - 0.5f)) {
						view.setGravity(Gravity.LEFT);
					} else {
						view.setGravity(Gravity.CENTER);
					}
				}
				// Null or empty text leaves the view untouched, including its gravity.
				view.setText(title);
			}
		}
	}
}
