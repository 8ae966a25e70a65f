/*
 * Makes MySerialHolder usable from code. Construction registers the instance with a private
 * notifier, and build forces the first onFinishInflate, which inflates hairmanager_myserialholder
 * and fires onViewChanged. There the code, title and eye views are looked up, the eye's click is
 * sent to onShowClick, and initViews runs last.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySerialHolderBinding extends MySerialHolder implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public MySerialHolderBinding(Context context) {
        super(context);
        init();
    }

    /**
     * Create rows through build, because setData writes to fields that stay null until
     * onFinishInflate has run.
     */
    public static MySerialHolder build(Context context) {
        MySerialHolderBinding instance = new MySerialHolderBinding(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to one pass, even if onFinishInflate is called again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.hairmanager_myserialholder, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The swap and restore confine the registration to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        codeText = ((TextView) hasViews.findViewById(R.id.tvCode));
        titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        showImage = ((JKImageView) hasViews.findViewById(R.id.jkivShow));
        // The click listener is attached only when the layout has the eye view.
        if (showImage != null) {
            showImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MySerialHolderBinding.this.onShowClick();
                }
            });
        }
        this.initViews();
    }

}
