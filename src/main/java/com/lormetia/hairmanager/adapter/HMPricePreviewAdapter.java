/*
 * Shows one page per hair work entry, each loading the entry's first photo over HTTP. No
 * constructor is shown, so the inflater is created lazily from the container's context when the
 * first page is built. Each view is stored by position and tagged with its holder.
 */
package com.lormetia.hairmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.control.JKScaleImage;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMWorksHairData;

import java.util.ArrayList;

public class HMPricePreviewAdapter extends JKViewPagerAdatper {

    @Override
    public int getCount() {
        return datas.size();
    }

    private ArrayList<HMWorksHairData> datas = new ArrayList<HMWorksHairData>();

    private LayoutInflater inflater;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PricePreviewHolder holder = new PricePreviewHolder(this);
        View view = views.get(position);
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        view = inflater.inflate(R.layout.hairmanager_hairdetailpreviewholder, null);
        holder.image = (JKScaleImage) view.findViewById(R.id.jkciImage);
        holder.image.setLoadingOptions(R.mipmap.hairmanager_showmain_all_0,R.mipmap.hairmanager_showmain_all_0,0,0);

        // PhotoUrl holds photo names joined by "$$$". Only the first name becomes the page image,
        // and an entry with no names gets no image source.
        ArrayList<String> photos = JKAnalysis.Split(datas.get(position).PhotoUrl,"$$$");
        if(photos.size() > 0){
            holder.path = "http://files.example/"+photos.get(0);
            holder.image.setImageHttp(holder.path);
        }

        // Tagging the view with its holder lets code that has only the view reach the image
        // control and the loaded path.
        view.setTag(holder);

        views.put(position, view);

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
