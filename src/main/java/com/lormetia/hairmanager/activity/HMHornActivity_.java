/*
 * Wires HMHornActivity's annotated members at runtime. onCreate installs this instance's notifier
 * while the base onCreate runs, registers itself as listener, then sets the layout. Any
 * setContentView call fires onViewChanged, which looks up the three views by id, attaches the
 * back, error-retry and row-click handlers, and then calls init. Because init runs last, the
 * fields it uses are already assigned.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHornActivity_
    extends HMHornActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; setContentView uses it to tell the registered listener
     * (this activity) that the views are available.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so this instance's
        // notifier is only current during base setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the base onCreate, so the lookups and init happen once the rest of creation is
        // done.
        setContentView(R.layout.hairmanager_hornactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is in place, so every setContentView call
        // rebinds the fields and runs init again.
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
        statusView = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        refreshView = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
        listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        View view_jkivback = hasViews.findViewById(R.id.jkivBack);
        View view_jkiverrornet = hasViews.findViewById(R.id.jkivErrorNet);
        // A handler is only attached when the layout contains that view; a missing id leaves the
        // click unbound instead of failing.
        if (view_jkivback!= null) {
            view_jkivback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
        if (view_jkiverrornet!= null) {
            view_jkiverrornet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reload();
                }
            });
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openItem(position);
                }
            });
        }
        // Called after the fields and listeners are set, because init uses listView, refreshView
        // and statusView.
        init();
    }

}
