/*
 * Does the view work the annotations on HMOrderStatisticsFragment ask for. onCreate registers this
 * instance as listener while its own notifier is installed, and onCreateView inflates the layout
 * because the parent returns null. onViewCreated then fires the notifier, so onViewChanged looks
 * up each annotated view, attaches the click handlers and calls init. onDestroyView drops the root
 * view and every bound field, which stay null until the next view is created.
 */
package com.lormetia.hairmanager.frgment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instances must be of this class rather than the parent, because only this class inflates the
 * layout, binds the views and calls init.
 */
public final class HMOrderStatisticsFragment_ extends HMOrderStatisticsFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; findViewById searches only inside it.
     */
    private View contentView_;
    private final OnViewChangedNotifier _onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HMOrderStatisticsFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is installed first and the previous one restored after super.onCreate, keeping
        // the registration local to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(_onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why each lookup
        // result is null-checked before a listener is attached.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The parent's onCreateView returns null, so the layout is inflated here; attachToRoot is
        // false because the fragment framework attaches the returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.hairmanager_orderstatisticsfrgment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Runs after the parent's teardown. rangeType, startTime and endTime are kept, but init
        // resets them to today's range when a new view is bound.
        super.onDestroyView();
        contentView_ = null;
        statusSwitcher = null;
        partsLayout = null;
        totalPriceText = null;
        totalPeopleText = null;
        manMoneyText = null;
        manNumText = null;
        womanMoneyText = null;
        womanNumText = null;
        cashMoneyText = null;
        cashNumText = null;
        cardMoneyText = null;
        cardNumText = null;
        appointMoneyText = null;
        appointNumText = null;
        unappointMoneyText = null;
        unappointNumText = null;
        todayText = null;
        weekText = null;
        lastMonthText = null;
        lastWeekText = null;
        monthText = null;
        yearText = null;
        timeRangeText = null;
    }

    private void registerViewListener(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so onViewChanged runs once for each created view
        // and rebinds the fields to the new hierarchy.
        _onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above and so searches contentView_; an id missing
        // from the layout leaves its field null.
        todayText = (TextView) hasViews.findViewById(R.id.tvToday);
        weekText = (TextView) hasViews.findViewById(R.id.tvWeek);
        monthText = (TextView) hasViews.findViewById(R.id.tvMonth);
        yearText = (TextView) hasViews.findViewById(R.id.tvYear);
        lastWeekText = (TextView) hasViews.findViewById(R.id.tvLastWeek);
        lastMonthText = (TextView) hasViews.findViewById(R.id.tvLastMonth);
        manMoneyText = (TextView) hasViews.findViewById(R.id.tvManMoney);
        manNumText = (TextView) hasViews.findViewById(R.id.tvManNum);
        womanMoneyText = (TextView) hasViews.findViewById(R.id.tvWomanMoney);
        womanNumText = (TextView) hasViews.findViewById(R.id.tvWomanNum);
        cashMoneyText = (TextView) hasViews.findViewById(R.id.tvCashMoney);
        cashNumText = (TextView) hasViews.findViewById(R.id.tvCashNum);
        cardMoneyText = (TextView) hasViews.findViewById(R.id.tvCardMoney);
        cardNumText = (TextView) hasViews.findViewById(R.id.tvCardNum);
        appointMoneyText = (TextView) hasViews.findViewById(R.id.tvAppointMoney);
        appointNumText = (TextView) hasViews.findViewById(R.id.tvAppointNum);
        unappointMoneyText = (TextView) hasViews.findViewById(R.id.tvUnappointMoney);
        unappointNumText = (TextView) hasViews.findViewById(R.id.tvUnappointNum);
        totalPriceText = (TextView) hasViews.findViewById(R.id.tvTotalPrice);
        totalPeopleText = (TextView) hasViews.findViewById(R.id.tvTotalPeople);
        timeRangeText = (TextView) hasViews.findViewById(R.id.tvTime);
        partsLayout = (LinearLayout) hasViews.findViewById(R.id.vlParts);
        statusSwitcher = (JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus);
        // The date icon only gets a click listener and is not kept in a field.
        View view_jkivDate = hasViews.findViewById(R.id.jkivDate);

        // Each listener is attached only when its view was found, and calls the matching handler
        // in the parent.
        if (todayText != null) {
            todayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderStatisticsFragment_ .this.onTodayClick();
                }
            });
        }
        if (weekText != null) {
            weekText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderStatisticsFragment_ .this.onWeekClick();
                }
            });
        }
        if (monthText != null) {
            monthText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderStatisticsFragment_ .this.onMonthClick();
                }
            });
        }
        if (yearText != null) {
            yearText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderStatisticsFragment_ .this.onYearClick();
                }
            });
        }
        if (lastWeekText != null) {
            lastWeekText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderStatisticsFragment_ .this.onLastWeekClick();
                }
            });
        }
        if (lastMonthText != null) {
            lastMonthText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderStatisticsFragment_ .this.onLastMonthClick();
                }
            });
        }
        if (view_jkivDate != null) {
            view_jkivDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderStatisticsFragment_ .this.onCalendarClick();
                }
            });
        }
        // Runs last, after every field and listener is set, because onTodayClick writes to the
        // labels and starts the first load.
        init();
    }

}
