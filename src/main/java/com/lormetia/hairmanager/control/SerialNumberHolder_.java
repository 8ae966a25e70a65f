/*
 * Inflates hairmanager_serialnumberholder into a SerialNumberHolder and stores its text view in
 * the inherited field. create() builds the view and forces the one-time inflation, so
 * setTextAndColor() can be called right after.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SerialNumberHolder_
        extends SerialNumberHolder
        implements HasViews, OnViewChangedListener
{

    /**
     * True once the layout has been inflated, so later onFinishInflate() calls only reach the
     * superclass.
     */
    private boolean hasInflated = false;
    public SerialNumberHolder_(Context contexts)
    {
        super(contexts);
        registerNotifier();
    }

    public static SerialNumberHolder create(Context contexts)
    {
        SerialNumberHolder_ serialNumberHolder = new SerialNumberHolder_(contexts);
        serialNumberHolder.onFinishInflate();
        return serialNumberHolder;
    }

    @Override
    public void onFinishInflate()
    {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_serialnumberholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps the static current notifier to this instance's for the register call, then restores
     * it.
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
        // Only the text view is looked up, with no click handler or follow-up step.
        text = (TextView) hasViews.findViewById(R.id.tvText);
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
}
