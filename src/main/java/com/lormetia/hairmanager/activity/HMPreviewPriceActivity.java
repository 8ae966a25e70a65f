/*
 * Lists the user's price tables from the server. A view switcher shows the loading state (child
 * 3), the list (0), an empty or error state (2) or a network failure (1). Retry and a RESULT_OK
 * return from the add-group screen both reload the list. The help button and the one-time hint
 * dialog appear only when the session's bind flag is not 1.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.CacheFile;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.PriceListAdapter;
import com.lormetia.hairmanager.bean.HMPriceData;
import com.lormetia.hairmanager.control.HMNormalListView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_previewpriceactivity)
public class HMPreviewPriceActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.hmnlvList)
    HMNormalListView listView;
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkivHelp)
    JKImageView helpButton;

    PriceListAdapter adapter;

    private final int listMode = 1;

    ArrayList<HMPriceData> priceList = new ArrayList<HMPriceData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @AfterViews
    void setupViews() {
        adapter = new PriceListAdapter(this,priceList);
        listView.setAdapter(adapter);
        // A bind flag of 1 hides the help button. The same flag also suppresses the first-run hint
        // in loadPrices.
        if(UserSessionManager.getInstance().getIsBind() == 1) {
            helpButton.setVisibility(View.GONE);
        }
        loadPrices();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.btnRetry)
    void onRetryClick() {
        loadPrices();
    }

    @Click(R.id.jkivHelp)
    void onHelpClick() {
        DialogUtils.showMessage(this,"请到【我】---【我的价目表】里修改价目表信息。","我知道了");
    }

    @Click(R.id.jkivAdd)
    void onAddClick() {
        Intent addIntent = new Intent(this,HMAddPriceGroupActivity_.class);
        addIntent.putExtra("Add",true);
        // Request code 1 must match the @OnActivityResult(1) handler below for the reload to
        // happen.
        StartActivityForResult(addIntent,1);
    }

    @OnActivityResult(1)
    void onResult(int result,Intent data) {
        // Only RESULT_OK reloads. Any other result leaves the current list as it is.
        if(result == RESULT_OK) {
            loadPrices();
        }
    }

    private void loadPrices() {
        // Shows the loading child each time before the request. Either callback then replaces it
        // with another child.
        statusSwitcher.setDisplayedChild(3);

        HttpResultCallback resultCallback = new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> tagRecord, String json, byte[] otherRecord) {
                ArrayList<HMPriceData> newPriceList = new ArrayList<HMPriceData>();
                String resultCode = ResponseParser.parsePriceList(json, newPriceList);
                if(resultCode.equals("")) {
                    CacheFile cacheFile = new CacheFile(JKFile.GetPublicPath() + "/APK/Config");
                    // The hint is shown once. When the stored key is empty or "0" and the user is
                    // not bound, the key is set to "1" before the dialog opens, so later loads
                    // skip it.
                    if((cacheFile.get("HAIRCHANGE_PRICEDEMO").equals("") || cacheFile.get("HAIRCHANGE_PRICEDEMO").equals("0")) && UserSessionManager.getInstance().getIsBind() != 1) {
                        cacheFile.put("HAIRCHANGE_PRICEDEMO","1");
                        DialogUtils.showMessage(HMPreviewPriceActivity.this, "请到【我】---【我的价目表】里修改价目表信息。", "我知道了");
                    }
                    priceList.clear();
                    priceList.addAll(newPriceList);
                    adapter.notifyDataSetChanged();

                    // A successful parse with zero rows shows the same child as a parse error, but
                    // without the toast.
                    if(newPriceList.size() == 0) {
                        statusSwitcher.setDisplayedChild(2);
                    } else {
                        statusSwitcher.setDisplayedChild(0);
                    }
                } else {
                    ToastUtils.showToast(resultCode,1);
                    statusSwitcher.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(int what) {
                ToastUtils.showToast("网络异常",1);
                // Network failure uses child 1, which is separate from the empty or parse-error
                // child 2.
                statusSwitcher.setDisplayedChild(1);
            }
        };

        HairApi.getTableList(resultCallback);
    }
}
