/*
 * Inflates hairmanager_serialholder into a SerialHolder2 and stores the remark, time, count and
 * type views in the inherited fields. It sends clicks on the detail area to onDetailClick() and
 * then calls initViews(). create() builds the view and forces the one-time inflation so the fields
 * are ready for bind().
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

public final class SerialHolder_
        extends SerialHolder2
        implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate() is called again.
     */
    private boolean hasInflated = false;

    public SerialHolder_(Context contexts)
    {
        super(contexts);
        registerNotifier();
    }

    public static SerialHolder2 create(Context contexts)
    {
        SerialHolder_ serialHolder_ = new SerialHolder_(contexts);
        serialHolder_.onFinishInflate();
        return serialHolder_;
    }

    @Override
    public void onFinishInflate()
    {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_serialholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier by making that notifier current for one call and
     * then restoring the previous one.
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
        remark = (JKTextView) hasViews.findViewById(R.id.jktvRemark);
        time = (JKTextView) hasViews.findViewById(R.id.jktvTime);
        num = (TextView) hasViews.findViewById(R.id.tvNum);
        type = (TextView) hasViews.findViewById(R.id.tvType);
        // The detail area is not kept in a field. It is looked up only to attach the click
        // handler, and that step is skipped when the layout lacks it.
        View view_vlDetail = hasViews.findViewById(R.id.vlDetail);
        if (view_vlDetail != null) {
            view_vlDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onDetailClick();
                }
            });
        }
        // Called last, after every field has been set.
        initViews();
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
}
