/*
 * Screen that shows four counts from a card record (total, usable, sent, converted) and three
 * tabs: a paged list of serial records, a form that sends to a phone number, and a paged list of
 * exchange records. On start it requests the counts and, through the first tab, page one of the
 * serial list; the exchange list loads only when its tab is first opened. Sending first checks the
 * number with the server, then opens a follow-up screen whose OK result reloads the counts and
 * marks the exchange list for a fresh load. Both lists share one paging scheme: a page counter
 * that advances on each successful response, with load-more asking for the next page.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;
import com.lormetia.hairmanager.adapter.ExchangeRecordAdapter;
import com.lormetia.hairmanager.adapter.SerialRecordAdapter2;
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

@EActivity(R.layout.hairmanager_caizhuangxiumanageractivity)
public class HMCaizhuangxiuManagerActivity extends HMBaseActivity{
    /**
     * Compared with the size of each returned batch; a batch shorter than this is treated as the
     * last page.
     */
    private final int pageSize = 20;

    /**
     * Children used by loadCardData: 3 while loading, 0 once the counts are shown, 2 after a
     * server error message, 1 after a network failure.
     */
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    /**
     * Child 0 is the serial list, 1 the send form and 2 the exchange list, chosen by the three tab
     * handlers.
     */
    @ViewById(R.id.jkvsList)
    JKViewSwitcher listSwitcher;
    @ViewById(R.id.tvTotal)
    TextView totalText;
    @ViewById(R.id.tvHave)
    TextView haveText;
    @ViewById(R.id.tvSend)
    TextView sendText;
    @ViewById(R.id.tvUse)
    TextView useText;
    @ViewById(R.id.tvBuy)
    TextView buyText;
    @ViewById(R.id.tvSendCard)
    TextView sendCardText;
    @ViewById(R.id.tvExchange)
    TextView exchangeText;
    /**
     * Target number for submitSendCard; filled from the contact picker and cleared after a
     * successful check.
     */
    @ViewById(R.id.etNumber)
    EditText numberEdit;
    @ViewById(R.id.hmrlvList)
    HMRefreshListView exchangeListView;
    @ViewById(R.id.hmrlvMyList)
    HMRefreshListView myListView;

    ExchangeRecordAdapter exchangeAdapter;
    SerialRecordAdapter2 serialAdapter;
    /**
     * First record returned by the overview request; stays null until a non-empty result arrives.
     */
    HMCardData cardData;
    /**
     * Next page to request for each list, reset to 1 on a full reload and raised only after a
     * successful response, so a failed load-more asks for the same page again. Example: the first
     * load asks for page 1 and leaves 2; the next load-more asks for 2 and leaves 3.
     */
    int serialPage = 1;
    int exchangePage = 1;
    /**
     * Backing lists handed to the adapters; they are changed in place and the adapter notified, so
     * the adapter keeps seeing the same list object.
     */
    ArrayList<HMExchangeRecordData> exchangeRecords = new ArrayList<>();
    ArrayList<HMSerialRecordData> serialRecords = new ArrayList<>();

    /**
     * Set after the first successful load of each list, so going back to a tab does not reload it;
     * exchangeLoaded is cleared again after a successful send.
     */
    boolean serialLoaded = false;
    boolean exchangeLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!JKDebug.CheckStatus(this))
            return;
    }

    /**
     * Runs once the views are bound; it wires each list to its adapter with load-more calling mode
     * 2.
     */
    @AfterViews
    void initViews(){
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Object> colors = new ArrayList<>();

        strings.add("如需购买或有任何疑问，请与我们的客服人员联系：\nQQ：");
        strings.add("100000001");
        strings.add("\n电话：");
        strings.add("000-00000000");
        strings.add("。\n\n支付方式：\n支付宝账户：");
        strings.add("support@mail.example");
        strings.add("\n户名：示例公司。");
        colors.add(new ForegroundColorSpan(0xff999999));
        colors.add(new ForegroundColorSpan(0xff333333));
        colors.add(new ForegroundColorSpan(0xff999999));
        colors.add(new ForegroundColorSpan(0xff333333));
        colors.add(new ForegroundColorSpan(0xff999999));
        colors.add(new ForegroundColorSpan(0xff333333));
        colors.add(new ForegroundColorSpan(0xff999999));

        serialAdapter = new SerialRecordAdapter2(this,serialRecords);
        myListView.setAdapter(serialAdapter);
        myListView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadSerialRecords(2);
            }
        });
        // Starts in the same footer state used after a short batch, until the first response sets
        // it from the real batch size.
        myListView.setFooterState(true,false);

        exchangeAdapter = new ExchangeRecordAdapter(this,exchangeRecords);
        exchangeListView.setAdapter(exchangeAdapter);
        exchangeListView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadExchangeRecords(2);
            }
        });
        exchangeListView.setFooterState(true,false);

        // Both requests are asynchronous and may finish in either order; each one updates only its
        // own views.
        loadCardData();
        showBuyTab();
    }

    /**
     * Selects this tab, shows child 0, and loads page one only while no serial load has succeeded
     * yet.
     */
    @Click(R.id.tvBuy)
    void showBuyTab(){
        buyText.setSelected(true);
        sendCardText.setSelected(false);
        exchangeText.setSelected(false);

        listSwitcher.setDisplayedChild(0);

        if( !serialLoaded )
            loadSerialRecords(0);
    }

    @Click(R.id.tvSendCard)
    void showSendCardTab(){
        buyText.setSelected(false);
        sendCardText.setSelected(true);
        exchangeText.setSelected(false);

        listSwitcher.setDisplayedChild(1);
    }

    /**
     * Shows child 2 and loads page one on the first visit, or on the first visit after a
     * successful send has cleared exchangeLoaded.
     */
    @Click(R.id.tvExchange)
    void showExchangeTab(){
        buyText.setSelected(false);
        sendCardText.setSelected(false);
        exchangeText.setSelected(true);

        listSwitcher.setDisplayedChild(2);
        if( !exchangeLoaded )
            loadExchangeRecords(0);
    }

    @Click(R.id.jkivContacts)
    void pickContact(){
        // Request code 2 equals requestPickContact, so the picked contact comes back through
        // onContactSelected.
        Intent i = new Intent(this, HMSelectContactsActivity_.class);
        StartActivityForResult(i,2);
    }

    /**
     * Dispatched by onActivityResult in the subclass; they must stay equal to the literals passed
     * to StartActivityForResult in pickContact and submitSendCard.
     */
    static final int requestSendSerial = 1;
    static final int requestPickContact = 2;

    @OnActivityResult(requestPickContact)
    void onContactSelected(int resultCode, Intent data) {
        if( resultCode == RESULT_OK ){
            // The picked number is normalized and then replaces whatever was already typed.
            String phone = data.getStringExtra("Phone");
            phone = PhoneNumberFormatter.normalizePhone(phone);
            numberEdit.setText(phone);
        }
    }

    @Click(R.id.jkivBack)
    void onBackClick(){
        this.finish();
    }

    @Click(R.id.tvSendFriend)
    void submitSendCard(){
        // The screen stays locked until one of the two callbacks unlocks it.
        LockScreen("正在提交...");

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> requestHeaders, String responseString, byte[] responseBinary) {
                StringBuffer userId = new StringBuffer();
                StringBuffer username = new StringBuffer();
                // An empty return string means success, with the id and name written into the two
                // buffers; any other string is a message shown to the user.
                String message = ResponseParser.parseSerialUserQuery(responseString,userId,username);

                if( message.equals("") ){
                    //提交成功
                    Intent i = new Intent(HMCaizhuangxiuManagerActivity.this,HMCaizhuangxiuSendSerialActivity_.class);
                    // The number is read from the field when the response arrives, before the
                    // field is cleared below.
                    i.putExtra("Phone",numberEdit.getText().toString());
                    i.putExtra("Name",username.toString());
                    i.putExtra("Uid",userId.toString());
                    // Request code 1 routes the follow-up screen's result to onSendSerialResult.
                    StartActivityForResult(i,1);

                    numberEdit.setText("");
                }
                else{
                    //提交失败
                    ToastUtils.showToast(message,1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int statusCode) {
                UnlockScreen();
                ToastUtils.showToast("网络异常",1);
            }
        };

        HairApi.checkMobileActivate(callback,numberEdit.getText().toString(),1);
    }

    private void loadCardData(){
        // Child 3 stays visible until a response switches it.
        statusSwitcher.setDisplayedChild(3);

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> requestHeaders, String responseString, byte[] responseBinary) {
                ArrayList<HMCardData> returnData = new ArrayList<>();
                String message = ResponseParser.parseActivationCodeInfo(responseString, returnData);

                if( message.equals("") ){
                    // Only the first parsed record is used; with an empty result the switcher
                    // keeps showing child 3.
                    if( returnData.size() > 0 ){
                        cardData = returnData.get(0);

                        totalText.setText(JKConvert.toString(cardData.total));
                        haveText.setText(JKConvert.toString(cardData.usable));
                        sendText.setText(JKConvert.toString(cardData.send));
                        useText.setText(JKConvert.toString(cardData.convert));
                        statusSwitcher.setDisplayedChild(0);
                    }
                }
                else{
                    ToastUtils.showToast(message,1);
                    statusSwitcher.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showToast("网络异常",1);
                statusSwitcher.setDisplayedChild(1);
            }
        };

        HairApi.getActivateOverview(callback,1);
    }

    /**
     * A successful send changes the counts, so they are reloaded; the exchange list is only marked
     * stale and reloads from page 1 the next time its tab is shown.
     */
    @OnActivityResult(requestSendSerial)
    void onSendSerialResult(int resultCode, Intent data) {
        if( resultCode == RESULT_OK ){
            exchangeLoaded = false;
            loadCardData();
        }
    }

    // mode 0: reload from the first page with a lock screen, 2: load the next page
    private void loadExchangeRecords(final int mode){
        // A full reload resets the page counter and locks the screen; load-more keeps the counter
        // and relies on the list footer instead.
        if( mode == 0 ){
            exchangePage = 1;
            LockScreen("正在加载...");
        }

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> requestHeaders, String responseString, byte[] responseBinary) {
                ArrayList<HMExchangeRecordData> returnData = new ArrayList<>();
                String message = ResponseParser.parseActivationRecords(responseString,returnData);

                if( message.equals("") ){
                    // Raised only here, so the counter always points at the next page not yet
                    // received.
                    exchangePage++;
                    exchangeLoaded = true;

                    // Mode 0 replaces the contents, so an earlier reload's records are not
                    // doubled; the other modes append the new batch.
                    if( mode == 0 ){
                        exchangeRecords.clear();
                        exchangeRecords.addAll(returnData);
                        exchangeAdapter.notifyDataSetChanged();
                    }
                    else{
                        exchangeRecords.addAll(returnData);
                        exchangeAdapter.notifyDataSetChanged();
                    }
                }
                else{
                    ToastUtils.showToast(message,1);
                }
                UnlockScreen();

                // On a server error returnData stays empty, so the footer also takes the
                // end-of-list state. Example: 7 records out of 20 sets the first flag to true,
                // while a full 20 sets both flags false so load-more stays enabled. In mode 2 a
                // short batch also sets the second flag.
                if( mode == 0 || mode == 1 ){
                    if( returnData.size() < pageSize )
                        exchangeListView.setFooterState(true,false);
                    else
                        exchangeListView.setFooterState(false,false);
                }
                else if( mode == 2 ){
                    if( returnData.size() < pageSize )
                        exchangeListView.setFooterState(true,true);
                    else
                        exchangeListView.setFooterState(false,false);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showToast("网络异常",1);
                // Mode 0 only unlocks the screen; mode 2 sets the footer to (false, true), and
                // because the counter was not raised, load-more asks for the same page again.
                if( mode == 0 )
                    UnlockScreen();
                else if( mode == 2 )
                    exchangeListView.setFooterState(false,true);
            }
        };

        // Requests the page held at call time, which in mode 0 is always 1.
        HairApi.getActivateSendRecord(callback,exchangePage,1);
    }

    // mode 0: reload from the first page with a lock screen, 2: load the next page
    void loadSerialRecords(final int mode){
        // Works the same way as loadExchangeRecords, with serialPage, serialRecords, serialAdapter
        // and serialLoaded in place of the exchange state.
        if( mode == 0 ){
            serialPage = 1;
            LockScreen("正在加载...");
        }

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> requestHeaders, String responseString, byte[] responseBinary) {
                ArrayList<HMSerialRecordData> returnData = new ArrayList<>();
                // The same empty-string-means-success rule as the other parsers, filling
                // returnData with this page's records.
                String message = ResponseParser.parseMySerialCodes(responseString,returnData);

                if( message.equals("") ){
                    serialPage++;
                    serialLoaded = true;
                    if( mode == 0 ){
                        serialRecords.clear();
                        serialRecords.addAll(returnData);
                        serialAdapter.notifyDataSetChanged();
                    }
                    else{
                        serialRecords.addAll(returnData);
                        serialAdapter.notifyDataSetChanged();
                    }
                }
                else{
                    ToastUtils.showToast(message,1);
                }
                UnlockScreen();

                // Same footer rule as the exchange list, applied to myListView.
                if( mode == 0 || mode == 1 ){
                    if( returnData.size() < pageSize )
                        myListView.setFooterState(true,false);
                    else
                        myListView.setFooterState(false,false);
                }
                else if( mode == 2 ){
                    if( returnData.size() < pageSize )
                        myListView.setFooterState(true,true);
                    else
                        myListView.setFooterState(false,false);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showToast("网络异常",1);
                if( mode == 0 )
                    UnlockScreen();
                else if (mode == 2)
                    myListView.setFooterState(false,true);
            }
        };

        // Page 1 in mode 0, otherwise the next page not yet received.
        HairApi.getActivateCodeList(callback,serialPage,1);
    }
}
