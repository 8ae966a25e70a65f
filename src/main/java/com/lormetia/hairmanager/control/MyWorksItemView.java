/*
 * Completes MyWorksView, a row with three work slots, by inflating hairmanager_myworksholder and
 * filling the inherited widget fields. create constructs the view and calls onFinishInflate, which
 * inflates once and notifies the listener registered in the constructor. onViewChanged then looks
 * up two frame layouts, three images, three switchers and three pairs of comment and zan text
 * views, attaches click listeners and finally calls initLayout. Each image forwards to
 * onDetailNClick, and each delete and edit view forwards to onDeleteNClick and onEditNClick, for
 * the same slot N.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyWorksItemView extends MyWorksView implements HasViews, OnViewChangedListener  {
    /**
     * Stays true after the first onFinishInflate so the layout is never inflated into this view
     * twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MyWorksItemView(Context context) {
        super(context);
        this.initNotifier();
    }

    /**
     * This is the only path shown that runs onFinishInflate for a view built in code, so use it
     * rather than the bare constructor; it returns the base class type.
     */
    public static MyWorksView create(Context context) {
        MyWorksItemView view = new MyWorksItemView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.hairmanager_myworksholder, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void initNotifier() {
        // The listener is registered on this view's notifier alone: that notifier is swapped in,
        // used for registration, and then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout1 = (FrameLayout)hasViews.findViewById(R.id.vfLayout1);
        layout2 = (FrameLayout)hasViews.findViewById(R.id.vfLayout2);
        image1 = (JKImageView)hasViews.findViewById(R.id.jkivImage1);
        image2 = (JKImageView)hasViews.findViewById(R.id.jkivImage2);
        image3 = (JKImageView)hasViews.findViewById(R.id.jkivImage3);
        switcher1 = (JKViewSwitcher)hasViews.findViewById(R.id.jkvsSwitcher1);
        switcher2 = (JKViewSwitcher)hasViews.findViewById(R.id.jkvsSwitcher2);
        switcher3 = (JKViewSwitcher)hasViews.findViewById(R.id.jkvsSwitcher3);
        comment1 = (TextView) hasViews.findViewById(R.id.tvComment1);
        zan1 = (TextView)hasViews.findViewById(R.id.tvZan1);
        comment2 = (TextView)hasViews.findViewById(R.id.tvComment2);
        zan2 = (TextView)hasViews.findViewById(R.id.tvZan2);
        comment3 = (TextView)hasViews.findViewById(R.id.tvComment3);
        zan3 = (TextView)hasViews.findViewById(R.id.tvZan3);
        // Delete and edit views are held only as locals, since nothing after their listeners needs
        // them.
        View delete1View = hasViews.findViewById(R.id.tvDelete1);
        View delete2View = hasViews.findViewById(R.id.tvDelete2);
        View delete3View = hasViews.findViewById(R.id.tvDelete3);
        View edit1View = hasViews.findViewById(R.id.tvEdit1);
        View edit2View = hasViews.findViewById(R.id.tvEdit2);
        View edit3View = hasViews.findViewById(R.id.tvEdit3);
        // Each listener is attached only when its view exists in the layout, so a missing id
        // leaves that slot without a click handler instead of throwing.
        if (image1 != null) {
            image1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MyWorksItemView.this points the anonymous listener at this row, so the
                    // handler runs for the row that was tapped.
                    MyWorksItemView.this.onDetail1Click();
                }
            });
        }

        if (image2 != null) {
            image2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWorksItemView.this.onDetail2Click();
                }
            });
        }

        if (image3 != null) {
            image3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWorksItemView.this.onDetail3Click();
                }
            });
        }

        // Numbering pairs views with handlers by slot: tvDelete2 calls onDelete2Click, and tvEdit3
        // calls onEdit3Click.
        if (delete1View != null) {
            delete1View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWorksItemView.this.onDelete1Click();
                }
            });
        }

        if (delete2View != null) {
            delete2View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWorksItemView.this.onDelete2Click();
                }
            });
        }

        if (delete3View != null) {
            delete3View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWorksItemView.this.onDelete3Click();
                }
            });
        }

        if (edit1View != null) {
            edit1View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWorksItemView.this.onEdit1Click();
                }
            });
        }

        if (edit2View != null) {
            edit2View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWorksItemView.this.onEdit2Click();
                }
            });
        }

        if (edit3View != null) {
            edit3View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyWorksItemView.this.onEdit3Click();
                }
            });
        }
        // Called last, once all fields and listeners are set, so initLayout can read any of them.
        this.initLayout();
    }
}
