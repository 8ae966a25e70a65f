/*
 * Subclass of the price screen that binds its views and click handlers once the layout is set,
 * then starts its init. onCreate makes its own notifier current and registers this activity with
 * it. It then runs the parent's onCreate, restores the previous notifier and only then calls
 * setContentView. Each setContentView override fires onViewChanged, which looks up the views,
 * attaches click listeners and calls init. onActivityResult forwards request code 1 to
 * handleResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMExpandableListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMPriceActivity_
    extends HMPriceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so that init_ registers this activity on it, and fired from
     * every setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the previous notifier is restored still reaches onViewChanged,
        // because the overridden setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.hairmanager_priceactivity);
    }

    private void init_(Bundle savedInstanceState) {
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
        // Fields are assigned before init runs at the end, so init can use listView and
        // statusSwitcher.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        listView = ((HMExpandableListView) hasViews.findViewById(R.id.jkelvList));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        View view_jkivErrorNet = hasViews.findViewById(R.id.jkivErrorNet);
        View view_jkivHelp = hasViews.findViewById(R.id.jkivHelp);
        View view_jkivAdd = hasViews.findViewById(R.id.jkivAdd);
        // Each listener is attached only when its view was found; a missing id leaves that click
        // unbound without failing.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (view_jkivErrorNet!= null) {
            view_jkivErrorNet.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRetryClick();
                }

            }
            );
        }
        if (view_jkivHelp!= null) {
            view_jkivHelp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onHelpClick();
                }

            }
            );
        }
        if (view_jkivAdd!= null) {
            view_jkivAdd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddClick();
                }

            }
            );
        }
        // Runs init only after all bindings; any later setContentView call repeats the lookup and
        // runs init again.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is routed, matching the code HMPriceActivity uses for its child
        // screens; other codes get only the parent handling.
        switch (requestCode) {
            case  1 :
                handleResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
