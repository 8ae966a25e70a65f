/*
 * Shows a shop's details and a photo banner loaded from the network. After the views are bound,
 * initViews sets up an auto-scrolling banner pager over the shared photoUrls list with a real
 * count of zero, then calls loadSalonData. The request drives the status switcher: child 3 while
 * waiting, 0 after a parsed response, 2 when the parser reports an error and 1 on a transport
 * failure. Only the first parsed entry is shown. Its photos are appended to photoUrls before the
 * pager count and the adapter are refreshed.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.JKViewPagerCircleIndicator;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMSalonPreviewAdapter;
import com.lormetia.hairmanager.bean.HMSalonData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_previewsalonactivity)
public class HMPreviewSalonActivity extends HMBaseActivity {
    @ViewById(R.id.jkvpBanner)
    JKViewPager bannerPager;

    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;

    @ViewById(R.id.jktvStore)
    JKTextView storeText;

    @ViewById(R.id.jktvAddress)
    JKTextView addressText;

    @ViewById(R.id.jktvTime)
    JKTextView timeText;

    @ViewById(R.id.jktvTel)
    JKTextView telText;

    @ViewById(R.id.jktvInterduce)
    JKTextView introText;

    @ViewById(R.id.jkpciIndicator)
    JKViewPagerCircleIndicator indicator;

    /**
     * adapter and bannerPager both read photoUrls. Whenever the list changes, the pager's real
     * count must be set to its new size, as loadSalonData does.
     */
    HMSalonPreviewAdapter adapter;
    ArrayList<String> photoUrls = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @AfterViews
    void initViews()
    {
        adapter = new HMSalonPreviewAdapter(this, photoUrls, bannerPager);
        bannerPager.setAdapter(adapter);
        bannerPager.setSlideBorderEnabled(true);
        bannerPager.autoScrollEvery(5000);
        bannerPager.setIndicator(indicator);
        // The real count starts at zero because photoUrls stays empty until loadSalonData's answer
        // arrives.
        bannerPager.setRealCount(0);
        adapter.notifyDataSetChanged();

        loadSalonData();
    }

    @Click(R.id.jkivBack)
    void goBack() {
        finish();
    }

    private void loadSalonData() {
        statusSwitcher.setDisplayedChild(3);

        HairApi.getSalonInfo(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> respondHeader, String result, byte[] sourceBuffer) {
                ArrayList<HMSalonData> out = new ArrayList<HMSalonData>();
                String error = ResponseParser.parseSalonInfo(result, out);

                // An empty string from the parser means no error. A parse with no entries still
                // switches to child 0 and leaves the texts unset.
                if (error.equals("")) {
                    if ( out.size() > 0 ) {
                        HMSalonData salon = out.get( 0 );
                        storeText.setText(salon.shopname);
                        addressText.setText(salon.address);
                        telText.setText(salon.tel);
                        // Every comma becomes a dash, so "9:00,21:00" gives "9:00—21:00".
                        // replaceAll takes a regex, but a comma has no special meaning there.
                        timeText.setText(salon.business_time.replaceAll(",","—"));
                        // Eight leading spaces indent the first line of the text.
                        introText.setText( "        " + salon.shop_interduce );

                        // Photos are appended to any already present. setRealCount gets the size
                        // after the append, so 0 existing plus 4 photos gives 4.
                        photoUrls.addAll(salon.photourl);
                        bannerPager.setRealCount(photoUrls.size());
                        adapter.notifyDataSetChanged();
                    }

                    statusSwitcher.setDisplayedChild(0);
                } else {
                    ToastUtils.showToast(error, 1);
                    statusSwitcher.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A transport failure goes to child 1. Only a parser error also shows a toast.
                statusSwitcher.setDisplayedChild(1);
            }
        });
    }
}
