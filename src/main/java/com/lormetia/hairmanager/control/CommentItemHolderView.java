/*
 * Makes a usable CommentItemHolder. build() creates the instance and triggers a one-time inflation
 * of the comment layout. The notifier then calls onViewChanged. There the five child views are
 * looked up by id, the avatar click is wired to onHeadClick, and initImages runs after every field
 * is set.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentItemHolderView extends CommentItemHolder implements HasViews, OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CommentItemHolderView(Context context) {
        super(context);
        registerViewListener();
    }

    /**
     * Views built in code get no framework inflation callback, so build calls onFinishInflate
     * directly.
     */
    public static CommentItemHolder build(Context context) {
        CommentItemHolderView instance = new CommentItemHolderView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag makes repeat calls skip inflation and only reach the superclass.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_commentitemholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The instance's notifier is installed temporarily so this listener registers on it, then
        // the earlier notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headImage = (JKImageView) hasViews.findViewById(R.id.jkivHead);
        workImage = (JKImageView) hasViews.findViewById(R.id.jkivWork);
        contentText = (JKTextView) hasViews.findViewById(R.id.jktvContent);
        nickText = (TextView) hasViews.findViewById(R.id.tvNick);
        timeText = (TextView) hasViews.findViewById(R.id.tvTime);
        // A click handler is attached only if the id was found; otherwise the avatar stays
        // unclickable.
        if (headImage != null) {
            headImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHeadClick();
                }
            });
        }
        // This must come after the lookups, because initImages dereferences headImage and
        // workImage.
        initImages();
    }
}
