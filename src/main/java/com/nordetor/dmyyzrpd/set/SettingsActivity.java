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

/**
 * Settings screen with three toggle rows, each backed by a preference stored as the string "1" or
 * "0".
 */
public class SettingsActivity extends BaseActivity {

    public TextView titleText;
    public LinearLayout backButton;
    public ImageView soundIcon;
    public ImageView vibrateIcon;
    public LinearLayout soundRow;
    public LinearLayout vibrateRow;
    public ImageView notifyIcon;
    public LinearLayout notifyRow;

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

        soundRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any stored value other than "1" counts as off, so clicking from that state
                // writes "1".
                if (AppPreferences.getAppShowQus(SettingsActivity.this).equals("1")) {

                    AppPreferences.setAppShowQus(SettingsActivity.this, "0");
                    soundIcon.setImageResource(R.drawable.icon_off);
                } else {

                    AppPreferences.setAppShowQus(SettingsActivity.this, "1");
                    soundIcon.setImageResource(R.drawable.icon_on);
                }
            }
        });

        // Same toggle pattern as the row above, for the preference read by getAppSound.
        vibrateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPreferences.getAppSound(SettingsActivity.this).equals("1")) {

                    AppPreferences.setAppSound(SettingsActivity.this, "0");
                    vibrateIcon.setImageResource(R.drawable.icon_off);
                } else {

                    AppPreferences.setAppSound(SettingsActivity.this, "1");
                    vibrateIcon.setImageResource(R.drawable.icon_on);
                }
            }
        });

        // This preference is shown inverted: "1" displays the off icon
        notifyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPreferences.getAppTextLoop(SettingsActivity.this).equals("1")) {

                    AppPreferences.setAppTextLoop(SettingsActivity.this, "0");
                    notifyIcon.setImageResource(R.drawable.icon_on);
                } else {

                    AppPreferences.setAppTextLoop(SettingsActivity.this, "1");
                    notifyIcon.setImageResource(R.drawable.icon_off);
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

        soundIcon = binding.iconLeft;
        vibrateIcon = binding.iconCenter;

        soundRow = binding.leftPanel;
        vibrateRow = binding.centerPanel;

        notifyIcon = binding.iconRight;
        notifyRow = binding.rightPanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Return before any view access when isAlive() is false.
        if (!isAlive())
            return;

        titleText.setText("设置");

        // Initial icons must use the same value-to-icon mapping as the click handlers, or the
        // first click shows a mismatched icon.
        if (AppPreferences.getAppShowQus(this).equals("1")) {
            soundIcon.setImageResource(R.drawable.icon_on);
        } else {
            soundIcon.setImageResource(R.drawable.icon_off);
        }

        if (AppPreferences.getAppSound(this).equals("1")) {
            vibrateIcon.setImageResource(R.drawable.icon_on);
        } else {
            vibrateIcon.setImageResource(R.drawable.icon_off);
        }

        // Inverted to match the notify row's click handler: "1" shows iconOff, anything else shows
        // iconOn.
        if (AppPreferences.getAppTextLoop(this).equals("1")) {
            notifyIcon.setImageResource(R.drawable.icon_off);
        } else {
            notifyIcon.setImageResource(R.drawable.icon_on);
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.setTitleBar(this, binding.titleBar.rootToolbar);
    }
}
