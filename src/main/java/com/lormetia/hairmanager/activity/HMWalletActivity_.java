/*
 * Connects HMWalletActivity to its layout. During onCreate it installs its own view-change
 * notifier and registers itself on it. It then runs the base onCreate, restores the previous
 * notifier and sets the layout. Setting the layout calls onViewChanged, which binds the balance
 * text, the tabs and the list, and attaches listeners to the six clickable views it finds. It ends
 * by calling initViews, whose first tab click starts the first load.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;

public final class HMWalletActivity_ extends com.lormetia.hairmanager.activity.HMWalletActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Fired by every setContentView override, so onViewChanged runs once per content change.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, which limits this instance's
        // notifier to registrations made in between.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.lormetia.hairmanager.R.layout.hairmanager_walletactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // No extras are read, since the base class declares none.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Fields are assigned without null checks, so the layout must contain these ids before
        // initViews touches allTab and the other views.
        statusSwitcher = ((com.dalbeto.control.JKViewSwitcher) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkvsStatus));
        moneyView = ((android.widget.TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvMoney));
        allTab = ((android.widget.TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvAll));
        incomeTab = ((android.widget.TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvIncome));
        expenditureTab = ((android.widget.TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvExpenditure));
        listView = ((com.lormetia.hairmanager.control.HMRefreshListView) hasViews.findViewById(com.lormetia.hairmanager.R.id.hmrlvList));
        {
            // Each listener is attached only when its view exists; a missing id leaves that action
            // unwired with no error.
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMWalletActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlCash);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMWalletActivity_.this.onCashClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivHelp);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMWalletActivity_.this.onInviteClick();
                    }

                }
                );
            }
        }
        {
            // The tab listeners call the same methods that initViews uses, so a user tap and the
            // initial load follow one path.
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvAll);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMWalletActivity_.this.onAllTabClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvIncome);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMWalletActivity_.this.onIncomeTabClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvExpenditure);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMWalletActivity_.this.onExpenditureTabClick();
                    }

                }
                );
            }
        }
        // Called after all bindings because onAllTabClick inside it uses the tab views,
        // statusSwitcher and listView.
        initViews();
    }

}
