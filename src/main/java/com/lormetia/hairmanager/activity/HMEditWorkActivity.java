/*
 * Edits an existing work and saves it. The fields hairName through formulaPercentList hold the
 * starting values, and initViews copies them into the edits and adapters. The keywords and
 * imagePaths lists are shared with their adapters and are changed in place when the attribute or
 * image screens return. onSaveClicked joins the keywords, gathers the non-blank formula cells row
 * by row, and splits the images into server addresses and local files. It then calls
 * updatePhotoWork or uploadPhotoWork, and both use one shared callback.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.TransferListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ImageListAdapter;
import com.lormetia.hairmanager.adapter.KeywordAdapter;
import com.lormetia.hairmanager.bean.HMModifyworkSend;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 编辑作品：名称、介绍、灵感、属性、配方和图片，由 HairApi.updatePhotoWork 保存（有新图片时由 uploadPhotoWork 一并上传）。
 */
@EActivity(R.layout.hairmanager_editworkactivity)
public class HMEditWorkActivity
  extends HMBaseActivity
{
  JKImageView backButton;
  JKHorizontalListView imageList;
  JKGridView attributeGrid;
  JKEditText hairNameEdit;
  JKEditText hairInfoEdit;
  JKEditText linGanEdit;
  JKEditText formulaNameEdit;
  JKEditText formula11Edit;
  JKEditText formula12Edit;
  JKEditText formula21Edit;
  JKEditText formula22Edit;
  JKEditText formula31Edit;
  JKEditText formula32Edit;
  JKEditText formula41Edit;
  JKEditText formula42Edit;
  JKEditText formula51Edit;
  JKEditText formula52Edit;
  JKEditText formula61Edit;
  JKEditText formula62Edit;
  JKEditText formulaPercent1Edit;
  JKEditText formulaPercent2Edit;
  JKEditText formulaPercent3Edit;
  JKEditText formulaPercent4Edit;
  JKEditText formulaPercent5Edit;
  JKEditText formulaPercent6Edit;
  JKEditText formulaH2O2Edit;
  JKEditText formulaRemarkEdit;

  /**
   * Shared with imageListAdapter. Entries starting with http are already on the server; any other
   * entry is a local file to upload.
   */
  ArrayList<String> imagePaths = new ArrayList<String>();
  /**
   * Identifies the work being edited, and every save sends it.
   */
  String hairId;
  String hairName = "";
  String hairIntro = "";
  String permTips = "";
  /**
   * Overwritten in onSaveClicked from the current keywords list before the request is built.
   */
  String keyword = "";
  String formulaName = "";
  String formulaWater = "";
  String formulaRemark = "";
  /**
   * Index i holds formula row i+1. The three lists are read in parallel by initViews.
   */
  ArrayList<String> formula1List = new ArrayList<String>();
  ArrayList<String> formula2List = new ArrayList<String>();
  ArrayList<String> formulaPercentList = new ArrayList<String>();

  /**
   * The same instance stays with keywordAdapter, so results are copied into it with clear/addAll
   * instead of replacing it.
   */
  private ArrayList<String> keywords = new ArrayList<String>();
  private KeywordAdapter keywordAdapter;
  private ImageListAdapter imageListAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // When the debug check fails, onCreate stops here.
    if (!JKDebug.CheckStatus(this)) {
      return;
    }
  }

  @Override
  public void finish()
  {
    // All closes, including the one after a successful save, go through the base Finish.
    super.Finish();
  }

  @AfterViews
  void initViews()
  {
    this.hairNameEdit.setText(this.hairName);
    this.hairInfoEdit.setText(this.hairIntro);
    this.linGanEdit.setText(this.permTips);
    this.formulaNameEdit.setText(this.formulaName);
    this.formulaH2O2Edit.setText(this.formulaWater);
    this.formulaRemarkEdit.setText(this.formulaRemark);
    // 配方按行回填，第 i 行取三个列表的第 i 项
    JKEditText[] lefts = formulaLeftEdits();
    JKEditText[] rights = formulaRightEdits();
    JKEditText[] percents = formulaPercentEdits();
    // A null or short list leaves the remaining rows blank. For example, formula1List with two
    // entries fills rows 1 and 2 of the left column only.
    for (int i = 0; i < lefts.length; i++)
    {
      if (this.formula1List != null && i < this.formula1List.size()) {
        lefts[i].setText(this.formula1List.get(i));
      }
      if (this.formula2List != null && i < this.formula2List.size()) {
        rights[i].setText(this.formula2List.get(i));
      }
      if (this.formulaPercentList != null && i < this.formulaPercentList.size()) {
        percents[i].setText(this.formulaPercentList.get(i));
      }
    }
    // 关键字以 "|" 连接，例如 "女|短发"
    this.keywords.clear();
    // A null keyword leaves the attribute grid empty.
    if (this.keyword != null) {
      this.keywords.addAll(JKAnalysis.Split(this.keyword, "|"));
    }
    this.keywordAdapter = new KeywordAdapter(this, this.keywords);
    this.attributeGrid.setAdapter(this.keywordAdapter);
    // Guarantees a non-null list for the adapter and for the size() calls in onImageItemClick and
    // onSaveClicked.
    if (this.imagePaths == null) {
      this.imagePaths = new ArrayList<String>();
    }
    this.imageListAdapter = new ImageListAdapter(this, this.imagePaths, true);
    this.imageList.setAdapter(this.imageListAdapter);
  }

  /**
   * The rows come in order 1 to 6, and initViews and onSaveClicked use the same order, so row i
   * means the same cell in both.
   */
  JKEditText[] formulaLeftEdits()
  {
    return new JKEditText[] { this.formula11Edit, this.formula21Edit, this.formula31Edit, this.formula41Edit, this.formula51Edit, this.formula61Edit };
  }

  JKEditText[] formulaRightEdits()
  {
    return new JKEditText[] { this.formula12Edit, this.formula22Edit, this.formula32Edit, this.formula42Edit, this.formula52Edit, this.formula62Edit };
  }

  JKEditText[] formulaPercentEdits()
  {
    return new JKEditText[] { this.formulaPercent1Edit, this.formulaPercent2Edit, this.formulaPercent3Edit, this.formulaPercent4Edit, this.formulaPercent5Edit, this.formulaPercent6Edit };
  }

  void onBackClicked()
  {
    finish();
  }

  void onSelectAttribute()
  {
    Intent intent = new Intent(this, HMAddHairAttributeActivity_.class);
    // The current keywords go along, so the selector starts from them. The result comes back with
    // request code 2.
    intent.putExtra("Keywords", this.keywords);
    StartActivityForResult(intent, 2);
  }

  /**
   * Any item opens the whole selector, and the position is not used.
   */
  void onAttributeItemClick(int position)
  {
    onSelectAttribute();
  }

  void onImageItemClick(int position)
  {
    Intent intent = new Intent(this, HMSelectWorksImageActivity_.class);
    // 与发布作品相同的四个槽位（正面、侧面、背面、合影），已有图片之后的槽位空着可再拍或选
    String[] slots = new String[Math.max(4, this.imagePaths.size())];
    // Example: two images give slots [a, b, "", ""], while five images give five slots with no
    // blanks.
    for (int i = 0; i < slots.length; i++) {
      slots[i] = i < this.imagePaths.size() ? this.imagePaths.get(i) : "";
    }
    intent.putExtra("Path", slots);
    StartActivityForResult(intent, 1);
  }

  void onImageResult(int resultCode, Intent data)
  {
    // -1 是 Activity.RESULT_OK；空字符串只是图片槽位占位
    if (resultCode == -1 && data != null)
    {
      // The returned array replaces the whole list, and blank slots are dropped, so [a, "", c, ""]
      // becomes [a, c].
      String[] paths = data.getStringArrayExtra("Path");
      if (paths != null)
      {
        this.imagePaths.clear();
        for (String path : paths)
        {
          if (!path.equals("")) {
            this.imagePaths.add(path);
          }
        }
        this.imageListAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Replaces the attribute grid's items with the Keywords list from the result; the image paths
   * are not touched.
   */
  void onFormulaResult(int resultCode, Intent data)
  {
    if (resultCode == -1 && data != null)
    {
      ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("Keywords");
      if (list != null)
      {
        this.keywords.clear();
        this.keywords.addAll(list);
        this.keywordAdapter.notifyDataSetChanged();
      }
    }
  }

  void onSaveClicked()
  {
    // When FastRun(1000) returns true, the tap does nothing.
    if (FastRun(1000)) {
      return;
    }
    this.keyword = TextUtils.join("|", this.keywords);
    HMModifyworkSend modifyWorkSend = new HMModifyworkSend();
    modifyWorkSend.formula_name = this.formulaNameEdit.GetText();
    modifyWorkSend.formula_water = this.formulaH2O2Edit.GetText();
    modifyWorkSend.formula_remark = this.formulaRemarkEdit.GetText();
    // 与发布作品相同：空白项跳过
    for (JKEditText edit : formulaLeftEdits()) {
      // Skipping blanks moves later rows up. For example, if only rows 1 and 3 are filled,
      // formula_1 has two items, which initViews later shows in rows 1 and 2.
      if (!TextUtils.isEmpty(edit.GetText())) {
        modifyWorkSend.formula_1.add(edit.GetText());
      }
    }
    for (JKEditText edit : formulaRightEdits()) {
      if (!TextUtils.isEmpty(edit.GetText())) {
        modifyWorkSend.formula_2.add(edit.GetText());
      }
    }
    for (JKEditText edit : formulaPercentEdits()) {
      if (!TextUtils.isEmpty(edit.GetText())) {
        modifyWorkSend.formula_percent.add(edit.GetText());
      }
    }
    // 地址是作品已有的图片；本地文件（新拍或选的）随保存上传，加到这件作品里
    ArrayList<String> photoNames = new ArrayList<String>();
    ArrayList<String> photoPaths = new ArrayList<String>();
    for (int i = 0; i < this.imagePaths.size(); i++) {
      // Names use the 1-based position in the full list, including server images. For example,
      // [server image, local file] yields only photo2.
      if (!this.imagePaths.get(i).startsWith("http")) {
        photoNames.add("photo" + (i + 1));
        photoPaths.add(this.imagePaths.get(i));
      }
    }
    // Both branches of the shared callback unlock, so the lock never outlives the request.
    LockScreen("正在保存...");
    // One callback serves both requests, so success and failure are handled the same way whichever
    // call is made.
    final HttpResultCallback callback = new HttpResultCallback()
    {
      @Override
      public void onSuccess(Map<String, String> headers, String content, byte[] data)
      {
        String errorMessage = ResponseParser.parseWorkUploadResult(content);
        HMEditWorkActivity.this.UnlockScreen();
        if (errorMessage.equals(""))
        {
          ToastUtils.showToast("保存成功", 1);
          HMEditWorkActivity.this.setResult(-1);
          HMEditWorkActivity.this.finish();
        }
        else
        {
          ToastUtils.showToast(errorMessage, 1);
        }
      }

      @Override
      public void onFailure(int error)
      {
        HMEditWorkActivity.this.UnlockScreen();
        ToastUtils.showToast("网络异常", 1);
      }
    };
    // With no local files, only the text and formula data are sent.
    if (photoPaths.isEmpty()) {
      HairApi.updatePhotoWork(callback, this.hairNameEdit.GetText(), this.hairInfoEdit.GetText(), this.linGanEdit.GetText(), this.keyword, this.hairId, modifyWorkSend);
      return;
    }
    // Progress is ignored. Success and failure are forwarded unchanged to the shared callback.
    HairApi.uploadPhotoWork(new TransferListener()
    {
      @Override
      public void onSuccess(Map<String, String> headers, String content, byte[] data)
      {
        callback.onSuccess(headers, content, data);
      }

      @Override
      public void onProgress(int current, int total)
      {
      }

      @Override
      public void onFailure(int error)
      {
        callback.onFailure(error);
      }
    }, this.hairNameEdit.GetText(), this.hairInfoEdit.GetText(), this.linGanEdit.GetText(), this.keyword, this.hairId, photoNames, photoPaths, modifyWorkSend);
  }
}
