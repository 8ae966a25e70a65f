/*
 * Backs a ViewPager with one page per picture URL in paths. The first time a position is shown,
 * instantiateItem inflates a page holding a JKScaleImage, starts its HTTP load and stores the page
 * in the views cache inherited from JKViewPagerAdatper. destroyItem only detaches the page from
 * the container, so returning to that position reattaches the same page.
 */
package com.lormetia.hairmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.control.JKScaleImage;
import com.lormetia.hairmanager.R;

import java.util.ArrayList;

/**
 * Pager with one zoomable page per picture URL in paths.
 */
public class HMHairDetailPreviewAdapter extends JKViewPagerAdatper {

    private ArrayList<String> paths;

    private LayoutInflater inflater;

    private JKBaseActivity activity;

    public HMHairDetailPreviewAdapter(JKBaseActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The count is read live. Cached pages stay keyed by the positions they were built for, so
        // reordering paths does not refresh pages that were already built.
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HairPreviewHolder holder = new HairPreviewHolder(this);
        View view = views.get(position);

        // Pages are cached by position and reused, so each picture is inflated and loaded once.
        if (view == null) {
            view = inflater.inflate(R.layout.hairmanager_hairdetailpreviewholder, null);
            holder.image = (JKScaleImage) view.findViewById(R.id.jkciImage);
            holder.image.setLoadingOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 0, 0);
            holder.image.setImageHttp(paths.get(position));

            // The holder travels with the page as its tag, so anything holding the page can reach
            // its image without another lookup.
            view.setTag(holder);
            views.put(position, view);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is taken out of the container but left in the cache, which is what lets
        // instantiateItem find it again for this position.
        container.removeView(views.get(position));
    }
}
