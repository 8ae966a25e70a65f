/*
 * Subclass that binds the layout, reads the intent extras and connects each view to its handler in
 * HMHairdye4Activity. onCreate installs its own notifier around init_, which registers this
 * activity as the listener and loads the extras; it then restores the previous notifier and sets
 * the layout. Each setContentView override fires the notifier, which calls onViewChanged; that
 * method looks up every view, attaches click or touch listeners and ends by calling initViews.
 * Because the extras are loaded before setContentView, hairPath and modelPath are set by the time
 * initViews reads them.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKRecyclerView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMImageView4;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairdye4Activity_
    extends HMHairdye4Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; each setContentView override fires it so that onViewChanged runs
     * after the layout changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in before init_ makes registerOnViewChangedListener attach this
        // activity to onViewChangedNotifier_; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the base onCreate runs before any view exists, and
        // initViews is reached only from here.
        setContentView(R.layout.hairmanager_hairdye4activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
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

    /**
     * Fields are assigned before any listener is attached, and initViews is called last, so it
     * sees every bound view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        oulaiyaLayout = ((LinearLayout) hasViews.findViewById(R.id.vlOulaiya));
        weinaLayout = ((LinearLayout) hasViews.findViewById(R.id.vlWeina));
        quepingLayout = ((LinearLayout) hasViews.findViewById(R.id.vlqueping));
        huancaiLayout = ((LinearLayout) hasViews.findViewById(R.id.vlHuancai));
        yecaiLayout = ((LinearLayout) hasViews.findViewById(R.id.vlYecai));
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        resetButton = ((JKImageView) hasViews.findViewById(R.id.jkivReset));
        compareButton = ((JKImageView) hasViews.findViewById(R.id.jkivCompare));
        mainPicture = ((HMImageView4) hasViews.findViewById(R.id.hmivMainPic));
        saveShareText = ((TextView) hasViews.findViewById(R.id.tvSaveShare));
        hairColorList = ((JKRecyclerView) hasViews.findViewById(R.id.jkhlvList));
        // Each null check skips wiring for a view that the layout does not contain.
        if (oulaiyaLayout!= null) {
            oulaiyaLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onOulaiyaClicked();
                }

            }
            );
        }
        if (weinaLayout!= null) {
            weinaLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onWeinaClicked();
                }

            }
            );
        }
        if (quepingLayout!= null) {
            quepingLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onQuepingClicked();
                }

            }
            );
        }
        if (huancaiLayout!= null) {
            huancaiLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onHuancaiClicked();
                }

            }
            );
        }
        if (yecaiLayout!= null) {
            yecaiLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onYecaiClicked();
                }

            }
            );
        }
        if (backButton!= null) {
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        if (saveShareText!= null) {
            saveShareText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSaveShareClicked();
                }

            }
            );
        }
        if (resetButton!= null) {
            resetButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onResetClicked();
                }

            }
            );
        }
        if (mainPicture!= null) {
            mainPicture.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    hideColorList();
                }

            }
            );
        }
        // Returning true consumes every touch event, so the compare button receives the whole
        // sequence from press to release.
        if (compareButton!= null) {
            compareButton.setOnTouchListener(new OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    onMainPicTouch(motionEvent);
                    return (true);
                }
            }
            );
        }
        // Runs on every setContentView call, not only the first.
        initViews();
    }

    /**
     * Each path is read only when its key is present, leaving the field unchanged otherwise; with
     * no extras bundle both stay as they were.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ModelPath")) {
                modelPath = extras_.getString("ModelPath");
            }
            if (extras_.containsKey("HairPath")) {
                hairPath = extras_.getString("HairPath");
            }
        }
    }

    /**
     * Reloads the extras when the intent is replaced; views that are already built keep the
     * pictures loaded from the earlier paths.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
