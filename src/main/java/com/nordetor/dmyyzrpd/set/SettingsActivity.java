/*
 * Shows three on/off switches and stores each one as a "1" or "0" string in AppPreferences.
 * onSetupViews maps the left, center and right panels of the icon bar to the show-question, sound
 * and text-loop settings. onCreate paints each icon from the stored value, and each row's click
 * handler flips the stored value and swaps the icon to match. The icon choice in onCreate and in
 * the click handlers must stay in step, including the inverted text-loop case.
 */
package com.nordetor.dmyyzrpd.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.app.util.AppPreferences;

import app.binding.IconBarBinding;

import com.nordetor.dmyyzrpd.R;

import com.gyf.immersionbar.ImmersionBar;

public class SettingsActivity extends BaseActivity {

    public TextView titleText;
    public LinearLayout backButton;
    public ImageView showQuestionIcon;
    public ImageView appSoundIcon;
    public LinearLayout showQuestionRow;
    public LinearLayout appSoundRow;
    public ImageView textLoopIcon;
    public LinearLayout textLoopRow;

    /**
     * Assigned in onSetupViews and read again by initStatusBar, so onSetupViews must run before
     * initStatusBar.
     */
    public IconBarBinding binding;

    @Override
    public void onPrepareData() {
        super.onPrepareData();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        showQuestionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "1" counts as on; "0" or any other stored value is treated
                // as off and becomes "1" on the next tap. Example: stored "1" is rewritten as "0"
                // and icon_off is shown.
                if (AppPreferences.getAppShowQus(SettingsActivity.this).equals("1")) {

                    AppPreferences.setAppShowQus(SettingsActivity.this, "0");
                    showQuestionIcon.setImageResource(R.drawable.icon_off);
                } else {

                    AppPreferences.setAppShowQus(SettingsActivity.this, "1");
                    showQuestionIcon.setImageResource(R.drawable.icon_on);
                }
            }
        });

        appSoundRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle rule as the question row: "1" becomes "0" with icon_off, and
                // anything else becomes "1" with icon_on.
                if (AppPreferences.getAppSound(SettingsActivity.this).equals("1")) {

                    AppPreferences.setAppSound(SettingsActivity.this, "0");
                    appSoundIcon.setImageResource(R.drawable.icon_off);
                } else {

                    AppPreferences.setAppSound(SettingsActivity.this, "1");
                    appSoundIcon.setImageResource(R.drawable.icon_on);
                }
            }
        });

        // This preference is shown inverted: "1" displays the off icon
        textLoopRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: stored "1" is rewritten as "0" and icon_on is shown; any other value is
                // rewritten as "1" and icon_off is shown.
                if (AppPreferences.getAppTextLoop(SettingsActivity.this).equals("1")) {

                    AppPreferences.setAppTextLoop(SettingsActivity.this, "0");
                    textLoopIcon.setImageResource(R.drawable.icon_on);
                } else {

                    AppPreferences.setAppTextLoop(SettingsActivity.this, "1");
                    textLoopIcon.setImageResource(R.drawable.icon_off);
                }
            }
        });
    }

    @Override
    public void onSetupListeners() {
        super.onSetupListeners();
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        binding = IconBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backButton = binding.titleBar.leftLayout;
        titleText = binding.titleBar.subtitleView;

        showQuestionIcon = binding.iconLeft;
        appSoundIcon = binding.iconCenter;

        // The whole panel, not only its icon, receives the tap that toggles the setting.
        showQuestionRow = binding.leftPanel;
        appSoundRow = binding.centerPanel;

        textLoopIcon = binding.iconRight;
        textLoopRow = binding.rightPanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before touching any view if the base class reports the activity is no longer
        // alive.
        if (!isAlive())
            return;

        titleText.setText("设置");

        // The stored values are read only here at startup; afterwards only this activity's click
        // handlers change the icons, so a value changed elsewhere while this screen is open is not
        // shown.
        if (AppPreferences.getAppShowQus(this).equals("1")) {
            showQuestionIcon.setImageResource(R.drawable.icon_on);
        } else {
            showQuestionIcon.setImageResource(R.drawable.icon_off);
        }

        if (AppPreferences.getAppSound(this).equals("1")) {
            appSoundIcon.setImageResource(R.drawable.icon_on);
        } else {
            appSoundIcon.setImageResource(R.drawable.icon_off);
        }

        // Inverted to match the text-loop row's click handler: "1" shows iconOff, anything else shows
        // iconOn.
        if (AppPreferences.getAppTextLoop(this).equals("1")) {
            textLoopIcon.setImageResource(R.drawable.icon_off);
        } else {
            textLoopIcon.setImageResource(R.drawable.icon_on);
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.setTitleBar(this, binding.titleBar.rootToolbar);
    }
}
