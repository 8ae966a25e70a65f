/*
 * Receives the loaded contacts once a query finishes; the list is empty when the query returned no
 * rows.
 */
package com.dalbeto.smsshare.sms;

import com.dalbeto.smsshare.model.Contact;

import java.util.ArrayList;

public interface ContactsCallback {
	void onContactsLoaded(ArrayList<Contact> cts);
}
