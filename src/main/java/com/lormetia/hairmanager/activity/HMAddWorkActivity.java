/*
 * Screen for entering a hair work: up to four photos from a picker, radio and tag choices turned
 * into one keyword string, name and info text and a grid of formula fields, all uploaded in one
 * request. initViews opens the picker once, and onImagesPicked stores the returned paths in
 * imagePaths (upload slots) and the non-empty ones in showImages (thumbnail list). On submit,
 * onSubmitClicked shrinks wide images, rebuilds keywords from the current view state, fills an
 * HMModifyworkSend from the formula fields and calls HairApi.uploadPhotoWork behind a lock screen
 * that shows progress. onSaveInstanceState and onCreate carry paths, keywords, work id and the
 * picker flag across re-creation.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.callback.TransferListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ImageListAdapter;
import com.lormetia.hairmanager.bean.HMModifyworkSend;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_addworkactivity)
public class HMAddWorkActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backImageView;
  @ViewById(R.id.jkgvAttribute)
  JKGridView attributeGridView;
  private ImageListAdapter imageListAdapter;
  @ViewById(R.id.jkhlvImageList)
  JKHorizontalListView imageListView;
  @ViewById(R.id.vlFaceType1)
  LinearLayout faceType1Layout;
  @ViewById(R.id.vlFaceType2)
  LinearLayout faceType2Layout;
  @ViewById(R.id.jketFormulaRemark)
  JKEditText formulaRemarkEdit;
  @ViewById(R.id.jketFormulaName)
  JKEditText formulaNameEdit;
  @ViewById(R.id.jketFormulaH2O2)
  JKEditText formulaWaterEdit;
  @ViewById(R.id.jketFormula1_1)
  JKEditText formula1LeftEdit;
  @ViewById(R.id.jketFormula1_2)
  JKEditText formula1RightEdit;
  @ViewById(R.id.jketFormula2_1)
  JKEditText formula2LeftEdit;
  @ViewById(R.id.jketFormula2_2)
  JKEditText formula2RightEdit;
  @ViewById(R.id.jketFormula3_1)
  JKEditText formula3LeftEdit;
  @ViewById(R.id.jketFormula3_2)
  JKEditText formula3RightEdit;
  @ViewById(R.id.jketFormula4_1)
  JKEditText formula4LeftEdit;
  @ViewById(R.id.jketFormula4_2)
  JKEditText formula4RightEdit;
  @ViewById(R.id.jketFormula5_1)
  JKEditText formula5LeftEdit;
  @ViewById(R.id.jketFormula5_2)
  JKEditText formula5RightEdit;
  @ViewById(R.id.jketFormula6_1)
  JKEditText formula6LeftEdit;
  @ViewById(R.id.jketFormula6_2)
  JKEditText formula6RightEdit;
  @ViewById(R.id.jketFormulaPercent1)
  JKEditText formulaPercent1Edit;
  @ViewById(R.id.jketFormulaPercent2)
  JKEditText formulaPercent2Edit;
  @ViewById(R.id.jketFormulaPercent3)
  JKEditText formulaPercent3Edit;
  @ViewById(R.id.jketFormulaPercent4)
  JKEditText formulaPercent4Edit;
  @ViewById(R.id.jketFormulaPercent5)
  JKEditText formulaPercent5Edit;
  @ViewById(R.id.jketFormulaPercent6)
  JKEditText formulaPercent6Edit;
  @ViewById(R.id.rbNv)
  RadioButton nvRadioButton;
  @ViewById(R.id.rgJuanLevel)
  RadioGroup juanLevelGroup;
  @ViewById(R.id.jketHairInfo)
  JKEditText hairInfoEdit;
  @ViewById(R.id.jketHairName)
  JKEditText hairNameEdit;
  @ViewById(R.id.rgHairMode)
  RadioGroup hairModeGroup;
  @ViewById(R.id.jketLinGan)
  JKEditText linGanEdit;
  @ViewById(R.id.rgSex)
  RadioGroup sexGroup;
  @ViewById(R.id.vlStyle1)
  LinearLayout style1Layout;
  @ViewById(R.id.vlStyle2)
  LinearLayout style2Layout;
  @ViewById(R.id.vlStyle3)
  LinearLayout style3Layout;
  @ViewById(R.id.rgType)
  RadioGroup typeGroup;
  private long lastActionTime = 0L;
  /**
   * Upload slots indexed by photo position; slot 0 is required on submit, and entries may be null
   * or empty. The picker result replaces the whole array.
   */
  private String[] imagePaths = new String[4];
  private String keyword = "";
  /**
   * Rebuilt from scratch on each submit and joined with "|" into keyword.
   */
  private ArrayList<String> keywords = new ArrayList();
  /**
   * Only the non-empty paths, shown as thumbnails in imageListView.
   */
  private ArrayList<String> showImages = new ArrayList();
  /**
   * Sent with the upload; in this class it is assigned only when restored from saved state, so it
   * is otherwise null.
   */
  private String workId = null;
  /**
   * Makes the picker open automatically only once; saved under "First" so re-creation does not
   * reopen it.
   */
  private boolean imagePickerOpened = false;
  private final int maxKeywordCount;
  private final int firstTypeCode;
  private final int secondTypeCode;
  
  public HMAddWorkActivity()
  {
    this.maxKeywordCount = 25;
    this.firstTypeCode = 1;
    this.secondTypeCode = 2;
  }
  
  @AfterViews
  void initViews()
  {
    // The flag is set before launching; request code 2 is shared by every picker launch and by
    // onImagesPicked.
    if (!this.imagePickerOpened)
    {
      this.imagePickerOpened = true;
      Intent localIntent = new Intent(this, HMSelectWorksImageActivity_.class);
      localIntent.putExtra("First", true);
      StartActivityForResult(localIntent, 2);
    }
    // Seeds the default keyword and checks the matching radio button; submit clears keywords, so
    // at upload time only the checked state counts.
    if (this.keywords.size() == 0)
    {
      this.keywords.add("女");
      this.nvRadioButton.setChecked(true);
    }
    this.imageListAdapter = new ImageListAdapter(this, this.showImages, false);
    this.imageListView.setAdapter(this.imageListAdapter);
  }
  
  /**
   * Appends the checked child's text. getCheckedRadioButtonId gives -1 when nothing is checked,
   * which matches no child, so nothing is added and false is returned. The break limits it to one
   * entry, and the matched child must be a RadioButton.
   */
  boolean collectRadioSelection(RadioGroup radioGroup)
  {
    boolean bool = false;
    int j = radioGroup.getCheckedRadioButtonId();
    for (int i = 0; i < radioGroup.getChildCount(); i++)
    {
      if (j == radioGroup.getChildAt(i).getId())
      {
        RadioButton localRadioButton = (RadioButton)radioGroup.getChildAt(i);
        this.keywords.add(localRadioButton.getText().toString());
        bool = true;
        break;
      }
    }
    return bool;
  }
  
  /**
   * Appends every selected child's text in child order and returns true if at least one was added;
   * an empty layout adds nothing and returns false. Every child is cast to TextView.
   */
  boolean collectTagSelection(LinearLayout tagLayout)
  {
    boolean bool = false;
    int i = 0;
    for (;;)
    {
      if (i < tagLayout.getChildCount())
      {
        TextView localTextView = (TextView)tagLayout.getChildAt(i);
        if (localTextView.isSelected())
        {
          this.keywords.add(localTextView.getText().toString());
          bool = true;
        }
        i += 1;
      }
      else
      {
        return bool;
      }
    }
  }
  
  @Click({R.id.jkivSave, R.id.tvSubmit})
  void onSubmitClicked()
  {
    // Also serves as the index of the keyword-joining loop further down.
    int i = 0;
    // Ignore repeated clicks within one second
    if (!FastRun(1000))
    {
      ArrayList<String> localNameList = new ArrayList<>();
      ArrayList<String> localPathList = new ArrayList<>();
      // The slot index j, not the count of filled slots, names each part: slots 0 and 2 filled
      // give photo1 and photo3.
      for (int j = 0; j < this.imagePaths.length; j++)
      {
        if (this.imagePaths[j] != null && !this.imagePaths[j].equals(""))
        {
          Point localPoint = JKPicture.GetBitmapSizeOnly(this.imagePaths[j]);
          // Images wider than 1080 px are scaled down to that width into a cache file
          if (localPoint.x > 1080)
          {
            // Width 2160 gives a scale of 0.5 and width 1620 about 0.667, each ending at width
            // 1080; the same factor on both axes keeps the aspect ratio.
            float localScale = 1080.0F / localPoint.x;
            String localPath = JKFile.GetPublicCachePath() + "/JKCache/JKPictureActivity/cache/" + RandomString.generate(32) + "."
                + JKFile.GetFileExtension(this.imagePaths[j]);
            JKFile.WriteFile(localPath,
                JKConvert.toByteArray(JKPicture.Scale(BitmapFactory.decodeFile(this.imagePaths[j]), localScale, localScale, true), 80));
            // The slot now points at the cached copy, so a later submit reuses it and skips
            // rescaling, since its width is no longer above 1080.
            this.imagePaths[j] = localPath;
          }
          localNameList.add("photo" + (j + 1));
          localPathList.add(this.imagePaths[j]);
        }
        else if (j == 0)
        {
          ToastUtils.showToast("请上传正面图片", 1);
          return;
        }
      }
      // Clearing stops repeated submits from piling up entries; the call order below fixes the
      // keyword order: sex, hair mode, level, face tags, then style tags.
      this.keywords.clear();
      collectRadioSelection(this.sexGroup);
      collectRadioSelection(this.hairModeGroup);
      collectRadioSelection(this.juanLevelGroup);
      collectTagSelection(this.faceType1Layout);
      collectTagSelection(this.faceType2Layout);
      collectTagSelection(this.style1Layout);
      collectTagSelection(this.style2Layout);
      collectTagSelection(this.style3Layout);
      StringBuilder localBuilder = new StringBuilder();
      // For ["A","B","C"] this yields "A|B|C"; an empty list yields "".
      for (; i < this.keywords.size(); i++)
      {
        if (i != 0) {
          localBuilder.append("|");
        }
        localBuilder.append(this.keywords.get(i));
      }
      this.keyword = localBuilder.toString();
      HMModifyworkSend localSend = new HMModifyworkSend();
      localSend.formula_name = this.formulaNameEdit.GetText();
      localSend.formula_water = this.formulaWaterEdit.GetText();
      localSend.formula_remark = this.formulaRemarkEdit.GetText();
      // Blank fields leave no placeholder, so with only rows 1 and 3 filled formula_1 has two
      // entries and positions no longer match rows. formula_2 and formula_percent are built the
      // same way, independently, so the three lists can differ in length.
      if (!TextUtils.isEmpty(this.formula1LeftEdit.GetText())) {
        localSend.formula_1.add(this.formula1LeftEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula2LeftEdit.GetText())) {
        localSend.formula_1.add(this.formula2LeftEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula3LeftEdit.GetText())) {
        localSend.formula_1.add(this.formula3LeftEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula4LeftEdit.GetText())) {
        localSend.formula_1.add(this.formula4LeftEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula5LeftEdit.GetText())) {
        localSend.formula_1.add(this.formula5LeftEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula6LeftEdit.GetText())) {
        localSend.formula_1.add(this.formula6LeftEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula1RightEdit.GetText())) {
        localSend.formula_2.add(this.formula1RightEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula2RightEdit.GetText())) {
        localSend.formula_2.add(this.formula2RightEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula3RightEdit.GetText())) {
        localSend.formula_2.add(this.formula3RightEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula4RightEdit.GetText())) {
        localSend.formula_2.add(this.formula4RightEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula5RightEdit.GetText())) {
        localSend.formula_2.add(this.formula5RightEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formula6RightEdit.GetText())) {
        localSend.formula_2.add(this.formula6RightEdit.GetText());
      }
      if (!TextUtils.isEmpty(this.formulaPercent1Edit.GetText())) {
        localSend.formula_percent.add(this.formulaPercent1Edit.GetText());
      }
      if (!TextUtils.isEmpty(this.formulaPercent2Edit.GetText())) {
        localSend.formula_percent.add(this.formulaPercent2Edit.GetText());
      }
      if (!TextUtils.isEmpty(this.formulaPercent3Edit.GetText())) {
        localSend.formula_percent.add(this.formulaPercent3Edit.GetText());
      }
      if (!TextUtils.isEmpty(this.formulaPercent4Edit.GetText())) {
        localSend.formula_percent.add(this.formulaPercent4Edit.GetText());
      }
      if (!TextUtils.isEmpty(this.formulaPercent5Edit.GetText())) {
        localSend.formula_percent.add(this.formulaPercent5Edit.GetText());
      }
      if (!TextUtils.isEmpty(this.formulaPercent6Edit.GetText())) {
        localSend.formula_percent.add(this.formulaPercent6Edit.GetText());
      }
      // The screen stays locked until onFailure reports an error code or onSuccess runs.
      LockScreen("正在上传图片 0%");
      // Arguments after the listener: hair name, hair info, the linGan text, the joined keyword,
      // workId, then the part names and file paths as parallel lists of equal length, and the
      // formula object.
      HairApi.uploadPhotoWork(new TransferListener()
      {
        @Override
        public void onProgress(int current, int total)
        {
          // The float cast avoids integer division: 512 of 2048 gives 25 instead of 0.
          HMAddWorkActivity.this.LockScreen("正在上传图片 " + JKConvert.toString((float)current / total * 100.0F, 2) + "%");
        }
        
        @Override
        public void onFailure(int errorCode)
        {
          // 0 and -5 are not reported as network errors
          // Every failure releases the lock, 0 and -5 too.
          HMAddWorkActivity.this.UnlockScreen();
          if ((errorCode != 0) && (errorCode != -5))
          {
            ToastUtils.showToast("网络异常", 1);
          }
        }
        
        @Override
        public void onSuccess(Map<String, String> headers, String response, byte[] data)
        {
          // An empty message means the upload succeeded
          String localMessage = ResponseParser.parseWorkUploadResult(response);
          if (localMessage.equals(""))
          {
            // On success the main screen opens with Update set to true; this activity is not
            // finished here.
            Intent localIntent = new Intent(HMAddWorkActivity.this, HMMainActivity_.class);
            localIntent.putExtra("Update", true);
            HMAddWorkActivity.this.StartActivity(localIntent);
          }
          else
          {
            ToastUtils.showToast(localMessage, 1);
          }
          // Runs after either branch, so the lock is released whether or not the server reported
          // an error.
          HMAddWorkActivity.this.UnlockScreen();
        }
      }, this.hairNameEdit.GetText(), this.hairInfoEdit.GetText(), this.linGanEdit.GetText(), this.keyword, this.workId, localNameList, localPathList, localSend);
    }
  }
  
  @OnActivityResult(2)
  void onImagesPicked(int resultCode, Intent intent)
  {
    // -1 is Activity.RESULT_OK; any other result leaves all state untouched.
    if (resultCode == -1)
    {
      String[] arrayOfString = intent.getStringArrayExtra("Path");
      if (arrayOfString == null)
      {
        // A null path array finishes the screen only when Exit is true; otherwise nothing changes.
        if (intent.getBooleanExtra("Exit", false)) {
          finish();
        }
      }
      else
      {
        this.showImages.clear();
        // The array is taken as returned, empty entries included, so slot positions survive and
        // the slot count follows the picker's array.
        this.imagePaths = arrayOfString;
        int j = arrayOfString.length;
        int index = 0;
        // ["a","","b"] leaves showImages as [a, b] while imagePaths keeps three slots.
        while (index < j)
        {
          String localPath = arrayOfString[index];
          if (!localPath.equals("")) {
            this.showImages.add(localPath);
          }
          index += 1;
        }
        // The adapter is rebuilt over the refilled list so the thumbnails match the new selection.
        this.imageListAdapter = new ImageListAdapter(this, this.showImages, false);
        this.imageListView.setAdapter(this.imageListAdapter);
      }
    }
  }
  
  @Click(R.id.jkivBack)
  void onBackClicked()
  {
    finish();
  }
  
  @Click({R.id.tvChunzhen, R.id.tvShaonian, R.id.tvQianwei, R.id.tvYouya, R.id.tvJingdian, R.id.tvKeai, R.id.tvZhixin, R.id.tvHuali, R.id.tvRuizhi, R.id.tvXiju, R.id.tvLangman, R.id.tvYangli, R.id.tvFangxing, R.id.tvChangxing, R.id.tvEdan, R.id.tvYuanxing, R.id.tvLingxing, R.id.tvGuazi})
  void onAttributeClicked(View view)
  {
    TextView localTextView = (TextView)view;
    // The selected flag is the only record of a tag choice; collectTagSelection reads it at submit
    // time.
    localTextView.setSelected(!localTextView.isSelected());
  }
  
  @Click(R.id.vlImageList)
  void onAddImageClicked()
  {
    Intent localIntent = new Intent(this, HMSelectWorksImageActivity_.class);
    // Passes the current slots so the picker can start from them; no "First" extra is sent here.
    localIntent.putExtra("Path", this.imagePaths);
    StartActivityForResult(localIntent, 2);
  }
  
  @ItemClick(R.id.jkhlvImageList)
  void onImageItemClicked(int position)
  {
    Intent localIntent = new Intent(this, HMSelectWorksImageActivity_.class);
    localIntent.putExtra("Path", this.imagePaths);
    StartActivityForResult(localIntent, 2);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Restores the values written by onSaveInstanceState, so the keys must match; on a fresh start
    // the field defaults stay.
    if (savedInstanceState != null)
    {
      this.imagePaths = savedInstanceState.getStringArray("ImagePath");
      this.keywords = savedInstanceState.getStringArrayList("KeywordList");
      this.showImages = savedInstanceState.getStringArrayList("ShowImage");
      this.keyword = savedInstanceState.getString("Keyword");
      this.workId = savedInstanceState.getString("ID");
      this.imagePickerOpened = savedInstanceState.getBoolean("First");
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Keys read back in onCreate; "First" holds imagePickerOpened.
    outState.putString("Keyword", this.keyword);
    outState.putStringArrayList("KeywordList", this.keywords);
    outState.putStringArray("ImagePath", this.imagePaths);
    outState.putStringArrayList("ShowImage", this.showImages);
    outState.putString("ID", this.workId);
    outState.putBoolean("First", this.imagePickerOpened);
  }
  
  @Override
  public void finish()
  {
    // Routes every finish, including onBackClicked and the Exit path of onImagesPicked, through
    // the base class's Finish.
    super.Finish();
  }
}
