package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupMenu;
import android.widget.TextView;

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
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Customer list screen. The extras choose what a tap does. With CardResult it offers a voucher to
 * the customer. With OrderResult it returns the customer to the caller. Otherwise it opens the
 * detail screen, optionally carrying a test result to save.
 */
@EActivity(R.layout.hairmanager_maincustom2merge)
public class HMCustomManager2Activity extends HMBaseActivity {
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
    JKEditText keywordEdit;

    @ViewById(R.id.jkptrRefresh2)
    JKPullToRefresh refreshLayout;

    @ViewById(R.id.tvAll)
    TextView allTypeView;
    @ViewById(R.id.tvTypeA)
    TextView typeAView;
    @ViewById(R.id.tvTypeB)
    TextView typeBView;
    @ViewById(R.id.tvTypeC)
    TextView typeCView;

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

    CustomerAlphabetAdapter adapter;

    /**
     * Backing list owned by the adapter. The filters and search clear and refill it from the
     * session list, then notify, so the adapter always sees this same instance.
     */
    ArrayList<HMRequestCustom2Data> customList = new ArrayList<>();

    /**
     * The menu listener starts its activities with the literals 1 and 2. These constants must keep
     * those values, or the results stop reaching onDetailResult and onImportResult.
     */
    private final int requestDetailCode = 1;
    private final int requestContactsCode = 2;
    private final int requestSendCardCode = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run, so returning here only skips the rest of this method.
        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @Click(R.id.tvStatistics)
    void openStatistics(){
        Intent intent = new Intent(this, HMStatisticsActivity_.class);
        intent.putExtra("Select",1);
        StartActivity(intent);
    }

    @AfterViews
    void initViews() {
        adapter = new CustomerAlphabetAdapter(this, customList);
        listView.setAdapter(adapter);
        sideBar.setListView(listView.getWrappedList());

        keywordEdit.addTextChangedListener(new HMCustomManager2Activity$1(this));

        refreshLayout.setRefreshListener(new HMCustomManager2Activity$2(this));

        // The session must hold at least three customer types, or get(2) throws. Label order
        // matches the type_id values 0, 1 and 2 used by the filters.
        typeAView.setText(UserSessionManager.getInstance().getCustomerTypes().get(0));
        typeBView.setText(UserSessionManager.getInstance().getCustomerTypes().get(1));
        typeCView.setText(UserSessionManager.getInstance().getCustomerTypes().get(2));

        // Marks the All tab selected and shows the cached list before any network load.
        // onDetailResult relies on exactly one tab being selected.
        filterAll();

        loadCustoms(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    /**
     * Mode 0 is the first load and uses the session cache when it is loaded. Mode 1 comes from
     * pull-to-refresh and always fetches. Only mode 0 switches the status view before fetching.
     */
    void loadCustoms(final int mode) {
        if (mode == 0) {
            if (UserSessionManager.getInstance().isDataLoaded()) {
                customList.clear();
                customList.addAll(UserSessionManager.getInstance().getCustomerList());
                adapter.notifyDataSetChanged();
                return;
            }

            statusSwitcher.setDisplayedChild(3);
        }

        HairApi.getTableMapping(new HMCustomManager2Activity$3(this, mode));
    }

    @ItemClick(R.id.jkslvList)
    void onItemClick(int position) {
        // The position indexes customList, which holds the currently filtered or searched entries.
        HMRequestCustom2Data item = customList.get(position);
        if (cardResult) {
            Intent intent = new Intent(this, HMSendCardDialog_.class);
            intent.putExtra("Name", item.name);
            intent.putExtra("Phone", item.phone);
            intent.putExtra("Num", cardNum);
            intent.putExtra("Sid", item.sid);
            StartActivityForResult(intent, requestSendCardCode);
        } else {
            if (orderResult) {
                Intent intent = new Intent();
                intent.putExtra("CustomData", item);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, HMCustomDetailActivity_.class);
                intent.putExtra("CustomData", item);
                // Only the first non-null result is forwarded, in the order colour, face, style,
                // hair. The saves use the same order.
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
                StartActivityForResult(intent, requestDetailCode);

                // In save mode this screen closes right after opening the detail screen.
                if (saveResult) {
                    finish();
                }
            }
        }
    }

    @Click(R.id.jkivClear)
    void clearKeyword() {
        keywordEdit.setText("");
    }

    @Click({R.id.jkivAddLabel, R.id.jkivAddCustom})
    void showAddMenu() {
        // The menu is anchored to the add button, even when it is opened from the label button.
        PopupMenu moreMenu = new PopupMenu(this, addCustomButton);
        moreMenu.getMenuInflater().inflate(R.menu.hairmanager_custommanagermenu, moreMenu.getMenu());
        moreMenu.setOnMenuItemClickListener(new HMCustomManager2Activity$4(this));
        moreMenu.show();
    }

    @OnActivityResult(requestDetailCode)
    void onDetailResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Reapplies the selected tab so the list is rebuilt from the session list under the
            // current filter.
            if (allTypeView.isSelected()) {
                filterAll();
            }
            if (typeAView.isSelected()) {
                filterTypeA();
            }
            if (typeBView.isSelected()) {
                filterTypeB();
            }
            if (typeCView.isSelected()) {
                filterTypeC();
            }

            JKSystem.CloseKeyboard(keywordEdit);
            statusSwitcher.setDisplayedChild(0);

            // 保存测试结果
            if (saveResult) {
                LockScreen("正在保存测试结果");
                // In save mode the result intent must carry AddData. Without it, data or item is
                // null and the sid lookup throws.
                final HMRequestCustom2Data item = (HMRequestCustom2Data)data.getParcelableExtra("AddData");
                HMModifyCustomData requestData = new HMModifyCustomData();
                // Updates only the single test column picked by the colour, face, style, hair
                // order.
                requestData.sql_action = "update";
                requestData.s_uid = UserSessionManager.getInstance().getUid();
                requestData.sid = item.sid;
                if (colorResult != null) {
                    requestData.columns.colortest = colorResult;
                } else if (faceResult != null) {
                    requestData.columns.facetest = faceResult;
                } else if (styleResult != null) {
                    requestData.columns.styletest = styleResult;
                } else if (hairResult != null) {
                    requestData.columns.hairtest = hairResult;
                }
                HairApi.modifyCustomer(new HMCustomManager2Activity$5(this, item), requestData);
            }
        }
    }

    @OnActivityResult(requestSendCardCode)
    void onSendCardResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Index 0 leads to the web page callback and 1 to the voucher result screen. Any other
            // value does nothing, and the screen is never locked.
            int index = data.getIntExtra("Index", 0);

            String name = data.getStringExtra("Name");
            String phone = data.getStringExtra("Phone");

            switch (index) {
                case 0: {
                    // The screen stays locked until the callback calls UnlockScreen, on success or
                    // failure.
                    LockScreen("正在提交...");
                    HairApi.sendVoucherToCustomer(new HMCustomManager2Activity$6(this, phone),
                            data.getStringExtra("Sid"), cardNum);
                }
                break;

                case 1: {
                    LockScreen("正在提交...");
                    HairApi.sendVoucherToCustomer(new HMCustomManager2Activity$7(this, name, phone),
                            data.getStringExtra("Sid"), cardNum);
                }
                break;
            }
        }
    }

    @OnActivityResult(requestContactsCode)
    void onImportResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The list is refilled from the session list without a network call. The tab selection
            // is left as it was.
            ToastUtils.showToast("导入顾客信息成功", 1);
            customList.clear();
            customList.addAll(UserSessionManager.getInstance().getCustomerList());
            adapter.notifyDataSetChanged();
            JKSystem.CloseKeyboard(keywordEdit);
            statusSwitcher.setDisplayedChild(0);

            // 赠送代金券
            if (cardResult) {
                Restore();

                // Requires the import result to carry AddData, as in the save path below.
                final HMRequestCustom2Data item = (HMRequestCustom2Data)data.getParcelableExtra("AddData");

                Intent intent = new Intent(this, HMSendCardDialog_.class);
                intent.putExtra("Name", item.name);
                intent.putExtra("Phone", item.phone);
                intent.putExtra("Num", cardNum);
                intent.putExtra("Sid", item.sid);
                StartActivityForResult(intent, requestSendCardCode);
            } else if (saveResult) {
                LockScreen("正在保存测试结果");
                final HMRequestCustom2Data item = (HMRequestCustom2Data)data.getParcelableExtra("AddData");
                HMModifyCustomData requestData = new HMModifyCustomData();
                requestData.sql_action = "update";
                requestData.s_uid = UserSessionManager.getInstance().getUid();
                requestData.sid = item.sid;
                if (colorResult != null) {
                    requestData.columns.colortest = colorResult;
                } else if (faceResult != null) {
                    requestData.columns.facetest = faceResult;
                } else if (styleResult != null) {
                    requestData.columns.styletest = styleResult;
                } else if (hairResult != null) {
                    requestData.columns.hairtest = hairResult;
                }
                HairApi.modifyCustomer(new HMCustomManager2Activity$8(this, item), requestData);
            }
        }
    }

    @Click(R.id.tvWalkIn)
    void onWalkInClick() {
        // Acts only in order mode. Elsewhere this click does nothing. A sid of "-1" marks the
        // walk-in entry returned to the caller.
        if (orderResult) {
            Intent intent = new Intent();
            HMRequestCustom2Data walkin = new HMRequestCustom2Data();
            walkin.sid = "-1";
            walkin.name = "散客";
            intent.putExtra("CustomData", walkin);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Also called from code after loads and results. Unlike the type filters, it does not reset
     * the scroll position.
     */
    @Click(R.id.tvAll)
    void filterAll() {
        allTypeView.setSelected(true);
        typeAView.setSelected(false);
        typeBView.setSelected(false);
        typeCView.setSelected(false);

        customList.clear();
        customList.addAll(UserSessionManager.getInstance().getCustomerList());
        adapter.notifyDataSetChanged();
    }

    @Click(R.id.tvTypeA)
    void filterTypeA() {
        allTypeView.setSelected(false);
        typeAView.setSelected(true);
        typeBView.setSelected(false);
        typeCView.setSelected(false);

        customList.clear();
        customList.addAll(UserSessionManager.getInstance().getCustomerList());

        // Removing in place and stepping i back keeps the next element from being skipped. For
        // type_ids [1,0,1], index 0 is removed, i returns to 0, and the former index 1 is checked
        // next.
        for (int i = 0; i < customList.size(); i++) {
            if (customList.get(i).type_id != 0) {
                customList.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }

    @Click(R.id.tvTypeB)
    void filterTypeB() {
        allTypeView.setSelected(false);
        typeAView.setSelected(false);
        typeBView.setSelected(true);
        typeCView.setSelected(false);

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

    @Click(R.id.tvTypeC)
    void filterTypeC() {
        allTypeView.setSelected(false);
        typeAView.setSelected(false);
        typeBView.setSelected(false);
        typeCView.setSelected(true);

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
