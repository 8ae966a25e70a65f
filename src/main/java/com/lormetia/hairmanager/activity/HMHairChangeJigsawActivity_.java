/*
 * Wires up the jigsaw screen. During onCreate, before the superclass onCreate runs, it registers
 * itself for view-change callbacks, sets bgAdapter from JigsawThumbAdapterFactory and copies the
 * "ShowBg" and "HairList" intent extras into superclass fields. Once a layout is set, any
 * setContentView overload fires onViewChanged. That call binds the view fields, attaches click
 * listeners that forward to superclass methods such as showBgList, selectBg and shareJigsaw, and
 * then calls initJigsaw. A later setIntent reads the extras again, so the two extra-backed fields
 * follow the latest intent.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.JigsawThumbAdapterFactory;
import com.lormetia.hairmanager.control.HMFreeJoinView;
import com.lormetia.hairmanager.control.HMScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairChangeJigsawActivity_ extends HMHairChangeJigsawActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to this instance, and onViewChanged is reached only through its
     * notifyViewChanged calls in the setContentView overloads.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the superclass onCreate already sees bgAdapter and the
        // intent extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged through the overridden
        // setContentView, which is where views get bound and initJigsaw runs.
        setContentView(R.layout.hairmanager_changejigsawactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bgAdapter = JigsawThumbAdapterFactory.getInstance(this);
        loadJigsawParams();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Views can only be found after the superclass call has installed the layout, so the
        // notification must follow it.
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
        // findViewById returns null for an id absent from the inflated layout; such fields stay
        // null and their listener is skipped below.
        backView = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        bgView = ((JKImageView) hasViews.findViewById(R.id.jkivBg));
        bgListView = ((JKHorizontalListView) hasViews.findViewById(R.id.jkhlvBg));
        typeGroup = ((RadioGroup) hasViews.findViewById(R.id.rgType));
        selectBgLabel = ((TextView) hasViews.findViewById(R.id.tvSelectBg));
        freeJoinView = ((HMFreeJoinView) hasViews.findViewById(R.id.hmfjvView));
        mainLayout = ((RelativeLayout) hasViews.findViewById(R.id.vrMain));
        seqRadio = ((RadioButton) hasViews.findViewById(R.id.rbSeq));
        freeRadio = ((RadioButton) hasViews.findViewById(R.id.rbFree));
        seqLayout = ((LinearLayout) hasViews.findViewById(R.id.vlSeq));
        seqScrollView = ((HMScrollView) hasViews.findViewById(R.id.hmsvSeqJoin));
        // These three views are used only to attach listeners, so they are kept in locals rather
        // than fields.
        View viewById = hasViews.findViewById(R.id.tvArrowLeft);
        View viewById2 = hasViews.findViewById(R.id.tvArrowRight);
        View viewById3 = hasViews.findViewById(R.id.tvSaveShare);
        {
            // Local copy of the bound field, checked for null before a listener is attached, like
            // every other view in this block.
            View view = backView;
            if (view != null) {
                view.setOnClickListener(new CloseActivityClick(this));
            }
            if (selectBgLabel != null) {
                selectBgLabel.setOnClickListener(new ShowBgListClick(this));
            }

            if (viewById != null) {
                viewById.setOnClickListener(new PrevStyleClick(this));
            }
            if (viewById2 != null) {
                viewById2.setOnClickListener(new NextStyleClick(this));
            }
            if (viewById3 != null) {
                viewById3.setOnClickListener(new ShareJigsawClick(this));
            }
            if (freeRadio != null) {
                freeRadio.setOnClickListener(new ShowFreeJoinClick(this));
            }
            if (seqRadio != null) {
                seqRadio.setOnClickListener(new ShowSeqJoinClick(this));
            }
            // Unlike the other handlers, item clicks carry a list position, which
            // SelectBgItemClick forwards to selectBg.
            if (bgListView != null) {
                bgListView.setOnItemClickListener(new SelectBgItemClick(this));
            }
        }
        // Called last so that every field above is bound and every listener attached before the
        // jigsaw is set up; it runs even when some views were not found.
        initJigsaw();
    }

    /**
     * Each key is read only when present, so a missing extra, or an intent with no extras at all,
     * leaves the current field value untouched instead of resetting it.
     */
    private void loadJigsawParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("ShowBg")) {
                bShowBg = extras.getBoolean("ShowBg");
            }
            if (extras.containsKey("HairList")) {
                this.a_sdHair = extras.getParcelableArrayList("HairList");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again only after the new intent is stored, because getIntent inside
        // loadJigsawParams must return the new one.
        super.setIntent(newIntent);
        loadJigsawParams();
    }

    /**
     * Each nested listener keeps a reference to the activity and forwards the click to one
     * superclass method, ignoring which view was clicked.
     */
    static class CloseActivityClick implements View.OnClickListener {
        final HMHairChangeJigsawActivity_ activity;

        CloseActivityClick(HMHairChangeJigsawActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.closeActivity();
        }
    }

    static class ShowBgListClick implements View.OnClickListener {
        final HMHairChangeJigsawActivity_ activity;

        ShowBgListClick(HMHairChangeJigsawActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.showBgList();
        }
    }

    static class PrevStyleClick implements View.OnClickListener {
        final HMHairChangeJigsawActivity_ activity;

        PrevStyleClick(HMHairChangeJigsawActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.prevStyle();
        }
    }

    static class NextStyleClick implements View.OnClickListener {
        final HMHairChangeJigsawActivity_ activity;

        NextStyleClick(HMHairChangeJigsawActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.nextStyle();
        }
    }

    static class ShareJigsawClick implements View.OnClickListener {
        final HMHairChangeJigsawActivity_ activity;

        ShareJigsawClick(HMHairChangeJigsawActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.shareJigsaw();
        }
    }

    static class ShowFreeJoinClick implements View.OnClickListener {
        final HMHairChangeJigsawActivity_ activity;

        ShowFreeJoinClick(HMHairChangeJigsawActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.showFreeJoin();
        }
    }

    static class ShowSeqJoinClick implements View.OnClickListener {
        final HMHairChangeJigsawActivity_ activity;

        ShowSeqJoinClick(HMHairChangeJigsawActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.showSeqJoin();
        }
    }

    /**
     * Passes only the adapter position to selectBg; the clicked view and the row id are dropped.
     */
    static class SelectBgItemClick implements AdapterView.OnItemClickListener {
        final HMHairChangeJigsawActivity_ activity;

        SelectBgItemClick(HMHairChangeJigsawActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            this.activity.selectBg(position);
        }
    }

}
