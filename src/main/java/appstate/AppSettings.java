package appstate;

import android.graphics.Bitmap;

/**
 * The session state shared by all screens (MyApplication.appSettings): the user and book from the
 * login replies, the update offer and the state of a payment or sign-in in progress.
 */
public class AppSettings {
    /** Contact shows the e-mail address instead of the service QR code. */
    public static boolean isEmailService;

    public int userId;
    public int bookId;
    public int level;
    public int vipLevel;
    public String grade;
    public String avatar;
    /** Membership from the login reply; members have all content unlocked. */
    public boolean isVip;
    /** Whether the permission explanation is shown before the system request. */
    public boolean active = true;

    /** Update offer from the login reply: 0 none, 1 optional, 2 forced. */
    public int updateType;
    public String updateMessage = "";
    public String apkName = "";
    public boolean isLatest = true;
    public int buildCode = 100005;
    public String shareCode;

    public String orderId;
    public String wxCodeUrl;
    public String aliCodeUrl;
    public Bitmap wxQrBitmap;
    public Bitmap aliQrBitmap;
    public long qrCreatedTime;

    public String state;
    public String savedState;
    public String defaultState = "";

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
