/*
 * Loads a saved bill, passed in as JSON, into an editable form and submits it back to the server.
 * afterViews fills the shared sendData object and the rows list from the bill and from the
 * customer extra. The pay and appointment clicks change sendData and redraw the choices through
 * showTypes. addRow grows rows and the on-screen form together. onSaveClick rebuilds the item list
 * from every row, checks it and hands sendData to HairApi.submitOrder.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ImageAddAdapter;
import com.lormetia.hairmanager.bean.HMBuyListData;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 水单详情。
 * Shows a past bill ("BuyListData", a bill as JSON) with its items, payment, appointment, remark
 * and photos, and saves it again when edited (same id, so the bill is changed, not added).
 */
@EActivity(R.layout.hairmanager_orderdetailactivity)
public class HMOrderDetailActivity extends HMBaseActivity {
    @ViewById(R.id.vlCash)
    LinearLayout cashLayout;
    @ViewById(R.id.vlCard)
    LinearLayout cardLayout;
    @ViewById(R.id.vlAppoint)
    LinearLayout appointLayout;
    @ViewById(R.id.vlUnappoint)
    LinearLayout unappointLayout;
    @ViewById(R.id.vlParts)
    LinearLayout partsLayout;
    @ViewById(R.id.vlSerial)
    LinearLayout serialLayout;
    @ViewById(R.id.vlImageList)
    LinearLayout imageListLayout;
    @ViewById(R.id.etProductName)
    EditText productNameEdit;
    @ViewById(R.id.etPrice)
    EditText priceEdit;
    @ViewById(R.id.etDiscount)
    EditText discountEdit;
    @ViewById(R.id.etRemark)
    EditText remarkEdit;
    @ViewById(R.id.tvPrice)
    TextView priceText;
    @ViewById(R.id.tvSerial)
    TextView serialText;
    @ViewById(R.id.tvName)
    TextView nameText;
    @ViewById(R.id.tvTitle)
    TextView titleText;
    @ViewById(R.id.tvAppointType)
    TextView appointTypeText;
    @ViewById(R.id.tvPayType)
    TextView payTypeText;
    @ViewById(R.id.jkivChoice)
    JKImageView choiceImage;
    @ViewById(R.id.jkhlvImageList)
    JKHorizontalListView imageListView;

    @Extra("CustomData")
    HMRequestCustom2Data customData = null;
    @Extra("BuyListData")
    String buyListData = null;

    /**
     * Request body built up over the screen's life: uid, customer, id and the two type flags are
     * set in afterViews and the click handlers, while the items and the remark are set only in
     * onSaveClick.
     */
    HMOrderSendData sendData = new HMOrderSendData();

    /** Item rows: entry 0 is the layout's row, the others were added under the parts layout. */
    ArrayList<EditText[]> rows = new ArrayList<EditText[]>();
    /**
     * Photo addresses taken from the bill's photourl and handed to the image list adapter in
     * afterViews.
     */
    ArrayList<String> photos = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // The layout's own row is added first, so the bill loop below can fill it as item 0 and
        // onSaveClick treats it as the row that must be filled.
        rows.add(new EditText[]{productNameEdit, priceEdit, discountEdit});
        sendData.uid = UserSessionManager.getInstance().getUid();
        titleText.setText("水单详情");
        if (customData != null) {
            nameText.setText(customData.name);
            // Customer comes from the extra here; if a bill is given, its customer_id overrides
            // this a few lines below.
            sendData.customer_id = customData.sid;
        }
        HMBuyListData bill = buyListData == null ? null : JsonHelper.fromJson(buyListData, HMBuyListData.class);
        if (bill != null) {
            // Keeping the bill's id in sendData is what makes a later save edit this bill.
            sendData.id = bill.id;
            sendData.pay_type = bill.pay_type;
            sendData.specify_type = bill.specify_type;
            sendData.customer_id = bill.customer_id;
            remarkEdit.setText(bill.remark);
            serialText.setText(bill.serial);
            priceText.setText("合计：" + bill.amount);
            for (int i = 0; i < bill.consume_list.size(); i++) {
                // Item 0 goes into the existing row and every later item gets a new row, so a bill
                // with three items leaves rows holding three entries.
                EditText[] row = i == 0 ? rows.get(0) : addRow();
                row[0].setText(bill.consume_list.get(i).name);
                row[1].setText(bill.consume_list.get(i).price);
                // The discount is numeric in the bill, so its string form is shown.
                row[2].setText(String.valueOf(bill.consume_list.get(i).discount));
            }
            // photourl holds the bill's photo addresses separated by commas.
            if (bill.photourl != null && bill.photourl.length() > 0) {
                // For example, two addresses joined by one comma give two entries.
                photos.addAll(JKAnalysis.Split(bill.photourl, ","));
            }
        }
        imageListView.setAdapter(new ImageAddAdapter(this, photos, true));
        // The photo strip is hidden when the bill has no photos.
        imageListLayout.setVisibility(photos.size() == 0 ? View.GONE : View.VISIBLE);
        showTypes();
    }

    /**
     * Redraws both choices from sendData. pay_type 1 selects card and 0 selects cash; any other
     * value selects neither layout, and the label then reads as cash. specify_type works the same
     * way, with 1 as appointed.
     */
    void showTypes() {
        cashLayout.setSelected(sendData.pay_type == 0);
        cardLayout.setSelected(sendData.pay_type == 1);
        payTypeText.setText(sendData.pay_type == 1 ? "刷卡" : "现金");
        appointLayout.setSelected(sendData.specify_type == 1);
        unappointLayout.setSelected(sendData.specify_type == 0);
        appointTypeText.setText(sendData.specify_type == 1 ? "指定" : "非指定");
    }

    /**
     * Builds a row of three fields of equal width (width 0, weight 1 each). It is added under
     * partsLayout and to rows, so onSaveClick reads it like the first row.
     */
    EditText[] addRow() {
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);
        EditText[] row = new EditText[]{new EditText(this), new EditText(this), new EditText(this)};
        row[0].setHint("消费项目");
        row[1].setHint("价格");
        row[2].setHint("折扣");
        // Price and discount accept decimal numbers only.
        row[1].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        row[2].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        for (int i = 0; i < row.length; i++) {
            line.addView(row[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        partsLayout.addView(line);
        rows.add(row);
        return row;
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.vlCash)
    void onCashClick() {
        sendData.pay_type = 0;
        showTypes();
    }

    @Click(R.id.vlCard)
    void onCardClick() {
        sendData.pay_type = 1;
        showTypes();
    }

    @Click(R.id.vlAppoint)
    void onAppointClick() {
        sendData.specify_type = 1;
        showTypes();
    }

    @Click(R.id.vlUnappoint)
    void onUnappointClick() {
        sendData.specify_type = 0;
        showTypes();
    }

    @Click({R.id.vlCustom, R.id.tvName})
    void onCustomClick() {
        Intent intent = new Intent(this, HMCustomManagerActivity_.class);
        intent.putExtra("OrderResult", true);
        // The result comes back under request code 1 to handleRequestResult.
        StartActivityForResult(intent, 1);
    }

    @OnActivityResult(1)
    void handleRequestResult(int resultCode, Intent data) {
        // A result other than RESULT_OK, or one without a customer, leaves the current customer
        // unchanged.
        if (resultCode == RESULT_OK) {
            HMRequestCustom2Data picked = data.getParcelableExtra("CustomData");
            if (picked != null) {
                customData = picked;
                sendData.customer_id = picked.sid;
                nameText.setText(picked.name);
            }
        }
    }

    @Click(R.id.jkivAddParts)
    void onAddPartsClick() {
        addRow();
    }

    @Click({R.id.tvSend, R.id.tvSave})
    void onSaveClick() {
        // Cleared first, so pressing save again after a refused or failed submit does not send the
        // items twice.
        sendData.consume_list.clear();
        for (int i = 0; i < rows.size(); i++) {
            String name = rows.get(i)[0].getText().toString().trim();
            String price = rows.get(i)[1].getText().toString().trim();
            // An added row left empty is skipped; the first row must be filled.
            if (i > 0 && name.length() == 0 && price.length() == 0) {
                continue;
            }
            // A row with only one of name and price filled stops the save with a toast. For
            // example, a second row with a name but no price shows the price prompt, and nothing
            // is sent.
            if (name.length() == 0) {
                ToastUtils.showToast("请输入消费项目", 1);
                return;
            }
            if (price.length() == 0) {
                ToastUtils.showToast("请输入价格", 1);
                return;
            }
            HMProductOrderData item = new HMProductOrderData();
            item.name = name;
            item.price = price;
            String discount = rows.get(i)[2].getText().toString().trim();
            // An empty discount is sent as 10; otherwise the text is converted with
            // JKConvert.toFloat.
            item.discount = discount.length() == 0 ? 10 : JKConvert.toFloat(discount);
            sendData.consume_list.add(item);
        }
        // The remark is sent untrimmed, unlike the item fields.
        sendData.remark = remarkEdit.getText().toString();

        // The screen stays locked until one of the two callbacks unlocks it.
        LockScreen("正在保存...");
        HairApi.submitOrder(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                // An empty error string means the server accepted the bill; RESULT_OK is then set
                // for the starting activity before this one closes.
                String error = ResponseParser.parseBillSaveResult(content);
                if (error.equals("")) {
                    ToastUtils.showToast("保存成功", 1);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(error, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }
        }, sendData);
    }
}
