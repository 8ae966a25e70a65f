package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.JKViewPagerCircleIndicator;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.ExitManager;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMBannerAdapter;
import com.lormetia.hairmanager.adapter.HairShowAdapter;
import com.lormetia.hairmanager.adapter.KeywordAdapter;
import com.lormetia.hairmanager.bean.HMHairManData;
import com.lormetia.hairmanager.bean.HMPlayingData;
import com.lormetia.hairmanager.bean.HMShowHairData;
import com.lormetia.hairmanager.bean.HMVideoTitleData;
import com.lormetia.hairmanager.control.HMHeadImageView;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.control.HMStaggeredGrid;
import com.lormetia.hairmanager.control.HairManHolder;
import com.lormetia.hairmanager.control.HairManHolderImpl;
import com.lormetia.hairmanager.control.PlayingItemView;
import com.lormetia.hairmanager.control.PlayingItemViewImpl;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 主界面. Four pages in jkvsSwitcher, picked by the bottom bar (talk, see hair, serve, center):
 * the home page (banner, test and try-on entries, headlines), the hair feed (works in a staggered
 * grid or stylists in a list, new / hot / followed, with a keyword filter), the business tools
 * (customers, orders, price list, cards and codes, shop binding) and the personal center. Every
 * entry opens its screen; screens that need a user open the login screen first.
 *
 * Start HMMainActivity_: it sets the layout, binds the views and clicks, and posts handleIntent.
 */
@EActivity(R.layout.hairmanager_mainactivity)
public class HMMainActivity extends HMBaseActivity
{
    @ViewById(R.id.rbNew)
    RadioButton radioNew;
    @ViewById(R.id.rbHot)
    RadioButton radioHot;

    //底部菜单
    @ViewById(R.id.vlTalk)
    LinearLayout talkLayout;
    @ViewById(R.id.vlSeeHair)
    LinearLayout seeHairLayout;
    @ViewById(R.id.vlServe)
    LinearLayout serveLayout;
    @ViewById(R.id.vlCenter)
    LinearLayout centerLayout;

    @ViewById(R.id.vlStyleTest)
    LinearLayout styleTestLayout;
    @ViewById(R.id.vlMessage)
    LinearLayout messageLayout;
    @ViewById(R.id.vlMywork)
    LinearLayout myworkLayout;
    @ViewById(R.id.vlFifter)
    LinearLayout fifterLayout;
    @ViewById(R.id.vlFollow)
    LinearLayout followLayout;
    @ViewById(R.id.vlMainlist)
    LinearLayout mainListLayout;
    @ViewById(R.id.vlCard)
    LinearLayout cardLayout;
    @ViewById(R.id.vlCardManager)
    LinearLayout cardManagerLayout;
    @ViewById(R.id.vlSerialManager)
    LinearLayout serialManagerLayout;
    @ViewById(R.id.vlCaizhuangxiuManager)
    LinearLayout caizhuangxiuManagerLayout;
    @ViewById(R.id.vlStoreManager)
    LinearLayout storeManagerLayout;
    @ViewById(R.id.vlSalesManManager)
    LinearLayout salesManManagerLayout;
    @ViewById(R.id.vlUseHelp)
    LinearLayout useHelpLayout;
    @ViewById(R.id.vlBinding)
    LinearLayout bindingLayout;

    @ViewById(R.id.jkvpBanner)
    JKViewPager bannerPager;
    @ViewById(R.id.jkpciIndicator)
    JKViewPagerCircleIndicator indicator;

    /**
     * Pages 0 to 3: home, hair feed, serve, center, in the order of the bottom bar.
     */
    @ViewById(R.id.jkvsSwitcher)
    JKViewSwitcher switcher;
    /**
     * Child 0 is the staggered grid of works, child 1 the list of stylists.
     */
    @ViewById(R.id.jkvsHairmode)
    JKViewSwitcher hairmodeSwitcher;
    /**
     * Status of the staggered grid, the stylist list and the home list. Child 0 shows the content,
     * 1 a network error, 2 an empty or failed result, 3 the loading state.
     */
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkvsStatus2)
    JKViewSwitcher status2Switcher;
    @ViewById(R.id.jkvsStatus3)
    JKViewSwitcher status3Switcher;

    @ViewById(R.id.jkgvMark)
    JKGridView markGrid;
    @ViewById(R.id.jkgvFunction)
    JKGridView functionGrid;

    @ViewById(R.id.jkivMode)
    JKImageView modeImage;
    @ViewById(R.id.hmhivHead)
    HMHeadImageView headImage;
    @ViewById(R.id.jkivActivity)
    JKImageView activityImage;
    @ViewById(R.id.jktvName)
    JKTextView nameText;
    @ViewById(R.id.jktvSign)
    JKTextView signText;
    @ViewById(R.id.tvMywork)
    TextView myworkText;
    @ViewById(R.id.tvMyCollect)
    TextView myCollectText;
    @ViewById(R.id.tvMessage)
    TextView messageText;
    @ViewById(R.id.tvComment)
    TextView commentText;
    @ViewById(R.id.tvCredits)
    TextView creditsText;
    @ViewById(R.id.tvBuyVip)
    TextView buyVipText;
    @ViewById(R.id.tvVersion)
    TextView versionText;

    @ViewById(R.id.hmsgStaggered)
    HMStaggeredGrid staggeredGrid;
    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh refresh;
    @ViewById(R.id.jkptrRefresh2)
    JKPullToRefresh refresh2;
    @ViewById(R.id.jkptrRefresh3)
    JKPullToRefresh refresh3;
    @ViewById(R.id.hmrlvHair)
    HMRefreshListView hairListView;

    @StringRes(R.string.tExitProgram)
    String exitProgramText;

    private final int loginRequestCode = 1;
    /**
     * The screen asked for while logged out. It opens when the login screen returns RESULT_OK.
     */
    private Intent pendingIntent = null;

    HMBannerAdapter bannerAdapter;
    HairShowAdapter hairAdapter;
    HairManAdapter hairManAdapter;
    KeywordAdapter keywordAdapter;

    ArrayList<HMShowHairData> hairList = new ArrayList<HMShowHairData>();
    ArrayList<HMHairManData> hairManList = new ArrayList<HMHairManData>();
    /**
     * The filter chips: the search text first, then each keyword.
     */
    ArrayList<String> keywords = new ArrayList<String>();

    /**
     * 0 new, 1 hot, 2 followed; sent with both feed requests.
     */
    int hairType = 0;
    /**
     * 0 shows the staggered grid of works, 1 the list of stylists.
     */
    int hairMode = 0;
    /**
     * Next page of each feed. Reset to 1 by a first load or a refresh, advanced only after a
     * successful parse.
     */
    int hairPage = 1;
    int hairManPage = 1;
    /**
     * A page shorter than this is the last one.
     */
    private final int pageSize = 21;
    private final int hairManPageSize = 20;

    private String searchText = "";
    private String keywordText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this))
            return;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Login, logout, VIP activation and credit changes all happen on other screens, so the
        // personal data is shown again each time this screen comes back.
        refreshUserInfo();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onBackPressed()
    {
        // A second Back within two seconds leaves the app; the first one only shows the hint.
        if (FastRun(2000))
        {
            ExitManager.exitApp();
        }
        else
        {
            ToastUtils.showToast(exitProgramText, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode)
        {
            if (resultCode == RESULT_OK)
            {
                refreshUserInfo();
                if (pendingIntent != null)
                {
                    // onActivityResult runs before onResume, so the start lock is lifted first.
                    Restore();
                    StartActivity(pendingIntent);
                }
            }
            pendingIntent = null;
        }
    }

    @AfterViews
    void afterViews()
    {
        versionText.setText(JKSystem.GetVersionString());

        // The three banners loop without end and turn every 5 seconds.
        bannerAdapter = new HMBannerAdapter(this, bannerPager);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setSlideBorderEnabled(true);
        bannerPager.autoScrollEvery(5000);
        bannerPager.setIndicator(indicator);
        bannerPager.setRealCount(3);
        bannerAdapter.notifyDataSetChanged();

        hairAdapter = new HairShowAdapter(this, hairList);
        staggeredGrid.setAdapter(hairAdapter);
        // The grid only loads more pages; pull-to-refresh belongs to the layout around it.
        staggeredGrid.setRefreshListener(new RefreshListener()
        {
            @Override
            public void onRefresh()
            {
            }

            @Override
            public void onLoadMore()
            {
                loadHairs(2);
            }
        });
        refresh.setRefreshListener(new RefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadHairs(1);
            }

            @Override
            public void onLoadMore()
            {
            }
        });

        hairManAdapter = new HairManAdapter(hairManList);
        hairListView.setAdapter(hairManAdapter);
        hairListView.setRefreshListener(new RefreshListener()
        {
            @Override
            public void onRefresh()
            {
            }

            @Override
            public void onLoadMore()
            {
                loadHairMen(2);
            }
        });
        refresh2.setRefreshListener(new RefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadHairMen(1);
            }

            @Override
            public void onLoadMore()
            {
            }
        });

        refresh3.setRefreshListener(new RefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadMainList(1);
            }

            @Override
            public void onLoadMore()
            {
            }
        });

        keywordAdapter = new KeywordAdapter(this, keywords);
        markGrid.setAdapter(keywordAdapter);
        fifterLayout.setVisibility(View.GONE);

        selectPage(0);
        radioNew.setChecked(true);
        loadMainList(0);
        loadHairs(0);

        handleIntent(getIntent());
    }

    /**
     * Applies what the starting intent asks for: the screen named by a push ("Activity"), the
     * logged-out state after a logout, a reload after a new work, or a filter chosen in
     * HMHairFifterActivity. HMMainActivity_ posts this 1 ms later.
     */
    @UiThread(delay = 1)
    void handleIntent(Intent intent)
    {
        if (intent == null)
            return;

        if (intent.getBooleanExtra("JPush", false))
        {
            // The push names the screen by its class name, e.g. "HMMessageActivity"; the
            // generated subclass of that screen is started.
            String activity = intent.getStringExtra("Activity");
            if (activity != null && !activity.equals(""))
            {
                Intent target = new Intent();
                target.setClassName(this, "com.lormetia.hairmanager.activity." + activity + "_");
                openWithLogin(target);
            }
        }

        if (intent.getBooleanExtra("Logout", false))
        {
            // The session is already cleared. The followed feed needs a user, so it falls back to
            // the new works.
            refreshUserInfo();
            if (hairType == 2)
            {
                hairType = 0;
                radioNew.setChecked(true);
                radioHot.setChecked(false);
                reloadFeed();
            }
        }

        if (intent.getBooleanExtra("Update", false))
        {
            // A work was just published: the feed reloads from its first page.
            reloadFeed();
            refreshUserInfo();
        }

        if (intent.getBooleanExtra("Fifter", false))
        {
            searchText = intent.getStringExtra("Search");
            keywords.clear();
            if (searchText == null)
            {
                searchText = "";
            }
            else
            {
                keywords.add(searchText);
            }
            // The keywords are sent joined by commas, e.g. ["长发","卷发"] gives "长发,卷发".
            ArrayList<String> keywordList = intent.getStringArrayListExtra("Keywords");
            StringBuilder builder = new StringBuilder();
            if (keywordList != null)
            {
                for (int i = 0; i < keywordList.size(); i++)
                {
                    if (i != 0)
                        builder.append(",");
                    builder.append(keywordList.get(i));
                }
                keywords.addAll(keywordList);
            }
            keywordText = builder.toString();
            keywordAdapter.notifyDataSetChanged();
            fifterLayout.setVisibility(View.VISIBLE);
            selectPage(1);
            reloadFeed();
        }
    }

    //----------------- 底部菜单 -----------------

    @Click(R.id.vlTalk)
    void onTalkClick()
    {
        selectPage(0);
    }

    @Click(R.id.vlSeeHair)
    void onSeeHairClick()
    {
        selectPage(1);
    }

    @Click(R.id.vlServe)
    void onServeClick()
    {
        selectPage(2);
    }

    @Click(R.id.vlCenter)
    void onCenterClick()
    {
        selectPage(3);
    }

    //----------------- 首页 -----------------

    @Click(R.id.vlScalpTest)
    void onScalpTestClick()
    {
        StartActivity(new Intent(this, HMScalpQuestionActivity_.class));
    }

    @Click(R.id.vlHairDesign)
    void onHairDesignClick()
    {
        StartActivity(new Intent(this, HMHairDesignActivity_.class));
    }

    @Click(R.id.vlColorDesign)
    void onColorDesignClick()
    {
        StartActivity(new Intent(this, HMColorDesigMainActivity_.class));
    }

    @Click(R.id.vlStyleTest)
    void onStyleTestClick()
    {
        StartActivity(new Intent(this, HMStyleMainActivity_.class));
    }

    @Click(R.id.vlHairColor)
    void onHairColorClick()
    {
        StartActivity(new Intent(this, HMHairdyeColorActivity_.class));
    }

    @Click(R.id.vlHairEnter)
    void onHairEnterClick()
    {
        StartActivity(new Intent(this, HMHairChangeEnterActivity_.class));
    }

    @Click(R.id.vlHairChange2)
    void onHairChange2Click()
    {
        StartActivity(new Intent(this, HMHairChangeActivity_.class));
    }

    @Click(R.id.vlTestEnter)
    void onTestEnterClick()
    {
        StartActivity(new Intent(this, HMTestActivity_.class));
    }

    @Click(R.id.jkivAD)
    void onAdClick()
    {
        openWithLogin(new Intent(this, HMInviteActivity_.class));
    }

    @Click(R.id.jkivActivity)
    void onActivityImageClick()
    {
        StartActivity(new Intent(this, HMPlayingActivity_.class));
    }

    //----------------- 看发型 -----------------

    @Click(R.id.rbNew)
    void onNewClick()
    {
        selectHairType(0);
    }

    @Click(R.id.rbHot)
    void onHotClick()
    {
        selectHairType(1);
    }

    /**
     * The followed feed is sent with the user's id, so it needs a login.
     */
    @Click(R.id.rbLike)
    void onLikeClick()
    {
        if (!UserSessionManager.getInstance().isLoggedIn())
        {
            radioNew.setChecked(hairType == 0);
            radioHot.setChecked(hairType == 1);
            openWithLogin(null);
            return;
        }
        selectHairType(2);
    }

    @Click(R.id.jkivMode)
    void onModeClick()
    {
        hairMode = (hairMode == 0) ? 1 : 0;
        hairmodeSwitcher.setDisplayedChild(hairMode);
        modeImage.setSelected(hairMode == 1);
        reloadFeed();
    }

    @Click(R.id.jkivSearch)
    void onSearchClick()
    {
        // With "Index" the filter screen comes back here with "Fifter" instead of a result.
        Intent intent = new Intent(this, HMHairFifterActivity_.class);
        intent.putExtra("Index", true);
        StartActivity(intent);
    }

    @Click(R.id.jkivClean)
    void onCleanClick()
    {
        keywordText = "";
        searchText = "";
        keywords.clear();
        keywordAdapter.notifyDataSetChanged();
        fifterLayout.setVisibility(View.GONE);
        reloadFeed();
    }

    @Click(R.id.jkivFull)
    void onFullClick()
    {
        StartActivity(new Intent(this, HMHairLibarayActivity_.class));
    }

    @ItemClick(R.id.hmsgStaggered)
    void onStaggeredItemClick(int position)
    {
        // The detail pager gets the whole loaded list and pages through it from the position.
        Intent intent = new Intent(this, HMShowHairDeteailActivity_.class);
        intent.putExtra("Position", position);
        intent.putExtra("List", hairList);
        StartActivity(intent);
    }

    @ItemClick(R.id.hmrlvHair)
    void onHairItemClick(int position)
    {
        // The list has no header, so the position indexes hairManList directly.
        Intent intent = new Intent(this, HMWorksActivity_.class);
        intent.putExtra("UID", hairManList.get(position).uid);
        StartActivity(intent);
    }

    //----------------- 服务 -----------------

    @Click({R.id.vrOrderList, R.id.jkivOrderList})
    void onOrderListClick()
    {
        openWithLogin(new Intent(this, HMOrderListActivity_.class));
    }

    @Click({R.id.vrClock, R.id.jkivClock})
    void onClockClick()
    {
        openWithLogin(new Intent(this, HMRemindActivity_.class));
    }

    @Click({R.id.vrViewPrice, R.id.jkivViewPrice})
    void onViewPriceClick()
    {
        openWithLogin(new Intent(this, HMPreviewPriceActivity_.class));
    }

    @Click(R.id.vlPrice)
    void onPriceClick()
    {
        openWithLogin(new Intent(this, HMPriceActivity_.class));
    }

    @Click(R.id.vlStatistics)
    void onStatisticsClick()
    {
        openWithLogin(new Intent(this, HMStatisticsActivity_.class));
    }

    @Click({R.id.vrCustom, R.id.jkivCustom})
    void onCustomClick()
    {
        openWithLogin(new Intent(this, HMCustomManager2Activity_.class));
    }

    @Click(R.id.vlCustomSetting)
    void onCustomSettingClick()
    {
        openWithLogin(new Intent(this, HMCustomSettingActivity_.class));
    }

    @Click(R.id.vlAdd)
    void onAddClick()
    {
        // A published work brings the user back here with "Update".
        openWithLogin(new Intent(this, HMAddWorkActivity_.class));
    }

    @Click(R.id.vlCard)
    void onCardClick()
    {
        openWithLogin(new Intent(this, HMCardActivity_.class));
    }

    @Click(R.id.vlCardManager)
    void onCardManagerClick()
    {
        openWithLogin(new Intent(this, HMCardManagerActivity_.class));
    }

    @Click(R.id.vlSerialManager)
    void onSerialManagerClick()
    {
        openWithLogin(new Intent(this, HMSerialManagerActivity_.class));
    }

    @Click(R.id.vlCaizhuangxiuManager)
    void onCaizhuangxiuManagerClick()
    {
        openWithLogin(new Intent(this, HMCaizhuangxiuManagerActivity_.class));
    }

    /**
     * The shop's own account manages the stylists bound to it.
     */
    @Click(R.id.vlStoreManager)
    void onStoreManagerClick()
    {
        openWithLogin(new Intent(this, HMBindingActivity_.class));
    }

    /**
     * The users that this account brought in with its invite code.
     */
    @Click(R.id.vlSalesManManager)
    void onSalesManManagerClick()
    {
        openWithLogin(new Intent(this, HMInviteListActivity_.class));
    }

    /**
     * A stylist bound to a shop sees the shop and its members; an unbound one sees how binding
     * works.
     */
    @Click(R.id.vlBinding)
    void onBindingClick()
    {
        if (!UserSessionManager.getInstance().isLoggedIn() || !UserSessionManager.getInstance().isVip())
        {
            openWithLogin(null);
        }
        else if (UserSessionManager.getInstance().getIsBind() == 1)
        {
            StartActivity(new Intent(this, HMBindingChildActivity_.class));
        }
        else
        {
            StartActivity(new Intent(this, HMBindingNoticeActivity_.class));
        }
    }

    @Click(R.id.vlUseHelp)
    void onUseHelpClick()
    {
        StartActivity(new Intent(this, HMTeachActivity_.class));
    }

    //----------------- 个人中心 -----------------

    @Click(R.id.vrUserinfo)
    void onUserinfoClick()
    {
        openWithLogin(new Intent(this, HMChangePWActivity_.class));
    }

    @Click(R.id.tvBuyVip)
    void onBuyVipClick()
    {
        StartActivity(new Intent(this, HMTalkBuyActivity_.class));
    }

    @Click(R.id.vlMessage)
    void onMessageClick()
    {
        openWithLogin(new Intent(this, HMMessageActivity_.class));
    }

    @Click(R.id.vlComment)
    void onCommentClick()
    {
        openWithLogin(new Intent(this, HMCommentActivity_.class));
    }

    @Click(R.id.vlInvite)
    void onInviteClick()
    {
        openWithLogin(new Intent(this, HMInviteActivity_.class));
    }

    @Click(R.id.vlCredits)
    void onCreditsClick()
    {
        openWithLogin(new Intent(this, HMCreditsActivity_.class));
    }

    @Click(R.id.vlWallet)
    void onWalletClick()
    {
        openWithLogin(new Intent(this, HMWalletActivity_.class));
    }

    @Click(R.id.vlSalon)
    void onSalonClick()
    {
        openWithLogin(new Intent(this, HMSalonActivity_.class));
    }

    @Click(R.id.vlQRCode)
    void onQRCodeClick()
    {
        openWithLogin(new Intent(this, HMQRCodeactivity_.class));
    }

    @Click(R.id.vlMingpian)
    void onMingpianClick()
    {
        openWithLogin(new Intent(this, HMCardDialog_.class));
    }

    @Click(R.id.vlFollow)
    void onFollowClick()
    {
        if (!UserSessionManager.getInstance().isLoggedIn() || !UserSessionManager.getInstance().isVip())
        {
            openWithLogin(null);
            return;
        }
        Intent intent = new Intent(this, HMFollowActivity_.class);
        intent.putExtra("Follow", UserSessionManager.getInstance().getFollows());
        intent.putExtra("Fans", UserSessionManager.getInstance().getFans());
        StartActivity(intent);
    }

    @Click(R.id.vlMywork)
    void onMyworkClick()
    {
        openWithLogin(new Intent(this, HMMyWorkActivity_.class));
    }

    @Click(R.id.vlCollect)
    void onCollectClick()
    {
        openWithLogin(new Intent(this, HMMyCollectActivity_.class));
    }

    @Click(R.id.vlMyActivity)
    void onMyActivityClick()
    {
        StartActivity(new Intent(this, HMPlayingActivity_.class));
    }

    @Click(R.id.vlMyActivityRecord)
    void onMyActivityRecordClick()
    {
        StartActivity(new Intent(this, HMHornActivity_.class));
    }

    @Click(R.id.vlHelp)
    void onHelpClick()
    {
        StartActivity(new Intent(this, HMVideoListActivity_.class));
    }

    @Click(R.id.jkivSetting)
    void onSettingClick()
    {
        StartActivity(new Intent(this, HMSettingActivity_.class));
    }

    //----------------- 内部方法 -----------------

    /**
     * Starts the screen when a user is logged in. Otherwise the login screen opens first and the
     * screen follows once it returns RESULT_OK; a null intent only asks for the login. A logged-in
     * user who is neither activated nor on a trial gets the VIP screen instead, as after a login.
     */
    private void openWithLogin(Intent intent)
    {
        if (UserSessionManager.getInstance().isLoggedIn())
        {
            if (!UserSessionManager.getInstance().isVip())
                StartActivity(new Intent(this, HMVipActivateActivity_.class));
            else if (intent != null)
                StartActivity(intent);
        }
        else
        {
            pendingIntent = intent;
            StartActivityForResult(new Intent(this, HMLoginActivity_.class), loginRequestCode);
        }
    }

    private void selectPage(int index)
    {
        switcher.setDisplayedChild(index);
        talkLayout.setSelected(index == 0);
        seeHairLayout.setSelected(index == 1);
        serveLayout.setSelected(index == 2);
        centerLayout.setSelected(index == 3);
    }

    private void selectHairType(int type)
    {
        hairType = type;
        radioNew.setChecked(type == 0);
        radioHot.setChecked(type == 1);
        reloadFeed();
    }

    /**
     * Reloads whichever feed is shown: the works or the stylists.
     */
    private void reloadFeed()
    {
        if (hairMode == 0)
            loadHairs(0);
        else
            loadHairMen(0);
    }

    /**
     * Shows the logged-in user's name, avatar, credits and counters, or the empty center when no
     * one is logged in.
     */
    private void refreshUserInfo()
    {
        UserSessionManager user = UserSessionManager.getInstance();
        if (user.isLoggedIn())
        {
            headImage.setAvatar(user.getAvatar(), user.isVip());
            nameText.setText(user.getNickName());
            signText.setText(user.getIntroduce());
            creditsText.setText(JKConvert.toString(user.getCredits()));
            buyVipText.setVisibility(user.isVip() ? View.GONE : View.VISIBLE);
            showCenterCounts();
            loadMyCenter();
        }
        else
        {
            headImage.setAvatar("", false);
            nameText.setText("点击登录");
            signText.setText("");
            creditsText.setText("0");
            buyVipText.setVisibility(View.VISIBLE);
            myworkText.setText("0");
            myCollectText.setText("0");
            messageText.setText("0");
            commentText.setText("0");
        }
    }

    /**
     * parseMyCenter keeps the four counters in the session: works, favourites, messages and
     * comments.
     */
    private void showCenterCounts()
    {
        UserSessionManager user = UserSessionManager.getInstance();
        myworkText.setText(JKConvert.toString(user.getShopRank()));
        myCollectText.setText(JKConvert.toString(user.getServiceRank()));
        messageText.setText(JKConvert.toString(user.getOffsetIndex()));
        commentText.setText(JKConvert.toString(user.getPageSize()));
    }

    private void loadMyCenter()
    {
        HairApi.getMyCenter(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] data)
            {
                // A failed parse keeps the counters shown before.
                if (ResponseParser.parseMyCenter(body).equals("") && UserSessionManager.getInstance().isLoggedIn())
                {
                    showCenterCounts();
                }
            }

            @Override
            public void onFailure(int code)
            {
            }
        });
    }

    /**
     * Headlines on the home page. type 0: first load with the loading state, 1: pull to refresh.
     */
    void loadMainList(final int type)
    {
        if (type == 0)
        {
            status3Switcher.setDisplayedChild(3);
        }
        HairApi.getTopNews(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] data)
            {
                ArrayList<HMPlayingData> list = new ArrayList<HMPlayingData>();
                ArrayList<HMVideoTitleData> tags = new ArrayList<HMVideoTitleData>();
                String message = ResponseParser.parseTodayHeadlines(body, list, tags);
                if (message.equals(""))
                {
                    mainListLayout.removeAllViews();
                    for (final HMPlayingData item : list)
                    {
                        PlayingItemView view = PlayingItemViewImpl.create(HMMainActivity.this);
                        view.bind(item);
                        view.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Intent intent = new Intent(HMMainActivity.this, HMWebViewActivity_.class);
                                intent.putExtra("Title", item.title);
                                intent.putExtra("Url", item.url);
                                StartActivity(intent);
                            }
                        });
                        mainListLayout.addView(view);
                    }
                    status3Switcher.setDisplayedChild(0);
                }
                else
                {
                    ToastUtils.showToast(message, 1);
                    status3Switcher.setDisplayedChild(2);
                }
                if (type == 1)
                {
                    refresh3.stopRefreshing();
                }
            }

            @Override
            public void onFailure(int code)
            {
                ToastUtils.showToast("网络异常", 1);
                if (type == 0)
                {
                    status3Switcher.setDisplayedChild(1);
                }
                else
                {
                    refresh3.stopRefreshing();
                }
            }
        }, "", 1);
    }

    /**
     * Works of the hair feed. type 0: first load with the loading state, 1: pull to refresh,
     * 2: next page.
     */
    void loadHairs(final int type)
    {
        if (type == 0)
        {
            statusSwitcher.setDisplayedChild(3);
        }
        if (type == 0 || type == 1)
        {
            hairPage = 1;
        }
        HairApi.getMajorList(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] data)
            {
                ArrayList<HMShowHairData> list = new ArrayList<HMShowHairData>();
                String message = ResponseParser.parseShowHairs(body, list);
                if (message.equals(""))
                {
                    hairPage++;
                    if (type == 0 || type == 1)
                    {
                        hairList.clear();
                        hairList.addAll(list);
                        hairAdapter.notifyDataSetChanged();
                        statusSwitcher.setDisplayedChild(list.size() == 0 ? 2 : 0);
                    }
                    else
                    {
                        hairList.addAll(list);
                        hairAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    ToastUtils.showToast(message, 1);
                    if (type == 0)
                        statusSwitcher.setDisplayedChild(2);
                }

                if (type == 1)
                {
                    refresh.stopRefreshing();
                }

                // A page shorter than pageSize is the last one.
                if (type == 0 || type == 1)
                {
                    staggeredGrid.setFooterState(list.size() < pageSize, false);
                }
                else
                {
                    if (list.size() < pageSize)
                        staggeredGrid.setFooterState(true, true);
                    else
                        staggeredGrid.setFooterState(false, false);
                }
            }

            @Override
            public void onFailure(int code)
            {
                ToastUtils.showToast("网络异常", 1);
                if (type == 0)
                {
                    statusSwitcher.setDisplayedChild(1);
                }
                else if (type == 1)
                {
                    refresh.stopRefreshing();
                }
                else
                {
                    staggeredGrid.setFooterState(false, true);
                }
            }
        }, hairPage, hairType, keywordText, searchText);
    }

    /**
     * Stylists of the hair feed, each with their latest works. type 0: first load with the loading
     * state, 1: pull to refresh, 2: next page.
     */
    void loadHairMen(final int type)
    {
        if (type == 0)
        {
            status2Switcher.setDisplayedChild(3);
        }
        if (type == 0 || type == 1)
        {
            hairManPage = 1;
        }
        HairApi.getMajorUserList(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] data)
            {
                ArrayList<HMHairManData> list = new ArrayList<HMHairManData>();
                String message = ResponseParser.parseShowHairMen(body, list);
                if (message.equals(""))
                {
                    hairManPage++;
                    if (type == 0 || type == 1)
                    {
                        hairManList.clear();
                        hairManList.addAll(list);
                        hairManAdapter.notifyDataSetChanged();
                        status2Switcher.setDisplayedChild(list.size() == 0 ? 2 : 0);
                    }
                    else
                    {
                        hairManList.addAll(list);
                        hairManAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    ToastUtils.showToast(message, 1);
                    if (type == 0)
                        status2Switcher.setDisplayedChild(2);
                }

                if (type == 1)
                {
                    refresh2.stopRefreshing();
                }

                if (type == 0 || type == 1)
                {
                    hairListView.setFooterState(list.size() < hairManPageSize, false);
                }
                else
                {
                    if (list.size() < hairManPageSize)
                        hairListView.setFooterState(true, true);
                    else
                        hairListView.setFooterState(false, false);
                }
            }

            @Override
            public void onFailure(int code)
            {
                ToastUtils.showToast("网络异常", 1);
                if (type == 0)
                {
                    status2Switcher.setDisplayedChild(1);
                }
                else if (type == 1)
                {
                    refresh2.stopRefreshing();
                }
                else
                {
                    hairListView.setFooterState(false, true);
                }
            }
        }, hairManPage, hairType, keywordText);
    }

    /**
     * One HairManHolder row per stylist; the row binds its own follow button and work thumbnails.
     */
    private class HairManAdapter extends BaseAdapter
    {
        private final ArrayList<HMHairManData> items;

        HairManAdapter(ArrayList<HMHairManData> items)
        {
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            HairManHolder holder;
            if (convertView == null)
            {
                holder = HairManHolderImpl.create(HMMainActivity.this);
            }
            else
            {
                holder = (HairManHolder) convertView;
            }
            holder.bind(items.get(position), position);
            return holder;
        }
    }
}
