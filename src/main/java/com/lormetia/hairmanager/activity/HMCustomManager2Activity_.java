/*
 * Binds the custom manager screen's views and click handlers, and loads its launch extras into
 * fields of the HMCustomManager2Activity superclass. onCreate reads the Intent extras before the
 * superclass's onCreate runs, then sets the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged to look up views, attach listeners and finally call
 * initViews. Every nested handler holds the activity and forwards its event to one inherited
 * method, so the screen's behavior lives in the superclass. onActivityResult routes results by
 * request code to three inherited handlers.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKHeaderListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKSideBar;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCustomManager2Activity_
    extends HMCustomManager2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity owns this notifier. onCreate makes it current just long enough for init_ to
     * register this activity as its listener, and the setContentView overrides use it to trigger
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the static registration in init_ land on
        // onViewChangedNotifier_ rather than on whatever notifier was current. The previous
        // notifier is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so cardNum and the result fields are already filled if the
        // superclass reads them there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later static registrations are not routed into this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the swap has ended, but the override below still fires onViewChanged
        // because it uses the field directly. Views are therefore bound and initViews runs at this
        // point.
        setContentView(R.layout.hairmanager_maincustom2merge);
    }

    private void init_(Bundle savedInstanceState) {
        // This static call registers with whichever notifier is current, which is why it must run
        // inside the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass must inflate the layout before notifying, so that findViewById in
        // onViewChanged sees the new views. A later call to any overload rebinds every view and
        // listener and runs initViews again.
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
        // findViewById returns null when the current layout lacks an id, so any of these fields
        // may be null. The cast fails only if a view with that id exists but has a different type.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        addCustomButton = ((JKImageView) hasViews.findViewById(R.id.jkivAddCustom));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        listView = ((JKHeaderListView) hasViews.findViewById(R.id.jkslvList));
        sideBar = ((JKSideBar) hasViews.findViewById(R.id.jksbBar));
        keywordEdit = ((JKEditText) hasViews.findViewById(R.id.jketKeyWord));
        refreshLayout = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh2));
        allTypeView = ((TextView) hasViews.findViewById(R.id.tvAll));
        typeAView = ((TextView) hasViews.findViewById(R.id.tvTypeA));
        typeBView = ((TextView) hasViews.findViewById(R.id.tvTypeB));
        typeCView = ((TextView) hasViews.findViewById(R.id.tvTypeC));
        // These four views are needed only to attach listeners, so they stay local rather than
        // becoming fields.
        View view_jkivStatistics = hasViews.findViewById(R.id.jkivStatistics);
        View view_jkivClean = hasViews.findViewById(R.id.jkivClean);
        View view_vlAddCustom = hasViews.findViewById(R.id.vlAddCustom);
        View view_vrCustom = hasViews.findViewById(R.id.vrCustom);
        // Each listener is attached only when its view was found. A layout missing one of these
        // ids skips that handler instead of throwing.
        if (view_jkivStatistics!= null) {
            view_jkivStatistics.setOnClickListener(new OpenStatisticsClick(this));
        }
        if (backButton!= null) {
            backButton.setOnClickListener(new BackClick(this));
        }
        if (view_jkivClean!= null) {
            view_jkivClean.setOnClickListener(new ClearKeywordClick(this));
        }
        if (addCustomButton!= null) {
            addCustomButton.setOnClickListener(new AddCustomButtonClick(this));
        }
        if (view_vlAddCustom!= null) {
            view_vlAddCustom.setOnClickListener(new AddCustomViewClick(this));
        }
        if (view_vrCustom!= null) {
            view_vrCustom.setOnClickListener(new WalkInClick(this));
        }
        if (allTypeView!= null) {
            allTypeView.setOnClickListener(new FilterAllClick(this));
        }
        if (typeAView!= null) {
            typeAView.setOnClickListener(new FilterTypeAClick(this));
        }
        if (typeBView!= null) {
            typeBView.setOnClickListener(new FilterTypeBClick(this));
        }
        if (typeCView!= null) {
            typeCView.setOnClickListener(new FilterTypeCClick(this));
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new ListItemClick(this));
        }
        // Called last so initViews sees every field and listener already set.
        initViews();
    }

    private void readIntentExtras() {
        // When the Intent carries no extras, nothing is assigned and the fields keep their current
        // values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each field is written only when its key is present, and a missing key leaves the
            // previous value. After setIntent, a field may still hold data from an earlier Intent:
            // if the first Intent had CardNum 5 and the new one omits it, cardNum stays 5.
            if (extras_.containsKey("CardNum")) {
                this.cardNum = extras_.getInt("CardNum");
            }
            if (extras_.containsKey("ColorResult")) {
                this.colorResult = extras_.getString("ColorResult");
            }
            if (extras_.containsKey("FaceResult")) {
                this.faceResult = extras_.getString("FaceResult");
            }
            if (extras_.containsKey("StyleResult")) {
                this.styleResult = extras_.getString("StyleResult");
            }
            if (extras_.containsKey("HairResult")) {
                this.hairResult = extras_.getString("HairResult");
            }
            if (extras_.containsKey("SaveResult")) {
                this.saveResult = extras_.getBoolean("SaveResult");
            }
            if (extras_.containsKey("CardResult")) {
                this.cardResult = extras_.getBoolean("CardResult");
            }
            if (extras_.containsKey("OrderResult")) {
                this.orderResult = extras_.getBoolean("OrderResult");
            }
        }
    }

    /**
     * Re-reading after super.setIntent works because getIntent then returns the new Intent, whose
     * extras overwrite the matching fields.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass always sees the result first. Request codes other than 1, 2 and 3 get no
        // further handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                onImportResult(resultCode, data);
                break;
            case 1:
                onDetailResult(resultCode, data);
                break;
            case 3:
                onSendCardResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    static class OpenStatisticsClick
        implements View.OnClickListener
    {

        /**
         * Each handler keeps a final reference to the activity for its whole lifetime and does
         * nothing but forward the event.
         */
        final HMCustomManager2Activity_ activity;

        OpenStatisticsClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.openStatistics();
        }


    }

    /**
     * Serves the type C label, calling filterTypeC.
     */
    static class FilterTypeCClick
        implements View.OnClickListener
    {

        /**
         * Set once in the constructor, following the same forwarding pattern as the other
         * handlers.
         */
        final HMCustomManager2Activity_ activity;

        FilterTypeCClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.filterTypeC();
        }


    }

    static class ListItemClick
        implements AdapterView.OnItemClickListener
    {

        final HMCustomManager2Activity_ activity;

        ListItemClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
            // Only the position reaches the activity; the adapter view, the clicked row view and
            // the row id are dropped. onItemClick must therefore resolve the row from its own data
            // using that position.
            activity.onItemClick(i);
        }


    }

    /**
     * Bound only to backButton, which is also kept as a field of the activity.
     */
    static class BackClick
        implements View.OnClickListener
    {

        final HMCustomManager2Activity_ activity;

        BackClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.onBackClick();
        }


    }

    /**
     * Attached to the jkivClean view, not to keywordEdit itself.
     */
    static class ClearKeywordClick
        implements View.OnClickListener
    {

        final HMCustomManager2Activity_ activity;

        ClearKeywordClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.clearKeyword();
        }


    }

    /**
     * Add-custom button handler that opens the same add menu as AddCustomViewClick.
     */
    static class AddCustomButtonClick
        implements View.OnClickListener
    {

        final HMCustomManager2Activity_ activity;

        AddCustomButtonClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.showAddMenu();
        }


    }

    /**
     * Handler for the vlAddCustom view, sharing showAddMenu with the AddCustomButtonClick handler.
     */
    static class AddCustomViewClick
        implements View.OnClickListener
    {

        final HMCustomManager2Activity_ activity;

        AddCustomViewClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.showAddMenu();
        }


    }

    /**
     * Attached to the vrCustom view, which onViewChanged holds only as a local.
     */
    static class WalkInClick
        implements View.OnClickListener
    {

        final HMCustomManager2Activity_ activity;

        WalkInClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.onWalkInClick();
        }


    }

    /**
     * Paired with allTypeView. The three type filters follow the same shape with typeAView,
     * typeBView and typeCView.
     */
    static class FilterAllClick
        implements View.OnClickListener
    {

        final HMCustomManager2Activity_ activity;

        FilterAllClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.filterAll();
        }


    }

    static class FilterTypeAClick
        implements View.OnClickListener
    {

        final HMCustomManager2Activity_ activity;

        FilterTypeAClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.filterTypeA();
        }


    }

    /**
     * Bound to typeBView, and attached only when that view exists in the layout.
     */
    static class FilterTypeBClick
        implements View.OnClickListener
    {

        final HMCustomManager2Activity_ activity;

        FilterTypeBClick(HMCustomManager2Activity_ hmcustommanager2activity_) {
            activity = hmcustommanager2activity_;
        }

        @Override
        public void onClick(View view) {
            activity.filterTypeB();
        }


    }

}
