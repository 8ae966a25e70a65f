/*
 * Shows a hair-library entry from the HMHairDetailData it starts with. initViews draws that
 * entry's images and intro at once, then loadDetail fetches the full record by PhotoID, and
 * showDetail replaces hairData and redraws everything. Comments here come from the detail answer's
 * comment_list and are shown read-only, with no paging. Collecting, praising and commenting happen
 * on HMHairDetailActivity, which onDetailClicked opens with the same PhotoID and title. hairData
 * must be non-null before initViews runs, because it is read there before any request is sent.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairCommentData;
import com.lormetia.hairmanager.bean.HMHairDetailData;
import com.lormetia.hairmanager.control.HMHeadImageView;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 发型库条目详情。打开时只带图片、编号和介绍（"Data"），其余内容由 getPhotoDetail 补全；
 * 收藏、点赞和评论在作品详情页（onDetailClicked）里进行。
 */
@EActivity(R.layout.hairmanager_hairlibaraydetailactivity)
public class HMHairLibarayDetailActivity extends HMBaseActivity
{
  JKImageView backView;
  JKImageView imageView;
  JKImageView commentCloseView;
  JKImageView mutiplyView;
  HMHeadImageView headView;
  JKViewSwitcher statusSwitcher;
  JKViewSwitcher tabSwitcher;
  RelativeLayout userInfoLayout;
  JKTextView nameText;
  JKTextView mendianText;
  JKTextView titleText;
  JKTextView infoText;
  TextView attr1Text;
  TextView attr2Text;
  TextView attr3Text;
  TextView attr4Text;
  TextView collectText;
  TextView commentText;
  TextView descText;
  TextView linGanText;
  TextView zanText;
  TextView myCommentText;
  TextView numsText;
  LinearLayout itemLayout;
  LinearLayout collectLayout;
  LinearLayout praiseLayout;
  LinearLayout hairDetailLayout;
  LinearLayout commentLayout;
  LinearLayout attrLayout;
  EditText commentEdit;

  String title;
  /**
   * Must be non-null from the start; showDetail replaces it with the fuller server record, so
   * later handlers see the full data.
   */
  HMHairDetailData hairData;

  /**
   * Empty until showImages first splits PhotoUrl; onImageClicked returns while it is empty.
   */
  ArrayList<String> images = new ArrayList<String>();

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    if (!JKDebug.CheckStatus(this)) {
      return;
    }
  }

  @Override
  public void finish()
  {
    super.Finish();
  }

  @AfterViews
  void initViews()
  {
    this.titleText.setText(this.title);
    this.commentEdit.setVisibility(View.GONE);
    this.commentCloseView.setVisibility(View.GONE);
    this.linGanText.setVisibility(View.GONE);
    // Drawn from the starting data first, so the picture shows while getPhotoDetail is pending.
    showImages();
    this.infoText.setText(this.hairData.PhotoIntro);
    loadDetail();
  }

  /**
   * Splits PhotoUrl on "$$$", loads the first image and shows the multi-image marker only for two
   * or more images; it runs again after the full record arrives.
   */
  void showImages()
  {
    // PhotoUrl 中多张图片以 "$$$" 连接
    this.images = JKAnalysis.Split(this.hairData.PhotoUrl, "$$$");
    if (this.images.size() > 0) {
      this.imageView.setImageHttp(this.images.get(0));
    }
    this.mutiplyView.setVisibility(this.images.size() > 1 ? View.VISIBLE : View.GONE);
    this.numsText.setText(JKConvert.toString(this.images.size()));
  }

  void loadDetail()
  {
    // Child 3 is shown while the request is pending; success shows 0, a parser message shows 2,
    // and a network failure shows 1, from which onRetryClicked can retry.
    this.statusSwitcher.setDisplayedChild(3);
    HairApi.getPhotoDetail(new HttpResultCallback()
    {
      @Override
      public void onSuccess(Map<String, String> headers, String content, byte[] data)
      {
        ArrayList<HMHairDetailData> list = new ArrayList<HMHairDetailData>();
        String error = ResponseParser.parseHairDetail(content, list);
        if (error.equals("") && list.size() > 0)
        {
          showDetail(list.get(0));
          HMHairLibarayDetailActivity.this.statusSwitcher.setDisplayedChild(0);
        }
        else
        {
          ToastUtils.showToast(error, 1);
          HMHairLibarayDetailActivity.this.statusSwitcher.setDisplayedChild(2);
        }
      }

      @Override
      public void onFailure(int error)
      {
        HMHairLibarayDetailActivity.this.statusSwitcher.setDisplayedChild(1);
      }
    }, this.hairData.PhotoID);
  }

  void showDetail(HMHairDetailData data)
  {
    this.hairData = data;
    // Runs after hairData is replaced, so the images and the intro are redrawn from the server
    // copy.
    showImages();
    this.infoText.setText(data.PhotoIntro);
    this.headView.setAvatar(data.avatar, false);
    this.nameText.setText(data.nick_name);
    this.mendianText.setText(data.mendian);
    this.descText.setText(data.PhotoIntro);
    this.linGanText.setText(data.PermTips);
    ArrayList<String> keywords = data.Keyword == null ? new ArrayList<String>() : JKAnalysis.Split(data.Keyword, "|");
    TextView[] attrs = new TextView[] { this.attr1Text, this.attr2Text, this.attr3Text, this.attr4Text };
    for (int i = 0; i < attrs.length; i++)
    {
      if (i < keywords.size())
      {
        attrs[i].setText(keywords.get(i));
        attrs[i].setVisibility(View.VISIBLE);
      }
      else
      {
        attrs[i].setVisibility(View.GONE);
      }
    }
    this.collectText.setText(JKConvert.toString(data.Stars));
    this.zanText.setText(JKConvert.toString(data.Digg));
    this.commentText.setText(JKConvert.toString(data.CommentCount));
    this.myCommentText.setText("评论(" + data.CommentCount + ")");
    // A null comment_list adds no rows; rows are appended to itemLayout without removing earlier
    // ones.
    if (data.comment_list != null)
    {
      for (HMHairCommentData comment : data.comment_list) {
        addCommentView(comment);
      }
    }
  }

  /**
   * Builds a read-only row: the counts are shown but have no click handlers, and the reply button
   * is hidden.
   */
  void addCommentView(HMHairCommentData remark)
  {
    View view = LayoutInflater.from(this).inflate(R.layout.hairmanager_commentholder, null);
    ((JKImageView)view.findViewById(R.id.jkivHead)).setImageHttp(remark.avatar);
    ((TextView)view.findViewById(R.id.tvUserName)).setText(remark.nick_name);
    ((TextView)view.findViewById(R.id.tvContent)).setText(remark.content);
    ((TextView)view.findViewById(R.id.tvTime)).setText(remark.create_time);
    ((TextView)view.findViewById(R.id.tvTop)).setText(JKConvert.toString(remark.top));
    ((TextView)view.findViewById(R.id.tvTread)).setText(JKConvert.toString(remark.tread));
    view.findViewById(R.id.tvReply).setVisibility(View.GONE);
    this.itemLayout.addView(view);
  }

  void onBackClicked()
  {
    finish();
  }

  void onRetryClicked()
  {
    loadDetail();
  }

  void onDetailClicked()
  {
    // Opens the full work screen with the same PhotoID and title, where collecting, praising and
    // commenting take place.
    Intent intent = new Intent(this, HMHairDetailActivity_.class);
    intent.putExtra("PhotoID", this.hairData.PhotoID);
    intent.putExtra("Title", this.title);
    StartActivity(intent);
  }

  void onUserInfoClicked()
  {
    // Does nothing while s_uid is null.
    if (this.hairData.s_uid == null) {
      return;
    }
    Intent intent = new Intent(this, HMUserSpaceActivity_.class);
    intent.putExtra("ID", this.hairData.s_uid);
    StartActivity(intent);
  }

  /**
   * 在“发型介绍”和“灵感”之间切换。
   */
  void onTabChanged()
  {
    // If the description is showing, the inspiration is shown next, and the reverse; the tab
    // switcher follows only when it has a second child.
    boolean showLinGan = this.descText.getVisibility() == View.VISIBLE;
    this.descText.setVisibility(showLinGan ? View.GONE : View.VISIBLE);
    this.linGanText.setVisibility(showLinGan ? View.VISIBLE : View.GONE);
    if (this.tabSwitcher.getChildCount() > 1) {
      this.tabSwitcher.setDisplayedChild(showLinGan ? 1 : 0);
    }
  }

  void onCommentCloseClicked()
  {
    this.commentEdit.setVisibility(View.GONE);
    this.commentCloseView.setVisibility(View.GONE);
  }

  void onShareClicked()
  {
    Intent intent = new Intent(this, HMShareDialog_.class);
    intent.putExtra("Path", this.imageView.getImagePath());
    intent.putExtra("PathType", 1);
    String shareContent = "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#";
    intent.putExtra("Title", shareContent);
    intent.putExtra("Message", shareContent);
    // Url is added only when share_url is set; otherwise the dialog gets no Url extra at all.
    if (this.hairData.share_url != null) {
      intent.putExtra("Url", this.hairData.share_url);
    }
    StartActivity(intent, R.anim.slidetop_enter_200, R.anim.null_exit_200);
  }

  void onImageClicked()
  {
    if (this.images.size() == 0) {
      return;
    }
    Intent intent = new Intent(this, HMHairDetailPreviewActivity_.class);
    // Passes every split image to the preview, not only the main one.
    intent.putExtra("List", this.images);
    StartActivity(intent);
  }
}
