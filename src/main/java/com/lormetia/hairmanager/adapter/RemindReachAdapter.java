/*
 * Arrival reminder list. Each row shows a customer's name, phone and last visit date, plus the
 * reminder time nearest to now. The first reminder falls a set number of days after the last
 * purchase, at the user's chosen time of day, and then repeats every repeat-day interval. All
 * these settings are read from UserSessionManager. Rows reuse views through a RemindReachHolder,
 * and the buttons dial the customer or open HMVisitActivity_ with type 2.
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

//到店提醒列表适配器
public class RemindReachAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<HMRequestCustom2Data> items;

    public RemindReachAdapter(JKBaseActivity activity, ArrayList<HMRequestCustom2Data> list){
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RemindReachHolder holder = new RemindReachHolder(this);
        if(view == null){
            view = inflater.inflate(R.layout.hairmanager_remindreachholder,null);
            holder.nickText = (TextView)view.findViewById(R.id.tvNick);
            holder.reachText = (TextView)view.findViewById(R.id.tvReachday);
            holder.phoneText = (TextView)view.findViewById(R.id.tvPhone);
            holder.callButton = (JKImageView)view.findViewById(R.id.jkivCall);
            holder.messageButton = (JKImageView)view.findViewById(R.id.jkivMessage);
            holder.remindText = (TextView)view.findViewById(R.id.tvRemind);
            view.setTag(holder);
        }else{
            holder = (RemindReachHolder)view.getTag();
        }

        holder.nickText.setText(items.get(i).name);
        holder.phoneText.setText(items.get(i).phone);
        //上次消费时间------------------------------------
        long tagLong = JKConvert.toLong(items.get(i).consume_latest) * 1000L; //获取到毫秒时间
        // consume_latest is in seconds and is scaled to milliseconds before being formatted as a
        // date.
        holder.reachText.setText("上次到店：" + DateTimeUtil.formatDate(false, tagLong));

        //获得到店提醒
        UserSessionManager session = UserSessionManager.getInstance();
        int reachPreAction = session.getArriveRemindPreact();
        String arriveRemindTime = session.getArriveRemindTime();

        long localLong = System.currentTimeMillis();
        long consumeLong = JKConvert.toLong(items.get(i).consume_latest) * 1000L;
        ArrayList<String> remindArray = JKAnalysis.Split(arriveRemindTime,":");
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Year, month and day come from the last purchase time via getTimeField fields 0 to 2.
        // Field 1 is reduced by one for Calendar's zero-based months. The time of day comes from
        // the arrival remind time split on ":".
        calendar.set(DateTimeUtil.getTimeField(consumeLong,0),
                DateTimeUtil.getTimeField(consumeLong,1) - 1, DateTimeUtil.getTimeField(consumeLong,2),
                JKConvert.toInt(remindArray.get(0)), JKConvert.toInt(remindArray.get(1)), 0);
        //上次消费时间的提醒时间
        long lastConsumeTime = calendar.getTimeInMillis() + 86400000L * reachPreAction;
        // Cleared first so that a recycled row shows nothing when no reminder falls within the
        // window.
        holder.remindText.setText("");
        //最新可提醒的时间
        for (long remindTime = lastConsumeTime; remindTime - 86400000L * 5 < localLong; remindTime = remindTime + 86400000L * UserSessionManager.getInstance().getArriveRemindRepeatday()){
            // Takes the first reminder within five days either side of now; the loop stops once a
            // reminder is over five days ahead. Example: last visit Jan 1, preact 30 and repeat 30
            // give Jan 31, then Mar 2. On Feb 28, Jan 31 is skipped and Mar 2 is shown as
            // upcoming. On Mar 5 it shows as already reminded. On Mar 10 the loop ends at Apr 1
            // and the text stays blank.
            if((remindTime - localLong) >= -86400000L * 5 && (remindTime - localLong) <= 86400000L * 5){
                if(localLong < remindTime){
                    holder.remindText.setText("提醒时间："+DateTimeUtil.formatDateTime(false, remindTime));
                }else{
                    holder.remindText.setText("已提醒");
                }
                break;
            }else{
                // With a repeat interval of zero the reminder time would never advance, so one
                // out-of-window reminder ends the search.
                if(UserSessionManager.getInstance().getArriveRemindRepeatday() == 0){
                    break;
                }
                continue;
            }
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
                    // Type 2 marks the arrival list; birthday rows pass 1 and appointment rows
                    // pass 4.
                    intent.putExtra("Type", 2);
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
