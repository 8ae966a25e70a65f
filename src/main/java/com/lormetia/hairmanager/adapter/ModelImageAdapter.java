/*
 * Annotation-driven bean adapter that shows four fixed model images. Each relative image path is
 * loaded into a reused SelectModelHolderWide view. The path list is filled once, after injection,
 * so getCount stays zero until fillPaths has run. ModelImageAdapter_ sets the context and then
 * makes that call.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.SelectModelHolder4;
import com.lormetia.hairmanager.control.SelectModelHolderWide;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ModelImageAdapter extends BaseAdapter {
    @RootContext
    Context context;
    ArrayList<String> paths = new ArrayList<String>();

    @Override
    public int getCount() {
        return paths.size();
    }

    @AfterInject
    void fillPaths() {
        // Builds model1.jpg through model4.jpg under the same folder, in that order, so position 0
        // maps to model1.jpg.
        for (int i = 1; i <= 4; i++) {
            paths.add("hairdesign/hairdesign_model/model" + i + ".jpg");
        }
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectModelHolderWide view;
        if (convertView == null) {
            // The view returned by SelectModelHolder4.create is held as a SelectModelHolderWide,
            // the same type that recycled views are cast to.
            view = SelectModelHolder4.create(context);
        } else {
            view = (SelectModelHolderWide) convertView;
        }
        view.loadImage((String) getItem(position));
        return view;
    }
}
