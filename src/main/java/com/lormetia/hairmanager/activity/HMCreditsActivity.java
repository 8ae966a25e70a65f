/*
 * Shows the user's avatar and credits, a paged list of sign-in point details, and a sign-in
 * button. initViews binds the adapter to signDetails and starts the first load. loadSignDetails
 * fetches a page by pageIndex, either replaces or extends signDetails depending on its type, then
 * sets the footer state. onSignClick posts a sign-in, refreshes the credits text, disables the
 * button and puts the returned detail at the top of the list.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.holder.BooleanHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.SignDetailAdapter;
import com.lormetia.hairmanager.bean.HMSignDetailData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_creditsactivity)
public class HMCreditsActivity extends HMBaseActivity {
    @ViewById(R.id.jkivHead)
    JKImageView headImage;

    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    @ViewById(R.id.tvCredits)
    TextView creditsText;

    @ViewById(R.id.tvSign)
    TextView signText;

    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;

    SignDetailAdapter adapter;

    /**
     * Next page to request. It is reset to 1 for an initial load or refresh and advanced after
     * each successful parse. For example, the first load asks for page 1 and leaves 2; a load-more
     * then asks for 2 and leaves 3.
     */
    int pageIndex = 1;
    /**
     * A page with fewer entries than this is treated as the last one when setting the footer.
     */
    private final int pageSize = 10;
    ArrayList<HMSignDetailData> signDetails = new ArrayList<HMSignDetailData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!JKDebug.CheckStatus(this))
            return;
    }

    @AfterViews
    void initViews() {
        headImage.setImageSource(UserSessionManager.getInstance().getAvatar());
        // Credits come from the session here, not from a server call.
        creditsText.setText(JKConvert.toString(UserSessionManager.getInstance().getCredits()));

        adapter = new SignDetailAdapter(this, signDetails);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Reaching the end of the list loads the next page as type 2.
                loadSignDetails(2);
            }
        });
        // The initial load shows switcher child 3 until the response arrives.
        loadSignDetails(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvSign)
    void onSignClick() {
        LockScreen("正在签到");
        HairApi.signIn(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                ArrayList<HMSignDetailData> details = new ArrayList<HMSignDetailData>();
                // parseSignIn returns an empty string on success and fills details.
                String error = ResponseParser.parseSignIn(result, details);

                if(error.equals("")) {
                    // Credits are read again from the session after the sign-in.
                    creditsText.setText(JKConvert.toString(UserSessionManager.getInstance().getCredits()));
                    signText.setEnabled(false);
                    signText.setText("今日已签到");
                    // Relies on a successful parse leaving at least one entry; the first one is
                    // placed at index 0, above the loaded details.
                    signDetails.add(0, details.get(0));
                    adapter.notifyDataSetChanged();
                }
                else {
                    ToastUtils.showToast(error, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int errorCode) {
                // A network failure only releases the lock: no message is shown and the button
                // stays enabled.
                UnlockScreen();
            }
        });
    }

    @Click(R.id.tvCreditsRule)
    void onRuleClick() {
        StartActivity(new Intent(this, HMCreditsRuleActivity_.class));
    }

    // type: 0 initial load, 1 refresh, 2 load more
    private void loadSignDetails(final int type) {
        if(type == 0) {
            // Switcher child 3 is shown only for the initial load. Success then switches to child
            // 0, a parse error to child 2 and a network failure to child 1.
            statusSwitcher.setDisplayedChild(3);
        }

        if(type == 0 || type == 1) {
            pageIndex = 1;
        }
        // pageIndex is read when the request is made, so the increment in onSuccess affects only
        // the next call.
        HairApi.getScoreList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                ArrayList<HMSignDetailData> details = new ArrayList<HMSignDetailData>();

                // Starts true. When the parser leaves it false on a first page or refresh, the
                // sign button is disabled and shows the signed-in text.
                BooleanHolder hasLeft = new BooleanHolder(true);
                String error = ResponseParser.parsePointsDetail(result, details, hasLeft);

                if(error.equals("")) {
                    pageIndex ++;
                    if(type == 0 || type == 1) {
                        if(!hasLeft.value) {
                            signText.setEnabled(false);
                            signText.setText("今日已签到");
                        }
                        // A first page or refresh replaces the list, while load-more appends to
                        // it.
                        signDetails.clear();
                        signDetails.addAll(details);
                        adapter.notifyDataSetChanged();
                        statusSwitcher.setDisplayedChild(0);
                    }
                    else {
                        signDetails.addAll(details);
                        adapter.notifyDataSetChanged();
                    }
                }
                else {
                    ToastUtils.showToast(error, 1);
                    if(type == 0) {
                        statusSwitcher.setDisplayedChild(2);
                    }
                }

                // The footer is set after both success and a parse error, from however many
                // entries details holds. For example, a load-more returning 7 entries gives
                // setFooterState(true, true), while 10 entries give (false, false).
                if(type == 0 || type == 1) {
                    if(details.size() < pageSize) {
                        listView.setFooterState(true, false);
                    }
                    else {
                        listView.setFooterState(false, false);
                    }
                }
                else if(type == 2) {
                    if(details.size() < pageSize) {
                        listView.setFooterState(true, true);
                    }
                    else {
                        listView.setFooterState(false, false);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showToast("网络异常", 1);
                if(type == 0) {
                    statusSwitcher.setDisplayedChild(1);
                }
                else if(type == 2) {
                    // A refresh failure changes no view; only the initial load and load-more show
                    // a failure state.
                    listView.setFooterState(false, true);
                }
            }
        }, pageIndex);
    }
}
