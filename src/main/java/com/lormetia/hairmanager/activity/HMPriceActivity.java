/*
 * Shows the price table as an expandable list of groups with child items, loaded from the server,
 * and lets the user add, edit or delete entries. A long press on a row opens a menu. Adding and
 * editing open other screens for a result, while deleting calls the server directly and then
 * reloads. Each change path ends in loadPrices, which parses the reply into a fresh list, refills
 * the shared priceList in place, refreshes the adapter, sets group expansion and picks which
 * status view to show. A reload after a child screen happens only when it returns RESULT_OK under
 * request code 1.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.OnExpandableItemLongClickListener;
import com.dalbeto.config.CacheFile;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.PriceExpandableAdapter;
import com.lormetia.hairmanager.bean.HMPriceData;
import com.lormetia.hairmanager.control.HMExpandableListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 价目表设置
 */
@EActivity(R.layout.hairmanager_priceactivity)
public class HMPriceActivity extends HMBaseActivity {

    @ViewById(R.id.jkelvList)
    HMExpandableListView listView;
    private PriceExpandableAdapter adapter;
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    /**
     * Backing data for the list. The same instance is handed to the adapter in init and is only
     * cleared and refilled here, so the adapter and the long-press handlers index into its current
     * contents.
     */
    ArrayList<HMPriceData> priceList = new ArrayList<HMPriceData>();

    private final int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @AfterViews
    void init() {
        // The adapter is built on priceList before the first load, so it starts empty and is
        // filled by the loadPrices call at the end of init.
        adapter = new PriceExpandableAdapter(this, priceList, false);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new OnExpandableItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int groupPosition,  final int childPosition, long id) {
                // A childPosition of -1 is taken as a long press on a group header; any other
                // value addresses a child of that group. The menu index which follows the option
                // order: 0 adds a child, 1 edits the group, 2 deletes it.
                if (childPosition == -1) {
                    DialogUtils.showListDialog(HMPriceActivity.this, "价目表大类项目编辑", new String[]{"添加小类子项目", "编辑该大类项目", "删除该大类项目"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    Intent intent = new Intent(HMPriceActivity.this, HMAddPriceChildActivity_.class);
                                    intent.putExtra("Add", true);
                                    // The parent group goes out as JSON under GroupData, with
                                    // Add=true and no PriceData.
                                    intent.putExtra("GroupData", JsonHelper.toJson(priceList.get(groupPosition)));
                                    StartActivityForResult(intent, requestCode);
                                    break;
                                }
                                case 1: {
                                    Intent intent = new Intent(HMPriceActivity.this, HMAddPriceGroupActivity_.class);
                                    intent.putExtra("Add", false);
                                    intent.putExtra("PriceData", JsonHelper.toJson(priceList.get(groupPosition)));
                                    StartActivityForResult(intent, requestCode);
                                    break;
                                }
                                case 2: {
                                    // The screen is locked before the request and unlocked in both
                                    // onSuccess and onFailure, so every outcome releases it.
                                    LockScreen("正在删除...");
                                    HairApi.deletePriceClass(new HttpResultCallback() {
                                        @Override
                                        public void onSuccess(Map<String, String> responseHeaders, String bodyEncoding, byte[] bytes) {
                                            // An empty error string from the parser means the
                                            // delete succeeded. Only then is the list reloaded;
                                            // otherwise the message is toasted and the current
                                            // list stays.
                                            String errorMsg = ResponseParser.parsePriceDeleteResult(bodyEncoding);
                                            if (errorMsg.equals("")) {
                                                loadPrices();
                                            } else {
                                                ToastUtils.showToast(errorMsg, 1);
                                            }
                                            UnlockScreen();
                                        }

                                        @Override
                                        public void onFailure(int statusCode) {
                                            ToastUtils.showToast("网络异常", 1);
                                            UnlockScreen();
                                        }
                                    }, priceList.get(groupPosition).sid);
                                    break;
                                }
                            }
                        }
                    });
                } else {
                    // For a child row the menu has two options: 0 edits it and 1 deletes it.
                    DialogUtils.showListDialog(HMPriceActivity.this, "小类子项目编辑", new String[]{"编辑", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    Intent intent = new Intent(HMPriceActivity.this, HMAddPriceChildActivity_.class);
                                    intent.putExtra("Add", false);
                                    intent.putExtra("GroupData", JsonHelper.toJson(priceList.get(groupPosition)));
                                    // With Add=false, and unlike the add-child case, the child
                                    // itself is passed under PriceData next to its group.
                                    intent.putExtra("PriceData", JsonHelper.toJson(priceList.get(groupPosition).child.get(childPosition)));
                                    StartActivityForResult(intent, requestCode);
                                    break;
                                }
                                case 1: {
                                    LockScreen("正在删除...");
                                    // Same lock, parse and reload sequence as the group delete,
                                    // but keyed by the child's sid.
                                    HairApi.deletePriceClass(new HttpResultCallback() {
                                        @Override
                                        public void onSuccess(Map<String, String> responseHeaders, String bodyEncoding, byte[] bytes) {
                                            String errorMsg = ResponseParser.parsePriceDeleteResult(bodyEncoding);
                                            if (errorMsg.equals("")) {
                                                loadPrices();
                                            } else {
                                                ToastUtils.showToast(errorMsg, 1);
                                            }
                                            UnlockScreen();
                                        }

                                        @Override
                                        public void onFailure(int statusCode) {
                                            ToastUtils.showToast("网络异常", 1);
                                            UnlockScreen();
                                        }
                                    }, priceList.get(groupPosition).child.get(childPosition).sid);
                                    break;
                                }
                            }
                        }
                    });
                }
                return true;
            }
        });
        // Initial load, run once the views are bound.
        loadPrices();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.jkivErrorNet)
    void onRetryClick() {
        // Retrying from the network-error view repeats the full load, including the waiting
        // status.
        loadPrices();
    }

    @Click(R.id.jkivHelp)
    void onHelpClick() {
        DialogUtils.showMessage(this, "1.长按系列名称（如“洗吹”）添加子类、编辑修改或删除。\n2.长按子类（如“欧莱雅洗发”）编辑修改或删除。\n3.点击右上角的添加按钮，添加系列。", "我知道了");
    }

    @Click(R.id.jkivAdd)
    void onAddClick() {
        Intent intent = new Intent(this, HMAddPriceGroupActivity_.class);
        intent.putExtra("Add", true);
        // Add=true with no PriceData goes to the group screen; the group-edit menu option instead
        // passes Add=false and the existing group.
        StartActivityForResult(intent, requestCode);
    }

    @OnActivityResult(1)
    void handleResult(int resultCode, Intent intent) {
        // A cancelled child screen, or any other non-OK result, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            loadPrices();
        }
    }

    /**
     * Status child indices used here: 3 while waiting, 0 when the list has items, 2 when it is
     * empty or the server reports an error, and 1 on a network failure.
     */
    final void loadPrices() {
        //开始访问前先等待
        statusSwitcher.setDisplayedChild(3);
        HairApi.getTableList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> responseHeaders, String bodyEncoding, byte[] bytes) {
                ArrayList<HMPriceData> priceDatas = new ArrayList<HMPriceData>();
                // Parsing into a fresh list first means an error reply leaves priceList and the
                // rows unchanged; only the status view switches.
                String errorMsg = ResponseParser.parsePriceList(bodyEncoding, priceDatas);
                if (errorMsg.equals("")) {
                    // The help text opens automatically once. After a successful load, an empty or
                    // "0" flag in the config file is set to "1", and later loads skip the dialog.
                    CacheFile file = new CacheFile(JKFile.GetPublicPath() + "/APK/Config");
                    if (file.get("HAIRCHANGE_MYPRICEDEMO").equals("") || file.get("HAIRCHANGE_MYPRICEDEMO").equals("0")) {
                        file.put("HAIRCHANGE_MYPRICEDEMO", "1");
                        DialogUtils.showMessage(HMPriceActivity.this, "1.长按系列名称（如“洗吹”）添加子类、编辑修改或删除。\n2.长按子类（如“欧莱雅洗发”）编辑修改或删除。\n3.点击右上角的添加按钮，添加系列。", "我知道了");
                    }
                    // The list is refilled in place rather than replaced, then the list view's
                    // adapter is told its data changed.
                    priceList.clear();
                    priceList.addAll(priceDatas);
                    ((BaseExpandableListAdapter) listView.getExpandableListAdapter()).notifyDataSetChanged();
                    // Only the first three groups (indices 0 to 2) end up expanded. For example,
                    // with five groups, 0, 1 and 2 are expanded and 3 and 4 are collapsed.
                    for (int a = 0; a < priceList.size(); a++) {
                        if (a <= 2) {
                            listView.collapseGroup(a);
                            listView.expandGroup(a);
                        } else {
                            listView.collapseGroup(a);
                        }
                    }

                    // An empty but valid reply shows status 2 rather than an empty list.
                    if (priceDatas.size() == 0) {
                        statusSwitcher.setDisplayedChild(2);
                    } else {
                        statusSwitcher.setDisplayedChild(0);
                    }
                } else {
                    ToastUtils.showToast(errorMsg, 1);
                    statusSwitcher.setDisplayedChild(2);
                }

            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showToast("网络异常", 1);
                // No automatic reload follows; the user retries through the jkivErrorNet click.
                statusSwitcher.setDisplayedChild(1);
            }
        });
    }
}
