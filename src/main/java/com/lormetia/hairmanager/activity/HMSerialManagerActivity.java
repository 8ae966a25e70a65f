/*
 * Shows the user's serial-code counters and two paged record lists, and lets the user send codes
 * to a phone number. Once the views are bound, initLists attaches an adapter to each list, calls
 * loadSummary to fill the four counters, and opens the buy tab, which loads the first page of
 * serial records. The three tab handlers move listSwitcher between children 0 to 2, and each list
 * is fetched only while its loaded flag is false. Sending first checks the typed number; on
 * success HMSendSerialActivity_ opens with request code 1, and an OK result from it clears
 * exchangeLoaded and reloads the summary. Contact picking uses request code 2 to fill the phone
 * field.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;
import com.lormetia.hairmanager.adapter.ExchangeRecordAdapter;
import com.lormetia.hairmanager.adapter.SerialRecordAdapter;
import com.lormetia.hairmanager.bean.HMCardData;
import com.lormetia.hairmanager.bean.HMExchangeRecordData;
import com.lormetia.hairmanager.bean.HMSerialRecordData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_serialmanageractivity)
public class HMSerialManagerActivity extends HMBaseActivity {
    //<editor-fold desc="控件属性">
    /**
     * 整体状态切换控件
     */
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    /**
     * 上面显示的三个list切换
     */
    @ViewById(R.id.jkvsList)
    JKViewSwitcher listSwitcher;
    /**
     * 总共显示
     */
    @ViewById(R.id.tvTotal)
    TextView totalText;
    /**
     * 现有显示
     */
    @ViewById(R.id.tvHave)
    TextView haveText;
    /**
     * 赠送显示
     */
    @ViewById(R.id.tvSend)
    TextView sendText;
    /**
     * 已用显示
     */
    @ViewById(R.id.tvUse)
    TextView useText;
    /**
     * 购买的按钮
     */
    @ViewById(R.id.tvBuy)
    TextView buyTab;
    /**
     * 赠送的按钮
     */
    @ViewById(R.id.tvSendCard)
    TextView sendCardTab;
    /**
     * 兑换记录按钮
     */
    @ViewById(R.id.tvExchange)
    TextView exchangeTab;
    /**
     * 接收序列号的手机号输入框
     */
    @ViewById(R.id.etNumber)
    EditText phoneInput;
    /**
     * 兑换记录列表
     */
    @ViewById(R.id.hmrlvList)
    HMRefreshListView recordList;
    /**
     * 我的序列号记录列表
     */
    @ViewById(R.id.hmrlvMyList)
    HMRefreshListView myRecordList;
    //</editor-fold>

    //<editor-fold desc="逻辑属性">
    /**
     * 兑换记录适配器
     */
    ExchangeRecordAdapter exchangeAdapter;
    /**
     * 序列号适配器
     */
    SerialRecordAdapter serialAdapter;
    /**
     * 根据接口返回存储的数据
     */
    HMCardData cardData;
    /**
     * 获取序列号的页数
     */
    int serialPage = 1;
    /**
     * 获取兑换记录的页数
     */
    int exchangePage = 1;
    /**
     * 要显示的兑换记录列表
     */
    ArrayList<HMExchangeRecordData> exchangeRecords = new ArrayList<>();
    /**
     * 我的序列号记录
     */
    ArrayList<HMSerialRecordData> serialRecords = new ArrayList<>();
    /**
     * 序列号记录是否加载过，如果未加载过，切换到该列表时，从网络加载
     */
    boolean serialLoaded = false;
    /**
     * 兑换记录是否加载过，如果未加载过，切换到该列表时，从网络加载
     */
    boolean exchangeLoaded = false;
    //</editor-fold>
    //<editor-fold desc="常量属性">
    private final int PAGE_SIZE = 20;
    /**
     * Used only in the footer logic, where it is checked together with 0; the calls in this class
     * pass 0 for a first load and LOAD_MORE_MODE from onLoadMore.
     */
    private final int REFRESH_MODE = 1;
    private final int LOAD_MORE_MODE = 2;
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early when JKDebug.CheckStatus reports false; the subclass still calls
        // setContentView after this method returns.
        if (!JKDebug.CheckStatus(this))
            return;
    }

    /**
     * onViewChanged calls this as its last step, so every bound view is looked up before any
     * adapter or request is set up.
     */
    @AfterViews
    void initLists() {
        // Seven text segments and seven color spans are built with matching indexes; even indexes
        // get one span color and odd indexes the other.
        ArrayList<String> textList = new ArrayList<>();
        ArrayList<Object> colorList = new ArrayList<>();
        textList.add("如需购买或有任何疑问，请与我们的客服人员联系：\n" +
                "QQ：");
        textList.add("123456789");
        textList.add("\n" +
                "电话：");
        textList.add("000-00000000");
        textList.add("。\n\n" +
                "支付方式：\n" +
                "支付宝账户：");
        textList.add("pay@mail.example");
        textList.add("\n" +
                "户名：示例商户。");
        colorList.add(new ForegroundColorSpan(0xff999999));
        colorList.add(new ForegroundColorSpan(0xff333333));
        colorList.add(new ForegroundColorSpan(0xff999999));
        colorList.add(new ForegroundColorSpan(0xff333333));
        colorList.add(new ForegroundColorSpan(0xff999999));
        colorList.add(new ForegroundColorSpan(0xff333333));
        colorList.add(new ForegroundColorSpan(0xff999999));
        // serialRecords is handed to the adapter, and the loaders only clear and add to this same
        // list object before notifyDataSetChanged; they never reassign the field.
        serialAdapter = new SerialRecordAdapter(this, serialRecords);
        myRecordList.setAdapter(serialAdapter);
        // Pull-to-refresh does nothing here; only onLoadMore fetches, and it appends the page at
        // serialPage.
        myRecordList.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadSerialRecords(LOAD_MORE_MODE);
            }
        });
        // Starts in the same footer state that a short first page produces in loadSerialRecords.
        myRecordList.setFooterState(true, false);
        exchangeAdapter = new ExchangeRecordAdapter(this, exchangeRecords);
        recordList.setAdapter(exchangeAdapter);
        // Same wiring as the serial list, appending exchange pages through loadExchangeRecords.
        recordList.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadExchangeRecords(LOAD_MORE_MODE);
            }
        });
        recordList.setFooterState(true, false);
        // The summary request and the first serial-record load both start here; loadSummary drives
        // statusSwitcher, while selectBuyTab locks the screen for the list.
        loadSummary();
        selectBuyTab();
    }

    /**
     * 选中购买记录
     */
    @Click(R.id.tvBuy)
    void selectBuyTab() {
        buyTab.setSelected(true);
        sendCardTab.setSelected(false);
        exchangeTab.setSelected(false);
        listSwitcher.setDisplayedChild(0);
        // Only the first visit loads; later visits keep the rows already shown, and nothing in
        // this class sets serialLoaded back to false.
        if(!serialLoaded){
            loadSerialRecords(0);
        }
    }

    /**
     * 选中赠送记录
     */
    @Click(R.id.tvSendCard)
    void selectSendCardTab() {
        buyTab.setSelected(false);
        sendCardTab.setSelected(true);
        exchangeTab.setSelected(false);
        // This tab only switches the view; no request is made for child 1.
        listSwitcher.setDisplayedChild(1);
    }

    /**
     * 选中兑换记录
     */
    @Click(R.id.tvExchange)
    void selectExchangeTab() {
        buyTab.setSelected(false);
        sendCardTab.setSelected(false);
        exchangeTab.setSelected(true);
        listSwitcher.setDisplayedChild(2);
        // onSerialSent clears exchangeLoaded, so after a successful send the next visit reloads
        // from page 1.
        if(!exchangeLoaded)
        {
            loadExchangeRecords(0);
        }
    }

    /**
     * 选择联系人
     */
    @Click(R.id.jkivContacts)
    void pickContact() {
        Intent intent = new Intent(HMSerialManagerActivity.this, HMSelectContactsActivity_.class);
        // Request code 2 sends the result to onContactPicked through the subclass's
        // onActivityResult switch.
        StartActivityForResult(intent, 2);
    }

    /**
     * 获取其他activity返回的结果
     *
     * @param resultCode 获取是否成功的结果 -1为成功
     * @param intent     带回的数据
     */
    @OnActivityResult(2)
    void onContactPicked(int resultCode, Intent intent) {
        // Any result other than RESULT_OK leaves the field unchanged; on OK the Phone extra is
        // passed through PhoneNumberFormatter.normalizePhone before it is shown.
        if (resultCode == RESULT_OK) {
            String phone = intent.getStringExtra("Phone");
            phoneInput.setText(PhoneNumberFormatter.normalizePhone(phone));
        }
    }

    /**
     * 点击返回按钮关闭页面
     */
    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    /**
     * 给用户发送序列号
     */
    @Click(R.id.tvSendFriend)
    void onSubmitSerial() {
        // The screen stays locked until one of the callbacks calls UnlockScreen, which blocks
        // repeat taps while the check runs.
        LockScreen("正在提交...");
        HairApi.checkMobileActivate(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] result) {
                StringBuffer sbUid = new StringBuffer();
                StringBuffer sbHSYName = new StringBuffer();
                // The parser returns an empty string on success and writes the user id and name
                // into the two buffers; any other string is the message to show.
                String error = ResponseParser.parseSerialUserQuery(body, sbUid, sbHSYName);
                if (error.equals("")) {
                    Intent intent = new Intent(HMSerialManagerActivity.this, HMSendSerialActivity_.class);
                    intent.putExtra("Phone", phoneInput.getText().toString());
                    intent.putExtra("Name", sbHSYName.toString());
                    intent.putExtra("Uid", sbUid.toString());
                    // Request code 1 makes onSerialSent run when that screen returns; the field is
                    // cleared only after the intent has copied the number.
                    StartActivityForResult(intent, 1);
                    phoneInput.setText("");
                } else {
                    ToastUtils.showToast(error, Toast.LENGTH_LONG);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int errorCode) {
                UnlockScreen();
                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
            }
        }, phoneInput.getText().toString(), 0);
    }

    /**
     * 加载数据情况
     */
    private void loadSummary() {
        // Child 3 shows while the request runs; the callbacks switch to 0 for data, 2 for a parse
        // error or 1 for a network failure. If parsing succeeds but yields no cards, no branch
        // runs and child 3 stays visible.
        statusSwitcher.setDisplayedChild(3);
        HairApi.getActivateOverview(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] result) {
                ArrayList<HMCardData> cards = new ArrayList<>();
                String error = ResponseParser.parseActivationCodeInfo(body, cards);
                if (error.equals("")) {
                    if (cards.size() > 0) {
                        // Only the first parsed card is used; its total, usable, send and convert
                        // values fill the four counters.
                        cardData = cards.get(0);
                        totalText.setText(JKConvert.toString(cardData.total));
                        haveText.setText(JKConvert.toString(cardData.usable));
                        sendText.setText(JKConvert.toString(cardData.send));
                        useText.setText(JKConvert.toString(cardData.convert));
                        statusSwitcher.setDisplayedChild(0);
                    }
                } else {
                    ToastUtils.showToast(error, Toast.LENGTH_LONG);
                    statusSwitcher.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                statusSwitcher.setDisplayedChild(1);
            }
        }, 0);
    }

    /**
     * 当发送序列号之后，重新加载记录
     *
     * @param resultCode 请求结果码
     * @param intent     带回的数据
     */
    @OnActivityResult(1)
    void onSerialSent(int resultCode, Intent intent) {
        // Only the exchange list is marked stale and the summary reloaded; serialRecords keeps its
        // rows.
        if (resultCode == RESULT_OK) {
            exchangeLoaded = false;
            loadSummary();
        }
    }

    /**
     * 加载兑换记录
     * @param mode 加载模式：0 为首次加载（锁屏并从第一页开始），2 为加载更多
     */
    private void loadExchangeRecords(final int mode) {
        // Mode 0 restarts at page 1 and locks the screen; load-more continues from the current
        // exchangePage.
        if (mode == 0)
            exchangePage = 1;
        if (mode == 0) {
            LockScreen("正在加载...");
        }
        HairApi.getActivateSendRecord(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] result) {
                ArrayList<HMExchangeRecordData> rs = new ArrayList<>();
                String error = ResponseParser.parseActivationRecords(body, rs);
                if (error.equals("")) {
                    // The page advances only on a parsed response. For example, a first load asks
                    // for page 1 and sets exchangePage to 2, and the next onLoadMore asks for page
                    // 2; after a parse error or network failure the same page is requested again.
                    exchangePage++;
                    exchangeLoaded = true;
                    // A first load replaces the rows, while a load-more appends them.
                    if (mode == 0) {
                        exchangeRecords.clear();
                        exchangeRecords.addAll(rs);
                        exchangeAdapter.notifyDataSetChanged();
                    } else {
                        exchangeRecords.addAll(rs);
                        exchangeAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(error, Toast.LENGTH_LONG);
                }
                UnlockScreen();
                // With PAGE_SIZE 20, a first load of 12 rows sets the footer to (true, false) and
                // a load-more of 12 sets (true, true); a full page of 20 sets (false, false) in
                // both modes. After a parse error rs is empty, so the short-page state is set as
                // well.
                if (mode == REFRESH_MODE || mode == 0) {
                    if (rs.size() < PAGE_SIZE) {
                        recordList.setFooterState(true, false);
                    } else {
                        recordList.setFooterState(false, false);
                    }
                } else if (mode == LOAD_MORE_MODE) {
                    if (rs.size() < PAGE_SIZE) {
                        recordList.setFooterState(true, true);
                    } else {
                        recordList.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                // On a first load a network failure only unlocks the screen; on load-more it sets
                // the footer to (false, true) and leaves exchangePage unchanged.
                if (mode == 0) {
                    UnlockScreen();
                } else if (mode == LOAD_MORE_MODE) {
                    recordList.setFooterState(false, true);
                }
            }
        }, exchangePage, 0);
    }

    /**
     * 加载序列号发送记录
     *
     * @param mode 加载模式：0 为首次加载（锁屏并从第一页开始），2 为加载更多
     */
    final void loadSerialRecords(final int mode) {
        // Same paging scheme as loadExchangeRecords, applied to serialPage, serialRecords and
        // myRecordList.
        if (mode == 0)
            serialPage = 1;
        if (mode == 0) {
            LockScreen("正在加载...");
        }
        HairApi.getActivateCodeList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] result) {
                ArrayList<HMSerialRecordData> rs = new ArrayList<>();
                String error = ResponseParser.parseMySerialCodes(body, rs);
                if (error.equals("")) {
                    // Advancing only after a clean parse means a failed load-more requests the
                    // same serial page again.
                    serialPage++;
                    serialLoaded=true;
                    if (mode == 0) {
                        serialRecords.clear();
                        serialRecords.addAll(rs);
                        serialAdapter.notifyDataSetChanged();
                    } else {
                        serialRecords.addAll(rs);
                        serialAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(error, Toast.LENGTH_LONG);
                }
                UnlockScreen();
                // The footer rule matches the exchange list: fewer than PAGE_SIZE rows sets the
                // first flag, and load-more also sets the second.
                if (mode == REFRESH_MODE|| mode == 0) {
                    if (rs.size() < PAGE_SIZE) {
                        myRecordList.setFooterState(true, false);
                    } else {
                        myRecordList.setFooterState(false, false);
                    }
                } else if (mode == LOAD_MORE_MODE) {
                    if (rs.size() < PAGE_SIZE) {
                        myRecordList.setFooterState(true, true);
                    } else {
                        myRecordList.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                // A failure on a first load unlocks the screen but leaves serialLoaded false, so
                // the next buy-tab click retries from page 1.
                if (mode == 0) {
                    UnlockScreen();
                } else if (mode == LOAD_MORE_MODE) {
                    myRecordList.setFooterState(false, true);
                }
            }
        }, serialPage, 0);
    }
}
