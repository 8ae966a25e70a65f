package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMNetworkHairData;

import java.util.ArrayList;

/**
 * Grid of the hairs in one package, one thumbnail per hair. A thumb is loaded over HTTP, from a
 * file or from the assets, by its prefix (bundled hairs use asset paths).
 */
public class HairPreviewAdapter extends BaseAdapter {
    private ArrayList<HMNetworkHairData> items;

    private LayoutInflater inflater;

    /**
     * The caller's list is held by reference, so its later changes appear after
     * notifyDataSetChanged().
     */
    public HairPreviewAdapter(Context context, ArrayList<HMNetworkHairData> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JKImageView image;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hairmanager_previewhairholder, parent, false);
            image = (JKImageView) convertView.findViewById(R.id.jkivImage);
            image.setImageOptions(R.mipmap.hairmanager_defaultimages_all_0, R.mipmap.hairmanager_defaultimages_all_0, 0, 0);
            convertView.setTag(image);
        } else {
            image = (JKImageView) convertView.getTag();
        }

        image.setImageSource(items.get(position).thumb);

        return convertView;
    }
}
