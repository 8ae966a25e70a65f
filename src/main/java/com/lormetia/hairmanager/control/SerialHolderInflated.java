/*
 * Builds a SerialHolder that inflates its own layout, fills the four text fields and wires the
 * detail area's click to openDetail. The constructor registers this instance on its own notifier.
 * create calls onFinishInflate, which inflates once and fires the notifier. onViewChanged then
 * looks up the views, sets the listener and runs initViews.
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

public final class SerialHolderInflated
    extends SerialHolder
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SerialHolderInflated(Context context) {
        super(context);
        registerNotifier();
    }

    public static SerialHolder create(Context context) {
        SerialHolderInflated instance = new SerialHolderInflated(context);
        // Inflation is triggered by hand because the instance is built in code and not from XML.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being added twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_serialholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Swaps in this instance's notifier just for the registration, then restores the previous
        // shared notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        numView = ((TextView) hasViews.findViewById(R.id.tvNum));
        timeView = ((JKTextView) hasViews.findViewById(R.id.jktvTime));
        remarkView = ((JKTextView) hasViews.findViewById(R.id.jktvRemark));
        typeView = ((TextView) hasViews.findViewById(R.id.tvType));
        // The detail area is tied to openDetail only if the layout contains that id; no field
        // keeps a reference to it.
        View _view = hasViews.findViewById(R.id.vlDetail);
        if (_view != null) {
            _view.setOnClickListener(new SerialHolderDetailClickListener(this));
        }
        initViews();
    }
}
