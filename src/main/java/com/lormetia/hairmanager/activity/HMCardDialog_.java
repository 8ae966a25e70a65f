/*
 * Subclass of HMCardDialog that binds its view fields and then runs its init. onCreate installs
 * this instance's notifier while registering itself as listener, runs the parent onCreate,
 * restores the previous notifier, and only then sets the layout. Each setContentView overload
 * calls the parent and then notifies, which leads to onViewChanged.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCardDialog_
    extends HMCardDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier first makes registerListener attach this activity to
        // onViewChangedNotifier_ rather than to whichever notifier was current, and restoring
        // previousNotifier afterwards puts the shared static slot back as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate, so the window width and outside-touch
        // setting are already applied when the views appear.
        setContentView(R.layout.hairmanager_carddialog);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is looked up by the same id its @ViewById annotation names in HMCardDialog.
        storeText = ((JKTextView) hasViews.findViewById(R.id.jktvStore));
        signText = ((JKTextView) hasViews.findViewById(R.id.jktvSign));
        nameText = ((TextView) hasViews.findViewById(R.id.tvName));
        headImage = ((JKImageView) hasViews.findViewById(R.id.jkivHead));
        qrImage = ((JKImageView) hasViews.findViewById(R.id.jkivQRcode));
        // init runs last so every field it reads is already assigned; because all three
        // setContentView overloads notify, replacing the content view binds the fields and runs
        // init again.
        init();
    }

}
