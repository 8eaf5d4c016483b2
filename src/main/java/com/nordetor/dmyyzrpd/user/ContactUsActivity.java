/*
 * Builds a contact screen with a three-row list (the about page, a contact row whose text depends
 * on AppSettings.isEmailService, and a service-code row), a collapsible HTML panel and a QR image.
 * onSetupViews binds the views, onPrepareData attaches the header listeners, and onCreate fills
 * the list and may send a request. Replies reach messageHandler on the main looper, which switches
 * on msg.what and changes either the shared MenuItemInfo rows or the views. It then calls
 * notifyDataSetChanged so ContactAdapter redraws. ContactAdapter sends each row click to a
 * reflected activity, a remark link or a service-code request, and the service-code reply is
 * copied to the clipboard.
 */
package com.nordetor.dmyyzrpd.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;

import appstate.AppSettings;

import app.binding.ScrollPageBinding;

import app.records.MenuItemInfo;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import adapter.BaseListAdapter;

import qrcode.QrCodeUtils;

import com.nordetor.dmyyzrpd.R;

public class ContactUsActivity extends BaseActivity
{
    public LinearLayout backButton;
    /**
     * contactItem and serviceCodeItem are kept as fields because messageHandler edits them after
     * the list is built. The adapter holds the same objects, so those edits show once
     * notifyDataSetChanged runs.
     */
    public MenuItemInfo contactItem;
    public MenuItemInfo serviceCodeItem;
    public ImageView qrCodeImage;
    public TextView wechatText;
    public ListViewForScrollView listView;
    public ContactAdapter adapter;
    public LinearLayout toggleLayout, serviceLayout;
    public TextView htmlText;
    public ImageView expandIcon;
    public ScrollPageBinding binding;

    @Override
    public void onPrepareData()
    {
        super.onPrepareData();
        // 设置按钮点击监听器
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish(); // 结束当前页面
            }
        });

        // The panel starts hidden. It only becomes visible in the handler's case 96, after the
        // HTML text has arrived.
        htmlText.setVisibility(View.GONE);
        toggleLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Collapsing is handled here. Expanding only sends the request, so each tap made
                // before the reply arrives sends another request.
                if (htmlText.getVisibility() == View.VISIBLE)
                {
                    htmlText.setVisibility(View.GONE);
                    expandIcon.setImageResource(R.drawable.expand_icon);
                }
                else
                {
                    AsyncHttpPost.getInstance(messageHandler).gethtml(getString(R.string.contactUrl));
                }
            }
        });
    }

    @Override
    public void onSetupViews()
    {
        super.onSetupViews();
        // binding must be assigned before initStatusBar reads binding.header.statusBar. Every view
        // field used in onPrepareData and onCreate is also set here, so this method has to run
        // first.
        binding = ScrollPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backButton = binding.header.back;
        qrCodeImage = binding.icon;
        wechatText = binding.subtitle;
        toggleLayout = binding.topBar;
        htmlText = binding.footer;
        expandIcon = binding.image;
        serviceLayout = binding.bottomBar;
        listView = binding.list;
    }

    // 处理 创建类数据 的方法
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When isAlive is false the method returns before the adapter exists, so the list stays
        // empty and the service-code request is never sent.
        if (!isAlive())
        {
            return;
        }

        // 初始化数据列表
        ArrayList<MenuItemInfo> dataList = new ArrayList<>();
        // 第一项：关于我们
        MenuItemInfo item = new MenuItemInfo();
        item.setName("关于我们");
        // getView shows getCode as the row title, so an empty code leaves the title blank.
        item.setCode("");
        // The activityClassName holds a class name that the click handler loads by reflection. The
        // iconResId holds a drawable id for the row icon.
        item.setActivityClassName("com.nordetor.dmyyzrpd.user.AboutUsActivity");
        item.setIconResId(R.drawable.about_icon);

        dataList.add(item);

        // The email branch hides serviceLayout and shows a fixed contact row. The other branch
        // shows serviceLayout and asks for the account name and QR data that case 155 fills in.
        if (AppSettings.isEmailService)
        {
            serviceLayout.setVisibility(View.GONE);
            contactItem = new MenuItemInfo();
            contactItem.setName("客服邮箱：support@service.example");
            contactItem.setCode("");
            contactItem.setIconResId(R.drawable.contact_icon);
            dataList.add(contactItem);
        }
        else
        {
            serviceLayout.setVisibility(View.VISIBLE);
            contactItem = new MenuItemInfo();
            contactItem.setName("客服微信公众号：");
            contactItem.setCode("");
            contactItem.setIconResId(R.drawable.contact_icon);

            dataList.add(contactItem);

            // 发送请求
            AsyncHttpPost.getInstance(messageHandler).service_qcode();
        }

        serviceCodeItem = new MenuItemInfo();
        serviceCodeItem.setName("点击并复制服务码");
        serviceCodeItem.setCode("");
        serviceCodeItem.setIconResId(R.drawable.service_code_icon);
        dataList.add(serviceCodeItem);

        // The rows stay in the order they were added: about, contact, then service code. The click
        // handler matches rows by their fields, not by position.
        adapter = new ContactAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    /**
     * Because the handler is bound to the main looper, handleMessage runs on the UI thread, so it
     * can touch the views whichever thread posts the message.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg != null)
            {
                switch (msg.what)
                {
                    case 155:
                        final JSONArray jsonArray155 = (JSONArray) msg.obj;
                        if (jsonArray155 != null)
                        {
                            // The four values are read by position. optString with a default
                            // returns an empty string for any index the array lacks.
                            final String weixin_account = jsonArray155.optString(0, "");
                            final String qr_path = jsonArray155.optString(1, "");
                            final String qrinfo = jsonArray155.optString(2, "");
                            final String group_url = jsonArray155.optString(3, "");
                            // Both the QR path and the QR content are needed. If either is empty,
                            // nothing changes, not even the account text.
                            if (!TextUtils.isEmpty(qr_path) && !TextUtils.isEmpty(qrinfo))
                            {
                                wechatText.setText(weixin_account);
                                //更新客服公众号消息和图片
                                contactItem.setName("客服微信公众号：" + weixin_account);
                                adapter.notifyDataSetChanged();
                                // The file name is the qr_path joined to the app files directory.
                                // For example, "qr.jpg" gives filesDir/qr.jpg.
                                final String filename = MyApplication.getAppContext().getFilesDir() + "/" + qr_path;
                                File file = new File(filename);
                                // This check rejects paths that resolve outside the files
                                // directory, such as one holding "..". In that case the image is
                                // left as it was.
                                if (!isWithinDir(MyApplication.getAppContext().getFilesDir(), file))
                                {
                                    break;
                                }
                                // A missing file means the QR image has to be generated and
                                // cached. An existing file is decoded as it is, without checking
                                // whether the content still matches qrinfo.
                                if (!file.exists())
                                {
                                    try
                                    {
                                        // createNewFile returns false if the file appeared in the
                                        // meantime. In that case nothing is drawn on this visit.
                                        if (file.createNewFile())
                                        {
                                            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.qr_logo);
                                            Bitmap qr_bitmap = QrCodeUtils.encode(qrinfo, 240, Color.BLACK, logo);
                                            try (FileOutputStream fos = new FileOutputStream(file))
                                            {
                                                // compress reports a failed write by its result.
                                                if (!qr_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
                                                {
                                                    throw new IOException("QR image not written");
                                                }
                                                fos.flush();
                                            }
                                            // The image is set only after the JPEG was fully
                                            // written. On failure the catch below deletes the file
                                            // and the view keeps its old image.
                                            qrCodeImage.setImageBitmap(qr_bitmap);
                                        }
                                    }
                                    catch (IOException e)
                                    {
                                        e.printStackTrace();
                                        // An empty or partial file would be decoded as the cache on
                                        // every later visit, so it goes and the next visit writes it
                                        // again.
                                        file.delete();
                                    }
                                }
                                else
                                {
                                    // BitmapFactory.decodeFile returns null for a file it cannot
                                    // decode, which clears the image.
                                    qrCodeImage.setImageBitmap(BitmapFactory.decodeFile(filename));
                                }
                            }
                        }
                        break;
                    case 96:
                        // 处理 返回 HTML 文字 的返回消息
                        final JSONArray jsonArray96 = (JSONArray) msg.obj;
                        if (jsonArray96 != null)
                        {
                            // An array without index 0 gives an empty string, so the panel still
                            // opens, showing no text, and the icon still switches to collapse.
                            htmlText.setText(Html.fromHtml(jsonArray96.optString(0, "")));
                            htmlText.setVisibility(View.VISIBLE);
                            expandIcon.setImageResource(R.drawable.collapse_icon);
                        }
                        break;
                    case 126:
                        // 处理 返回服务码 的返回消息
                        final JSONArray jsonArray126 = (JSONArray) msg.obj;
                        if (jsonArray126 != null)
                        {
                            // optString without a default also yields an empty string when index 0
                            // is absent. That empty code is still stored and copied.
                            String serviceCode = jsonArray126.optString(0);

                            // The code becomes the title text of the service-code row once
                            // notifyDataSetChanged redraws it.
                            serviceCodeItem.setCode(serviceCode);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("ServiceCode", serviceCode);
                            clipboard.setPrimaryClip(clip);

                            ToastUtils.showShortToast("客服码已复制到剪贴板。");
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            ToastUtils.showShortToast("解析服务码失败。");
                        }
                        break;
                    // Any msg.what other than the three cases above ends here, including codes
                    // unrelated to the service code.
                    default:
                        ToastUtils.showShortToast("获取服务码失败失败。");
                        break;
                }
            }
        }
    };

    // 数据适配器
    public class ContactAdapter extends BaseListAdapter
    {
        /**
         * The list is a raw ArrayList, so getView casts each element to MenuItemInfo.
         */
        public ContactAdapter(Context context, ArrayList list)
        {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A new row inflates the layout and caches its child views in a ViewHolder tag. A
            // recycled row reuses those views without calling findViewById again.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.contact_item, parent, false);
                // 初始化ViewHolder
                TextView contentText = convertView.findViewById(R.id.contentId);
                TextView titleText = convertView.findViewById(R.id.titleId);
                TextView subtitleText = convertView.findViewById(R.id.subtitleId);
                ImageView iconView = convertView.findViewById(R.id.iconId);
                holder = new ViewHolder(contentText, titleText, subtitleText, iconView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // 获取当前项数据
            final MenuItemInfo item = (MenuItemInfo) items.get(position);
            // 设置内容
            holder.titleText.setText(item.getCode());
            // The subtitle is cleared and hidden when there is no date, so a recycled row never
            // keeps the previous item's date.
            if (item.getDate() != null && !item.getDate().equals(""))
            {
                holder.subtitleText.setText(item.getDate());
                holder.subtitleText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.subtitleText.setText("");
                holder.subtitleText.setVisibility(View.GONE);
            }

            final String content = item.getName();

            holder.iconView.setImageResource(item.getIconResId());
            // The spans start at index 8, the length of the prefix "客服微信公众号：". With the account
            // "abc" the content is 11 characters long, so only indices 8 to 11 are styled. Before
            // the reply arrives the content is just the prefix, and the range 8..8 is empty.
            if (content.contains("客服微信公众号"))
            {
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new RelativeSizeSpan(1.1f), 8, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 8, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.accent)), 8, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.contentText.setText(spannableString);
            }
            else
            {
                holder.contentText.setText(content);
            }

            // 设置点击事件
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // An activityClassName takes precedence over a remark. The remark is only
                        // used as a link when there is no activityClassName.
                        if (item.getActivityClassName() != null && !item.getActivityClassName().equals(""))
                        {
                            Class<?> clazz = Class.forName(item.getActivityClassName());
                            startActivity(new Intent(ContactUsActivity.this, clazz));
                            return;
                        }
                        else if (item.getRemark() != null && !item.getRemark().equals(""))
                        {
                            Uri uri = Uri.parse(item.getRemark());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            PackageManager packageManager = MyApplication.getAppContext().getPackageManager();
                            // queryIntentActivities with MATCH_DEFAULT_ONLY checks that some app
                            // can handle the link before it is started, so there is no attempt to
                            // launch an intent that nothing can handle.
                            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (!resolveInfos.isEmpty())
                            {
                                // 存在可用于处理该Intent的应用程序
                                startActivity(intent);
                                return;
                            }
                            else
                            {
                                // 不存在可用于处理该Intent的应用程序
                                ToastUtils.showShortToast("您的系统没有可用浏览器。");
                            }
                            return;
                        }
                        else if (content.equals("点击并复制服务码"))
                        {
                            AsyncHttpPost.getInstance(messageHandler).servicecode();
                            return;
                        }
                    }
                    catch (ClassNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(final int position)
        {
            // Item ids are the positions, so they change if the list is reordered.
            return position;
        }
    }

    // 用于缓存子视图引用的ViewHolder类
    public static class ViewHolder
    {
        public TextView contentText, titleText, subtitleText;
        public ImageView iconView;

        public ViewHolder(TextView contentText, TextView titleText, TextView subtitleText, ImageView iconView)
        {
            this.contentText = contentText;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.iconView = iconView;
        }
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links, before the prefix
     * test. A path that cannot be resolved counts as outside.
     */
    private static boolean isWithinDir(File base, File file)
    {
        try
        {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended so that a sibling directory such as "files2" does not
            // match "files", and the base directory itself also fails the test.
            return path.startsWith(basePath + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    @Override
    public void initStatusBar()
    {
        super.initStatusBar();
        // The header's status-bar view is passed to ImmersionBar so the title bar is laid out
        // below the system status bar. This depends on binding already being set.
        ImmersionBar.setTitleBar(this, binding.header.statusBar);
    }
}
