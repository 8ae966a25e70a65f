/*
 * Shows a staff member which shop they are bound to and lists that shop's members. After the views
 * are bound, initViews fills the two header texts from the UserSessionManager singleton, attaches
 * an adapter over the shared items list and starts loadStaff. loadStaff locks the screen and asks
 * HairApi for the bind list. On a response that parses with an empty error string it replaces the
 * contents of items and notifies the adapter; otherwise it shows the error as a toast. Both the
 * success and failure callbacks unlock the screen.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMBindingAdapter;
import com.lormetia.hairmanager.bean.HMBindingData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_bindingchildactivity) public class HMBindingChildActivity extends HMBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (JKDebug.CheckStatus(this)){
			return;
		}
	}

	@ViewById(R.id.tvTitle)
	TextView titleView;

	@ViewById(R.id.tvSub)
	TextView subtitleView;

	@ViewById(R.id.lvList)
	ListView listView;

	@AfterViews void initViews(){
		titleView.setText("您是【"+ UserSessionManager.getInstance().getBindShopName()+"】的重要一员！");
		subtitleView.setText("店内信息、价目表、店内活动将由"+UserSessionManager.getInstance().getBindNickName()+"统一管理。\n如需修改，请找店内管理员！");

		// The adapter must exist before loadStaff runs, because its callback calls
		// notifyDataSetChanged on it.
		adapter = new HMBindingAdapter(this, items);
		listView.setAdapter(adapter);

		loadStaff();
	}

	@Click(R.id.jkivBack)
	void onBackClicked(){
		finish();
	}

	ArrayList<HMBindingData> items = new ArrayList<HMBindingData>();
	HMBindingAdapter adapter;

	private void loadStaff(){
		LockScreen("正在获取店内成员...", true);
		HairApi.getBindList(new HttpResultCallback() {
			@Override
			public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
				ArrayList<HMBindingData> list = new ArrayList<HMBindingData>();

				String strError = ResponseParser.parseBindingMembers(s, list);

				// An empty error string from the parser means success. Only then are the contents
				// replaced, so a bad response leaves the previous list on screen.
				if (strError.equals("")){
					items.clear();
					items.addAll(list);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.showToast(strError, 1);
				}

				UnlockScreen();
			}

			@Override
			public void onFailure(int i) {
				ToastUtils.showToast("网络异常", 1);
				UnlockScreen();
			}
		});
	}

}
