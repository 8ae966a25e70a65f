/*
 * Shows the wallet balance and a paged list of money records fetched with HairApi.getMoney,
 * filtered by three tabs. Each tab click marks its tab as selected, stores filterType and starts a
 * first load; initViews begins with the first tab. loadData parses each response into a fresh list
 * and a fresh FloatHolder, then replaces or appends to the shared items list. It updates the
 * balance text only on a first load or refresh. The fields page and loadSeq are shared between
 * requests and their callbacks.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.holder.FloatHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.WalletListAdapter;
import com.lormetia.hairmanager.bean.HMWalletlData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_walletactivity)
public class HMWalletActivity extends HMBaseActivity {
	@ViewById(R.id.jkvsStatus)
	JKViewSwitcher statusSwitcher;
	@ViewById(R.id.tvMoney)
	TextView moneyView;
	@ViewById(R.id.tvAll)
	TextView allTab;
	@ViewById(R.id.tvIncome)
	TextView incomeTab;
	@ViewById(R.id.tvExpenditure)
	TextView expenditureTab;
	@ViewById(R.id.hmrlvList)
	HMRefreshListView listView;
	WalletListAdapter adapter;
	/**
	 * Next page sent along with filterType. It is reset to 1 on a new load and advanced only after
	 * a successful parse, so a failed load-more asks for the same page again.
	 */
	int page = 1;
	/**
	 * Set to 0, 1 or 2 by the tvAll, tvIncome and tvExpenditure tabs, and sent with each request.
	 */
	private int filterType = 0;
	ArrayList<HMWalletlData> items = new ArrayList<>();

	/**
	 * Page length used to detect the last page: fewer than 10 items sets the first footer flag.
	 */
	private final int pageSize = 10;

	/**
	 * Incremented by each first load, including every tab switch. A load-more response carrying an
	 * older value is discarded, so rows fetched under a previous filter are not appended.
	 */
	private int loadSeq = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (JKDebug.CheckStatus(this)) {
			return;
		}
	}

	@AfterViews
	void initViews() {
		adapter = new WalletListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				loadData(2);
			}
		});
		// The initial load goes through the first tab, so its selected state, filterType 0 and the
		// load are set together.
		onAllTabClick();
	}

	@Click(R.id.jkivBack)
	void onBackClick() {
		finish();
	}

	@Click(R.id.vlCash)
	void onCashClick() {
		// Only shows a fixed toast.
		ToastUtils.showToast("功能开发中", 1);
	}

	@Click(R.id.jkivHelp)
	void onInviteClick() {
		StartActivity(new Intent(this, HMInviteActivity_.class));
	}

	@Click(R.id.tvAll)
	void onAllTabClick() {
		allTab.setSelected(true);
		expenditureTab.setSelected(false);
		incomeTab.setSelected(false);
		filterType = 0;
		loadData(0);
	}

	@Click(R.id.tvIncome)
	void onIncomeTabClick() {
		allTab.setSelected(false);
		expenditureTab.setSelected(false);
		incomeTab.setSelected(true);
		filterType = 1;
		loadData(0);
	}

	@Click(R.id.tvExpenditure)
	void onExpenditureTabClick() {
		allTab.setSelected(false);
		expenditureTab.setSelected(true);
		incomeTab.setSelected(false);
		filterType = 2;
		loadData(0);
	}

	// type: 0 = first load, 1 = refresh, 2 = load more
	private void loadData(int type) {
		if (type == 0) {
			statusSwitcher.setDisplayedChild(3);
		}
		if (type == 0 || type == 1) {
			page = 1;
			loadSeq++;
		}
		final int seq = loadSeq;
		HairApi.getMoney(new HttpResultCallback() {
			@Override
			public void onSuccess(Map<String, String> headers, String content, byte[] binary) {
				// Only load-more is checked against the sequence; first-load responses are applied
				// whatever their seq.
				if (type == 2 && seq != loadSeq) {
					return;
				}
				ArrayList<HMWalletlData> dataList = new ArrayList<>();
				// Fresh holder for each response, passed to the parser; its value reaches
				// moneyView only on a first load or refresh.
				FloatHolder floatHolder = new FloatHolder(0.0F);
				String result = ResponseParser.parseWalletDetails(content, dataList, floatHolder);
				if (result.equals("")) {
					page++;
					if (type == 0 || type == 1) {
						// The balance is replaced only here, so load-more pages leave the
						// displayed balance unchanged.
						moneyView.setText(JKConvert.toFormatDecimal(floatHolder.value, 2));
						items.clear();
						items.addAll(dataList);
						adapter.notifyDataSetChanged();
						if (dataList.size() == 0) {
							statusSwitcher.setDisplayedChild(2);
						} else {
							statusSwitcher.setDisplayedChild(0);
						}
					} else {
						items.addAll(dataList);
						adapter.notifyDataSetChanged();
					}
				} else {
					ToastUtils.showToast(result, 1);
					if (type == 0) {
						statusSwitcher.setDisplayedChild(2);
					}
				}
				if (type == 0 || type == 1) {
					// With 10 per page, 4 items give setFooterState(true, false) and a full 10
					// give (false, false).
					if (dataList.size() < pageSize) {
						listView.setFooterState(true, false);
					} else {
						listView.setFooterState(false, false);
					}
				} else if (type == 2) {
					if (!result.equals("")) {
						listView.setFooterState(false, true);
					} else if (dataList.size() < pageSize) {
						listView.setFooterState(true, true);
					} else {
						listView.setFooterState(false, false);
					}
				}
			}

			@Override
			public void onFailure(int statusCode) {
				// On failure, page and items stay as they were. A first load shows child 1, and
				// load-more sets the footer's second flag.
				ToastUtils.showToast("网络异常", 1);
				if (type == 0) {
					statusSwitcher.setDisplayedChild(1);
				} else if (type == 2) {
					listView.setFooterState(false, true);
				}
			}
		}, filterType, page);
	}
}
