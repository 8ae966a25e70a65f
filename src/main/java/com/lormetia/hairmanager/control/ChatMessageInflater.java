/*
 * Builds a chat-message row in code and fills the fields ChatMessageView declares. The constructor
 * briefly makes this instance's notifier the current one, registers itself on it and restores the
 * previous notifier. create, or the framework, calls onFinishInflate, which inflates the chat
 * layout once and fires the notifier. onViewChanged then looks up the six views, attaches click
 * handlers to both avatars and calls setupAvatars.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMessageInflater
    extends ChatMessageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate call from inflating the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ChatMessageInflater(Context context) {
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

    public static ChatMessageView create(Context context) {
        ChatMessageInflater factory = new ChatMessageInflater(context);
        // Needed because nothing inflates this view from XML; without it the fields stay null.
        factory.onFinishInflate();
        return factory;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_chatholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        switcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsSwitcher));
        chatText = ((TextView) hasViews.findViewById(R.id.tvChat));
        timeText = ((TextView) hasViews.findViewById(R.id.tvTime));
        chatLayout = ((LinearLayout) hasViews.findViewById(R.id.vlChat));
        myAvatar = ((JKImageView) hasViews.findViewById(R.id.jkivMyself));
        otherAvatar = ((JKImageView) hasViews.findViewById(R.id.jkivOther));
        // Each avatar gets its handler only if the layout contains it.
        if (myAvatar!= null) {
            myAvatar.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    openMyProfile();
                }
            });
        }
        if (otherAvatar!= null) {
            otherAvatar.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    openOtherProfile();
                }
            });
        }
        // Called last because setupAvatars uses both avatar fields set above.
        setupAvatars();
    }

}
