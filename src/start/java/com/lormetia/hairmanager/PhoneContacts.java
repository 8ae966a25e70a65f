package com.lormetia.hairmanager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's contacts (the device's contacts provider, which Robolectric lacks), for the start command's
 * "contact" step and the tests: each contact has a name, a number and maybe a photo, and is read through
 * ContactsContract's phone rows and the contact's photo, as on a phone.
 */
public class PhoneContacts extends ContentProvider {
    private static final List<Object[]> contacts = new ArrayList<>();

    /** Puts the provider on the phone, with no contacts yet. */
    public static void install() {
        contacts.clear();
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact; photo is its picture (PNG or JPEG bytes) or null. */
    public static void add(String name, String number, byte[] photo) {
        contacts.add(new Object[]{name, number, photo});
    }

    /** Keeps the phone's contacts in a file, for the app's next process (they are the phone's, not the app's). */
    static void save(java.io.File file) throws java.io.IOException {
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.io.FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(contacts));
        }
    }

    /** Adds the contacts that save() kept. */
    @SuppressWarnings("unchecked")
    static void load(java.io.File file) throws Exception {
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.FileInputStream(file))) {
            contacts.addAll((List<Object[]>) in.readObject());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (uri.getPath().endsWith("/" + ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)) {
            // content://com.android.contacts/contacts/ID/photo
            byte[] photo = (byte[]) contacts.get(Integer.parseInt(uri.getPathSegments().get(1)) - 1)[2];
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.Photo.PHOTO});
            if (photo != null) cursor.addRow(new Object[]{photo});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < contacts.size(); i++) {
            Object[] contact = contacts.get(i);
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                if (column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) row.add(contact[0]);
                else if (column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER)) row.add(contact[1]);
                else if (column.equals(ContactsContract.CommonDataKinds.Phone.PHOTO_ID)) row.add(contact[2] == null ? 0 : i + 1);
                else if (column.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)) row.add(i + 1);
                else row.add(null);
            }
            cursor.addRow(row.toArray());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
