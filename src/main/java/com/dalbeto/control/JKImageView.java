package com.dalbeto.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.callback.ImageLoadCallback;

/**
 * 图片类，提供更丰富的设置Http路径的加载方法
 * @category  com.dalbeto
 */
public class JKImageView extends ImageView
{
    /**
     * Shared loader singleton; the app must have configured it before the first asynchronous load.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Starts as the text "null", the same text each setter substitutes for a null argument, so
     * getImagePath never returns null.
     */
    private String imagePath = "null";
    /**
     * Key of the last requested image. Because it starts as "null", a first setImageHttp(null) or
     * setBase64Image(null) matches it, loads nothing and only calls onLoadEnd.
     */
    private String loadedUri = "null";

    /** 加载回调 */
    ImageLoadCallback loadListener;

    /** 图片显示配置 */
    protected DisplayImageOptions.Builder displayOptions;

    /** 图片宽高 */
    int imageWidth = 0, imageHeight = 0;

    /**
     * Every constructor ends in init(), so displayOptions is set before any setter can run.
     */
    public JKImageView(Context context)
    {
        super(context);
        init();
    }

    public JKImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public JKImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    /** 同步加载一份本地R路径资源 */
    @Override
    public void setImageResource(int resId)
    {
        // Same key form as setImageResourceAsync_2, so a synchronous and an asynchronous load of
        // one id count as the same image.
        String uri = "drawable://" + resId;

        imagePath = JKConvert.toString(resId);

        if ( uri.equals(loadedUri) )
        {
            if ( loadListener != null ) loadListener.onLoadEnd();
        }else
        {
            loadedUri = uri;
            // Cancelling first stops a still-running loader task for this view from replacing the
            // resource when it finishes.
            imageLoader.cancelDisplayTask(this);
            super.setImageResource(resId);
            if ( loadListener != null ) loadListener.onLoadEnd();
        }
    }
    @Override
    public void setImageURI(Uri uri)
    {
        // A plain URI gets no key, so both fields are cleared and the next keyed setter does not
        // find a stale match.
        super.setImageURI(uri);

        imagePath = "";
        loadedUri = "";

        if ( loadListener != null )
        {
            loadListener.onLoadEnd();
        }
    }

    /** 同步设置一张Bitmap */
    public void setBitmap(Bitmap bitmap)
    {
        imagePath = "";
        loadedUri = "";

        imageLoader.cancelDisplayTask(this);
        super.setImageBitmap(bitmap);

        if ( loadListener != null ) loadListener.onLoadEnd();

    }
    /** 同步加载一份本地路径资源 */
    public void setImagePath( String path )
    {
        if ( path == null )
        {
            path = "null";
        }
        imagePath = path;
        String uri = "file://" + (path.indexOf("/") == 0 ? path.substring(1) : path);
        if ( uri.equals( loadedUri ) )
        {
            if ( loadListener != null ) loadListener.onLoadEnd();
        }else
        {
            loadedUri = uri;
            imageLoader.cancelDisplayTask(this);
            // JKPicture.LoadBitmap receives the original path, not the key, and returns the bitmap
            // on the calling thread.
            super.setImageBitmap(JKPicture.LoadBitmap(path));
            if ( loadListener != null ) loadListener.onLoadEnd();
        }
    }


    /** 同步加载一份assets资源 */
    public void setAssetsImagePath(String path)
    {
        if ( path == null ) path = "null";
        imagePath = path;
        String uri = "assets://" + path;
        if ( uri.equals( loadedUri ) )
        {
            if ( loadListener != null ) loadListener.onLoadEnd();
        }else
        {
            // The pending loader task is cancelled before the bitmap is set, for the same reason
            // as in setImageResource.
            imageLoader.cancelDisplayTask(this);
            super.setImageBitmap(JKPicture.LoadAssetsBitmap(path));
            loadedUri = uri;
            if ( loadListener != null ) loadListener.onLoadEnd();
        }
    }

    /** 设置Http图片的路径 */
    public void setImageHttp(String uri)
    {
        // The URL itself is the key, with no prefix, and imagePath is left unchanged.
        if ( uri == null ) uri = "null";
        if ( uri.equals(loadedUri) )
        {
            if ( loadListener != null ) loadListener.onLoadEnd();
        }else
        {
            // The key is stored before the request starts. A second call with the same URL while
            // the first is still loading is skipped and only fires onLoadEnd.
            loadedUri = uri;
            imageLoader.displayImage(uri,
                    this,
                    displayOptions.build(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String uri, View v) {

                        }

                        @Override
                        public void onLoadingFailed(String uri, View v, FailReason c) {
                            // On failure the size is reset. The key is cleared only if it still
                            // names this URL, so a retry reloads while a newer request's key is
                            // kept.
                            imageWidth = imageHeight = 0;
                            if ( uri.equals(loadedUri) ) loadedUri = "";
                            if ( loadListener != null ) loadListener.onLoadEnd();
                        }

                        @Override
                        public void onLoadingComplete(String uri, View v, Bitmap r) {
                            // Holds the decoded bitmap size, which the loader may have sampled
                            // down; only the asynchronous loads update imageWidth and imageHeight.
                            if ( r != null )
                            {
                                imageWidth = r.getWidth();
                                imageHeight = r.getHeight();
                            }
                            if ( loadListener != null ) loadListener.onLoadEnd();
                        }

                        @Override
                        public void onLoadingCancelled(String uri, View v) {

                        }
                    },
                    new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total)
                        {
                            // Percent received: 512 of 2048 gives (int)(0.25 * 100) = 25.
                            if ( loadListener != null )
                                loadListener.onProgress((int)(current/(double)total*100));
                        }
                    });
        }
    }
    /** 异步加载本地路径资源 */
    public void setImagePathAsync(String uri)
    {
        if ( uri == null ) uri = "null";
        imagePath = uri;
        String loadUri = "file://" + uri;
        if ( loadUri.equals( loadedUri ) )
        {
            if ( loadListener != null ) loadListener.onLoadEnd();
        }else
        {
            loadedUri = loadUri;
            imageLoader.displayImage(loadUri,
                    this,
                    displayOptions.build(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String uri, View v) {

                        }

                        @Override
                        public void onLoadingFailed(String uri, View v, FailReason c) {
                            imageWidth = imageHeight = 0;
                            if ( uri.equals(loadedUri) ) loadedUri = "";
                            if ( loadListener != null ) loadListener.onLoadEnd();
                        }

                        @Override
                        public void onLoadingComplete(String uri, View v, Bitmap r) {
                            if ( r != null )
                            {
                                imageWidth = r.getWidth();
                                imageHeight = r.getHeight();
                            }
                            if ( loadListener != null ) loadListener.onLoadEnd();
                        }

                        @Override
                        public void onLoadingCancelled(String uri, View v) {

                        }
                    });
        }
    }
    /** 异步加载assets资源 */
    public void setAssetsImagePathAsync(String uri)
    {
        if ( uri == null ) uri = "null";
        imagePath = uri;
        String loadUri = "assets://" + uri;
        if ( loadUri.equals( loadedUri ) )
        {
            if ( loadListener != null ) loadListener.onLoadEnd();
        }else
        {
            loadedUri = loadUri;
            imageLoader.displayImage(loadUri,
                    this,
                    displayOptions.build(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String uri, View v) {

                        }

                        @Override
                        public void onLoadingFailed(String uri, View v, FailReason c) {
                            // This failure path leaves loadedUri as it is, so another call with
                            // the same path is skipped until a different image is set.
                            imageWidth = imageHeight = 0;
                            if ( loadListener != null ) loadListener.onLoadEnd();
                        }

                        @Override
                        public void onLoadingComplete(String uri, View v, Bitmap r) {
                            if ( r != null )
                            {
                                imageWidth = r.getWidth();
                                imageHeight = r.getHeight();
                            }
                            if ( loadListener != null ) loadListener.onLoadEnd();
                        }

                        @Override
                        public void onLoadingCancelled(String uri, View v) {

                        }
                    });
        }
    }

    /** 异步加载指定的R文件 */
    public void setImageResourceAsync_2(int resId)
    {
        String uri = "drawable://" + resId;
        imagePath = JKConvert.toString(resId);
        if ( uri.equals(loadedUri) )
        {
            if ( loadListener != null ) loadListener.onLoadEnd();
        }else
        {
            loadedUri = uri;
            imageLoader.displayImage("drawable://" + resId,
                    this,
                    displayOptions.build(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String uri, View v) {

                        }

                        @Override
                        public void onLoadingFailed(String uri, View v, FailReason c) {
                            imageWidth = imageHeight = 0;
                            if ( loadListener != null ) loadListener.onLoadEnd();
                        }

                        @Override
                        public void onLoadingComplete(String uri, View v, Bitmap r) {
                            if ( r != null )
                            {
                                imageWidth = r.getWidth();
                                imageHeight = r.getHeight();
                            }
                            if ( loadListener != null ) loadListener.onLoadEnd();
                        }

                        @Override
                        public void onLoadingCancelled(String uri, View v) {

                        }
                    });
        }

    }

    /** 同步加载base64编码的图片 */
    public void setBase64Image(String uri)
    {
        // The whole Base64 text is the key and is stored in both fields; each call compares it in
        // full.
        if ( uri == null ) uri = "null";
        imagePath = uri;
        if ( uri.equals(loadedUri) )
        {
            if ( loadListener != null ) loadListener.onLoadEnd();
        }else
        {
            loadedUri = uri;
            // All decoding runs on the calling thread: text to bytes, Base64 to image bytes, then
            // BitmapFactory to a Bitmap shown by ImageView.setImageBitmap.
            byte buf[] = Base64Decoder.decode(JKConvert.toByteArray(uri));

            setImageBitmap(BitmapFactory.decodeByteArray(buf, 0, buf.length));

            if ( loadListener != null ) loadListener.onLoadEnd();

        }
    }

    /** 根据路径前缀选择Http、本地路径或assets方式加载图片 */
    public void setImageSource(String uri)
    {
        if ( uri == null )
        {
            uri = "null";
        }

        // "http" also matches "https". A leading slash means an absolute file loaded
        // asynchronously. Anything else, including the "null" text from a null argument, is
        // treated as an assets path.
        if ( uri.startsWith("http") )
        {
            setImageHttp(uri);
        }else if ( uri.startsWith("/") )
        {
            setImagePathAsync(uri);
        }else
        {
            setAssetsImagePathAsync(uri);
        }
    }
    /** 设置加载图片、错误图片及其他显示配置 */
    public void setImageOptions(Integer err, Integer load, int animatedTime, int radius)
    {
        // Each call changes the shared builder, and the change affects only loads started
        // afterwards, since each load calls build() when it starts.
        if ( load != null )
        {
            displayOptions.showImageOnLoading(load.intValue());
        }
        if ( err != null )
        {
            // The error drawable covers both an empty URI and a failed load.
            displayOptions.showImageForEmptyUri(err.intValue());
            displayOptions.showImageOnFail(err.intValue());
        }

        // animatedTime becomes the loader's delay before loading, in milliseconds; a negative
        // value keeps the current setting.
        if ( animatedTime >= 0 )
        {
            displayOptions.delayBeforeLoading(animatedTime);
        }

        // A radius of 0 still installs RoundedBitmapDisplayer; only a negative radius leaves the
        // displayer unchanged.
        if ( radius >= 0 )
        {
            displayOptions.displayer(new RoundedBitmapDisplayer(radius));
        }
    }
    /**
     * Returns the path or id text from the last setter that recorded one. setImageHttp leaves it
     * unchanged, while setImageURI and setBitmap clear it.
     */
    public String getImagePath()
    {
        return imagePath;
    }

    /** 初始化 */
    private void init()
    {
        // Memory and disk caching are on, EXIF orientation is applied, and bitmaps are subsampled
        // by an integer factor to fit the view.
        displayOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        // Captured once here: with the attribute constructors it is the layout XML drawable, which
        // ImageView's constructor sets before init runs. The listener does not see later images.
        final Drawable drawable = getDrawable();
        // Runs just before the first draw and starts the drawable if it is a frame animation.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){

            @Override
            public boolean onPreDraw() {
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable frameAnim = (AnimationDrawable) drawable;
                    frameAnim.start();
                }
                // Removing the listener inside the callback keeps it from running on every frame;
                // returning true lets the draw go ahead.
                getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        setEnabled(true);
    }
}
