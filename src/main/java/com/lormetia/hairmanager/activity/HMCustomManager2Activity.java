/*
 * Shows a customer list and, based on the flags the caller passes in, opens a customer's details,
 * returns the picked customer to the caller, sends that customer a voucher, or stores a pending
 * test result on the customer. The list comes from the session's cached customers or from a
 * network fetch. customList is the single working copy: the type tabs, the keyword watcher and the
 * load callback each clear and refill it, then notify adapter. Child screens start with request
 * codes 1 to 3, and their results return to the matching @OnActivityResult methods. Each network
 * call locks the screen first, and its callback unlocks it on both success and failure.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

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
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.CustomerAlphabetAdapter;
import com.lormetia.hairmanager.bean.HMModifyCustomData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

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

    /**
     * Number of vouchers to send; forwarded as "Num" to the send-card dialog and as the amount in
     * sendVoucherToCustomer.
     */
    @Extra("CardNum")
    int cardNum = 0;
    /**
     * The four test-result extras are checked in the order color, face, style, hair, and only the
     * first non-null one is forwarded or saved, so if a caller sets several, the later ones are
     * ignored.
     */
    @Extra("ColorResult")
    String colorResult = null;
    @Extra("FaceResult")
    String faceResult = null;
    @Extra("StyleResult")
    String styleResult = null;
    @Extra("HairResult")
    String hairResult = null;
    /**
     * When true, picking or adding a customer saves the pending test result to that customer
     * through modifyCustomer.
     */
    @Extra("SaveResult")
    boolean saveResult = false;
    /**
     * Voucher mode is checked before orderResult in onItemClick and before saveResult in
     * onImportResult, so it wins when several flags are set.
     */
    @Extra("CardResult")
    boolean cardResult = false;
    /**
     * Picker mode returns a tapped customer or the walk-in entry to the caller with RESULT_OK
     * instead of opening details.
     */
    @Extra("OrderResult")
    boolean orderResult = false;

    /**
     * Built once in initViews over customList, so customList must be changed in place, never
     * reassigned, for the adapter to see updates.
     */
    CustomerAlphabetAdapter adapter;

    ArrayList<HMRequestCustom2Data> customList = new ArrayList<>();

    /**
     * These values must match the literals 1 and 2 used in AddMenuItemClick: results from the
     * add-customer screen arrive at onDetailResult, and results from the contacts import arrive at
     * onImportResult.
     */
    private final int requestDetailCode = 1;
    private final int requestContactsCode = 2;
    private final int requestSendCardCode = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void finish() {
        // Every finish call, including those made by the nested callbacks, goes through the base
        // class's Finish.
        super.Finish();
    }

    @Click(R.id.tvStatistics)
    void openStatistics(){
        Intent intent = new Intent(this, HMStatisticsActivity_.class);
        intent.putExtra("Select",1);
        StartActivity(intent);
    }

    /**
     * Runs after the annotated views are bound: attaches the adapter and side bar, installs the
     * search and refresh listeners, labels the three type tabs, shows all cached customers, then
     * starts the first load.
     */
    @AfterViews
    void initViews() {
        adapter = new CustomerAlphabetAdapter(this, customList);
        listView.setAdapter(adapter);
        sideBar.setListView(listView.getWrappedList());

        keywordEdit.addTextChangedListener(new SearchWatcher(this));

        refreshLayout.setRefreshListener(new PullRefreshListener(this));

        // The session must hold at least three customer types, or get throws
        // IndexOutOfBoundsException; tab A shows entry 0 and filters type_id 0, B entry 1, C entry
        // 2.
        typeAView.setText(UserSessionManager.getInstance().getCustomerTypes().get(0));
        typeBView.setText(UserSessionManager.getInstance().getCustomerTypes().get(1));
        typeCView.setText(UserSessionManager.getInstance().getCustomerTypes().get(2));

        // Selects the All tab so that exactly one tab is selected before onDetailResult reads the
        // selection.
        filterAll();

        // Mode 0 is the initial load; the pull-to-refresh listener uses mode 1.
        loadCustoms(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    /**
     * Mode 0 first tries the session cache and goes to the network only when isDataLoaded is
     * false, showing switcher child 3 while waiting; mode 1 always fetches and leaves the switcher
     * as it is. For example, when data is already loaded, the cached list is shown without a
     * request.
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

        // The mode travels with the callback so it knows whether to stop the refresh spinner or
        // change the switcher.
        HairApi.getTableMapping(new CustomListCallback(this, mode));
    }

    @ItemClick(R.id.jkslvList)
    void onItemClick(int position) {
        // The position indexes customList directly, so it refers to the currently filtered or
        // searched list.
        HMRequestCustom2Data item = customList.get(position);
        // Voucher mode opens the send-card dialog, whose result returns to onSendCardResult under
        // request code 3.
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
                // Hands the whole parcelable customer back to the caller.
                intent.putExtra("CustomData", item);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, HMCustomDetailActivity_.class);
                intent.putExtra("CustomData", item);
                // Only the first non-null test result is forwarded, using the same color, face,
                // style, hair priority as when saving.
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

                // In save mode this screen closes right after launching the detail screen.
                if (saveResult) {
                    finish();
                }
            }
        }
    }

    @Click(R.id.jkivClear)
    void clearKeyword() {
        // Clearing the text fires SearchWatcher, which restores the full cached list.
        keywordEdit.setText("");
    }

    @Click({R.id.jkivAddLabel, R.id.jkivAddCustom})
    void showAddMenu() {
        // Both the label and add-custom buttons open the same menu, always anchored to
        // addCustomButton.
        PopupMenu moreMenu = new PopupMenu(this, addCustomButton);
        moreMenu.getMenuInflater().inflate(R.menu.hairmanager_custommanagermenu, moreMenu.getMenu());
        moreMenu.setOnMenuItemClickListener(new AddMenuItemClick(this));
        moreMenu.show();
    }

    /**
     * Receives request code 1, which both the detail screen and the normal-add menu entry use.
     */
    @OnActivityResult(requestDetailCode)
    void onDetailResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Reapplies the selected tab so the list reflects session changes made by the child
            // screen; each filter method selects exactly one tab, so exactly one branch runs.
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
                // Paired with the UnlockScreen calls in DetailTestSaveCallback, which run on both
                // success and failure.
                LockScreen("正在保存测试结果");
                // Expects the child to return the customer under "AddData"; a null data intent or
                // a missing extra throws NullPointerException at item.sid.
                final HMRequestCustom2Data item = (HMRequestCustom2Data)data.getParcelableExtra("AddData");
                HMModifyCustomData requestData = new HMModifyCustomData();
                // The request updates the record for this sid and sets one test column, chosen by
                // the same priority as the extras.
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
                HairApi.modifyCustomer(new DetailTestSaveCallback(this, item), requestData);
            }
        }
    }

    @OnActivityResult(requestSendCardCode)
    void onSendCardResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Index defaults to 0 when absent; 0 leads to the web-page follow-up, 1 to the result
            // screen, and any other value does nothing.
            int index = data.getIntExtra("Index", 0);

            String name = data.getStringExtra("Name");
            String phone = data.getStringExtra("Phone");

            switch (index) {
                case 0: {
                    LockScreen("正在提交...");
                    // The sid comes back from the dialog, so this path serves both tapped
                    // customers and newly imported ones.
                    HairApi.sendVoucherToCustomer(new SendVoucherWebCallback(this, phone),
                            data.getStringExtra("Sid"), cardNum);
                }
                break;

                case 1: {
                    LockScreen("正在提交...");
                    HairApi.sendVoucherToCustomer(new SendVoucherResultCallback(this, name, phone),
                            data.getStringExtra("Sid"), cardNum);
                }
                break;
            }
        }
    }

    /**
     * Copies the session list into customList without reapplying the selected tab's filter, then
     * hides the keyboard and shows switcher child 0.
     */
    @OnActivityResult(requestContactsCode)
    void onImportResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ToastUtils.showToast("导入顾客信息成功", 1);
            customList.clear();
            customList.addAll(UserSessionManager.getInstance().getCustomerList());
            adapter.notifyDataSetChanged();
            JKSystem.CloseKeyboard(keywordEdit);
            statusSwitcher.setDisplayedChild(0);

            // 赠送代金券
            if (cardResult) {
                Restore();

                // The imported customer returned under "AddData" goes straight to the voucher
                // dialog, whose result comes back to onSendCardResult.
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
                HairApi.modifyCustomer(new ImportTestSaveCallback(this, item), requestData);
            }
        }
    }

    @Click(R.id.tvWalkIn)
    void onWalkInClick() {
        // Does nothing outside picker mode.
        if (orderResult) {
            Intent intent = new Intent();
            HMRequestCustom2Data walkin = new HMRequestCustom2Data();
            // The sid "-1" marks this walk-in entry, which is built here and not taken from the
            // session list.
            walkin.sid = "-1";
            walkin.name = "散客";
            intent.putExtra("CustomData", walkin);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Selects the All tab and refills customList with every cached customer; initViews,
     * onDetailResult and each successful fetch also call it.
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

        // Decrementing i after a removal keeps the loop at the same index, which now holds the
        // next element; for type_ids [1, 0, 1] it removes index 0, revisits index 0 (now type 0,
        // kept), then removes the last entry, leaving one.
        for (int i = 0; i < customList.size(); i++) {
            if (customList.get(i).type_id != 0) {
                customList.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the top, since the filtered list may be shorter than the old scroll position.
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

        // Same in-place filter as filterTypeA, keeping only type_id 1.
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

        // Same in-place filter as filterTypeA, keeping only type_id 2.
        for (int i = 0; i < customList.size(); i++) {
            if (customList.get(i).type_id != 2) {
                customList.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }

    /**
     * Rebuilds customList from the full session list on every text change, so the result ignores
     * the currently selected type tab.
     */
    static class SearchWatcher implements TextWatcher {
        final HMCustomManager2Activity activity;

        SearchWatcher(final HMCustomManager2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(final CharSequence charSequence,
                                      final int n,
                                      final int n2,
                                      final int n3) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence,
                                  final int n,
                                  final int n2,
                                  final int n3) {
            this.activity.customList.clear();
            // Empty text restores every cached customer.
            if (charSequence.length() == 0) {
                activity.customList.addAll(UserSessionManager.getInstance().getCustomerList());
                activity.adapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                    // Matches by substring of the name, else of the phone; the else-if keeps a
                    // customer who matches both from being added twice. For the text "138", a
                    // customer whose phone contains it is added once, through the phone branch.
                    if (UserSessionManager.getInstance().getCustomerList().get(i).name.contains(charSequence)) {
                        activity.customList.add(UserSessionManager.getInstance().getCustomerList().get(i));
                    } else if (UserSessionManager.getInstance().getCustomerList().get(i).phone.contains(charSequence)) {
                        activity.customList.add(UserSessionManager.getInstance().getCustomerList().get(i));
                    }
                }
                activity.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {
        }
    }

    /**
     * Pull-to-refresh always reloads from the network with mode 1; onLoadMore does nothing.
     */
    static class PullRefreshListener implements RefreshListener {
        final HMCustomManager2Activity activity;

        PullRefreshListener(final HMCustomManager2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            this.activity.loadCustoms(1);
        }

        @Override
        public void onLoadMore() {

        }
    }

    /**
     * Handles the customer-list response for both modes; the mode decides whether to stop the
     * spinner and how the switcher changes.
     */
    static class CustomListCallback implements HttpResultCallback {
        final HMCustomManager2Activity activity;
        final int mode;

        CustomListCallback(final HMCustomManager2Activity activity, final int mode) {
            this.activity = activity;
            this.mode = mode;
        }

        @Override
        public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
            final ArrayList<HMRequestCustom2Data> list = new ArrayList<HMRequestCustom2Data>();
            // An empty error string means success, and parseCustomList fills list as it parses.
            final String errorMessage = ResponseParser.parseCustomList(s, list);
            if (errorMessage.equals("")) {
                this.activity.customList.clear();
                this.activity.customList.addAll(list);
                this.activity.adapter.notifyDataSetChanged();
                // Child 4 is shown for an empty result, and child 0 otherwise.
                if (list.size() == 0) {
                    this.activity.statusSwitcher.setDisplayedChild(4);
                } else {
                    this.activity.statusSwitcher.setDisplayedChild(0);
                }
                if (this.mode == 1) {
                    this.activity.refreshLayout.stopRefreshing();
                }
                // filterAll then refills customList from the session list and selects the All tab,
                // so the displayed rows come from the session list, not from the list copied in
                // just above.
                this.activity.filterAll();
            } else {
                ToastUtils.showToast(errorMessage, 1);
                // On a server error, child 2 is shown in both modes.
                this.activity.statusSwitcher.setDisplayedChild(2);
                if (this.mode == 1) {
                    this.activity.refreshLayout.stopRefreshing();
                }
            }
        }

        @Override
        public void onFailure(final int n) {
            ToastUtils.showToast("网络异常", 1);
            // On network failure, mode 0 shows child 1, while mode 1 only stops the spinner and
            // keeps the current list.
            if (this.mode == 0) {
                this.activity.statusSwitcher.setDisplayedChild(1);
            } else if (this.mode == 1) {
                this.activity.refreshLayout.stopRefreshing();
            }
        }
    }

    /**
     * The mNormalAdd item starts the add-customer screen with request code 1, and the mInput item
     * starts the contacts screen with code 2; returning true marks the click as handled.
     */
    static class AddMenuItemClick implements PopupMenu.OnMenuItemClickListener {
        final HMCustomManager2Activity activity;

        AddMenuItemClick(final HMCustomManager2Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onMenuItemClick(final MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.mNormalAdd) {
                final Intent intent = new Intent(this.activity, HMAddCustomActivity_.class);
                // In save mode all four test extras are forwarded, even null ones, so the add
                // screen receives the same state this screen got.
                if (this.activity.saveResult) {
                    intent.putExtra("SaveResult", true);
                    intent.putExtra("ColorResult", this.activity.colorResult);
                    intent.putExtra("FaceResult", this.activity.faceResult);
                    intent.putExtra("StyleResult", this.activity.styleResult);
                    intent.putExtra("HairResult", this.activity.hairResult);
                }
                this.activity.StartActivityForResult(intent, 1);
            } else if (menuItem.getItemId() == R.id.mInput) {
                final Intent intent2 = new Intent(this.activity, HMContactsActivity_.class);
                this.activity.StartActivityForResult(intent2, 2);
            }
            return true;
        }
    }

    /**
     * After a successful update from the detail path, copies the saved test value into the
     * matching cached customer so the session list matches what was sent, then closes this screen.
     */
    static class DetailTestSaveCallback implements HttpResultCallback {
        final HMCustomManager2Activity activity;
        final HMRequestCustom2Data data;

        DetailTestSaveCallback(final HMCustomManager2Activity activity, final HMRequestCustom2Data data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
            final String errorMessage = ResponseParser.parseModifyCustom(s, new StringBuilder());
            if (errorMessage.equals("")) {
                final ArrayList<HMRequestCustom2Data> customerList = UserSessionManager.getInstance().getCustomerList();
                for (int index = 0; index < customerList.size(); index++) {
                    // Matches by sid and stops at the first hit; if no cached customer has that
                    // sid, the cache is unchanged but the screen still closes.
                    if (customerList.get(index).sid.equals(this.data.sid)) {
                        if (this.activity.colorResult != null) {
                            customerList.get(index).colortest = this.activity.colorResult;
                        } else if (this.activity.faceResult != null) {
                            customerList.get(index).facetest = this.activity.faceResult;
                        } else if (this.activity.styleResult != null) {
                            customerList.get(index).styletest = this.activity.styleResult;
                        } else if (this.activity.hairResult != null) {
                            customerList.get(index).hairtest = this.activity.hairResult;
                        }
                        break;
                    }
                }
                // UnlockScreen still runs after finish, because it comes later in this same
                // method.
                this.activity.finish();
                ToastUtils.showToast("保存成功", 1);
            } else {
                ToastUtils.showToast(errorMessage, 1);
            }
            this.activity.UnlockScreen();
        }

        @Override
        public void onFailure(final int n) {
            ToastUtils.showToast("网络异常", 1);
            this.activity.UnlockScreen();
        }
    }

    /**
     * On success, opens a web page built from the customer's phone, sets RESULT_OK (-1) and
     * closes; the gift codes parsed from the response are not used.
     */
    static class SendVoucherWebCallback implements HttpResultCallback {
        final HMCustomManager2Activity activity;
        final String phone;

        SendVoucherWebCallback(final HMCustomManager2Activity activity, final String phone) {
            this.activity = activity;
            this.phone = phone;
        }

        @Override
        public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
            final String errorMessage = ResponseParser.parseGiftCustomerCodes(s, new ArrayList<String>());
            if (errorMessage.equals("")) {
                ToastUtils.showToast("代金券已发放成功！", 1);
                final Intent intent = new Intent(this.activity, HMWebViewActivity_.class);
                intent.putExtra("Url", "http://www.raffle.example/index.php?g=Wap&m=Raffle&a=index&tel=" + this.phone);
                this.activity.StartActivity(intent);
                this.activity.setResult(-1);
                this.activity.finish();
            } else {
                ToastUtils.showToast(errorMessage, 1);
            }
            this.activity.UnlockScreen();
        }

        @Override
        public void onFailure(final int n) {
            ToastUtils.showToast("网络异常", 1);
            this.activity.UnlockScreen();
        }
    }

    /**
     * Works like the web variant, but opens the result screen with the parsed gift codes under
     * "CardList", "Used" set to false and "Share" set to true.
     */
    static class SendVoucherResultCallback implements HttpResultCallback {
        final HMCustomManager2Activity activity;
        final String name;
        final String phone;

        SendVoucherResultCallback(final HMCustomManager2Activity activity, final String name, final String phone) {
            this.activity = activity;
            this.name = name;
            this.phone = phone;
        }

        @Override
        public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
            final ArrayList<String> list = new ArrayList<String>();
            final String errorMessage = ResponseParser.parseGiftCustomerCodes(s, list);
            if (errorMessage.equals("")) {
                ToastUtils.showToast("代金券已发放成功！", 1);
                final Intent intent = new Intent(this.activity, HMSendCustomResultActivity_.class);
                intent.putExtra("CardNum", this.activity.cardNum);
                intent.putExtra("Name", this.name);
                intent.putExtra("Phone", this.phone);
                intent.putExtra("CardList", list);
                intent.putExtra("Used", false);
                intent.putExtra("Share", true);
                this.activity.StartActivity(intent);
                this.activity.setResult(-1);
                this.activity.finish();
            } else {
                ToastUtils.showToast(errorMessage, 1);
            }
            this.activity.UnlockScreen();
        }

        @Override
        public void onFailure(final int n) {
            ToastUtils.showToast("网络异常", 1);
            this.activity.UnlockScreen();
        }
    }

    /**
     * Same as DetailTestSaveCallback, but for customers created by a contacts import; both update
     * the cache by sid with the same test-column priority.
     */
    static class ImportTestSaveCallback implements HttpResultCallback {
        final HMCustomManager2Activity activity;
        final HMRequestCustom2Data data;

        ImportTestSaveCallback(final HMCustomManager2Activity activity, final HMRequestCustom2Data data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
            final String errorMessage = ResponseParser.parseModifyCustom(s, new StringBuilder());
            if (errorMessage.equals("")) {
                final ArrayList<HMRequestCustom2Data> customerList = UserSessionManager.getInstance().getCustomerList();
                for (int index = 0; index < customerList.size(); index++) {
                    if (customerList.get(index).sid.equals(this.data.sid)) {
                        if (this.activity.colorResult != null) {
                            customerList.get(index).colortest = this.activity.colorResult;
                        } else if (this.activity.faceResult != null) {
                            customerList.get(index).facetest = this.activity.faceResult;
                        } else if (this.activity.styleResult != null) {
                            customerList.get(index).styletest = this.activity.styleResult;
                        } else if (this.activity.hairResult != null) {
                            customerList.get(index).hairtest = this.activity.hairResult;
                        }
                        break;
                    }
                }
                this.activity.finish();
                ToastUtils.showToast("保存成功", 1);
            } else {
                ToastUtils.showToast(errorMessage, 1);
            }
            this.activity.UnlockScreen();
        }

        @Override
        public void onFailure(final int n) {
            ToastUtils.showToast("网络异常", 1);
            this.activity.UnlockScreen();
        }
    }
}
