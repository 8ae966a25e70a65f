/*
 * Shows order statistics for a chosen time range. Each range control computes a start and end time
 * in epoch milliseconds, marks itself as the only selected label, writes the range into the time
 * label and calls loadStatistics. The bounds and rangeType live in fields shared by the handlers,
 * the calendar dialog and the request, so each handler sets them before loading. loadStatistics
 * locks the current activity's screen and sends the range to HairApi.getCustomerStatistic. On a
 * parsed success it fills the totals, the per-category money and head counts, and one inflated row
 * per project; errors show a toast, and both outcomes unlock the screen when an activity was
 * found.
 */
package com.lormetia.hairmanager.frgment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.squareup.timessquare.CalendarPickerView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMOrderStatisticsParentData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation names the layout and the view ids, but HMOrderStatisticsFragment_ does the
 * binding, so these fields stay null until its onViewChanged runs.
 */
@EFragment(R.layout.hairmanager_orderstatisticsfrgment)
public class HMOrderStatisticsFragment extends HMBaseFragment
{
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.vlParts)
    LinearLayout partsLayout;
    @ViewById(R.id.tvTotalPrice)
    TextView totalPriceText;
    @ViewById(R.id.tvTotalPeople)
    TextView totalPeopleText;
    @ViewById(R.id.tvManMoney)
    TextView manMoneyText;
    @ViewById(R.id.tvManNum)
    TextView manNumText;
    @ViewById(R.id.tvWomanMoney)
    TextView womanMoneyText;
    @ViewById(R.id.tvWomanNum)
    TextView womanNumText;
    @ViewById(R.id.tvCashMoney)
    TextView cashMoneyText;
    @ViewById(R.id.tvCashNum)
    TextView cashNumText;
    @ViewById(R.id.tvCardMoney)
    TextView cardMoneyText;
    @ViewById(R.id.tvCardNum)
    TextView cardNumText;
    @ViewById(R.id.tvAppointMoney)
    TextView appointMoneyText;
    @ViewById(R.id.tvAppointNum)
    TextView appointNumText;
    @ViewById(R.id.tvUnappointMoney)
    TextView unappointMoneyText;
    @ViewById(R.id.tvUnappointNum)
    TextView unappointNumText;
    @ViewById(R.id.tvToday)
    TextView todayText;
    @ViewById(R.id.tvWeek)
    TextView weekText;
    @ViewById(R.id.tvLastMonth)
    TextView lastMonthText;
    @ViewById(R.id.tvLastWeek)
    TextView lastWeekText;
    @ViewById(R.id.tvMonth)
    TextView monthText;
    @ViewById(R.id.tvYear)
    TextView yearText;
    @ViewById(R.id.tvTime)
    TextView timeRangeText;

    /**
     * Every handler in this class sets rangeType to 6 before loading, and the shown code assigns
     * no other value; it is passed unchanged to HairApi.getCustomerStatistic.
     */
    int rangeType = 0;
    /**
     * Bounds of the current range in epoch milliseconds; loadStatistics sends them as they are,
     * and onCalendarClick reads them to preselect the picker and may move endTime back one minute.
     */
    long startTime = 0;
    long endTime = 0;

    // The layout is inflated by the generated subclass
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returning null lets HMOrderStatisticsFragment_ inflate the layout; returning a view here
        // would make it use that view instead.
        return null;
    }

    @AfterViews
    void init()
    {
        // Runs once the views are bound, so the screen opens on today's range and issues the first
        // load.
        onTodayClick();
    }

    @Click(R.id.tvToday)
    void onTodayClick()
    {
        // Exactly one of the six range labels is marked selected; each handler repeats this
        // pattern with its own label set to true.
        todayText.setSelected(true);
        weekText.setSelected(false);
        monthText.setSelected(false);
        yearText.setSelected(false);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(false);
        rangeType = 6;
        // The calendar starts at the current moment in the default time zone, and hour, minute and
        // second are zeroed to get today's start; the end is now.
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        startTime = ca.getTimeInMillis();
        endTime = System.currentTimeMillis();
        // The label joins three DateTimeUtil fields of the start with dots, then a dash, then the
        // same three fields of the end; every range handler builds the same text.
        timeRangeText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        // Must come after startTime and endTime are assigned, because loadStatistics reads the
        // fields when it builds the request.
        loadStatistics();
    }

    @Click(R.id.tvWeek)
    void onWeekClick()
    {
        todayText.setSelected(false);
        weekText.setSelected(true);
        monthText.setSelected(false);
        yearText.setSelected(false);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(false);
        rangeType = 6;

        Calendar ca = Calendar.getInstance();
        // Monday is set as first day of the week, so setting DAY_OF_WEEK to 2 (Calendar.MONDAY)
        // moves back to this week's Monday even on a Sunday; with a Sunday-first week a Sunday
        // would jump forward to the next day.
        ca.setFirstDayOfWeek(Calendar.MONDAY);
        ca.setTimeInMillis(System.currentTimeMillis());
        ca.set(Calendar.DAY_OF_WEEK, 2);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        startTime = ca.getTimeInMillis();
        endTime = System.currentTimeMillis();
        timeRangeText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadStatistics();
    }

    @Click(R.id.tvMonth)
    void onMonthClick()
    {
        todayText.setSelected(false);
        weekText.setSelected(false);
        monthText.setSelected(true);
        yearText.setSelected(false);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(false);
        rangeType = 6;

        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        // Start is day 1 of the current month at 00:00:00; end is now.
        ca.set(Calendar.DAY_OF_MONTH, 1);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        startTime = ca.getTimeInMillis();
        endTime = System.currentTimeMillis();
        timeRangeText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadStatistics();
    }

    @Click(R.id.tvYear)
    void onYearClick()
    {
        todayText.setSelected(false);
        weekText.setSelected(false);
        monthText.setSelected(false);
        yearText.setSelected(true);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(false);
        rangeType = 6;

        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        // MONTH 0 is January, so the start is 1 January of the current year at 00:00:00.
        ca.set(Calendar.MONTH, 0);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        startTime = ca.getTimeInMillis();
        endTime = System.currentTimeMillis();
        timeRangeText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadStatistics();
    }

    @Click(R.id.tvLastWeek)
    void onLastWeekClick()
    {
        todayText.setSelected(false);
        weekText.setSelected(false);
        monthText.setSelected(false);
        yearText.setSelected(false);
        lastWeekText.setSelected(true);
        lastMonthText.setSelected(false);
        rangeType = 6;

        Calendar ca = Calendar.getInstance();
        ca.setFirstDayOfWeek(Calendar.MONDAY);
        ca.setTimeInMillis(System.currentTimeMillis());
        ca.set(Calendar.DAY_OF_WEEK, 2);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        // From this week's Monday at 00:00:00, minus 7 days gives last Monday; adding the 7 days
        // back and removing one second gives last Sunday 23:59:59. Example: on Wednesday the 10th
        // this Monday is the 8th, so the range is the 1st 00:00:00 to the 7th 23:59:59.
        ca.add(Calendar.DAY_OF_MONTH, -7);
        startTime = ca.getTimeInMillis();
        ca.add(Calendar.DAY_OF_MONTH, 7);
        ca.add(Calendar.SECOND, -1);
        endTime = ca.getTimeInMillis();
        timeRangeText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadStatistics();
    }

    @Click(R.id.tvLastMonth)
    void onLastMonthClick()
    {
        todayText.setSelected(false);
        weekText.setSelected(false);
        monthText.setSelected(false);
        yearText.setSelected(false);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(true);
        rangeType = 6;

        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        ca.set(Calendar.DAY_OF_MONTH, 1);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        // The month is rewound after the day is set to 1, so the day is valid in every month;
        // adding the month back and removing one second ends on the last second of the previous
        // month. Example: on 15 March the range is 1 February 00:00:00 to 28 or 29 February
        // 23:59:59.
        ca.add(Calendar.MONTH, -1);
        startTime = ca.getTimeInMillis();
        ca.add(Calendar.MONTH, 1);
        ca.add(Calendar.SECOND, -1);
        endTime = ca.getTimeInMillis();
        timeRangeText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadStatistics();
    }

    @Click(R.id.jkivDate)
    void onCalendarClick()
    {
        // Without a current activity no dialog is shown and the range stays as it was.
        final JKBaseActivity activity = JKSystem.GetCurrentActivity();
        if(activity != null)
        {
            final CalendarPickerView calendarView = (CalendarPickerView) activity.getLayoutInflater().inflate(R.layout.hairmanager_calendarholder, null, false);
            Calendar now = Calendar.getInstance();
            // Only year, month and day are set, so the lower bound is 1 January 2015 at the
            // current time of day; the upper bound is this moment plus one day, so today can be
            // picked.
            now.set(2015, 0 , 1);
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            // RANGE mode lets the user pick a first and last day; the two selectDate calls below
            // preselect the current bounds.
            calendarView.init(now.getTime(), tomorrow.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
            calendarView.selectDate(new Date(startTime));
            // The remainder of epoch milliseconds by one day is the time of day in UTC; past
            // 23:59:00 one minute is taken off the endTime field itself, so later loads also use
            // the shifted value. Example: a remainder of 86,399,000 exceeds 86,340,000 and becomes
            // 86,339,000.
            if(endTime % (24 * 60 * 60 * 1000) > 23 * 60 * 60 * 1000 + 59 * 60 * 1000)
            {
                endTime -= 60 * 1000;
            }
            calendarView.selectDate(new Date(endTime));
            // Replaces the picker's handling of taps on dates outside the allowed range with a
            // callback that does nothing.
            calendarView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
                @Override
                public void onInvalidDateSelected(Date date) {
                }
            });

            // The range changes only through the neutral button; closing the dialog any other way
            // leaves the fields and the label untouched.
            AlertDialog dateDialog = new AlertDialog.Builder(activity).setTitle("选择日期")
                    .setView(calendarView).setNeutralButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // With no selected date the dialog closes without changing anything.
                            if(calendarView.getSelectedDate() != null)
                            {
                                startTime = calendarView.getSelectedDate().getTime();
                                // In RANGE mode the selected list covers every day in order, so
                                // its last element is the end day. The range ends at the last
                                // second of that day, so a single day covers the whole day.
                                if (calendarView.getSelectedDates().size() > 1)
                                {
                                    endTime = calendarView.getSelectedDates().get(calendarView.getSelectedDates().size()
                                            - 1).getTime();
                                }
                                else
                                {
                                    endTime = startTime;
                                }
                                // Adds one day minus one second, 86,399,000 ms, to the end day's
                                // time.
                                endTime += 24 * 60 * 60 * 1000 - 1000;
                                // A custom range matches none of the preset labels, so all six are
                                // cleared.
                                todayText.setSelected(false);
                                weekText.setSelected(false);
                                monthText.setSelected(false);
                                yearText.setSelected(false);
                                lastWeekText.setSelected(false);
                                lastMonthText.setSelected(false);
                                timeRangeText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
                                // rangeType and both bounds are set before loadStatistics, which
                                // reads them.
                                rangeType = 6;
                                loadStatistics();
                            }
                        }
                    }).create();
            dateDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    // Called once the dialog is shown, so the picker can size itself to the
                    // dialog's window.
                    calendarView.fixDialogDimens();
                }
            });
            dateDialog.show();
        }
    }

    /**
     * The activity found at call time is used for both lock and unlock; when there is none the
     * request still runs, only without locking.
     */
    final void loadStatistics()
    {
        final JKBaseActivity activity = JKSystem.GetCurrentActivity();
        if(activity != null)
        {
            activity.LockScreen("正在加载");
        }
        // The range fields are read as arguments when this call is made, so later changes to them
        // do not affect a request already sent.
        HairApi.getCustomerStatistic(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String responseInfo, byte[] responseData)
            {
                ArrayList<HMOrderStatisticsParentData> dataList = new ArrayList<HMOrderStatisticsParentData>();
                String message  = ResponseParser.parseConsumeStatistics(responseInfo, dataList);
                // An empty returned message counts as success; any other text is shown as a toast
                // and nothing on screen changes.
                if(message.equals(""))
                {
                    // Only the first parsed element is shown; an empty list leaves the previous
                    // figures and rows in place.
                    if(dataList.size() > 0)
                    {
                        // The two totals are set as given, while each category value below gets a
                        // fixed unit suffix appended.
                        totalPriceText.setText(dataList.get(0).total_amount);
                        totalPeopleText.setText(dataList.get(0).total_people);
                        manMoneyText.setText(dataList.get(0).type_list.type_man_amount + "元");
                        manNumText.setText(dataList.get(0).type_list.type_man_people + "人");
                        womanMoneyText.setText(dataList.get(0).type_list.type_woman_amount + "元");
                        womanNumText.setText(dataList.get(0).type_list.type_woman_people + "人");
                        cashMoneyText.setText(dataList.get(0).type_list.type_pay_type0_amount + "元");
                        cashNumText.setText(dataList.get(0).type_list.type_pay_type0_people + "人");
                        cardMoneyText.setText(dataList.get(0).type_list.type_pay_type1_amount + "元");
                        cardNumText.setText(dataList.get(0).type_list.type_pay_type1_people + "人");
                        appointMoneyText.setText(dataList.get(0).type_list.type_specify_type1_amount + "元");
                        appointNumText.setText(dataList.get(0).type_list.type_specify_type1_people + "人");
                        unappointMoneyText.setText(dataList.get(0).type_list.type_specify_type0_amount + "元");
                        unappointNumText.setText(dataList.get(0).type_list.type_specify_type0_people + "人");

                        // Old project rows are removed first, so repeated loads replace the rows
                        // instead of stacking them.
                        partsLayout.removeAllViews();
                        // One row per project_list entry, filled with that entry's name, amount
                        // and people.
                        for (int i = 0; i < dataList.get(0).project_list.size(); i++) {
                            // Rows are inflated from the context of the parts layout.
                            View statisticsView = LayoutInflater.from(partsLayout.getContext()).inflate(R.layout.hairmanager_orderstatisticsholder, null);
                            TextView nameText = (TextView) statisticsView.findViewById(R.id.tvName);
                            TextView moneyText = (TextView) statisticsView.findViewById(R.id.tvMoney);
                            TextView numText = (TextView) statisticsView.findViewById(R.id.tvNum);
                            nameText.setText(dataList.get(0).project_list.get(i).name);
                            moneyText.setText(dataList.get(0).project_list.get(i).amount + "元");
                            numText.setText(dataList.get(0).project_list.get(i).people + "人");
                            partsLayout.addView(statisticsView);
                        }
                    }
                }
                else
                {
                    ToastUtils.showToast(message, Toast.LENGTH_LONG);
                }
                // Unlocks after the success branch whether or not parsing succeeded.
                if(activity != null)
                {
                    activity.UnlockScreen();
                }
            }

            @Override
            public void onFailure(int statusCode)
            {
                // Every failure status shows the same toast; statusCode is not inspected.
                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                if(activity != null)
                {
                    activity.UnlockScreen();
                }
            }
        }, rangeType, startTime, endTime);
    }
}
