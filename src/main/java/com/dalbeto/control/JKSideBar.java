/*
 * A vertical index strip that draws the sections of a ListView adapter implementing SectionIndexer
 * and scrolls the list to the touched section. setListView must run before measuring, drawing or
 * touching, because each of those reads the sections array. Layout attributes are read only by the
 * two-argument constructor, and initView then builds the paint and the tip popup; the one-argument
 * constructor skips both, leaving the popup null and the paint at its defaults. A touch picks a
 * section by its share of the height, highlights it and shows its label in a popup centred over
 * the list, and release clears all three.
 */
package com.dalbeto.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalbeto.LayoutIds;
import com.dalbeto.ResourceIds;
import com.dalbeto.algorithm.JKConvert;

public class JKSideBar extends View {
    //画笔
    private Paint paint = new Paint();
    //提示文字
    private TextView tipView;
    //需要显示的分区
    private String[] sections = null;
    //普通时字体颜色
    private int normalColor = 0;
    //选择时字体颜色
    private int selectColor = 0;
    //背景色
    private int backgroundColor = 0;
    //选择背景色
    private int selectBackground = 0;
    //当前选择项
    private int selectedIndex = -1;
    //左边距
    private int paddingLeft = 0;
    //上边距
    private int paddingTop = 0;
    //右边距
    private int paddingRight = 0;
    //下边距
    private int paddingBottom = 0;
    //文字大小
    private float textSize = 0;
    //是否含有选择背景
    private boolean hasSelectBackground = false;
    //关联列表
    private ListView listView;
    //用于设置选择项
    private SectionIndexer sectionIndexer = null;
    //提示窗口
    private PopupWindow popupWindow = null;

    public JKSideBar(Context context) {
        super(context);
    }

    public JKSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            //设计模式下不支持自定义属性
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.JKSideBar);
        int padding = typedArray.getDimensionPixelSize(ResourceIds.JKSideBar_android_padding, 0);
        paddingLeft = typedArray.getDimensionPixelSize(ResourceIds.JKSideBar_android_paddingLeft, padding);
        paddingTop = typedArray.getDimensionPixelSize(ResourceIds.JKSideBar_android_paddingTop, padding);
        paddingRight = typedArray.getDimensionPixelSize(ResourceIds.JKSideBar_android_paddingRight, padding);
        paddingBottom = typedArray.getDimensionPixelSize(ResourceIds.JKSideBar_android_paddingBottom, padding);
        backgroundColor = typedArray.getColor(ResourceIds.JKSideBar_android_background, 0);
        TypedValue typedValue = new TypedValue();
        // getValue reports whether the attribute is present at all, so the background changes on
        // touch only when selectBackground is set, even if it is set to color 0.
        if (typedArray.getValue(ResourceIds.JKSideBar_selectBackground, typedValue)) {
            hasSelectBackground = true;
            selectBackground = typedArray.getColor(ResourceIds.JKSideBar_selectBackground, 0);
        }
        normalColor = typedArray.getColor(ResourceIds.JKSideBar_normalColor, 0xffffffff);
        // Without selectColor the selected label keeps the normal color, so nothing visibly
        // highlights it.
        selectColor = typedArray.getColor(ResourceIds.JKSideBar_selectColor, normalColor);
        textSize = typedArray.getDimension(ResourceIds.JKSideBar_textSize, JKConvert.SpToPx(9.0f));
        typedArray.recycle();
        // initView runs after the attributes are read, so the paint and background pick up
        // textSize and the colors read above.
        initView();
    }

    public JKSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This constructor reads no attributes, so initView sees the field defaults: text size 0
        // and every color 0.
        initView();
    }

    /**
     * 关联列表
     *
     * @param listView 列表
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        // The adapter is cast to SectionIndexer and its sections to String[], so any other adapter
        // or section type fails here.
        sectionIndexer = (SectionIndexer) listView.getAdapter();
        sections = (String[]) sectionIndexer.getSections();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度需要自动调整
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // For wrap_content height, one text row is the ceiling of descent minus ascent,
            // multiplied by the section count; e.g. a row of 11.7 px rounds to 12, and 26 sections
            // give 312.
            heightMeasureSpec = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) * sections.length);
        }

        //宽度需要自动设置
        if (getLayoutParams().width < 0 && getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
            if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                int width = 0;
                for (String section : sections) {
                    // The width is the widest section label measured with the drawing paint, plus
                    // the horizontal padding.
                    width = (int) Math.max(paint.measureText(section), width);
                }
                setMeasuredDimension(width + paddingLeft + paddingRight, heightMeasureSpec);
            }
        } else {
            //非自动设置宽度
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells split the inner height evenly and each label is centred in its cell; e.g. with
        // height 200, padding 10 top and bottom, 4 sections and text size 25, the cell is 45 and
        // the first baseline is 45 - 10 + 10 = 45.
        int height = getHeight();
        int width = getWidth();
        //cell高度
        int singleHeight = (height - paddingTop - paddingBottom) / sections.length;
        //绘制字符
        for (int i = 0; i < sections.length; i++) {
            //获取字符的x坐标
            float xPos = (width - paint.measureText(sections[i]) - paddingLeft - paddingRight) / 2 + paddingLeft;
            //获取字符的y坐标
            float yPos = singleHeight * (i + 1) - (singleHeight - paint.getTextSize()) / 2 + paddingTop;
            //设置颜色
            if (i == selectedIndex) {
                paint.setColor(selectColor);
            } else {
                paint.setColor(normalColor);
            }
            //绘制文字
            canvas.drawText(sections[i], xPos, yPos, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = selectedIndex;
        // The touch y maps to a section by its share of the inner height; e.g. y 100 with 10 px
        // padding on a 200 px view and 4 sections gives 90/180*4 = 2, and a point just above the
        // top padding truncates toward zero to 0.
        int index = (int) ((y - paddingTop) / (getHeight() - paddingTop - paddingBottom) * sections.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (hasSelectBackground) {
                    setBackgroundColor(selectBackground);
                }
                //元素改变，则绘制
                if (oldIndex != index) {
                    // Indexes outside the strip, from touches above or below it, keep the previous
                    // selection rather than clearing it.
                    if (index >= 0 && index < sections.length) {
                        selectedIndex = index;
                        scrollToSection();
                    }
                }
                //显示提示框
                if (popupWindow != null) {
                    if (selectedIndex >= 0 && selectedIndex < sections.length) {
                        tipView.setText(sections[selectedIndex]);
                        // The popup is shown once, then updated in place as the finger moves;
                        // showAtLocation takes its window from listView, so setListView must have
                        // run first.
                        if (!popupWindow.isShowing()) {
                            popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                        } else {
                            popupWindow.update();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //元素改变，则绘制
                if (oldIndex != index) {
                    if (index >= 0 && index < sections.length) {
                        selectedIndex = index;
                        scrollToSection();
                    }
                }
                //显示提示框
                if (popupWindow != null) {
                    if (selectedIndex >= 0 && selectedIndex < sections.length) {
                        tipView.setText(sections[selectedIndex]);
                        if (!popupWindow.isShowing()) {
                            popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                        } else {
                            popupWindow.update();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel restores the normal background, clears the highlight with a
                // redraw and hides the popup.
                setBackgroundColor(backgroundColor);
                selectedIndex = -1;
                invalidate();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
        // Returning true for every event keeps the whole gesture on this view, and because super
        // is not called, the normal dispatch to onTouchEvent does not happen.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    /**
     * 创建提示框(子类重载)
     *
     * @return
     */
    protected TextView createTipView() {
        // Subclasses may return another TextView; it is created by initView inside a constructor,
        // so fields declared in the subclass are not yet initialised when this runs.
        return (TextView) LayoutInflater.from(getContext()).inflate(LayoutIds.dalbeto_jksidebartips, null);
    }

    //初始化视图
    private void initView() {
        //初始化提示框
        tipView = createTipView();
        popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(tipView);

        //初始化画笔
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(normalColor);
        setBackgroundColor(backgroundColor);
    }

    //滚动到section
    private void scrollToSection() {
        // The list jumps to the first position the adapter reports for the selected section, then
        // the strip redraws to move the highlight.
        listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
        invalidate();
    }

}
