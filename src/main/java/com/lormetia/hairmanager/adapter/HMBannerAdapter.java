package com.lormetia.hairmanager.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMCardDialog_;
import com.lormetia.hairmanager.activity.HMLoginActivity_;
import com.lormetia.hairmanager.activity.HMPreviewSalonActivity_;
import com.lormetia.hairmanager.activity.HMPreviewWorkActivity_;
import com.lormetia.hairmanager.manager.UserSessionManager;

/**
 * Fills a view pager with three banner images, each of which opens a different screen when tapped,
 * or the login screen when no user session is logged in. When the pager allows sliding past its
 * border, the adapter reports a huge page count and starts near the middle, so the pages repeat in
 * both directions. Pages are inflated once per position, kept in the inherited views cache, and
 * dropped from that cache when the pager destroys them.
 */
public class HMBannerAdapter extends JKViewPagerAdatper
{
    private LayoutInflater inflater;
    JKBaseActivity activity;
    /**
     * Number of distinct banners; position%3 in instantiateItem has to agree with it.
     */
    private final int pageCount=3;
    private JKViewPager viewPager;
    public HMBannerAdapter(JKBaseActivity activity,JKViewPager viewPager)
    {
        inflater=LayoutInflater.from(activity);
        this.activity=activity;
        this.viewPager=viewPager;
        if(this.viewPager.isSlideBorder())
        {
            // 30000 is divisible by 3, so the pager opens on the first banner, with thousands of
            // pages to its left for swiping backwards; false skips the scroll animation.
            viewPager.setCurrentItem(30000,false);
        }
    }

    @Override
    public int getCount()
    {
        // When isSlideBorder() holds, positions run up to Integer.MAX_VALUE and are folded onto the three
        // banners by position%3.
        return viewPager.isSlideBorder()?Integer.MAX_VALUE:pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // A new holder is built on every call but only kept when the view is freshly inflated; a
        // cached view brings back its own tagged holder.
        BannerImageHolder holder = new BannerImageHolder(this);
        View view= views.get(position);
        if(view==null)
        {
            view=inflater.inflate(R.layout.hairmanager_bannerholder,null);
            holder.image=(JKImageView)view.findViewById(R.id.jkivImage);

            view.setTag(holder);
            views.put(position,view);
        }
        else
        {
            holder=(BannerImageHolder)view.getTag();
        }
        // Picks the banner from the position modulo 3; for example, position 30001 gives 1 and
        // shows the second banner. The image and click listener are set again on every call, so a
        // cached view always ends up with the listener for its own position.
        switch (position%3)
        {
            case 0:
                holder.image.setImageResource(R.mipmap.hairmanager_weizhushoubanner1_all_0);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every banner checks the session at tap time, not when the page is built,
                        // so logging in or out changes where the next tap leads.
                        if (!UserSessionManager.getInstance().isLoggedIn()) {
                            // 用户未登录，跳转到登录页面
                            Intent intent = new Intent(activity, HMLoginActivity_.class);
                            activity.StartActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, HMCardDialog_.class);

                            activity.StartActivity(intent);
                        }
                    }
                });
                break;
            case 1:
                holder.image.setImageResource(R.mipmap.hairmanager_weizhushoubanner2_all_0);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().isLoggedIn()) {
                            // 用户未登录，跳转到登录页面
                            Intent intent = new Intent(activity, HMLoginActivity_.class);
                            activity.StartActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, HMPreviewWorkActivity_.class);

                            activity.StartActivity(intent);
                        }
                    }
                });
                break;
            case 2:
                holder.image.setImageResource(R.mipmap.hairmanager_weizhushoubanner3_all_0);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSessionManager.getInstance().isLoggedIn()) {
                            // 用户未登录，跳转到登录页面
                            Intent intent = new Intent(activity, HMLoginActivity_.class);
                            activity.StartActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, HMPreviewSalonActivity_.class);

                            activity.StartActivity(intent);
                        }
                    }
                });
                break;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removing the view from the cache as well means that returning to this position inflates
        // a fresh layout.
        container.removeView(views.get(position));
        views.remove(position);
    }

    @Override
    public void notifyDataSetChanged() {

        // Jumps back to the middle page before the base class is notified, so a refresh also
        // resets the endless scroll to the first banner.
        if(this.viewPager.isSlideBorder())
        {
            viewPager.setCurrentItem(30000,false);
        }

        super.notifyDataSetChanged();
    }
}
