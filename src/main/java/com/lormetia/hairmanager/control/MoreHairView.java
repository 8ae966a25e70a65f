/*
 * Displays one hair package. bind stores the package, loads its thumbnail, sets the description
 * and shows or hides the download icon. The two click handlers read the stored package ID. Later
 * code reads the icon's visibility back, and that tells the preview screen whether the package
 * counts as downloaded.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMMoreHairActivity;
import com.lormetia.hairmanager.activity.HMPreviewHairActivity_;
import com.lormetia.hairmanager.bean.HMHairPackageData;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_morehairholder)
public class MoreHairView extends LinearLayout
{
  @ViewById(R.id.vlBg)
  LinearLayout bgLayout;
  private HMHairPackageData data;

  @ViewById(R.id.jkivDown)
  JKImageView downloadIcon;

  @ViewById(R.id.tvDesc)
  TextView descText;

  @ViewById(R.id.jkivImage)
  JKImageView image;
  private final int type;

  public MoreHairView(Context context)
  {
    super(context);
    this.type = 1;
  }

  public void bind(HMHairPackageData packageData, int mode)
  {
    this.data = packageData;
    // The same default image is passed for both placeholder slots before any load starts.
    this.image.setImageOptions(Integer.valueOf(R.mipmap.hairmanager_defaultimages_all_0), Integer.valueOf(R.mipmap.hairmanager_defaultimages_all_0), 100, 200);
    String ImageUrl = packageData.getThumb();
    // The thumbnail string chooses its source. A value starting with http loads over the network,
    // one starting with / is read as a file path, and anything else is read as an asset path.
    if (ImageUrl.startsWith("http"))
      this.image.setImageHttp(ImageUrl);
    else if (ImageUrl.startsWith("/"))
      this.image.setImagePathAsync(ImageUrl);
    else
      this.image.setAssetsImagePathAsync(ImageUrl);
    // Mode 0 hides the icon with INVISIBLE, which keeps its layout space; any other mode shows it.
    if (mode == 0)
      this.downloadIcon.setVisibility(View.INVISIBLE);
    else
      this.downloadIcon.setVisibility(View.VISIBLE);
    this.descText.setText(packageData.getDesc());
  }

  @Click({R.id.vlBg})
  void onPreviewClicked()
  {
    Intent localIntent = new Intent(JKSystem.GetCurrentActivity(), HMPreviewHairActivity_.class);
    localIntent.putExtra("ID", this.data.getID());
    // IsDownload is true exactly when bind got mode 0, because only that mode leaves the icon not
    // visible.
    localIntent.putExtra("IsDownload", this.downloadIcon.getVisibility() != View.VISIBLE);
    JKBaseActivity localJKBaseActivity = JKSystem.GetCurrentActivity();
    // The preview starts with request code 1; nothing happens when there is no current activity.
    if (localJKBaseActivity != null)
      localJKBaseActivity.StartActivityForResult(localIntent, 1);
  }

  @Click({R.id.jkivDown})
  void onUseClicked()
  {
    // The cast requires an HMMoreHairActivity to be the current activity. A null result skips the
    // download.
    HMMoreHairActivity localHMMoreHairActivity = (HMMoreHairActivity)JKSystem.GetCurrentActivity();
    if (localHMMoreHairActivity != null)
      localHMMoreHairActivity.downloadPackage(this.data.getID());
  }
}
