/*
 * Lists hair photos in three server modes (all, mine, favourites) with paging, pull-to-refresh and
 * load-more. Search and keyword filters come back from HMHairFifterActivity_ as an activity
 * result. Every path funnels into loadHairs, which sends the shared mode, page, keywordText and
 * searchText and updates chinaHairs and the status switcher. In favourites mode it also fills
 * worksHairs, which backs the second list. shownList picks whichever of the two lists is visible,
 * so footer updates and the scroll check target the list the user sees.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ChinaHairSelectableRowAdapter;
import com.lormetia.hairmanager.adapter.KeywordAdapter;
import com.lormetia.hairmanager.adapter.WorksHairRowAdapter;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.control.HMRefreshListView;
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

@EActivity(R.layout.hairmanager_hairlibarayactivity)
public class HMHairLibarayActivity extends HMBaseActivity {

	@ViewById(R.id.jkivBack) JKImageView backView;
	@ViewById(R.id.jkivClean) JKImageView cleanView;
	@ViewById(R.id.jkivDelete1) JKImageView deleteView;
	@ViewById(R.id.jkptrRefresh) JKPullToRefresh pullToRefresh;
	@ViewById(R.id.jkgvMark) JKGridView markGridView;
	@ViewById(R.id.hmrlvList) HMRefreshListView refreshList;
	@ViewById(R.id.hmrlvList2) HMRefreshListView refreshListSecond;
	@ViewById(R.id.vlFifter) LinearLayout fifterLayout;
	@ViewById(R.id.jkvsSwitcher) JKViewSwitcher switcherView;
	@ViewById(R.id.jkvsStatus) JKViewSwitcher statusSwitcher;

	ChinaHairSelectableRowAdapter hairListAdapter;
	private WorksHairRowAdapter filterAdapter;
	private KeywordAdapter keywordAdapter;

	/**
	 * Holds the next page to request. It is reset to 1 on a full reload or refresh and advanced
	 * only after a successful parse.
	 */
	int page = 1;
	private final int pageSize = 20;
	/**
	 * These are the loadType values for loadHairs, alongside 0, which is a full reload showing the
	 * status screen.
	 */
	private final int refreshMode = 1;
	private final int loadMoreMode = 2;

	/**
	 * Passed to the server on every request: 0 from the All tab, 1 from Mine, 2 from Favourites.
	 */
	private int mode = 0;
	private int pendingMode = 0;
	private int tabIndex = 0;
	private boolean filterVisible = false;
	/**
	 * Both strings go into every request and are empty when no filter is applied.
	 */
	private String searchText = "";
	private String keywordText = "";

	ArrayList<HMChinaHairData> chinaHairs = new ArrayList<HMChinaHairData>();
	private ArrayList<HMWorksHairData> worksHairs = new ArrayList<HMWorksHairData>();
	private ArrayList<String> keywords = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if( JKDebug.CheckStatus(this) );
	}

	@Override
	public void finish(){
		super.Finish();
	}

	@Click(R.id.jkivBack)
	void onBackClicked(){
		finish();
	}

	@Click(R.id.tvAll)
	void onAllClicked(){
		// Switching tab resets the selection and reloads from page 1 with the current filter still
		// applied.
		deleteView.setVisibility(View.GONE);
		showFavoriteList(false);
		hairListAdapter.setSelectedIndex(0);
		mode = 0;
		loadHairs(0);
	}

	@Click(R.id.tvMine)
	void onMineClicked(){
		deleteView.setVisibility(View.GONE);
		showFavoriteList(false);
		hairListAdapter.setSelectedIndex(0);
		mode = 1;
		loadHairs(0);
	}

	@Click(R.id.tvFavorite)
	void onFavoriteClicked(){
		// Without login the method returns early, so mode and the visible list stay unchanged.
		if(!UserSessionManager.getInstance().isLoggedIn()){
			ToastUtils.showToast("请先登录", Toast.LENGTH_LONG);
			return;
		}
		deleteView.setVisibility(View.VISIBLE);
		showFavoriteList(true);
		hairListAdapter.setSelectedIndex(0);
		mode = 2;
		loadHairs(0);
	}

	/**
	 * Request code 1 matches the one used in openFifter.
	 */
	@OnActivityResult(1)
	void onSearchResult(int resultCode, Intent data){
		if(resultCode == Activity.RESULT_OK){
			searchText = data.getStringExtra("Search");
			keywords.clear();
			if(searchText == null){
				searchText = "";
			}else{
				// The free-text search, when present, becomes the first chip, ahead of any
				// keywords.
				keywords.add(searchText);
			}
			ArrayList<String> keywordList = data.getStringArrayListExtra("Keywords");
			// With no keyword list the filter bar is still shown and the reload uses only
			// searchText.
			if(keywordList == null){
				keywordText = "";
				keywordAdapter.notifyDataSetChanged();
				fifterLayout.setVisibility(View.VISIBLE);
				loadHairs(0);
			}else{
				StringBuilder builder = new StringBuilder();
				// Joins keywords with commas; for example ["a","b","c"] becomes "a,b,c", and a
				// single entry gets no comma.
				for(int nI=0;nI<keywordList.size();nI++){
					if(nI != 0){
						builder.append(",");
					}
					builder.append(keywordList.get(nI));
				}
				keywordText = builder.toString();
				keywords.addAll(keywordList);
				keywordAdapter.notifyDataSetChanged();
				fifterLayout.setVisibility(View.VISIBLE);
				loadHairs(0);
			}
		}
	}

	@Click({ R.id.vlFifterOpen, R.id.vlFifter, R.id.vlOpenHairFifter })
	void openFifter(){
		StartActivityForResult(new Intent(this, HMHairFifterActivity_.class),
				1);
	}

	@Click(R.id.vClear)
	void clearSearch(){
		keywordText = "";
		searchText = "";
		keywords.clear();
		fifterLayout.setVisibility(View.GONE);
		loadHairs(0);
	}

	@Click({ R.id.tvSelectAll, R.id.tvEdit })
	void toggleFilter(){
		// One flag drives edit mode on both adapters so the two lists never disagree.
		filterVisible = !filterVisible;
		hairListAdapter.setEditMode(filterVisible);
		filterAdapter.setEditMode(filterVisible);
	}

	/** Favourites show in the second list, whose rows un-star an entry in edit mode. */
	void showFavoriteList(boolean favorite){
		refreshList.setVisibility(favorite ? View.GONE : View.VISIBLE);
		refreshListSecond.setVisibility(favorite ? View.VISIBLE : View.GONE);
	}

	HMRefreshListView shownList(){
		return refreshListSecond.getVisibility() == View.VISIBLE ? refreshListSecond : refreshList;
	}

	@Click(R.id.jkbRetry)
	void onRetryClicked(){
		loadHairs(0);
	}

	@AfterViews
	void initViews(){
		hairListAdapter = new ChinaHairSelectableRowAdapter(this, chinaHairs);
		refreshList.setAdapter(hairListAdapter);
		// The lists only load more pages; pull-to-refresh is handled by pullToRefresh below.
		RefreshListener loadMore = new RefreshListener(){
			@Override
			public void onRefresh(){
			}

			@Override
			public void onLoadMore(){
				loadHairs(loadMoreMode);
			}
		};
		refreshList.setRefreshListener(loadMore);
		refreshListSecond.setRefreshListener(loadMore);
		// Both lists stand in one frame inside pullToRefresh, so it asks the shown one.
		pullToRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback(){
			@Override
			public boolean canChildScrollUp(SwipeRefreshLayout parent, View child){
				// While the visible list can still scroll up, the swipe scrolls the list instead
				// of starting a refresh.
				return shownList().canScrollVertically(-1);
			}
		});

		pullToRefresh.setRefreshListener(new RefreshListener(){
			@Override
			public void onRefresh(){
				loadHairs(refreshMode);
			}

			@Override
			public void onLoadMore(){
			}
		});

		filterAdapter = new WorksHairRowAdapter(this, worksHairs, 0);
		refreshListSecond.setAdapter(filterAdapter);
		refreshListSecond.setVisibility(View.GONE);

		keywordAdapter = new KeywordAdapter(this, keywords);
		markGridView.setAdapter(keywordAdapter);

		loadHairs(0);
	}

	void loadHairs(final int loadType){
		if(loadType==0){
			// Child 3 stays up until the response arrives. Later steps switch to 0 for content, 2
			// for an empty result or parse error, and 1 for a network failure.
			statusSwitcher.setDisplayedChild(3);
		}
		if(loadType==0 || loadType==refreshMode){
			page = 1;
		}

		HairApi.getPhotoCnList(new HttpResultCallback() {
			@Override
			public void onSuccess(Map<String,String> headers,String response,byte[] data){
				ArrayList<HMChinaHairData> list = new ArrayList<HMChinaHairData>();
				// The parser fills list and returns "" on success; any other string is an error
				// message shown in a toast.
				String error = ResponseParser.parseChinaHairs(response, list);
				if(error.equals("")){
					// page advances only here, so a failed load-more asks for the same page again.
					page++;
					if(loadType==0 || loadType==refreshMode){
						// Cleared on every full reload whatever the mode. In other modes the loop
						// below adds nothing, so the second list stays empty.
						worksHairs.clear();
					}
					// Favourites also fill the second list, as works.
					for(int i = 0; mode == 2 && i < list.size(); i++){
						HMWorksHairData work = new HMWorksHairData();
						work.PhotoID = list.get(i).PhotoID;
						work.sid = list.get(i).sid;
						work.PhotoName = list.get(i).PhotoName;
						work.PhotoThumb = list.get(i).PhotoThumb;
						worksHairs.add(work);
					}
					filterAdapter.notifyDataSetChanged();
					if(loadType==0 || loadType==refreshMode){
						chinaHairs.clear();
						chinaHairs.addAll(list);
						hairListAdapter.notifyDataSetChanged();
						if(list.size()==0){
							statusSwitcher.setDisplayedChild(2);
						}else{
							statusSwitcher.setDisplayedChild(0);
						}
					}else{
						chinaHairs.addAll(list);
						hairListAdapter.notifyDataSetChanged();
					}
				}else{
					ToastUtils.showToast(error, Toast.LENGTH_LONG);
					// A parse error also shows child 2, even during load-more.
					statusSwitcher.setDisplayedChild(2);
				}

				if(loadType == refreshMode){
					pullToRefresh.stopRefreshing();
				}

				if(loadType==0 || loadType==refreshMode){
					// A short page means no more data. With pageSize 20, a first page of 12 items
					// gives (true,false), while a load-more of 12 gives (true,true). After a parse
					// error, list is empty, so the size is 0 and the call takes this branch too.
					if(list.size()<pageSize){
						shownList().setFooterState(true,false);
					}else{
						shownList().setFooterState(false,false);
					}
				}else if(loadType==loadMoreMode){
					if(list.size()<pageSize){
						shownList().setFooterState(true,true);
					}else{
						shownList().setFooterState(false,false);
					}
				}
			}

			@Override
			public void onFailure(int status){
				// page and the lists are left untouched on failure. Only the indicator matching
				// loadType is updated.
				ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
				if(loadType==0){
					statusSwitcher.setDisplayedChild(1);
				}else if(loadType == refreshMode){
					pullToRefresh.stopRefreshing();
				}else if(loadType == loadMoreMode){
					shownList().setFooterState(false,true);
				}
			}
		},mode,page,keywordText,searchText,false);
	}
}
