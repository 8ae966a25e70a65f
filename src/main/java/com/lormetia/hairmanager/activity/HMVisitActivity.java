/*
 * Shows a customer follow-up screen whose title depends on the visit type, loads message templates
 * for that type into a list, and lets the user pick, save or delete templates and send the typed
 * text by SMS or WeChat. The plants list is shared with the adapter and only changed in place,
 * each change followed by notifyDataSetChanged. Each blocking request calls LockScreen and both of
 * its callbacks call UnlockScreen. After a send is recorded on the server, the matching customer
 * in the UserSessionManager list gets its visit count and latest visit time updated.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_visitactivity)
public class HMVisitActivity extends HMBaseActivity {
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.tvName)
    TextView nameView;
    @ViewById(R.id.etFeedback)
    EditText feedbackEdit;
    @ViewById(R.id.lvList)
    ListView listView;

    /**
     * Created in initViews over the plants list, so it shows whatever that list holds after each
     * notifyDataSetChanged.
     */
    PlantListAdapter adapter;

    // 1:生日回访，2:到店回访，4:预约回访
    @Extra("Type")
    int visitType = 0;
    @Extra("Name")
    String visitName = "";
    @Extra("CustomID")
    String customId = "";
    @Extra("Phone")
    String phone = "";

    /**
     * Backing list for the adapter; requestTemplate refills it with clear and addAll instead of
     * assigning a new list, so the adapter keeps pointing at the same object.
     */
    ArrayList<HMPlantData> plants = new ArrayList<HMPlantData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this))
            return;
    }

    @AfterViews
    void initViews() {
        adapter = new PlantListAdapter(this, plants);
        listView.setAdapter(adapter);

        // Only codes 1, 2 and 4 set a title; any other value leaves the layout's own text.
        switch (visitType) {
            case 1:
                titleView.setText("生日回访");
                break;
            case 2:
                titleView.setText("到店回访");
                break;
            case 4:
                titleView.setText("预约回访");
                break;
        }
        nameView.setText(visitName);
        // Templates are requested once here, after the list and adapter exist, so the success
        // callback can update them.
        requestTemplate();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @ItemClick(R.id.lvList)
    void onPlantItemClick(final int position) {
        // Tapping a template copies its content into the feedback box, replacing whatever was
        // typed.
        feedbackEdit.setText(plants.get(position).content);
    }

    @ItemLongClick(R.id.lvList)
    void onPlantItemLongClick(final int position) {
        // Deletion asks for confirmation first; the template id and list position come from the
        // long-pressed row, and the row is removed locally only when the server reply parses to an
        // empty error string.
        DialogUtils.showConfirmCancel(HMVisitActivity.this, "", "确定要删除该短信模板吗？",
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LockScreen("正在保存...");
                        HairApi.deleteCustomerTemplate(new HttpResultCallback() {
                            @Override
                            public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                                String error = ResponseParser.parseTemplateDeleteResult(s);
                                if (error.equals(""))
                                {
                                    plants.remove(position);
                                    adapter.notifyDataSetChanged();
                                    ToastUtils.showToast("删除成功", 1);
                                }
                                else
                                    ToastUtils.showToast(error, 1);
                                UnlockScreen();
                            }

                            @Override
                            public void onFailure(int i) {
                                UnlockScreen();
                                ToastUtils.showToast("网络异常", 1);
                            }
                        }, plants.get(position).id);
                    }
                }, "取消");
    }

    @Click(R.id.jkivSMS)
    void onSmsClick() {
        // Empty feedback is refused before anything is shared or recorded.
        if (feedbackEdit.getText().toString().length() == 0) {
            ToastUtils.showToast("请输入回访内容", 1);
        } else {
            // The message title is the customer name plus a birthday greeting for type 1 or a
            // generic phrase for any other type; the body is the feedback text and phone is the
            // recipient.
            SmsShareManager.getInstance().share(new ShareCallback() {
                @Override
                public void onShareResult(int code, String msg, int extra) {
                    ToastUtils.showToast(msg, 1);
                }
            }, DataItem.create(visitName + (visitType == 1 ? "生日快乐" : "，有话想对你说"), feedbackEdit
                    .getText().toString(), 1, phone));
            // The record is saved alongside the share rather than after its result, so it is
            // stored whether or not the SMS goes out; a failed save shows nothing.
            HairApi.saveCustomerTxtRecord(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                    String error = ResponseParser.parseBillSaveResult(s);
                    if (error.equals("")) {
                        // update visit count and latest visit time of the matching customer
                        int i = 0;
                        // Linear scan of the session customer list that stops at the first sid
                        // equal to customId; a null customId matches nothing. Example: a matching
                        // customer with record_count 3 ends with 4, and record_latest becomes the
                        // current time in seconds as a string.
                        for (i = 0; i < UserSessionManager.getInstance()
                                .getCustomerList().size(); i++)
                            if (customId != null
                                    && UserSessionManager.getInstance()
                                    .getCustomerList().get(i).sid
                                    .equals(customId)) {
                                UserSessionManager.getInstance()
                                        .getCustomerList().get(i).record_count++;
                                UserSessionManager
                                        .getInstance()
                                        .getCustomerList()
                                        .get(i).record_latest = JKConvert
                                        .toString(DateTimeUtil.currentTimeSeconds());
                                break;
                            }

                    }
                }

                @Override
                public void onFailure(int i) {

                }
            }, customId, visitType, feedbackEdit.getText().toString());
        }
    }

    @Click(R.id.jkivWechat)
    void onWechatClick() {
        if (feedbackEdit.getText().toString().length() == 0) {
            ToastUtils.showToast("请输入回访内容", 1);
        } else {
            // Same flow as onSmsClick but through WeChat: auth parameters are set on the shared
            // manager before each text share.
            WechatShareManager shareManager = WechatShareManager.getInstance();
            shareManager.setAuthParams(
                    WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
            shareManager.shareText(new ShareCallback() {
                @Override
                public void onShareResult(int code, String msg, int extra) {
                    ToastUtils.showToast(msg, 1);
                }
            }, WechatTextShareData.create(visitName + (visitType == 1 ? "生日快乐" : "，有话想对你说"), feedbackEdit
                    .getText().toString(),
                    "com.lormetia.hairmanager.beta.wxapi.WXEntryActivity",
                    0, "YOUR_WECHAT_APP_ID"));

            // As in the SMS branch, the record is saved alongside the share and a successful save
            // updates the matching cached customer.
            HairApi.saveCustomerTxtRecord(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                    String error = ResponseParser.parseBillSaveResult(s);
                    if (error.equals("")) {
                        // update visit count and latest visit time of the matching customer
                        int i = 0;
                        for (i = 0; i < UserSessionManager.getInstance()
                                .getCustomerList().size(); i++)
                            if (customId != null
                                    && UserSessionManager.getInstance()
                                    .getCustomerList().get(i).sid
                                    .equals(customId)) {
                                UserSessionManager.getInstance()
                                        .getCustomerList().get(i).record_count++;
                                UserSessionManager
                                        .getInstance()
                                        .getCustomerList()
                                        .get(i).record_latest = JKConvert
                                        .toString(DateTimeUtil.currentTimeSeconds());
                                break;
                            }

                    }
                }

                @Override
                public void onFailure(int i) {

                }
            }, customId, visitType, feedbackEdit.getText().toString());
        }
    }

    @Click(R.id.jkivSave)
    void onSaveClick() {

        if (feedbackEdit.getText().toString().length() == 0) {
            ToastUtils.showToast("请输入回访内容", 1);
        } else {
            // The screen stays locked until one of the callbacks calls UnlockScreen.
            LockScreen("正在保存...");
            HairApi.addCustomerTemplate(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                    ArrayList<HMPlantData> temp = new ArrayList<>();
                    String error = ResponseParser.parseTemplateSave(s, temp);
                    if (error.equals("")) {
                        // Only the first parsed template is used, inserted at index 0 so the
                        // newest shows at the top; an empty parse result still shows the success
                        // toast.
                        if (temp.size() > 0) {
                            plants.add(0, temp.get(0));
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showToast("保存成功", 1);
                    } else {
                        ToastUtils.showToast(error, 1);
                    }
                    UnlockScreen();
                }

                @Override
                public void onFailure(int i) {
                    UnlockScreen();
                    ToastUtils.showToast("网络异常", 1);
                }
            }, visitType, feedbackEdit.getText().toString());
        }
    }

    private void requestTemplate() {
        // On failure or a parse error the current list is kept and only a toast is shown; on
        // success the list is replaced entirely.
        LockScreen("请求回访模版...");
        HairApi.getCustomerTemplates(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                ArrayList<HMPlantData> temp = new ArrayList<>();
                String error = ResponseParser.parseVisitTemplates(s, temp);
                if (error.equals("")) {
                    plants.clear();
                    plants.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(error, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int i) {
                UnlockScreen();
                ToastUtils.showToast("网络异常", 1);
            }
        }, visitType);
    }
}
