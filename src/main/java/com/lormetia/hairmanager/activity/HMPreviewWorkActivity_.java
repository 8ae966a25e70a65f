/*
 * Binds the five view fields and the click handlers of the superclass once the layout is set, runs
 * initViews, and routes activity results. onCreate makes this instance's notifier current only
 * while it registers itself and runs the superclass onCreate, then sets the layout. Each
 * setContentView overload fires that notifier, which calls onViewChanged. Results with request
 * code 1 go to onFilterResult; that is the code openFilter uses to start the filter screen.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMPreviewWorkActivity_ extends com.lormetia.hairmanager.activity.HMPreviewWorkActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. The activity registers on it in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so the static registration in init_ lands on this instance's notifier. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields are still null while it runs.
        // This call leads to onViewChanged, then to initViews and the first page load.
        setContentView(R.layout.hairmanager_previewworkactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The superclass goes first so findViewById can see the new views. Each call rebinds the views
     * and reruns initViews, which rebuilds both adapters and loads the first page again.
     */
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
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        filterLayout = ((LinearLayout) hasViews.findViewById(R.id.vlFifter));
        keywordGrid = ((JKGridView) hasViews.findViewById(R.id.jkgvMark));
        // These four views serve only as click targets and stay local. Each gets a handler only if
        // the layout holds its id.
        View view_jkivFifter = hasViews.findViewById(R.id.jkivFifter);
        View view_jkivClean = hasViews.findViewById(R.id.jkivClean);
        View view_jkivErrorNet = hasViews.findViewById(R.id.jkivErrorNet);
        View view_vlAddwork = hasViews.findViewById(R.id.vlAddwork);
        if (backButton!= null) {
            backButton.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewWorkActivity_.this.goBack();
                }

            }
            );
        }
        if (view_jkivFifter!= null) {
            view_jkivFifter.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewWorkActivity_.this.openFilter();
                }

            }
            );
        }
        if (view_jkivClean!= null) {
            view_jkivClean.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewWorkActivity_.this.clearFilter();
                }

            }
            );
        }
        if (view_jkivErrorNet!= null) {
            view_jkivErrorNet.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewWorkActivity_.this.onRetry();
                }

            }
            );
        }
        if (view_vlAddwork!= null) {
            view_vlAddwork.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewWorkActivity_.this.openAddWork();
                }

            }
            );
        }
        // initViews runs last because it uses listView, keywordGrid and statusSwitcher, which are
        // all set above.
        initViews();
    }

    /**
     * The superclass sees every result first. Only request code 1 is forwarded, to onFilterResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1 :
                onFilterResult(resultCode, data);
                break;
        }
    }

}
