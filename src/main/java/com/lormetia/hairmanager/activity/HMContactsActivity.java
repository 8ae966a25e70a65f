/*
 * Shows the device's contacts in a sorted, searchable list and adds a tapped contact as a customer
 * on the server. initViews loads the contacts into allContacts, sorts them, and mirrors them into
 * contacts, which is the list the adapter draws. The search box rebuilds contacts from allContacts
 * on each edit. A tap builds the add request in modifyData and rejects phones already in the
 * session's customer list. It then locks the screen and either sends the request directly or first
 * crops, saves and uploads the contact's photo. On server success the new customer joins the
 * session list and goes back to the caller as the "AddData" extra with RESULT_OK.
 */
package com.lormetia.hairmanager.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKHeaderListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKSideBar;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.TransferListener;
import com.dalbeto.smsshare.model.Contact;
import com.dalbeto.smsshare.sms.ContactLoader;
import com.dalbeto.smsshare.sms.ContactsCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;
import com.lormetia.hairmanager.adapter.AlphabetIndexAdapter;
import com.lormetia.hairmanager.bean.HMModifyCustomData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_contactsactivity)
public class HMContactsActivity extends HMBaseActivity {

    @ViewById(R.id.jkivBack)
    JKImageView backImage;

    @ViewById(R.id.jkslvList)
    JKHeaderListView contactList;

    @ViewById(R.id.jksbBar)
    JKSideBar sideBar;

    @ViewById(R.id.jketKeyWord)
    JKEditText keyWordEdit;

    AlphabetIndexAdapter adapter;
    /**
     * Rows currently shown. The adapter is built on this same list object, so each change to it
     * must be followed by adapter.notifyDataSetChanged().
     */
    ArrayList<Contact> contacts = new ArrayList<Contact>();
    /**
     * Full sorted contact set, kept as the source for search filtering; contacts is rebuilt from
     * it on each edit of the search box.
     */
    ArrayList<Contact> allContacts = new ArrayList<Contact>();

    /**
     * This object is replaced on each tap, so no field carries over from an earlier tap.
     */
    HMModifyCustomData modifyData = new HMModifyCustomData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here ends only this method; in the generated subclass the layout is still set
        // and initViews still runs afterward.
        if (!JKDebug.CheckStatus(this))
            return;
    }

    @Override
    public void finish() {
        // Every finish() call goes to the base activity's Finish method, including the one after a
        // successful add and the back button's.
        super.Finish();
    }

    @AfterViews
    void initViews() {
        adapter = new AlphabetIndexAdapter(this, contacts);
        contactList.setAdapter(adapter);
        // The side bar is given the inner list wrapped by the header list view, not the header
        // view itself.
        sideBar.setListView(contactList.getWrappedList());

        // Contacts arrive through this callback; until it runs, both lists are empty and searching
        // shows nothing.
        ContactLoader.loadContacts(new ContactsCallback() {
            @Override
            public void onContactsLoaded(ArrayList<Contact> arrayList) {
                // Sorts in place by the string JKConvert.toFullPinYin gives for each name,
                // ignoring case, so contacts and allContacts share one order; the raw Comparator
                // relies on every element being a Contact.
                Collections.sort(arrayList, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return compareByPinyin((Contact)lhs, (Contact)rhs);
                    }

                    public int compareByPinyin(Contact contact1, Contact contact2)
                    {
                        return JKConvert.toFullPinYin(contact1.getName()).compareToIgnoreCase(JKConvert.toFullPinYin(contact2.getName()));
                    }
                });
                // contacts is replaced wholesale, and allContacts receives the same sorted entries
                // as the search source.
                contacts.clear();
                contacts.addAll(arrayList);
                allContacts.addAll(arrayList);
                adapter.notifyDataSetChanged();
            }
        });

        keyWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The shown list is rebuilt from scratch on each edit, so filters never stack;
                // because allContacts is sorted, the matches keep the sorted order.
                contacts.clear();
                // An empty box restores the full list.
                if(s.length() == 0) {
                    contacts.addAll(allContacts);
                    adapter.notifyDataSetChanged();
                    return;
                }
                else {
                    for(int i = 0; i < allContacts.size(); i ++) {
                        // This is a case-sensitive substring match on the name first, then on the
                        // phone; the else-if adds a contact that matches both only once. For
                        // example, typing 138 keeps every contact whose phone contains 138.
                        if(allContacts.get(i).getName().contains(s)) {
                            contacts.add(allContacts.get(i));
                        }
                        else if(allContacts.get(i).getPhone().contains(s)) {
                            contacts.add(allContacts.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * i is a position in contacts, the filtered list, so it refers to the row as currently shown
     * after search.
     */
    @ItemClick(R.id.jkslvList)
    void onContactItemClick(final int i) {
        modifyData = new HMModifyCustomData();
        modifyData.sql_action = "add";
        modifyData.s_uid = UserSessionManager.getInstance().getUid();
        // Contacts added from here always get this fixed sex value and type_id 0.
        modifyData.columns.sex = "女";
        modifyData.columns.type_id = 0;
        modifyData.columns.name = contacts.get(i).getName();
        // The phone is normalized before the duplicate check, so the check compares the normalized
        // form against the phones stored on session customers.
        modifyData.columns.phone = PhoneNumberFormatter.normalizePhone(contacts.get(i).getPhone());

        // Each session customer entry is cast to HMRequestCustom2Data. A matching phone shows a
        // toast and returns before the screen is locked, so no request is sent.
        for(int n = 0; n < UserSessionManager.getInstance().getCustomerList().size(); n ++) {
            if(modifyData.columns.phone.equals(((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(n)).phone)) {
                ToastUtils.showToast("该顾客电话号码已存在", 1);
                return;
            }
        }

        // From here every path must end in UnlockScreen, and each success and failure callback
        // below calls it.
        LockScreen("正在提交...");
        // A contact without a photo is added in one request. With a photo, the image is uploaded
        // first and its returned id becomes head_url.
        if(contacts.get(i).getPhoto() == null) {
            HairApi.modifyCustomer(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                    StringBuilder sid = new StringBuilder();

                    // parseModifyCustom returns an empty string on success and writes the new
                    // customer's sid into the builder; any other text is shown as the error.
                    String error = ResponseParser.parseModifyCustom(result, sid);

                    if(error.equals("")) {
                        HMRequestCustom2Data addData = new HMRequestCustom2Data();
                        addData.name = modifyData.columns.name;
                        addData.phone = modifyData.columns.phone;
                        addData.sex = modifyData.columns.sex;
                        addData.s_uid = UserSessionManager.getInstance().getUid();
                        addData.sid = sid.toString();

                        // Adding to the session list makes later taps reject this phone as a
                        // duplicate.
                        UserSessionManager.getInstance().addCustomer(addData);
                        Intent intent = new Intent();
                        intent.putExtra("AddData", addData);

                        // The caller receives the new customer as the AddData extra.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    else {
                        ToastUtils.showToast(error, 1);
                    }
                    // Runs after finish() as well, so the lock is released on both outcomes.
                    UnlockScreen();
                }

                @Override
                public void onFailure(int errorCode) {
                    ToastUtils.showToast("网络异常", 1);
                    UnlockScreen();
                }
            }, modifyData);
        }
        else {
            // Crops a square the size of the shorter side from the top-left and rounds it with radius side/2.
            // For example, a 300x400 photo becomes a 300x300 image with radius 150.
            int side = Math.min(contacts.get(i).getPhoto().getWidth(), contacts.get(i).getPhoto().getHeight());
            Bitmap bitmap = JKPicture.SetRoundBitmap(JKPicture.Cut(contacts.get(i).getPhoto(), new Rect(0, 0, side, side)), side / 2);
            // The cropped image is written as a PNG under a User folder in the public cache, with
            // a 32-character random name, and uploadImage receives that path.
            String path = JKFile.GetPublicCachePath() + "/User/" + RandomString.generate(32) + ".png";
            JKFile.WriteFile(path, JKConvert.toByteArray(bitmap, -1));
            HairApi.uploadImage(new TransferListener() {
                @Override
                public void onFailure(int errorCode) {
                    // 0 and -5 are not reported as network errors
                    if(errorCode != 0 && errorCode != -5) {
                        ToastUtils.showToast("网络异常", 1);
                    }
                    // Any status ends the attempt and releases the lock.
                    UnlockScreen();
                }

                @Override
                public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                    StringBuilder urlId = new StringBuilder();

                    // On success, parseImageUpload leaves the uploaded image's id in urlId.
                    String error = ResponseParser.parseImageUpload(result, urlId);

                    if(error.equals("")) {
                        // Set before the second request so the request carries it and addData can
                        // copy it; the callbacks read the modifyData field at the time they run.
                        modifyData.columns.head_url = urlId.toString();
                        HairApi.modifyCustomer(new HttpResultCallback() {
                            @Override
                            public void onSuccess(Map<String, String> headers, String result, byte[] data) {
                                StringBuilder sid = new StringBuilder();

                                String error = ResponseParser.parseModifyCustom(result, sid);

                                if(error.equals("")) {
                                    HMRequestCustom2Data addData = new HMRequestCustom2Data();
                                    addData.name = modifyData.columns.name;
                                    addData.phone = modifyData.columns.phone;
                                    addData.sex = modifyData.columns.sex;
                                    addData.s_uid = UserSessionManager.getInstance().getUid();
                                    addData.sid = sid.toString();
                                    // Unlike the path without a photo, the returned customer also
                                    // carries head_url.
                                    addData.head_url = modifyData.columns.head_url;

                                    UserSessionManager.getInstance().addCustomer(addData);
                                    Intent intent = new Intent();
                                    intent.putExtra("AddData", addData);

                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                                else {
                                    ToastUtils.showToast(error, 1);
                                }
                                UnlockScreen();
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                ToastUtils.showToast("网络异常", 1);
                                UnlockScreen();
                            }
                        }, modifyData);
                    }
                    else {
                        // A failed upload parse ends here: no customer request follows, so the
                        // lock is released in this branch.
                        ToastUtils.showToast(error, 1);
                        UnlockScreen();
                    }
                }

                @Override
                public void onProgress(int count, int total) {

                }
            }, path);
        }
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }
}
