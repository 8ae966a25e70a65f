/*
 * Shows one hair-composite page per HMHairData entry in a view pager, and lets the caller turn
 * edit mode on, select a page for deforming, or clear a page. Pages are inflated once, given their
 * hair data at that point, and kept in the inherited views cache even after the pager destroys
 * them. So their state survives being scrolled away, and the per-position methods can reach any
 * page that has been shown.
 */
package com.lormetia.hairmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.adapter.JKViewPagerAdatper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.control.HMHairAssembleImage;

import java.util.ArrayList;

/**
 * One page per HMHairData entry. Edit mode is applied to each page when it is instantiated, and
 * to the pages already made when it changes.
 */
public class HMChangeTuneAdapter extends JKViewPagerAdatper
{
    private LayoutInflater inflater;
    private ArrayList<HMHairData> hairDataList=new ArrayList<>();
    private JKBaseActivity activity;
    private boolean editMode=false;

    public HMChangeTuneAdapter(JKBaseActivity activity, ArrayList<HMHairData> hairDataList)
    {
        this.hairDataList=hairDataList;
        inflater=LayoutInflater.from(activity);
        this.activity=activity;
    }

    public void setEditMode(boolean editMode)
    {
        this.editMode=editMode;
        // The pages already made show it at once; notifyDataSetChanged makes none again.
        for(int i=0;i<views.size();i++)
            ((ChangeTuneViewHolder) views.valueAt(i).getTag()).assembleImage.setOverlayFlags(editMode,false);
        this.notifyDataSetChanged();
    }

    public void setItemSelected(boolean selected,int position)
    {
        // The page at this position must already have been instantiated, because the cache is read
        // without a null check.
        ChangeTuneViewHolder holder=(ChangeTuneViewHolder) views.get(position).getTag();
        holder.assembleImage.setDeformMode(selected);
    }

    public void resetItem(int position)
    {
        // Clears the hair on that page's composite image; the same rule holds that the page must
        // already exist in the cache.
        ChangeTuneViewHolder holder=(ChangeTuneViewHolder) views.get(position).getTag();
        holder.assembleImage.clearHair();
    }

    @Override
    public int getCount()
    {
        return hairDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ChangeTuneViewHolder holder = new ChangeTuneViewHolder(this);
        View view= views.get(position);
        if(view==null)
        {
            view=inflater.inflate(R.layout.hairmanager_changemodelholder,null);
            holder.assembleImage=(HMHairAssembleImage) view.findViewById(R.id.hmhaiImage);
            // Hair data is assigned only on first inflation, so a cached page keeps whatever
            // changes were made to it.
            holder.assembleImage.setHair(hairDataList.get(position), position);

            view.setTag(holder);
            views.put(position,view);
        }
        else
        {
            holder=(ChangeTuneViewHolder)view.getTag();
        }
        // Overlay flags are applied again on every instantiation, so a cached page coming back
        // into view reflects the current editMode.
        holder.assembleImage.setOverlayFlags(editMode,false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ChangeTuneViewHolder holder = (ChangeTuneViewHolder) views.get(position).getTag();
        // The view stays in the cache, so instantiateItem reuses it with its state instead of
        // inflating and setting hair again.
        container.removeView(views.get(position));
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
}
