/*
 * Handles the reply to one page request started by loadPage. loadMode is 0 for a first load, 1 for
 * pull-to-refresh and 2 for load-more. The body is parsed into rows, which replace or extend the
 * activity's bespeakList, and pageIndex advances. The status switcher, refresh control and list
 * footer are then set to match the result.
 */
package com.lormetia.hairmanager.activity;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.bean.HMBespeakListData;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

class BespeakResultCallback implements HttpResultCallback {
    final HMBespeakListActivity activity;
    final int loadMode;
    /**
     * Snapshot of activity.loadGeneration taken at construction. For modes 0 and 1, loadPage
     * raises the counter before building this callback, so those callbacks capture the new value.
     */
    final int generation;

    BespeakResultCallback(HMBespeakListActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
        this.generation = activity.loadGeneration;
    }

    @Override
    public void onSuccess(Map<String, String> responseHeaders, String content, byte[] responseBytes) {
        // A load-more answer whose request came before a later first load or refresh is dropped
        // before it touches anything. Example: generation 3 is captured, a refresh raises
        // loadGeneration to 4, and the late answer sees 3 != 4 and returns.
        if (loadMode == 2 && generation != activity.loadGeneration) {
            return;
        }
        ArrayList<HMBespeakListData> list = new ArrayList<>();
        String errorStr = ResponseParser.parseAppointmentList(content, list, activity.parser);

        if (errorStr.equals("")) {
            activity.dataLoaded = true;
            // pageIndex only advances after a successful parse, so a failed load-more asks for the
            // same page again.
            activity.pageIndex++;

            if ((loadMode == 0) || (loadMode == 1)) {
                ((HMBespeakListActivity)activity).bespeakList.clear();
                ((HMBespeakListActivity)activity).bespeakList.addAll(list);
                activity.adapter.notifyDataSetChanged();

                if (list.size() == 0) {
                    activity.statusSwitcher.setDisplayedChild(2);
                } else {
                    activity.statusSwitcher.setDisplayedChild(0);
                }

            } else {
                ((HMBespeakListActivity)activity).bespeakList.addAll(list);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(errorStr, 1);

            // On a parse error, only a first load changes the switcher. A refresh or load-more
            // keeps the rows already shown.
            if (loadMode == 0) {
                activity.statusSwitcher.setDisplayedChild(2);
            }
        }

        if (loadMode == 1) {
            activity.pullToRefresh.stopRefreshing();
        }

        if ((loadMode == 0) || (loadMode == 1)) {
            // A page shorter than 20 rows, for example 13, sets the first footer flag. A full page
            // of 20 clears both flags.
            if (list.size() < 20) {
                activity.listView.setFooterState(true, false);
            } else {
                activity.listView.setFooterState(false, false);
            }
        } else if (loadMode == 2) {
            // For load-more, a parse error sets only the second flag, a short page sets both
            // flags, and a full page clears both.
            if (!errorStr.equals("")) {
                activity.listView.setFooterState(false, true);
            } else if (list.size() < 20) {
                activity.listView.setFooterState(true, true);
            } else {
                activity.listView.setFooterState(false, false);
            }
        }
    }

    @Override
    public void onFailure(int responseCode) {
        ToastUtils.showToast("网络异常", 1);

        if (loadMode == 0) {
            activity.statusSwitcher.setDisplayedChild(1);
        } else if (loadMode == 1) {
            activity.pullToRefresh.stopRefreshing();
        } else if (loadMode == 2) {
            activity.listView.setFooterState(false, true);
        }
    }
}
