/*
 * Binds the main screen's layout to fields declared in HMMainActivity and sends taps on its views
 * to that class's handler methods. onCreate puts this instance's notifier into the static notifier
 * slot. While it is there, init_ registers this activity as its listener and loads a string, and
 * the parent's onCreate runs. onCreate then restores the previous notifier and sets the layout.
 * Every setContentView overload fires the notifier, which calls onViewChanged: it looks up each
 * view by id, stores the typed ones in inherited fields, attaches click and item-click listeners,
 * then calls afterViews. handleIntent posts the parent's handling to the main thread instead of
 * running it on the spot.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.JKViewPagerCircleIndicator;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMHeadImageView;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.control.HMStaggeredGrid;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Declared final, so it cannot be subclassed further. Apart from the notifier, every field this
 * class writes is inherited from HMMainActivity, and those fields must stay visible to this
 * package for these assignments to compile.
 */
public final class HMMainActivity_
    extends HMMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance, so two live activities never share listeners. init_
     * registers this activity on it. Anything else that registers during super.onCreate lands here
     * too, because the swap is still in effect then.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier before anything registers, so the registration in
        // init_ targets it and not whatever notifier was current. The returned previous notifier
        // is kept so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so exitProgramText is already filled when the parent's
        // onCreate runs. The view fields have not yet been assigned by this class at that point,
        // so the parent's onCreate must not rely on them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so the static slot does not keep pointing at this
        // activity's notifier after creation. Anything that registers later goes to the restored
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate returns, so onViewChanged and
        // afterViews run once the parent has finished its own setup. The overridden setContentView
        // fires the notifier, so all field binding happens inside this call.
        setContentView(R.layout.hairmanager_mainactivity);
    }

    /**
     * Must only be called while onViewChangedNotifier_ occupies the static slot. Called at any
     * other time, the registration would go to a different notifier, and setContentView would then
     * never reach onViewChanged.
     */
    private void init_(Bundle savedInstanceState) {
        // Adds this activity to the notifier currently in the static slot, which onCreate has just
        // set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Reads the string once per onCreate. If the activity is recreated after a configuration
        // change, onCreate runs again and the string is reloaded from the new resources.
        exitProgramText = resources_.getString(R.string.tExitProgram);
    }

    /**
     * The framework call comes first so the views exist before onViewChanged searches for them.
     * Each call rebinds every field, reattaches every listener and runs afterViews again, so
     * calling setContentView twice repeats all of that setup.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Does the same rebinding as the layout-id overload, for a view passed with explicit layout
     * parameters. That view must contain the expected ids, or the matching fields become null.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same as the other overloads. Any way of setting the content view leads to onViewChanged, so
     * no overload leaves the fields stale.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Looks up each id through hasViews, which is this activity, and casts the result to the
     * field's type. A missing id returns null, which casts without error and leaves that field
     * null. A view of an unexpected class throws ClassCastException here. Fields such as
     * styleTestLayout, buyVipText and radioNew must be assigned before the listener blocks further
     * down read them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        radioNew = ((RadioButton) hasViews.findViewById(R.id.rbNew));
        radioHot = ((RadioButton) hasViews.findViewById(R.id.rbHot));
        talkLayout = ((LinearLayout) hasViews.findViewById(R.id.vlTalk));
        seeHairLayout = ((LinearLayout) hasViews.findViewById(R.id.vlSeeHair));
        serveLayout = ((LinearLayout) hasViews.findViewById(R.id.vlServe));
        centerLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCenter));
        styleTestLayout = ((LinearLayout) hasViews.findViewById(R.id.vlStyleTest));
        messageLayout = ((LinearLayout) hasViews.findViewById(R.id.vlMessage));
        myworkLayout = ((LinearLayout) hasViews.findViewById(R.id.vlMywork));
        fifterLayout = ((LinearLayout) hasViews.findViewById(R.id.vlFifter));
        followLayout = ((LinearLayout) hasViews.findViewById(R.id.vlFollow));
        mainListLayout = ((LinearLayout) hasViews.findViewById(R.id.vlMainlist));
        cardLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCard));
        cardManagerLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCardManager));
        serialManagerLayout = ((LinearLayout) hasViews.findViewById(R.id.vlSerialManager));
        caizhuangxiuManagerLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCaizhuangxiuManager));
        storeManagerLayout = ((LinearLayout) hasViews.findViewById(R.id.vlStoreManager));
        salesManManagerLayout = ((LinearLayout) hasViews.findViewById(R.id.vlSalesManManager));
        useHelpLayout = ((LinearLayout) hasViews.findViewById(R.id.vlUseHelp));
        bindingLayout = ((LinearLayout) hasViews.findViewById(R.id.vlBinding));
        // The casts to the custom pager, switcher and grid types hold only if the layout declares
        // these ids with those classes or their subclasses. A mismatch fails during
        // setContentView, not later when the field is used.
        bannerPager = ((JKViewPager) hasViews.findViewById(R.id.jkvpBanner));
        switcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsSwitcher));
        hairmodeSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsHairmode));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        status2Switcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus2));
        status3Switcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus3));
        markGrid = ((JKGridView) hasViews.findViewById(R.id.jkgvMark));
        functionGrid = ((JKGridView) hasViews.findViewById(R.id.jkgvFunction));
        modeImage = ((JKImageView) hasViews.findViewById(R.id.jkivMode));
        // headImage uses the app's own head-image control, while the neighbouring image fields use
        // the library image type. It receives no click listener in this method.
        headImage = ((HMHeadImageView) hasViews.findViewById(R.id.hmhivHead));
        activityImage = ((JKImageView) hasViews.findViewById(R.id.jkivActivity));
        nameText = ((JKTextView) hasViews.findViewById(R.id.jktvName));
        signText = ((JKTextView) hasViews.findViewById(R.id.jktvSign));
        myworkText = ((TextView) hasViews.findViewById(R.id.tvMywork));
        myCollectText = ((TextView) hasViews.findViewById(R.id.tvMyCollect));
        messageText = ((TextView) hasViews.findViewById(R.id.tvMessage));
        commentText = ((TextView) hasViews.findViewById(R.id.tvComment));
        creditsText = ((TextView) hasViews.findViewById(R.id.tvCredits));
        buyVipText = ((TextView) hasViews.findViewById(R.id.tvBuyVip));
        versionText = ((TextView) hasViews.findViewById(R.id.tvVersion));
        // staggeredGrid and hairListView both receive item-click listeners at the end of this
        // method, so the layout must declare them with these exact control types.
        staggeredGrid = ((HMStaggeredGrid) hasViews.findViewById(R.id.hmsgStaggered));
        // The three pull-to-refresh controls are only stored in fields. This class attaches no
        // listener to them.
        refresh = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
        refresh2 = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh2));
        refresh3 = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh3));
        hairListView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvHair));
        indicator = ((JKViewPagerCircleIndicator) hasViews.findViewById(R.id.jkpciIndicator));
        // Views that need only a click handler are kept in locals, so they cannot be reached after
        // this method returns. Several ids pair a row container named vr with an image named jkiv,
        // and both members of such a pair get the same handler below.
        View view_scalpTestTop = hasViews.findViewById(R.id.vlScalpTest);
        View view_designLayout = hasViews.findViewById(R.id.vlHairDesign);
        View view_colorDesignLayout = hasViews.findViewById(R.id.vlColorDesign);
        View view_hairColor = hasViews.findViewById(R.id.vlHairColor);
        View view_hair = hasViews.findViewById(R.id.vlHairEnter);
        View view_test = hasViews.findViewById(R.id.vlTestEnter);
        View view_orderListTop = hasViews.findViewById(R.id.vrOrderList);
        View view_orderList = hasViews.findViewById(R.id.jkivOrderList);
        View view_clocOutTop = hasViews.findViewById(R.id.vrClock);
        View view_clocOut = hasViews.findViewById(R.id.jkivClock);
        View view_viewPriceTop = hasViews.findViewById(R.id.vrViewPrice);
        View view_viewPrice = hasViews.findViewById(R.id.jkivViewPrice);
        View view_statistics = hasViews.findViewById(R.id.vlStatistics);
        View view_userinfoTop = hasViews.findViewById(R.id.vrUserinfo);
        View view_comment = hasViews.findViewById(R.id.vlComment);
        View view_invite = hasViews.findViewById(R.id.vlInvite);
        View view_ad = hasViews.findViewById(R.id.jkivAD);
        View view_credits = hasViews.findViewById(R.id.vlCredits);
        View view_wallet = hasViews.findViewById(R.id.vlWallet);
        View view_hairChange2 = hasViews.findViewById(R.id.vlHairChange2);
        View view_salon = hasViews.findViewById(R.id.vlSalon);
        View view_QRCode = hasViews.findViewById(R.id.vlQRCode);
        View view_mingpian = hasViews.findViewById(R.id.vlMingpian);
        View view_collect = hasViews.findViewById(R.id.vlCollect);
        View view_customTop = hasViews.findViewById(R.id.vrCustom);
        View view_custom = hasViews.findViewById(R.id.jkivCustom);
        View view_customSetting = hasViews.findViewById(R.id.vlCustomSetting);
        View view_serve = hasViews.findViewById(R.id.jkivSetting);
        View view_likeRadio = hasViews.findViewById(R.id.rbLike);
        View view_addLayout = hasViews.findViewById(R.id.vlAdd);
        View view_price = hasViews.findViewById(R.id.vlPrice);
        View view_hairSearch = hasViews.findViewById(R.id.jkivSearch);
        View view_hairFull = hasViews.findViewById(R.id.jkivFull);
        View view_myActivity = hasViews.findViewById(R.id.vlMyActivity);
        View view_myActivityRecord = hasViews.findViewById(R.id.vlMyActivityRecord);
        View view_help = hasViews.findViewById(R.id.vlHelp);
        View view_clean = hasViews.findViewById(R.id.jkivClean);
        {
            // Each braced block declares its own view_listener, so the same local name is reused
            // without clashing. The anonymous class calls through HMMainActivity_.this to reach
            // the activity's method and not a member of the listener itself.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onScalpTestClick();
                }
            }
            ;
            // The null check skips wiring when the current layout lacks this id. No error is
            // raised, so a renamed id quietly leaves the view without a handler.
            if (view_scalpTestTop!= null) {
                view_scalpTestTop.setOnClickListener(view_listener);
            }
        }
        {
            // The design entry gets its handler the same way. If vlHairDesign is missing from the
            // layout, onHairDesignClick is simply never reached from this screen.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onHairDesignClick();
                }
            }
            ;
            if (view_designLayout!= null) {
                view_designLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onColorDesignClick();
                }
            }
            ;
            if (view_colorDesignLayout!= null) {
                view_colorDesignLayout.setOnClickListener(view_listener);
            }
        }
        {
            // Unlike the locals above, styleTestLayout is a field. This block therefore depends on
            // that field having been assigned earlier in this method, on this same call.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onStyleTestClick();
                }
            }
            ;
            if (styleTestLayout!= null) {
                styleTestLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onHairColorClick();
                }
            }
            ;
            if (view_hairColor!= null) {
                view_hairColor.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onHairEnterClick();
                }
            }
            ;
            if (view_hair!= null) {
                view_hair.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onTestEnterClick();
                }
            }
            ;
            if (view_test!= null) {
                view_test.setOnClickListener(view_listener);
            }
        }
        {
            // The order-list row and the order-list image both call onOrderListClick. Setting a
            // listener makes the image clickable, so a tap on the image is handled by the image
            // and not also by the row, and one tap makes one call.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onOrderListClick();
                }
            }
            ;
            if (view_orderListTop!= null) {
                view_orderListTop.setOnClickListener(view_listener);
            }
        }
        {
            // Second half of the order-list pair. If only one of the two ids exists in the layout,
            // the other block is skipped by its null check, and the remaining view still works.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onOrderListClick();
                }
            }
            ;
            if (view_orderList!= null) {
                view_orderList.setOnClickListener(view_listener);
            }
        }
        {
            // The clock row and the clock image form the same kind of pair as the order list. Both
            // reach onClockClick.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onClockClick();
                }
            }
            ;
            if (view_clocOutTop!= null) {
                view_clocOutTop.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onClockClick();
                }
            }
            ;
            if (view_clocOut!= null) {
                view_clocOut.setOnClickListener(view_listener);
            }
        }
        {
            // The price row and the price image are paired in the same way. Both reach
            // onViewPriceClick.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onViewPriceClick();
                }
            }
            ;
            if (view_viewPriceTop!= null) {
                view_viewPriceTop.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onViewPriceClick();
                }
            }
            ;
            if (view_viewPrice!= null) {
                view_viewPrice.setOnClickListener(view_listener);
            }
        }
        {
            // buyVipText is a TextView field. Setting a click listener makes it clickable even if
            // the layout does not mark it as clickable.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onBuyVipClick();
                }
            }
            ;
            if (buyVipText!= null) {
                buyVipText.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onStatisticsClick();
                }
            }
            ;
            if (view_statistics!= null) {
                view_statistics.setOnClickListener(view_listener);
            }
        }
        {
            // Only the user-info row gets a listener. The head image, name and sign views inside
            // the screen are stored but get no click handler here.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onUserinfoClick();
                }
            }
            ;
            if (view_userinfoTop!= null) {
                view_userinfoTop.setOnClickListener(view_listener);
            }
        }
        {
            // messageLayout is a field, so the parent can also change this row, for example its
            // visibility, after binding. The click still goes to onMessageClick.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onMessageClick();
                }
            }
            ;
            if (messageLayout!= null) {
                messageLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCommentClick();
                }
            }
            ;
            if (view_comment!= null) {
                view_comment.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onInviteClick();
                }
            }
            ;
            if (view_invite!= null) {
                view_invite.setOnClickListener(view_listener);
            }
        }
        {
            // jkivAD is kept only as a local. onAdClick receives no reference to the tapped image.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onAdClick();
                }
            }
            ;
            if (view_ad!= null) {
                view_ad.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCreditsClick();
                }
            }
            ;
            if (view_credits!= null) {
                view_credits.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onWalletClick();
                }
            }
            ;
            if (view_wallet!= null) {
                view_wallet.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onHairChange2Click();
                }
            }
            ;
            if (view_hairChange2!= null) {
                view_hairChange2.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onSalonClick();
                }
            }
            ;
            if (view_salon!= null) {
                view_salon.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onQRCodeClick();
                }
            }
            ;
            if (view_QRCode!= null) {
                view_QRCode.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onMingpianClick();
                }
            }
            ;
            if (view_mingpian!= null) {
                view_mingpian.setOnClickListener(view_listener);
            }
        }
        {
            // followLayout, myworkLayout, seeHairLayout and talkLayout are fields assigned above.
            // Each gets its own handler in the blocks from here on.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onFollowClick();
                }
            }
            ;
            if (followLayout!= null) {
                followLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onMyworkClick();
                }
            }
            ;
            if (myworkLayout!= null) {
                myworkLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCollectClick();
                }
            }
            ;
            if (view_collect!= null) {
                view_collect.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onSeeHairClick();
                }
            }
            ;
            if (seeHairLayout!= null) {
                seeHairLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onTalkClick();
                }
            }
            ;
            if (talkLayout!= null) {
                talkLayout.setOnClickListener(view_listener);
            }
        }
        {
            // The custom row and the custom image form another pair that shares onCustomClick. The
            // separate vlCustomSetting row goes to onCustomSettingClick.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCustomClick();
                }
            }
            ;
            if (view_customTop!= null) {
                view_customTop.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCustomClick();
                }
            }
            ;
            if (view_custom!= null) {
                view_custom.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCustomSettingClick();
                }
            }
            ;
            if (view_customSetting!= null) {
                view_customSetting.setOnClickListener(view_listener);
            }
        }
        {
            // serveLayout, bound to vlServe, calls onServeClick. The jkivSetting view, held in the
            // local view_serve, calls onSettingClick. These are two different handlers.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onServeClick();
                }
            }
            ;
            if (serveLayout!= null) {
                serveLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCenterClick();
                }
            }
            ;
            if (centerLayout!= null) {
                centerLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onSettingClick();
                }
            }
            ;
            if (view_serve!= null) {
                view_serve.setOnClickListener(view_listener);
            }
        }
        {
            // The radio buttons use a click listener, not a checked-change listener. onNewClick
            // therefore runs on every tap, including a tap on a button that is already checked.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onNewClick();
                }
            }
            ;
            if (radioNew!= null) {
                radioNew.setOnClickListener(view_listener);
            }
        }
        {
            // rbHot behaves the same as rbNew: onHotClick fires on each tap whether or not its
            // checked state changes.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onHotClick();
                }
            }
            ;
            if (radioHot!= null) {
                radioHot.setOnClickListener(view_listener);
            }
        }
        {
            // rbLike is held only in a local, unlike rbNew and rbHot, so the parent has no field
            // for it. onLikeClick receives no reference to the button.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onLikeClick();
                }
            }
            ;
            if (view_likeRadio!= null) {
                view_likeRadio.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onAddClick();
                }
            }
            ;
            if (view_addLayout!= null) {
                view_addLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onPriceClick();
                }
            }
            ;
            if (view_price!= null) {
                view_price.setOnClickListener(view_listener);
            }
        }
        {
            // The card and management rows below are all fields. Each has its own handler, and a
            // row missing from the layout is skipped by its null check.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCardClick();
                }
            }
            ;
            if (cardLayout!= null) {
                cardLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCardManagerClick();
                }
            }
            ;
            if (cardManagerLayout!= null) {
                cardManagerLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onSerialManagerClick();
                }
            }
            ;
            if (serialManagerLayout!= null) {
                serialManagerLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCaizhuangxiuManagerClick();
                }
            }
            ;
            if (caizhuangxiuManagerLayout!= null) {
                caizhuangxiuManagerLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onStoreManagerClick();
                }
            }
            ;
            if (storeManagerLayout!= null) {
                storeManagerLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onSalesManManagerClick();
                }
            }
            ;
            if (salesManManagerLayout!= null) {
                salesManManagerLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onUseHelpClick();
                }
            }
            ;
            if (useHelpLayout!= null) {
                useHelpLayout.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onBindingClick();
                }
            }
            ;
            if (bindingLayout!= null) {
                bindingLayout.setOnClickListener(view_listener);
            }
        }
        {
            // The search and full images are locals bound to jkivSearch and jkivFull. They go to
            // onSearchClick and onFullClick.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onSearchClick();
                }
            }
            ;
            if (view_hairSearch!= null) {
                view_hairSearch.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onFullClick();
                }
            }
            ;
            if (view_hairFull!= null) {
                view_hairFull.setOnClickListener(view_listener);
            }
        }
        {
            // activityImage is a field, so the parent can change its content. The click still
            // calls onActivityImageClick, whatever image it shows.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onActivityImageClick();
                }
            }
            ;
            if (activityImage!= null) {
                activityImage.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onMyActivityClick();
                }
            }
            ;
            if (view_myActivity!= null) {
                view_myActivity.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onMyActivityRecordClick();
                }
            }
            ;
            if (view_myActivityRecord!= null) {
                view_myActivityRecord.setOnClickListener(view_listener);
            }
        }
        {
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onHelpClick();
                }
            }
            ;
            if (view_help!= null) {
                view_help.setOnClickListener(view_listener);
            }
        }
        {
            // The clean image goes to onCleanClick. Like the other locals, it is wired only if
            // jkivClean exists in the current layout.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onCleanClick();
                }
            }
            ;
            if (view_clean!= null) {
                view_clean.setOnClickListener(view_listener);
            }
        }
        {
            // modeImage is a field assigned above. Its click goes to onModeClick.
            View.OnClickListener view_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HMMainActivity_.this.onModeClick();
                }
            }
            ;
            if (modeImage!= null) {
                modeImage.setOnClickListener(view_listener);
            }
        }
        {
            // Only the position reaches the handler; the adapter, row view and row id are dropped.
            // onStaggeredItemClick therefore has to resolve the item from its own data using that
            // position.
            AdapterView.OnItemClickListener view_listener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int pos, long id2) {
                    HMMainActivity_.this.onStaggeredItemClick(pos);
                }
            }
            ;
            if (staggeredGrid!= null) {
                staggeredGrid.setOnItemClickListener(view_listener);
            }
        }
        {
            // Like the staggered grid, this forwards only the position to onHairItemClick. The
            // same position-only rule applies to the hair list's data.
            AdapterView.OnItemClickListener view_listener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int pos, long id2) {
                    HMMainActivity_.this.onHairItemClick(pos);
                }
            }
            ;
            if (hairListView!= null) {
                hairListView.setOnItemClickListener(view_listener);
            }
        }
        // Runs last, so every field and listener set by this method is in place when afterViews
        // starts. Because this method runs on every setContentView, afterViews can run more than
        // once.
        afterViews();
    }

    /**
     * Overrides the parent's package-private method so that callers get a deferred version. The
     * call returns at once, and the parent's handling runs later on the main thread whatever
     * thread called this.
     */
    @Override
    void handleIntent(final Intent intent) {
        // Posts the task to the main thread with a 1 millisecond delay. Even a call made on the
        // main thread therefore finishes before the parent's handling starts, for example before
        // the rest of the caller's lifecycle method has run.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super reaches HMMainActivity's implementation, because a plain
                // call would re-enter this override and post again without end. The intent
                // parameter is final so that the anonymous Runnable can capture it.
                HMMainActivity_.super.handleIntent(intent);
            }
        }
        , 1L);
    }

}
