/*
 * Renders one row of a three-column grid of hair items. The same row serves the favourites list
 * (mode 0) and the user's published list (mode 1). The adapter passes its shared list and a row
 * index. bindItems shows items page*3 to page*3+2 and hides slots past the list's end. Image
 * clicks map their slot to a list index and open the detail screen. In edit mode, the delete icons
 * ask for confirmation and call an API that depends on mode. On success the item is removed from
 * the shared list and the adapter is notified, so the rows regroup.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMHairDetailActivity_;
import com.lormetia.hairmanager.adapter.ChinaHairSelectableGridAdapter;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：收藏的单排三条发卡元素
 */
@EViewGroup(R.layout.hairmanager_collecthairholder)
public class HairCollectHolder extends LinearLayout {
    //三个横向位置
    @ViewById(R.id.vrLayout1)
    FrameLayout frameLayout1;
    @ViewById(R.id.vrLayout2)
    FrameLayout frameLayout2;
    @ViewById(R.id.vrLayout3)
    FrameLayout frameLayout3;
    // 三个图片
    @ViewById(R.id.jkivImage1)
    JKImageView image1;
    @ViewById(R.id.jkivImage2)
    JKImageView image2;
    @ViewById(R.id.jkivImage3)
    JKImageView image3;
    // 三个删除图标
    @ViewById(R.id.jkivDelete1)
    JKImageView deleteImage1;
    @ViewById(R.id.jkivDelete2)
    JKImageView deleteImage2;
    @ViewById(R.id.jkivDelete3)
    JKImageView deleteImage3;

    // 所有图片组成的List，由适配器传入
    ArrayList<HMChinaHairData> hairList;
    // 适配器
    ChinaHairSelectableGridAdapter adapter;
    // 当前行
    private int page = 0;
    // 模式，如果收藏为0，发布为1
    int mode = 0;

    /**
     * @Description :构造
     */
    public HairCollectHolder(Context context) {
        super(context);
    }

    @AfterViews
    void initViews() {
        // The cast works because this holder is a LinearLayout, so its children carry
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout1.getLayoutParams();
        // Three columns share the x value minus 20dp. For example, with x = 1080 and 20dp = 60px,
        // each width is (1080 - 60) / 3 = 340.
        layoutParams.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(20)) / 3;
        // The height keeps a 768:980 ratio. For width 340: 340 / 768 × 980 = 433.85, truncated to
        // 433.
        layoutParams.height = (int) (((float) layoutParams.width / (float) 768) * 980);
        frameLayout1.setLayoutParams(layoutParams);
        // The one params object is set on all three frames, so they get identical sizes.
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        image1.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0,R.mipmap.hairmanager_defaultimageb_all_0,100,200);
        image2.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0,R.mipmap.hairmanager_defaultimageb_all_0,100,200);
        image3.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0,R.mipmap.hairmanager_defaultimageb_all_0,100,200);
    }

    /**
     * @param hairList 收藏的发卡列表
     * @param page     行号
     * @param isEdit   是否编辑模式
     * @param mode     模式，收藏为0，发布为1
     * @Description :绑定数据
     */
    public void bindItems(ChinaHairSelectableGridAdapter adapter, ArrayList<HMChinaHairData> hairList, int page, boolean isEdit, int mode) {
        this.adapter = adapter;
        this.page = page;
        this.hairList = hairList;
        this.mode = mode;
        // Slots map to list indices from page*3. For example, row 2 covers items 6, 7 and 8.
        int index = page * 3;
        // The first slot has no bounds check, so the adapter must only bind rows where page*3 is
        // below the list size.
        image1.setImageHttp(hairList.get(index).PhotoThumb);
        // All delete icons are reset first, so a rebind with isEdit false hides icons shown
        // earlier.
        deleteImage1.setVisibility(View.GONE);
        deleteImage2.setVisibility(View.GONE);
        deleteImage3.setVisibility(View.GONE);
        if (isEdit)
            deleteImage1.setVisibility(View.VISIBLE);
        index++;
        // With 7 items and page 2, index 7 fails this test and the second slot is hidden.
        // INVISIBLE keeps its space, so the row does not shift, and its delete icon stays GONE.
        if (index < hairList.size()) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageHttp(hairList.get(index).PhotoThumb);
            if (isEdit)
                deleteImage2.setVisibility(View.VISIBLE);
        } else {
            image2.setVisibility(View.INVISIBLE);
        }
        index++;
        if (index < hairList.size()) {
            image3.setVisibility(View.VISIBLE);
            image3.setImageHttp(hairList.get(index).PhotoThumb);
            if (isEdit)
                deleteImage3.setVisibility(View.VISIBLE);
        } else {
            image3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @Description :第一个发卡点击
     */
    @Click(R.id.jkivImage1)
    void onItem1Click() {
        // Slots 1 to 3 map to page*3, page*3+1 and page*3+2 in the shared list.
        openDetail(page * 3);
    }

    /**
     * @Description :第二个发卡点击
     */
    @Click(R.id.jkivImage2)
    void onItem2Click() {
        openDetail(page * 3 + 1);
    }

    /**
     * @Description :第三个发卡点击
     */
    @Click(R.id.jkivImage3)
    void onItem3Click() {
        openDetail(page * 3 + 2);
    }

    /**
     * @param position 收藏在list中的索引
     * @Description :查看详情
     */
    void openDetail(int position) {
        // With no current activity, nothing opens.
        JKBaseActivity activity = JKSystem.GetCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, HMHairDetailActivity_.class);
            // The detail screen gets the item's PhotoID and PhotoName under the keys "PhotoID" and
            // "Title".
            intent.putExtra("PhotoID", hairList.get(position).PhotoID);
            intent.putExtra("Title", hairList.get(position).PhotoName);
            activity.StartActivity(intent);
        }
    }

    /**
     * @Description :第一个图片删除
     */
    @Click(R.id.jkivDelete1)
    void onDeleteClick1() {
        confirmDelete(page * 3);
    }

    /**
     * @Description :第二个图片删除
     */
    @Click(R.id.jkivDelete2)
    void onDeleteClick2() {
        confirmDelete(page * 3 + 1);
    }

    /**
     * @Description :第三个图片删除
     */
    @Click(R.id.jkivDelete3)
    void onDeleteClick3() {
        confirmDelete(page * 3 + 2);
    }


    /**
     * @param position 需要删除的图片在list中的索引
     * @Description :确定删除
     */
    private void confirmDelete(final int position) {
        // The activity is final so the dialog and HTTP callbacks can reach it, to lock and unlock
        // the screen.
        final JKBaseActivity activity = JKSystem.GetCurrentActivity();
        if (activity != null) {
            DialogUtils.showConfirmCancel(activity, "提示", "您确定要删除该发型吗？", "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The screen stays locked until one of the callbacks below unlocks it;
                            // both the success and failure paths do so.
                            activity.LockScreen("正在删除...");
                            // Mode 0 unstars the favourite by PhotoID with false. Any other mode
                            // deletes the published work by sid.
                            if (mode == 0) {
                                HairApi.setPhotoStar(new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Map<String, String> headers, String data,
                                                          byte[] allData) {
                                        String err = ResponseParser.parseFavoriteWorkResult(data);
                                        // An empty error string from the parser means success;
                                        // anything else is shown as a toast.
                                        if (err.equals("")) {
                                            // Removing the item shifts the later items down one.
                                            // notifyDataSetChanged then rebinds the rows, so each
                                            // row shows a new group of three.
                                            hairList.remove(position);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showToast(err, 1);
                                        }
                                        activity.UnlockScreen();
                                    }

                                    @Override
                                    public void onFailure(int statusCode) {
                                        // The status code is not read; every failure shows the
                                        // same message.
                                        ToastUtils.showToast("网络异常", 1);
                                        activity.UnlockScreen();
                                    }
                                }, hairList.get(position).PhotoID, false);
                            } else {
                                HairApi.deleteUserPhoto(new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Map<String, String> headers, String data,
                                                          byte[] allData) {
                                        // Deletion results go through their own parser, with the
                                        // same convention: an empty string means success.
                                        String errorString = ResponseParser.parseDeleteWorkResult(data);
                                        if (errorString.equals("")) {
                                            hairList.remove(position);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showToast(errorString, 1);
                                        }
                                        activity.UnlockScreen();
                                    }

                                    @Override
                                    public void onFailure(int statusCode) {
                                        ToastUtils.showToast("网络异常", 1);
                                        activity.UnlockScreen();
                                    }
                                }, hairList.get(position).sid);
                            }
                        }
                    }, "取消");
        }
    }
}
