/*
 * Shows the user's voucher counts and lets them pass vouchers on, either to another account or to
 * a customer, with a paged list of past transfers on a second tab. After the views are bound, init
 * wires the list adapter, requests the counts and selects the first tab. The transfer-record list
 * loads on the first visit to its tab and appends pages when the list asks for more. A transfer
 * screen started with request code 1 that returns RESULT_OK triggers a fresh count request and
 * marks the records as stale. statusSwitcher tracks the count request: child 3 while loading, 0 on
 * success, 2 for a server message, 1 for a network failure.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.CardRecordAdapter;
import com.lormetia.hairmanager.bean.HMCardData;
import com.lormetia.hairmanager.bean.HMCardRecordData;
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

@EActivity(R.layout.hairmanager_cardactivity)
public class HMCardActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkvsStatus)
  JKViewSwitcher statusSwitcher;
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
  @ViewById(R.id.tvMycard)
  TextView myCardText;
  @ViewById(R.id.tvGiveRecord)
  TextView giveRecordText;
  @ViewById(R.id.tvLottery)
  TextView lotteryText;
  @ViewById(R.id.etNumber)
  EditText numberInput;
  @ViewById(R.id.hmrlvList)
  HMRefreshListView listView;
  /**
   * records is the list the adapter shows; every change to it is followed by notifyDataSetChanged.
   */
  CardRecordAdapter adapter;
  HMCardData cardData;
  /**
   * Next page to request; it is reset to startPage on a full reload and advanced only after a
   * successful response.
   */
  int page = 1;
  private final int pageSize = 20;
  private final int startPage = 1;
  ArrayList<HMCardRecordData> records = new ArrayList();
  /**
   * Set after the first successful record load so the give-record tab does not reload on every
   * visit; cleared after a successful transfer.
   */
  boolean loaded = false;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    JKDebug.CheckStatus(this);
  }
  
  @AfterViews
  void init()
  {
    adapter = new CardRecordAdapter(this, records);
    listView.setAdapter(adapter);
    listView.setRefreshListener(new RefreshListener()
    {
      public void onRefresh() {}
      
      public void onLoadMore()
      {
        loadRecords(2);
      }
    });
    listView.setFooterState(true, true);
    loadCardInfo();
    selectMyCardTab();
  }
  
  @Click(R.id.tvMycard)
  void selectMyCardTab()
  {
    myCardText.setSelected(true);
    giveRecordText.setSelected(false);
    lotteryText.setSelected(false);
    listSwitcher.setDisplayedChild(0);
  }
  
  @Click(R.id.tvGiveRecord)
  void selectGiveRecordTab()
  {
    myCardText.setSelected(false);
    giveRecordText.setSelected(true);
    lotteryText.setSelected(false);
    listSwitcher.setDisplayedChild(1);
    if (!loaded) {
      loadRecords(0);
    }
  }
  
  @Click(R.id.tvLottery)
  void selectLotteryTab()
  {
    myCardText.setSelected(false);
    giveRecordText.setSelected(false);
    lotteryText.setSelected(true);
    listSwitcher.setDisplayedChild(2);
  }
  
  @Click(R.id.jkivBack)
  void goBack()
  {
    finish();
  }
  
  @Click(R.id.tvHelp)
  void openPlaything()
  {
    Intent intent = new Intent(this, HMWebViewActivity_.class);
    intent.putExtra("Url", "http://web.example//hairstylist/plaything/11");
    StartActivity(intent);
  }
  
  @Click(R.id.tvSendTo)
  void showSendDialog()
  {
    // Index 0 and 1 route to the same checks as the direct send buttons; the last option matches
    // neither branch and does nothing here.
    DialogUtils.showListDialog(this, "", new String[] { "转赠给发型师酷剪账号", "赠送给顾客,直接参加活动", "取消" }, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == 0) {
          sendToFriend();
        } else if (which == 1) {
          sendToCustom();
        }
      }
    });
  }
  
  @Click(R.id.tvSendFriend)
  void sendToFriend()
  {
    // The requested count must lie between 1 and cardData.usable: with usable 5, input 8 shows the
    // shortage toast, 0 shows the minimum toast, and 3 opens the transfer screen with CardNum 3.
    int i = JKConvert.toInt(numberInput.getText().toString());
    if (i > cardData.usable) {
      ToastUtils.showToast("代金券数量不足", 1);
    } else if (i < 1) {
      ToastUtils.showToast("数量不能小于1", 1);
    } else {
      StartActivityForResult(new Intent(this, HMSendFriendActivity_.class).putExtra("CardNum", i).putExtra("Title", "转赠给酷剪好友"), 1);
    }
  }
  
  @Click(R.id.tvSendCustom)
  void sendToCustom()
  {
    int i = JKConvert.toInt(numberInput.getText().toString());
    if (i > cardData.usable) {
      ToastUtils.showToast("代金券数量不足", 1);
    } else if (i < 1) {
      ToastUtils.showToast("数量不能小于1", 1);
    } else {
      StartActivityForResult(new Intent(this, HMCustomManagerActivity_.class).putExtra("CardResult", true).putExtra("CardNum", i), 1);
    }
  }
  
  private void loadCardInfo()
  {
    statusSwitcher.setDisplayedChild(3);
    HairApi.getVoucherOverview(new HttpResultCallback()
    {
      public void onSuccess(Map<String, String> headers, String result, byte[] data)
      {
        ArrayList cards = new ArrayList();
        // The parser fills cards and returns an empty string on success or a message otherwise; on
        // success with an empty card list, cardData stays unset and the switcher stays on its
        // loading child.
        result = ResponseParser.parseVoucherInfo(result, cards);
        if (result.equals(""))
        {
          if (cards.size() > 0)
          {
            cardData = ((HMCardData)cards.get(0));
            totalText.setText(JKConvert.toString(cardData.total));
            haveText.setText(JKConvert.toString(cardData.usable));
            sendText.setText(JKConvert.toString(cardData.send));
            useText.setText(JKConvert.toString(cardData.convert));
            statusSwitcher.setDisplayedChild(0);
          }
        }
        else
        {
          ToastUtils.showToast(result, 1);
          statusSwitcher.setDisplayedChild(2);
        }
      }
      
      public void onFailure(int errorCode)
      {
        ToastUtils.showToast("网络异常", 1);
        statusSwitcher.setDisplayedChild(1);
      }
    });
  }
  
  @OnActivityResult(1)
  void onSendResult(int resultCode, Intent intent)
  {
    // -1 is RESULT_OK; a cancelled transfer leaves the counts and records untouched.
    if (resultCode == -1)
    {
      loaded = false;
      loadCardInfo();
    }
  }
  
  // mode 0 reloads from the first page with the screen locked, 2 appends the next page
  private void loadRecords(final int mode)
  {
    if (mode == 0)
    {
      page = startPage;
      LockScreen("正在提交...");
    }
    // page is read when the request is made, so the increment in onSuccess affects the following
    // request: a reload asks for page 1 and moves page to 2, and the next load-more asks for page
    // 2 and moves it to 3.
    HairApi.getVoucherSendRecord(new HttpResultCallback()
    {
      public void onSuccess(Map<String, String> headers, String result, byte[] data)
      {
        ArrayList newRecords = new ArrayList();
        result = ResponseParser.parseSendRecords(result, newRecords);
        if (result.equals(""))
        {
          // page moves only on success, so after a failure the next load-more asks for the same
          // page again.
          page += 1;
          loaded = true;
          if (mode == 0)
          {
            records.clear();
            records.addAll(newRecords);
            adapter.notifyDataSetChanged();
          }
          else
          {
            records.addAll(newRecords);
            adapter.notifyDataSetChanged();
          }
        }
        else
        {
          ToastUtils.showToast(result, 1);
        }
        // UnlockScreen runs after both a success and a server message, whatever the mode.
        UnlockScreen();
        if ((mode == 0) || (mode == 1)) {
          // A page shorter than pageSize, such as 7 of 20, takes the first footer state; a full
          // page of 20 takes setFooterState(false, false). For a short page the two modes differ
          // only in the second argument.
          if (newRecords.size() < pageSize) {
            listView.setFooterState(true, false);
          } else {
            listView.setFooterState(false, false);
          }
        } else if (mode == 2) {
          if (newRecords.size() < pageSize) {
            listView.setFooterState(true, true);
          } else {
            listView.setFooterState(false, false);
          }
        }
      }
      
      public void onFailure(int errorCode)
      {
        ToastUtils.showToast("网络异常", 1);
        // Only mode 0 locked the screen, so only it unlocks; a failed load-more updates the footer
        // instead and leaves page unchanged.
        if (mode == 0) {
          UnlockScreen();
        } else if (mode == 2) {
          listView.setFooterState(false, true);
        }
      }
    }, page);
  }
}
