/*
 * A grid cell for one saved hair-change picture. bind records the adapter and position and loads
 * the image from either a file path or an assets path. Tapping the image opens
 * HMHairChangePositionActivity_ with the adapter's item at that position. For positions from 1 up,
 * the remove button asks for confirmation and then deletes entry position - 1 from the stored
 * history list. Position 0 maps to no stored entry, and its remove button is hidden.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.ConfigStore;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMHairChangePositionActivity_;
import com.lormetia.hairmanager.adapter.HistoryPictureAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_hairchangehistoryholder)
public class HairChangeHistoryHolder extends LinearLayout {

    @ViewById(R.id.jkivImage)
    JKImageView imageView;
    // 删除按钮
    @ViewById(R.id.jkivRemove)
    JKImageView removeButton;

    // 记录位置
    int position = -1;
    // 记录适配器
    HistoryPictureAdapter adapter = null;

    // 上下文
    private Context context;

    public HairChangeHistoryHolder(Context context) {
        super(context);
        // The constructor's context is kept because the delete confirmation dialog is shown with
        // it.
        this.context = context;
    }

    // 点击按钮
    @Click(R.id.jkivImage)
    public void onImageClick() {
        // activity may be null. The intent is still built, but it is started only when a current
        // activity exists.
        JKBaseActivity activity = JKSystem.GetCurrentActivity();
        // 跳转到大图界面
        Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMHairChangePositionActivity_.class);
        // The cast assumes the adapter's items are path strings, and the lookup needs bind to have
        // set adapter and position.
        intent.putExtra("Path", (String)adapter.getItem(position));
        if (activity != null) {
            activity.StartActivity(intent);
        }
    }

    // 点击删除
    @Click(R.id.jkivRemove)
    void onRemoveClick() {
        // 如果是历史图片才有权删除
        if (position >= 1) {
            // Position maps to stored index position - 1, so position 1 removes index 0. Position
            // 0 and the unset value -1 show no dialog.
            DialogUtils.showConfirmCancelNoTitle(
                    context, "确定要删除该历史图片吗?",
                    "删除", new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 移除选中保存图片
                            ArrayList<String> historyList = ConfigStore.getStringList("HAIRCHANGE_HISTORYPICTURE");
                            // The list is read again when the user confirms. position - 1 must lie
                            // within its bounds, or ArrayList.remove throws.
                            historyList.remove(position - 1);
                            // The shortened list is saved back under the same key before the
                            // adapter is told to refresh.
                            ConfigStore.putStringList("HAIRCHANGE_HISTORYPICTURE", historyList);

                            // 立刻刷新GridView
                            adapter.notifyDataSetChanged();
                        }
                    },
                    "取消");
        }
    }

    // 绑定图片
    public void bind(HistoryPictureAdapter adapter, int position, String path) {
        // 重设图片显示选项
        imageView.setImageOptions(
                R.mipmap.hairmanager_defaultimages_all_0,
                R.mipmap.hairmanager_defaultimages_all_0,
                100, 200
        );
        // 记录位置
        this.position = position;
        // 记录适配器
        this.adapter = adapter;
        // 如果是第一张截图
        if (position == 0) {
            // Position 0 is the one picture that cannot be deleted, so its button is taken out of
            // the layout.
            removeButton.setVisibility(GONE);
        }
        // 显示图片
        // 本地路径
        if (path.startsWith("/")) {
            // A path starting with a slash is treated as an absolute file path; any other path is
            // loaded from assets. path must be non-null.
            imageView.setImagePathAsync(path);
        }
        // assets路径
        else {
            imageView.setAssetsImagePathAsync(path);
        }
    }
}
