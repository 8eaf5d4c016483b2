/*
 * Message dialog with up to three buttons, built on a fixed layout. The constructor inflates the
 * layout, binds each view to a public field, routes all three buttons to onClick, and makes the
 * dialog cancelable. The static factories fill in the title, message or custom view, and show only
 * those buttons whose text and listener are both non-null. They store the result in instance and
 * do not show it. A tap calls the matching listener with this dialog and an index, and never
 * dismisses the dialog by itself.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;
import app.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

	/**
	 * Holds the dialog most recently built by createDialog. onClick passes the receiving dialog,
	 * not this field, to the listeners.
	 */
	public static MessageDialog instance;
	public Context context;

	public LinearLayout dialogRoot;
	public LinearLayout titleContainer;
	public TextView titleView;
	public LinearLayout buttonContainer;
	public Button positiveButton;
	/**
	 * Listeners are stored only by the setters, and only when text is also given; onClick skips a
	 * null listener.
	 */
	public DialogInterface.OnClickListener positiveListener;
	public Button negativeButton;
	public DialogInterface.OnClickListener negativeListener;
	public Button neutralButton;
	public DialogInterface.OnClickListener neutralListener;
	public View firstDivider;
	public View secondDivider;

	public LinearLayout contentContainer;
	public TextView messageView;

	public MessageDialog(Context context) {
		super(context, R.style.transparent_dialog);
		this.context = context;
		// The layout must be set before bindViews, because findViewById searches the content view.
		setContentView(R.layout.dialog_message);

		bindViews();
		bindClickListeners();

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Passes no negative button and makes the dialog cancelable both by back and by touching
	 * outside.
	 */
	public static MessageDialog createDefault(Context context, 
			CharSequence title, 
			CharSequence message, 
			View view,
			CharSequence positiveText, 
			DialogInterface.OnClickListener positiveListener, 
			CharSequence neutralText, 
			DialogInterface.OnClickListener neutralListener) {
		return createDialog(context, title, message, view,
				positiveText, positiveListener,
				null, null,
				neutralText, neutralListener,
				true, true);
	}
	
	public static MessageDialog createCancelable(Context context, 
			CharSequence title, 
			CharSequence message, 
			View view,
			CharSequence positiveText, 
			DialogInterface.OnClickListener positiveListener, 
			CharSequence neutralText, 
			DialogInterface.OnClickListener neutralListener, 
			Boolean cancelable, 
			Boolean canceledOnTouchOutside) {
		// The Boolean flags are unboxed in createDialog, so passing null throws
		// NullPointerException.
		return createDialog(context, title, message, view, positiveText, positiveListener, null, null, neutralText, neutralListener, cancelable, canceledOnTouchOutside);
	}

	public static MessageDialog createDialog(Context context, 
			CharSequence title, CharSequence message, View view,
			CharSequence positiveText, DialogInterface.OnClickListener positiveListener, 
			CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
			CharSequence neutralText, DialogInterface.OnClickListener neutralListener,
			Boolean cancelable, Boolean canceledOnTouchOutside) {
		// Each call replaces the shared instance field, so it refers to the last dialog built,
		// whether or not it was shown.
		instance = new MessageDialog(context);
		
		//标题设置
		instance.setTitle(title);
		//信息设置
		if (null != message) {
			instance.contentContainer.setVisibility(View.VISIBLE);
			instance.setMessage(message);
		}
		//自定义视图区
		if (null != view) {
			// Any existing children are removed first, so the custom view becomes the container's
			// only child.
			if (instance.contentContainer.getChildCount() > 0) {
				instance.contentContainer.removeAllViews();
			}
			instance.contentContainer.setVisibility(View.VISIBLE);
			instance.contentContainer.addView(view);
		}
		//可以为null
		if (instance.updateButtonContainer(positiveText, positiveListener, negativeText, negativeListener, neutralText, neutralListener)) {
			instance.setPositiveButton(positiveText, positiveListener);
			instance.setNegativeButton(negativeText, negativeListener);
			instance.setNeutralButton(neutralText, neutralListener);
		}
		instance.setCancelable(cancelable);
		instance.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return instance;
	}

	public Button getPositiveButton(){return this.positiveButton;}

	/**
	 * Called from the constructor. The field types require these ids to have exactly these view types in
	 * the layout.
	 */
	public final void bindViews() {
		dialogRoot = findViewById(R.id.dialog_root);
		titleContainer = findViewById(R.id.title_container);
		titleView = findViewById(IdResources.title);
		contentContainer = findViewById(R.id.message_container);
		messageView = findViewById(R.id.message);
		buttonContainer = findViewById(R.id.button_container);
		positiveButton = findViewById(R.id.positive_button);
		negativeButton = findViewById(R.id.negative_button);
		neutralButton = findViewById(R.id.neutral_button);
		firstDivider = findViewById(R.id.first_divider);
		secondDivider = findViewById(R.id.second_divider);
		
		//显示出dialog
		dialogRoot.setVisibility(View.VISIBLE);
	}

	public final void bindClickListeners() {
		// All three buttons share this dialog as their listener, and onClick tells them apart by
		// view id.
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		neutralButton.setOnClickListener(this);
	}

 	@Override
	public void setTitle(CharSequence title) {
		// Null hides the whole title container, while an empty string keeps it visible with blank
		// text.
		if (null != title) {
			titleContainer.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else {
			titleContainer.setVisibility(View.GONE);
		}
	}

	public void setMessage(CharSequence message) {
		if (null != message) {
			contentContainer.setVisibility(View.VISIBLE);
			messageView.setText(message);
		} else {
			contentContainer.setVisibility(View.GONE);
		}
	}
	
 	public void setPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
		// Both text and listener are required. If either is null, the button is hidden and any
		// listener stored earlier stays in place.
		if (null != positiveText && null != positiveListener) {
			buttonContainer.setVisibility(View.VISIBLE);
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setText(positiveText);
			this.positiveListener = positiveListener;
		} else {
			positiveButton.setVisibility(View.GONE);
		}
	}

	public void setNegativeButton(CharSequence negativeText, DialogInterface.OnClickListener negativeListener) {
		if (null != negativeText && null != negativeListener) {
			buttonContainer.setVisibility(View.VISIBLE);
			// Showing the negative button also shows firstDivider; the else branch leaves the
			// divider's visibility as it was.
			firstDivider.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setText(negativeText);
			this.negativeListener = negativeListener;
		} else {
			negativeButton.setVisibility(View.GONE);
		}
	}

	
	public void setNeutralButton(CharSequence neutralText, DialogInterface.OnClickListener neutralListener) {
		if (null != neutralText && null != neutralListener) {
			buttonContainer.setVisibility(View.VISIBLE);
			// secondDivider follows the neutral button in the same way.
			secondDivider.setVisibility(View.VISIBLE);
			neutralButton.setVisibility(View.VISIBLE);
			neutralButton.setText(neutralText);
			this.neutralListener = neutralListener;
		} else {
			neutralButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// 按钮序号：0 为 positive，1 为 negative，2 为 neutral
		if (viewId == R.id.positive_button) {
			if (null != positiveListener) {
				// The dialog stays open after the callback, so the listener must dismiss it if
				// needed.
				positiveListener.onClick(this, 0);
			}
		} else if (viewId == R.id.negative_button) {
			if (null != negativeListener) {
				negativeListener.onClick(this, 1);
			}
		} else if (viewId == R.id.neutral_button) {
			if (null != neutralListener) {
				neutralListener.onClick(this, 2);
			}
		}
	}

	public boolean updateButtonContainer(CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
								  CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
								  CharSequence neutralText, DialogInterface.OnClickListener neutralListener) {
		// True when any one of the three pairs has both text and listener, for example positive
		// "OK" with a listener and everything else null.
		if ((null != positiveText && null != positiveListener) || (null != negativeText && null != negativeListener) || (null != neutralText && null != neutralListener)) {
			buttonContainer.setVisibility(View.VISIBLE);
			return true;
		} else {
			buttonContainer.setVisibility(View.GONE);
			return false;
		}
	}
}
