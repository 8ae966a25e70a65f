/*
 * Builds a VisitListItemView by inflating the visit list layout into itself and then filling the
 * time and remark fields. Registration with this object's own notifier happens in the constructor,
 * so the notify in the first onFinishInflate, which create calls, reaches onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisitListItemViewImpl
    extends VisitListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so the layout is added to this view only once.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public VisitListItemViewImpl(Context context) {
        super(context);
        setupNotifier();
    }

    public static VisitListItemView create(Context context) {
        VisitListItemViewImpl view = new VisitListItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (! hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_visitlistholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // Temporarily makes this notifier current to register, then restores the earlier one.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set here, because bindVisit writes to them without checks.
        timeView = ((TextView) hasViews.findViewById(R.id.tvTime));
        remarkText = ((JKTextView) hasViews.findViewById(R.id.jktvRemark));
        initVisitViews();
    }

}
