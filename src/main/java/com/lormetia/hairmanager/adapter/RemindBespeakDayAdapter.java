/*
 * List of appointment reminders. Each row shows a customer's name, phone, booked item, booked
 * arrival time and remark, plus a call button and a message button. Rows reuse inflated views
 * through a RemindBespeakDayHolder stored in the view's tag. The call button dials the customer's
 * phone. The message button opens HMVisitActivity_ from the current activity with the customer's
 * name, id and phone.
 */
package com.lormetia.hairmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.smsshare.sms.PhoneCaller;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMVisitActivity_;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;

import java.util.ArrayList;

//预约提醒列表适配器
public class RemindBespeakDayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<HMRequestCustom2Data> items;

    public RemindBespeakDayAdapter(JKBaseActivity activity, ArrayList<HMRequestCustom2Data> list){
        this.items = list;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new holder is made on every call, but it is kept only when a view is inflated; for a
        // recycled view it is replaced by the tag.
        RemindBespeakDayHolder holder = new RemindBespeakDayHolder(this);
        if(view == null){
            // Inflated with no parent, which is what the InflateParams suppression on this method
            // covers.
            view = inflater.inflate(R.layout.hairmanager_remindbespeakdayholder,null);
            holder.nickText = (TextView)view.findViewById(R.id.tvNick);
            holder.birthdayText = (TextView)view.findViewById(R.id.tvBirthday);
            holder.phoneText = (TextView)view.findViewById(R.id.tvPhone);
            holder.callButton = (JKImageView)view.findViewById(R.id.jkivCall);
            holder.messageButton = (JKImageView)view.findViewById(R.id.jkivMessage);
            holder.remindText = (TextView)view.findViewById(R.id.tvRemind);
            holder.remarkText = (TextView)view.findViewById(R.id.tvRemark);
            // The tag lets a recycled row hand back its looked-up views instead of searching the
            // layout again.
            view.setTag(holder);
        }else{
            holder = (RemindBespeakDayHolder)view.getTag();
        }

        holder.nickText.setText(items.get(i).name);
        holder.phoneText.setText(items.get(i).phone);
        holder.birthdayText.setText("预约项目：" + items.get(i).reserve_item);
        // reserve_latest is read as seconds and scaled to milliseconds, so 1,000,000 becomes
        // 1,000,000,000 ms before formatting.
        long bespeak_time = JKConvert.toLong(items.get(i).reserve_latest) * 1000L; //获取到毫秒时间
        holder.remindText.setText("预约到店时间：" + DateTimeUtil.formatDateTime(false, bespeak_time));
        holder.remarkText.setText("备注：" + items.get(i).reserve_remark);

        // Listeners are set on every bind, so a recycled row dials and messages the customer at
        // its current position i rather than the one it was first made for.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCaller.dial(items.get(i).phone);
            }
        });

        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JKBaseActivity act = JKSystem.GetCurrentActivity();
                // Without a current activity the tap does nothing.
                if(act != null) {
                    Intent intent = new Intent(act, HMVisitActivity_.class);
                    // Type 4 sets this list apart from the birthday and arrival reminder lists,
                    // which pass 1 and 2.
                    intent.putExtra("Type", 4);
                    intent.putExtra("Name", items.get(i).name);
                    intent.putExtra("CustomID", items.get(i).sid);
                    intent.putExtra("Phone", items.get(i).phone);
                    act.StartActivity(intent);
                }
            }
        });

        return view;
    }
}
