package com.lormetia.hairmanager.activity;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.bean.HMPlayingData;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles one page response. Its mode decides whether the data is replaced or appended.
 */
class HMPlayingActivity$3
    implements HttpResultCallback {

  final HMPlayingActivity activity;
  final int mode;

  HMPlayingActivity$3(HMPlayingActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  public void onSuccess(Map<String, String> map, String response, byte[] extra) {
    ArrayList<HMPlayingData> list = new ArrayList<HMPlayingData>();
    String message = ResponseParser.parsePlayingStylists(response, list);
    // An empty message means the parse succeeded; any other text is shown as the error.
    if (message.equals("")){
      // The page advances only on success, so a failed load-more retries the same page.
      activity.page++;
      if (mode == 0 || mode == 1){
        activity.dataList.clear();
        activity.dataList.addAll(list);
        activity.adapter.notifyDataSetChanged();
        if (list.size() == 0)
          activity.statusSwitcher.setDisplayedChild(2);
        else
          activity.statusSwitcher.setDisplayedChild(0);
      }
      else{
        activity.dataList.addAll(list);
        activity.adapter.notifyDataSetChanged();
      }
    }
    else{
      ToastUtils.showToast(message, 1);
      if (mode == 0)
        activity.statusSwitcher.setDisplayedChild(2);
    }
    if (mode == 1){
      activity.refreshLayout.stopRefreshing();
    }
    if (mode == 0 || mode == 1){
      // Fewer than 21 items means no further page, so load-more stops.
      if (list.size() < 21)
        activity.listView.setFooterState(true, false);
      else
        activity.listView.setFooterState(false, false);
    }
    else if (mode == 2){
      if (!message.equals(""))
        activity.listView.setFooterState(false, true);
      else if (list.size() < 21)
        activity.listView.setFooterState(true, true);
      else
        activity.listView.setFooterState(false, false);
    }
  }

  /**
   * On failure, page and data stay unchanged; only the indicator of the current mode is reset.
   */
  public void onFailure(int statusCode) {
    ToastUtils.showToast("网络异常", 1);
    if (mode == 0){
      activity.statusSwitcher.setDisplayedChild(1);
    }
    else if (mode == 1){
      activity.refreshLayout.stopRefreshing();
    }
    else if (mode == 2){
      activity.listView.setFooterState(false, true);
    }
  }

}
