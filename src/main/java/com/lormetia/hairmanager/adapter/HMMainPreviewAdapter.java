/*
 * Supplies a view pager with one page per asset image path, the page count being the size of that
 * list. Each page is inflated from a layout and its image loads asynchronously from the app's
 * assets. The view is then stored by position in the inherited views map, so destroyItem can find
 * it again and take it out of the container.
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

public class HMMainPreviewAdapter extends JKViewPagerAdatper {

    @Override
    public int getCount() {
        return previewPaths.size();
    }

    private ArrayList<String> previewPaths = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * reach getCount and instantiateItem.
     */
    public HMMainPreviewAdapter(JKBaseActivity activity, ArrayList<String> previewPaths){
        this.previewPaths = previewPaths;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    private JKBaseActivity activity;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        MainPreviewHolder holder = new MainPreviewHolder(this);
        View view = views.get(position);
        view = inflater.inflate(R.layout.hairmanager_hairdetailpreviewholder, null);
        holder.image = (JKScaleImage) view.findViewById(R.id.jkciImage);
        holder.image.setLoadingOptions(R.mipmap.hairmanager_showmain_all_0,R.mipmap.hairmanager_showmain_all_0,0,0);
        views.put(position, view);

        holder.image.setAssetsImagePathAsync(previewPaths.get(position));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
