/*
 * Lists the units of the current book, read as JSON from app preferences, and gates each one
 * behind a lock. onCreate parses the book and the unit list, drops the final unit and hands the
 * rest to UnitAdapter, which renders rows through a tag-cached ViewHolder. A row is open when the
 * book is active, the stored book status is "1", the user is VIP, or it is the first row. Locked
 * rows show a lock layout and send taps to PayDemoActivity, while open rows start
 * PinduMainActivity with the unit's name and id.
 */
package com.nordetor.dmyyzrpd.pindu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.entity.Unit;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import adapter.BaseListAdapter;
import app.binding.ListSectionAltBinding;
import json.JsonUtil;
import com.nordetor.dmyyzrpd.R;

public class PinduListActivity extends BaseActivity {

    public TextView titleText;
    public LinearLayout backLayout;
    public ListViewForScrollView listView;

    // 绑定器
    public ListSectionAltBinding binding;

    // 教材
    public Book book;

    @Override
    public void onPrepareData() {
        super.onPrepareData();

        // 返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        binding = ListSectionAltBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        backLayout = binding.titleBar.leftLayout;
        titleText = binding.titleBar.subtitleView;
        listView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!isAlive()) return;

        // 返回键
        if(true){
            backLayout.setVisibility(View.VISIBLE);
        }

        // 标题
        titleText.setText("自然拼读");

        // The book is parsed once here, and the adapter checks its isActive flag on every bind and
        // click, so it has to be set before any row is drawn.
        String strBook = AppPreferences.getBook(this);
        this.book = (Book)JsonUtil.fromJson(strBook, Book.class);

        String strUnits = AppPreferences.getUnits(this);
        // An empty units string skips the list entirely, leaving it without an adapter.
        if(strUnits.length() > 0) {
            ArrayList<Unit> units = JsonUtil.fromJsonList(strUnits, Unit.class);
            if(units != null && units.size() > 0) {

                // 删除最后一个单元
                units.remove(units.size()-1);

                // After the removal the adapter gets one row fewer than was stored, e.g. 6 saved
                // units show as 5, and a single saved unit leaves an empty list.
                UnitAdapter adapter = new UnitAdapter(this, units);
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();

        ImmersionBar.setTitleBar(PinduListActivity.this, binding.titleBar.rootToolbar);
    }

    public class UnitAdapter extends BaseListAdapter<Unit> {

        public UnitAdapter(Context context, ArrayList<Unit> list) {
            super(context, list);
        }

        /**
         * Reuses convertView when the list recycles a row and fetches its views from the tag
         * instead of looking them up again.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_book_list, parent, false);

                TextView titleText = convertView.findViewById(R.id.txt_desc);
                LinearLayout itemLayout = convertView.findViewById(R.id.layout_item);
                LinearLayout lockLayout = convertView.findViewById(R.id.layout_lock);
                holder = new ViewHolder(titleText, itemLayout, lockLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 记录
            final Unit unit = items.get(position);

            holder.titleText.setText(unit.getName());

            // 判断是否收费
            if(book.isActive() || AppPreferences.getBookStatus(PinduListActivity.this).equals("1") ||
                    position == 0 || userInfo.isVip) {
                // Any one condition unlocks the row, e.g. row 0 stays open even for an inactive
                // book and a non-VIP user.
                holder.lockLayout.setVisibility(View.GONE);
            }
            else {
                // Set explicitly because a recycled view may arrive with the lock hidden from an
                // earlier open row.
                holder.lockLayout.setVisibility(View.VISIBLE);
            }

            // The click re-reads the book status and the VIP flag instead of relying on the lock
            // shown, so the gate follows the state at tap time.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断是否收费
                    if(!book.isActive() && !AppPreferences.getBookStatus(PinduListActivity.this).equals("1") &&
                            position != 0 && !userInfo.isVip) {
                        // Locked rows go to the payment screen and return without opening the
                        // unit.
                        Intent intent =  new Intent(PinduListActivity.this, PayDemoActivity.class);
                        startActivity(intent);
                        return;
                    }

                    // Only reached for open rows; the unit was captured as final when the row was
                    // bound, so the extras match the row that was tapped.
                    Intent intent = new Intent(PinduListActivity.this, PinduMainActivity.class);
                    intent.putExtra("name", unit.getName());
                    intent.putExtra("unit_id", unit.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Row ids are list positions, not unit ids.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Caches one row's views on its tag so recycled rows skip findViewById; being static, it holds
     * no reference to the activity.
     */
    public static class ViewHolder {

        public TextView titleText;
        public LinearLayout itemLayout;
        public LinearLayout lockLayout;

        public ViewHolder(TextView titleText, LinearLayout itemLayout, LinearLayout lockLayout) {
            this.lockLayout = lockLayout;
            this.titleText = titleText;
            this.itemLayout = itemLayout;
        }
    }
}
