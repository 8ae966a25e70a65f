/*
 * Subclass of HMAddCustomActivity that binds its view fields, attaches click handlers and reads
 * intent extras. A per-instance OnViewChangedNotifier is made current while the parent's onCreate
 * runs, this activity registers with it and the extras are read, then the old notifier is restored
 * and the layout set. Each setContentView overload fires the notifier, so onViewChanged looks up
 * the views, attaches handlers and calls initViews once they are all bound.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMAddCustomActivity_
    extends HMAddCustomActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during onCreate; fired by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras such as addMode and customData are filled before super.onCreate, so the parent's
        // onCreate already sees them.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored; the overridden setContentView(int) then
        // triggers onViewChanged.
        setContentView(R.layout.hairmanager_addcustomactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after super so onViewChanged finds the views of the layout just set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The lookups come before the handler block because backImage and addView are both stored as
     * fields and given click handlers; a null lookup just skips that handler.
     */
    public void onViewChanged(HasViews hasViews) {
        backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        avatarImage = ((JKImageView) hasViews.findViewById(R.id.jkivAvatar));
        sexView = ((TextView) hasViews.findViewById(R.id.tvSex));
        careerView = ((TextView) hasViews.findViewById(R.id.tvCareer));
        birthdayView = ((TextView) hasViews.findViewById(R.id.tvBirthday));
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        addView = ((TextView) hasViews.findViewById(R.id.tvAdd));
        typeView = ((TextView) hasViews.findViewById(R.id.tvType));
        nameEdit = ((JKEditText) hasViews.findViewById(R.id.jketName));
        phoneEdit = ((JKEditText) hasViews.findViewById(R.id.jketPhone));
        remarkEdit = ((JKEditText) hasViews.findViewById(R.id.jketBeizhu));
        // These five rows are used only for their click handlers and are not kept as fields.
        View view_vlSex = hasViews.findViewById(R.id.vlSex);
        View view_vlCareer = hasViews.findViewById(R.id.vlCareer);
        View view_vlType = hasViews.findViewById(R.id.vlType);
        View view_vrAvatar = hasViews.findViewById(R.id.vrAvatar);
        View view_vlBirthday = hasViews.findViewById(R.id.vlBirthday);
        if (backImage!= null) {
            backImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (addView!= null) {
            addView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddClick();
                }
            });
        }
        if (view_vlSex!= null) {
            view_vlSex.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSexClick();
                }
            });
        }
        if (view_vlCareer!= null) {
            view_vlCareer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCareerClick();
                }
            });
        }
        if (view_vlType!= null) {
            view_vlType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onTypeClick();
                }
            });
        }
        if (view_vrAvatar!= null) {
            view_vrAvatar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }
            });
        }
        if (view_vlBirthday!= null) {
            view_vlBirthday.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBirthdayClick();
                }
            });
        }
        // initViews runs after every field and handler is in place, so it can read the bound
        // views; it reruns on each setContentView.
        initViews();
    }

    /**
     * Each field changes only if its key is present; booleans read with getBoolean therefore keep
     * their previous value, not false, when the key is missing.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Add")) {
                addMode = extras_.getBoolean("Add");
            }
            if (extras_.containsKey("SaveResult")) {
                saveResult = extras_.getBoolean("SaveResult");
            }
            if (extras_.containsKey("CustomData")) {
                customData = ((HMRequestCustom2Data) extras_.getParcelable("CustomData"));
            }
            if (extras_.containsKey("ColorResult")) {
                colorResult = extras_.getString("ColorResult");
            }
            if (extras_.containsKey("FaceResult")) {
                faceResult = extras_.getString("FaceResult");
            }
            if (extras_.containsKey("StyleResult")) {
                styleResult = extras_.getString("StyleResult");
            }
            if (extras_.containsKey("HairResult")) {
                hairResult = extras_.getString("HairResult");
            }
        }
    }

    /**
     * Reading again on setIntent lets a new intent update these fields; keys it lacks leave the
     * old values.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
