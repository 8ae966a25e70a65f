/*
 * Edits the shop profile. On start it fetches the profile, fills the fields, the two hours labels
 * and the photos list, and switches statusSwitcher between the loading, content and error views.
 * On save it sends the fields, the two hours joined by a comma and the photos joined by commas.
 * photos is the list the grid adapter draws from, so each change to it from loading, uploading or
 * deleting is followed by notifyDataSetChanged. Adding a photo runs choose, crop and upload, then
 * appends the returned address; removing one changes only the local list until the next save.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.g;
import com.bigkoo.pickerview.h;
import com.bigkoo.pickerview.i;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.bean.JKCutPictureData;
import com.dalbeto.callback.TransferListener;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.PhotoGridAdapter;
import com.lormetia.hairmanager.bean.HMSalonData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 店铺信息编辑: name, address, phone, business hours, introduction and up to six photos, loaded
 * with mft_salon_info_get and saved with mft_salon_info_set.
 */
@EActivity(R.layout.hairmanager_salonactivity)
public class HMSalonActivity extends HMBaseActivity {
    @ViewById(R.id.tvStartTime)
    TextView startTimeView;
    @ViewById(R.id.tvEndTime)
    TextView endTimeView;
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jketStore)
    JKEditText storeEdit;
    @ViewById(R.id.jketAddress)
    JKEditText addressEdit;
    @ViewById(R.id.jketPhone)
    JKEditText phoneEdit;
    @ViewById(R.id.etIntroduce)
    EditText introduceEdit;
    @ViewById(R.id.jkgvGrid)
    JKGridView gridView;

    /**
     * Created in afterViews over photos and notified after each change to that list.
     */
    PhotoGridAdapter adapter;
    /** Photo addresses in shop order; the first one is the cover. */
    ArrayList<String> photos = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @AfterViews
    void afterViews() {
        adapter = new PhotoGridAdapter(this, photos);
        gridView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the response can refresh the grid.
        loadSalon();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvStartTime)
    void onStartTimeClick() {
        showTimePicker(startTimeView);
    }

    @Click(R.id.tvEndTime)
    void onEndTimeClick() {
        showTimePicker(endTimeView);
    }

    @ItemClick(R.id.jkgvGrid)
    void onGridItemClick(int position) {
        // Only the trailing empty cell adds a photo.
        if (position < photos.size()) {
            return;
        }
        DialogUtils.showListDialog(this, "添加图片", new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JKCutPictureData cut = new JKCutPictureData();
                // The crop is fixed at a 4:3 ratio with a 640 by 480 output.
                cut.aspectX = 4;
                cut.aspectY = 3;
                cut.outputX = 640;
                cut.outputY = 480;
                // Item 0 (camera) is mode 1, item 1 (album) is mode 0.
                JKFile.ChoicePicture(1 - which, cut, new PictureChoiceListener() {
                    @Override
                    public void onChosen(String path) {
                        // A null path means nothing was chosen, and no upload starts.
                        if (path != null) {
                            uploadPhoto(path);
                        }
                    }
                });
            }
        });
    }

    @ItemLongClick(R.id.jkgvGrid)
    void onGridItemLongClick(final int position) {
        // A long press on a cell past the last photo does nothing.
        if (position >= photos.size()) {
            return;
        }
        DialogUtils.showConfirmCancel(this, "提示", "确定删除这张图片吗？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position was captured when the long press happened. The removal is local only
                // and reaches the server with the next save.
                photos.remove(position);
                adapter.notifyDataSetChanged();
            }
        }, "取消");
    }

    @Click({R.id.jkivSave, R.id.tvSubmit})
    void onSaveClick() {
        StringBuilder photoUrls = new StringBuilder();
        // Joins the addresses with commas and no trailing comma: a list of a and b gives "a,b",
        // and an empty list gives an empty string.
        for (int i = 0; i < photos.size(); i++) {
            if (i > 0) {
                photoUrls.append(",");
            }
            photoUrls.append(photos.get(i));
        }
        LockScreen("正在提交...");
        // Business hours travel as "start,end", the form HMPreviewSalonActivity shows.
        HairApi.setSalonInfo(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                // Both callbacks unlock first, before any toast or finish.
                UnlockScreen();
                String error = ResponseParser.parseSalonSaveResult(result);
                if (error.equals("")) {
                    ToastUtils.showToast("保存成功", 1);
                    finish();
                } else {
                    ToastUtils.showToast(error, 1);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                UnlockScreen();
                ToastUtils.showToast("网络异常", 1);
            }
        }, storeEdit.GetText(), addressEdit.GetText(), phoneEdit.GetText(),
                startTimeView.getText().toString() + "," + endTimeView.getText().toString(),
                introduceEdit.getText().toString(), photoUrls.toString());
    }

    private void loadSalon() {
        // Child 3 is shown while loading. On reply, child 0 is shown on success, 2 when the server
        // returns an error message and 1 on network failure.
        statusSwitcher.setDisplayedChild(3);
        HairApi.getSalonInfo(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                ArrayList<HMSalonData> out = new ArrayList<HMSalonData>();
                String error = ResponseParser.parseSalonInfo(result, out);
                if (error.equals("")) {
                    // An empty result list leaves the fields as they are but still shows the
                    // content view.
                    if (out.size() > 0) {
                        HMSalonData salon = out.get(0);
                        storeEdit.setText(salon.shopname);
                        addressEdit.setText(salon.address);
                        phoneEdit.setText(salon.tel);
                        introduceEdit.setText(salon.shop_interduce);
                        // For example, business_time "09:00,21:00" gives start 09:00 and end
                        // 21:00; without a comma the end label is left empty.
                        String[] hours = salon.business_time.split(",");
                        startTimeView.setText(hours[0]);
                        endTimeView.setText(hours.length > 1 ? hours[1] : "");
                        // The list is cleared before adding, so a reload replaces the photos
                        // rather than appending them.
                        photos.clear();
                        if (salon.photourl != null) {
                            photos.addAll(salon.photourl);
                        }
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
                statusSwitcher.setDisplayedChild(1);
            }
        });
    }

    /** Uploads a picked photo and appends the address the server gives back. */
    private void uploadPhoto(String path) {
        LockScreen("正在上传...");
        HairApi.uploadImage(new TransferListener() {
            @Override
            public void onFailure(int errorCode) {
                // 0 and -5 are not reported as network errors, but every failure releases the lock
                if (errorCode != 0 && errorCode != -5) {
                    ToastUtils.showToast("网络异常", 1);
                }
                UnlockScreen();
            }

            @Override
            public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                StringBuilder url = new StringBuilder();
                String error = ResponseParser.parseImageUpload(result, url);
                if (error.equals("")) {
                    // The returned address is appended, so a new photo goes after the existing
                    // ones and is the cover only when the list was empty.
                    photos.add(url.toString());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(error, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onProgress(int count, int total) {

            }
        }, path);
    }

    private void showTimePicker(final TextView target) {
        g picker = new g(this, i.HOURS_MINS);
        String time = target.getText().toString();
        // An empty label starts the picker at the current time.
        if (time.equals("")) {
            picker.a(target, Gravity.BOTTOM, 0, 0, new Date());
        } else {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                // If the label does not parse as HH:mm, the exception is printed and the call with
                // the parsed time is skipped; the selection handler below is set in either case.
                picker.a(target, Gravity.BOTTOM, 0, 0, dateFormat.parse(time));
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
        picker.a(new h() {
            @Override
            public void a(Date date) {
                // The label keeps the first five characters of DateTimeUtil.formatTime's result,
                // and the next open parses it with the HH:mm pattern above.
                target.setText(DateTimeUtil.formatTime(date.getTime()).substring(0, 5));
            }
        });
    }
}
