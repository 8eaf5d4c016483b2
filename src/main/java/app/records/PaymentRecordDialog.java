/*
 * Shows a modal dialog that lists the user's payment records and lets the user pick one to log in
 * again with. The constructor parses the server's JSON rows into PaymentRecord objects in the
 * shared records list, wires both buttons and attaches RecordAdapter and ItemClickListener.
 * showDialog() must be called afterwards to size and show the window. A row click sets
 * selectedRecord and the adapter's highlighted index. The login button then writes that record's
 * values into preferences and appConfig and posts its note through AsyncHttpPost, whose reply
 * reaches messageHandler, which stores UserIndex, logs out and opens LoginActivity.
 */
package app.records;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.dmyyzrpd.LoginActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

import appstate.AppSettings;
import json.JsonUtil;
import app.R;

/**
 * 付费记录弹窗类
 * <p>
 * 该类负责显示用户的付费记录列表，并允许用户选择特定的付费记录进行登录验证。
 * 主要功能包括：
 * 1. 显示用户的付费记录列表
 * 2. 允许用户选择特定的付费记录
 * 3. 处理付费记录的登录验证
 */
public class PaymentRecordDialog {
    /**
     * Shared application settings object. The login button writes userId and bookId into it, and
     * messageHandler later reads userId back to check the server reply against it.
     */
    public final AppSettings appConfig = MyApplication.appSettings;  // 应用配置信息

    public Dialog dialog;  // 弹窗对象
    public View rootView;   // 根视图
    public Context context;  // 上下文对象
    public LayoutInflater inflater;  // 布局填充器

    /**
     * Holds only PaymentRecord objects, and the casts elsewhere rely on that. Row N of the list view
     * is element N-1 here because a header row sits above it.
     */
    public ArrayList records;  // 付费记录列表
    /**
     * Stays null until a row click passes the checks in ItemClickListener. The login button
     * refuses to proceed while it is null.
     */
    public PaymentRecord selectedRecord;  // 选中的付费记录
    public RecordAdapter adapter;      // 列表适配器
    public Book selectedBook;          // 选中的书籍
    /**
     * Set once at the end of the constructor. When it is false the list view never gets an
     * adapter, so adapter stays null and no row can be clicked.
     */
    public boolean hasRecords;         // 是否有付费记录

    /**
     * 处理HTTP请求返回的消息，成功时保存UserIndex并跳转到登录页面
     */
    public Handler messageHandler =
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg == null) {
                        return;
                    }
                    switch (msg.what) {
                        // Only message code 172 is handled; any other what value falls through the
                        // switch and does nothing.
                        case 172:
                            JSONArray array = (JSONArray) msg.obj;
                            if (array != null) {
                                // optInt returns the fallback 0 for a missing or non-numeric
                                // element. A reply with fewer than two elements therefore yields 0
                                // for the missing values.
                                int amount = array.optInt(0, 0);
                                int userid = array.optInt(1, 0);

                                // appConfig.userId was set from the chosen record's amount just
                                // before the request was posted. For example, a record with amount
                                // 15 sets userId to 15, so a reply of [15, 42] passes this check
                                // and stores "42" as UserIndex.
                                if (amount == appConfig.userId) {
                                    // 保存UserIndex到SharedPreferences
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("UserIndex", String.valueOf(userid));
                                    // commit() writes synchronously, so the value is persisted
                                    // before logout() and the activity start that follow.
                                    editor.commit();

                                    AppPreferences.setAppAds(context, "");
                                    MyApplication.getInstance().logout();

                                    // 跳转到登录页面
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "重新登录用户错误", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(context, "重新登录信息错误", Toast.LENGTH_LONG).show();
                            }
                            break;
                    }
                }
            };

    /**
     * 构造函数，初始化付费记录弹窗
     *
     * @param context 上下文对象
     * @param array   服务器返回的付费记录数据
     */
    public PaymentRecordDialog(final Context context, JSONArray array) {
        // Builds the views, wires both buttons and parses the rows here; nothing is displayed
        // until showDialog() is called.
        this.context = context;
        // The themed dialog gets its content later, when showDialog() calls
        // window.setContentView(rootView).
        this.dialog = new Dialog(context, R.style.dialogStyle);
        this.inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout params are ignored. The dialog size comes
        // from setLayout in showDialog().
        this.rootView =
                this.inflater.inflate(R.layout.payment_record_dialog, null);
        // Starting at null makes the login button show its "no record chosen" toast until a row
        // has been clicked.
        this.selectedRecord = null;

        // 设置登录按钮点击事件
        rootView.findViewById(R.id.loginButton)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 验证用户是否选择了付费记录
                                if (hasRecords
                                        && selectedRecord != null
                                        && PaymentRecord.getAmount(selectedRecord) > 0) {
                                    // 设置选中的书籍信息
                                    selectedBook = new Book();
                                    selectedBook.setId(String.valueOf(PaymentRecord.getDeviceLimit(selectedRecord)));

                                    // 保存书籍信息到SharedPreferences
                                    AppPreferences.setBookId(context, String.valueOf(PaymentRecord.getDeviceLimit(selectedRecord)));
                                    AppPreferences.setBook(context, JsonUtil.toJson(selectedBook));

                                    // 更新应用配置
                                    appConfig.userId = PaymentRecord.getAmount(selectedRecord);
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putInt("UserID", appConfig.userId);
                                    editor.commit();

                                    // 书籍ID不同时更新配置
                                    if (appConfig.bookId != PaymentRecord.getDeviceLimit(selectedRecord)) {
                                        appConfig.setBookId(PaymentRecord.getDeviceLimit(selectedRecord));
                                    }

                                    // 提交用户信息
                                    AsyncHttpPost.getInstance(messageHandler)
                                            .saveuserinfo(PaymentRecord.getNote(selectedRecord));
                                } else {
                                    // 显示提示信息
                                    Toast.makeText(
                                            context, "您没有选择付费记录，登录失败。", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                        });

        // 设置取消按钮点击事件
        rootView.findViewById(R.id.cancelButton)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 关闭弹窗
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });

        // 初始化付费记录列表
        this.records = new ArrayList();
        if (array != null) {
            // 解析服务器返回的付费记录数据
            for (int i = 0; i < array.length(); i++) {
                // Each element is read as a positional array of [recordId, amount, deviceLimit,
                // orderCode, deviceId, date, bindDevice, status, note]. Missing positions fall
                // back to 0 or an empty string.
                JSONArray recordArray = array.optJSONArray(i);
                // recordId is used only in the validity filter below and is not stored in the
                // record.
                int recordId = recordArray.optInt(0, 0);      // 记录ID
                int amount = recordArray.optInt(1, 0);
                int deviceLimit = recordArray.optInt(2, 0);
                String orderCode = recordArray.optString(3, ""); // 订单号
                String deviceId = recordArray.optString(4, ""); // 设备ID
                String date = recordArray.optString(5, "");    // 日期
                String bindDevice = recordArray.optString(6, ""); // 绑定设备
                int status = recordArray.optInt(7, 0);        // 状态
                String note = recordArray.optString(8, "");   // 备注

                // 验证记录有效性
                if (recordId > 0 && amount > 0) {
                    // 格式化日期
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String formattedDate = "";
                    try {
                        // A value in "yyyy-MM-dd HH:mm:ss" form is reduced to its "yyyy-MM-dd"
                        // part. A string missing the time part, or an empty one, throws
                        // ParseException, which leaves formattedDate empty.
                        Date d = inputFormat.parse(date);
                        if (d != null) {
                            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            formattedDate = outputFormat.format(d);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // 创建付费记录对象并添加到列表
                    PaymentRecord record = new PaymentRecord(null);
                    PaymentRecord.setAmount(record, amount);
                    PaymentRecord.setDeviceLimit(record, deviceLimit);
                    PaymentRecord.setOrderCode(record, orderCode);
                    PaymentRecord.setDeviceId(record, deviceId);
                    // When parsing failed, the raw server string is kept so the row still shows
                    // the date as it was received.
                    if (TextUtils.isEmpty(formattedDate)) {
                        PaymentRecord.setDate(record, date);
                    } else {
                        PaymentRecord.setDate(record, formattedDate);
                    }
                    PaymentRecord.setStatus(record, status);
                    PaymentRecord.setBindDevice(record, bindDevice);
                    PaymentRecord.setNote(record, note);
                    this.records.add(record);
                }
            }
        }

        // 检查是否有付费记录
        if (this.records.size() > 0) {
            this.hasRecords = true;
        } else {
            ((TextView) rootView.findViewById(R.id.messageText))
                    .setText("您没有付费记录，无需重新登录。");
            this.hasRecords = false;
        }

        // 如果有付费记录，加载到列表视图
        if (this.hasRecords) {
            ListView listView = rootView.findViewById(R.id.recordList);
            // The header is inflated without a parent, so its own layout params are ignored, as
            // with rootView.
            View headerView = LayoutInflater.from(context).inflate(R.layout.payment_record_header, null);
            // The header is added before setAdapter, which older Android versions require. Passing
            // false for isSelectable keeps the header from acting as a selectable row, and the
            // ListView wraps the adapter so click positions count the header.
            listView.addHeaderView(headerView, null, false);
            // The adapter is given the same list object as records, so selected flags changed in
            // ItemClickListener are visible to getView.
            this.adapter = new RecordAdapter(records, null);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ItemClickListener());
        }
    }

    /**
     * 显示弹窗
     */
    public void showDialog() {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The fallback size of 720 by 1280 is used only when no WindowManager is returned.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            int screenWidth = 720;
            int screenHeight = 1280;
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
            // The content view is set before setLayout and show(), so the inflated rootView is
            // what gets sized to the fractions below.
            window.setContentView(rootView);
            // The window is sized to 90% of the width and 60% of the height, with truncation from
            // the cast. For example, a 1080 by 2340 display gives a 972 by 1404 window.
            window.setLayout((int) (screenWidth * 0.9), (int) (screenHeight * 0.6));
            // Back presses and outside touches no longer close the dialog; only the cancel button
            // or a successful login flow leaves it.
            dialog.setCancelable(false);
            window.setDimAmount(0.7f);
            dialog.show();
        }
    }

    /**
     * 列表项点击监听器
     * 处理用户点击付费记录项的事件
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 考虑头部视图的偏移
            int index = position - 1;

            // 验证索引范围
            if (index >= records.size() || index < 0) {
                return;
            }

            // 获取被点击的记录
            PaymentRecord record = (PaymentRecord) records.get(index);
            // This check holds for every stored record, since rows with an amount of 0 or less
            // were filtered out during parsing.
            if (PaymentRecord.getAmount(record) > 0) {
                // 检查设备绑定状态
                if (PaymentRecord.getStatus(record) >= 2 &&
                        !AppDeviceUtils.getDeviceUuid(MyApplication.getInstance()).equals(PaymentRecord.getBindDevice(record))) {
                    Toast.makeText(context, "本应用按设备授权，您已经在太多设备上重新登录此账号，请使用您购买本应用的设备登录。", Toast.LENGTH_LONG).show();
                } else {
                    // 过期检查
                    if (AppDeviceUtils.isDateBeforeToday(PaymentRecord.getDate(record))) {
                        Toast.makeText(context, "记录已超过有效期，您登录后可能需要重新购买。", Toast.LENGTH_LONG).show();
                    }

                    // 更新选择状态
                    for (int i = 0; i < records.size(); i++) {
                        PaymentRecord.setSelected((PaymentRecord) records.get(i), false);
                    }
                    // 设置当前选中项
                    PaymentRecord.setSelected(record, true);
                    selectedRecord = record;
                    // 更新适配器显示
                    adapter.setSelectedPosition(index);
                    // 刷新UI
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 付费记录适配器类
     * 用于在ListView中显示付费记录列表
     */
    public class RecordAdapter extends BaseAdapter {
        /**
         * The same list object as the outer records field; it is read here and never modified.
         */
        public final ArrayList items;
        /**
         * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
         */
        public int selectedPosition = -1;

        /**
         * 视图持有者模式优化
         * 缓存视图中的各个控件，避免重复调用findViewById
         */
        public class RecordViewHolder {
            public RadioButton radioButton;
            public TextView orderCodeView;
            public TextView dateView;
            public TextView deviceIdView;
            public TextView amountView;

        }

        /**
         * The second argument is ignored; this simply delegates to the one-argument constructor.
         */
        public RecordAdapter(ArrayList items, StubBaseThree stubBaseThree) {
            this(items);
        }

        /**
         * 构造函数
         *
         * @param items 付费记录数据列表
         */
        public RecordAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row index is used as the item id.
            return position;
        }

        /**
         * 设置选中项
         *
         * @param position 选中项的位置
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordViewHolder holder;
            if (convertView == null) {
                // Inflating with the parent but attachToRoot false applies the list's layout
                // params without adding the row twice.
                convertView = inflater.inflate(R.layout.payment_record_item, parent, false);
                holder = new RecordViewHolder();
                holder.radioButton = convertView.findViewById(R.id.recordRadio);
                // orderCodeView shows the order code, matching the orderCodeText view it is bound to.
                holder.orderCodeView = convertView.findViewById(R.id.orderCodeText);
                holder.dateView = convertView.findViewById(R.id.dateText);
                holder.deviceIdView = convertView.findViewById(R.id.deviceIdText);
                holder.amountView = convertView.findViewById(R.id.amountText);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }
            // The else branch clears the background so a recycled row does not keep another row's
            // highlight.
            if (selectedPosition == position) {
                convertView.setBackgroundResource(R.drawable.selected_item_background);
            } else {
                convertView.setBackgroundResource(0);
            }

            PaymentRecord item = (PaymentRecord) items.get(position);
            holder.radioButton.setChecked(PaymentRecord.isSelected(item));

            // 检查设备绑定状态，决定单选按钮是否可用
            int status = PaymentRecord.getStatus(item);
            // This is the same binding rule as in ItemClickListener: a status below 2, or a bound
            // device equal to this device's uuid, leaves the radio button as it is.
            if (status < 2 || AppDeviceUtils.getDeviceUuid(MyApplication.getInstance()).equals(PaymentRecord.getBindDevice(item))) {
                // 设备未绑定或已绑定当前设备，允许选择
            } else {
                // 该记录绑定了其他设备，禁用选择
                holder.radioButton.setEnabled(false);
            }

            // 显示金额
            holder.amountView.setText(String.valueOf(PaymentRecord.getAmount(item)));
            // 显示设备ID
            holder.deviceIdView.setText(PaymentRecord.getDeviceId(item));
            // 显示日期
            holder.dateView.setText(PaymentRecord.getDate(item));
            // 显示订单代码
            holder.orderCodeView.setText(PaymentRecord.getOrderCode(item));

            return convertView;
        }
    }

    /**
     * 付费记录数据类
     * 用于存储付费记录的各种信息
     */
    public static class PaymentRecord {
        /**
         * Records are only stored with an amount above 0, and the login flow copies this value
         * into appConfig.userId.
         */
        public int amount;        // 金额
        /**
         * The login flow uses this value as the book id in AppPreferences and in appConfig.
         */
        public int deviceLimit;   // 设备限制数量
        public String orderCode;  // 订单代码
        public String deviceId;   // 设备ID
        public String date;       // 日期
        /**
         * Compared with the device id only when status is 2 or higher.
         */
        public String bindDevice; // 绑定设备信息
        public boolean selected;  // 是否被选中
        /**
         * This string is the argument passed to saveuserinfo when logging in.
         */
        public String note;       // 备注信息
        /**
         * A value of 2 or higher turns on the bound-device check in both the click listener and
         * the adapter.
         */
        public int status;        // 状态

        /**
         * 构造函数，初始化默认值
         */
        public PaymentRecord() {
            this.selected = false;
            this.amount = 0;
            this.deviceLimit = 0;
            this.orderCode = "";
            this.deviceId = "";
            this.date = "";
            this.bindDevice = "";
            this.status = 0;
            this.note = "";
        }

        /**
         * 获取绑定设备信息
         *
         * @return 绑定设备信息
         */
        public static String getBindDevice(PaymentRecord record) {
            return record.bindDevice;
        }

        /**
         * 设置绑定设备信息
         *
         * @param bindDevice 绑定设备信息
         */
        public static void setBindDevice(PaymentRecord record, String bindDevice) {
            record.bindDevice = bindDevice;
        }

        /**
         * 获取状态
         *
         * @return 状态
         */
        public static int getStatus(PaymentRecord record) {
            return record.status;
        }

        /**
         * 获取设备限制数量
         *
         * @return 设备限制数量
         */
        public static int getDeviceLimit(PaymentRecord record) {
            return record.deviceLimit;
        }

        /**
         * 设置金额
         *
         * @param amount 金额
         */
        public static void setAmount(PaymentRecord record, int amount) {
            record.amount = amount;
        }

        /**
         * 设置状态
         *
         * @param status 状态
         */
        public static void setStatus(PaymentRecord record, int status) {
            record.status = status;
        }

        /**
         * 获取金额
         *
         * @return 金额
         */
        public static int getAmount(PaymentRecord record) {
            return record.amount;
        }

        /**
         * 设置设备ID
         *
         * @param deviceId 设备ID
         */
        public static void setDeviceId(PaymentRecord record, String deviceId) {
            record.deviceId = deviceId;
        }

        /**
         * 获取设备ID
         *
         * @return 设备ID
         */
        public static String getDeviceId(PaymentRecord record) {
            return record.deviceId;
        }

        /**
         * 检查记录是否被选中
         *
         * @return true表示被选中，false表示未被选中
         */
        public static boolean isSelected(PaymentRecord record) {
            return record.selected;
        }

        /**
         * 获取备注信息
         *
         * @return 备注信息
         */
        public static String getNote(PaymentRecord record) {
            return record.note;
        }

        /**
         * 获取日期
         *
         * @return 日期
         */
        public static String getDate(PaymentRecord record) {
            return record.date;
        }

        /**
         * 获取订单代码
         *
         * @return 订单代码
         */
        public static String getOrderCode(PaymentRecord record) {
            return record.orderCode;
        }

        /**
         * 设置设备限制数量
         *
         * @param deviceLimit 设备限制数量
         */
        public static void setDeviceLimit(PaymentRecord record, int deviceLimit) {
            record.deviceLimit = deviceLimit;
        }

        /**
         * 设置订单代码
         *
         * @param orderCode 订单代码
         */
        public static void setOrderCode(PaymentRecord record, String orderCode) {
            record.orderCode = orderCode;
        }

        /**
         * 设置选中状态
         *
         * @param selected 是否选中
         */
        public static void setSelected(PaymentRecord record, boolean selected) {
            record.selected = selected;
        }

        /**
         * 设置备注信息
         *
         * @param note 备注信息
         */
        public static void setNote(PaymentRecord record, String note) {
            record.note = note;
        }

        /**
         * 设置日期
         *
         * @param date 日期
         */
        public static void setDate(PaymentRecord record, String date) {
            record.date = date;
        }

        /**
         * 构造函数重载
         */
        public PaymentRecord(StubBaseThree stubBaseThree) {
            this();
        }
    }

}
