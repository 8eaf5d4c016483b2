/*
 * Lets the user empty the app's internal files directory after confirming in a dialog.
 * onSetupViews inflates the toolbar layout and assigns the view fields, onPrepareData attaches
 * click handlers to them, and onCreate sets the title. Confirming shows a loading dialog and
 * starts a new background thread that deletes files and then dismisses that dialog. Only regular
 * files are removed; the folders themselves are left in place.
 */
package com.nordetor.dmyyzrpd.set;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;

import app.binding.ToolbarContentBinding;
import app.ui.MessageDialog;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

public class ClearActivity extends BaseActivity {

    public TextView titleText;
    public LinearLayout backButton;
    public LinearLayout clearButton;

    public ToolbarContentBinding binding;

    @Override
    public void onPrepareData() {
        super.onPrepareData();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the cancel ("取消") and confirm ("确定") buttons dismiss this prompt first;
                // only confirm starts the deletion.
                MessageDialog.createCancelable(ClearActivity.this, "缓存的存在将为您节省流量，确定要清空吗？", null, null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Declared final so the anonymous Runnable below can capture it.
                        final Dialog loadingDialog = showLoadingDialog("", true, null);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs off the UI thread, so the dialog click returns at once even
                                // when the files directory is large.
                                deleteRecursively(getApplicationContext().getFilesDir());
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }).start();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, false, false).show();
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
        binding = ToolbarContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backButton = binding.headerBinding.leftLayout;
        titleText = binding.headerBinding.subtitleView;
        // clearButton is the whole content layout, so a tap anywhere in it opens the confirmation.
        clearButton = binding.contentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAlive())
            return;

        titleText.setText("清除缓存");
    }

    /**
     * Walks the tree depth first: subdirectories are recursed into and files are deleted, but no
     * directory is ever deleted. The boolean result of File.delete() is not checked, so a file
     * that cannot be removed is skipped without notice.
     */
    public void deleteRecursively(File fileOrDirectory) {
        for (File child : fileOrDirectory.listFiles()) {
            System.out.println(fileOrDirectory.getName());

            if (child.isDirectory())
                deleteRecursively(child);
            else
                child.delete();
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Reads binding, so onSetupViews must have run before this.
        ImmersionBar.setTitleBar(this, binding.headerBinding.rootToolbar);
    }
}
