package com.dalbeto.algorithm;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.dalbeto.bean.ImageAlbum;
import com.dalbeto.bean.ImageItem;
import com.dalbeto.bean.JKCutPictureData;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 文件操作：应用目录、assets、读写拷贝、相册与拍照选图。
 * Paths are plain strings without a trailing "/"; writing a file creates its folders.
 */
public class JKFile {

    /** Where chosen and cut pictures are kept. */
    private static final String PICTURE_CACHE = "/JKCache/JKPictureActivity/cache/";

    private static PictureChoiceListener choiceListener = null;
    private static String lastChoice = null;

    // ==================== 目录 ====================

    /** The app's own storage (external files folder, or the internal one when there is none). */
    public static String GetPublicPath() {
        File dir = JKDebug.hContext.getExternalFilesDir(null);
        if (dir == null)
            dir = JKDebug.hContext.getFilesDir();
        return dir.getAbsolutePath();
    }

    /** The app's cache storage (external cache folder, or the internal one when there is none). */
    public static String GetPublicCachePath() {
        File dir = JKDebug.hContext.getExternalCacheDir();
        if (dir == null)
            dir = JKDebug.hContext.getCacheDir();
        return dir.getAbsolutePath();
    }

    /** The shared pictures folder that the user sees; saved pictures go below it. */
    public static String GetCurrentPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static boolean IsSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // ==================== 路径与文件 ====================

    /** Creates the folders of a path: all of "a/b/" and, for "a/b/c.png", "a/b". */
    public static boolean CreateDir(String path) {
        int end = path.lastIndexOf('/');
        if (end <= 0)
            return false;
        File dir = new File(path.substring(0, end));
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean IsExists(String path) {
        return new File(path).exists();
    }

    /** Size in bytes, a folder's that of all the files below it; 0 when there is no such file. */
    public static long GetFileSize(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) return new File(path).length();
        long size = 0;
        for (File child : children) size += GetFileSize(child.getPath());
        return size;
    }

    public static boolean DeleteFile(String path) {
        return new File(path).delete();
    }

    /** "/a/b/c.png" gives "c.png". */
    public static String GetFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The file name of a url, without its query: "http://h/a/b.png?v=2" gives "b.png". */
    public static String GetUrlFileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int end = name.indexOf('?');
        return end < 0 ? name : name.substring(0, end);
    }

    /** Without the dot: "a/b.jpg" gives "jpg"; "" when the name has none. */
    public static String GetFileExtension(String path) {
        String name = GetFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static boolean WriteFile(String path, byte[] data) {
        CreateDir(path);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /** Writes everything the stream gives and closes it; false for a null stream. */
    public static boolean WriteFile(String path, InputStream in) {
        if (in == null)
            return false;
        CreateDir(path);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean CopyFile(String source, String target) {
        try {
            return WriteFile(target, new FileInputStream(source));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ==================== assets ====================

    /** A stream over an asset file; null when there is none. */
    public static InputStream ReadAssets(String path) {
        try {
            return JKDebug.hContext.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    /** An asset file as UTF-8 text; "" when there is none. */
    public static String ReadAssetsFile(String path) {
        InputStream in = ReadAssets(path);
        if (in == null)
            return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
            return JKConvert.toString(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    /** Copies an asset below a folder, keeping its own path: ("Database/x.db", "/d") gives "/d/Database/x.db". */
    public static boolean AssetsToSDCard(String assetPath, String dirPath) {
        return WriteFile(dirPath + "/" + assetPath, ReadAssets(assetPath));
    }

    // ==================== 相册 ====================

    /** The gallery's pictures by folder, newest first; the cover is a folder's newest picture. */
    public static ArrayList<ImageAlbum> GetPhotoAlbumList() {
        ArrayList<ImageAlbum> albums = new ArrayList<ImageAlbum>();
        Cursor cursor = JKDebug.hContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null)
            return albums;
        LinkedHashMap<String, ImageAlbum> byName = new LinkedHashMap<String, ImageAlbum>();
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                String name = cursor.getString(1);
                if (item.path == null)
                    continue;
                if (name == null)
                    name = "";
                ImageAlbum album = byName.get(name);
                if (album == null) {
                    album = new ImageAlbum();
                    album.name = name;
                    album.cover = item;
                    byName.put(name, album);
                }
                album.photos.add(item);
            }
        } finally {
            cursor.close();
        }
        albums.addAll(byName.values());
        return albums;
    }

    // ==================== 选图 ====================

    /** nMode 0 picks from the gallery, 1 takes a photo with the camera. */
    public static void ChoicePicture(int nMode, PictureChoiceListener listener) {
        ChoicePicture(nMode, null, listener);
    }

    /**
     * As ChoicePicture, then the picture is cut to cut's aspect (the largest centred part) and
     * size. The listener gets the path of a copy in the app's cache, or null when nothing was
     * chosen. Runs over the current activity.
     */
    public static void ChoicePicture(int nMode, JKCutPictureData cut, PictureChoiceListener listener) {
        FragmentActivity activity = JKSystem.GetCurrentActivity();
        lastChoice = null;
        choiceListener = listener;

        Bundle args = new Bundle();
        args.putInt("Mode", nMode);
        args.putString("Output", GetPublicCachePath() + PICTURE_CACHE + RandomString.create() + ".jpg");
        if (cut != null) {
            args.putIntArray("Cut", new int[]{cut.aspectX, cut.aspectY, cut.outputX, cut.outputY});
        }
        ChoiceFragment fragment = new ChoiceFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "JKFile.ChoicePicture").commitNow();
    }

    /**
     * The path of the last choice, also when its listener was lost because the screen was made
     * anew meanwhile; null while choosing and after a cancel.
     */
    public static String GetLastChoice() {
        return lastChoice;
    }

    /**
     * Starts the gallery or the camera from the current screen and takes its result. Kept by the
     * screen across a re-creation, so a result that comes back after one is still kept as the last
     * choice.
     */
    public static class ChoiceFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null)
                return;
            Intent intent;
            if (getArguments().getInt("Mode") == 0) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            } else {
                String output = getArguments().getString("Output");
                CreateDir(output);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From Android 7 a file uri may not leave the app: the camera gets the file through
                // the app's FileProvider, with leave to write it.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                            JKSystem.GetPackageName() + ".fileprovider", new File(output)));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(output)));
                }
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            String path = null;
            if (resultCode == Activity.RESULT_OK) {
                if (getArguments().getInt("Mode") == 0)
                    path = copyChosen(data == null ? null : data.getData());
                else if (GetFileSize(getArguments().getString("Output")) > 0)
                    path = getArguments().getString("Output");
                int[] cut = getArguments().getIntArray("Cut");
                if (path != null && cut != null)
                    path = cutPicture(path, cut[0], cut[1], cut[2], cut[3]);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

            lastChoice = path;
            PictureChoiceListener listener = choiceListener;
            choiceListener = null;
            if (listener != null)
                listener.onChosen(path);
        }
    }

    /** Copies a picture from the gallery into the cache; null when it cannot be read. */
    private static String copyChosen(Uri uri) {
        if (uri == null)
            return null;
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(JKDebug.hContext.getContentResolver().getType(uri));
        if (ext == null && uri.getPath() != null)
            ext = GetFileExtension(uri.getPath());
        if (ext == null || ext.equals(""))
            ext = "jpg";
        String path = GetPublicCachePath() + PICTURE_CACHE + RandomString.create() + "." + ext;
        try {
            if (WriteFile(path, JKDebug.hContext.getContentResolver().openInputStream(uri)))
                return path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Cuts the largest centred aspectX:aspectY part and writes it out at outputX by outputY as PNG. */
    private static String cutPicture(String path, int aspectX, int aspectY, int outputX, int outputY) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null)
            return null;
        int width = bitmap.getWidth();
        int height = width * aspectY / aspectX;
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = height * aspectX / aspectY;
        }
        Bitmap part = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        Bitmap result = Bitmap.createScaledBitmap(part, outputX, outputY, true);
        String cutPath = GetPublicCachePath() + PICTURE_CACHE + RandomString.create() + ".png";
        return WriteFile(cutPath, JKConvert.toByteArray(result, -1)) ? cutPath : null;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        int count;
        while ((count = in.read(buffer)) != -1)
            out.write(buffer, 0, count);
    }

    private static void close(java.io.Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }
}
