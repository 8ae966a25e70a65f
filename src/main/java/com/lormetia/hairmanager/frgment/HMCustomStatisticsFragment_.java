/*
 * Builds the statistics screen for the fragment in a fixed order of lifecycle calls. In onCreate,
 * this instance's own notifier is made current, so the listener registration attaches this
 * fragment to it. onCreateView keeps the root view in contentView_, and findViewById searches only
 * under that view. When onViewCreated fires the notifier, onViewChanged looks up every label and
 * the switcher through that findViewById, then calls init(). onDestroyView clears the same fields,
 * so no stale view outlives its hierarchy.
 */
package com.lormetia.hairmanager.frgment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates the layout of HMCustomStatisticsFragment, binds its fields, then runs
 * init() once the view exists.
 */
public final class HMCustomStatisticsFragment_ extends HMCustomStatisticsFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Set only between onCreateView and onDestroyView. While it is null, every lookup through
     * findViewById returns null, so binding gives null fields.
     */
    private View contentView_;
    /**
     * Owned by this instance alone: onViewCreated notifies it, and onCreate briefly makes it the
     * current notifier so that the registration lands on it.
     */
    private final OnViewChangedNotifier _onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HMCustomStatisticsFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this notifier and returns the one that was current.
        // Registration goes to whichever notifier is current, so this swap must come before
        // registerViewListener. Restoring the previous notifier after super.onCreate hands the
        // global slot back as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(_onViewChangedNotifier_);
        // The bundle is passed along but not read; the call only registers this fragment as the
        // listener.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base class returns null, so the annotated layout is inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Any view the superclass supplies takes precedence, and the layout below is inflated only
        // when it gives none.
        if (contentView_ == null) {
            // attachToRoot is false because the fragment's caller adds the returned view to
            // container. Passing container still lets the inflater build layout params for the
            // root.
            contentView_ = inflater.inflate(R.layout.hairmanager_customstatisticsfrgment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, while the bound views are still set. Only then are the
        // references dropped.
        super.onDestroyView();
        // Drops every view reference of the destroyed hierarchy.
        contentView_ = null;
        nanNum = null;
        nanPercent = null;
        nvNum = null;
        nvPercent = null;
        baiLingNum = null;
        baiLingPercent = null;
        studentNum = null;
        studentPercent = null;
        bossNum = null;
        bossPercent = null;
        womanNum = null;
        womanPercent = null;
        teachNum = null;
        teachPercent = null;
        servantNum = null;
        servantPercent = null;
        otherNum = null;
        otherPercent = null;
        chunzhenNum = null;
        chunzhenPercent = null;
        hualiNum = null;
        hualiPercent = null;
        jingdianNum = null;
        jingdianPercent = null;
        keaiNum = null;
        keaiPercent = null;
        langmanNum = null;
        langmanPercent = null;
        qianweiNum = null;
        qianweiPercent = null;
        ruizhiNum = null;
        ruizhiPercent = null;
        shaonianNum = null;
        shaonianPercent = null;
        xijuNum = null;
        xijuPercent = null;
        youyaNum = null;
        youyaPercent = null;
        zhixinNum = null;
        zhixinPercent = null;
        age20Num = null;
        age20Percent = null;
        age30Num = null;
        age30Percent = null;
        age40Num = null;
        age40Percent = null;
        age50Num = null;
        age50Percent = null;
        total = null;
        statusSwitcher = null;
    }

    private void registerViewListener(Bundle savedInstanceState_) {
        // Registers with the notifier that is current at call time, which onCreate has just set to
        // this instance's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass's onViewCreated runs before the fields below are bound.
        super.onViewCreated(view, savedInstanceState);
        // Binding runs once the view exists, which leads to onViewChanged and then init().
        _onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // hasViews is this fragment, passed in by onViewCreated, so each lookup goes through the
        // findViewById override under contentView_. An id absent from the layout yields null,
        // which the cast lets through, and the field then stays null.
        nanNum = (TextView) hasViews.findViewById(R.id.tvNanNum);
        nanPercent = (TextView) hasViews.findViewById(R.id.tvNanPercent);
        nvNum = (TextView) hasViews.findViewById(R.id.tvNvNum);
        nvPercent = (TextView) hasViews.findViewById(R.id.tvNvPercent);
        baiLingNum = (TextView) hasViews.findViewById(R.id.tvBaiLingNum);
        baiLingPercent = (TextView) hasViews.findViewById(R.id.tvBaiLingPercent);
        studentNum = (TextView) hasViews.findViewById(R.id.tvStudentNum);
        studentPercent = (TextView) hasViews.findViewById(R.id.tvStudentPercent);
        bossNum = (TextView) hasViews.findViewById(R.id.tvBossNum);
        bossPercent = (TextView) hasViews.findViewById(R.id.tvBossPercent);
        womanNum = (TextView) hasViews.findViewById(R.id.tvWomanNum);
        womanPercent = (TextView) hasViews.findViewById(R.id.tvWomanPercent);
        teachNum = (TextView) hasViews.findViewById(R.id.tvTeachNum);
        teachPercent = (TextView) hasViews.findViewById(R.id.tvTeachPercent);
        servantNum = (TextView) hasViews.findViewById(R.id.tvSevantNum);
        servantPercent = (TextView) hasViews.findViewById(R.id.tvSevantPercent);
        otherNum = (TextView) hasViews.findViewById(R.id.tvOtherNum);
        otherPercent = (TextView) hasViews.findViewById(R.id.tvOtherPercent);
        chunzhenNum = (TextView) hasViews.findViewById(R.id.tvChunzhenNum);
        chunzhenPercent = (TextView) hasViews.findViewById(R.id.tvChunzhenPercent);
        hualiNum = (TextView) hasViews.findViewById(R.id.tvHualiNum);
        hualiPercent = (TextView) hasViews.findViewById(R.id.tvHualiPercent);
        jingdianNum = (TextView) hasViews.findViewById(R.id.tvJingdianNum);
        jingdianPercent = (TextView) hasViews.findViewById(R.id.tvJingdianPercent);
        keaiNum = (TextView) hasViews.findViewById(R.id.tvKeaiNum);
        keaiPercent = (TextView) hasViews.findViewById(R.id.tvKeaiPercent);
        langmanNum = (TextView) hasViews.findViewById(R.id.tvLangmanNum);
        langmanPercent = (TextView) hasViews.findViewById(R.id.tvLangmanPercent);
        qianweiNum = (TextView) hasViews.findViewById(R.id.tvQianweiNum);
        qianweiPercent = (TextView) hasViews.findViewById(R.id.tvQianweiPercent);
        ruizhiNum = (TextView) hasViews.findViewById(R.id.tvRuizhiNum);
        ruizhiPercent = (TextView) hasViews.findViewById(R.id.tvRuizhiPercent);
        shaonianNum = (TextView) hasViews.findViewById(R.id.tvShaonianNum);
        shaonianPercent = (TextView) hasViews.findViewById(R.id.tvShaonianPercent);
        xijuNum = (TextView) hasViews.findViewById(R.id.tvXijuNum);
        xijuPercent = (TextView) hasViews.findViewById(R.id.tvXijuPercent);
        youyaNum = (TextView) hasViews.findViewById(R.id.tvYouyaNum);
        youyaPercent = (TextView) hasViews.findViewById(R.id.tvYouyaPercent);
        zhixinNum = (TextView) hasViews.findViewById(R.id.tvZhixinNum);
        zhixinPercent = (TextView) hasViews.findViewById(R.id.tvZhixinPercent);
        age20Num = (TextView) hasViews.findViewById(R.id.tvAge20Num);
        age20Percent = (TextView) hasViews.findViewById(R.id.tvAge20Percent);
        age30Num = (TextView) hasViews.findViewById(R.id.tvAge30Num);
        age30Percent = (TextView) hasViews.findViewById(R.id.tvAge30Percent);
        age40Num = (TextView) hasViews.findViewById(R.id.tvAge40Num);
        age40Percent = (TextView) hasViews.findViewById(R.id.tvAge40Percent);
        age50Num = (TextView) hasViews.findViewById(R.id.tvAge50Num);
        age50Percent = (TextView) hasViews.findViewById(R.id.tvAge50Percent);
        total = (TextView) hasViews.findViewById(R.id.tvTotal);
        statusSwitcher = (JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus);
        // Runs last: init() requests the statistics and writes into the fields bound above.
        init();
    }

}
