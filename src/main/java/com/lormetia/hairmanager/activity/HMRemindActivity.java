/*
 * Builds a tabbed list of customer reminders: reservations, birthdays, visit follow-ups, and all
 * three merged into one list. Each tab click marks its TextView selected and picks a
 * statusSwitcher child. It then reloads that tab's list from the customer list held by
 * UserSessionManager, or requests data through HairApi first when the session reports nothing
 * loaded. The three filter methods compute each customer's lSpan, the signed milliseconds from now
 * to the reminder, and keep clones of those within five days either way. The load methods then
 * sort by lSpan and choose the tab's JKViewSwitcher child. The filters write flags and lSpan onto
 * the session's own customer objects before cloning them.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.CustomerRemindAdapter;
import com.lormetia.hairmanager.adapter.RemindBespeakDayAdapter;
import com.lormetia.hairmanager.adapter.RemindBirthdayAdapter;
import com.lormetia.hairmanager.adapter.RemindReachAdapter;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_remindactivity)
public class HMRemindActivity extends HMBaseActivity {
    @ViewById(R.id.lvBirthday)
    ListView birthdayListView;
    @ViewById(R.id.lvAll)
    ListView allListView;
    @ViewById(R.id.lvBespeak)
    ListView bespeakListView;
    @ViewById(R.id.lvReach)
    ListView reachListView;
    @ViewById(R.id.tvAll)
    TextView allTextView;
    @ViewById(R.id.tvBirthdayRemind)
    TextView birthdayTextView;
    @ViewById(R.id.tvReachRemind)
    TextView reachTextView;
    @ViewById(R.id.tvBespeakRemind)
    TextView bespeakTextView;
    @ViewById(R.id.jkivAdd)
    JKImageView addImageView;

    /**
     * Shows the child matching the selected tab: 0 for all, 1 for reservations, 2 for birthdays
     * and 3 for arrivals.
     */
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    /**
     * The four list switchers share the child indices set by the load methods: 0 when the list has
     * items, 4 when it is empty, 3 while the HairApi request is pending, 2 when parsing returns an
     * error string and 1 on network failure.
     */
    @ViewById(R.id.jkvsBirthday)
    JKViewSwitcher birthdaySwitcher;
    @ViewById(R.id.jkvsBespeak)
    JKViewSwitcher bespeakSwitcher;
    @ViewById(R.id.jkvsAll)
    JKViewSwitcher allSwitcher;
    @ViewById(R.id.jkvsReach)
    JKViewSwitcher reachSwitcher;

    CustomerRemindAdapter allAdapter;
    RemindReachAdapter reachAdapter;
    RemindBirthdayAdapter birthdayAdapter;
    RemindBespeakDayAdapter bespeakAdapter;

    /**
     * These are the lists the four adapters are built over. The load methods refill them in place
     * with clear and addAll and then call notifyDataSetChanged on the matching adapter, and the
     * fields are never reassigned.
     */
    ArrayList<HMRequestCustom2Data> allList = new ArrayList<>();
    ArrayList<HMRequestCustom2Data> bespeakList = new ArrayList<>();
    ArrayList<HMRequestCustom2Data> birthdayList = new ArrayList<>();
    ArrayList<HMRequestCustom2Data> reachList = new ArrayList<>();

    private final int initialTab = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {

        }
    }

    /**
     * Runs once the annotated views are bound, so the ListViews exist here. The adapters must be
     * created before selectAllTab, because loadAllReminders calls allAdapter.notifyDataSetChanged.
     * Only the all tab loads at start; the other three lists stay empty until their tab is
     * clicked.
     */
    @AfterViews
    void setupViews() {
        birthdayAdapter = new RemindBirthdayAdapter(this, birthdayList);
        birthdayListView.setAdapter(birthdayAdapter);

        bespeakAdapter = new RemindBespeakDayAdapter(this, bespeakList);
        bespeakListView.setAdapter(bespeakAdapter);

        allAdapter = new CustomerRemindAdapter(this, allList);
        allListView.setAdapter(allAdapter);

        reachAdapter = new RemindReachAdapter(this, reachList);
        reachListView.setAdapter(reachAdapter);
        selectAllTab();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    /**
     * Every tab handler keeps the same order: set the selection state of the four labels, reload
     * the tab's list, show the add button only on the reservation tab, then switch statusSwitcher.
     * Clicking a tab that is already selected reloads it again.
     */
    @Click(R.id.tvAll)
    void selectAllTab() {
        allTextView.setSelected(true);
        bespeakTextView.setSelected(false);
        birthdayTextView.setSelected(false);
        reachTextView.setSelected(false);
        loadAllReminders();
        addImageView.setVisibility(View.GONE);
        statusSwitcher.setDisplayedChild(0);
    }

    @Click(R.id.tvBespeakRemind)
    void selectBespeakTab() {
        allTextView.setSelected(false);
        bespeakTextView.setSelected(true);
        birthdayTextView.setSelected(false);
        reachTextView.setSelected(false);
        loadBespeakReminders();
        // The add button is visible only on this tab, since the screen it opens adds a
        // reservation.
        addImageView.setVisibility(View.VISIBLE);
        statusSwitcher.setDisplayedChild(1);
    }

    @Click(R.id.tvBirthdayRemind)
    void selectBirthdayTab() {
        allTextView.setSelected(false);
        bespeakTextView.setSelected(false);
        birthdayTextView.setSelected(true);
        reachTextView.setSelected(false);
        loadBirthdayReminders();
        addImageView.setVisibility(View.GONE);
        statusSwitcher.setDisplayedChild(2);
    }

    @Click(R.id.tvReachRemind)
    void selectReachTab() {
        allTextView.setSelected(false);
        bespeakTextView.setSelected(false);
        birthdayTextView.setSelected(false);
        reachTextView.setSelected(true);
        loadReachReminders();
        addImageView.setVisibility(View.GONE);
        statusSwitcher.setDisplayedChild(3);
    }

    @Click(R.id.jkivAdd)
    void onAddBespeakClick() {
        StartActivityForResult(new Intent(this, HMAddBespeakActivity_.class), 1);
    }

    /**
     * On RESULT_OK this switches to and reloads the reservation tab; any other result leaves the
     * screen as it was.
     */
    @OnActivityResult(1)
    void onAddBespeakResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            selectBespeakTab();
        }
    }

    /**
     * Each help handler is bound to both an image and a question icon. It shows a fixed two-step
     * message, here on enabling reservation reminders and adding a reservation, with a single
     * dismiss button.
     */
    @Click({R.id.imgBespeak, R.id.ivBespeakQuestion})
    void showBespeakHelp() {
        DialogUtils.showMessage(this, "说明\n1、前往“我的地盘”，进入“顾客档案设置”，开启预约提醒功能。\n" +
                "2、点击右上角“+”，添加预约信息。也可以通过顾客档案添加预约信息。", "我知道了");
    }

    @Click({R.id.imgBirthday, R.id.ivBirthdayQuestion})
    void showBirthdayHelp() {
        DialogUtils.showMessage(this, "说明\n1、前往“我的地盘”，进入“顾客档案设置”。开启提醒功能，设置提醒时间。\n" +
                "2、前往“微助手”，进入“顾客档案”，完善顾客的生日信息。", "我知道了");
    }

    @Click({R.id.imgArrive, R.id.ivArriveQuestion})
    void showConsumeHelp() {
        DialogUtils.showMessage(this, "说明\n1、前往“我的地盘”，进入“顾客档案设置”。开启提醒功能，设置提醒时间。\n" +
                "2、前往“微助手”，进入“我的水单”，添加消费水单。", "我知道了");
    }

    /**
     * Runs all three filters over the same session customer list, so one customer can appear up to
     * three times, once per reminder kind. Each filter clears all three flags on the shared object
     * before deciding, so every clone carries only the flag and lSpan written by the filter that
     * made it.
     */
    void loadAllReminders() {
        if (UserSessionManager.getInstance().isDataLoaded()) {
            allList.clear();
            allList.addAll(filterBespeakReminders(UserSessionManager.getInstance().getCustomerList()));
            allList.addAll(filterBirthdayReminders(UserSessionManager.getInstance().getCustomerList()));
            allList.addAll(filterReachReminders(UserSessionManager.getInstance().getCustomerList()));
            // Sorts ascending by lSpan, so the most overdue reminder comes first: entries at −2
            // days, +1 day and −4 days end up in the order −4, −2, +1.
            Collections.sort(allList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByRemindSpan((HMRequestCustom2Data)o1, (HMRequestCustom2Data)o2);
                }

                public int compareByRemindSpan(HMRequestCustom2Data arg0, HMRequestCustom2Data arg1) {
                    return arg0.lSpan < arg1.lSpan ? -1 : (arg0.lSpan == arg1.lSpan ? 0 : 1);
                }
            });
            allAdapter.notifyDataSetChanged();
            // An empty result shows child 4 and a filled one child 0.
            if (allList.size() == 0) {
                allSwitcher.setDisplayedChild(4);
            } else {
                allSwitcher.setDisplayedChild(0);
            }
        } else {
            // Session data is not loaded yet, so child 3 is shown and the list is refilled only
            // inside the HairApi callback.
            allSwitcher.setDisplayedChild(3);
            HairApi.getTableMapping(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> map, String json, byte[] bytes) {
                    // The parsed rows go into a fresh list that is then dropped, and the filtering
                    // below still reads UserSessionManager's customer list. An empty error string
                    // is the only success signal.
                    String strError = ResponseParser.parseCustomList(json, new ArrayList<HMRequestCustom2Data>());
                    if (strError.equals("")) {
                        allList.clear();
                        allList.addAll(filterBespeakReminders(UserSessionManager.getInstance().getCustomerList()));
                        allList.addAll(filterBirthdayReminders(UserSessionManager.getInstance().getCustomerList()));
                        allList.addAll(filterReachReminders(UserSessionManager.getInstance().getCustomerList()));
                        Collections.sort(allList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByRemindSpan((HMRequestCustom2Data)o1, (HMRequestCustom2Data)o2);
                            }

                            public int compareByRemindSpan(HMRequestCustom2Data arg0, HMRequestCustom2Data arg1) {
                                return arg0.lSpan < arg1.lSpan ? -1 : (arg0.lSpan == arg1.lSpan ? 0 : 1);
                            }
                        });
                        allAdapter.notifyDataSetChanged();
                        if (allList.size() == 0) {
                            allSwitcher.setDisplayedChild(4);
                        } else {
                            allSwitcher.setDisplayedChild(0);
                        }
                    } else {
                        // A nonempty error string is shown as a toast and the switcher moves to
                        // child 2, leaving allList with its previous contents.
                        ToastUtils.showToast(strError, 1);
                        allSwitcher.setDisplayedChild(2);
                    }
                }

                @Override
                public void onFailure(int errorType) {
                    // A transport failure gets a fixed network-error toast and child 1; errorType
                    // is not examined.
                    ToastUtils.showToast("网络异常", 1);
                    allSwitcher.setDisplayedChild(1);
                }
            });
        }
    }

    /**
     * Same flow as loadAllReminders, but uses only the reservation filter with the bespeak adapter
     * and switcher.
     */
    void loadBespeakReminders() {
        if (UserSessionManager.getInstance().isDataLoaded()) {
            bespeakList.clear();
            bespeakList.addAll(filterBespeakReminders(UserSessionManager.getInstance().getCustomerList()));
            Collections.sort(bespeakList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByRemindSpan((HMRequestCustom2Data)o1, (HMRequestCustom2Data)o2);
                }

                public int compareByRemindSpan(HMRequestCustom2Data arg0, HMRequestCustom2Data arg1) {
                    return arg0.lSpan < arg1.lSpan ? -1 : (arg0.lSpan == arg1.lSpan ? 0 : 1);
                }
            });
            bespeakAdapter.notifyDataSetChanged();
            if (bespeakList.size() == 0) {
                bespeakSwitcher.setDisplayedChild(4);
            } else {
                bespeakSwitcher.setDisplayedChild(0);
            }
        } else {
            bespeakSwitcher.setDisplayedChild(3);
            HairApi.getTableMapping(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> map, String json, byte[] bytes) {
                    String strError = ResponseParser.parseCustomList(json, new ArrayList<HMRequestCustom2Data>());
                    if (strError.equals("")) {
                        bespeakList.clear();
                        bespeakList.addAll(filterBespeakReminders(UserSessionManager.getInstance().getCustomerList()));
                        Collections.sort(bespeakList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByRemindSpan((HMRequestCustom2Data)o1, (HMRequestCustom2Data)o2);
                            }

                            public int compareByRemindSpan(HMRequestCustom2Data arg0, HMRequestCustom2Data arg1) {
                                return arg0.lSpan < arg1.lSpan ? -1 : (arg0.lSpan == arg1.lSpan ? 0 : 1);
                            }
                        });
                        bespeakAdapter.notifyDataSetChanged();
                        if (bespeakList.size() == 0) {
                            bespeakSwitcher.setDisplayedChild(4);
                        } else {
                            bespeakSwitcher.setDisplayedChild(0);
                        }
                    } else {
                        ToastUtils.showToast(strError, 1);
                        bespeakSwitcher.setDisplayedChild(2);
                    }
                }

                @Override
                public void onFailure(int errorType) {
                    ToastUtils.showToast("网络异常", 1);
                    bespeakSwitcher.setDisplayedChild(1);
                }
            });
        }
    }

    /**
     * Same flow as loadAllReminders, but uses only the birthday filter with the birthday adapter
     * and switcher.
     */
    void loadBirthdayReminders() {
        if (UserSessionManager.getInstance().isDataLoaded()) {
            birthdayList.clear();
            birthdayList.addAll(filterBirthdayReminders(UserSessionManager.getInstance().getCustomerList()));
            Collections.sort(birthdayList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByRemindSpan((HMRequestCustom2Data)o1, (HMRequestCustom2Data)o2);
                }

                public int compareByRemindSpan(HMRequestCustom2Data arg0, HMRequestCustom2Data arg1) {
                    return arg0.lSpan < arg1.lSpan ? -1 : (arg0.lSpan == arg1.lSpan ? 0 : 1);
                }
            });
            birthdayAdapter.notifyDataSetChanged();
            if (birthdayList.size() == 0) {
                birthdaySwitcher.setDisplayedChild(4);
            } else {
                birthdaySwitcher.setDisplayedChild(0);
            }
        } else {
            birthdaySwitcher.setDisplayedChild(3);
            HairApi.getTableMapping(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> map, String json, byte[] bytes) {
                    String strError = ResponseParser.parseCustomList(json, new ArrayList<HMRequestCustom2Data>());
                    if (strError.equals("")) {
                        birthdayList.clear();
                        birthdayList.addAll(filterBirthdayReminders(UserSessionManager.getInstance().getCustomerList()));
                        Collections.sort(birthdayList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByRemindSpan((HMRequestCustom2Data)o1, (HMRequestCustom2Data)o2);
                            }

                            public int compareByRemindSpan(HMRequestCustom2Data arg0, HMRequestCustom2Data arg1) {
                                return arg0.lSpan < arg1.lSpan ? -1 : (arg0.lSpan == arg1.lSpan ? 0 : 1);
                            }
                        });
                        birthdayAdapter.notifyDataSetChanged();
                        if (birthdayList.size() == 0) {
                            birthdaySwitcher.setDisplayedChild(4);
                        } else {
                            birthdaySwitcher.setDisplayedChild(0);
                        }
                    } else {
                        ToastUtils.showToast(strError, 1);
                        birthdaySwitcher.setDisplayedChild(2);
                    }
                }

                @Override
                public void onFailure(int errorType) {
                    ToastUtils.showToast("网络异常", 1);
                    birthdaySwitcher.setDisplayedChild(1);
                }
            });
        }
    }

    /**
     * Same flow as loadAllReminders, but uses only the arrival filter with the reach adapter and
     * switcher.
     */
    void loadReachReminders() {
        if (UserSessionManager.getInstance().isDataLoaded()) {
            reachList.clear();
            reachList.addAll(filterReachReminders(UserSessionManager.getInstance().getCustomerList()));
            Collections.sort(reachList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByRemindSpan((HMRequestCustom2Data)o1, (HMRequestCustom2Data)o2);
                }

                public int compareByRemindSpan(HMRequestCustom2Data arg0, HMRequestCustom2Data arg1) {
                    return arg0.lSpan < arg1.lSpan ? -1 : (arg0.lSpan == arg1.lSpan ? 0 : 1);
                }
            });
            reachAdapter.notifyDataSetChanged();
            if (reachList.size() == 0) {
                reachSwitcher.setDisplayedChild(4);
            } else {
                reachSwitcher.setDisplayedChild(0);
            }
        } else {
            reachSwitcher.setDisplayedChild(3);
            HairApi.getTableMapping(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> map, String json, byte[] bytes) {
                    String strError = ResponseParser.parseCustomList(json, new ArrayList<HMRequestCustom2Data>());
                    if (strError.equals("")) {
                        reachList.clear();
                        reachList.addAll(filterReachReminders(UserSessionManager.getInstance().getCustomerList()));
                        Collections.sort(reachList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByRemindSpan((HMRequestCustom2Data)o1, (HMRequestCustom2Data)o2);
                            }

                            public int compareByRemindSpan(HMRequestCustom2Data arg0, HMRequestCustom2Data arg1) {
                                return arg0.lSpan < arg1.lSpan ? -1 : (arg0.lSpan == arg1.lSpan ? 0 : 1);
                            }
                        });
                        reachAdapter.notifyDataSetChanged();
                        if (reachList.size() == 0) {
                            reachSwitcher.setDisplayedChild(4);
                        } else {
                            reachSwitcher.setDisplayedChild(0);
                        }
                    } else {
                        ToastUtils.showToast(strError, 1);
                        reachSwitcher.setDisplayedChild(2);
                    }
                }

                @Override
                public void onFailure(int errorType) {
                    ToastUtils.showToast("网络异常", 1);
                    reachSwitcher.setDisplayedChild(1);
                }
            });
        }
    }

    // Keeps customers whose reservation lies within five days of now
    private ArrayList<HMRequestCustom2Data> filterBespeakReminders(ArrayList<HMRequestCustom2Data> customers) {
        ArrayList<HMRequestCustom2Data> list = new ArrayList<>();
        for (int i = 0; i < customers.size(); i++) {
            // A customer with a null or empty reserve_item is skipped untouched and keeps the
            // lSpan and flags left by any earlier filter.
            if (customers.get(i).reserve_item == null
                    || customers.get(i).reserve_item.equals("")) {
                continue;
            }
            // All three flags are cleared on the shared session object first, so the clone made
            // below carries only this filter's flag.
            customers.get(i).nRemindBespeakday = 0;
            customers.get(i).nRemindBirthday = 0;
            customers.get(i).nRemindReachday = 0;
            long l1 = System.currentTimeMillis();
            // reserve_latest is read as seconds and scaled to milliseconds before now is
            // subtracted.
            long l2 = JKConvert.toLong(customers.get(i).reserve_latest)* 1000;
            customers.get(i).lSpan = l2 - l1;
            // The window is 1000*60*60*24*5 = 432,000,000 ms, five days, and includes both ends. A
            // reservation two days ahead gives lSpan 172,800,000 and is kept; one six days ago
            // gives −518,400,000 and is skipped.
            if (customers.get(i).lSpan < -1000 * 60 * 60 * 24 * 5 || customers.get(i).lSpan > 1000 * 60 * 60 * 24 * 5) {
                continue;
            }
            customers.get(i).nRemindBespeakday = 1;
            // The clone is what enters the result, so later filters that reset the original's
            // flags do not change this entry.
            list.add((HMRequestCustom2Data)customers.get(i).clone());
        }
        return list;
    }

    // Keeps customers whose birthday reminder this year or next lies within five days of now
    final ArrayList<HMRequestCustom2Data> filterBirthdayReminders(ArrayList<HMRequestCustom2Data> customers) {
        ArrayList<HMRequestCustom2Data> list = new ArrayList<>();
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).birthday == null
                    || customers.get(i).birthday.equals("")) {
                continue;
            }
            customers.get(i).nRemindBespeakday = 0;
            customers.get(i).nRemindBirthday = 0;
            customers.get(i).nRemindReachday = 0;
            long l1 = System.currentTimeMillis();
            // Only elements 1 and 2 of the dash-split birthday are used, as month and day. The
            // year passed to Calendar.set comes from getTimeField(now, 0), not from the stored
            // birthday.
            ArrayList<String> arrLStrings = JKAnalysis.Split(customers.get(i).birthday, "-");
            // The birthday remind time setting is split on ':' into hour and minute, which become
            // the reminder's time of day.
            ArrayList<String> arrLStrings2 = JKAnalysis.Split(UserSessionManager.getInstance().getBirthdayRemindTime(), ":");
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // Calendar months are zero-based, hence the minus one on the month; the seconds are
            // set to 0.
            calendar.set(DateTimeUtil.getTimeField(l1, 0), JKConvert.toInt(arrLStrings.get(1)) - 1, JKConvert.toInt(arrLStrings.get(2)), JKConvert.toInt(arrLStrings2.get(0)),
                    JKConvert.toInt(arrLStrings2.get(1)), 0);
            // lSpan is the birthday reminder moment minus now, minus the preact days. With preact
            // 3, a birthday six days ahead gives about three days and is kept; one ten days ahead
            // gives about seven days and is skipped.
            customers.get(i).lSpan = calendar.getTimeInMillis() - l1
                    - 1000L * 60 * 60 * 24
                    * UserSessionManager.getInstance().getBirthdayRemindPreact();
            // A reminder already more than five days past this year is taken from next year.
            if (customers.get(i).lSpan < -1000 * 60 * 60 * 24 * 5) {
                calendar.add(Calendar.YEAR, 1);
                customers.get(i).lSpan = calendar.getTimeInMillis() - l1
                        - 1000L * 60 * 60 * 24
                        * UserSessionManager.getInstance().getBirthdayRemindPreact();
            }
            // After the possible move to next year, the same five-day window decides. A birthday
            // 20 days past with preact 0 moves to about 345 days ahead and is skipped.
            if (customers.get(i).lSpan < -1000 * 60 * 60 * 24 * 5 || customers.get(i).lSpan > 1000 * 60 * 60 * 24 * 5) {
                continue;
            }
            customers.get(i).nRemindBirthday = 1;
            list.add((HMRequestCustom2Data)customers.get(i).clone());
        }
        return list;
    }

    // Steps through the repeating arrival reminders after the last visit until one lies within five days of now
    final ArrayList<HMRequestCustom2Data> filterReachReminders(final ArrayList<HMRequestCustom2Data> customers) {
        ArrayList<HMRequestCustom2Data> list = new ArrayList<>();
        for (int i = 0; i < customers.size(); i++) {
            // A customer with no recorded consumption has no last visit to count from, so it is
            // skipped without touching its flags.
            if (customers.get(i).consume_count == 0)
                continue;
            customers.get(i).nRemindBespeakday = 0;
            customers.get(i).nRemindBirthday = 0;
            customers.get(i).nRemindReachday = 0;
            long l1 = System.currentTimeMillis();
            // consume_latest is read as seconds. The year, month and day of that last visit are
            // then combined with the arrival remind hour and minute.
            long l2 = JKConvert.toLong(customers.get(i).consume_latest)* 1000;
            ArrayList<String> arrLStrings = JKAnalysis.Split(UserSessionManager.getInstance().getArriveRemindTime(), ":");
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(DateTimeUtil.getTimeField(l2, 0), DateTimeUtil.getTimeField(l2, 1) - 1, DateTimeUtil.getTimeField(l2, 2), JKConvert.toInt(arrLStrings.get(0)), JKConvert.toInt(arrLStrings.get(1)), 0);
            // The first reminder falls the preact number of days after the last visit, at the
            // configured time of day.
            l2 = calendar.getTimeInMillis() + 1000L * 60 * 60 * 24 * UserSessionManager.getInstance().getArriveRemindPreact();
            // The loop runs only while the reminder is earlier than five days from now, so a first
            // reminder further ahead never enters it and that customer is not listed. Inside the
            // loop lSpan is always below five days, so only the lower bound can fail.
            while (l2 - 1000 * 60 * 60 * 24 * 5 < l1) {
                customers.get(i).lSpan = l2 - l1;
                if (customers.get(i).lSpan < -1000 * 60 * 60 * 24 * 5 || customers.get(i).lSpan > 1000 * 60 * 60 * 24 * 5) {
                    // With a repeat interval of 0, an overdue reminder never recurs and the
                    // customer is dropped.
                    if (UserSessionManager.getInstance().getArriveRemindRepeatday() == 0) {
                        break;
                    }
                    // Otherwise the reminder steps forward by the repeat interval. With a last
                    // visit 30 days ago, preact 20 and repeat 7, the first reminder is 10 days
                    // past; one step moves it to 3 days past, and it is kept with lSpan −3 days. A
                    // step longer than the ten-day window can jump over it, and the loop then ends
                    // without adding the customer.
                    l2 += 1000L * 60 * 60 * 24 * UserSessionManager.getInstance().getArriveRemindRepeatday();
                    continue;
                }
                // The first reminder found in the window is cloned and the loop stops, so each
                // customer is added at most once.
                customers.get(i).nRemindReachday = 1;
                list.add((HMRequestCustom2Data)customers.get(i).clone());
                break;
            }
        }
        return list;
    }
}
