/*
 * Builds a BindingChildItemView from the hairmanager_bindingchildholder layout. create()
 * constructs the view and forces onFinishInflate(), which inflates the layout once and fires this
 * instance's notifier. The notifier calls onViewChanged(), which stores the user, nickname and
 * type views in inherited fields and then runs afterViews(). The constructor registers the
 * listener, so that must happen before inflation fires the notifier.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindingChildHolder
        extends BindingChildItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when both create() and the view framework call
     * onFinishInflate().
     */
    private boolean hasInflated = false;

    public BindingChildHolder(Context contexts)
    {
        super(contexts);
        registerNotifier();
    }

    public static BindingChildItemView create(Context contexts)
    {
        BindingChildHolder bindingChildHolder = new BindingChildHolder(contexts);
        bindingChildHolder.onFinishInflate();
        return bindingChildHolder;
    }

    @Override
    public void onFinishInflate()
    {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_bindingchildholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the current one only long enough for
     * registerOnViewChangedListener to attach this view to it, then restores the previous notifier
     * so views built elsewhere keep theirs.
     */
    private void registerNotifier()
    {
        OnViewChangedNotifier onViewChangedNotifierPrevious = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifierPrevious);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // All three lookups finish before afterViews() is called, so that call sees the inflated
        // views rather than nulls.
        userText = (JKTextView) hasViews.findViewById(R.id.jktvUser);
        nickNameText = (JKTextView) hasViews.findViewById(R.id.jktvName);
        typeText = (TextView) hasViews.findViewById(R.id.tvType);
        afterViews();
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
}
