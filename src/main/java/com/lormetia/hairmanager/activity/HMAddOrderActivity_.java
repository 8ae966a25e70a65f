/*
 * Subclass of HMAddOrderActivity that supplies its views, click handlers, intent extras and
 * activity results to the parent's methods. onCreate makes this class's notifier the current one
 * so that init_ can register this activity and load the extras before the parent's onCreate runs.
 * It then restores the previous notifier and sets the layout. Each setContentView overload fires
 * the notifier, which calls onViewChanged to look up the views, attach the listeners and finally
 * call setupViews. setIntent reloads the extras, and onActivityResult sends request codes 1 to 4
 * to four result handlers.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMAddOrderActivity_
        extends HMAddOrderActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; listeners registered while it is the current notifier are the ones
     * called from the setContentView overloads.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back afterwards;
        // while ours is current, the registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so customData and buyListData already hold the intent's
        // values when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps listeners registered later, by other objects, off
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so the layout's views are bound and setupViews runs as
        // soon as the layout is set.
        setContentView(R.layout.hairmanager_addorderactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * All three overloads forward and then notify, so views are bound whichever overload is used;
     * a later call binds the fields again and reruns setupViews.
     */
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
     * findViewById returns null for an id the layout lacks, so every listener below is attached
     * only when its view was found; the views needed only for clicks are kept in locals rather
     * than fields.
     */
    public void onViewChanged(HasViews hasViews) {
        cashLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCash));
        cardLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCard));
        appointLayout = ((LinearLayout) hasViews.findViewById(R.id.vlAppoint));
        unappointLayout = ((LinearLayout) hasViews.findViewById(R.id.vlUnappoint));
        partsLayout = ((LinearLayout) hasViews.findViewById(R.id.vlParts));
        serialLayout = ((LinearLayout) hasViews.findViewById(R.id.vlSerial));
        syncLayout = ((LinearLayout) hasViews.findViewById(R.id.vlSync));
        imageListLayout = ((LinearLayout) hasViews.findViewById(R.id.vlImageList));
        priceEdit = ((EditText) hasViews.findViewById(R.id.etPrice));
        discountEdit = ((EditText) hasViews.findViewById(R.id.etDiscount));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.etRemark));
        productNameView = ((TextView) hasViews.findViewById(R.id.tvProductName));
        priceView = ((TextView) hasViews.findViewById(R.id.tvPrice));
        serialView = ((TextView) hasViews.findViewById(R.id.tvSerial));
        nameView = ((TextView) hasViews.findViewById(R.id.tvName));
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        updateCustomView = ((TextView) hasViews.findViewById(R.id.tvUpdateCustom));
        choiceView = ((JKImageView) hasViews.findViewById(R.id.jkivChoice));
        imageListView = ((JKHorizontalListView) hasViews.findViewById(R.id.jkhlvImageList));
        View view_vlCustom = hasViews.findViewById(R.id.vlCustom);
        View view_jkivAddParts = hasViews.findViewById(R.id.jkivAddParts);
        View view_tvSend = hasViews.findViewById(R.id.tvSend);
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_tvSave = hasViews.findViewById(R.id.tvSave);

        if (view_jkivBack != null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    goBack();
                }
            });
        }

        if (updateCustomView != null) {
            updateCustomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    updateCustom();
                }
            });
        }

        if (cashLayout != null) {
            cashLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    openCash();
                }
            });
        }

        if (cardLayout != null) {
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    openCard();
                }
            });
        }

        if (appointLayout != null) {
            appointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    openAppoint();
                }
            });
        }

        if (unappointLayout != null) {
            unappointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    openUnappoint();
                }
            });
        }

        if (syncLayout != null) {
            syncLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    openSync();
                }
            });
        }

        if (view_vlCustom != null) {
            view_vlCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    openCustom();
                }
            });
        }

        if (view_jkivAddParts != null) {
            view_jkivAddParts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    addParts();
                }
            });
        }

        if (imageListLayout != null) {
            imageListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    openImageList();
                }
            });
        }

        if (productNameView != null) {
            productNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    editProductName();
                }
            });
        }

        // Send and Save both lead to the same submit call.
        if (view_tvSend != null) {
            view_tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    submit();
                }
            });
        }

        if (view_tvSave != null) {
            view_tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    submit();
                }
            });
        }

        // Only the tapped position is passed on; the parent, the view and the row id are dropped.
        if (imageListView != null) {
            imageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
                    onImageItemClick(_position);
                }
            });
        }

        // Called last, after every field above has been assigned, so setupViews can use the bound
        // views.
        setupViews();
    }

    /**
     * Replacing the intent reloads the extras; keys absent from the new intent leave the fields
     * with their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * A field changes only when its key is present; with no extras bundle at all, both fields keep
     * their current values.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("CustomData")) {
                this.customData = extras_.getParcelable("CustomData");
            }
            if (extras_.containsKey("BuyListData")) {
                this.buyListData = extras_.getString("BuyListData");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent's handling runs first, then the request code picks the handler, for example a
        // result for request 3 goes to onSerialResult; any other code is ignored here.
        switch (requestCode) {
            case 1:{
                onCustomResult(resultCode, data);
                break;
            }
            case 2:{
                onPartsResult(resultCode, data);
                break;
            }
            case 3:{
                onSerialResult(resultCode, data);
                break;
            }
            case 4:{
                onImageResult(resultCode, data);
                break;
            }
            default:{
                break;
            }
        }
    }

}
