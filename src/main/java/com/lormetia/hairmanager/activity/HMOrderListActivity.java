/*
 * Shows the orders recorded for a chosen date range and lets the user switch ranges, refresh, page
 * through results and open an order. Each range handler, or the confirmed custom picker, marks its
 * tab, sets startTime and endTime, writes them into the date label and calls loadOrders(0).
 * loadOrders sends startTime, endTime and pageIndex to HairApi and merges the parsed page into the
 * shared orders list behind the adapter. Tapping an order opens the add-order screen for an order
 * created today, or the detail screen otherwise. A RESULT_OK on request code 1 reloads the Today
 * range.
 */
package com.lormetia.hairmanager.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonHelper;
import com.squareup.timessquare.CalendarPickerView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.BuyListAdapter;
import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_orderlistactivity)
public class HMOrderListActivity extends HMBaseActivity {

    @ViewById(R.id.tvDate)
    TextView dateText;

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

    /**
     * loadOrders shows child 3 while a first load runs, 0 when orders came back, 2 when none came
     * back or the server reported an error, and 1 on network failure.
     */
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh pullRefresh;

    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;

    BuyListAdapter adapter;

    /**
     * Range bounds in epoch milliseconds, sent with every query; only the range selectors and the
     * custom picker set them.
     */
    long startTime;
    long endTime;

    /**
     * Next page to request: reset to startPage by a first load or refresh and increased after each
     * parsed response, so a failed load-more asks for the same page again.
     */
    int pageIndex = 1;
    /**
     * Not sent with the request; the footer logic treats a page with fewer than this many orders
     * as the last one.
     */
    private final int pageSize = 20;
    private final int startPage = 1;

    /**
     * Backing list for the adapter, changed in place with clear and addAll so the adapter keeps
     * the same reference and notifyDataSetChanged sees the new rows.
     */
    ArrayList<HMBuyListData> orders = new ArrayList<HMBuyListData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @AfterViews
    void initViews() {
        adapter = new BuyListAdapter(this, orders);
        listView.setAdapter(adapter);

        // The list view's own listener only loads the next page (type 2); its refresh callback
        // stays empty because pull-to-refresh is handled by pullRefresh below.
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadOrders(2);
            }
        });

        pullRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(1);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Placeholder range of the current moment; selectToday on the last line replaces it and
        // starts the first load.
        startTime = System.currentTimeMillis();
        endTime = startTime;
        // The label joins three DateTimeUtil fields of the start and three of the end with a dash;
        // every range handler builds it the same way.
        dateText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2));
        selectToday();
    }

    @Click(R.id.btnBack)
    void goBack(){
        finish();
    }

    @Click(R.id.btnStatistics)
    void openStatistics(){
        StartActivity(new Intent(this, HMStatisticsActivity_.class));
    }

    @ItemClick(R.id.hmrlvList)
    void onOrderClick(int position) {
        HMRequestCustom2Data custom = new HMRequestCustom2Data();
        // Only the customer id and name are carried to the next screen as CustomData; the full
        // order travels separately as JSON.
        custom.sid = orders.get(position).customer_id;
        custom.name = orders.get(position).customer_name;

        // create_time holds seconds, so it is multiplied by 1000 before formatting; when its
        // formatted date equals today's, the order opens in the add-order screen, otherwise in the
        // read-only detail screen. Both use request code 1, so onAddOrderResult handles returns
        // from either.
        if (DateTimeUtil.formatDate(false, JKConvert.toLong(orders.get(position).create_time) * 1000L).equals(DateTimeUtil.formatDate(false, System.currentTimeMillis()))) {
            Intent intent = new Intent(this, HMAddOrderActivity_.class);
            intent.putExtra("CustomData", custom);
            intent.putExtra("BuyListData", JsonHelper.toJson(orders.get(position)));

            StartActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, HMOrderDetailActivity_.class);
            intent.putExtra("CustomData", custom);
            intent.putExtra("BuyListData", JsonHelper.toJson(orders.get(position)));

            StartActivityForResult(intent, 1);
        }
    }

    @Click(R.id.tvToday)
    void selectToday() {
        // The six range tabs act as one group: each handler selects its own tab and clears the
        // other five.
        todayText.setSelected(true);
        weekText.setSelected(false);
        monthText.setSelected(false);
        yearText.setSelected(false);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(false);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = calendar.getTimeInMillis();
        // The range runs from local midnight up to this moment, not to the end of the day.
        endTime = System.currentTimeMillis();
        dateText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadOrders(0);
    }

    @Click(R.id.tvWeek)
    void selectThisWeek() {
        todayText.setSelected(false);
        weekText.setSelected(true);
        monthText.setSelected(false);
        yearText.setSelected(false);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(false);

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the step below is (1 + 5) % 7 = 6
        // days on Sunday, 0 on Monday and 2 on Wednesday.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Steps back to the Monday of the current week, whatever the locale's first day of the week.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = calendar.getTimeInMillis();
        endTime = System.currentTimeMillis();
        dateText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadOrders(0);
    }

    @Click(R.id.tvMonth)
    void selectThisMonth() {
        todayText.setSelected(false);
        weekText.setSelected(false);
        monthText.setSelected(true);
        yearText.setSelected(false);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(false);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Moving to day 1 and then to midnight makes the start the first moment of the current
        // month; the end is again the current moment.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = calendar.getTimeInMillis();
        endTime = System.currentTimeMillis();
        dateText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadOrders(0);
    }

    @Click(R.id.tvYear)
    void selectThisYear() {
        todayText.setSelected(false);
        weekText.setSelected(false);
        monthText.setSelected(false);
        yearText.setSelected(true);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(false);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // January 1 at midnight of the current year; the end is the current moment.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = calendar.getTimeInMillis();
        endTime = System.currentTimeMillis();
        dateText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadOrders(0);
    }

    @Click(R.id.tvLastWeek)
    void selectLastWeek() {
        todayText.setSelected(false);
        weekText.setSelected(false);
        monthText.setSelected(false);
        yearText.setSelected(false);
        lastWeekText.setSelected(true);
        lastMonthText.setSelected(false);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Same step back to Monday as in selectThisWeek, followed by the change to midnight.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // One week before this Monday's midnight is last Monday's midnight, the start of the
        // range.
        calendar.add(Calendar.DATE, -7);
        startTime = calendar.getTimeInMillis();
        // Going forward the same 7 days and back one second gives Sunday 23:59:59, the last second
        // before this week began.
        calendar.add(Calendar.DATE, 7);
        calendar.add(Calendar.SECOND, -1);
        endTime = calendar.getTimeInMillis();
        dateText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadOrders(0);
    }

    @Click(R.id.tvLastMonth)
    void selectLastMonth() {
        todayText.setSelected(false);
        weekText.setSelected(false);
        monthText.setSelected(false);
        yearText.setSelected(false);
        lastWeekText.setSelected(false);
        lastMonthText.setSelected(true);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The day is set to 1 before subtracting a month, so a date such as the 31st cannot be
        // clamped into a shorter month and the start is the first midnight of last month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.MONTH, -1);
        startTime = calendar.getTimeInMillis();
        // The first midnight of this month minus one second is the last second of last month, the
        // end of the range.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        endTime = calendar.getTimeInMillis();
        dateText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
        loadOrders(0);
    }

    @Click(R.id.btnCustomDate)
    void pickDateRange() {
        final CalendarPickerView view = (CalendarPickerView) getLayoutInflater().inflate(R.layout.hairmanager_calendarholder, null, false);

        Calendar nextYear = Calendar.getInstance();
        nextYear.set(2015, 0, 1);

        // CalendarPickerView.init treats its max date as exclusive, so tomorrow makes today the
        // last date that can be picked.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // In RANGE mode, selecting two dates marks them and every day between them.
        view.init(nextYear.getTime(), tomorrow.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        view.selectDate(new Date(startTime));
        // The remainder of epoch milliseconds by 86,400,000 is the UTC time of day. When it is
        // above 86,340,000, meaning within the last minute, one minute is subtracted before
        // preselecting. An end at 23:59:59 UTC gives 86,399,000 and is moved back 60,000 ms.
        // endTime itself is changed, even if the user leaves without confirming.
        if (endTime % (1000 * 60 * 60 * 24) > (1000 * 60 * 60 * 24) - 60000) {
            endTime = endTime - 60000;
        }
        view.selectDate(new Date(endTime));

        // An empty listener, so a tap on a date outside the selectable span runs no code of this
        // screen.
        view.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override
            public void onInvalidDateSelected(Date date) {

            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择日期").setView(view).setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With nothing selected, the range, the label and the list stay as they were.
                if (view.getSelectedDate() != null) {
                    startTime = view.getSelectedDate().getTime();
                    // With one tapped day, start and end fall on the same day, so the query covers
                    // only that day. With a range, the last selected date is the end.
                    if (view.getSelectedDates().size() > 1) {
                        endTime = view.getSelectedDates().get(view.getSelectedDates().size() - 1).getTime();
                    } else {
                        endTime = startTime;
                    }
                    // Adding one day and removing one second moves the end day's midnight to
                    // 23:59:59 of that day, so a single tapped day queries the whole day.
                    Calendar end = Calendar.getInstance();
                    end.setTimeInMillis(endTime);
                    end.add(Calendar.DATE, 1);
                    end.add(Calendar.SECOND, -1);
                    endTime = end.getTimeInMillis();
                    dateText.setText(DateTimeUtil.getTimeField(startTime, 0) + "." + DateTimeUtil.getTimeField(startTime, 1) + "." + DateTimeUtil.getTimeField(startTime, 2) + "—" + DateTimeUtil.getTimeField(endTime, 0) + "." + DateTimeUtil.getTimeField(endTime, 1) + "." + DateTimeUtil.getTimeField(endTime, 2));
                    loadOrders(0);
                    dialog.dismiss();
                }
            }
        }).create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs once the dialog is on screen, so the picker can size itself to the dialog
                // window.
                view.fixDialogDimens();
            }
        });
        dialog.show();
    }

    @Click(R.id.btnAddOrder)
    void addOrder() {
        // Shares request code 1 with order taps, so saving a new order also reloads the Today
        // range.
        StartActivityForResult(new Intent(this, HMAddOrderActivity_.class), 1);
    }

    @OnActivityResult(1)
    void onAddOrderResult(int result, Intent data) {
        // Only RESULT_OK reloads, and it always switches back to the Today tab, whatever range was
        // selected before.
        if(result == RESULT_OK){
            selectToday();
        }
    }

    // type: 0 = first load, 1 = pull to refresh, 2 = load next page
    final void loadOrders(final int type) {
        // Only a first load swaps to the loading child; a refresh keeps the list visible behind
        // the pull indicator, and load-more uses the footer.
        if (type == 0) {
            statusSwitcher.setDisplayedChild(3);
        }

        if (type == 0 || type == 1) {
            // A first load or refresh starts again from page 1, and its result replaces the list
            // instead of appending to it.
            pageIndex = startPage;
        }

        // startTime, endTime and pageIndex are read when the request is made; type is final so the
        // callback can tell which of the three kinds of load it is finishing.
        HairApi.getCustomerConsumeByDate(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String result, byte[] data) {
                ArrayList<HMBuyListData> _orders = new ArrayList<HMBuyListData>();
                // parseOrderList fills _orders and returns an empty string on success; any other
                // string is an error message, which is shown as a toast.
                String errorMsg = ResponseParser.parseOrderList(result, _orders);
                if (errorMsg.equals("")) {
                    // The page advances only after a parsed response, so the next load-more asks
                    // for the page after this one.
                    pageIndex++;
                    if (type == 0 || type == 1) {
                        orders.clear();
                        orders.addAll(_orders);
                        adapter.notifyDataSetChanged();
                        // An empty first page shows child 2 in place of the list.
                        if (_orders.size() == 0) {
                            statusSwitcher.setDisplayedChild(2);
                        } else {
                            statusSwitcher.setDisplayedChild(0);
                        }
                    } else {
                        orders.addAll(_orders);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(errorMsg, 1);
                    // On a server error only a first load changes the switcher; a refresh or
                    // load-more keeps the rows already shown.
                    if (type == 0) {
                        statusSwitcher.setDisplayedChild(2);
                    }
                }
                // Pull-to-refresh is stopped here for both the success and the error branch.
                if (type == 1) {
                    pullRefresh.stopRefreshing();
                }
                // On an error _orders stays empty, so its size 0 is below pageSize and the footer
                // is set as if the last page had been reached. With pageSize 20, a page of 7
                // orders gives (true, false) after a first load or refresh and (true, true) after
                // a load-more, and a full page of 20 gives (false, false).
                if (type == 0 || type == 1) {
                    if (_orders.size() < pageSize) {
                        listView.setFooterState(true, false);
                    } else {
                        listView.setFooterState(false, false);
                    }
                } else if (type == 2) {
                    if (_orders.size() < pageSize) {
                        listView.setFooterState(true, true);
                    } else {
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int netStatus) {
                // A network failure resets only the indicator of the load that was running: the
                // switcher's child 1 for a first load, the pull indicator for a refresh, and
                // footer state (false, true) for a load-more.
                ToastUtils.showToast("网络异常", 1);
                if (type == 0) {
                    statusSwitcher.setDisplayedChild(1);
                } else if (type == 1) {
                    pullRefresh.stopRefreshing();
                } else if (type == 2) {
                    listView.setFooterState(false, true);
                }
            }
        }, startTime, endTime, pageIndex);
    }
}
