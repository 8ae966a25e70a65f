/*
 * Backs a ViewPager with one page per HMShowHairData work. The first time a position is shown,
 * instantiateItem inflates the page and connects the JKScaleImage load callback to the page's
 * switcher and progress text. It then starts loading the work's src over HTTP and keeps the page
 * in the views cache inherited from JKViewPagerAdatper. destroyItem only detaches the page, so
 * later visits reattach it as it was left, loaded or still loading.
 */
package com.lormetia.hairmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.callback.ImageLoadCallback;
import com.dalbeto.control.JKScaleImage;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMShowHairData;

import java.util.ArrayList;

/**
 * Pager with one zoomable picture (src) per work. While the picture loads, the page's switcher
 * shows its first child with the load percentage; when the load ends it shows the picture.
 */
public class HMShowHairDetailAdapter extends JKViewPagerAdatper {

    private ArrayList<HMShowHairData> items;

    private LayoutInflater inflater;

    private JKBaseActivity activity;

    public HMShowHairDetailAdapter(JKBaseActivity activity, ArrayList<HMShowHairData> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The count is read live from items, while cached pages keep the positions they were built
        // for.
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);

        // Pages are cached by position and reused, so each picture is inflated and loaded once.
        if (view == null) {
            // The holder is final so the anonymous callback can capture it. Each page gets its own
            // holder, so a callback only touches the views of its own page.
            final ShowHairDetailViewHolder holder = new ShowHairDetailViewHolder(this);
            view = inflater.inflate(R.layout.hairmanager_showhairdetailholder, null);
            holder.viewSwitcher = (ViewSwitcher) view.findViewById(R.id.vsSwitcher);
            holder.scaleImage = (JKScaleImage) view.findViewById(R.id.jkciImage);
            holder.textView = (TextView) view.findViewById(R.id.tvProgress);

            // The progress child is selected before the load starts, so it is already showing when
            // the first onProgress arrives.
            holder.viewSwitcher.setDisplayedChild(0);
            holder.scaleImage.setLoadCallback(new ImageLoadCallback() {
                @Override
                public void onLoadEnd() {
                    // This runs once the load ends. Nothing in this adapter sets the switcher back
                    // to child 0 for a cached page.
                    holder.viewSwitcher.setDisplayedChild(1);
                }

                @Override
                public void onProgress(int progress) {
                    // The value is printed as given, so a progress of 45 shows "45%". Nothing here
                    // clamps it to the range 0 to 100.
                    holder.textView.setText(progress + "%");
                }
            });
            holder.scaleImage.setImageHttp(items.get(position).src);

            view.setTag(holder);
            views.put(position, view);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal leaves the page in the views cache, so its loaded picture is kept for the next
        // visit.
        container.removeView(views.get(position));
    }
}
