/*
 * Shows seven background thumbnail paths, "Jigsaw/splice_bg_thumb_0.jpg" through "_6.jpg", as
 * SelectModelHolder2 views, with one index marked as selected. As an AndroidAnnotations bean, it
 * receives its context by injection, and loadImagePaths runs after injection.
 * JigsawThumbAdapterFactory performs the same two steps by hand.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lormetia.hairmanager.control.SelectModelHolder2;
import com.lormetia.hairmanager.control.SelectModelHolderImpl;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class JigsawThumbAdapter extends BaseAdapter
{
    @RootContext
    Context context;
    /**
     * Starts empty, so getCount returns 0 until loadImagePaths has run.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private int selectedIndex = 0;

    @Override
    public int getCount()
    {
        return imagePaths.size();
    }

    @AfterInject
    void loadImagePaths(){
        // The inclusive bound gives seven paths, indexes 0 to 6; a second call would append them
        // again.
        for (int i = 0; i <= 6; i++) {
            imagePaths.add("Jigsaw/splice_bg_thumb_" + i + ".jpg");
        }
    }

    @Override
    public Object getItem(int i)
    {
        return imagePaths.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        SelectModelHolder2 holder;
        if (view == null) {
            holder = SelectModelHolderImpl.build(context);
        } else {
            holder = (SelectModelHolder2) view;
        }

        // Both the row index and the selected index are passed, so the holder's bind decides
        // whether this row is the chosen one.
        holder.bind((String) getItem(i), i, selectedIndex);
        return holder;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinds all rows so that both the old and the new selection redraw.
        super.notifyDataSetChanged();
    }
}
