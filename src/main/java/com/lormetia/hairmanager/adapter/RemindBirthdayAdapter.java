/*
 * Birthday reminder list. Each row shows a customer's name, phone and birthday, then either when
 * this year's reminder will fire or that it already has. The reminder moment is the birthday in
 * the current year at the user's chosen time of day, moved earlier by the chosen number of days.
 * Both settings are read from UserSessionManager on every bind. Rows reuse views through a
 * RemindBirthdayHolder in the tag, and the buttons dial the customer or open HMVisitActivity_.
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
import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.smsshare.sms.PhoneCaller;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMVisitActivity_;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

//顾客-顾客生日页面列表适配器
public class RemindBirthdayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<HMRequestCustom2Data> items;

    public RemindBirthdayAdapter(JKBaseActivity activity, ArrayList<HMRequestCustom2Data> list){
        this.items = list;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(final int i, View view, ViewGroup arg2) {
        // Only kept when a view is inflated; for a recycled view the holder comes from the tag
        // instead.
        RemindBirthdayHolder holder = new RemindBirthdayHolder(this);
        if(view == null){
            view = inflater.inflate(R.layout.hairmanager_remindbirthdayholder,null);
            holder.nickText = (TextView)view.findViewById(R.id.tvNick);
            holder.birthdayText = (TextView)view.findViewById(R.id.tvBirthday);
            holder.phoneText = (TextView)view.findViewById(R.id.tvPhone);
            holder.callButton = (JKImageView)view.findViewById(R.id.jkivCall);
            holder.messageButton = (JKImageView)view.findViewById(R.id.jkivMessage);
            holder.remindText = (TextView)view.findViewById(R.id.tvRemind);
            view.setTag(holder);
        }else{
            holder = (RemindBirthdayHolder)view.getTag();
        }

        holder.nickText.setText(items.get(i).name);
        holder.phoneText.setText(items.get(i).phone);
        holder.birthdayText.setText("生日：" + items.get(i).birthday);

        //获取提醒设置
        int birthdayPreact = UserSessionManager.getInstance().getBirthdayRemindPreact();
        //获取设置的提醒时间
        String remindTimeString = UserSessionManager.getInstance().getBirthdayRemindTime();

        //当前时间
        long currentTime = System.currentTimeMillis();
        //获取生日的年月日
        ArrayList<String> ymdstrArray = JKAnalysis.Split(items.get(i).birthday,"-");
        //获取提醒时间的时分
        ArrayList<String> hmstrArray = JKAnalysis.Split(remindTimeString,":");

        //生成的对象都是当年的
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The year comes from the current time via getTimeField field 0. The month is the
        // birthday's second "-" part minus one, since Calendar months start at 0, and the day is
        // the third part, so the birthday needs at least three parts. Hours and minutes come from
        // the remind time split on ":". Example: birthday 1990-05-20 with remind time 09:30 gives
        // May 20 of this year at 09:30.
        calendar.set(DateTimeUtil.getTimeField(currentTime,0),
                JKConvert.toInt(ymdstrArray.get(1)) - 1, JKConvert.toInt(ymdstrArray.get(2)),
                JKConvert.toInt(hmstrArray.get(0)), JKConvert.toInt(hmstrArray.get(1)), 0);

        //获取今年生日的提醒时间
        long remindBirthdayTime = calendar.getTimeInMillis() - 86400000L * birthdayPreact;

        // The preact is subtracted as whole days of 86,400,000 ms, so a 3-day preact moves the
        // example to May 17 at 09:30. Before that moment the row shows the reminder time. After
        // it, including once this year's birthday has passed, the row shows that it was already
        // reminded.
        if(currentTime < remindBirthdayTime){
            holder.remindText.setText("提醒时间："+DateTimeUtil.formatDateTime(false,remindBirthdayTime));
        }else{
            holder.remindText.setText("已提醒");
        }

        // Listeners are rebound on each call so a recycled row acts on the customer at its current
        // position.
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
                if(act != null) {
                    Intent intent = new Intent(act, HMVisitActivity_.class);
                    // Type 1 marks the birthday list; appointment rows pass 4 and arrival rows
                    // pass 2.
                    intent.putExtra("Type", 1);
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
