/*
 * Grid row view showing up to three hair-style thumbnails, each with a selection mark. bind
 * records the shared data list and the row number, loads the items starting at three times the
 * row, and hides cells past the end of the list. Each click handler flips the bSelect flag on its
 * cell's list item and redraws that cell's mark. Because the flags live in the caller's list, a
 * selection survives when the row is bound again.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ChinaHairGridAdapter;
import com.lormetia.hairmanager.bean.HMChinaHairData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_downhairholder)
public class DownHairHolder extends LinearLayout {
    /**
     * 容器1
     */
    @ViewById(R.id.vrLayout1)
    FrameLayout layout1;
    /**
     * 容器2
     */
    @ViewById(R.id.vrLayout2)
    FrameLayout layout2;
    /**
     * 容器3
     */
    @ViewById(R.id.vrLayout3)
    FrameLayout layout3;
    /**
     * 图片1
     */
    @ViewById(R.id.jkivImage1)
    JKImageView imageView1;
    /**
     * 图片2
     */
    @ViewById(R.id.jkivImage2)
    JKImageView imageView2;
    /**
     * 图片3
     */
    @ViewById(R.id.jkivImage3)
    JKImageView imageView3;

    /**
     * 选中
     */
    @ViewById(R.id.jkivSelect1)
    JKImageView selectView1;
    /**
     * 选中
     */
    @ViewById(R.id.jkivSelect2)
    JKImageView selectView2;
    /**
     * 选中
     */
    @ViewById(R.id.jkivSelect3)
    JKImageView selectView3;

    /**
     * List owned by the caller and shared across rows; the toggle methods write bSelect straight
     * into it.
     */
    private ArrayList<HMChinaHairData> dataList;

    private ChinaHairGridAdapter adapter;

    /**
     * Row number from bind; cell k of this row maps to list index 3*rowIndex+k.
     */
    private int rowIndex = 0;

    /**
     * 构造函数
     * @param context
     */
    public DownHairHolder(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     */
    @AfterViews
    void initViews() {
        // One LayoutParams object is given to all three frames, so they share a single size; the
        // cast needs the frames' parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout1.getLayoutParams();
        // Width is a third of the portrait screen width minus 20dp: a 1080px screen at 3x density
        // gives (1080-60)/3 = 340px.
        layoutParams.width = (JKSystem.GetScreenOrientation(Configuration.ORIENTATION_PORTRAIT).x- JKConvert.DipToPx(20))/3;
        // Height keeps a 768:980 shape: 340/768*980 = 433.8, truncated to 433px.
        layoutParams.height = (int)((float)layoutParams.width/768.0f*980.0f);
        layout1.setLayoutParams(layoutParams);
        layout2.setLayoutParams(layoutParams);
        layout3.setLayoutParams(layoutParams);

        imageView1.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 100, 200);
        imageView2.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 100, 200);
        imageView3.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 100, 200);
    }

    public void bind(ChinaHairGridAdapter adapter, ArrayList<HMChinaHairData> data, int index) {
        this.adapter = adapter;
        this.rowIndex = index;
        dataList = data;

        // The first cell of row r is item 3r and is always filled, so 3*index must be below the
        // list size or get throws.
        int itemIndex = 3*index;
        imageView1.setImageHttp(data.get(itemIndex).PhotoThumb);
        if( data.get(itemIndex).bSelect ) {
            selectView1.setImageResource(R.mipmap.hairmanager_choiceimageselect_all_0);
        }
        else {
            selectView1.setImageResource(R.mipmap.hairmanager_choiceimagenormal_all_0);
        }
        itemIndex++;
        // The second and third cells use INVISIBLE rather than GONE, so a short last row keeps its
        // layout; with 7 items, row 2 shows only item 6.
        if( itemIndex < data.size() ) {
            imageView2.setVisibility(VISIBLE);
            imageView2.setImageHttp(data.get(itemIndex).PhotoThumb);
            selectView2.setVisibility(VISIBLE);
            selectView2.setImageResource(data.get(itemIndex).bSelect ? R.mipmap.hairmanager_choiceimageselect_all_0 : R.mipmap.hairmanager_choiceimagenormal_all_0);
        }
        else {
            imageView2.setVisibility(INVISIBLE);
            selectView2.setVisibility(INVISIBLE);
        }
        itemIndex++;
        if( itemIndex < data.size() ) {
            imageView3.setVisibility(VISIBLE);
            imageView3.setImageHttp(data.get(itemIndex).PhotoThumb);
            selectView3.setVisibility(VISIBLE);
            selectView3.setImageResource(data.get(itemIndex).bSelect ? R.mipmap.hairmanager_choiceimageselect_all_0 : R.mipmap.hairmanager_choiceimagenormal_all_0);
        }
        else {
            imageView3.setVisibility(INVISIBLE);
            selectView3.setVisibility(INVISIBLE);
        }
    }

    @Click(R.id.jkivImage1)
    void toggleFirstSelect() {
        // Needs bind to have run first, since dataList and rowIndex come from it.
        int itemIndex = 3*rowIndex;
        // Flips the stored flag, then picks the mark from the new value.
        dataList.get(itemIndex).bSelect = !dataList.get(itemIndex).bSelect;
        if( dataList.get(itemIndex).bSelect ) {
            selectView1.setImageResource(R.mipmap.hairmanager_choiceimageselect_all_0);
        }
        else {
            selectView1.setImageResource(R.mipmap.hairmanager_choiceimagenormal_all_0);
        }
    }

    @Click(R.id.jkivImage2)
    void toggleSecondSelect() {
        // The second cell maps to item 3*rowIndex+1; bind hides this cell when that index is past
        // the end of the list.
        int itemIndex = 3*rowIndex+1;
        dataList.get(itemIndex).bSelect = !dataList.get(itemIndex).bSelect;
        if( dataList.get(itemIndex).bSelect ) {
            selectView2.setImageResource(R.mipmap.hairmanager_choiceimageselect_all_0);
        }
        else {
            selectView2.setImageResource(R.mipmap.hairmanager_choiceimagenormal_all_0);
        }
    }

    @Click(R.id.jkivImage3)
    void toggleThirdSelect() {
        // The third cell maps to item 3*rowIndex+2, the last item of the row.
        int itemIndex = 3*rowIndex+2;
        dataList.get(itemIndex).bSelect = !dataList.get(itemIndex).bSelect;
        if( dataList.get(itemIndex).bSelect ) {
            selectView3.setImageResource(R.mipmap.hairmanager_choiceimageselect_all_0);
        }
        else {
            selectView3.setImageResource(R.mipmap.hairmanager_choiceimagenormal_all_0);
        }
    }
}
