/*
 * Screen for creating or editing a customer appointment. It shows today's date and pre-fills the
 * customer. When given a serialized appointment, it also pre-fills that appointment's time, item
 * and remark. The user picks a product and a customer through child activities and a time through
 * a picker callback. selectedTime, held in milliseconds, is the shared state the picker writes and
 * the save step reads. Saving validates the inputs, locks the screen and sends the appointment
 * through HairApi.reserveCustomer. On a server-confirmed success it updates the cached customer
 * list before returning RESULT_OK.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.g;
import com.bigkoo.pickerview.h;
import com.bigkoo.pickerview.i;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBespeakListData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Date;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_addbespeakactivity)
/**
 * 添加预约活动
 */
public class HMAddBespeakActivity extends HMBaseActivity {

    @ViewById(R.id.tvName)
    TextView nameView;
    @ViewById(R.id.tvDate)
    TextView dateView;
    @ViewById(R.id.tvTime)
    TextView timeView;
    @ViewById(R.id.tvProduct)
    TextView productView;
    @ViewById(R.id.etRemark)
    EditText remarkView;

    @ViewById(R.id.jkivChoice)
    JKImageView choiceImage;

    /**
     * When non-null at startup, the choice icon is hidden, and that hidden icon also blocks
     * picking another customer.
     */
    @Extra("CustomData")
    HMRequestCustom2Data customData = null;
    /**
     * JSON of an existing appointment. When present and parsable, its id becomes bespeakId so the
     * save call carries it, and its fields pre-fill the form.
     */
    @Extra("BespeakListData")
    String bespeakListJson = null;

    private String bespeakId = null;

    /**
     * Appointment time in epoch milliseconds; 0 means nothing chosen yet and blocks saving.
     */
    long selectedTime = 0;

    /**
     * Each request code pairs a StartActivityForResult call with its OnActivityResult handler, and
     * must be a compile-time constant to appear in those annotations.
     */
    private final int selectProductRequestCode = 1;
    private final int selectCustomerRequestCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @AfterViews
    void initViews() {
        StringBuilder dateResult = new StringBuilder();
        long currentTime = System.currentTimeMillis();
        dateResult.append("今天是    ").append(DateTimeUtil.formatDate(true, currentTime)).append("  星期");
        // The switch maps 1 to 7 onto the characters for Monday to Sunday; any other value leaves
        // the text ending in the weekday prefix with no day after it.
        int weekDay = DateTimeUtil.getTimeField(currentTime, 3);
        switch (weekDay) {
            case 1:
                dateResult.append("一");
                break;
            case 2:
                dateResult.append("二");
                break;
            case 3:
                dateResult.append("三");
                break;
            case 4:
                dateResult.append("四");
                break;
            case 5:
                dateResult.append("五");
                break;
            case 6:
                dateResult.append("六");
                break;
            case 7:
                dateResult.append("日");
                break;
        }
        dateView.setText(dateResult.toString());

        if (customData != null) {
            nameView.setText(customData.name);
            choiceImage.setVisibility(View.GONE);
        }

        if (bespeakListJson != null) {
            HMBespeakListData bespeakListData = JsonHelper.fromJson(bespeakListJson, HMBespeakListData.class);
            if (bespeakListData != null) {
                bespeakId = bespeakListData.id;
                // 转换时间为毫秒
                selectedTime = JKConvert.toLong(bespeakListData.reserve_time) * 1000L;
                String selectedDateText = DateTimeUtil.formatDateTime(true, selectedTime);
                // Drops the last three characters of the formatted date-time; the picker callback
                // trims the same way, so both paths show the same form of text.
                timeView.setText(selectedDateText.substring(0, selectedDateText.length() - 3));
                productView.setText(bespeakListData.item);
                remarkView.setText(bespeakListData.remark);
            }
        }
    }

    @Click(R.id.liBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.rlItem)
    void onSelectProductClick() {
        StartActivityForResult(new Intent(this, HMSelectProductActivity_.class), selectProductRequestCode);
    }

    @OnActivityResult(selectProductRequestCode)
    void onSelectProductResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            productView.setText(intent.getStringExtra("Name"));
        }
    }

    @Click(R.id.rlCustomer)
    void onSelectCustomerClick() {
        // The icon is hidden when the caller supplied the customer, so the customer can only be
        // changed for a booking started without one.
        if (choiceImage.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, HMCustomManagerActivity_.class);
            intent.putExtra("OrderResult", true);
            StartActivityForResult(intent, selectCustomerRequestCode);
        }
    }

    @OnActivityResult(selectCustomerRequestCode)
    void onCustomerResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            // customData is replaced only on RESULT_OK. If the extra is null, the old name stays
            // on screen but customData becomes null, so saving will ask for a customer again.
            customData = intent.getParcelableExtra("CustomData");
            if (customData != null) {
                nameView.setText(customData.name);
            }
        }
    }

    @Click(R.id.rlTime)
    void onPickDateClick() {
        g pvTime = new g(this, i.ALL);
        // An empty time field means no time was chosen yet, so the picker opens at the current
        // moment; otherwise it opens at the stored selectedTime.
        if (timeView.getText().toString().equals("")) {
            pvTime.a(timeView, 80, 0, 0, new Date());
        } else {
            pvTime.a(timeView, 80, 0, 0, new Date(selectedTime));
        }
        pvTime.a(new h() {
            @Override
            public void a(Date date) {
                // selectedTime and the displayed text are updated together, so the save step
                // validates the time the user sees.
                selectedTime = date.getTime();
                String selectedDateText = DateTimeUtil.formatDateTime(true, date.getTime());
                timeView.setText(selectedDateText.substring(0, selectedDateText.length() - 3));
            }
        });
    }

    @Click({R.id.tvConfirm, R.id.rlConfirm})
    void onSaveClick() {
        // The checks run in this order: customer, time set, time not in the past, item chosen. The
        // first failure shows a toast and returns before the screen is locked or any request is
        // sent.
        if (customData == null) {
            ToastUtils.showToast("请选择顾客", 1);
            return;
        }

        if (selectedTime == 0) {
            ToastUtils.showToast("请选择预约时间", 1);
            return;
        }

        if (selectedTime < DateTimeUtil.currentTimeMillis()) {
            ToastUtils.showToast("预约时间不能早于当前时间", 1);
            return;
        }

        if (productView.getText().length() == 0) {
            ToastUtils.showToast("请选择预约项目", 1);
            return;
        }

        LockScreen("正在保存");

        HairApi.reserveCustomer(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> responseHeaders, String response, byte[] responseContent) {
                String errorMessage = ResponseParser.parseAppointmentSaveResult(response);
                if (errorMessage.equals("")) {
                    // The cached customer with the same sid gets this appointment as its latest
                    // one only in two cases. Either it had none recorded, or the new time is
                    // earlier than the recorded one and still in the future. For example, a
                    // recorded 2000 and a new 1500000 ms give 1500 s, which replaces it while now
                    // is before 1500 s. The loop stops at the first sid match whether or not it
                    // updated.
                    for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                        if (customData.sid != null && UserSessionManager.getInstance().getCustomerList().get(i).sid.equals(customData.sid)) {
                            if (customData.reserve_latest.length() == 0) {
                                UserSessionManager.getInstance().getCustomerList().get(i).reserve_item = productView.getText().toString();
                                UserSessionManager.getInstance().getCustomerList().get(i).reserve_latest = JKConvert.toString(selectedTime / 1000L);
                                UserSessionManager.getInstance().getCustomerList().get(i).reserve_remark = remarkView.getText().toString();
                            } else if (((selectedTime / 1000L) < JKConvert.toLong(customData.reserve_latest)) && ((selectedTime / 1000L) > DateTimeUtil.currentTimeSeconds())) {
                                UserSessionManager.getInstance().getCustomerList().get(i).reserve_item = productView.getText().toString();
                                UserSessionManager.getInstance().getCustomerList().get(i).reserve_latest = JKConvert.toString(selectedTime / 1000L);
                                UserSessionManager.getInstance().getCustomerList().get(i).reserve_remark = remarkView.getText().toString();
                            }
                            break;
                        }
                    }
                    ToastUtils.showToast("保存成功", 1);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(errorMessage, 1);
                }

                // Runs on both the success and the server-error paths; the network-failure branch
                // unlocks on its own.
                UnlockScreen();
            }

            @Override
            public void onFailure(int errorCode) {
                UnlockScreen();
                ToastUtils.showToast("网络异常", 1);
            }
        }, bespeakId, customData.sid, productView.getText().toString()
                , selectedTime, remarkView.getText().toString());
    }
}
