/*
 * Shows a paged introduction with a circle indicator. When the pager reports state 1 on the last
 * page, it starts the main activity, writes the HAIRCHANGE_GUIDE flag to a config cache file under
 * the public path, and closes itself.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.callback.PageCallback;
import com.dalbeto.config.CacheFile;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.JKViewPagerCircleIndicator;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMGuideAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_guideactivity)
public class HMGuideActivity extends HMBaseActivity
{
    @ViewById(R.id.jkvpPager)
    JKViewPager viewPager;
    @ViewById(R.id.jkpciIndicator)
    JKViewPagerCircleIndicator pageIndicator;
    HMGuideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void setupPager()
    {
        // Pages are fragments, so the adapter needs the support fragment manager.
        adapter=new HMGuideAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setIndicator(pageIndicator);
        viewPager.setPageCallback(new PageCallback()
        {
            @Override
            public void onPageChanged(int PageNo,int State,boolean IsFlipping)
            {
                // Only state 1 on the last page ends the guide, e.g. with five pages that is page
                // 4; earlier pages and other states do nothing.
                if(PageNo==adapter.getCount()-1&&State==1)
                {
                    Intent intent=new Intent(HMGuideActivity.this,HMMainActivity_.class);
                    StartActivity(intent);
                    // The flag goes to the APK/Config file under the public path, keyed
                    // HAIRCHANGE_GUIDE with value "1".
                    CacheFile cache=new CacheFile(JKFile.GetPublicPath()+"/APK/Config");
                    cache.put("HAIRCHANGE_GUIDE","1");
                    finish();
                }
            }

            // Scroll offsets are not used; the guide reacts only to page changes.
            @Override
            public void onPageScroll(int PageNo,View ViewPager,float PageOffset)
            {

            }
        });
    }
}
