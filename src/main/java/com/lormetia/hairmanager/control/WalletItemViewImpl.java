/*
 * Builds a WalletItemView by inflating the wallet layout into itself, then finding the time,
 * money, type and remark views and running the empty initWalletViews hook. The constructor
 * attaches this object to its own notifier; create calls onFinishInflate, which inflates and
 * notifies on the first call only.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalletItemViewImpl
    extends WalletItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation, which would add the layout's children again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public WalletItemViewImpl(Context context) {
        super(context);
        setupNotifier();
    }

    public static WalletItemView create(Context context) {
        WalletItemViewImpl view = new WalletItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (! hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_walletholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // Holds the current notifier, makes this view's notifier current to register the listener,
        // then puts the old one back.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are assigned here since bindWallet uses every one of them.
        timeView = ((TextView) hasViews.findViewById(R.id.tvTime));
        moneyView = ((TextView) hasViews.findViewById(R.id.tvMoney));
        typeText = ((JKTextView) hasViews.findViewById(R.id.jktvType));
        remarkText = ((JKTextView) hasViews.findViewById(R.id.jktvRemark));
        initWalletViews();
    }

}
