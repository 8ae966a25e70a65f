/*
 * Subclass of HMRemindActivity that binds the reminder screen: four list views, four tab labels,
 * five view switchers, an add button, a back button and six help icons. onCreate registers this
 * activity with its own OnViewChangedNotifier during super.onCreate, restores the previous
 * notifier, then sets the layout. That setContentView call fires onViewChanged, which assigns the
 * fields, attaches click listeners that forward to base class methods, and calls setupViews last.
 * Results with request code 1 go to onAddBespeakResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMRemindActivity_ extends HMRemindActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier whose only listener is this activity; each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration inside init_ targets it; the
        // previous one comes back two lines later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; this triggers onViewChanged through the overridden
        // setContentView.
        setContentView(R.layout.hairmanager_remindactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies, so replacing the content rebinds all fields and reruns setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null; fields are assigned regardless, but listeners are attached
        // only to non-null views.
        birthdayListView = ((ListView) hasViews.findViewById(R.id.lvBirthday));
        allListView = ((ListView) hasViews.findViewById(R.id.lvAll));
        bespeakListView = ((ListView) hasViews.findViewById(R.id.lvBespeak));
        reachListView = ((ListView) hasViews.findViewById(R.id.lvReach));
        allTextView = ((TextView) hasViews.findViewById(R.id.tvAll));
        birthdayTextView = ((TextView) hasViews.findViewById(R.id.tvBirthdayRemind));
        reachTextView = ((TextView) hasViews.findViewById(R.id.tvReachRemind));
        bespeakTextView = ((TextView) hasViews.findViewById(R.id.tvBespeakRemind));
        addImageView = ((JKImageView) hasViews.findViewById(R.id.jkivAdd));
        // The switchers, including statusSwitcher, are only assigned here; no listener is attached
        // to any of them.
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        birthdaySwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsBirthday));
        bespeakSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsBespeak));
        allSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsAll));
        reachSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsReach));
        // The back button and the six help icons need only click listeners, so they are kept as
        // locals rather than fields.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_jkivBespeakHelp1 = hasViews.findViewById(R.id.jkivBespeakHelp1);
        View view_jkivBespeakHelp2 = hasViews.findViewById(R.id.jkivBespeakHelp2);
        View view_jkivBirthdayHelp1 = hasViews.findViewById(R.id.jkivBirthdayHelp1);
        View view_jkivBirthdayHelp2 = hasViews.findViewById(R.id.jkivBirthdayHelp2);
        View view_jkivReachHelp1 = hasViews.findViewById(R.id.jkivReachHelp1);
        View view_jkivReachHelp2 = hasViews.findViewById(R.id.jkivReachHelp2);
        if (view_jkivBack != null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.onBackClick();
                }
            });
        }
        // Tabs are switched by clicking the text labels, each forwarding to its own select method.
        if (allTextView != null) {
            allTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.selectAllTab();
                }
            });
        }
        if (bespeakTextView != null) {
            bespeakTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.selectBespeakTab();
                }
            });
        }
        if (birthdayTextView != null) {
            birthdayTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.selectBirthdayTab();
                }
            });
        }
        if (reachTextView != null) {
            reachTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.selectReachTab();
                }
            });
        }
        // The add button forwards to onAddBespeakClick; only a result with request code 1 is
        // routed to onAddBespeakResult.
        if (addImageView != null) {
            addImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.onAddBespeakClick();
                }
            });
        }
        // Both bespeak help icons call the same showBespeakHelp, so either one shows the same
        // help.
        if (view_jkivBespeakHelp1 != null) {
            view_jkivBespeakHelp1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.showBespeakHelp();
                }
            });
        }
        if (view_jkivBespeakHelp2 != null) {
            view_jkivBespeakHelp2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.showBespeakHelp();
                }
            });
        }
        // The two birthday help icons share showBirthdayHelp.
        if (view_jkivBirthdayHelp1 != null) {
            view_jkivBirthdayHelp1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.showBirthdayHelp();
                }
            });
        }
        if (view_jkivBirthdayHelp2 != null) {
            view_jkivBirthdayHelp2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.showBirthdayHelp();
                }
            });
        }
        // The reach help icons call showConsumeHelp, not a method named after reach.
        if (view_jkivReachHelp1 != null) {
            view_jkivReachHelp1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.showConsumeHelp();
                }
            });
        }
        if (view_jkivReachHelp2 != null) {
            view_jkivReachHelp2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRemindActivity_.this.showConsumeHelp();
                }
            });
        }
        // Runs last, once every field is assigned and every listener attached, so it can use any
        // bound view.
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here; any other code gets only the base class handling
        // from super.
        switch (requestCode) {
            case  1 :
                this.onAddBespeakResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
