/*
 * Manages the user's vouchers with a summary of four counters, a send form and three tabs, the
 * third of which pages in exchange records. init builds the styled contact remark, attaches the
 * adapter to the shared records list, starts loadCardData and selects the first tab. loadCardData
 * stores cardData, which onSendClick checks before starting HMSendFriendActivity_ with request
 * code 1; a RESULT_OK from there reloads the counters and clears loaded. loadRecords, driven by
 * the exchange tab and by load-more, advances page after each successful response.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ExchangeRecordAdapter2;
import com.lormetia.hairmanager.bean.HMCardData;
import com.lormetia.hairmanager.bean.HMExchangeRecordData;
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

@EActivity(R.layout.hairmanager_cardmanageractivity)
public class HMCardManagerActivity extends HMBaseActivity {
    @ViewById(R.id.jkvsStatus) JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkvsList) JKViewSwitcher listSwitcher;

    @ViewById(R.id.tvTotal) TextView totalText;
    @ViewById(R.id.tvHave) TextView haveText;
    @ViewById(R.id.tvSend) TextView sendText;
    @ViewById(R.id.tvUse) TextView useText;

    @ViewById(R.id.tvBuy) TextView buyTab;
    @ViewById(R.id.tvSendCard) TextView sendCardTab;
    @ViewById(R.id.tvExchange) TextView exchangeTab;

    @ViewById(R.id.tvRemark) TextView remarkText;

    @ViewById(R.id.etNumber) EditText numberInput;

    @ViewById(R.id.hmrlvList) HMRefreshListView listView;

    ExchangeRecordAdapter2 adapter;

    HMCardData cardData;

    /**
     * A response with fewer items than this picks a different setFooterState call in loadRecords.
     */
    private final int pageSize = 20;
    private final int firstPage = 1;
    /**
     * Page number sent with the next records request: it starts at 1, is reset to 1 by a reload
     * and grows by one after each successful response, so the first load asks for 1 and the next
     * load-more for 2.
     */
    int page = firstPage;
    /**
     * Single list shared with the adapter, so loadRecords changes it in place and then notifies
     * the adapter.
     */
    ArrayList<HMExchangeRecordData> records = new ArrayList<>();

    /**
     * Set by the first successful records response so the exchange tab fetches only once;
     * onSendResult clears it.
     */
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this));
    }

    @AfterViews
    void init() {
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<CharacterStyle> styles = new ArrayList<>();

        // Seven pieces alternate label and value, so indexes 0, 2, 4 and 6 are labels and 1, 3 and
        // 5 are values.
        strings.add("如需购买或有任何疑问，请与我们的客服人员联系：\nQQ：");
        strings.add("123456789");
        strings.add("\n电话：");
        strings.add("010-00000000");
        strings.add("。\n\n支付方式：\n支付宝账户：");
        strings.add("123456789@mail.example");
        strings.add("\n户名：示例商户。");

        // Seven spans in the same order as strings: lighter gray 0xff999999 for the label pieces
        // and darker 0xff333333 for the value pieces.
        styles.add(new ForegroundColorSpan(0xff999999));
        styles.add(new ForegroundColorSpan(0xff333333));
        styles.add(new ForegroundColorSpan(0xff999999));
        styles.add(new ForegroundColorSpan(0xff333333));
        styles.add(new ForegroundColorSpan(0xff999999));
        styles.add(new ForegroundColorSpan(0xff333333));
        styles.add(new ForegroundColorSpan(0xff999999));

        remarkText.setText(JKConvert.MakeSpannableString(strings, styles));

        adapter = new ExchangeRecordAdapter2(this, records);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more uses mode 2, which keeps the current page and appends without locking
                // the screen.
                loadRecords(2);
            }
        });
        listView.setFooterState(true, true);

        loadCardData();

        onTabAllClick();
    }

    @Click(R.id.tvBuy)
    void onTabAllClick() {
        buyTab.setSelected(true);
        sendCardTab.setSelected(false);
        exchangeTab.setSelected(false);

        // listSwitcher children 0, 1 and 2 follow the buy, send-card and exchange tabs, and each
        // handler marks exactly one tab selected.
        listSwitcher.setDisplayedChild(0);
    }

    @Click(R.id.tvSendCard)
    void onTabSendCardClick() {
        buyTab.setSelected(false);
        sendCardTab.setSelected(true);
        exchangeTab.setSelected(false);

        listSwitcher.setDisplayedChild(1);
    }

    @Click(R.id.tvExchange)
    void onTabExchangeClick() {
        buyTab.setSelected(false);
        sendCardTab.setSelected(false);
        exchangeTab.setSelected(true);

        listSwitcher.setDisplayedChild(2);

        // Records are fetched only on the first visit or the first visit after a successful send;
        // later visits show what records already holds.
        if (!loaded) {
            loadRecords(0);
        }
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvSendFriend)
    void onSendClick() {
        // The stock check runs before the zero check, so with usable 5 an entry of 8 shows the
        // shortage toast and an entry of 0 shows the minimum toast.
        int number = JKConvert.toInt(numberInput.getText().toString());

        if (number > cardData.usable) {
            ToastUtils.showToast("代金券数量不足", 1);
            return;
        }

        if (number == 0) {
            ToastUtils.showToast("数量不能小于1", 1);
            return;
        }

        Intent intent = new Intent(this, HMSendFriendActivity_.class);
        intent.putExtra("CardNum", number);
        intent.putExtra("Title", "发放代金券");
        StartActivityForResult(intent, 1);
    }

    private void loadCardData() {
        // statusSwitcher child 3 shows while the request is in flight; success moves it to 0, a
        // parser error to 2 and a network failure to 1.
        statusSwitcher.setDisplayedChild(3);

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String result, byte[] data) {
                ArrayList<HMCardData> cards = new ArrayList<>();

                String error = ResponseParser.parseVoucherInfo(result, cards);

                // An empty error string from the parser means success; a successful response with
                // no cards leaves child 3 showing and cardData unchanged.
                if (error.equals("")) {
                    if (cards.size() > 0) {
                        cardData = cards.get(0);
                        totalText.setText(JKConvert.toString(cardData.total));
                        haveText.setText(JKConvert.toString(cardData.usable));
                        sendText.setText(JKConvert.toString(cardData.send));
                        useText.setText(JKConvert.toString(cardData.convert));

                        statusSwitcher.setDisplayedChild(0);
                    }
                }
                else {
                    ToastUtils.showToast(error, 1);
                    statusSwitcher.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(int i) {
                ToastUtils.showToast("网络异常", 1);
                statusSwitcher.setDisplayedChild(1);
            }
        };

        HairApi.getVoucherOverview(callback);
    }

    @OnActivityResult(1)
    void onSendResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Clearing loaded means the next exchange-tab visit fetches records from page 1 again.
            loaded = false;
            loadCardData();
        }
    }

    // pageMode 0 reloads from the first page behind a lock screen, 2 appends the next page
    private void loadRecords(final int pageMode) {
        // Mode 0 resets page before the request is built, so the first page is fetched and the
        // shared list is replaced.
        if (pageMode==0) {
            page = firstPage;
            LockScreen("正在提交...");
        }

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String result, byte[] bytes) {
                ArrayList<HMExchangeRecordData> list=new ArrayList<>();
                String error = ResponseParser.parseExchangeRecords(result, list);

                if (error.equals("")) {
                    // page advances only here, so after a failed request the next load-more asks
                    // for the same page again.
                    page++;
                    loaded = true;
                    if (pageMode==0) {
                        records.clear();
                        records.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        records.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                else {
                    ToastUtils.showToast(error, 1);
                }

                UnlockScreen();
                if (pageMode==0 || pageMode==1) {
                    // With pageSize 20, a reload returning 12 items sets (true, false) and one
                    // returning 20 sets (false, false); mode 2 differs only for a short page,
                    // which sets (true, true).
                    if (list.size()<pageSize) {
                        listView.setFooterState(true, false);
                    }
                    else {
                        listView.setFooterState(false, false);
                    }
                }
                else if (pageMode==2) {
                    if (list.size()<pageSize) {
                        listView.setFooterState(true, true);
                    }
                    else {
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                ToastUtils.showToast("网络异常", 1);

                // Only mode 0 took the screen lock, so only it releases it here; mode 2 sets the
                // footer to (false, true) instead.
                if (pageMode==0) {
                    UnlockScreen();
                }
                else if (pageMode==2) {
                    listView.setFooterState(false, true);
                }
            }
        };

        HairApi.getDistributorSendRecord(callback, page);
    }
}
