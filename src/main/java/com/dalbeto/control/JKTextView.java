/*
 * A TextView that keeps the full text while showing a shortened copy: ellipsizeText trims the text
 * to maxLines and adds "..." at the start or end, measuring each candidate with StaticLayout.
 * onTextChanged records every change as plainText unless setTextWithoutTracking raised the ignore
 * flag, and getText returns the recorded text, so trimming never loses the original. Trimming runs
 * on the first draw and, for the attribute constructors, before every draw through a pre-draw
 * listener. HTML set before the first draw is stored and applied then; a remote image in it is
 * fetched into a cache file and shown after the HTML is parsed again.
 */
package com.dalbeto.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.http.HttpDownloader;

/**
 * JKTextView控件
 * TextView扩展类
 */
public class JKTextView extends TextView {

    //最大行数
    private int maxLines;
    //文本处理方式（省略号）
    private int ellipsizeMode;
    //标记位（内部后台处理使用）
    private boolean ignoreNextChange = false;
    //是否布局就绪
    private boolean isLaidOut = false;
    //文本（纯文本）
    private String plainText = null;
    //html文本
    String htmlText = "";
    /**
     * Only the two attribute constructors create this listener; with the context-only constructor
     * it stays null, and the attach and detach hooks do nothing.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * 初始化JKTextView
     *
     * @param context
     */
    public JKTextView(Context context) {
        super(context);
        isLaidOut = false;
    }

    public JKTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isLaidOut = false;
        getViewTreeObserver().addOnPreDrawListener(preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ellipsizeText();
                return true;
            }
        });
    }

    public JKTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isLaidOut = false;
        getViewTreeObserver().addOnPreDrawListener(preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ellipsizeText();
                return true;
            }
        });
     }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //页面元素布局就绪
        if (isLaidOut == false) {
            isLaidOut = true;
            // HTML passed to setHtml before layout was only stored, so it is applied here on the
            // first draw.
            if (!htmlText.equals("")) {
                setHtml(htmlText);
            }
            ellipsizeText();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (preDrawListener != null) {
            ViewTreeObserver observer = getViewTreeObserver();
            // Removing before adding keeps the listener registered only once across repeated
            // attaches.
            observer.removeOnPreDrawListener(preDrawListener);
            observer.addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        super.onDetachedFromWindow();
    }

    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    //设置行距
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    //设置最大行数
    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        // When the text fits again, the full tracked text replaces a trimmed display, e.g. after
        // the limit is raised from 2 to 5 lines.
        if (getLineCount() > this.maxLines) {
            //截断处理
            ellipsizeText();
        } else if (!super.getText().toString().equals(getText().toString())) {
            super.setText(getText());
        }
    }

    //设置最大行数为1
    @Override
    public void setSingleLine() {
        setMaxLines(1);
    }

    //=============省略部分实现==============================================

    //记录纯文本内容
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (ignoreNextChange) {
            ignoreNextChange = false;
        } else {
            plainText = text.toString();
        }
    }

    //调用此方法不会影响到纯文本内容
    public void setTextWithoutTracking(String text) {
        ignoreNextChange = true;
        super.setText(text);
    }

    //获取纯文本内容
    @Override
    public CharSequence getText() {
        // Callers, including ellipsizeText and setMaxLines, get the full tracked text rather than
        // the trimmed copy on screen.
        return plainText != null ? plainText : super.getText();
    }

    //设置省略方式
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // START maps to 1 and END to 3, both handled by ellipsizeText without calling super;
        // MIDDLE is left to TextView, and anything else, including null, maps to 0, which
        // ellipsizeText ignores.
        if (where == TextUtils.TruncateAt.START) {
            ellipsizeMode = 1;
        } else if (where == TextUtils.TruncateAt.MIDDLE) {
            //使用原控件处理
            ellipsizeMode = 0;
            super.setEllipsize(where);

            return;
        } else if (where == TextUtils.TruncateAt.END) {
            ellipsizeMode = 3;
        } else {
            ellipsizeMode = 0;
        }
    }

    //=============富文本实现==============================================

    public void setHtml(String html) {
        htmlText = html;
        // LinkMovementMethod makes links in the parsed HTML respond to taps.
        if (isLaidOut) {
            super.setText(Html.fromHtml(html, createImageGetter(), null));
            super.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    //=============部分内部处理接口=========================================

    //处理多余文本
    final void ellipsizeText() {
        //存在多余文本
        if (getLineCount() > maxLines) {
            // Line counts come from the current layout, which already shows any earlier trim, so
            // once the shown text fits this does nothing and the per-draw calls settle after one
            // trim.
            String resultString;
            switch (ellipsizeMode) {
                case 1: {
                    //START
                    String textTmp = getText().toString().substring(getLayout().getLineStart(getLineCount() - maxLines));
                    Layout layout = createLayout("..." + textTmp);
                    while (layout.getLineCount() > maxLines) {
                        textTmp = textTmp.substring(1);
                        layout = createLayout("..." + textTmp);
                    }
                    resultString = "..." + textTmp;
                    setTextWithoutTracking(resultString);
                }
                break;
                case 3: {
                    //END
                    String textTmp = getText().toString().substring(0, Math.min(getText().toString().length(), getLayout().getLineEnd(maxLines)));
                    Layout layout = createLayout(textTmp + "...");
                    while (layout.getLineCount() > maxLines) {
                        // If even "..." on its own does not fit, the text is left as it is.
                        if( textTmp.length() == 0) {
                            return;
                        }
                        textTmp = textTmp.substring(0, textTmp.length() -1);
                        layout = createLayout(textTmp + "...");
                    }
                    resultString = textTmp + "...";
                    setTextWithoutTracking(resultString);
                }
                break;
            }
        }
    }

    private Layout createLayout(String text) {
        // Candidates are laid out in the inner width, with the view's paint and line spacing, so
        // their line breaks match what would be drawn.
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }

    private Html.ImageGetter createImageGetter() {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if (source.startsWith("http")) {
                    //存储图片的缓存路径
                    final String imageCache = JKFile.GetPublicCachePath() + "/JKCache/JKTextView/cache/" + Integer.toHexString(source.hashCode()) + "_" + source.substring(source.lastIndexOf("/") + 1);
                     // The cache file name joins the source's hash code in hex with the last
                     // segment of its path.
                     if (JKFile.IsExists(imageCache)) {
                         Drawable d = Drawable.createFromPath(imageCache);
                         if (d != null) {
                             // The size is scaled by screen density and, if wider than the
                             // measured width, shrunk to that width keeping the ratio; e.g.
                             // 300x200 at density 2 gives 600x400, and a 480 px width gives scale
                             // 0.8 and bounds 480x320.
                             int w = (int)(d.getIntrinsicWidth() * JKSystem.GetDensity());
                             int h = (int)(d.getIntrinsicHeight() * JKSystem.GetDensity());
                             int maxWidth = getMeasuredWidth();

                             float px = 1.0f;
                             if(w > maxWidth && maxWidth != 0) {
                                 px = (float) maxWidth / w;
                             }

                             int imgw = (int)(w * px);
                             int imgh = (int)(h * px);

                             d.setBounds(0, 0, imgw, imgh);
                             return d;
                         }
                         return  null;
                     }
                    // Without a cached file no image is returned yet; the download writes to the
                    // cache path, and status 1 calls setHtml, which parses the HTML again and
                    // finds the file.
                    HttpDownloader helper = new HttpDownloader();
                    helper.setUrl(source);
                    helper.download(new DownloadCallback() {
                        @Override
                        public void onStatus(int i) {
                            //下载完成
                            if (i == 1) {
                                setHtml(htmlText);
                            }
                        }

                        @Override
                        public void onProgress(int i, int i1) {

                        }
                    },imageCache, false);

                }
                return null;
            }
        };
        return imageGetter;
    }
}
