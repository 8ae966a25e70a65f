/*
 * Supplies a fixed set of hair-dye thumbnails to a list or grid. The paths are built once after
 * the context is injected. Each cell reuses or creates a SelectModelHolder3 and loads the path at
 * its position.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.SelectModelHolder3;
import com.lormetia.hairmanager.control.SelectModelHolderImpl2;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class HairDyeAdapter extends BaseAdapter {
    /**
     * AndroidAnnotations injects this from the context the bean is created in, and the holder
     * factory in getView uses it.
     */
    @RootContext
    Context context;

    ArrayList<String> thumbnailPaths = new ArrayList<String>();

    @Override
    public int getCount() {
        return thumbnailPaths.size();
    }

    @AfterInject
    void loadThumbnailPaths() {
        final int thumbnailCount = 26;

        for (int i = 0; i < thumbnailCount; i++) {
            // The paths run from hairdyehd/m0_thumb.png to hairdyehd/m25_thumb.png.
            thumbnailPaths.add("hairdyehd/m" + i + "_thumb.png");
        }
    }

    @Override
    public Object getItem(int position) {
        return thumbnailPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectModelHolder3 holder3;

        if (convertView == null) {
            holder3 = SelectModelHolderImpl2.create(context);
        } else {
            holder3 = (SelectModelHolder3) convertView;
        }

        holder3.loadImage((String) getItem(position));

        return holder3;
    }
}
