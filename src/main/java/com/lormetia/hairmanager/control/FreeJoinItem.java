/*
 * Holds one bitmap placed on an HMFreeJoinView, together with its draw order, center and rotation,
 * and builds the matrix that maps the bitmap to a target center, size and angle. transform
 * rebuilds the matrix from scratch on each call, so calls do not accumulate. normalizeRotation
 * wraps the stored angle into the range -180 to 180: 270 becomes -90 and -450 becomes -90, while
 * exactly 180 and -180 stay as they are.
 */
package com.lormetia.hairmanager.control;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

 class FreeJoinItem {
    // 所属视图
    final HMFreeJoinView ownerView;
    // 中心点
    PointF center;
    // 变换矩阵
    Matrix matrix;
    // 图片
    Bitmap bitmap;
    // 排序
    int order = 0;
    // 旋转角度
    float rotation = 0;

    // 构造函数
    public FreeJoinItem(HMFreeJoinView ownerView, Bitmap bitmap, int order) {
        // bitmap must be non-null, because its size sets the starting center; a 200 by 300 bitmap
        // starts at (100, 150).
        this.ownerView = ownerView;
        center = new PointF();
        matrix = new Matrix();

        // 记录图片
        this.bitmap = bitmap;

        // 记录排序
        this.order = order;

        // 记录中心点
        center.set(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    }

    // 变换
    public void transform(PointF center, PointF scaleSize, float rotation) {
        // Resetting first makes each call build the full transform instead of adding to the
        // previous one.
        matrix.reset();

        // 计算缩放
        float widthScaleRatio  = scaleSize.x / scaleSize.y;
        // Despite the names, widthScaleRatio holds the target's width/height aspect and
        // heightScaleRatio holds the bitmap's.
        float heightScaleRatio = bitmap.getWidth() / (float)bitmap.getHeight();
        // 先中点对齐
        matrix.postTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
        // 按比例缩放
        // 如果图片比目标区域更宽
        float scale;
        // Fits the bitmap inside the target while keeping its aspect. A 400 by 200 bitmap (ratio
        // 2) placed into a 100 by 100 target (ratio 1) is wider, so scale = 100 / 400 = 0.25,
        // which draws it at 100 by 50.
        if (heightScaleRatio > widthScaleRatio) {
            // 以宽度为准
            scale = scaleSize.x / bitmap.getWidth();
        }
        else {
            // 以高度为准
            scale = scaleSize.y / bitmap.getHeight();
        }
        // Post operations apply in sequence, so the order matters. The bitmap is scaled and
        // rotated about its own center after the first translate, and only then moved to the
        // target center.
        matrix.postScale(scale, scale);
        // 旋转
        matrix.postRotate(rotation);
        // 移动到指定中心点
        matrix.postTranslate(center.x, center.y);
        // 记录中心点
        this.center.set(center);
        // 赋值旋转角
        normalizeRotation(rotation);
    }

    // 标准化角度
    public void normalizeRotation(float degree) {
        // 归一法标准化角度
        float result = degree % 360;
        // 如果大于180度
        if (result > 180) {
            // 将角度设置为负角
            result = result - 360;
        }
        // 如果小于负180度
        else if (result < -180) {
            // 将角度设置为正的
            result = result + 360;
        }
        // 设置角度
        this.rotation = result;
    }
}
