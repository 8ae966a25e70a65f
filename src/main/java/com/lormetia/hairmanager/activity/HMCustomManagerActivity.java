/*
 * Lists customers from a session-wide cache and lets the user filter them by keyword or by one of
 * three type tabs. A tapped customer goes to one of several flows, chosen by launch extras.
 * customList is the adapter's backing list: every filter clears it and refills it from
 * UserSessionManager's customer list, so the cache is the source of truth and customList holds
 * only the current view. loadCustomers fetches from the server when the cache is not loaded, or on
 * pull-to-refresh. Child screens started with request codes 1, 2 and 3 report back to the matching
 * OnActivityResult handlers, which can save a test result onto a customer or send vouchers before
 * closing this screen.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKHeaderListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKSideBar;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.CustomerAlphabetAdapter;
import com.lormetia.hairmanager.bean.HMModifyCustomData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.hairmanager.manager.UserSessionManager;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations injects the views and extras declared below, and the views are only usable
 * from setupViews onward.
 */
@EActivity(R.layout.hairmanager_maincustommerge)
public class HMCustomManagerActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkivAddCustom)
    JKImageView addCustomButton;
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkslvList)
    JKHeaderListView listView;
    @ViewById(R.id.jksbBar)
    JKSideBar sideBar;
    @ViewById(R.id.jketKeyWord)
    JKEditText keyWordEdit;
    @ViewById(R.id.jkptrRefresh2)
    JKPullToRefresh refreshLayout;
    @ViewById(R.id.tvAll)
    TextView allTab;
    @ViewById(R.id.tvTypeA)
    TextView typeATab;
    @ViewById(R.id.tvTypeB)
    TextView typeBTab;
    @ViewById(R.id.tvTypeC)
    TextView typeCTab;

    //数据列表
    CustomerAlphabetAdapter adapter;

    /**
     * Launch extras select the mode. cardResult makes a tap send cardNum vouchers, orderResult
     * makes a tap return the customer to the caller, and saveResult with one of the four test
     * strings makes the chosen customer receive that test result. Where several test strings are
     * set, only the first non-null one in the order color, face, style, hair is used.
     */
    @Extra("CardNum")
    int cardNum = 0;
    @Extra("ColorResult")
    String colorResult = null;
    @Extra("FaceResult")
    String faceResult = null;
    @Extra("StyleResult")
    String styleResult = null;
    @Extra("HairResult")
    String hairResult = null;
    @Extra("SaveResult")
    boolean saveResult = false;
    @Extra("CardResult")
    boolean cardResult = false;
    @Extra("OrderResult")
    boolean orderResult = false;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps the same instance and only needs notifyDataSetChanged.
     */
    ArrayList<HMRequestCustom2Data> customList = new ArrayList<HMRequestCustom2Data>();

    /**
     * Request codes. The values 1, 2 and 3 must stay equal to the numbers in the OnActivityResult
     * annotations of onDetailResult, onContactsResult and onSendCardResult.
     */
    private final int firstOption = 1;
    private final int secondOption = 2;
    private final int thirdOption = 3;

    /**
     * Returns early when JKDebug.CheckStatus fails; nothing else runs here, because view setup is
     * done in setupViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    /**
     * Redirects the framework finish to the base class's Finish, so every finish call in this
     * screen goes through it.
     */
    @Override
    public void finish() {
        super.Finish();
    }

    /**
     * Opens the statistics screen with Select set to 1.
     */
    @Click(R.id.jkllStatistics)
    void openStatistics() {
        Intent intent = new Intent(this, HMStatisticsActivity_.class);
        intent.putExtra("Select", 1);
        StartActivity(intent);
    }

    /**
     * Runs once the views are injected. It wires the adapter, side bar, keyword search and
     * pull-to-refresh, labels the type tabs, shows all cached customers, then loads from the cache
     * or the server.
     */
    @AfterViews
    void setupViews() {
        adapter = new CustomerAlphabetAdapter(this, customList);
        listView.setAdapter(adapter);
        // The side bar drives the inner list returned by getWrappedList, not the header wrapper.
        sideBar.setListView(listView.getWrappedList());
        keyWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Rebuilds customList on each keystroke from the whole cached list, regardless of
            // which type tab is selected. A customer matches if the name or, failing that, the
            // phone contains the text; the else-if keeps a customer who matches both from being
            // added twice. Matching is a case-sensitive substring test: typing 138 keeps a
            // customer whose phone is 13800001111.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customList.clear();
                // An empty box, for example after clearKeyword, restores the full cached list.
                if (s.length() == 0) {
                    customList.addAll(UserSessionManager.getInstance().getCustomerList());
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                        if (UserSessionManager.getInstance().getCustomerList().get(i).name.contains(s)) {
                            customList.add(UserSessionManager.getInstance().getCustomerList().get(i));
                        } else if (UserSessionManager.getInstance().getCustomerList().get(i).phone.contains(s)) {
                            customList.add(UserSessionManager.getInstance().getCustomerList().get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pull-to-refresh always goes to the server with mode 1, bypassing the cache check.
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadCustomers(1);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Tab labels come from the first three customer type names in the session, so that list
        // must hold at least three entries. Tabs A, B and C filter on type_id 0, 1 and 2.
        typeATab.setText(UserSessionManager.getInstance().getCustomerTypes().get(0));
        typeBTab.setText(UserSessionManager.getInstance().getCustomerTypes().get(1));
        typeCTab.setText(UserSessionManager.getInstance().getCustomerTypes().get(2));

        // Selects the All tab before loading, so that onDetailResult's tab check later finds a
        // selected tab.
        filterAll();

        // Mode 0 uses the cache if it is loaded and otherwise fetches.
        loadCustomers(0);
    }

    @Click(R.id.jkivBack)
    void closeScreen() {
        finish();
    }

    /**
     * Mode 0 is the first load: a loaded cache is shown at once and no request is made; otherwise
     * status child 3 is shown while fetching. Mode 1 is pull-to-refresh: it always fetches, and
     * each outcome stops the refresh spinner. A parse success shows child 4 for an empty result or
     * child 0 for the list. A parse error shows the message and child 2. A network failure shows
     * child 1 only in mode 0 and leaves the current view in mode 1.
     */
    void loadCustomers(final int mode) {
        //先从缓存中获取
        if (mode == 0) {
            if (UserSessionManager.getInstance().isDataLoaded()) {
                customList.clear();
                customList.addAll(UserSessionManager.getInstance().getCustomerList());
                adapter.notifyDataSetChanged();
                return;
            } else {
                statusSwitcher.setDisplayedChild(3);
            }
        }
        HairApi.getTableMapping(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> responseHeaders, String strResult, byte[] rawData) {
                ArrayList<HMRequestCustom2Data> tempList = new ArrayList<HMRequestCustom2Data>();
                String result = ResponseParser.parseCustomList(strResult, tempList);
                // The parser returns an empty string on success and a message to display
                // otherwise.
                if (result.equals("")) {
                    customList.clear();
                    customList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    if (tempList.size() == 0) {
                        statusSwitcher.setDisplayedChild(4);
                    } else {
                        statusSwitcher.setDisplayedChild(0);
                    }
                    if (mode == 1) {
                        refreshLayout.stopRefreshing();
                    }
                    // filterAll then reloads customList from the session cache and reselects the
                    // All tab, so what ends up on screen is the cache's content rather than
                    // tempList.
                    filterAll();
                } else {
                    ToastUtils.showToast(result, 1);
                    statusSwitcher.setDisplayedChild(2);
                    if (mode == 1) {
                        refreshLayout.stopRefreshing();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showToast("网络异常", 1);
                if (mode == 0) {
                    statusSwitcher.setDisplayedChild(1);
                } else if (mode == 1) {
                    refreshLayout.stopRefreshing();
                }
            }
        });
    }

    /**
     * Tap handling has a fixed precedence: cardResult wins over orderResult, which wins over the
     * plain detail view.
     */
    @ItemClick(R.id.jkslvList)
    void onCustomItemClick(int position) {
        final HMRequestCustom2Data data = customList.get(position);
        // Opens the voucher dialog for this customer; its result arrives in onSendCardResult
        // through request code 3.
        if (cardResult) {
            Intent intent = new Intent(this, HMSendCardDialog_.class);
            intent.putExtra("Name", data.name);
            intent.putExtra("Phone", data.phone);
            intent.putExtra("Num", cardNum);
            intent.putExtra("Sid", data.sid);
            StartActivityForResult(intent, thirdOption);
        } else if (orderResult) {
            Intent intent = new Intent();
            intent.putExtra("CustomData", data);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, HMCustomDetailActivity_.class);
            intent.putExtra("CustomData", data);
            // Only one test result is forwarded: with colorResult and faceResult both set, the
            // detail screen gets ColorResult alone.
            if (colorResult != null) {
                intent.putExtra("ColorResult", colorResult);
            } else if (faceResult != null) {
                intent.putExtra("FaceResult", faceResult);
            } else if (styleResult != null) {
                intent.putExtra("StyleResult", styleResult);
            } else if (hairResult != null) {
                intent.putExtra("HairResult", hairResult);
            }
            intent.putExtra("SaveResult", saveResult);
            StartActivityForResult(intent, firstOption);
            // In save mode this screen finishes right after launching the detail screen instead of
            // staying open for its result.
            if (saveResult) {
                finish();
            }
        }
    }

    @Click(R.id.jkivClearKeyword)
    void clearKeyword() {
        keyWordEdit.setText("");
    }

    /**
     * The add icon and the other add row both show the same popup, anchored on the add icon.
     */
    @Click({R.id.jkllOtherAdd, R.id.jkivAddCustom})
    void showAddMenu() {
        PopupMenu menu = new PopupMenu(this, addCustomButton);
        menu.getMenuInflater().inflate(R.menu.hairmanager_custommanagermenu, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.mNormalAdd) {
                    Intent intent = new Intent(HMCustomManagerActivity.this, HMAddCustomActivity_.class);
                    // In save mode the add screen receives the save flag and all four test
                    // strings, null ones included. Its result comes back under request code 1 to
                    // onDetailResult.
                    if (saveResult) {
                        intent.putExtra("SaveResult", true);
                        intent.putExtra("ColorResult", colorResult);
                        intent.putExtra("FaceResult", faceResult);
                        intent.putExtra("StyleResult", styleResult);
                        intent.putExtra("HairResult", hairResult);
                    }
                    StartActivityForResult(intent, firstOption);
                } else if (item.getItemId() == R.id.mInput) {
                    Intent intent = new Intent(HMCustomManagerActivity.this, HMContactsActivity_.class);
                    StartActivityForResult(intent, secondOption);
                }
                return true;
            }
        });
        menu.show();
    }

    /**
     * Receives results from both the detail screen and the add screen, since both use request code
     * 1.
     */
    @OnActivityResult(1)
    void onDetailResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Reapplies whichever tab is selected, so the list reflects changes to the session
            // cache. At most one tab is selected, because each filter method selects exactly one.
            if (allTab.isSelected()) {
                filterAll();
            }
            if (typeATab.isSelected()) {
                filterTypeA();
            }
            if (typeBTab.isSelected()) {
                filterTypeB();
            }
            if (typeCTab.isSelected()) {
                filterTypeC();
            }
            JKSystem.CloseKeyboard(keyWordEdit);
            statusSwitcher.setDisplayedChild(0);
            // In save mode, data must carry the customer under AddData, and its sid picks the
            // record. The update writes a single test column, chosen with the same color, face,
            // style, hair precedence as the extras. The screen stays locked until the callback
            // unlocks it on success or failure.
            if (saveResult) {
                LockScreen("正在保存测试结果");
                final HMRequestCustom2Data customData = data.getParcelableExtra("AddData");
                HMModifyCustomData modifyData = new HMModifyCustomData();
                modifyData.sql_action = "update";
                modifyData.s_uid = UserSessionManager.getInstance().getUid();
                modifyData.sid = customData.sid;
                if (colorResult != null) {
                    modifyData.columns.colortest = colorResult;
                } else if (faceResult != null) {
                    modifyData.columns.facetest = faceResult;
                } else if (styleResult != null) {
                    modifyData.columns.styletest = styleResult;
                } else if (hairResult != null) {
                    modifyData.columns.hairtest = hairResult;
                }
                HairApi.modifyCustomer(new HttpResultCallback() {
                    @Override
                    public void onSuccess(Map<String, String> responseHeaders, String strResult, byte[] rawData) {
                        // parseModifyCustom fills Sid, but only its empty-string return is used
                        // here.
                        StringBuilder Sid = new StringBuilder();
                        String result = ResponseParser.parseModifyCustom(strResult, Sid);
                        if (result.equals("")) {
                            ArrayList<HMRequestCustom2Data> list = UserSessionManager.getInstance().getCustomerList();
                            for (int i = 0; i < list.size(); i++) {
                                // Mirrors the saved column onto the first cached customer with the
                                // same sid, so the cache matches the server without a reload; the
                                // break stops after that first match.
                                if (list.get(i).sid.equals(customData.sid)) {
                                    if (colorResult != null) {
                                        list.get(i).colortest = colorResult;
                                    } else if (faceResult != null) {
                                        list.get(i).facetest = faceResult;
                                    } else if (styleResult != null) {
                                        list.get(i).styletest = styleResult;
                                    } else if (hairResult != null) {
                                        list.get(i).hairtest = hairResult;
                                    }
                                    break;
                                }
                            }
                            // On success this screen closes and the toast follows; on error it
                            // stays open and shows the message.
                            finish();
                            ToastUtils.showToast("保存成功", 1);
                        } else {
                            ToastUtils.showToast(result, 1);
                        }
                        UnlockScreen();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtils.showToast("网络异常", 1);
                        UnlockScreen();
                    }
                }, modifyData);
            }
        }
    }

    /**
     * The Index from the voucher dialog picks what follows a send. Both handled values make the
     * same sendVoucherToCustomer call with the customer's Sid and cardNum, a missing Index counts
     * as 0, and any other value does nothing.
     */
    @OnActivityResult(3)
    void onSendCardResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            int index = data.getIntExtra("Index", 0);
            final String name = data.getStringExtra("Name");
            final String phone = data.getStringExtra("Phone");
            switch (index) {
                case 0:
                    LockScreen("正在提交...");
                    HairApi.sendVoucherToCustomer(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> responseHeaders, String strResult, byte[] rawData) {
                            ArrayList<String> list = new ArrayList<String>();
                            String result = ResponseParser.parseGiftCustomerCodes(strResult, list);
                            if (result.equals("")) {
                                ToastUtils.showToast("代金券已发放成功！", 1);
                                Intent intent = new Intent(HMCustomManagerActivity.this, HMWebViewActivity_.class);
                                // Index 0 opens a web page whose address ends with the customer's
                                // phone number, then reports RESULT_OK and closes.
                                intent.putExtra("Url", "http://www.lottery.example/index.php?g=Wap&m=Raffle&a=index&tel=" + phone);
                                StartActivity(intent);
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(result, 1);
                            }
                            UnlockScreen();
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            ToastUtils.showToast("网络异常", 1);
                            UnlockScreen();
                        }
                    }, data.getStringExtra("Sid"), cardNum);
                    break;
                // Index 1 opens the send-result screen with the returned voucher codes, marked
                // unused and shareable, then reports RESULT_OK and closes.
                case 1:
                    LockScreen("正在提交...");
                    HairApi.sendVoucherToCustomer(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> responseHeaders, String strResult, byte[] rawData) {
                            ArrayList<String> list = new ArrayList<String>();
                            String result = ResponseParser.parseGiftCustomerCodes(strResult, list);
                            if (result.equals("")) {
                                ToastUtils.showToast("代金券已发放成功！", 1);
                                Intent intent = new Intent(HMCustomManagerActivity.this, HMSendCustomResultActivity_.class);
                                intent.putExtra("CardNum", cardNum);
                                intent.putExtra("Name", name);
                                intent.putExtra("Phone", phone);
                                // list holds the codes that parseGiftCustomerCodes filled in.
                                intent.putExtra("CardList", list);
                                intent.putExtra("Used", false);
                                intent.putExtra("Share", true);
                                StartActivity(intent);
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(result, 1);
                            }
                            UnlockScreen();
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            ToastUtils.showToast("网络异常", 1);
                            UnlockScreen();
                        }
                    }, data.getStringExtra("Sid"), cardNum);
                    break;
            }
        }
    }

    /**
     * After an import, the list shows the whole cache again and the tab highlight is left
     * unchanged.
     */
    @OnActivityResult(2)
    void onContactsResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ToastUtils.showToast("导入顾客信息成功", 1);
            customList.clear();
            customList.addAll(UserSessionManager.getInstance().getCustomerList());
            adapter.notifyDataSetChanged();
            JKSystem.CloseKeyboard(keyWordEdit);
            statusSwitcher.setDisplayedChild(0);
            // In voucher mode, after Restore, the imported customer read from AddData goes
            // straight to the voucher dialog, as if it had been tapped.
            if (cardResult) {
                Restore();
                final HMRequestCustom2Data customData = data.getParcelableExtra("AddData");
                Intent intent = new Intent(this, HMSendCardDialog_.class);
                intent.putExtra("Name", customData.name);
                intent.putExtra("Phone", customData.phone);
                intent.putExtra("Num", cardNum);
                intent.putExtra("Sid", customData.sid);
                StartActivityForResult(intent, thirdOption);
            } else if (saveResult) {
                LockScreen("正在保存测试结果");
                final HMRequestCustom2Data customData = data.getParcelableExtra("AddData");
                HMModifyCustomData modifyData = new HMModifyCustomData();
                modifyData.sql_action = "update";
                modifyData.s_uid = UserSessionManager.getInstance().getUid();
                modifyData.sid = customData.sid;
                if (colorResult != null) {
                    modifyData.columns.colortest = colorResult;
                } else if (faceResult != null) {
                    modifyData.columns.facetest = faceResult;
                } else if (styleResult != null) {
                    modifyData.columns.styletest = styleResult;
                } else if (hairResult != null) {
                    modifyData.columns.hairtest = hairResult;
                }
                HairApi.modifyCustomer(new HttpResultCallback() {
                    @Override
                    public void onSuccess(Map<String, String> responseHeaders, String strResult, byte[] rawData) {
                        StringBuilder Sid = new StringBuilder();
                        String result = ResponseParser.parseModifyCustom(strResult, Sid);
                        if (result.equals("")) {
                            ArrayList<HMRequestCustom2Data> list = UserSessionManager.getInstance().getCustomerList();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).sid.equals(customData.sid)) {
                                    if (colorResult != null) {
                                        list.get(i).colortest = colorResult;
                                    } else if (faceResult != null) {
                                        list.get(i).facetest = faceResult;
                                    } else if (styleResult != null) {
                                        list.get(i).styletest = styleResult;
                                    } else if (hairResult != null) {
                                        list.get(i).hairtest = hairResult;
                                    }
                                    break;
                                }
                            }
                            finish();
                            ToastUtils.showToast("保存成功", 1);
                        } else {
                            ToastUtils.showToast(result, 1);
                        }
                        UnlockScreen();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtils.showToast("网络异常", 1);
                        UnlockScreen();
                    }
                }, modifyData);
            }
        }
    }

    /**
     * Shows every cached customer; unlike the type filters it keeps the scroll position.
     */
    @Click(R.id.jkllAll)
    void filterAll() {
        allTab.setSelected(true);
        typeATab.setSelected(false);
        typeBTab.setSelected(false);
        typeCTab.setSelected(false);
        customList.clear();
        customList.addAll(UserSessionManager.getInstance().getCustomerList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps only customers with type_id 0, then scrolls to the top.
     */
    @Click(R.id.jkllTypeA)
    void filterTypeA() {
        allTab.setSelected(false);
        typeATab.setSelected(true);
        typeBTab.setSelected(false);
        typeCTab.setSelected(false);
        customList.clear();
        customList.addAll(UserSessionManager.getInstance().getCustomerList());
        // Each removal decrements i, so the element that shifted into slot i is checked next. For
        // types [0, 1, 0], i=1 removes the 1, i drops to 0 and then rises to 1, and the last 0 is
        // kept, leaving [0, 0].
        for (int i = 0; i < customList.size(); i++) {
            if (customList.get(i).type_id != 0) {
                customList.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }

    /**
     * Same as filterTypeA, but keeps customers with type_id 1.
     */
    @Click(R.id.jkllTypeB)
    void filterTypeB() {
        allTab.setSelected(false);
        typeATab.setSelected(false);
        typeBTab.setSelected(true);
        typeCTab.setSelected(false);
        customList.clear();
        customList.addAll(UserSessionManager.getInstance().getCustomerList());
        for (int i = 0; i < customList.size(); i++) {
            if (customList.get(i).type_id != 1) {
                customList.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }

    /**
     * Same as filterTypeA, but keeps customers with type_id 2.
     */
    @Click(R.id.jkllTypeC)
    void filterTypeC() {
        allTab.setSelected(false);
        typeATab.setSelected(false);
        typeBTab.setSelected(false);
        typeCTab.setSelected(true);
        customList.clear();
        customList.addAll(UserSessionManager.getInstance().getCustomerList());
        for (int i = 0; i < customList.size(); i++) {
            if (customList.get(i).type_id != 2) {
                customList.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }
}
