/*
 * Base screen that sends users without a signed-in account back to the welcome screen, runs a
 * fixed setup sequence for subclasses, asks the server on each resume whether the account was
 * signed in on another device, plays short sound cues and routes runtime permission requests.
 * onCreate either redirects and clears the active flag, or registers the activity with the
 * application and calls the setup hooks in order. The active flag then decides whether onDestroy
 * and the status bar code do any work. Permission results from every path go to one static
 * callback, so each new request replaces the previous one.
 */
package com.nordetor.dmyyzrpd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import appstate.AppSettings;

import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.dmyyzrpd.user.ReloginActivity;
import com.nordetor.dmyyzrpd.user.UserXieyiActivity;
import com.nordetor.dmyyzrpd.user.UserYinsiActivity;
import com.nordetor.app.util.AppPreferences;

import app.ui.DialogUtils;
import app.ui.MessageDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import androidx.core.content.ContextCompat;

public class BaseActivity extends AppCompatActivity
  implements DialogUtils.DialogListener, EasyPermissions.PermissionCallbacks
{
  /**
   * Bound to the main looper, so the dialog and timer below run on the UI thread; onResume passes
   * it to getlastdevice to receive the reply.
   */
  public Handler handler;
  /**
   * Device-change dialog; onResume checks it to avoid sending a new device check while it is on
   * screen.
   */
  public MessageDialog confirmDialog;
  /**
   * Shared settings taken from the application at construction; onCreate treats null, or a userId
   * or bookId that is zero or below, as signed out.
   */
  public final AppSettings userInfo;
  public Dialog dialog;
  public InputMethodManager inputMethodManager;
  public MediaPlayer mediaPlayer;
  /**
   * Starts true and is cleared only by the redirect in onCreate; onDestroy skips its cleanup when
   * it is false.
   */
  public boolean active;
  /**
   * Set by checkPermissionsGranted when the first missing permission is the microphone or package
   * install; otherwise it keeps its earlier value, possibly null, and is shown as the rationale.
   */
  public String rationaleMessage;
  public AlertDialog alertDialog;
  /**
   * Static, so one pending callback is shared by all activities and each requestPermissions call
   * overwrites it.
   */
  public static PermissionCallback permissionCallback;

  public BaseActivity()
  {
    this.userInfo = MyApplication.appSettings;
    this.active = true;
    this.handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
        super.handleMessage(message);
        // Result of the last-device check: the account was signed in elsewhere
        if ((message != null) && (message.what == 173)) {
          JSONArray result = (JSONArray)message.obj;
          if (result != null) {
            // The reply is read as [user id, status], with 0 for missing entries; the dialog opens
            // only for status 2 on the current user's id.
            int userIndex = result.optInt(0, 0);
            int status = result.optInt(1, 0);
            if ((userIndex == BaseActivity.this.userInfo.userId) && (status == 2)) {
              BaseActivity.this.confirmDialog = MessageDialog.createDialog(BaseActivity.this,
                "重要提示", "系统检测到您的设备信息变化，可能您已从其他设备登录。您重新打开App后，可在个人中心选择“重新登录”，以取回您的账号。",
                null, "确定(8秒)", new DialogInterface.OnClickListener()
              {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                  // The positive button clears the field before exiting the whole app.
                  BaseActivity.this.confirmDialog.dismiss();
                  BaseActivity.this.confirmDialog = null;
                  MyApplication.getInstance().exitApp();
                }
              }
              , null, null, null, null, Boolean.FALSE, Boolean.FALSE);
              // The button is disabled before show, so the dialog cannot be confirmed until the
              // countdown ends.
              final Button positiveButton = BaseActivity.this.confirmDialog.getPositiveButton();
              positiveButton.setEnabled(false);
              BaseActivity.this.confirmDialog.show();
              // The confirm button stays disabled for eight seconds
              new CountDownTimer(8000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                  positiveButton.setText("确定(" + millisUntilFinished / 1000L + "秒)");
                }

                @Override
                public void onFinish()
                {
                  positiveButton.setEnabled(true);
                  positiveButton.setText("确定");
                }
              }
              .start();
            }
          }
        }
      }
    };
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);

    // Without a logged-in user only the entry screens may open; others restart from the welcome screen
    if ((!(this instanceof LoginActivity)) && (!(this instanceof WelcomeActivity)) && (!(this instanceof UserYinsiActivity)) && (!(this instanceof UserXieyiActivity)) && (!(this instanceof ReloginActivity)) && ((this.userInfo == null) || (this.userInfo.userId <= 0) || (this.userInfo.bookId <= 0)))
    {
      // Clears the stored ads value, the session and all tracked activities, then starts the
      // welcome screen from the application context.
      AppPreferences.setAppAds(this, "");
      finish();
      MyApplication app = (MyApplication)getApplication();
      app.clearSession();
      app.clearActivities();
      Intent intent = new Intent(app.getApplicationContext(), WelcomeActivity.class);
      startActivity(intent);
      // The early return skips addActivity and player creation, so active becomes false to make
      // onDestroy skip the matching cleanup.
      this.active = false;
      return;
    }
    // Pairs with removeActivity in onDestroy; both happen only for activities that passed the
    // check above.
    MyApplication.getInstance().addActivity(this);
    this.mediaPlayer = new MediaPlayer();

    // Hooks run in this order: onSetupViews before the status bar is set up, then initViews,
    // listeners and data; subclasses override the empty hooks.
    onSetupViews();
    initStatusBar();
    initViews();
    onSetupListeners();
    onPrepareData();
  }

  public void initStatusBar()
  {
    ImmersionBar.with(this).keyboardEnable(true).init();
  }

  public void initViews()
  {
  }

  public void onSetupViews()
  {
  }

  public void onSetupListeners()
  {
  }

  public void onPrepareData()
  {
  }

  /**
   * If a dialog is already showing it is returned unchanged, so repeated calls do not stack
   * dialogs; this activity is the listener, so clicks and cancels reach onButtonClick and
   * onCancel.
   */
  public Dialog showLoadingDialog(String message, boolean cancelable, Object tag)
  {
    if ((this.dialog == null) || (!this.dialog.isShowing())) {
      this.dialog = DialogUtils.showMessage(this, message, this, cancelable, tag);
    }
    return this.dialog;
  }

  /**
   * Returns the same flag as isActivityActive, but subclasses may override it; onDestroy,
   * onConfigurationChanged and onResume consult this one.
   */
  public boolean isAlive() {
    return this.active;
  }

  public final boolean isActivityActive() {
    return this.active;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    // Activities that redirected in onCreate never registered or created a player, so nothing is
    // released for them.
    if (this.active) {
      MyApplication.getInstance().removeActivity(this);

      if (this.mediaPlayer != null) {
        this.mediaPlayer.release();
        this.mediaPlayer = null;
      }
      this.inputMethodManager = null;
      if (isAlive()) {
        ImmersionBar.destroy(this, null);
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    if (isAlive())
      ImmersionBar.with(this).init();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    hideKeyboard();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // On EMUI 3.x the immersive bar is applied again on every resume.
    if (OSUtils.isEMUI3_x()) {
      if (isAlive()) {
        ImmersionBar.with(this).init();
      }
    }
    if (!(this instanceof WelcomeActivity)) {
      if ((this.confirmDialog != null) && (this.confirmDialog.isShowing()))
      {
        return;
      }
      // The user id is read as text from the "kaouyu" preferences, defaulting to "0"; the reply
      // arrives in handler.
      String userIndex = getApplicationContext().getSharedPreferences("kaouyu", 0).getString("UserIndex", "0");
      AsyncHttpPost.getInstance().getlastdevice(this.handler, userIndex);
    }
  }

  public void hideKeyboard() {
    // The focused view supplies the window token; with no focus the keyboard is left alone. The
    // manager is fetched lazily and cached until onDestroy clears it.
    View focusedView = getCurrentFocus();
    if (this.inputMethodManager == null) {
      this.inputMethodManager = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
    }
    if ((focusedView != null) && (this.inputMethodManager != null))
      this.inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  public void playFirstSound()
  {
    // A stored sound setting of "1" mutes the cue.
    if (AppPreferences.getAppSound(this).equals("1")) {
      return;
    }

    AssetFileDescriptor descriptor = getResources().openRawResourceFd(R.raw.first_sound);
    try
    {
      // reset returns the shared player to idle so a new source can be set; the raw resource is
      // read through its start offset and length.
      this.mediaPlayer.reset();
      this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
      this.mediaPlayer.prepare();
      descriptor.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    this.mediaPlayer.start();
  }

  /**
   * Same steps as playFirstSound with the second raw resource.
   */
  public void playSecondSound() {
    if (AppPreferences.getAppSound(this).equals("1")) {
      return;
    }

    AssetFileDescriptor descriptor = getResources().openRawResourceFd(R.raw.second_sound);
    try
    {
      this.mediaPlayer.reset();
      this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
      this.mediaPlayer.prepare();
      descriptor.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    this.mediaPlayer.start();
  }

  @Override
  public void onButtonClick(Dialog dialog, int which, Object tag)
  {
  }

  /**
   * All granted reports at once; when appSettings.active is false or some permission is already
   * held, EasyPermissions is called directly; otherwise the app's own agree/refuse dialog comes
   * first.
   */
  public void requestPermissions(final int requestCode, PermissionCallback callback, final String... permissions)
  {
    permissionCallback = callback;

    // checkPermissionsGranted also sets rationaleMessage, so it has to run before any builder
    // below reads it.
    if (checkPermissionsGranted(permissions)) {
      if (permissionCallback != null) {
        // A success result always holds a single PERMISSION_GRANTED entry, however many
        // permissions were asked for.
        permissionCallback.onResult(requestCode, new int[] { android.content.pm.PackageManager.PERMISSION_GRANTED });
      }
      return;
    }
    if (!MyApplication.appSettings.active) {
      EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, requestCode, permissions).setRationale(this.rationaleMessage).setPositiveButtonText("去授权").setNegativeButtonText("取消").build());
      return;
    }
    if (isAnyPermissionGranted(permissions)) {
      EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, requestCode, permissions).setRationale(this.rationaleMessage).setPositiveButtonText("去授权").setNegativeButtonText("取消").build());
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.appTitle);
    builder.setMessage(this.rationaleMessage);
    builder.setPositiveButton("同意", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(BaseActivity.this, requestCode, permissions).setRationale(BaseActivity.this.rationaleMessage).setPositiveButtonText("去授权").setNegativeButtonText("取消").build());

        BaseActivity.this.alertDialog.dismiss();
      }
    });
    builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (BaseActivity.permissionCallback != null) {
          // Refusing reports an empty array, the same shape used for denial elsewhere.
          BaseActivity.permissionCallback.onResult(requestCode, new int[0]);
        }

        BaseActivity.this.alertDialog.dismiss();
      }
    });
    this.alertDialog = builder.create();
    this.alertDialog.show();
  }

  /**
   * Stops at the first permission not granted and returns false; an empty argument list returns
   * true.
   */
  public final boolean checkPermissionsGranted(String... permissions) {
    for (String permission : permissions) {
      int permissionResult = ContextCompat.checkSelfPermission(this, permission);
      if (permissionResult != android.content.pm.PackageManager.PERMISSION_GRANTED) {
        if (permission.contains("RECORD_AUDIO")) {
          this.rationaleMessage = "系统需要麦克风权限，才能完成录音功能。\r\n麦克风权限用于录制、回放您的语音，并为您的语音进行测评。";
        } else if (permission.contains("REQUEST_INSTALL_PACKAGES")) {
          this.rationaleMessage = "系统需要安装权限，才能自动下载安装软件更新包。\r\n您也可以在应用市场自行下载更新本APP。";
        }

        return false;
      }
    }
    return true;
  }

  /**
   * True as soon as one permission is held; an empty list returns false.
   */
  public final boolean isAnyPermissionGranted(String... permissions) {
    for (String permission : permissions) {
      if (EasyPermissions.hasPermissions(this, permission))
        return true;
    }
    return false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding to EasyPermissions leads to onPermissionsGranted or onPermissionsDenied below.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsDenied(int requestCode, List deniedPermissions)
  {
    // A denied install permission is reported at once with an empty array and skips the settings
    // dialog; with no callback the loop breaks and falls through to the general handling.
    for (int i = 0; i < deniedPermissions.size(); i++) {
      String permission = (String)deniedPermissions.get(i);
      if (permission.contains("REQUEST_INSTALL_PACKAGES")) {
        if (permissionCallback == null)
          break;
        permissionCallback.onResult(requestCode, new int[0]);

        return;
      }
    }

    // When some permission is permanently denied, the settings dialog opens and the callback is
    // not called; otherwise the callback gets an empty array.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPermissions)) {
      new AppSettingsDialog.Builder(this).setTitle("需要手动设置权限").setRationale("存在已永久拒绝的权限 , 需要手动前往设置界面为应用进行授权").setPositiveButton("前往设置界面").setNegativeButton("不使用该功能").build().show();
    }
    else {
      if (permissionCallback == null) {
        return;
      }

      permissionCallback.onResult(requestCode, new int[0]);
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List grantedPermissions)
  {
    // Reports the same single-entry success array as the already-granted path in
    // requestPermissions.
    if (permissionCallback != null)
      permissionCallback.onResult(requestCode, new int[] { android.content.pm.PackageManager.PERMISSION_GRANTED });
  }

  @Override
  public void onCancel(Dialog dialog, Object tag)
  {
  }

  /**
   * grantResults is either one PERMISSION_GRANTED entry or an empty array meaning not granted.
   */
  public interface PermissionCallback
  {
    void onResult(int requestCode, int[] grantResults);
  }
}
