/*
 * Fills a list of customer reminder rows, one per HMRequestCustom2Data. Each row is labelled as a
 * birthday, arrival or reservation reminder from its flags, with a line saying when the reminder
 * fires or that it has already fired. Timing settings come from the UserSessionManager singleton:
 * lead days and clock time for birthdays, and lead days, repeat interval and clock time for
 * arrivals. Row views are recycled through a RemindItemHolder kept in the view tag. Two buttons
 * per row dial the customer or open HMVisitActivity_ with a type code for the reminder kind.
 */
package com.lormetia.hairmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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

public class CustomerRemindAdapter extends BaseAdapter {
    ArrayList<HMRequestCustom2Data> customers;

    public CustomerRemindAdapter(JKBaseActivity context, ArrayList<HMRequestCustom2Data> customers) {
        this.customers = customers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private LayoutInflater inflater;

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A fresh holder is built on every call, but it is kept only when a view is inflated;
        // recycled rows replace it with the tagged holder.
        RemindItemHolder holder = new RemindItemHolder(this);
        if (convertView == null) {
            // With a null root, the layout params of the XML root are not resolved against the
            // parent; the lint suppression above covers this warning.
            convertView = inflater.inflate(R.layout.hairmanager_remindallholder, null);
            holder.nickText = (TextView)convertView.findViewById(R.id.tvNick);
            holder.dateText = (TextView)convertView.findViewById(R.id.tvTime);
            holder.phoneText = (TextView)convertView.findViewById(R.id.tvType);
            holder.remindText = (TextView)convertView.findViewById(R.id.tvPhone);
            // The field messageButton holds jkivCall and is the one that dials below, while
            // callButton holds jkivMessage and opens the visit screen.
            holder.messageButton = (JKImageView)convertView.findViewById(R.id.jkivCall);
            holder.callButton = (JKImageView)convertView.findViewById(R.id.jkivMessage);
            holder.remarkText = (TextView)convertView.findViewById(R.id.tvRemind);
            holder.itemText = (TextView)convertView.findViewById(R.id.tvRemark);
            holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.vlRemark);
            convertView.setTag(holder);
        } else {
            holder = (RemindItemHolder)convertView.getTag();
        }

        holder.nickText.setText(customers.get(i).name);
        holder.remindText.setText(customers.get(i).phone);
        // Reset first, because a recycled row may carry another customer's remark and not every
        // path below sets one.
        holder.remarkText.setText("");

        // The flags are checked one after another, not as alternatives. If several are 1, later
        // blocks overwrite the date, type and remark, so reservation text wins over arrival, and
        // arrival over birthday.
        if (customers.get(i).nRemindBirthday == 1) {
            holder.dateText.setText("生日：" + customers.get(i).birthday);
            holder.phoneText.setText("生日提醒");

            int nPreact = UserSessionManager.getInstance().getBirthdayRemindPreact();
            String szTime = UserSessionManager.getInstance().getBirthdayRemindTime();
            long nCurrentTime = System.currentTimeMillis();

            // The birthday must split on "-" into at least three parts and the remind time on ":"
            // into at least two; otherwise get throws.
            ArrayList<String> psType = JKAnalysis.Split(customers.get(i).birthday, "-");
            ArrayList<String> psTime = JKAnalysis.Split(szTime, ":");

            Calendar ct = Calendar.getInstance(Locale.CHINA);
            // Builds this year's birthday at the configured clock time, with getTimeField(now, 0)
            // filling the year slot. The month from the string is one-based, so it is lowered by 1
            // for Calendar. For example, "1990-05-20" with time "09:30" gives day 20 of month
            // index 4 at 09:30:00.
            ct.set(DateTimeUtil.getTimeField(nCurrentTime, 0), JKConvert.toInt(psType.get(1)) - 1, JKConvert.toInt(psType.get(2)), JKConvert.toInt(psTime.get(0)), JKConvert.toInt(psTime.get(1)), 0);

            // The reminder fires nPreact days before that moment. With nPreact 3 and a birthday at
            // 20 May 09:30, any time before 17 May 09:30 shows that time; later, including after
            // this year's birthday, shows the already-reminded text.
            if (nCurrentTime < ct.getTimeInMillis() - 24L * 60 * 60 * 1000 * nPreact) {
                holder.remarkText.setText("提醒时间：" + DateTimeUtil.formatDateTime(false, ct.getTimeInMillis() - nPreact * 24L * 60 * 60 * 1000));
            } else {
                holder.remarkText.setText("已提醒");
            }

            holder.rootLayout.setVisibility(View.GONE);
        }

        if (customers.get(i).nRemindReachday == 1) {
            holder.dateText.setText("上次到店：" + DateTimeUtil.formatDate(false, JKConvert.toLong(customers.get(i).consume_latest) * 1000));
            holder.phoneText.setText("到店提醒");

            String szTime = UserSessionManager.getInstance().getArriveRemindTime();
            long nCurrentTime = System.currentTimeMillis();
            // consume_latest holds seconds and is scaled to milliseconds.
            long nConsumeTime = JKConvert.toLong(customers.get(i).consume_latest) * 1000;

            ArrayList<String> psTime = JKAnalysis.Split(szTime, ":");
            Calendar ct = Calendar.getInstance(Locale.CHINA);
            // The anchor is the last visit's date at the configured clock time. Field 1 is lowered
            // by 1, the same way as a one-based month.
            ct.set(DateTimeUtil.getTimeField(nConsumeTime, 0), DateTimeUtil.getTimeField(nConsumeTime, 1) - 1, DateTimeUtil.getTimeField(nConsumeTime, 2), JKConvert.toInt(psTime.get(0)), JKConvert.toInt(psTime.get(1)), 0);

            // step through the repeat interval until a remind time lies within five days of now
            long nRemindTime = ct.getTimeInMillis() + 24L * 60 * 60 * 1000 * UserSessionManager.getInstance().getArriveRemindPreact();

            // The loop ends once a candidate is more than five days ahead of now, or when one
            // falls within ±5 days (432,000,000 ms, which still fits in an int). Example: last
            // visit 1 Jan 10:00, lead 30, repeat 30, now 4 Mar. The 31 Jan candidate lies outside
            // the window; 2 Mar lies inside and is past, so the row shows already reminded.
            while (nRemindTime - 24 * 60 * 60 * 1000 * 5 < nCurrentTime) {
                if (nRemindTime - nCurrentTime >= -24 * 60 * 60 * 1000 * 5
                        && nRemindTime - nCurrentTime <= 24 * 60 *60 * 1000 * 5) {
                    if (nCurrentTime < nRemindTime) {
                        holder.remarkText.setText("提醒时间：" + DateTimeUtil.formatDateTime(false, nRemindTime));
                    } else {
                        holder.remarkText.setText("已提醒");
                    }
                    break;
                }

                // With a zero repeat interval only the first candidate is tried; without this
                // break the loop would never advance.
                if (UserSessionManager.getInstance().getArriveRemindRepeatday() == 0) {
                    break;
                }
                // If no candidate lands in the window, the remark stays empty from the reset
                // above.
                nRemindTime += 24L * 60 * 60 * 1000 * UserSessionManager.getInstance().getArriveRemindRepeatday();
            }

            holder.rootLayout.setVisibility(View.GONE);
        }

        if (customers.get(i).nRemindBespeakday == 1) {
            holder.dateText.setText("预约项目：" + customers.get(i).reserve_item);
            holder.phoneText.setText("预约提醒");

            // reserve_latest is in seconds, like consume_latest, and is scaled to milliseconds.
            long nRemindTime = JKConvert.toLong(customers.get(i).reserve_latest) * 1000;
            holder.remarkText.setText("预约到店时间：" + DateTimeUtil.formatDateTime(false, nRemindTime));
            holder.itemText.setText("备注：" + customers.get(i).reserve_remark);

            // Only reservation rows show the extra remark layout holding reserve_remark.
            holder.rootLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are attached again on every bind, so a recycled row acts on its current index
        // i.
        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneCaller.dial(customers.get(i).phone);
            }
        });

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch context comes from JKSystem's current activity, because the
                // constructor's activity is not stored; nothing happens when there is none.
                JKBaseActivity Context = JKSystem.GetCurrentActivity();
                if (Context != null) {
                    // Type codes are 1 for birthday, 2 for arrival and 4 for reservation. Each set
                    // flag starts its own activity, so a customer with several flags opens several
                    // screens.
                    if (customers.get(i).nRemindBirthday == 1) {
                        Intent intent = new Intent(Context, HMVisitActivity_.class);
                        intent.putExtra("Type", 1);
                        intent.putExtra("Name", customers.get(i).name);
                        intent.putExtra("CustomID", customers.get(i).sid);
                        intent.putExtra("Phone", customers.get(i).phone);
                        Context.StartActivity(intent);
                    }

                    if (customers.get(i).nRemindReachday == 1) {
                        Intent intent = new Intent(Context, HMVisitActivity_.class);
                        intent.putExtra("Type", 2);
                        intent.putExtra("Name", customers.get(i).name);
                        intent.putExtra("CustomID", customers.get(i).sid);
                        intent.putExtra("Phone", customers.get(i).phone);
                        Context.StartActivity(intent);
                    }

                    if (customers.get(i).nRemindBespeakday == 1) {
                        Intent intent = new Intent(Context, HMVisitActivity_.class);
                        intent.putExtra("Type", 4);
                        intent.putExtra("Name", customers.get(i).name);
                        intent.putExtra("CustomID", customers.get(i).sid);
                        intent.putExtra("Phone", customers.get(i).phone);
                        Context.StartActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }
}
