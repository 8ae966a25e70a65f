/*
 * Builds a ContactHolder that inflates its own layout and fills the two text fields. The
 * constructor registers the instance as a listener on its own notifier. create then calls
 * onFinishInflate, which inflates the layout once and fires that notifier, so onViewChanged looks
 * up both views by id and runs initViews.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactHolderInflated
    extends ContactHolder
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ContactHolderInflated(Context context) {
        super(context);
        registerNotifier();
    }

    public static ContactHolder create(Context context) {
        ContactHolderInflated instance = new ContactHolderInflated(context);
        // Called by hand because a view built in code is never inflated from XML, so nothing else
        // would load the layout.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public void onFinishInflate() {
        // The flag stops a second call from adding the layout's children again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_contactholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Swaps in this instance's notifier while registering, so the listener lands on it and not
        // on the shared one, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = ((JKTextView) hasViews.findViewById(R.id.jktvName));
        phoneView = ((JKTextView) hasViews.findViewById(R.id.jktvPhone));
        initViews();
    }
}
