/*
 * Builds one customer save request from the extras and the form, then sends it and hands the saved
 * record back to the caller. initViews fills modifyData from customData in edit mode or from
 * defaults in add mode, and the picker callbacks write their choices into modifyData.columns and
 * the matching text views. onAddClick reads the edit fields, checks the name and a duplicate
 * phone, and locks the screen. It then either calls saveCustomer directly or first uploads the
 * picked avatar and stores its address in head_url. saveCustomer copies the columns into an
 * HMRequestCustom2Data and closes the screen, with modifyData, imagePath and addMode shared along
 * the way.
 */
package com.lormetia.hairmanager.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.bean.JKCutPictureData;
import com.dalbeto.callback.TransferListener;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMModifyCustomData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 添加/编辑顾客。
 * Add mode (the default) saves a new customer, puts it in the session list and returns it as
 * "AddData"; edit mode ("Add" false, "CustomData" given) updates it and returns the edited copy as
 * "CustomData" with its name as "Name". With SaveResult the passed test result is saved with it.
 */
@EActivity(R.layout.hairmanager_addcustomactivity)
public class HMAddCustomActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backImage;
    @ViewById(R.id.jkivAvatar)
    JKImageView avatarImage;
    @ViewById(R.id.tvSex)
    TextView sexView;
    @ViewById(R.id.tvCareer)
    TextView careerView;
    @ViewById(R.id.tvBirthday)
    TextView birthdayView;
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.tvAdd)
    TextView addView;
    @ViewById(R.id.tvType)
    TextView typeView;
    @ViewById(R.id.jketName)
    JKEditText nameEdit;
    @ViewById(R.id.jketPhone)
    JKEditText phoneEdit;
    @ViewById(R.id.jketBeizhu)
    JKEditText remarkEdit;

    @Extra("Add")
    boolean addMode = true;
    @Extra("SaveResult")
    boolean saveResult = false;
    /**
     * In edit mode the clone in saveCustomer starts from this object, so fields not held in
     * modifyData.columns keep their values.
     */
    @Extra("CustomData")
    HMRequestCustom2Data customData = null;
    @Extra("ColorResult")
    String colorResult = null;
    @Extra("FaceResult")
    String faceResult = null;
    @Extra("StyleResult")
    String styleResult = null;
    @Extra("HairResult")
    String hairResult = null;

    /**
     * Dialog positions index these arrays directly, so their order is the order shown to the user.
     */
    private static final String[] SEXES = {"男", "女"};
    private static final String[] CAREERS = {"白领", "学生", "老板", "家庭主妇", "教师", "公务员", "其他"};

    /**
     * The only request object; the pickers, onAddClick and saveCustomer all read and write its
     * columns.
     */
    HMModifyCustomData modifyData = new HMModifyCustomData();

    /** A newly picked avatar, uploaded on save; null keeps the stored head_url. */
    private String imagePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initViews() {
        modifyData.s_uid = UserSessionManager.getInstance().getUid();
        // Default for add mode; edit mode overwrites it with customData.sex below.
        modifyData.columns.sex = "女";
        if (!addMode && customData != null) {
            titleView.setText("编辑顾客");
            modifyData.sql_action = "update";
            modifyData.sid = customData.sid;
            modifyData.columns.name = customData.name;
            modifyData.columns.phone = customData.phone;
            modifyData.columns.remark = customData.remark;
            modifyData.columns.birthday = customData.birthday;
            modifyData.columns.sex = customData.sex;
            modifyData.columns.career = customData.career;
            // Keeping the stored address means a save with no new avatar (imagePath null) sends
            // the old head_url unchanged.
            modifyData.columns.head_url = customData.head_url;
            modifyData.columns.type_id = customData.type_id;
            modifyData.columns.colortest = customData.colortest;
            modifyData.columns.facetest = customData.facetest;
            modifyData.columns.styletest = customData.styletest;
            modifyData.columns.hairtest = customData.hairtest;
            nameEdit.setText(customData.name);
            phoneEdit.setText(customData.phone);
            remarkEdit.setText(customData.remark);
            avatarImage.setImageHttp(customData.head_url);
        } else {
            // Edit mode with no customData falls back to add mode, so saveCustomer makes a new
            // record instead of cloning a null customData.
            addMode = true;
            titleView.setText("添加顾客");
            modifyData.sql_action = "add";
        }
        // Only one result is passed at a time; it goes into its own test column.
        if (saveResult) {
            // The checks run color, face, style, hair, and the first non-null result wins,
            // replacing any value copied from customData.
            if (colorResult != null) {
                modifyData.columns.colortest = colorResult;
            } else if (faceResult != null) {
                modifyData.columns.facetest = faceResult;
            } else if (styleResult != null) {
                modifyData.columns.styletest = styleResult;
            } else if (hairResult != null) {
                modifyData.columns.hairtest = hairResult;
            }
        }
        sexView.setText(modifyData.columns.sex);
        careerView.setText(modifyData.columns.career);
        birthdayView.setText(modifyData.columns.birthday);
        // type_id is used as a position in the session's type list, the same position onTypeClick
        // stores, so the two stay in step.
        typeView.setText(UserSessionManager.getInstance().getCustomerTypes().get(modifyData.columns.type_id));
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.vlSex)
    void onSexClick() {
        DialogUtils.showListDialog(this, "选择性别", SEXES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row, e.g. 1 gives "女".
                modifyData.columns.sex = SEXES[which];
                sexView.setText(SEXES[which]);
            }
        });
    }

    @Click(R.id.vlCareer)
    void onCareerClick() {
        DialogUtils.showListDialog(this, "选择职业", CAREERS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                modifyData.columns.career = CAREERS[which];
                careerView.setText(CAREERS[which]);
            }
        });
    }

    @Click(R.id.vlType)
    void onTypeClick() {
        ArrayList<String> types = UserSessionManager.getInstance().getCustomerTypes();
        // The array keeps the list order, so which is also a valid index into getCustomerTypes().
        DialogUtils.showListDialog(this, "选择顾客类型", types.toArray(new String[types.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                modifyData.columns.type_id = which;
                typeView.setText(UserSessionManager.getInstance().getCustomerTypes().get(which));
            }
        });
    }

    @Click(R.id.vlBirthday)
    void onBirthdayClick() {
        // The picker opens on today's date, not on the stored birthday.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePicker and Calendar both count months from 0, so no adjustment is needed;
                // May arrives as 4 and is set as 4.
                picked.set(year, month, day);
                // Kept as "1990-05-03", the form the birthday is shown and stored in.
                modifyData.columns.birthday = DateTimeUtil.formatDate(false, picked.getTimeInMillis());
                birthdayView.setText(modifyData.columns.birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Click(R.id.vrAvatar)
    void onAvatarClick() {
        DialogUtils.showListDialog(this, "更换头像", new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JKCutPictureData cut = new JKCutPictureData();
                // Aspect 1:1 with 300 by 300 output crops the avatar to a square.
                cut.aspectX = 1;
                cut.aspectY = 1;
                cut.outputX = 300;
                cut.outputY = 300;
                // Item 0 (camera) is mode 1, item 1 (album) is mode 0.
                JKFile.ChoicePicture(1 - which, cut, new PictureChoiceListener() {
                    @Override
                    public void onChosen(String path) {
                        // A null path leaves the previous choice and the shown image as they were.
                        if (path != null) {
                            imagePath = path;
                            avatarImage.setImageSource(path);
                        }
                    }
                });
            }
        });
    }

    @Click(R.id.tvAdd)
    void onAddClick() {
        // Trimming makes a name of only spaces fail the empty check below; the remark is kept as
        // typed.
        modifyData.columns.name = nameEdit.GetText().trim();
        // The phone is normalized before the duplicate check so both sides compare in the same
        // form.
        modifyData.columns.phone = PhoneNumberFormatter.normalizePhone(phoneEdit.GetText());
        modifyData.columns.remark = remarkEdit.GetText();
        if (modifyData.columns.name.length() == 0) {
            ToastUtils.showToast("请输入顾客姓名", 1);
            return;
        }
        // The same phone may not belong to another customer of the session list.
        if (modifyData.columns.phone.length() > 0) {
            ArrayList<HMRequestCustom2Data> list = UserSessionManager.getInstance().getCustomerList();
            for (int i = 0; i < list.size(); i++) {
                // In add mode any match rejects; in edit mode the customer's own entry (same sid)
                // is skipped, so keeping one's own number passes.
                if (modifyData.columns.phone.equals(list.get(i).phone) && (addMode || !list.get(i).sid.equals(modifyData.sid))) {
                    ToastUtils.showToast("该顾客电话号码已存在", 1);
                    return;
                }
            }
        }

        // Every branch below ends in UnlockScreen, whether the upload or the save succeeds or
        // fails.
        LockScreen("正在提交...");
        // A picked avatar is uploaded first and its returned address goes into head_url.
        if (imagePath == null) {
            saveCustomer();
        } else {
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
                    // An empty return means success, with the address written into url; any other
                    // text is the message to show.
                    String error = ResponseParser.parseImageUpload(result, url);
                    if (error.equals("")) {
                        modifyData.columns.head_url = url.toString();
                        // Cleared so that if the save then fails, a second tap skips the upload
                        // and reuses the head_url already set.
                        imagePath = null;
                        saveCustomer();
                    } else {
                        ToastUtils.showToast(error, 1);
                        UnlockScreen();
                    }
                }

                @Override
                public void onProgress(int count, int total) {

                }
            }, imagePath);
        }
    }

    /**
     * Sends modifyData and, on success, builds the record handed back; called with the screen
     * locked and unlocks on every path.
     */
    void saveCustomer() {
        HairApi.modifyCustomer(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                StringBuilder sid = new StringBuilder();
                // sid receives the new record's id, which is used only in add mode; edit mode
                // keeps customData.sid.
                String error = ResponseParser.parseModifyCustom(result, sid);
                if (error.equals("")) {
                    // Edit mode clones customData so fields outside modifyData.columns carry over;
                    // add mode starts from an empty record.
                    HMRequestCustom2Data saved = addMode ? new HMRequestCustom2Data() : (HMRequestCustom2Data) customData.clone();
                    saved.sid = addMode ? sid.toString() : customData.sid;
                    saved.s_uid = UserSessionManager.getInstance().getUid();
                    saved.name = modifyData.columns.name;
                    saved.phone = modifyData.columns.phone;
                    saved.remark = modifyData.columns.remark;
                    saved.birthday = modifyData.columns.birthday;
                    saved.sex = modifyData.columns.sex;
                    saved.career = modifyData.columns.career;
                    saved.head_url = modifyData.columns.head_url;
                    saved.type_id = modifyData.columns.type_id;
                    saved.colortest = modifyData.columns.colortest;
                    saved.facetest = modifyData.columns.facetest;
                    saved.styletest = modifyData.columns.styletest;
                    saved.hairtest = modifyData.columns.hairtest;

                    Intent intent = new Intent();
                    if (addMode) {
                        // Only add mode touches the session list here.
                        UserSessionManager.getInstance().addCustomer(saved);
                        intent.putExtra("AddData", saved);
                    } else {
                        // The detail screen copies these fields and updates the session list.
                        intent.putExtra("CustomData", saved);
                        intent.putExtra("Name", saved.name);
                    }
                    ToastUtils.showToast("保存成功", 1);
                    // The caller reads "AddData" or "CustomData"/"Name" from this intent depending
                    // on the mode.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(error, 1);
                }
                // Runs after finish() on success as well, so the lock is released in both
                // branches.
                UnlockScreen();
            }

            @Override
            public void onFailure(int errorCode) {
                // Every error code shows the toast, unlike the avatar upload, which stays silent
                // for 0 and -5.
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }
        }, modifyData);
    }
}
