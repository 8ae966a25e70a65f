/*
 * Shows and edits a user's reminder settings (birthday, store-visit and booking reminders) and
 * three customer category names, split across two tabs. On startup, loadSettings copies the saved
 * values from the UserSessionManager singleton into the views and into three int fields. Toggles,
 * list dialogs and time fields then change only the screen and those fields. The two save buttons
 * send the current screen state to HairApi, and the values are written back to UserSessionManager
 * only when the parsed server reply reports no error.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.g;
import com.bigkoo.pickerview.h;
import com.bigkoo.pickerview.i;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_customsettingactivity)
public class HMCustomSettingActivity extends HMBaseActivity {
    @ViewById(R.id.tvBirthdayTime)
    TextView birthdayTimeText;
    @ViewById(R.id.tvReachDay)
    TextView reachDayText;
    @ViewById(R.id.tvReachRepeatDay)
    TextView reachRepeatText;
    @ViewById(R.id.tvBirthdayDay)
    TextView birthdayDayText;
    @ViewById(R.id.tvReachTime)
    TextView reachTimeText;
    @ViewById(R.id.tvBirthdayStatus)
    TextView birthdayStatusText;
    @ViewById(R.id.tvReachStatus)
    TextView reachStatusText;
    @ViewById(R.id.tvBespeakStatus)
    TextView bespeakStatusText;

    @ViewById(R.id.tvRemind)
    TextView remindTab;
    @ViewById(R.id.tvType)
    TextView typeTab;

    @ViewById(R.id.vlBirthdayStatus)
    LinearLayout birthdayStatusLayout;
    @ViewById(R.id.vlReachStatus)
    LinearLayout reachStatusLayout;
    @ViewById(R.id.vlBespeakStatus)
    LinearLayout bespeakStatusLayout;

    @ViewById(R.id.jkvsSwitcher)
    JKViewSwitcher switcher;

    @ViewById(R.id.etTypeA)
    EditText typeAInput;
    @ViewById(R.id.etTypeB)
    EditText typeBInput;
    @ViewById(R.id.etTypeC)
    EditText typeCInput;

    /**
     * Holds the chosen dialog index from 0 to 3, which is also the number of days ahead (0 means
     * the same day). It is sent and saved unchanged as the birthday preact value.
     */
    int birthdayDayIndex = 0; //选择了哪一天
    /**
     * Unlike birthdayDayIndex, this holds the day count itself (30, 60 or 90), not the index
     * chosen in the list.
     */
    int reachDays = 0;  //到店提醒天数
    /**
     * Either 0 or an interval of 15, 30 or 45 days. It is sent and saved unchanged.
     */
    int repeatDays = 0; //到点重复提醒 0标识不重复
    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);

        // If the check fails, onCreate returns right after super.onCreate.
        if(!JKDebug.CheckStatus(this)){
            return;
        }
    }

    /**
     * Runs once the annotated views are bound, so every view field is usable here. Because the int
     * fields are seeded from the saved session, saving without any edits resends the stored
     * values.
     */
    @AfterViews
    void loadSettings(){
        if(UserSessionManager.getInstance().isBirthdayRemindOpen()){
            birthdayStatusLayout.setSelected(true);
            birthdayStatusText.setText("已开启");
        }else{
            birthdayStatusLayout.setSelected(false);
            birthdayStatusText.setText("已关闭");
        }
        birthdayDayIndex = UserSessionManager.getInstance().getBirthdayRemindPreact();
        // A stored value outside 0 to 3 matches no case, so the label keeps its layout text while
        // birthdayDayIndex still holds that value.
        switch (UserSessionManager.getInstance().getBirthdayRemindPreact()){
            case 0:
                birthdayDayText.setText("当天");
                break;
            case 1:
                birthdayDayText.setText("提前1天");
                break;
            case 2:
                birthdayDayText.setText("提前2天");
                break;
            case 3:
                birthdayDayText.setText("提前3天");
                break;
        }
        birthdayTimeText.setText(UserSessionManager.getInstance().getBirthdayRemindTime());

        if(UserSessionManager.getInstance().isArriveRemindOpen()){
            reachStatusLayout.setSelected(true);
            reachStatusText.setText("已开启");
        }else{
            reachStatusLayout.setSelected(false);
            reachStatusText.setText("已关闭");
        }
        reachDays = UserSessionManager.getInstance().getArriveRemindPreact();
        repeatDays = UserSessionManager.getInstance().getArriveRemindRepeatday();
        reachDayText.setText(UserSessionManager.getInstance().getArriveRemindPreact() + "天");
        // A stored value of 0 shows the no-repeat label. Any other value is shown as an interval,
        // so 15 becomes "每隔15天".
        switch (UserSessionManager.getInstance().getArriveRemindRepeatday()){
            case 0:
                reachRepeatText.setText("不重复提醒");
                break;
            default:
                reachRepeatText.setText("每隔" + UserSessionManager.getInstance().getArriveRemindRepeatday() + "天");
                break;
        }
        reachTimeText.setText(UserSessionManager.getInstance().getArriveRemindTime());

        if(UserSessionManager.getInstance().isReserveRemindOpen()){
            bespeakStatusLayout.setSelected(true);
            bespeakStatusText.setText("已开启");
        }else{
            bespeakStatusLayout.setSelected(false);
            bespeakStatusText.setText("已关闭");
        }

        // Assumes getCustomerTypes() returns at least three entries, read by position 0, 1 and 2
        // into the three inputs.
        typeAInput.setText(UserSessionManager.getInstance().getCustomerTypes().get(0));
        typeBInput.setText(UserSessionManager.getInstance().getCustomerTypes().get(1));
        typeCInput.setText(UserSessionManager.getInstance().getCustomerTypes().get(2));

        // Makes the reminder tab the one shown after loading.
        selectRemindTab();
    }

    @Click(R.id.vlBack)
    void onBackClick(){
        finish();
    }

    @Click(R.id.vsBirthdayStatus)
    void onBirthdayStatusClick(){
        birthdayStatusLayout.setSelected(!birthdayStatusLayout.isSelected());
        if(birthdayStatusLayout.isSelected()){
            birthdayStatusText.setText("已开启");
        }else{
            birthdayStatusText.setText("已关闭");
        }
    }

    @Click(R.id.vsReachStatus)
    void onReachStatusClick(){
        reachStatusLayout.setSelected(!reachStatusLayout.isSelected());
        if(reachStatusLayout.isSelected()){
            reachStatusText.setText("已开启");
        }else{
            reachStatusText.setText("已关闭");
        }
    }

    @Click(R.id.vsBespeakStatus)
    void onBespeakStatusClick(){
        bespeakStatusLayout.setSelected(!bespeakStatusLayout.isSelected());
        if(bespeakStatusLayout.isSelected()){
            bespeakStatusText.setText("已开启");
        }else{
            bespeakStatusText.setText("已关闭");
        }
    }

    @Click(R.id.vlBirthdayDay)
    void onBirthdayDayClick(){
        // The dialog's "which" index is stored as-is, so its four labels must stay in the same
        // order as the day counts 0 to 3.
        DialogUtils.showListDialog(this, "生日提醒", new String[]{"当天", "提前1天", "提前2天", "提前3天"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                birthdayDayIndex = which;
                switch (which){
                    case 0:
                        birthdayDayText.setText("当天");
                        break;
                    case 1:
                        birthdayDayText.setText("提前1天");
                        break;
                    case 2:
                        birthdayDayText.setText("提前2天");
                        break;
                    case 3:
                        birthdayDayText.setText("提前3天");
                        break;
                }
            }
        });
    }

    @Click(R.id.vlReachDay)
    void onReachDayClick(){
        DialogUtils.showListDialog(this, "到店提醒", new String[]{"30天", "60天", "90天"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Maps the list position to a day count, so position 1 gives 60. Any other index
                // leaves reachDays unchanged, but the label is still rewritten from it.
                switch (which)
                {
                    case 0:
                    {
                        reachDays = 30;
                        break;
                    }
                    case 1:
                    {
                        reachDays = 60;
                        break;
                    }
                    case 2:
                    {
                        reachDays = 90;
                        break;
                    }
                }
                reachDayText.setText(reachDays + "天");
            }
        });
    }

    @Click(R.id.vlRepeat)
    void onRepeatClick(){
        // Positions 1 to 3 map to 15, 30 and 45 days. Position 0 stores 0, which loadSettings and
        // the server treat as no repeat.
        DialogUtils.showListDialog(this, "重复提醒", new String[]{"不重复提醒", "每隔15天", "每隔30天", "每隔45天"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which)
                {
                    case 0:
                    {
                        repeatDays = 0;
                        reachRepeatText.setText("不重复提醒");
                        break;
                    }
                    case 1:
                    {
                        repeatDays = 15;
                        reachRepeatText.setText("每隔" + repeatDays + "天");
                        break;
                    }
                    case 2:
                    {
                        repeatDays = 30;
                        reachRepeatText.setText("每隔" + repeatDays + "天");
                        break;
                    }
                    case 3:
                    {
                        repeatDays = 45;
                        reachRepeatText.setText("每隔" + repeatDays + "天");
                        break;
                    }
                }
            }
        });
    }

    @Click(R.id.vlBirthdayTime)
    void onBirthdayTimeClick(){
        g picker = new g(this, i.HOURS_MINS);
        String birthdayTime = birthdayTimeText.getText().toString();
        // An empty field passes the current time. Otherwise the text is parsed with the HH:mm
        // pattern and that Date is passed instead. If parsing fails, only the stack trace is
        // printed and the Date-taking call is skipped.
        if(birthdayTime.equals("")){
            picker.a(birthdayTimeText, Gravity.BOTTOM, 0, 0, new Date());
        }else{
            try
            {
                SimpleDateFormat dateFormat=new SimpleDateFormat("HH:mm",Locale.getDefault());
                Date itemTime = dateFormat.parse(birthdayTime);
                picker.a(birthdayTimeText, Gravity.BOTTOM, 0, 0, itemTime);
            }
            catch(ParseException pe)
            {
                pe.printStackTrace();
            }
        }
        picker.a(new h() {
            @Override
            public void a(Date date) {
                // Keeps only the first five characters of DateTimeUtil's formatted time, so the
                // label stays in the five-character HH:mm form the parser above expects.
                birthdayTimeText.setText(DateTimeUtil.formatTime(date.getTime()).substring(0 ,5));
            }
        });
    }

    @Click(R.id.vlReachTime)
    void onReachTimeClick(){
        g picker = new g(this, i.HOURS_MINS);
        String reachTime = reachTimeText.getText().toString();
        // Same flow as onBirthdayTimeClick, but for the store-visit reminder time.
        if(reachTime.equals("")){
            picker.a(reachTimeText, Gravity.BOTTOM, 0, 0, new Date());
        }else{
            try
            {
                SimpleDateFormat dateFormat=new SimpleDateFormat("HH:mm",Locale.getDefault());
                Date itemTime = dateFormat.parse(reachTime);
                picker.a(reachTimeText, Gravity.BOTTOM, 0, 0, itemTime);
            }
            catch(ParseException pe)
            {
                pe.printStackTrace();
            }
        }
        picker.a(new h() {
            @Override
            public void a(Date date) {
                // Truncated to five characters so the text can be parsed again as HH:mm on the
                // next click.
                reachTimeText.setText(DateTimeUtil.formatTime(date.getTime()).substring(0, 5));
            }
        });
    }

    @Click(R.id.tvSave1)
    void onSaveClick(){
        // Locks the screen before the request starts. Both onSuccess and onFailure call
        // UnlockScreen, so every completed request releases it.
        LockScreen("正在保存...");
        HairApi.setRemind(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String strResult, byte[] bytes) {
                // An error message from the parser means the server rejected the change. In that
                // case only a toast is shown and the session is left as it was.
                String errorMessage = ResponseParser.parseReminderSetResult(strResult);
                if(errorMessage.equals("")){
                    // Saved values are read again from the views and fields when the reply
                    // arrives, not from the arguments sent. They match because the screen is
                    // locked while the request is pending.
                    UserSessionManager.getInstance().setBirthdayRemindOpen(birthdayStatusLayout.isSelected());
                    UserSessionManager.getInstance().setBirthdayRemindPreact(birthdayDayIndex);
                    UserSessionManager.getInstance().setBirthdayRemindTime(birthdayTimeText.getText().toString());
                    UserSessionManager.getInstance().setArriveRemindOpen(reachStatusLayout.isSelected());
                    UserSessionManager.getInstance().setArriveRemindPreact(reachDays);
                    UserSessionManager.getInstance().setArriveRemindTime(reachTimeText.getText().toString());
                    UserSessionManager.getInstance().setArriveRemindRepeatday(repeatDays);
                    UserSessionManager.getInstance().setReserveRemindOpen(bespeakStatusLayout.isSelected());
                    ToastUtils.showToast("保存成功", Toast.LENGTH_LONG);
                }else{
                    ToastUtils.showToast(errorMessage, Toast.LENGTH_LONG);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int i) {
                UnlockScreen();
                ToastUtils.showToast("网络异常",Toast.LENGTH_LONG);
            }
        }, birthdayStatusLayout.isSelected(), birthdayDayIndex, birthdayTimeText.getText().toString(), reachStatusLayout.isSelected(), reachDays, reachTimeText.getText().toString(), repeatDays, bespeakStatusLayout.isSelected());
    }

    @Click(R.id.tvSave2)
    void onSaveTypesClick(){
        // The inputs are checked in order, and the first empty one shows the shared toast. A
        // request is sent only when all three contain text.
        if(typeAInput.getText().length() == 0){
            ToastUtils.showToast("顾客分类不能为空",Toast.LENGTH_LONG);
        }else if(typeBInput.getText().length() == 0){
            ToastUtils.showToast("顾客分类不能为空",Toast.LENGTH_LONG);
        }else if(typeCInput.getText().length() == 0){
            ToastUtils.showToast("顾客分类不能为空",Toast.LENGTH_LONG);
        }else {
            LockScreen("正在保存...");
            HairApi.setCustomerType(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> map, String strResult, byte[] bytes) {
                    String errorMessage = ResponseParser.parseCustomerSetResult(strResult);
                    if(errorMessage.equals("")){
                        ToastUtils.showToast("保存成功",Toast.LENGTH_LONG);
                        // The session keeps the three names in input order A, B, C, which is the
                        // same order loadSettings reads them back by position.
                        UserSessionManager.getInstance().setCustomerTypes(typeAInput.getText().toString(), typeBInput.getText().toString(), typeCInput.getText().toString());
                    }else{
                        ToastUtils.showToast(errorMessage, Toast.LENGTH_LONG);
                    }
                    UnlockScreen();
                }

                @Override
                public void onFailure(int i) {
                    UnlockScreen();
                    ToastUtils.showToast("网络异常",Toast.LENGTH_LONG);
                }
            }, typeAInput.getText().toString(), typeBInput.getText().toString(), typeCInput.getText().toString());
        }
    }

    /**
     * Also called from loadSettings. Child 0 of the switcher is the reminder page, and the two tab
     * views mark which one is active.
     */
    @Click(R.id.vlRemind)
    void selectRemindTab(){
        Intent detailIntent = new Intent();
        remindTab.setSelected(true);
        typeTab.setSelected(false);
        switcher.setDisplayedChild(0);
    }

    /**
     * Shows child 1, the customer category page, and moves the selected state to the type tab.
     */
    @Click(R.id.vlType)
    void selectTypeTab(){
        remindTab.setSelected(false);
        typeTab.setSelected(true);
        switcher.setDisplayedChild(1);
    }
}
