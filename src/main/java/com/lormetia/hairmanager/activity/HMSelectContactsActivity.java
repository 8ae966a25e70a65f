/*
 * Lets the user pick one device contact and hands that contact's phone number back to the calling
 * screen as the activity result. Once views are bound, setupViews attaches an alphabet-indexed
 * adapter and a side bar, loads contacts through a callback, and installs a keyword filter. Loaded
 * contacts are sorted by the full pinyin of their names. The adapter reads the contacts list, a
 * filtered view of allContacts, so both loading and filtering change that list in place and then
 * notify the adapter. A tap returns the phone of that row in the current filtered list.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKHeaderListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKSideBar;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.smsshare.model.Contact;
import com.dalbeto.smsshare.sms.ContactLoader;
import com.dalbeto.smsshare.sms.ContactsCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.AlphabetIndexAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_contactsactivity)
public class HMSelectContactsActivity extends HMBaseActivity {
	@ViewById(R.id.jkivBack)
    JKImageView backImage;
	@ViewById(R.id.jkslvList)
	JKHeaderListView contactList;
	
	@ViewById(R.id.jksbBar)
	JKSideBar sideBar;
	
	@ViewById(R.id.jketKeyWord)
	JKEditText keywordEdit;
	
	/**
	 * Holds the full sorted result of the last load; the filter always rebuilds contacts from this
	 * list, never from contacts itself.
	 */
	ArrayList<Contact> allContacts=new ArrayList<Contact>();
	
	/**
	 * Passed to the adapter at construction and only ever cleared and refilled, never reassigned.
	 */
	ArrayList<Contact> contacts=new ArrayList<Contact>();

    AlphabetIndexAdapter adapter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
            return;
		}
        
    };	
	
    @Override
    public void finish() {
        super.Finish();
    }
    
    @AfterViews
    void setupViews(){
    	adapter=new AlphabetIndexAdapter(this, contacts);
    	contactList.setAdapter(adapter);

    	sideBar.setListView(contactList.getWrappedList());
    	
    	ContactLoader.loadContacts(new ContactsCallback() {
			
			@Override
			public void onContactsLoaded(ArrayList<Contact> list) {
				// Orders contacts by a case-insensitive comparison of each name's full pinyin.
				Collections.sort(list, new Comparator() {
					@Override
					public int compare(Object lhs, Object rhs) {
						return compareByPinYin((Contact)lhs,(Contact)rhs);
					}

					public int compareByPinYin(Contact lhs,
							Contact rhs) {
						return JKConvert.toFullPinYin(lhs.getName()).compareToIgnoreCase(JKConvert.toFullPinYin(rhs.getName()));
					}

				});
				contacts.clear();
				contacts.addAll(list);
				// allContacts becomes the loaded list itself, while contacts holds its own copy of
				// the same elements.
				allContacts=list;
				adapter.notifyDataSetChanged();
			}
		});

        keywordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //按姓名或手机号筛选
                contacts.clear();
                // Empty text restores every loaded contact. Otherwise a contact is kept if its
                // name contains the text, or failing that its phone does, so each contact is added
                // at most once. For example, typing "138" keeps contacts whose name or phone
                // contains "138". The match is case-sensitive.
                if(s.length()==0){
                    contacts.addAll(allContacts);
                    adapter.notifyDataSetChanged();
                }else{
                    for (int i = 0; i < allContacts.size(); i++) {
                        if(allContacts.get(i).getName().contains(s)){
                            contacts.add(allContacts.get(i));
                        }else {
                            if(allContacts.get(i).getPhone().contains(s)){
                                contacts.add(allContacts.get(i));
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

	@Click(R.id.jkivBack)
	void onBackClick(){
		this.finish();
	}
	
	@ItemClick(R.id.jkslvList)
	void onContactClick(int pos){
		Intent i=new Intent();
		// pos indexes the filtered contacts list, so the result is the phone shown in that row
		// even while a keyword is active.
		i.putExtra("Phone", contacts.get(pos).getPhone());
		this.setResult(RESULT_OK,i);
		this.finish();
	}
}
