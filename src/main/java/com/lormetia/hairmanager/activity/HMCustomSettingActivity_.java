/*
 * Wires the views of HMCustomSettingActivity and runs its loadSettings once they are bound.
 * onCreate makes this instance's notifier the current static one while init_ registers the
 * activity as a view-change listener, then restores the previous notifier. Every setContentView
 * variant calls notifyViewChanged after the base method, which reaches onViewChanged.
 * onViewChanged looks up the fields by id, attaches click listeners that forward to the base
 * handlers, and ends with loadSettings. Registration in init_ has to happen before setContentView;
 * otherwise the notify call finds no listener and no field is bound.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the layout of HMCustomSettingActivity, binds its fields and click handlers,
 * and then runs loadSettings.
 */
public final class HMCustomSettingActivity_
    extends HMCustomSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. Listeners registered through the static
     * registerOnViewChangedListener land here only while this notifier is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // init_ has registered this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while onViewChangedNotifier_ is current, so that the registration in init_ goes
        // into this instance's notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so registrations made after this point do not go into
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the fields are still null while the base
        // onCreate runs.
        setContentView(R.layout.hairmanager_customsettingactivity);
    }

    /**
     * The activity listens to its own notifier, so each content change calls back into
     * onViewChanged on this same object.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The base method sets the layout first so findViewById can see it. Notifying afterwards
     * rebinds every field, and it also reruns loadSettings each time the content view is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify-after-set rule as the layout-id variant, so a content view passed as a View
     * object is bound the same way.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same notify-after-set rule for a View without layout params.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A missing id leaves the field null. A view of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // The id names and the field names do not always match. For example, tvReachRepeatDay goes
        // to reachRepeatText, and the vl* and vs* ids fill the layout fields or get only
        // listeners.
        birthdayTimeText = ((TextView) hasViews.findViewById(R.id.tvBirthdayTime));
        reachDayText = ((TextView) hasViews.findViewById(R.id.tvReachDay));
        reachRepeatText = ((TextView) hasViews.findViewById(R.id.tvReachRepeatDay));
        birthdayDayText = ((TextView) hasViews.findViewById(R.id.tvBirthdayDay));
        reachTimeText = ((TextView) hasViews.findViewById(R.id.tvReachTime));
        birthdayStatusText = ((TextView) hasViews.findViewById(R.id.tvBirthdayStatus));
        reachStatusText = ((TextView) hasViews.findViewById(R.id.tvReachStatus));
        bespeakStatusText = ((TextView) hasViews.findViewById(R.id.tvBespeakStatus));
        remindTab = ((TextView) hasViews.findViewById(R.id.tvRemind));
        typeTab = ((TextView) hasViews.findViewById(R.id.tvType));
        birthdayStatusLayout = ((LinearLayout) hasViews.findViewById(R.id.vlBirthdayStatus));
        reachStatusLayout = ((LinearLayout) hasViews.findViewById(R.id.vlReachStatus));
        bespeakStatusLayout = ((LinearLayout) hasViews.findViewById(R.id.vlBespeakStatus));
        switcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsSwitcher));
        typeAInput = ((EditText) hasViews.findViewById(R.id.etTypeA));
        typeBInput = ((EditText) hasViews.findViewById(R.id.etTypeB));
        typeCInput = ((EditText) hasViews.findViewById(R.id.etTypeC));
        // These views only receive click listeners, so they stay local and are never stored in
        // fields.
        View view_vlBack = hasViews.findViewById(R.id.vlBack);
        View view_vsBirthdayStatus = hasViews.findViewById(R.id.vsBirthdayStatus);
        View view_vsReachStatus = hasViews.findViewById(R.id.vsReachStatus);
        View view_vsBespeakStatus = hasViews.findViewById(R.id.vsBespeakStatus);
        View view_vlBirthdayDay = hasViews.findViewById(R.id.vlBirthdayDay);
        View view_vlReachDay = hasViews.findViewById(R.id.vlReachDay);
        View view_vlRepeat = hasViews.findViewById(R.id.vlRepeat);
        View view_vlBirthdayTime = hasViews.findViewById(R.id.vlBirthdayTime);
        View view_vlReachTime = hasViews.findViewById(R.id.vlReachTime);
        View view_tvSave1 = hasViews.findViewById(R.id.tvSave1);
        View view_tvSave2 = hasViews.findViewById(R.id.tvSave2);
        View view_vlRemind = hasViews.findViewById(R.id.vlRemind);
        View view_vlType = hasViews.findViewById(R.id.vlType);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids gets no handler for it and no error.
        if (view_vlBack!= null) {
            view_vlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onBackClick();
                }
            });
        }
        if (view_vsBirthdayStatus!= null) {
            view_vsBirthdayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onBirthdayStatusClick();
                }
            });
        }
        if (view_vsReachStatus!= null) {
            view_vsReachStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onReachStatusClick();
                }
            });
        }
        if (view_vsBespeakStatus!= null) {
            view_vsBespeakStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onBespeakStatusClick();
                }
            });
        }
        if (view_vlBirthdayDay!= null) {
            view_vlBirthdayDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onBirthdayDayClick();
                }
            });
        }
        if (view_vlReachDay!= null) {
            view_vlReachDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onReachDayClick();
                }
            });
        }
        if (view_vlRepeat!= null) {
            view_vlRepeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onRepeatClick();
                }
            });
        }
        if (view_vlBirthdayTime!= null) {
            view_vlBirthdayTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onBirthdayTimeClick();
                }
            });
        }
        if (view_vlReachTime!= null) {
            view_vlReachTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onReachTimeClick();
                }
            });
        }
        // The two save views reach different handlers: tvSave1 calls onSaveClick and tvSave2 calls
        // onSaveTypesClick.
        if (view_tvSave1!= null) {
            view_tvSave1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onSaveClick();
                }
            });
        }
        if (view_tvSave2!= null) {
            view_tvSave2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.onSaveTypesClick();
                }
            });
        }
        // The vlRemind and vlType rows switch tabs through selectRemindTab and selectTypeTab.
        // These are the same methods that loadSettings uses for its initial tab.
        if (view_vlRemind!= null) {
            view_vlRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.selectRemindTab();
                }
            });
        }
        if (view_vlType!= null) {
            view_vlType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMCustomSettingActivity_.this.selectTypeTab();
                }
            });
        }
        // Runs last: loadSettings fills every field bound above and selects the remind tab.
        loadSettings();
    }

}
