/*
 * Builds a card-record row in code and fills the view fields its parent class declares. The
 * constructor makes this instance's notifier the current one just long enough to register itself
 * as a listener, then puts the previous notifier back. Calling create, or the framework calling
 * onFinishInflate, inflates the layout once and fires the notifier. That runs onViewChanged, which
 * fills the fields, attaches the detail click and finally calls afterViews.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardRecordItemInflater
    extends CardRecordItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by create and
     * by the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CardRecordItemInflater(Context context) {
        super(context);

        // This code is used to register to listen the ViewChangedNotifier
        // When the onViewChanged method is called
        // The views from the layout file are injected into the annotated fields
        // so we can directly assign them to the already defined fields
        OnViewChangedNotifier notifier_for_onViewChanged =
            OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier_for_onViewChanged);
    }

    public static CardRecordItemView create(Context context) {
        CardRecordItemInflater factory = new CardRecordItemInflater(context);
        // The view is not built from XML, so nothing else would call onFinishInflate; without this
        // call every view field would stay null and bind would fail.
        factory.onFinishInflate();
        return factory;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_serialholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        numberText = ((TextView) hasViews.findViewById(R.id.tvNum));
        timeText = ((JKTextView) hasViews.findViewById(R.id.jktvTime));
        remarkText = ((JKTextView) hasViews.findViewById(R.id.jktvRemark));
        typeText = ((TextView) hasViews.findViewById(R.id.tvType));
        View view_vlDetail = hasViews.findViewById(R.id.vlDetail);
        // A layout without this view simply gets no click handler instead of failing.
        if (view_vlDetail!= null) {
            view_vlDetail.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    openRecordDetail();
                }
            });
        }
        // Runs only after all four fields are set, so afterViews can rely on them.
        afterViews();
    }

}
