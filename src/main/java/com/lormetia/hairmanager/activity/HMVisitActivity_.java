/*
 * Binds HMVisitActivity to its screen at runtime. It reads the intent extras into the visit
 * fields, looks up the views by id, and wires clicks, item clicks and long presses to the
 * activity's handlers before calling initViews. During onCreate a private notifier is made current
 * so this instance registers as its listener; each setContentView overload then notifies it, which
 * runs onViewChanged. Extras are injected before super.onCreate, so visitType, visitName, customId
 * and phone are already set when initViews reads them.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMVisitActivity_ extends HMVisitActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while onViewChangedNotifier_ is current, since the static registration
        // adds this listener to whichever notifier is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored; setContentView notifies
        // onViewChangedNotifier_ directly, so view binding happens here.
        setContentView(com.lormetia.hairmanager.R.layout.hairmanager_visitactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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
        titleView = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvTitle));
        nameView = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvName));
        feedbackEdit = ((EditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.etFeedback));
        listView = ((ListView) hasViews.findViewById(com.lormetia.hairmanager.R.id.lvList));
        View view_jkivBack = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivBack);
        View view_jkivSMS = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivSMS);
        View view_jkivWechat = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivWechat);
        View view_jkivSave = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivSave);
        if (view_jkivBack != null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (view_jkivSMS != null) {
            view_jkivSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSmsClick();
                }
            });
        }
        if (view_jkivWechat != null) {
            view_jkivWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWechatClick();
                }
            });
        }
        if (view_jkivSave != null) {
            view_jkivSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSaveClick();
                }
            });
        }
        // Both list listeners are attached only if the list view exists; the handlers receive the
        // row position i.
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onPlantItemClick(i);
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    onPlantItemLongClick(i);
                    // Returning true consumes the long press, so the ordinary item click handler
                    // does not also fire for the same touch.
                    return true;
                }
            });
        }
        // initViews runs only after all fields and listeners are bound, because it uses listView,
        // titleView and nameView.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Each field is overwritten only when its key is present, so missing extras keep the
        // defaults declared in HMVisitActivity; with no extras bundle at all, every default stays.
        if (extras_ != null) {
            if (extras_.containsKey("Type")) {
                visitType = extras_.getInt("Type");
            }
            if (extras_.containsKey("Name")) {
                visitName = extras_.getString("Name");
            }
            if (extras_.containsKey("CustomID")) {
                customId = extras_.getString("CustomID");
            }
            if (extras_.containsKey("Phone")) {
                phone = extras_.getString("Phone");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extras, but initViews is not called again, so the
        // title and name already shown stay as they were.
        injectExtras_();
    }

}
