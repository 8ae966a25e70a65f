/*
 * Reads every phone row from the device contacts provider through the current activity's
 * LoaderManager and hands the resulting Contact list to a callback. loadContacts registers loader
 * 0; its onCreateLoader builds a CursorLoader over phone rows. When the cursor arrives,
 * onLoadFinished passes it to onCursorLoaded, which turns each row into a Contact and decodes the
 * photo when the row has one. If no activity is current, nothing is queried and the callback is
 * not called.
 */
package com.dalbeto.smsshare.sms;

import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.smsshare.model.Contact;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ContactLoader {
	public static void loadContacts(final ContactsCallback callback) {
		final JKBaseActivity Activity = JKSystem.GetCurrentActivity();
		if (Activity != null) {
			// The loader id is fixed at 0, so a repeat call from the same activity reuses the
			// existing loader instead of starting a fresh query.
			Activity.getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks() {
				@Override
				public void onLoadFinished(android.content.Loader arg0, Object arg1) {
					onCursorLoaded((android.content.Loader<Cursor>) arg0, (Cursor) arg1);
				}

				@Override
				public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
					// Four columns are selected over all phone rows with no filter or sort order,
					// so a person with three numbers produces three rows and later three Contact
					// objects.
					return new CursorLoader(
							JKDebug.hContext, 
							Phone.CONTENT_URI,
							new String[]{ Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID }, 
							null,
							null,
							null);
				}
				
				public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
					ArrayList<Contact> ContactList = new ArrayList<Contact>();
					// A null cursor and an empty cursor both end with the callback receiving an
					// empty list, so callers always hear back once a cursor is delivered.
					if (data == null) {
						if (callback != null)
							callback.onContactsLoaded(ContactList);
					}
					else if (data.moveToFirst()) {
						// The column indexes are looked up once before the loop, because they are
						// the same for every row.
						int iName = data.getColumnIndex(Phone.DISPLAY_NAME);
						int iPhone = data.getColumnIndex(Phone.NUMBER);
						int iPhotoID = data.getColumnIndex(Phone.PHOTO_ID);
						int iContactID = data.getColumnIndex(Phone.CONTACT_ID);
						do {
							String name = data.getString(iName);
							String phone = data.getString(iPhone);
			                int imageid = data.getInt(iPhotoID);
			                int contactid = data.getInt(iContactID);
			                Contact contact = new Contact();
			                // A photo id above 0 marks a stored picture. The stream is opened
			                // through the contact's own URI, built from the contact id and not the
			                // photo id.
			                if (imageid > 0) {
			                	Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactid);
			                	InputStream photoStream = Contacts.openContactPhotoInputStream(JKDebug.hContext.getContentResolver(), uri);
			                	try {
			                		contact.setPhoto(BitmapFactory.decodeStream(photoStream));
			                	}
			                	finally {
			                		if (photoStream != null) {
			                			try {
			                				photoStream.close();
			                			}
			                			catch (IOException e) {
			                			}
			                		}
			                	}
			                }
			                contact.setName(name);
			                contact.setPhone(phone);
			                ContactList.add(contact);
						}
						while (data.moveToNext());
						if (callback != null)
							callback.onContactsLoaded(ContactList);
					}
					else if (callback != null)
						callback.onContactsLoaded(ContactList);
				}
				
				@Override
				public void onLoaderReset(Loader arg0) {					
				}
			});
		}
	}
}
