/*
 * Screen for writing a follow-up message to one customer. The three tabs set visitType and reload
 * that type's message templates from the server into the list. The list shares the plantList
 * object with PlantListAdapter. Tapping a template copies its text into the feedback field, a long
 * press deletes it on the server, and Save stores the current text as a new template of the
 * current type. Sending by SMS or WeChat shares the text with the name-based title, records it
 * through saveCustomerTxtRecord and sets RESULT_OK without closing. Each template request locks
 * the screen and unlocks it in both callbacks.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.smsshare.SmsShareManager;
import com.dalbeto.smsshare.model.DataItem;
import com.dalbeto.wechatshare.WechatShareManager;
import com.dalbeto.wechatshare.bean.WechatAuthParams;
import com.dalbeto.wechatshare.bean.WechatTextShareData;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.PlantListAdapter;
import com.lormetia.hairmanager.bean.HMPlantData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_addvisitactivity)
public class HMAddVisitActivity extends HMBaseActivity {
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.tvName)
    TextView nameView;
    @ViewById(R.id.tvReach)
    TextView reachView;
    @ViewById(R.id.tvHoliday)
    TextView holidayView;
    @ViewById(R.id.tvBirthday)
    TextView birthdayView;
    @ViewById(R.id.etFeedback)
    EditText feedbackEdit;
    @ViewById(R.id.lvList)
    ListView listView;

    /**
     * Bound to plantList itself, so the list is changed in place and then notifyDataSetChanged is
     * called.
     */
    PlantListAdapter adapter;

    // 1 = birthday, 2 = reach, 3 = holiday
    int visitType = 2;

    @Extra("Name")
    String name = "";
    @Extra("CustomID")
    String customId = "";
    @Extra("Phone")
    String phone = "";

    /**
     * Backing list of the adapter. Its reference is never reassigned, and loadTemplates refills it
     * rather than replacing it.
     */
    ArrayList<HMPlantData> plantList = new ArrayList<HMPlantData>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(!JKDebug.CheckStatus(this))
        {

        }
    }

    @AfterViews
    void init()
    {
        // The adapter must exist before loadTemplates, because the success callback calls
        // notifyDataSetChanged on it.
        adapter = new PlantListAdapter(this,plantList);
        listView.setAdapter(adapter);
        nameView.setText(name);

        // Only the selected state is set here; visitType already holds the matching value 2.
        reachView.setSelected(true);

        loadTemplates();
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    @Click(R.id.tvReach)
    void onReachClick()
    {
        // Each tab click selects its own view and clears the other two, sets the matching
        // visitType and reloads the templates.
        reachView.setSelected(true);
        holidayView.setSelected(false);
        birthdayView.setSelected(false);

        visitType = 2;
        loadTemplates();
    }

    @Click(R.id.tvHoliday)
    void onHolidayClick()
    {
        reachView.setSelected(false);
        holidayView.setSelected(true);
        birthdayView.setSelected(false);

        visitType = 3;
        loadTemplates();
    }


    @Click(R.id.tvBirthday)
    void onBirthdayClick()
    {
        reachView.setSelected(false);
        holidayView.setSelected(false);
        birthdayView.setSelected(true);

        visitType = 1;
        loadTemplates();
    }


    @ItemClick(R.id.lvList)
    void onItemClick(int index)
    {
        // Replaces the whole feedback text with the template's content.
        feedbackEdit.setText(plantList.get(index).content);
    }

    @ItemLongClick(R.id.lvList)
    void onItemLongClick(final int index)
    {
        DialogUtils.showConfirmCancel(this, "", "确定要删除该短信模板吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only when the user confirms in the dialog.
                LockScreen("正在保存...");

                HairApi.deleteCustomerTemplate(new HttpResultCallback() {
                    @Override
                    public void onSuccess(Map<String, String> hop1RspHeaders, String hop1RspBody, byte[] hop1RspByteBody) {
                        String errstr = ResponseParser.parseTemplateDeleteResult(hop1RspBody);
                        if(errstr.equals(""))
                        {
                            // The row at the long-pressed index is removed locally only after the
                            // server reports success.
                            plantList.remove(index);
                            adapter.notifyDataSetChanged();

                            ToastUtils.showToast("删除成功",1);
                        }
                        else
                        {
                            ToastUtils.showToast(errstr,1);
                        }
                        UnlockScreen();
                    }

                    @Override
                    public void onFailure(int hop1NetErrorCode) {
                        UnlockScreen();
                        ToastUtils.showToast("网络异常",1);
                    }
                },plantList.get(index).id);
            }
        }, "取消");
    }

    @Click(R.id.ivSend)
    void onSendSmsClick()
    {
        // Empty text stops here with a toast; nothing is shared or recorded.
        if(feedbackEdit.getText().toString().length() == 0)
        {
            ToastUtils.showToast("请输入回访内容",1);
        }
        else
        {
            // The share result is only reported in a toast. The title is the customer name plus a
            // birthday greeting when visitType is 1, and otherwise plus a line saying there is
            // something to tell them.
            SmsShareManager.getInstance().share(new ShareCallback() {
                @Override
                public void onShareResult(int hop1Result, String hop1TipString, int hop1Tag) {
                    ToastUtils.showToast(hop1TipString,1);
                }
            }, DataItem.create(name + (visitType == 1 ? "生日快乐":"，有话想对你说")
                    , feedbackEdit.getText().toString(), 1, phone));

            // The record is sent straight after the share call, without waiting for the share
            // result, and both of its callbacks are empty.
            HairApi.saveCustomerTxtRecord(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> hop1RspHeaders, String hop1RspBody, byte[] hop1RspByteBody) {

                }

                @Override
                public void onFailure(int hop1NetErrorCode) {

                }
            },customId,visitType,feedbackEdit.getText().toString());

            // Sets the result but does not finish, so the user can keep sending from this screen.
            setResult(Activity.RESULT_OK);
        }
    }

    @Click(R.id.ivShareWechat)
    void onShareWechatClick()
    {
        if(feedbackEdit.getText().toString().length() == 0)
        {
            ToastUtils.showToast("请输入回访内容",1);
        }
        else
        {
            WechatShareManager manager = WechatShareManager.getInstance();
            manager.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
            // Builds the same title and body as the SMS path and passes the WXEntryActivity class
            // name.
            manager.share(new ShareCallback() {
                @Override
                public void onShareResult(int hop1Result, String hop1TipString, int hop1Tag) {
                    ToastUtils.showToast(hop1TipString,1);
                }
            }, WechatTextShareData.create(name + (visitType == 1 ? "生日快乐":"，有话想对你说"),feedbackEdit.getText().toString()
                    ,"com.lormetia.hairmanager.beta.wxapi.WXEntryActivity",0,"YOUR_WECHAT_APP_ID"));

            // Records the message just as the SMS path does, with empty callbacks.
            HairApi.saveCustomerTxtRecord(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> hop1RspHeaders, String hop1RspBody, byte[] hop1RspByteBody) {

                }

                @Override
                public void onFailure(int hop1NetErrorCode) {

                }
            },customId,visitType,feedbackEdit.getText().toString());

            setResult(Activity.RESULT_OK);
        }
    }

    @Click(R.id.tvSave)
    void onSaveClick()
    {
        if(feedbackEdit.getText().toString().length() == 0)
        {
            ToastUtils.showToast("请输入回访内容",1);
        }
        else
        {
            LockScreen("正在保存...");

            // Sends the current visitType with the text, so the template is stored under the
            // selected tab.
            HairApi.addCustomerTemplate(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> hop1RspHeaders, String hop1RspBody, byte[] hop1RspByteBody) {
                    ArrayList<HMPlantData> newPlants = new ArrayList<HMPlantData>();
                    String errstr = ResponseParser.parseTemplateSave(hop1RspBody,newPlants);
                    if(errstr.equals(""))
                    {
                        if(newPlants.size() > 0)
                        {
                            // Only the first parsed template is taken, inserted at the top of the
                            // list. If the parse succeeds with an empty list, nothing is added,
                            // but the success toast still shows.
                            plantList.add(0,newPlants.get(0));
                            adapter.notifyDataSetChanged();
                        }

                        ToastUtils.showToast("保存成功",1);
                    }
                    else
                    {
                        ToastUtils.showToast(errstr,1);
                    }

                    UnlockScreen();
                }

                @Override
                public void onFailure(int hop1NetErrorCode) {
                    UnlockScreen();
                    ToastUtils.showToast("网络异常",1);
                }
            },visitType,feedbackEdit.getText().toString());
        }
    }

    private void loadTemplates()
    {
        LockScreen("请求回访模版...");
        // Each call requests the templates for the visitType at the moment of the call.
        HairApi.getCustomerTemplates(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> hop1RspHeaders, String hop1RspBody, byte[] hop1RspByteBody) {
                ArrayList<HMPlantData> plantDataArrayList = new ArrayList<HMPlantData>();
                String errstr = ResponseParser.parseVisitTemplates(hop1RspBody,plantDataArrayList);
                if(errstr.equals(""))
                {
                    // Clearing and refilling the shared list keeps the adapter's reference valid.
                    // On an error the old rows stay in place.
                    plantList.clear();
                    plantList.addAll(plantDataArrayList);
                    adapter.notifyDataSetChanged();
                    // Scrolls back to the top after a tab change.
                    listView.setSelection(0);
                }
                else
                {
                    ToastUtils.showToast(errstr,1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int hop1NetErrorCode) {
                UnlockScreen();
                ToastUtils.showToast("网络异常",1);
            }
        },visitType);
    }
}
