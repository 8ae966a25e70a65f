/*
 * Shows one customer's detail page and keeps that customer's record in step with the server and
 * the session's cached customer list. The record arrives as the "CustomData" extra, and bindData
 * fills the views from it. Tapping a row opens the edit screen, a record list, or one of four
 * tests (color, face, scalp, style); each result returns through the @OnActivityResult handler
 * that matches its request code. A test result is saved by sending the shared modifyData through
 * HairApi.modifyCustomer. On success, the row hint, customData and the cached list entry with the
 * same sid all take the new value. Each test row's hint also holds state: the placeholder "去测试"
 * means no result yet, and any other text is matched by keyword to choose the result page.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.smsshare.sms.PhoneCaller;
import com.lormetia.hairmanager.R;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Detail screen for one customer. It is built from the "CustomData" extra and changes that object
 * in place as edits, record-list results and saved tests come back.
 */
@EActivity(R.layout.hairmanager_customdetailactivity)
public class HMCustomDetailActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView ivBack;
    @ViewById(R.id.jkivAvatar)
    JKImageView ivAvatar;
    @ViewById(R.id.jktvPhone)
    JKTextView tvPhone;
    @ViewById(R.id.tvName)
    TextView tvName;
    @ViewById(R.id.tvType)
    TextView tvType;
    @ViewById(R.id.tvBeizhu)
    TextView tvRemark;
    @ViewById(R.id.tvSex)
    TextView tvSex;
    @ViewById(R.id.tvBirthday)
    TextView tvBirthday;
    @ViewById(R.id.tvTitle)
    TextView tvTitle;
    @ViewById(R.id.tvHair)
    TextView tvHair;
    @ViewById(R.id.tvSeason)
    TextView tvSeason;
    @ViewById(R.id.tvFace)
    TextView tvFace;
    @ViewById(R.id.tvStyle)
    TextView tvStyle;
    @ViewById(R.id.tvBuyRecord)
    TextView tvBuyRecord;
    @ViewById(R.id.tvBuyTime)
    TextView tvBuyTime;
    @ViewById(R.id.tvBespeakCount)
    TextView tvBespeakCount;
    @ViewById(R.id.tvBespeakRecord)
    TextView tvBespeakRecord;
    @ViewById(R.id.tvBespeakTime)
    TextView tvBespeakTime;
    @ViewById(R.id.tvVisitRecord)
    TextView tvVisitRecord;
    @ViewById(R.id.tvVisitTime)
    TextView tvVisitTime;
    @ViewById(R.id.jketBeizhu)
    JKEditText etRemark;
    @ViewById(R.id.jketName)
    JKEditText etName;
    @ViewById(R.id.jketPhone)
    JKEditText etPhone;
    @ViewById(R.id.vrAvatar)
    RelativeLayout avatarLayout;

    /**
     * The customer being shown. bindData reads it without a null check, so the starting Intent
     * must carry it. Later handlers write edited fields, counts and test results into it.
     */
    @Extra("CustomData")
    HMRequestCustom2Data customData;

    /**
     * Result of a finished test, passed in by the caller together with SaveResult. When SaveResult
     * is true, bindData saves only the first non-null one, in the order color, face, style, hair.
     */
    @Extra("ColorResult")
    String colorResult=null;
    @Extra("FaceResult")
    String faceResult=null;
    @Extra("StyleResult")
    String styleResult=null;
    @Extra("HairResult")
    String hairResult=null;
    /**
     * When true, the first bindData call uploads one of the passed-in test results as soon as the
     * page is bound.
     */
    @Extra("SaveResult")
    boolean saveResult=false;

    /**
     * Set only after the edit screen returns RESULT_OK. finish reads it to decide whether the
     * caller gets RESULT_OK.
     */
    private boolean edited=false;

    /**
     * Limits the full binding and the SaveResult upload to the first bindData call. A later call
     * only refreshes the avatar from the last picked image.
     */
    private boolean loaded=false;

    /**
     * One request body shared by every save on this page. Its columns hold all the customer's
     * fields plus any test values set so far, so each save also resends the test results set
     * before it.
     */
    HMModifyCustomData modifyData=new HMModifyCustomData();

    /**
     * Path of the last image picked through JKFile, shown in the avatar by the later bindData
     * calls.
     */
    private String imagePath=null;
    private String spareText=null;
    private String spareText2=null;

    private final int requestCodeEdit=1;
    private final int requestCodeColorTest=2;
    private final int requestCodeHairTest=3;
    private final int requestCodeFaceTest=4;
    private final int requestCodeStyleTest=5;
    private final int requestCodeBuyList=6;
    private final int requestCodeBespeakList=7;
    private final int requestCodeVisitList=8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Back navigation from both the arrow and the system back key ends here, so the caller learns
     * about an edit whichever way the page is closed.
     */
    @Override
    public void finish() {
        // RESULT_OK is set only when the customer's editable fields changed, which lets the caller
        // know to refresh. With no edit, the base class's Finish is called and no result is set
        // here.
        if(edited){
            setResult(RESULT_OK);
            super.finish();
        }
        else {
            super.Finish();
        }
    }

    /**
     * Binds customData to the views and prepares modifyData for the update requests. When
     * SaveResult is set, it also uploads one passed-in test result.
     */
    @AfterViews
    void bindData(){
        if(!loaded) {
            loaded = true;
            // The logged-in user's uid goes into every update request built from modifyData.
            modifyData.s_uid=UserSessionManager.getInstance().getUid();
            // Marks the request as an update of this sid and copies the editable fields, so the
            // first test save sends the customer's current values with it.
            if(edited==false) {
                modifyData.sql_action="update";
                columnsFromCustomer();
                modifyData.sid=customData.sid;
                ivAvatar.setImageHttp(customData.head_url);
            }
            tvName.setText(customData.name);
            // The type label is looked up by type_id in the session's customer types. Sex and type
            // are padded with spaces to space them apart in one TextView.
            tvType.setText("  " + customData.sex + "      " + UserSessionManager.getInstance().getCustomerTypes().get(customData.type_id));
            tvBirthday.setText("生日：" + customData.birthday);
            tvPhone.setText("手机：" + customData.phone);
            tvRemark.setText("备注：" + customData.remark);

            // Counts are shown as "<label><n>条". With a count of 0, the matching time row is
            // hidden.
            tvBuyRecord.setText("消费记录：" + customData.consume_count + "条");
            if (customData.consume_count == 0) {
                tvBuyTime.setVisibility(View.GONE);
            } else {
                // Times are stored as second counts in strings and converted to milliseconds for
                // formatting. For example, "60" becomes 60000 ms.
                tvBuyTime.setText("最后消费：" + DateTimeUtil.formatDateTime(false, JKConvert.toLong(customData.consume_latest) * 1000));
            }
            // An empty reserve_latest means no booking, and the label is left without a time. The
            // field must not be null, because length() is called on it.
            if(customData.reserve_latest.length()==0) {
                tvBespeakTime.setText("预约时间：");
            }
            else {
                // The last three characters of the formatted text are cut off. For example, a text
                // ending "12:34:56" is shown as "12:34". The formatted text must therefore have at
                // least three characters.
                String text = DateTimeUtil.formatDateTime(false, JKConvert.toLong(customData.reserve_latest) * 1000);
                // drop the seconds part
                tvBespeakTime.setText("预约时间：" + text.substring(0, text.length() - 3));
            }
            tvBespeakCount.setText("预约记录：" + customData.reserve_count + "条");
            tvBespeakRecord.setText("预约项目：" + customData.reserve_item);
            tvVisitRecord.setText("回访记录：" + customData.record_count + "条");
            if (customData.record_count == 0) {
                tvVisitTime.setVisibility(View.GONE);
            } else {
                tvVisitTime.setText("最后回访：" + DateTimeUtil.formatDateTime(false, JKConvert.toLong(customData.record_latest) * 1000));
            }

            // A stored test value becomes the row hint, replacing the layout's own hint. It also
            // seeds the matching modifyData column, so later saves resend it instead of clearing
            // it.
            if (customData.colortest != null && !customData.colortest.equals("")) {
                tvSeason.setHint(customData.colortest);
                modifyData.columns.colortest=customData.colortest;
            }

            if(customData.facetest!=null&&!customData.facetest.equals("")){
                tvFace.setHint(customData.facetest);
                modifyData.columns.facetest=customData.facetest;
            }

            if(customData.hairtest!=null&&!customData.hairtest.equals("")){
                tvHair.setHint(customData.hairtest);
                modifyData.columns.hairtest=customData.hairtest;
            }

            if (customData.styletest!=null&&!customData.styletest.equals("")) {
                tvStyle.setHint(customData.styletest);
                modifyData.columns.styletest=customData.styletest;
            }

            // Saves one fresh test result passed in through the extras. The request fields are set
            // again here so this branch does not depend on the block above.
            if(saveResult){
                modifyData.sql_action="update";
                modifyData.s_uid=UserSessionManager.getInstance().getUid();
                modifyData.sid=customData.sid;
                if(colorResult!=null){
                    // The screen stays locked while the request runs. Both callbacks unlock it,
                    // whether the request succeeds, is refused or fails on the network.
                    LockScreen("正在保存测试结果");
                    modifyData.columns.colortest=colorResult;
                    HairApi.modifyCustomer(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                            StringBuilder sb = new StringBuilder();
                            // parseModifyCustom returns an empty string on success. Any other
                            // string is an error text and is shown as the toast instead.
                            String code = ResponseParser.parseModifyCustom(content, sb);
                            if (code.equals("")) {
                                tvSeason.setHint(colorResult);
                                // Finds the cached entry with this customer's sid and stops at the
                                // first match. customData takes the new value only when such an
                                // entry is found.
                                ArrayList<HMRequestCustom2Data> clist = UserSessionManager.getInstance().getCustomerList();
                                for (int i = 0; i < clist.size(); i++) {
                                    if (clist.get(i).sid.equals(customData.sid)) {
                                        clist.get(i).colortest=colorResult;
                                        customData.colortest=colorResult;
                                        break;
                                    }
                                }
                                ToastUtils.showToast("测试结果已保存",1);
                            } else {
                                ToastUtils.showToast(code,1);
                            }
                            UnlockScreen();
                        }

                        @Override
                        public void onFailure(int statusCode) {
                            // Any transport failure gives the same network-error toast, whatever
                            // the status code, and the hint is left unchanged.
                            ToastUtils.showToast("网络异常",1);
                            UnlockScreen();
                        }
                    },modifyData);
                }
                else if(faceResult!=null){
                    LockScreen("正在保存测试结果");
                    modifyData.columns.facetest=faceResult;
                    HairApi.modifyCustomer(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                            StringBuilder sb = new StringBuilder();
                            String code = ResponseParser.parseModifyCustom(content, sb);
                            // Same success path as the color save, applied to the face row, the
                            // cached entry and customData.
                            if (code.equals("")) {
                                tvFace.setHint(faceResult);
                                ArrayList<HMRequestCustom2Data> clist = UserSessionManager.getInstance().getCustomerList();
                                for (int i = 0; i < clist.size(); i++) {
                                    if (clist.get(i).sid.equals(customData.sid)) {
                                        clist.get(i).facetest=faceResult;
                                        customData.facetest=faceResult;
                                        break;
                                    }
                                }
                                ToastUtils.showToast("测试结果已保存",1);
                            } else {
                                ToastUtils.showToast(code,1);
                            }
                            UnlockScreen();
                        }

                        @Override
                        public void onFailure(int statusCode) {
                            ToastUtils.showToast("网络异常",1);
                            UnlockScreen();
                        }
                    },modifyData);
                }
                else if(styleResult!=null){
                    LockScreen("正在保存测试结果");
                    modifyData.columns.styletest=styleResult;
                    HairApi.modifyCustomer(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                            StringBuilder sb = new StringBuilder();
                            String code = ResponseParser.parseModifyCustom(content, sb);
                            // On success the style hint and both copies of the record take
                            // styleResult.
                            if (code.equals("")) {
                                tvStyle.setHint(styleResult);
                                ArrayList<HMRequestCustom2Data> clist = UserSessionManager.getInstance().getCustomerList();
                                for (int i = 0; i < clist.size(); i++) {
                                    if (clist.get(i).sid.equals(customData.sid)) {
                                        clist.get(i).styletest=styleResult;
                                        customData.styletest=styleResult;
                                        break;
                                    }
                                }
                                ToastUtils.showToast("测试结果已保存",1);
                            } else {
                                ToastUtils.showToast(code,1);
                            }
                            UnlockScreen();
                        }

                        @Override
                        public void onFailure(int statusCode) {
                            ToastUtils.showToast("网络异常",1);
                            UnlockScreen();
                        }
                    },modifyData);
                }
                else if(hairResult!=null){
                    LockScreen("正在保存测试结果");
                    modifyData.columns.hairtest=hairResult;
                    HairApi.modifyCustomer(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                            StringBuilder sb = new StringBuilder();
                            String code = ResponseParser.parseModifyCustom(content, sb);
                            // On success the hair hint and both copies of the record take
                            // hairResult.
                            if (code.equals("")) {
                                tvHair.setHint(hairResult);
                                ArrayList<HMRequestCustom2Data> clist = UserSessionManager.getInstance().getCustomerList();
                                for (int i = 0; i < clist.size(); i++) {
                                    if (clist.get(i).sid.equals(customData.sid)) {
                                        clist.get(i).hairtest=hairResult;
                                        customData.hairtest=hairResult;
                                        break;
                                    }
                                }
                                ToastUtils.showToast("测试结果已保存",1);
                            } else {
                                ToastUtils.showToast(code,1);
                            }
                            UnlockScreen();
                        }

                        @Override
                        public void onFailure(int statusCode) {
                            ToastUtils.showToast("网络异常",1);
                            UnlockScreen();
                        }
                    },modifyData);
                }
            }
        }
        else{
            // later calls only show the last picked image
            String choice=JKFile.GetLastChoice();
            // A null choice means no image was picked, and the current avatar stays.
            if(choice!=null){
                imagePath=choice;
                ivAvatar.setImageSource(imagePath);
            }
        }
    }

    /**
     * Tapping the edit icon, the name or the type opens the add/edit screen in edit mode ("Add"
     * false) with this customer. The reply arrives in onCustomEdited.
     */
    @Click({R.id.jkivEdit,R.id.tvName,R.id.tvType})
    void openEdit(){
        Intent intent=new Intent(this,HMAddCustomActivity_.class);
        intent.putExtra("Add",false);
        intent.putExtra("CustomData",customData);
        StartActivityForResult(intent,requestCodeEdit);
    }

    /**
     * Hands the customer's phone number to PhoneCaller to dial.
     */
    @Click(R.id.jktvPhone)
    void callPhone(){
        PhoneCaller.dial(customData.phone);
    }

    /**
     * Hands the customer's phone number to PhoneCaller to start a text message.
     */
    @Click(R.id.jktvMsg)
    void sendSms(){
        PhoneCaller.sendSms(customData.phone);
    }

    /** modifyData's columns take the customer's fields. */
    private void columnsFromCustomer(){
        // Only the eight editable fields are copied, so test values already in the columns are
        // kept.
        modifyData.columns.name=customData.name;
        modifyData.columns.phone=customData.phone;
        modifyData.columns.remark=customData.remark;
        modifyData.columns.birthday=customData.birthday;
        modifyData.columns.sex=customData.sex;
        modifyData.columns.head_url=customData.head_url;
        modifyData.columns.type_id=customData.type_id;
        modifyData.columns.career=customData.career;
    }

    /**
     * Takes the edited customer from the returned "CustomData" parcel, copies its eight editable
     * fields into customData, redraws the page and updates the session copy. On RESULT_OK, data
     * must carry that parcel.
     */
    @OnActivityResult(requestCodeEdit)
    void onCustomEdited(int result,Intent data){
        if(result==RESULT_OK){
            edited=true;
            HMRequestCustom2Data data2= data.getParcelableExtra("CustomData");
            customData.name=data2.name;
            customData.phone=data2.phone;
            customData.remark=data2.remark;
            customData.birthday=data2.birthday;
            customData.sex=data2.sex;
            customData.head_url=data2.head_url;
            customData.type_id=data2.type_id;
            customData.career=data2.career;
            // the update requests send modifyData's full column set, so it takes the edit too
            columnsFromCustomer();
            ivAvatar.setImageHttp(customData.head_url);
            // The name label comes from the separate "Name" extra, not from the parcel's name
            // field.
            tvName.setText(data.getStringExtra("Name"));
            tvType.setText("  " + customData.sex + "      " + UserSessionManager.getInstance().getCustomerTypes().get(customData.type_id));
            tvBirthday.setText("生日：" + customData.birthday);
            tvPhone.setText("手机：" + customData.phone);
            tvRemark.setText("备注：" + customData.remark);

            tvBuyRecord.setText("消费记录：" + customData.consume_count + "条");
            if (customData.consume_count == 0) {
                tvBuyTime.setVisibility(View.GONE);
            } else {
                tvBuyTime.setText("最后消费：" + DateTimeUtil.formatDateTime(false, JKConvert.toLong(customData.consume_latest) * 1000));
                // The row is made visible again because an earlier zero count may have hidden it.
                tvBuyTime.setVisibility(View.VISIBLE);
            }
            if(customData.reserve_latest.length()==0) {
                tvBespeakTime.setText("预约时间：");
            }
            else {
                String text = DateTimeUtil.formatDateTime(false, JKConvert.toLong(customData.reserve_latest) * 1000);
                tvBespeakTime.setText("预约时间：" + text.substring(0, text.length() - 3));
            }
            tvBespeakRecord.setText("预约项目：" + customData.reserve_item);
            // Stores the edited record in the session's customer list so other screens see the
            // change.
            UserSessionManager.getInstance().updateCustomer(customData);
        }
    }

    /**
     * Saves the style result returned by the test screen's "Result" extra. On success, the
     * callback reads the value back from modifyData.columns rather than from the Intent.
     */
    @OnActivityResult(requestCodeStyleTest)
    void onStyleTestResult(int result,Intent data){
        if(result==RESULT_OK) {
            LockScreen("正在保存测试结果");
            modifyData.sql_action="update";
            modifyData.s_uid=UserSessionManager.getInstance().getUid();
            modifyData.sid=customData.sid;
            modifyData.columns.styletest=data.getStringExtra("Result");
            HairApi.modifyCustomer(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                    StringBuilder sb = new StringBuilder();
                    String code = ResponseParser.parseModifyCustom(content, sb);
                    if (code.equals("")) {
                        // The same value goes to the hint, the cached entry with this sid and
                        // customData, so all three stay equal.
                        tvStyle.setHint(modifyData.columns.styletest);
                        ArrayList<HMRequestCustom2Data> clist = UserSessionManager.getInstance().getCustomerList();
                        for (int i = 0; i < clist.size(); i++) {
                            if (clist.get(i).sid.equals(customData.sid)) {
                                clist.get(i).styletest=modifyData.columns.styletest;
                                customData.styletest=modifyData.columns.styletest;
                                break;
                            }
                        }
                        ToastUtils.showToast("测试结果已保存",1);
                    } else {
                        ToastUtils.showToast(code,1);
                    }
                    UnlockScreen();
                }

                @Override
                public void onFailure(int statusCode) {
                    ToastUtils.showToast("网络异常",1);
                    UnlockScreen();
                }
            },modifyData);
        }
    }

    /**
     * With the placeholder hint, the style test is started and its result comes back to
     * onStyleTestResult. Otherwise the hint's keyword chooses a "Select" index from 0 to 10, and
     * the result page is opened without asking for a result.
     */
    @Click(R.id.vrStyle)
    void onStyleTestClick(){
        if(tvStyle.getHint().equals("去测试")){
            Intent testIntent=new Intent(this,HMStyleMainActivity_.class);
            testIntent.putExtra("Test",true);
            StartActivityForResult(testIntent,requestCodeStyleTest);
        }
        else{
            Intent intent=new Intent(this,HMStyleResultActivity_.class);
            // The first keyword found wins. For example, a hint containing "优雅" sends Select 3. If
            // no keyword matches, Select is not put on the Intent.
            if(tvStyle.getHint().toString().contains("可爱")){
                intent.putExtra("Select",0);
            }
            else if(tvStyle.getHint().toString().contains("纯真")){
                intent.putExtra("Select",1);
            }
            else if(tvStyle.getHint().toString().contains("少年")){
                intent.putExtra("Select",2);
            }
            else if(tvStyle.getHint().toString().contains("优雅")){
                intent.putExtra("Select",3);
            }
            else if(tvStyle.getHint().toString().contains("经典")){
                intent.putExtra("Select",4);
            }
            else if(tvStyle.getHint().toString().contains("前卫")){
                intent.putExtra("Select",5);
            }
            else if(tvStyle.getHint().toString().contains("浪漫")){
                intent.putExtra("Select",6);
            }
            else if(tvStyle.getHint().toString().contains("知性")){
                intent.putExtra("Select",7);
            }
            else if(tvStyle.getHint().toString().contains("华丽")){
                intent.putExtra("Select",8);
            }
            else if(tvStyle.getHint().toString().contains("戏剧")){
                intent.putExtra("Select",9);
            }
            else if(tvStyle.getHint().toString().contains("睿智")){
                intent.putExtra("Select",10);
            }
            // "ShowTest" false is passed together with "Test" true to the result page, which is
            // started without a request code, so nothing returns here.
            intent.putExtra("Test",true);
            intent.putExtra("ShowTest",false);
            StartActivity(intent);
        }
    }

    /**
     * Saves the color result from the "Result" extra, following the same steps as the style save
     * but on the color column and the season row.
     */
    @OnActivityResult(requestCodeColorTest)
    void onColorTestResult(int result,Intent data){
        if(result==RESULT_OK) {
            LockScreen("正在保存测试结果");
            modifyData.sql_action="update";
            modifyData.s_uid=UserSessionManager.getInstance().getUid();
            modifyData.sid=customData.sid;
            modifyData.columns.colortest=data.getStringExtra("Result");
            HairApi.modifyCustomer(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                    StringBuilder sb = new StringBuilder();
                    String code = ResponseParser.parseModifyCustom(content, sb);
                    if (code.equals("")) {
                        tvSeason.setHint(modifyData.columns.colortest);
                        ArrayList<HMRequestCustom2Data> clist = UserSessionManager.getInstance().getCustomerList();
                        for (int i = 0; i < clist.size(); i++) {
                            if (clist.get(i).sid.equals(customData.sid)) {
                                clist.get(i).colortest=modifyData.columns.colortest;
                                customData.colortest=modifyData.columns.colortest;
                                break;
                            }
                        }
                        ToastUtils.showToast("测试结果已保存",1);
                    } else {
                        ToastUtils.showToast(code,1);
                    }
                    UnlockScreen();
                }

                @Override
                public void onFailure(int statusCode) {
                    ToastUtils.showToast("网络异常",1);
                    UnlockScreen();
                }
            },modifyData);
        }
    }

    /**
     * With the placeholder hint, the color test is started. Otherwise the season keyword in the
     * hint chooses a Select value from 1 to 4; this mapping starts at 1, unlike the other rows.
     * For example, "秋" gives 3.
     */
    @Click(R.id.vrSeason)
    void onColorTestClick(){
        if(tvSeason.getHint().equals("去测试")){
            Intent testIntent=new Intent(this,HMColorDesigMainActivity_.class);
            testIntent.putExtra("Test",true);
            StartActivityForResult(testIntent,requestCodeColorTest);
        }
        else{
            Intent intent=new Intent(this,HMColorResultActivity_.class);
            if(tvSeason.getHint().toString().contains("春")){
                intent.putExtra("Select",1);
            }
            else if(tvSeason.getHint().toString().contains("夏")){
                intent.putExtra("Select",2);
            }
            else if(tvSeason.getHint().toString().contains("秋")){
                intent.putExtra("Select",3);
            }
            else if(tvSeason.getHint().toString().contains("冬")){
                intent.putExtra("Select",4);
            }
            intent.putExtra("Test",true);
            intent.putExtra("ShowTest",false);
            StartActivity(intent);
        }
    }

    /**
     * Saves the scalp test result from the "Result" extra into the hair column and the hair row,
     * using the same success and failure handling as the other saves.
     */
    @OnActivityResult(requestCodeHairTest)
    void onHairTestResult(int result,Intent data){
        if(result==RESULT_OK){
            LockScreen("正在保存测试结果");
            modifyData.sql_action="update";
            modifyData.s_uid=UserSessionManager.getInstance().getUid();
            modifyData.sid=customData.sid;
            modifyData.columns.hairtest=data.getStringExtra("Result");
            HairApi.modifyCustomer(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                    StringBuilder sb = new StringBuilder();
                    String code = ResponseParser.parseModifyCustom(content, sb);
                    if (code.equals("")) {
                        tvHair.setHint(modifyData.columns.hairtest);
                        ArrayList<HMRequestCustom2Data> clist = UserSessionManager.getInstance().getCustomerList();
                        for (int i = 0; i < clist.size(); i++) {
                            if (clist.get(i).sid.equals(customData.sid)) {
                                clist.get(i).hairtest=modifyData.columns.hairtest;
                                customData.hairtest=modifyData.columns.hairtest;
                                break;
                            }
                        }
                        ToastUtils.showToast("测试结果已保存",1);
                    } else {
                        ToastUtils.showToast(code,1);
                    }
                    UnlockScreen();
                }

                @Override
                public void onFailure(int statusCode) {
                    ToastUtils.showToast("网络异常",1);
                    UnlockScreen();
                }
            },modifyData);
        }
    }

    /**
     * With the placeholder hint, the scalp test is started. Otherwise the hint is split into a
     * scalp type and a health level, and these are passed on to the scalp result page.
     */
    @Click(R.id.vrHair)
    void onHairTestClick(){
        if(tvHair.getHint().equals("去测试")){
            Intent testIntent=new Intent(this,HMScalpQuestionActivity_.class);
            testIntent.putExtra("Test",true);
            StartActivityForResult(testIntent,requestCodeHairTest);
        }
        else{
            Intent intent=new Intent(this,HMScalpResultActivity_.class);
            // The hint must hold at least two parts separated by "、". With fewer parts, nothing
            // opens.
            ArrayList<String> strArr=JKAnalysis.Split(tvHair.getHint().toString(),"、");
            if(strArr.size()>=2){
                // The first part gives a Type from 0 to 4, and the keywords are checked in order.
                // For example, "油性" gives 2. A part containing "中" always gives 0, because that
                // check runs first.
                if(strArr.get(0).contains("中")){
                    intent.putExtra("Type",0);
                }
                else if(strArr.get(0).contains("干")){
                    intent.putExtra("Type",1);
                }
                else if(strArr.get(0).contains("油")){
                    intent.putExtra("Type",2);
                }
                else if(strArr.get(0).contains("敏感")){
                    intent.putExtra("Type",3);
                }
                else if(strArr.get(0).contains("脱发")){
                    intent.putExtra("Type",4);
                }
                // The second part gives a Health value from 0 to 3. For example, "油性、轻度" ends with
                // Type 2 and Health 1.
                if(strArr.get(1).contains("健康")){
                    intent.putExtra("Health",0);
                }
                else if(strArr.get(1).contains("轻度")){
                    intent.putExtra("Health",1);
                }
                else if(strArr.get(1).contains("中度")){
                    intent.putExtra("Health",2);
                }
                else if(strArr.get(1).contains("重度")){
                    intent.putExtra("Health",3);
                }
                intent.putExtra("Test",true);
                intent.putExtra("ShowTest",false);
                StartActivity(intent);
            }
        }
    }

    /**
     * Saves the face test result from the "Result" extra into the face column and the face row.
     */
    @OnActivityResult(requestCodeFaceTest)
    void onFaceTestResult(int result,Intent data){
        if(result==RESULT_OK) {
            LockScreen("正在保存测试结果");
            modifyData.sql_action="update";
            modifyData.s_uid=UserSessionManager.getInstance().getUid();
            modifyData.sid=customData.sid;
            modifyData.columns.facetest=data.getStringExtra("Result");
            HairApi.modifyCustomer(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                    StringBuilder sb = new StringBuilder();
                    String code = ResponseParser.parseModifyCustom(content, sb);
                    if (code.equals("")) {
                        tvFace.setHint(modifyData.columns.facetest);
                        ArrayList<HMRequestCustom2Data> clist = UserSessionManager.getInstance().getCustomerList();
                        for (int i = 0; i < clist.size(); i++) {
                            if (clist.get(i).sid.equals(customData.sid)) {
                                clist.get(i).facetest=modifyData.columns.facetest;
                                customData.facetest=modifyData.columns.facetest;
                                break;
                            }
                        }
                        ToastUtils.showToast("测试结果已保存",1);
                    } else {
                        ToastUtils.showToast(code,1);
                    }
                    UnlockScreen();
                }

                @Override
                public void onFailure(int statusCode) {
                    ToastUtils.showToast("网络异常",1);
                    UnlockScreen();
                }
            },modifyData);
        }
    }

    /**
     * With the placeholder hint, the face test is started. Otherwise a face-shape keyword in the
     * hint chooses a Select value from 0 to 3, and the first match wins. For example, "圆" gives 1.
     */
    @Click(R.id.vrFace)
    void onFaceTestClick(){
        if(tvFace.getHint().equals("去测试")){
            Intent testIntent=new Intent(this,HMHairDesignActivity_.class);
            testIntent.putExtra("Test",true);
            StartActivityForResult(testIntent,requestCodeFaceTest);
        }
        else{
            Intent intent=new Intent(this,HMHairDesignResultActivity_.class);
            if(tvFace.getHint().toString().contains("瓜")){
                intent.putExtra("Select",0);
            }
            else if(tvFace.getHint().toString().contains("圆")){
                intent.putExtra("Select",1);
            }
            else if(tvFace.getHint().toString().contains("鹅")){
                intent.putExtra("Select",2);
            }
            else if(tvFace.getHint().toString().contains("方")){
                intent.putExtra("Select",3);
            }
            intent.putExtra("Test",true);
            intent.putExtra("ShowTest",false);
            StartActivity(intent);
        }
    }

    /**
     * Goes through finish so the edited flag decides the result.
     */
    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }

    /**
     * Sends the system back key through the same path as the back arrow.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * Opens the purchase list for this customer. onBuyListResult refreshes the count and the last
     * purchase time.
     */
    @Click(R.id.vrBuyRecord)
    void openBuyList(){
        Intent intent=new Intent(this,HMBuyListActivity_.class);
        intent.putExtra("CustomData",customData);
        StartActivityForResult(intent,requestCodeBuyList);
    }

    /**
     * Opens the booking list for this customer. On return, the booking fields are read back from
     * the session cache.
     */
    @Click(R.id.vrBespeakRecord)
    void openBespeakList(){
        Intent intent=new Intent(this,HMBespeakListActivity_.class);
        intent.putExtra("CustomData",customData);
        StartActivityForResult(intent,requestCodeBespeakList);
    }

    /**
     * Opens the follow-up list for this customer. onVisitListResult refreshes the count and the
     * last follow-up time.
     */
    @Click(R.id.vrVisitRecord)
    void openVisitList(){
        Intent intent=new Intent(this,HMVisitListActivity_.class);
        intent.putExtra("CustomData",customData);
        StartActivityForResult(intent,requestCodeVisitList);
    }

    /**
     * Updates the purchase count and time from the "Num" and "Time" extras, then redraws the row.
     */
    @OnActivityResult(requestCodeBuyList)
    void onBuyListResult(int result,Intent intent){
        if(result==RESULT_OK) {
            // A missing "Num" reads as -1, which leaves the stored count and time untouched,
            // though the row is still redrawn.
            int n = intent.getIntExtra("Num", -1);
            if (n != -1) {
                customData.consume_count=n;
                customData.consume_latest=intent.getStringExtra("Time");
                for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                    // With a null sid the cache is not searched, so only customData changes.
                    if (customData.sid != null) {
                        if (UserSessionManager.getInstance().getCustomerList().get(i).sid.equals(customData.sid)) {
                            UserSessionManager.getInstance().getCustomerList().get(i).consume_count = customData.consume_count;
                            UserSessionManager.getInstance().getCustomerList().get(i).consume_latest = customData.consume_latest;
                            break;
                        }
                    }
                }
            }
            tvBuyRecord.setText("消费记录：" + customData.consume_count + "条");
            // A count of 0 hides the time row, and any other count shows the time row again.
            if (customData.consume_count == 0) {
                tvBuyTime.setVisibility(View.GONE);
            } else {
                tvBuyTime.setText("最后消费：" + DateTimeUtil.formatDateTime(false, JKConvert.toLong(customData.consume_latest) * 1000));
                tvBuyTime.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the booking count, item and latest time from the session's cached entry with this sid
     * instead of the Intent. The cached fields must therefore already be current, and
     * reserve_latest must be non-null.
     */
    @OnActivityResult(requestCodeBespeakList)
    void onBespeakListResult(int result,Intent intent){
        if(result==RESULT_OK){
            for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                if (customData.sid != null) {
                    if (UserSessionManager.getInstance().getCustomerList().get(i).sid.equals(customData.sid)) {
                        customData.reserve_item=UserSessionManager.getInstance().getCustomerList().get(i).reserve_item;
                        customData.reserve_latest=UserSessionManager.getInstance().getCustomerList().get(i).reserve_latest;
                        customData.reserve_count=UserSessionManager.getInstance().getCustomerList().get(i).reserve_count;
                        break;
                    }
                }
            }
            tvBespeakCount.setText("预约记录：" + customData.reserve_count + "条");
            if (customData.reserve_latest.length() == 0) {
                tvBespeakTime.setText("预约时间：");
            } else {
                String text = DateTimeUtil.formatDateTime(false, JKConvert.toLong(customData.reserve_latest) * 1000);
                tvBespeakTime.setText("预约时间：" + text.substring(0, text.length() - 3));
            }
            tvBespeakRecord.setText("预约项目：" + customData.reserve_item);
        }
    }

    /**
     * Updates the follow-up count and time from the "Num" and "Time" extras, copies them to the
     * cached entry with this sid, and redraws the row.
     */
    @OnActivityResult(requestCodeVisitList)
    void onVisitListResult(int result,Intent intent){
        if(result==RESULT_OK) {
            // -1 means the list screen sent no count, and the stored values are kept.
            int n = intent.getIntExtra("Num", -1);
            if (n != -1) {
                customData.record_count=n;
                customData.record_latest=intent.getStringExtra("Time");
                for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                    if (customData.sid != null) {
                        if (UserSessionManager.getInstance().getCustomerList().get(i).sid.equals(customData.sid)) {
                            UserSessionManager.getInstance().getCustomerList().get(i).record_count = customData.record_count;
                            UserSessionManager.getInstance().getCustomerList().get(i).record_latest = customData.record_latest;
                            break;
                        }
                    }
                }
            }
            tvVisitRecord.setText("回访记录：" + customData.record_count + "条");
            // Zero follow-ups hides the time row. Any other count sets the time and shows the row
            // again.
            if (customData.record_count == 0) {
                tvVisitTime.setVisibility(View.GONE);
            } else {
                tvVisitTime.setText("最后回访：" + DateTimeUtil.formatDateTime(false, JKConvert.toLong(customData.record_latest) * 1000));
                tvVisitTime.setVisibility(View.VISIBLE);
            }
        }
    }
}
