/*
 * A zoomable PhotoView that loads images from resources, files, assets or HTTP and reports each
 * finished load through an optional ImageLoadCallback. Every setter builds a scheme-prefixed key
 * and compares it with currentUri, and an equal key skips loading and only reports the end. The
 * synchronous setters cancel any pending ImageLoader task for this view and set the bitmap at
 * once. The async setters hand the key to the shared ImageLoader with options built from
 * displayOptions and record the decoded size on completion. setLoadingOptions changes the builder,
 * so it affects only loads started after it.
 */
package com.dalbeto.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.callback.ImageLoadCallback;

import uk.co.senab.photoview.PhotoView;

/**
 * JKScaleImage控件
 */
public class JKScaleImage extends PhotoView {

    //图片加载状态接口
    ImageLoadCallback loadCallback;

    public void setLoadCallback(ImageLoadCallback callback) {
        loadCallback = callback;
    }

    //图片加载器
    private ImageLoader imageLoader = ImageLoader.getInstance();
    //默认加载选项
    protected DisplayImageOptions.Builder displayOptions;
    //图片地址
    private String imagePath = "null";
    //图片uri
    String currentUri = "null";
    /**
     * Pixel size of the last bitmap delivered by an async load; failures reset both to 0, and the
     * synchronous setters leave them untouched.
     */
    int imageWidth = 0;
    int imageHeight = 0;

    /**
     * 初始化JKScaleImage
     *
     * @param context
     */
    public JKScaleImage(Context context) {
        super(context);
        initOptions();
    }

    public JKScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOptions();
    }

    public JKScaleImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOptions();
    }

    /**
     * 获取资源图片并设置到控件
     *
     * @param resId
     */
    @Override
    public void setImageResource(int resId) {
        String uri = "drawable://" + resId;
        imagePath = JKConvert.toString(resId);
        if (uri.equals(currentUri)) {
            //图片未改变
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        } else {
            currentUri = uri;
            // Cancelling first keeps a still-running async load from replacing this image when it
            // finishes.
            imageLoader.cancelDisplayTask(this);
            super.setImageResource(resId);
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // A raw Uri bypasses the key scheme; clearing currentUri makes the next setter load again
        // whatever its key.
        super.setImageURI(uri);
        imagePath = "";
        currentUri = "";
        if (loadCallback != null) {
            loadCallback.onLoadEnd();
        }
    }

    /**
     * 设置图片(通过图片路径)
     *
     * @param filePath 图片路径
     */
    public void setImagePath(String filePath) {

        if (filePath == null) {
            filePath = "null";
        }
        imagePath = filePath;
        String uri = "file://" + (filePath.indexOf("/") == 0 ? filePath.substring(1) : filePath);
        if (uri.equals(currentUri)) {
            //图片未改变
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        } else {
            currentUri = uri;
            imageLoader.cancelDisplayTask(this);
            // The bitmap is produced on the calling thread, and onLoadEnd fires before this method
            // returns.
            super.setImageBitmap(JKPicture.LoadBitmap(filePath));
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        }
    }

    public void setAssetsImagePath(String filePath) {
        if (filePath == null) {
            filePath = "null";
        }
        imagePath = filePath;
        String uri = "assets://" + filePath;
        if (uri.equals(currentUri)) {
            //图片未改变
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        } else {
            imageLoader.cancelDisplayTask(this);
            super.setImageBitmap(JKPicture.LoadAssetsBitmap(filePath));
            // Here the key is stored after the bitmap is set, unlike setImagePath; the outcome is
            // the same because nothing in between reads it.
            currentUri = uri;
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        }
    }

    /**
     * 设置图片(通过网络地址)
     *
     * @param url 图片地址
     */
    public void setImageHttp(final String url) {
        String newUrl = url;
        // A null URL becomes "null", which equals the initial value of currentUri, so before any
        // other load it only reports the end.
        if (newUrl == null) {
            newUrl = "null";
        }
        imagePath = newUrl;
        // The HTTP key is the URL itself, with no prefix added.
        if (newUrl.equals(currentUri)) {
            //图片未改变
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        } else {
            // The loader puts the bitmap into this view; currentUri changes only in the listener,
            // so repeated calls made before completion each pass the unchanged check.
            imageLoader.displayImage(newUrl, this, displayOptions.build(), new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // A failure clears the key, so calling again with the same URL loads again.
                    currentUri = "";
                    imageWidth = 0;
                    imageHeight = 0;
                    if (loadCallback != null) {
                        loadCallback.onLoadEnd();
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // On success the key becomes the URI the loader reports, and the bitmap size
                    // is recorded before onLoadEnd runs.
                    currentUri = s;
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                    if (loadCallback != null) {
                        loadCallback.onLoadEnd();
                    }
                }

                @Override
                public void onLoadingStarted(String s, View view) {

                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String s, View view, int i, int i1) {
                    if (loadCallback != null) {
                        // Progress arrives as i loaded out of i1 total and is passed on as a whole
                        // percent; e.g. 512 of 2048 gives 0.25 and then 25.
                        double p = (double) i / (double) i1;
                        loadCallback.onProgress((int) (p * 100));
                    }
                }
            });
        }
    }

    /**
     * 设置图片(通过图片路径)异步
     *
     * @param filePath 图片路径
     */
    public void setImagePathAsync(String filePath) {
        if (filePath == null) {
            filePath = "null";
        }
        imagePath = filePath;
        final String uri = "file://" + filePath;
        if (uri.equals(currentUri)) {
            //图片未改变
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        } else {
            imageLoader.displayImage(uri, this, displayOptions.build(), new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // A failure stores the failed key, so calling again with the same path takes
                    // the unchanged branch and only reports the end, whereas setImageHttp clears
                    // the key instead.
                    currentUri = s;
                    imageWidth = 0;
                    imageHeight = 0;
                    if (loadCallback != null) {
                        loadCallback.onLoadEnd();
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    currentUri = uri;
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                    if (loadCallback != null) {
                        loadCallback.onLoadEnd();
                    }
                }

                @Override
                public void onLoadingStarted(String s, View view) {

                }
            });
        }
    }

    public void setAssetsImagePathAsync(String filePath) {
        if (filePath == null) {
            filePath = "null";
        }
        imagePath = filePath;
        final String uri = "assets://" + filePath;
        if (uri.equals(currentUri)) {
            //图片未改变
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        } else {
            imageLoader.displayImage(uri, this, displayOptions.build(), new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    currentUri = s;
                    imageWidth = 0;
                    imageHeight = 0;
                    if (loadCallback != null) {
                        loadCallback.onLoadEnd();
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    currentUri = uri;
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                    if (loadCallback != null) {
                        loadCallback.onLoadEnd();
                    }
                }

                @Override
                public void onLoadingStarted(String s, View view) {

                }
            });
        }
    }

    /**
     * 获取资源图片并设置到控件(异步)
     *
     * @param resId
     */
    public void setImageResourceAsync_2(int resId) {
        final String uri = "drawable://" + resId;
        imagePath = JKConvert.toString(resId);
        if (uri.equals(currentUri)) {
            //图片未改变
            if (loadCallback != null) {
                loadCallback.onLoadEnd();
            }
        } else {
            imageLoader.displayImage("drawable://" + resId, this, displayOptions.build(), new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    currentUri = s;
                    imageWidth = 0;
                    imageHeight = 0;
                    if (loadCallback != null) {
                        loadCallback.onLoadEnd();
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    currentUri = uri;
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                    if (loadCallback != null) {
                        loadCallback.onLoadEnd();
                    }
                }

                @Override
                public void onLoadingStarted(String s, View view) {

                }
            });
        }
    }

    /**
     * 设置图片加载选项
     *
     * @param emptyUriResId 空白图片id
     * @param loadingResId  正在加载图片id
     * @param fadeInTime    渐显时间
     * @param doRound       0：不为圆角，正数：圆角半径
     */

    public void setLoadingOptions(Integer emptyUriResId, Integer loadingResId, int fadeInTime, int doRound) {
        // Each option is applied to the shared builder only when given, and emptyUriResId serves
        // as both the empty-URI image and the failure image.
        if (loadingResId != null) {
            displayOptions.showImageOnLoading(loadingResId.intValue());
        }
        if (emptyUriResId != null) {
            displayOptions.showImageForEmptyUri(emptyUriResId.intValue());
            displayOptions.showImageOnFail(emptyUriResId.intValue());
        }
        if (fadeInTime > 0) {
            displayOptions.displayer(new FadeInBitmapDisplayer(fadeInTime));
        }
        // The builder keeps a single displayer, so when fadeInTime and doRound are both positive
        // the rounded displayer replaces the fade-in one.
        if (doRound > 0) {
            displayOptions.displayer(new RoundedBitmapDisplayer(doRound));
        }
    }

    //初始化视图
    private void initOptions() {
        // Memory and disk caching, EXIF orientation and integer subsampling apply to every async
        // load, since every async setter builds its options from this builder.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT);

        // The drawable is read once during construction, so only one present then, such as one set
        // from layout attributes, is started; the listener removes itself after the first pre-draw
        // so the start happens once.
        final Drawable drawable = getDrawable();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
}
