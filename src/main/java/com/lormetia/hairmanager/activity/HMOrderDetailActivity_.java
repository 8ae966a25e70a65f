/*
 * Adds view binding, click wiring and intent-extra reading to the order detail activity. During
 * onCreate a private notifier is swapped in as the current one, so init_ can register this
 * activity as its listener and read the extras before the superclass onCreate runs; the previous
 * notifier is then restored. Each setContentView overload forwards to the superclass and then
 * fires the notifier, which calls onViewChanged to look up views by id, attach click listeners and
 * finally call afterViews. Results for request code 1 go to handleRequestResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMOrderDetailActivity_ extends HMOrderDetailActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Keeps the listener registered while it was the current notifier; calling notifyViewChanged
     * on it is what triggers onViewChanged after a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replace, register, restore order matters: registerOnViewChangedListener adds to
        // whichever notifier is current, so without this swap the activity would be registered
        // elsewhere and setContentView would never reach onViewChanged.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so customData and buyListData are already set when the
        // superclass onCreate starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The previous notifier has been restored by now, but this still binds views because
        // onViewChanged_ is fired through the field, not the current notifier.
        setContentView(R.layout.hairmanager_orderdetailactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the superclass call so the lookups in onViewChanged find
        // views in the new content. Every overload does the same, so any way of setting content
        // rebinds the views.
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
        // findViewById returns null for ids absent from the layout, so these fields can stay null.
        // That is why each listener below is attached only after a null check.
        this.cashLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCash));
        this.cardLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCard));
        this.appointLayout = ((LinearLayout) hasViews.findViewById(R.id.vlAppoint));
        this.unappointLayout = ((LinearLayout) hasViews.findViewById(R.id.vlUnappoint));
        this.partsLayout = ((LinearLayout) hasViews.findViewById(R.id.vlParts));
        this.serialLayout = ((LinearLayout) hasViews.findViewById(R.id.vlSerial));
        this.imageListLayout = ((LinearLayout) hasViews.findViewById(R.id.vlImageList));
        this.productNameEdit = ((EditText) hasViews.findViewById(R.id.etProductName));
        this.priceEdit = ((EditText) hasViews.findViewById(R.id.etPrice));
        this.discountEdit = ((EditText) hasViews.findViewById(R.id.etDiscount));
        this.remarkEdit = ((EditText) hasViews.findViewById(R.id.etRemark));
        this.priceText = ((TextView) hasViews.findViewById(R.id.tvPrice));
        this.serialText = ((TextView) hasViews.findViewById(R.id.tvSerial));
        this.nameText = ((TextView) hasViews.findViewById(R.id.tvName));
        this.titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        this.appointTypeText = ((TextView) hasViews.findViewById(R.id.tvAppointType));
        this.payTypeText = ((TextView) hasViews.findViewById(R.id.tvPayType));
        this.choiceImage = ((JKImageView) hasViews.findViewById(R.id.jkivChoice));
        this.imageListView = ((JKHorizontalListView) hasViews.findViewById(R.id.jkhlvImageList));
        // These views need a click listener but no field, so they are held only as locals.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_vlCustom = hasViews.findViewById(R.id.vlCustom);
        View view_jkivAddParts = hasViews.findViewById(R.id.jkivAddParts);
        View view_tvSend = hasViews.findViewById(R.id.tvSend);
        View view_tvSave = hasViews.findViewById(R.id.tvSave);

        if (view_jkivBack != null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onBackClick();
                }
            });
        }

        if (cashLayout != null) {
            cashLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onCashClick();
                }
            });
        }

        if (cardLayout != null) {
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onCardClick();
                }
            });
        }

        if (appointLayout != null) {
            appointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onAppointClick();
                }
            });
        }

        if (unappointLayout != null) {
            unappointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onUnappointClick();
                }
            });
        }

        if (view_vlCustom != null) {
            view_vlCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onCustomClick();
                }
            });
        }

        // The name text and the custom block both run onCustomClick.
        if (nameText != null) {
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onCustomClick();
                }
            });
        }

        if (view_jkivAddParts != null) {
            view_jkivAddParts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onAddPartsClick();
                }
            });
        }

        if (view_tvSend != null) {
            view_tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onSaveClick();
                }
            });
        }

        if (view_tvSave != null) {
            view_tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMOrderDetailActivity_.this.onSaveClick();
                }
            });
        }
        // Called last, so afterViews sees every field bound and every listener attached.
        afterViews();
    }

    private void readIntentExtras() {
        // A null bundle changes nothing. A key missing from the intent leaves its field at its
        // previous value rather than clearing it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("CustomData")) {
                customData = ((HMRequestCustom2Data) extras_.getParcelable("CustomData"));
            }
            if (extras_.containsKey("BuyListData")) {
                buyListData = extras_.getString("BuyListData");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // After super.setIntent, getIntent returns the new intent, so re-reading here makes
        // customData and buyListData follow the latest extras; views are not rebound.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. For example, code 1 with any result code passes
        // resultCode and data to handleRequestResult, while code 2 falls to default and is ignored
        // after the superclass call.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1:
                handleRequestResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
