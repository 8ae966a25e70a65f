/*
 * Shows a one-to-one chat that loads history over HTTP, sends each message through both HairApi
 * and the IM manager, and appends incoming messages live. Once the views are ready, it logs the
 * user into JMessageManager if needed and calls loadMessages(0). That call fetches the latest
 * page, replaces the list, marks the thread read, enters the conversation and sets a message
 * listener. Pulling the list calls loadMessages(1) to prepend older pages. The adapter renders the
 * shared messages list, so each change to it is followed by notifyDataSetChanged.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.im.callback.MessageListener;
import com.dalbeto.im.callback.ResultCallback;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.jpushim.JMessageManager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.MessageAdapter;
import com.lormetia.hairmanager.bean.HMChatData;
import com.lormetia.hairmanager.control.HMPullListView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_chatactivity)
public class HMChatActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backButton;
  @ViewById(R.id.jkvsStatus)
  JKViewSwitcher statusSwitcher;
  @ViewById(R.id.hmplvList)
  HMPullListView messageList;
  @ViewById(R.id.etContent)
  EditText inputBox;
  @ViewById(R.id.jktvTitle)
  JKTextView titleView;
  @Extra("ID")
  String chatId;
  @Extra("MID")
  String messageId;
  @Extra("Title")
  String title;
  @Extra("TargetUrl")
  String targetUrl;
  MessageAdapter adapter;
  private int page = 1;
  /**
   * Kept in display order: new messages are appended at the end, older pages are inserted at index
   * 0, and the adapter renders this same list.
   */
  ArrayList<HMChatData> messages = new ArrayList<HMChatData>();
  private final int pageSize = 21;
  /**
   * Set in onDestroy so that a late history response does not register a message listener on a
   * finished screen.
   */
  private boolean destroyed;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!JKDebug.CheckStatus(this)) {}
  }
  
  @Override
  public void finish()
  {
    super.Finish();
  }
  
  @Override
  public void onDestroy()
  {
    this.destroyed = true;
    // Leaving the conversation and clearing the listener undo what a successful loadMessages set
    // up.
    JMessageManager.getInstance().exitConversation();
    JMessageManager.getInstance().clearMessageListener();
    super.onDestroy();
  }
  
  @AfterViews
  void onViewsReady()
  {
    this.titleView.setText(this.title);
    this.adapter = new MessageAdapter(this, this.messages, this.chatId);
    this.messageList.setAdapter(this.adapter);
    this.messageList.setRefreshListener(new RefreshListener()
    {
      @Override
      public void onRefresh()
      {
        // Transcript mode 1 is set before an older page loads; sent and incoming messages set mode
        // 2 instead.
        HMChatActivity.this.messageList.setTranscriptMode(1);
        HMChatActivity.this.loadMessages(1);
      }
      
      @Override
      public void onLoadMore() {}
    });
    // Child 3 stays shown until a login or load result switches it: 0 when loaded, 2 on login or
    // server errors, 1 on network failure.
    this.statusSwitcher.setDisplayedChild(3);
    if (JMessageManager.getInstance().isLoggedIn()) {
      loadMessages(0);
    } else {
      // The IM account name is the session uid with a "uid_" prefix, matching the "uid_" + chatId
      // name used for the peer.
      JMessageManager.getInstance().login("uid_" + UserSessionManager.getInstance().getUid(), "123456", new ResultCallback()
      {
        @Override
        public void onResult(boolean succeed, String message)
        {
          if (succeed)
          {
            HMChatActivity.this.loadMessages(0);
          }
          else
          {
            // A failed login shows child 2, and no history is requested.
            HMChatActivity.this.statusSwitcher.setDisplayedChild(2);
          }
        }
      });
    }
  }
  
  @Click({R.id.tvSend})
  void sendMessage()
  {
    // The text is read once and captured, so the text sent and echoed is what was typed when Send
    // was pressed.
    final String str = this.inputBox.getText().toString();
    // Empty input only shows a toast, and nothing is sent.
    if (str.length() == 0) {
      ToastUtils.showToast("请输入内容", 1);
    }else{
		HairApi.sendMsg(new HttpResultCallback() {
		      @Override
		      public void onSuccess(Map<String, String> headers, String response, byte[] data)
		      {
		        String str1 = ResponseParser.parseSendMessageResult(response);
		        // An empty parse result means the server accepted the message; any other string is
		        // the error text shown below.
		        if (str1.equals(""))
		        {
		        	// Only after the server accepts it is the text pushed through IM and echoed
		        	// locally with the current user's uid, avatar and current time in seconds; on
		        	// a failure the input keeps its text.
		        	JMessageManager.getInstance().sendTextMessage("uid_" + HMChatActivity.this.chatId, str);
		        	HMChatActivity.this.inputBox.setText("");
		        	HMChatData chatData = new HMChatData();
		        	chatData.message = str;
		        	chatData.uid = UserSessionManager.getInstance().getUid();
		        	chatData.avatar = UserSessionManager.getInstance().getAvatar();
		        	chatData.dateline = DateTimeUtil.currentTimeSeconds();
		        	HMChatActivity.this.messages.add(chatData);
		        	HMChatActivity.this.adapter.notifyDataSetChanged();
		        	HMChatActivity.this.messageList.setTranscriptMode(2);
		        }
		        else
		        {
		        	ToastUtils.showToast(str1, 1);
		        }
		      }
		      
		      @Override
		      public void onFailure(int errorCode)
		      {
		        ToastUtils.showToast("网络异常", 1);
		      }
		    }, str, this.chatId);
    }
  }
  
  @Click({R.id.jkivBack})
  void goBack()
  {
    finish();
  }
  
  @Click({R.id.jkivErrorNet})
  void retryLoad()
  {
    loadMessages(0);
  }
  
  // 0 loads the latest messages, 1 loads the page before the oldest shown message
  private void loadMessages(final int mode)
  {
    HairApi.getMsg(new HttpResultCallback()
    {
      @Override
      public void onSuccess(Map<String, String> headers, String response, byte[] data)
      {
        ArrayList<HMChatData> loadedMessages = new ArrayList<HMChatData>();
        // parseChatHistory fills loadedMessages and returns an empty string on success, otherwise
        // an error message.
        String str = ResponseParser.parseChatHistory(response, loadedMessages);
        if (str.equals(""))
        {
          if ((mode == 0) || (mode == 1))
          {
            if (mode == 0)
            {
              // Mode 0 marks the thread identified by messageId as read, and the outcome of that
              // call is ignored.
              HairApi.clearMsg(new HttpResultCallback()
              {
                @Override
                public void onSuccess(Map<String, String> clearHeaders, String clearResponse, byte[] clearData) {}
                
                @Override
                public void onFailure(int clearErrorCode) {}
              }, HMChatActivity.this.messageId);
              JMessageManager.getInstance().enterConversation("uid_" + HMChatActivity.this.chatId);
              // The latest page replaces whatever was shown, and then the list jumps to its last
              // index.
              HMChatActivity.this.messages.clear();
              HMChatActivity.this.messages.addAll(loadedMessages);
              HMChatActivity.this.adapter.notifyDataSetChanged();
              HMChatActivity.this.messageList.setSelection(HMChatActivity.this.messages.size() - 1);
              HMChatActivity.this.statusSwitcher.setDisplayedChild(0);
            }
            else
            {
              // Older messages go in front; with 21 loaded, for example, the selection is set to
              // 21 + 1 = 22.
              HMChatActivity.this.messages.addAll(0, loadedMessages);
              HMChatActivity.this.adapter.notifyDataSetChanged();
              if (loadedMessages.size() == 0)
              {
                // An empty older page sets the footer state to (false, true), the same state used
                // when an older-page load fails.
                HMChatActivity.this.messageList.setFooterState(false, true);
              }
              else
              {
                HMChatActivity.this.messageList.setFooterState(false, false);
                HMChatActivity.this.messageList.setSelection(loadedMessages.size() + 1);
              }
            }
            // The response can arrive after onDestroy has cleared the listener, and returning here
            // keeps a new one from being set.
            if (HMChatActivity.this.destroyed) {
              return;
            }
            // Each successful load sets this listener; incoming text is appended as coming from
            // chatId, with targetUrl as its avatar and the current time.
            JMessageManager.getInstance().setMessageListener(new MessageListener()
            {
              @Override
              public void onMessage(String account, String content)
              {
                HMChatData chatData = new HMChatData();
                chatData.message = content;
                chatData.uid = HMChatActivity.this.chatId;
                chatData.avatar = HMChatActivity.this.targetUrl;
                chatData.dateline = DateTimeUtil.currentTimeSeconds();
                HMChatActivity.this.messages.add(chatData);
                HMChatActivity.this.adapter.notifyDataSetChanged();
                HMChatActivity.this.messageList.setTranscriptMode(2);
              }
            });
          }
          else
          {
            HMChatActivity.this.messages.addAll(loadedMessages);
            HMChatActivity.this.adapter.notifyDataSetChanged();
          }
        }
        else
        {
          ToastUtils.showToast(str, 1);
          // A failed first load shows child 2, while a failed older-page load only resets the
          // footer.
          if (mode == 0) {
            HMChatActivity.this.statusSwitcher.setDisplayedChild(2);
          } else {
            HMChatActivity.this.messageList.setFooterState(false, true);
          }
        }
      }
      
      @Override
      public void onFailure(int errorCode)
      {
        ToastUtils.showToast("网络异常", 1);
        if (mode == 0) {
          // A network failure on the first load shows child 1; retryLoad, bound to jkivErrorNet,
          // reissues mode 0.
          HMChatActivity.this.statusSwitcher.setDisplayedChild(1);
        } else {
          HMChatActivity.this.messageList.setFooterState(false, true);
        }
      }
    }, (mode == 0) || (this.messages.size() == 0) ? null : ((HMChatData)this.messages.get(0)).miid, this.chatId);
  }
}
