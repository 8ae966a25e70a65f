/*
 * Lists the bound members and opens the binding account screen to add one. The list loads on start
 * and again whenever that screen finishes with RESULT_OK. Each load goes through loadMembers and
 * BindingMembersCallback, which fills bindingList.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.BindingListAdapter;
import com.lormetia.hairmanager.bean.HMBindingData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 绑定店铺
 */
@EActivity(R.layout.hairmanager_bindingactivity)
public class HMBindingActivity extends HMBaseActivity {
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.lvList)
    ListView listView;
    @ViewById(R.id.tvMemberTitle)
    TextView memberTitleView;

    ArrayList<HMBindingData> bindingList = new ArrayList<>();
    BindingListAdapter adapter;

    private final int addRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JKDebug.CheckStatus(this)) {
        }
    }

    @AfterViews
    void initViews() {
        // The title text embeds the session's getMendian value.
        titleView.setText("您已是【" + UserSessionManager.getInstance().getMendian() + "】的管理者了！");

        adapter = new BindingListAdapter(this, bindingList);
        listView.setAdapter(adapter);

        loadMembers();
    }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        finish();
    }

    @Click(R.id.tvBinding)
    void onAddClicked() {
        StartActivityForResult(new Intent(this, HMBindingAccountActivity_.class), addRequestCode);
    }

    private void loadMembers() {
        // The screen stays locked until BindingMembersCallback unlocks it on success, parse error
        // or network failure.
        LockScreen("正在获取店内成员...", true);

        HairApi.getBindList(new BindingMembersCallback(this));
    }

    @OnActivityResult(1)
    void onResult(int result, Intent data) {
        if (result == RESULT_OK) {
            // A successful bind reloads the list so the new member appears.
            loadMembers();
        }
    }
}
