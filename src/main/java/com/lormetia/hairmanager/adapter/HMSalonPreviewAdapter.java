/*
 * Feeds a banner pager with images from a list of sources. When the pager reports isSlideBorder,
 * the count is Integer.MAX_VALUE and each position wraps to an image by modulo, so swiping never
 * ends in either direction. Otherwise there is one page per image. Page views are kept by position
 * while attached and dropped from the map when destroyed.
 */
package com.lormetia.hairmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;

import java.util.ArrayList;

public class HMSalonPreviewAdapter extends JKViewPagerAdatper {

    private LayoutInflater inflater;

    public HMSalonPreviewAdapter(JKBaseActivity activity, ArrayList<String> images,JKViewPager viewPager){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.images = images;
        this.viewPager = viewPager;

        // Starting at the size times 10000 lands on a multiple of the size, so image 0 shows first
        // with many pages to swipe back through. With 3 images the pager opens at 30000, and page
        // 30001 shows image 1.
        if(this.viewPager.isSlideBorder()) {
            viewPager.setCurrentItem(images.size() * 10000, false);
        }
    }

    private JKViewPager viewPager;

    private JKBaseActivity activity;

    private ArrayList<String> images;

    @Override
    public int getCount() {
        if(viewPager.isSlideBorder()) {
            return Integer.MAX_VALUE;
        }
        else {
            return images.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        SalonPreviewHolder holder = new SalonPreviewHolder(this);
        View view = views.get(position);

        if(view == null) {
            view = inflater.inflate(R.layout.hairmanager_bannerholder, null);
            holder.imageView = (JKImageView) view.findViewById(R.id.jkivImage);
            holder.imageView.setImageOptions(R.mipmap.hairmanager_defaultimageh_all_0,R.mipmap.hairmanager_defaultimageh_all_0,0,100);

            view.setTag(holder);
            views.put(position, view);
        }
        else {
            holder = (SalonPreviewHolder) view.getTag();
        }

        // Skipping an empty list avoids a modulo by zero, and the page keeps its default image.
        if(images.size()>0){
            int index = position % images.size();
            holder.imageView.setImageSource(images.get(index));
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
        views.remove(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Jumps back to the start position before the refresh, so the pager again opens on image 0
        // of the current list.
        if(viewPager.isSlideBorder()) {
            viewPager.setCurrentItem(images.size() * 10000, false);
        }
        super.notifyDataSetChanged();
    }
}
