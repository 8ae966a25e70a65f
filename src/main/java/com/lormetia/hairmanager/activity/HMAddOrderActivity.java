/*
 * Creates a new bill or edits an existing one for one customer, then saves it. setupViews wraps
 * the layout's first item row into controls, fills the screen from the "BuyListData" JSON when it
 * is given, and attaches one shared watcher to every price field so the total follows each edit.
 * The result handlers for the customer, product and photo pickers write into selectedCustomer,
 * controls, imagePaths and images. submit reads those into sendData, locks the screen and picks
 * the plain request or the upload. Each callback path unlocks the screen again.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.callback.TransferListener;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ImageAddAdapter;
import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.bean.HMOrderControlData;
import com.lormetia.hairmanager.bean.HMOrderSendData;
import com.lormetia.hairmanager.bean.HMProductOrderData;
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

/**
 * 添加/修改水单。
 * A bill for one customer: service items (the first row plus added parts, each with price and
 * discount), cash or card, appointed or not, remark and up to four photos. With "BuyListData"
 * (a bill as JSON) the bill is edited. Saving goes through SubmitOrderCallback (no photos) or
 * UploadOrderListener (photos uploaded with the bill), which raise the customer's bill count.
 */
@EActivity(R.layout.hairmanager_addorderactivity)
public class HMAddOrderActivity extends HMBaseActivity {
    /**
     * The selected state of the cash, card, appointed and unappointed layouts mirrors
     * sendData.pay_type and specify_type; showPayType and showSpecifyType set it.
     */
    @ViewById(R.id.vlCash)
    LinearLayout cashLayout;
    @ViewById(R.id.vlCard)
    LinearLayout cardLayout;
    @ViewById(R.id.vlAppoint)
    LinearLayout appointLayout;
    @ViewById(R.id.vlUnappoint)
    LinearLayout unappointLayout;
    /**
     * Rows made by addPartRow are appended here, in the same order as controls entries 1 and up.
     */
    @ViewById(R.id.vlParts)
    LinearLayout partsLayout;
    /**
     * Hidden when no bill is handed in, so only an edited bill shows its serial.
     */
    @ViewById(R.id.vlSerial)
    LinearLayout serialLayout;
    @ViewById(R.id.vlSync)
    LinearLayout syncLayout;
    @ViewById(R.id.vlImageList)
    LinearLayout imageListLayout;
    @ViewById(R.id.etPrice)
    EditText priceEdit;
    @ViewById(R.id.etDiscount)
    EditText discountEdit;
    @ViewById(R.id.etRemark)
    EditText remarkEdit;
    @ViewById(R.id.tvProductName)
    TextView productNameView;
    @ViewById(R.id.tvPrice)
    TextView priceView;
    @ViewById(R.id.tvSerial)
    TextView serialView;
    @ViewById(R.id.tvName)
    TextView nameView;
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.tvUpdateCustom)
    TextView updateCustomView;
    @ViewById(R.id.jkivChoice)
    JKImageView choiceView;
    @ViewById(R.id.jkhlvImageList)
    JKHorizontalListView imageListView;

    /**
     * When non-null it becomes the first selectedCustomer and the choice icon is hidden.
     */
    @Extra("CustomData")
    HMRequestCustom2Data customData = null;
    /**
     * Parsed once in setupViews; null means a new bill.
     */
    @Extra("BuyListData")
    String buyListData = null;

    /** The customer the bill is for; read by the save listeners to raise its bill count. */
    HMRequestCustom2Data selectedCustomer = null;

    /**
     * Holds pay_type, specify_type, synchupdate, id and photourl for the screen's lifetime; submit
     * refills consume_list, customer_id and remark on each press. id stays null for a new bill,
     * and submit checks that to decide whether to write photourl.
     */
    HMOrderSendData sendData = new HMOrderSendData();

    /** One entry a service item row; entry 0 is the row of the layout, the others are parts. */
    ArrayList<HMOrderControlData> controls = new ArrayList<HMOrderControlData>();

    /** Picked photo slots as the picker returns them ("" for an empty slot). */
    String[] imagePaths = new String[]{"", "", "", ""};
    /**
     * The non-empty photo entries the adapter shows; submit splits them into stored addresses and
     * files to upload.
     */
    ArrayList<String> images = new ArrayList<String>();
    ImageAddAdapter imageAdapter;

    private final int requestCustom = 1;
    private final int requestParts = 2;
    private final int requestImage = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void setupViews() {
        // Entry 0 of controls wraps the layout's own views, so updateTotal and submit treat it the
        // same as an added row.
        HMOrderControlData first = new HMOrderControlData();
        first.tvProductName = productNameView;
        first.etPrice = priceEdit;
        first.etDiscount = discountEdit;
        controls.add(first);
        // Only price fields get the watcher; discounts do not change the shown total.
        priceEdit.addTextChangedListener(totalWatcher);

        imageAdapter = new ImageAddAdapter(this, images, false);
        imageListView.setAdapter(imageAdapter);

        // The uid is set once here and is not changed again before submit.
        sendData.uid = UserSessionManager.getInstance().getUid();
        selectedCustomer = customData;
        if (customData != null) {
            nameView.setText(customData.name);
            // A customer handed in is fixed; tvUpdateCustom still lets the user change it.
            choiceView.setVisibility(View.GONE);
        }

        // With no JSON there is no bill, and the screen stays in add mode.
        HMBuyListData bill = buyListData == null ? null : JsonHelper.fromJson(buyListData, HMBuyListData.class);
        if (bill != null) {
            titleView.setText("修改水单");
            sendData.id = bill.id;
            sendData.pay_type = bill.pay_type;
            sendData.specify_type = bill.specify_type;
            remarkEdit.setText(bill.remark);
            serialView.setText(bill.serial);
            // Rebuilds one row for each stored item; each price setText fires totalWatcher.
            for (int i = 0; i < bill.consume_list.size(); i++) {
                // For a bill of three items, item 0 goes into the layout row and items 1 and 2 get
                // new rows from addPartRow, so controls ends with three entries.
                HMOrderControlData row = i == 0 ? first : addPartRow();
                row.tvProductName.setText(bill.consume_list.get(i).name);
                row.etPrice.setText(bill.consume_list.get(i).price);
                row.etDiscount.setText(String.valueOf(bill.consume_list.get(i).discount));
            }
            // The bill's stored photos (photourl, separated by commas) take the first slots.
            if (bill.photourl != null && bill.photourl.length() > 0) {
                images.addAll(JKAnalysis.Split(bill.photourl, ","));
                // Only the first four photos get a slot, because the photo picker receives
                // imagePaths, which has four entries. images keeps every split entry.
                for (int i = 0; i < images.size() && i < imagePaths.length; i++) {
                    imagePaths[i] = images.get(i);
                }
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            titleView.setText("添加水单");
            serialLayout.setVisibility(View.GONE);
        }
        // Runs in both modes, so the pay and appoint layouts and the total match sendData before
        // the first click.
        showPayType();
        showSpecifyType();
        updateTotal();
    }

    /**
     * One instance is shared by every price field; each keystroke recomputes the whole sum rather
     * than a difference.
     */
    private final TextWatcher totalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateTotal();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /** Shows the sum of the item prices; a price that is not a number counts 0. */
    void updateTotal() {
        // Prices are summed as entered; discounts are not applied. Example: rows priced "50" and
        // "30.5" show 合计：80.5 with two decimal places requested.
        float total = 0;
        for (int i = 0; i < controls.size(); i++) {
            total += JKConvert.toFloat(controls.get(i).etPrice.getText().toString());
        }
        priceView.setText("合计：" + JKConvert.toString(total, 2));
    }

    /** Adds an empty item row (name, price, discount) under the parts layout. */
    HMOrderControlData addPartRow() {
        // The new row is added to both partsLayout and controls, which keeps controls' index order
        // the same as the rows on screen.
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        HMOrderControlData control = new HMOrderControlData();
        control.tvProductName = new TextView(this);
        control.tvProductName.setHint("消费项目");
        control.etPrice = new EditText(this);
        control.etPrice.setHint("价格");
        control.etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The watcher makes the row's price count in the total from the moment it is filled.
        control.etPrice.addTextChangedListener(totalWatcher);
        control.etDiscount = new EditText(this);
        control.etDiscount.setHint("折扣");
        control.etDiscount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A width of 0 and a weight of 1 split the row into three equal columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(control.tvProductName, params);
        // Each view gets its own copy of the weighted params.
        row.addView(control.etPrice, new LinearLayout.LayoutParams(params));
        row.addView(control.etDiscount, new LinearLayout.LayoutParams(params));
        partsLayout.addView(row);
        controls.add(control);
        return control;
    }

    void showPayType() {
        // A pay_type other than 0 or 1 leaves both layouts unselected.
        cashLayout.setSelected(sendData.pay_type == 0);
        cardLayout.setSelected(sendData.pay_type == 1);
    }

    void showSpecifyType() {
        appointLayout.setSelected(sendData.specify_type == 1);
        unappointLayout.setSelected(sendData.specify_type == 0);
    }

    @Click(R.id.jkivBack)
    void goBack() {
        finish();
    }

    @Click(R.id.vlCash)
    void openCash() {
        sendData.pay_type = 0;
        showPayType();
    }

    @Click(R.id.vlCard)
    void openCard() {
        sendData.pay_type = 1;
        showPayType();
    }

    @Click(R.id.vlAppoint)
    void openAppoint() {
        sendData.specify_type = 1;
        showSpecifyType();
    }

    @Click(R.id.vlUnappoint)
    void openUnappoint() {
        sendData.specify_type = 0;
        showSpecifyType();
    }

    /** Also writes the bill to the customer's record when on. */
    @Click(R.id.vlSync)
    void openSync() {
        // Flips between 0 and 1; any stored value other than 0 becomes 0.
        sendData.synchupdate = sendData.synchupdate == 0 ? 1 : 0;
        syncLayout.setSelected(sendData.synchupdate == 1);
    }

    @Click(R.id.vlCustom)
    void openCustom() {
        // Only while the choice icon shows can the customer be picked here.
        if (choiceView.getVisibility() == View.VISIBLE) {
            updateCustom();
        }
    }

    @Click(R.id.tvUpdateCustom)
    void updateCustom() {
        Intent intent = new Intent(this, HMCustomManagerActivity_.class);
        // The "OrderResult" flag asks the customer screen to send a choice back; onCustomResult
        // reads it under "CustomData".
        intent.putExtra("OrderResult", true);
        StartActivityForResult(intent, requestCustom);
    }

    @OnActivityResult(requestCustom)
    void onCustomResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The chosen customer replaces the one handed in, and its sid is what submit sends as
            // customer_id.
            selectedCustomer = data.getParcelableExtra("CustomData");
            if (selectedCustomer != null) {
                nameView.setText(selectedCustomer.name);
            }
        }
    }

    /** The first item row takes its product from the price list. */
    @Click(R.id.tvProductName)
    void editProductName() {
        Intent intent = new Intent(this, HMSelectProductActivity_.class);
        // Index 0 sends the pick back to the first row.
        intent.putExtra("Index", 0);
        StartActivityForResult(intent, requestParts);
    }

    /** A new row is added once a product is picked for it. */
    @Click(R.id.jkivAddParts)
    void addParts() {
        Intent intent = new Intent(this, HMSelectProductActivity_.class);
        // The index is one past the last row, so onPartsResult finds no row there and creates one.
        intent.putExtra("Index", controls.size());
        StartActivityForResult(intent, requestParts);
    }

    @OnActivityResult(requestParts)
    void onPartsResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            int index = data.getIntExtra("Index", 0);
            // Example: with two rows, an addParts pick returns Index 2; 2 is not below size 2, so
            // addPartRow creates the third row. A pick for Index 0 refills the first row.
            HMOrderControlData row = index < controls.size() ? controls.get(index) : addPartRow();
            row.tvProductName.setText(data.getStringExtra("Name"));
            // setText fires totalWatcher, so the total updates without an explicit call.
            row.etPrice.setText(data.getStringExtra("Price"));
        }
    }

    /** Shows the serial number handed back for this bill. */
    @OnActivityResult(3)
    void onSerialResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            serialView.setText(data.getStringExtra("Serial"));
        }
    }

    @Click(R.id.vlImageList)
    void openImageList() {
        Intent intent = new Intent(this, HMSelectWorksImageActivity_.class);
        // The picker receives the current slots, including "" for empty ones, so it can show what
        // is already picked.
        intent.putExtra("Path", imagePaths);
        StartActivityForResult(intent, requestImage);
    }

    @ItemClick(R.id.jkhlvImageList)
    void onImageItemClick(int position) {
        openImageList();
    }

    @OnActivityResult(requestImage)
    void onImageResult(int resultCode, Intent data) {
        // A result flagged "Exit" is ignored and leaves the photos as they were.
        if (resultCode == RESULT_OK && !data.getBooleanExtra("Exit", false)) {
            String[] paths = data.getStringArrayExtra("Path");
            if (paths != null) {
                // The returned array replaces the slots as they are; only non-empty entries reach
                // images and the adapter.
                imagePaths = paths;
                images.clear();
                // Example: slots {"a", "", "b", ""} keep their positions in imagePaths, while
                // images becomes [a, b].
                for (int i = 0; i < paths.length; i++) {
                    if (paths[i] != null && paths[i].length() > 0) {
                        images.add(paths[i]);
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Click({R.id.tvSend, R.id.tvSave})
    void submit() {
        // A customer is required before any row is checked.
        if (selectedCustomer == null) {
            ToastUtils.showToast("请选择顾客", 1);
            return;
        }
        // Cleared on each press so that a retry after a failed check or request does not send rows
        // twice.
        sendData.consume_list.clear();
        for (int i = 0; i < controls.size(); i++) {
            HMOrderControlData row = controls.get(i);
            String name = row.tvProductName.getText().toString();
            String price = row.etPrice.getText().toString().trim();
            // An added row left empty is skipped; the first row must be filled.
            if (i > 0 && name.length() == 0 && price.length() == 0) {
                continue;
            }
            // Checking stops at the first bad row with a toast, and nothing is sent.
            if (name.length() == 0) {
                ToastUtils.showToast("请选择消费项目", 1);
                return;
            }
            if (price.length() == 0) {
                ToastUtils.showToast("请输入价格", 1);
                return;
            }
            HMProductOrderData item = new HMProductOrderData();
            item.name = name;
            item.price = price;
            // No discount entered means full price (10, as in 10 of 10).
            String discount = row.etDiscount.getText().toString().trim();
            item.discount = discount.length() == 0 ? 10 : JKConvert.toFloat(discount);
            sendData.consume_list.add(item);
        }
        sendData.customer_id = selectedCustomer.sid;
        sendData.remark = remarkEdit.getText().toString();

        // An edited bill keeps the stored photos still shown (addresses); picked files are uploaded.
        ArrayList<String> files = new ArrayList<String>();
        ArrayList<String> kept = new ArrayList<String>();
        // The split goes by prefix: any entry starting with "http", https included, counts as a
        // stored address and is not uploaded.
        for (int i = 0; i < images.size(); i++) {
            (images.get(i).startsWith("http") ? kept : files).add(images.get(i));
        }
        // photourl is written only for an edited bill, and it lists only the addresses still
        // shown, so a removed stored photo drops out of it.
        if (sendData.id != null) {
            sendData.photourl = TextUtils.join(",", kept);
        }

        // The lock stays on until a callback unlocks it; every path through both callbacks calls
        // UnlockScreen.
        LockScreen("正在保存...");
        // With nothing to upload, the bill goes through the plain request, stored addresses
        // included.
        if (files.size() == 0) {
            HairApi.submitOrder(new SubmitOrderCallback(this), sendData);
        } else {
            // The part names are numbered from 1 in file order: two files are sent as image1 and
            // image2.
            ArrayList<String> params = new ArrayList<String>();
            for (int i = 0; i < files.size(); i++) {
                params.add("image" + (i + 1));
            }
            HairApi.uploadOrder(new UploadOrderListener(this), sendData, files, params);
        }
    }

    /**
     * Every path that ends the request unlocks the screen: a failing state in onFailure, or either
     * branch of onSuccess.
     */
    static class UploadOrderListener implements TransferListener {

        /**
         * Holds the screen so the callback can read selectedCustomer and then set its result,
         * finish it and unlock it.
         */
        final com.lormetia.hairmanager.activity.HMAddOrderActivity activity;

        UploadOrderListener(HMAddOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgress(int current, int total) {
        }

        @Override
        public void onFailure(int state) {
            // 0 and -5 are not treated as network errors
            this.activity.UnlockScreen();
            if ((state != 0) && (state != -5)) {
                ToastUtils.showToast("网络异常", 1);
            }
        }

        @Override
        public void onSuccess(Map<String, String> headers, String body, byte[] data) {
            // An empty parse result means the save succeeded; any other text is the message shown
            // to the user.
            body = ResponseParser.parseBillSaveResult(body);
            if (body.equals("")) {
                // Updates the first cached customer whose sid matches, so the list shows the new
                // count without a reload.
                for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                    // When the selected customer has no sid, every entry is skipped and no count
                    // changes.
                    if ((this.activity.selectedCustomer.sid == null) || !((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).sid.equals(this.activity.selectedCustomer.sid))
                        continue;
                    ((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).consume_count = (1 + this.activity.selectedCustomer.consume_count);
                    ((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).consume_latest = JKConvert.toString(DateTimeUtil.currentTimeSeconds());
                    // The new count is the selected customer's count plus one, so the cached entry
                    // is set from that copy rather than increased in place.
                    break;
                }
                ToastUtils.showToast("保存成功", 1);
                // -1 is Activity.RESULT_OK, which tells the calling screen that a bill was saved.
                this.activity.setResult(-1);
                this.activity.finish();
            } else {
                ToastUtils.showToast(body, 1);
            }
            // Unlocks in both branches; after a failed save the screen stays open so the user can
            // correct the bill and submit again.
            this.activity.UnlockScreen();
        }
    }

    /**
     * Handles the bill sent with no files to upload; its success path does the same as
     * UploadOrderListener.onSuccess, and unlike the upload, every failure code shows the network
     * toast.
     */
    static class SubmitOrderCallback implements HttpResultCallback {
        final com.lormetia.hairmanager.activity.HMAddOrderActivity activity;

        SubmitOrderCallback(HMAddOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Map<String, String> headers, String body, byte[] data) {
            String str = ResponseParser.parseBillSaveResult(body);
            if (str.equals("")) {
                for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                    if ((this.activity.selectedCustomer.sid == null) || (!((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).sid.equals(this.activity.selectedCustomer.sid)))
                        continue;
                    ((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).consume_count = (1 + this.activity.selectedCustomer.consume_count);
                    ((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).consume_latest = JKConvert.toString(DateTimeUtil.currentTimeSeconds());
                    break;
                }
                ToastUtils.showToast("保存成功", 1);
                this.activity.setResult(-1);
                this.activity.finish();
            } else {
                ToastUtils.showToast(str, 1);
            }
            this.activity.UnlockScreen();
        }

        @Override
        public void onFailure(int errorCode) {
            // Unlocks before the toast so the user can retry right away.
            this.activity.UnlockScreen();
            ToastUtils.showToast("网络异常", 1);
        }
    }
}
