/*
 * Concrete TeachView that inflates the teaching layout into itself and assigns the four text
 * fields by id. It then calls the afterViews hook. create builds the instance and calls
 * onFinishInflate, which inflates once and fires the notifier registered in init_, so bind can be
 * called as soon as create returns.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeachViewImpl extends TeachView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TeachViewImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor alone leaves the view empty; this calls onFinishInflate to inflate and bind
     * the children.
     */
    public static TeachView create(Context context) {
        TeachViewImpl instance = new TeachViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation runs only on the first call, so a second onFinishInflate from the framework
        // does not add the layout again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_teachholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration uses the static current notifier, so this object's notifier is swapped in
        // for the call and the previous one put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout declares these ids with the matching view classes.
        titleText = (JKTextView) hasViews.findViewById(R.id.jktvTitle);
        contentText = (JKTextView) hasViews.findViewById(R.id.jktvContent);
        readText = (JKTextView) hasViews.findViewById(R.id.jktvRead);
        typeText = (TextView) hasViews.findViewById(R.id.tvType);
        // Called only after all four fields are set.
        afterViews();
    }

}
