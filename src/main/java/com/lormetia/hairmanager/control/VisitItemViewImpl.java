/*
 * Builds a VisitItemView by inflating the visit layout into itself and then finding its content
 * TextView. The constructor registers this object with its own notifier, and create calls
 * onFinishInflate so that the first call inflates and notifies, which runs onViewChanged and then
 * the empty initContentView hook.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisitItemViewImpl
    extends VisitItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the single inflation; without it a second onFinishInflate would add the layout again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public VisitItemViewImpl(Context context) {
        super(context);
        setupNotifier();
    }

    public static VisitItemView create(Context context) {
        VisitItemViewImpl view = new VisitItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (! hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_visitholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // Registers on this view's own notifier and then restores whichever notifier was current.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentView = ((TextView) hasViews.findViewById(R.id.tvContent));
        initContentView();
    }

}
