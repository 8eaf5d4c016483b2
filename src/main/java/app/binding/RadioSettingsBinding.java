/*
 * Gives typed access to the radio_settings layout. Its required views are two buttons, an action
 * bar, two radio buttons, a radio group and five text views. Callers either inflate the layout
 * through the inflate overloads or pass an existing root to bind, and both paths end in bind. bind
 * resolves each id in turn, binds the action bar through ToolbarBinding.bind, and throws a
 * NullPointerException naming the first id it cannot find. The constructor then stores most views
 * twice, once under a positional name and once under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import app.R;
import androidx.viewbinding.ViewBindings;

public final class RadioSettingsBinding {
  public final LinearLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final ToolbarBinding actionBar;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioGroup radioGroup;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  /**
   * The fields from toolbar to rejectButton are aliases: the constructor points them at actionBar,
   * radioGroup, textView1 through textView4, firstButton and secondButton, so a change made
   * through either name affects the same widget.
   */
  public final ToolbarBinding toolbar;

  public final RadioGroup loginTypeGroup;

  public final TextView qrCodeText;

  public final TextView welcomeView;

  public final TextView agreementView;

  public final TextView summaryView;

  public final Button loginButton;

  public final Button rejectButton;

  /**
   * Performs no lookups or null checks and only stores what it is given, so callers outside bind
   * must supply every view themselves.
   */
  public RadioSettingsBinding(LinearLayout rootView, Button firstButton,
      Button secondButton, ToolbarBinding actionBar,
      RadioButton radioButton1, RadioButton radioButton2,
      RadioGroup radioGroup, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.actionBar = actionBar;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    // textView5 is the only view here that receives no second name.
    this.textView5 = textView5;
    this.toolbar = actionBar;
    this.loginTypeGroup = radioGroup;
    this.qrCodeText = textView1;
    this.welcomeView = textView2;
    this.agreementView = textView3;
    this.summaryView = textView4;
    this.loginButton = firstButton;
    this.rejectButton = secondButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadioSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses the parent only for layout parameters; the
    // root is added below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioSettingsBinding bind(View rootView) {
    // Any missing child view leaves the block; its id is then reported.
    int id;
    missingId: {
      // Field names differ from the ids: radioFirstButton fills firstButton and radioSecondButton
      // fills secondButton, and the two radio ids further down fill radioButton1 and radioButton2.
      id = R.id.radioFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.radioSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Only the action bar's presence is checked here. Its contents are bound by
      // ToolbarBinding.bind.
      ToolbarBinding binding_actionBar = ToolbarBinding.bind(actionBar);

      id = R.id.wxRadioId;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.alipayRadioId;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      // The group gets its own lookup after its two buttons; finding the buttons does not stand in
      // for finding the group.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The lookups run in sequence and the first null ends the block, so with textView1 and
      // textView5 both missing, only textView1 is reported.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type fails
      // here with ClassCastException rather than the missing-view exception.
      return new RadioSettingsBinding((LinearLayout) rootView, firstButton, secondButton,
          binding_actionBar, radioButton1, radioButton2, radioGroup, textView1, textView2, textView3,
          textView4, textView5);
    }
    // Only reached through a break, with id left at the lookup that failed; getResourceName
    // converts it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
