/*
 * Binds the views of the HMCustomManagerActivity screen, reads its launch extras and sends clicks
 * and activity results to methods of the base class. onCreate puts this instance's notifier in
 * place while init_ registers the activity and loads extras, runs super.onCreate, then restores
 * the previous notifier. Each setContentView call fires the notifier, which runs onViewChanged.
 * That method looks up the views, attaches the listener classes below and finally calls
 * setupViews.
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

public final class HMCustomManagerActivity_ extends HMCustomManagerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; notifyViewChanged on it calls onViewChanged
     * once a layout has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle)
    {
        // Makes this activity's notifier the current one, so the registration inside init_ lands
        // here; the returned previous notifier is kept for restoring.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras fields are already filled when the base
        // onCreate runs.
        init_(bundle);
        super.onCreate(bundle);
        // Restores the previous notifier, so later registrations are not added to this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Calls the override below, so inflating the layout triggers onViewChanged; without this
        // call the view fields stay unassigned.
        setContentView(R.layout.hairmanager_maincustommerge);
    }

    private void init_(Bundle bundle)
    {
        // Registers with whatever notifier is current, which is onViewChangedNotifier_ only
        // because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResId)
    {
        // The notification comes after super so that findViewById can see the newly inflated
        // layout; the two overloads below follow the same order.
        super.setContentView(layoutResId);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any lookup returns null if the layout lacks that id; the casts assume each id's view has
        // the listed type.
        backButton = (JKImageView)hasviews.findViewById(R.id.jkivBack);
        addCustomButton = (JKImageView)hasviews.findViewById(R.id.jkivAddCustom);
        statusSwitcher = (JKViewSwitcher)hasviews.findViewById(R.id.jkvsStatus);
        listView = (JKHeaderListView)hasviews.findViewById(R.id.jkslvList);
        sideBar = (JKSideBar)hasviews.findViewById(R.id.jksbBar);
        keyWordEdit = (JKEditText)hasviews.findViewById(R.id.jketKeyWord);
        refreshLayout = (JKPullToRefresh)hasviews.findViewById(R.id.jkptrRefresh2);
        allTab = (TextView)hasviews.findViewById(R.id.tvAll);
        typeATab = (TextView)hasviews.findViewById(R.id.tvTypeA);
        typeBTab = (TextView)hasviews.findViewById(R.id.tvTypeB);
        typeCTab = (TextView)hasviews.findViewById(R.id.tvTypeC);
        // These three views are only used to attach click listeners, so they are kept in locals
        // rather than fields.
        View gridview = hasviews.findViewById(R.id.jkivStatistics);
        View denyFocus = hasviews.findViewById(R.id.jkivClean);
        View linearlayout = hasviews.findViewById(R.id.vlAddCustom);
        // Each null check skips the listener for an id the current layout does not contain,
        // instead of throwing.
        if (gridview != null)
        {
            gridview.setOnClickListener(new OpenStatisticsClick(this));
        }
        if (backButton != null)
        {
            backButton.setOnClickListener(new CloseScreenClick(this));
        }
        if (denyFocus != null)
        {
            denyFocus.setOnClickListener(new ClearKeywordClick(this));
        }
        if (addCustomButton != null)
        {
            // The button and the view below both open showAddMenu.
            addCustomButton.setOnClickListener(new AddCustomButtonClick(this));
        }
        if (linearlayout != null)
        {
            linearlayout.setOnClickListener(new AddCustomViewClick(this));
        }
        if (allTab != null)
        {
            allTab.setOnClickListener(new FilterAllClick(this));
        }
        if (typeATab != null)
        {
            typeATab.setOnClickListener(new FilterTypeAClick(this));
        }
        if (typeBTab != null)
        {
            typeBTab.setOnClickListener(new FilterTypeBClick(this));
        }
        if (typeCTab != null)
        {
            typeCTab.setOnClickListener(new FilterTypeCClick(this));
        }
        if (listView != null)
        {
            listView.setOnItemClickListener(new CustomItemClick(this));
        }
        // Runs after every view field is assigned and every listener attached, and runs again on
        // each further setContentView call.
        setupViews();
    }

    private void loadIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // getExtras gives null when the intent carries no extras, and then every field keeps its
        // current value.
        if (bundle == null)
        {
            return;
        }
        // The containsKey checks leave a field unchanged when its key is missing; without them
        // getInt would give 0 and getBoolean false. For example, an intent with only ColorResult
        // changes colorResult alone.
        if (bundle.containsKey("CardNum"))
        {
            cardNum = bundle.getInt("CardNum");
        }
        if (bundle.containsKey("ColorResult"))
        {
            colorResult = bundle.getString("ColorResult");
        }
        if (bundle.containsKey("FaceResult"))
        {
            faceResult = bundle.getString("FaceResult");
        }
        if (bundle.containsKey("StyleResult"))
        {
            styleResult = bundle.getString("StyleResult");
        }
        if (bundle.containsKey("HairResult"))
        {
            hairResult = bundle.getString("HairResult");
        }
        if (bundle.containsKey("SaveResult"))
        {
            saveResult = bundle.getBoolean("SaveResult");
        }
        if (bundle.containsKey("CardResult"))
        {
            cardResult = bundle.getBoolean("CardResult");
        }
        if (bundle.containsKey("OrderResult"))
        {
            orderResult = bundle.getBoolean("OrderResult");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-reads the extras from the replacement intent; fields whose keys it lacks keep the
        // values taken from the earlier intent.
        super.setIntent(intent);
        loadIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 1, 2 and 3 go to the detail, contacts and send-card handlers with
        // resultCode and intent unchanged; any other code is ignored after super has handled it.
        switch (requestCode)
        {
        default:
            break;

        case 1:
            onDetailResult(resultCode, intent);
            break;

        case 2:
            onContactsResult(resultCode, intent);
            break;

        case 3:
            onSendCardResult(resultCode, intent);
            break;
        }
    }

    /**
     * Each listener class is static and holds the activity in a final field instead of an implicit
     * outer reference; onClick forwards to a single base-class method.
     */
    static class OpenStatisticsClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        OpenStatisticsClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.openStatistics();
        }
    }

    static class CustomItemClick
        implements android.widget.AdapterView.OnItemClickListener
    {

        final HMCustomManagerActivity_ activity;

        CustomItemClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
        {
            // Only the position goes to onCustomItemClick; the row view and id are not used.
            activity.onCustomItemClick(i);
        }
    }

    /**
     * Sends a click on the back button to closeScreen.
     */
    static class CloseScreenClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        CloseScreenClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.closeScreen();
        }
    }

    /**
     * Attached to the jkivClean view; a click runs clearKeyword.
     */
    static class ClearKeywordClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        ClearKeywordClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.clearKeyword();
        }
    }

    /**
     * Used for the addCustomButton view.
     */
    static class AddCustomButtonClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        AddCustomButtonClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.showAddMenu();
        }
    }

    /**
     * Used for the vlAddCustom view, so this second view opens the same menu as the button.
     */
    static class AddCustomViewClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        AddCustomViewClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.showAddMenu();
        }
    }

    /**
     * Runs filterAll when the allTab view is clicked.
     */
    static class FilterAllClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        FilterAllClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.filterAll();
        }
    }

    /**
     * Runs filterTypeA when the typeATab view is clicked.
     */
    static class FilterTypeAClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        FilterTypeAClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.filterTypeA();
        }
    }

    /**
     * Runs filterTypeB when the typeBTab view is clicked.
     */
    static class FilterTypeBClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        FilterTypeBClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.filterTypeB();
        }
    }

    /**
     * Runs filterTypeC when the typeCTab view is clicked.
     */
    static class FilterTypeCClick
        implements android.view.View.OnClickListener
    {

        final HMCustomManagerActivity_ activity;

        FilterTypeCClick(HMCustomManagerActivity_ activity_)
        {
            activity = activity_;
        }

        @Override
        public void onClick(View view)
        {
            activity.filterTypeC();
        }
    }
}
