/*
 * Builds a CreditsHolder that inflates its own layout and fills the score, content and time
 * fields. The constructor registers this instance on its own notifier. create calls
 * onFinishInflate, which inflates the layout once and fires the notifier, so onViewChanged looks
 * up the three views by id and runs initViews.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditsHolderInflated
    extends CreditsHolder
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CreditsHolderInflated(Context context) {
        super(context);
        registerNotifier();
    }

    public static CreditsHolder create(Context context) {
        CreditsHolderInflated instance = new CreditsHolderInflated(context);
        // Inflation is triggered by hand because the instance is built in code and not from an XML
        // layout.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout a second time and adding duplicate children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_creditsholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Registers the listener on this instance's notifier by swapping it in for the shared one,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scoreView = ((TextView) hasViews.findViewById(R.id.tvCredits));
        timeView = ((TextView) hasViews.findViewById(R.id.tvTime));
        contentView = ((JKTextView) hasViews.findViewById(R.id.jktvName));
        initViews();
    }
}
