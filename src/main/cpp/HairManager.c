/*
 * libHairManager: the native half of com.lormetia.hairmanager.jni.HMNative.
 *
 * toColor   - 发色算法: every hair pixel of the input (alpha > 0) gets the hue and saturation given and
 *             its lightness shifted by the brightness given; the result goes to the output bitmap.
 * Deform*   - 变形: a liquify-style local warp of the hair mask that follows the finger.
 *
 * Pixels are reached through Bitmap.getPixels/setPixels (ARGB ints), so the same code runs on a
 * device and on the JVM under Robolectric.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

/* ---------------------------------------------------------------- bitmap access */

static int bitmapSize(JNIEnv *env, jobject bmp, int *w, int *h)
{
    jclass cls = (*env)->GetObjectClass(env, bmp);
    jmethodID gw = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID gh = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    *w = (*env)->CallIntMethod(env, bmp, gw);
    *h = (*env)->CallIntMethod(env, bmp, gh);
    (*env)->DeleteLocalRef(env, cls);
    return !(*env)->ExceptionCheck(env);
}

/* Reads (or writes, when set != 0) the rectangle x,y,w,h of the bitmap from/to buf (stride w). */
static int bitmapPixels(JNIEnv *env, jobject bmp, jint *buf, int x, int y, int w, int h, int set)
{
    jclass cls = (*env)->GetObjectClass(env, bmp);
    jmethodID m = (*env)->GetMethodID(env, cls, set ? "setPixels" : "getPixels", "([IIIIIII)V");
    jintArray arr = (*env)->NewIntArray(env, w * h);
    int ok = 0;
    if (arr != NULL) {
        if (set)
            (*env)->SetIntArrayRegion(env, arr, 0, w * h, buf);
        (*env)->CallVoidMethod(env, bmp, m, arr, 0, w, x, y, w, h);
        if (!(*env)->ExceptionCheck(env)) {
            if (!set)
                (*env)->GetIntArrayRegion(env, arr, 0, w * h, buf);
            ok = 1;
        }
        (*env)->DeleteLocalRef(env, arr);
    }
    (*env)->DeleteLocalRef(env, cls);
    return ok;
}

static double clamp01(double v)
{
    return v < 0 ? 0 : (v > 1 ? 1 : v);
}

/* ---------------------------------------------------------------- 发色 */

static double hueToRgb(double p, double q, double t)
{
    if (t < 0) t += 1;
    if (t > 1) t -= 1;
    if (t < 1.0 / 6) return p + (q - p) * 6 * t;
    if (t < 1.0 / 2) return q;
    if (t < 2.0 / 3) return p + (q - p) * (2.0 / 3 - t) * 6;
    return p;
}

/*
 * hue: 0..360 degrees; saturation: percent 0..100; brightness: -100..100, a negative value
 * darkens each pixel by that share of its lightness, a positive one lightens it by that share of
 * what is left to white. The lightness of each pixel (its texture) is kept otherwise.
 */
JNIEXPORT void JNICALL Java_com_lormetia_hairmanager_jni_HMNative_toColor(JNIEnv *env, jclass clazz,
        jobject input, jobject output, jdouble hue, jdouble saturation, jdouble brightness)
{
    int w, h, ow, oh;
    if (input == NULL || output == NULL || !bitmapSize(env, input, &w, &h) || !bitmapSize(env, output, &ow, &oh))
        return;
    if (ow < w) w = ow;
    if (oh < h) h = oh;
    if (w <= 0 || h <= 0)
        return;
    jint *px = malloc(sizeof(jint) * (size_t) w * h);
    if (px == NULL)
        return;
    if (bitmapPixels(env, input, px, 0, 0, w, h, 0)) {
        double hh = fmod(hue, 360.0);
        if (hh < 0) hh += 360.0;
        hh /= 360.0;
        double s = clamp01(saturation / 100.0);
        double b = brightness / 100.0;
        if (b < -1) b = -1;
        if (b > 1) b = 1;
        for (long i = 0; i < (long) w * h; i++) {
            unsigned int c = (unsigned int) px[i];
            unsigned int a = c >> 24;
            if (a == 0)
                continue;
            double r = ((c >> 16) & 0xff) / 255.0, g = ((c >> 8) & 0xff) / 255.0, bl = (c & 0xff) / 255.0;
            double mx = fmax(r, fmax(g, bl)), mn = fmin(r, fmin(g, bl));
            double l = (mx + mn) / 2;
            l = b < 0 ? l * (1 + b) : l + (1 - l) * b;
            double q = l < 0.5 ? l * (1 + s) : l + s - l * s;
            double p = 2 * l - q;
            int nr = (int) lround(clamp01(hueToRgb(p, q, hh + 1.0 / 3)) * 255);
            int ng = (int) lround(clamp01(hueToRgb(p, q, hh)) * 255);
            int nb = (int) lround(clamp01(hueToRgb(p, q, hh - 1.0 / 3)) * 255);
            px[i] = (jint) ((a << 24) | (nr << 16) | (ng << 8) | nb);
        }
        bitmapPixels(env, output, px, 0, 0, w, h, 1);
    }
    free(px);
}

/* ---------------------------------------------------------------- 变形 */

/* The mask as it was at DeformInit, and for each of its pixels where it now samples from. */
static jint *deformSource;
static float *mapX, *mapY;
static int deformW, deformH;
/* alpha: radius (px) moved fully with the finger; beta: radius of the warp; p: spread of the bell. */
static int deformAlpha = 0, deformBeta = 80;
static double deformP = 0.25;

static void disposeDeform(void)
{
    free(deformSource);
    free(mapX);
    free(mapY);
    deformSource = NULL;
    mapX = mapY = NULL;
    deformW = deformH = 0;
}

JNIEXPORT void JNICALL Java_com_lormetia_hairmanager_jni_HMNative_DeformInit(JNIEnv *env, jclass clazz, jobject mask)
{
    int w, h;
    disposeDeform();
    if (mask == NULL || !bitmapSize(env, mask, &w, &h) || w <= 0 || h <= 0)
        return;
    size_t n = (size_t) w * h;
    deformSource = malloc(sizeof(jint) * n);
    mapX = malloc(sizeof(float) * n);
    mapY = malloc(sizeof(float) * n);
    if (deformSource == NULL || mapX == NULL || mapY == NULL || !bitmapPixels(env, mask, deformSource, 0, 0, w, h, 0)) {
        disposeDeform();
        return;
    }
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            mapX[y * w + x] = (float) x;
            mapY[y * w + x] = (float) y;
        }
    deformW = w;
    deformH = h;
}

JNIEXPORT void JNICALL Java_com_lormetia_hairmanager_jni_HMNative_DeformDispose(JNIEnv *env, jclass clazz)
{
    disposeDeform();
}

JNIEXPORT void JNICALL Java_com_lormetia_hairmanager_jni_HMNative_DeformSet(JNIEnv *env, jclass clazz,
        jint alpha, jint beta, jdouble p)
{
    deformAlpha = alpha;
    deformBeta = beta;
    deformP = p;
}

JNIEXPORT void JNICALL Java_com_lormetia_hairmanager_jni_HMNative_DeformButtonDown(JNIEnv *env, jclass clazz,
        jobject mask, jint x, jint y)
{
    /* A press only starts a drag: each move carries the warp from its previous point. */
}

/* Share of the finger's move that a pixel at distance d from the finger follows. */
static double deformWeight(double d)
{
    if (d <= deformAlpha)
        return 1;
    if (d >= deformBeta)
        return 0;
    double t = (d - deformAlpha) / (double) (deformBeta - deformAlpha);
    double spread = deformP > 0 ? deformP : 0.25;
    return exp(-t * t / (2 * spread)) * (1 - t * t);
}

/* Bilinear sample of the float field f (stride deformW) at x,y, clamped to the field. */
static float sampleField(const float *f, int w, int h, double x, double y)
{
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    if (x > w - 1) x = w - 1;
    if (y > h - 1) y = h - 1;
    int x0 = (int) x, y0 = (int) y;
    int x1 = x0 + 1 < w ? x0 + 1 : x0, y1 = y0 + 1 < h ? y0 + 1 : y0;
    double fx = x - x0, fy = y - y0;
    double top = f[y0 * w + x0] * (1 - fx) + f[y0 * w + x1] * fx;
    double bottom = f[y1 * w + x0] * (1 - fx) + f[y1 * w + x1] * fx;
    return (float) (top * (1 - fy) + bottom * fy);
}

/* Bilinear sample of the source mask at x,y (premultiplied while mixing); outside it is clear. */
static jint sampleSource(double x, double y)
{
    int x0 = (int) floor(x), y0 = (int) floor(y);
    double fx = x - x0, fy = y - y0;
    double acc[4] = {0, 0, 0, 0};
    for (int j = 0; j < 2; j++)
        for (int i = 0; i < 2; i++) {
            int sx = x0 + i, sy = y0 + j;
            if (sx < 0 || sy < 0 || sx >= deformW || sy >= deformH)
                continue;
            double wgt = (i ? fx : 1 - fx) * (j ? fy : 1 - fy);
            unsigned int c = (unsigned int) deformSource[sy * deformW + sx];
            double a = (c >> 24) / 255.0;
            acc[0] += wgt * a;
            acc[1] += wgt * a * ((c >> 16) & 0xff);
            acc[2] += wgt * a * ((c >> 8) & 0xff);
            acc[3] += wgt * a * (c & 0xff);
        }
    if (acc[0] <= 0)
        return 0;
    unsigned int a = (unsigned int) lround(clamp01(acc[0]) * 255);
    unsigned int r = (unsigned int) lround(fmin(255, acc[1] / acc[0]));
    unsigned int g = (unsigned int) lround(fmin(255, acc[2] / acc[0]));
    unsigned int b = (unsigned int) lround(fmin(255, acc[3] / acc[0]));
    return (jint) ((a << 24) | (r << 16) | (g << 8) | b);
}

/*
 * The finger went from (lastX,lastY) to (x,y): the content under (lastX,lastY) is carried to (x,y)
 * and its surroundings follow less the farther they lie, up to the warp radius. Only the touched
 * rectangle of the mask is rewritten.
 */
JNIEXPORT void JNICALL Java_com_lormetia_hairmanager_jni_HMNative_DeformMouseMove(JNIEnv *env, jclass clazz,
        jobject mask, jint x, jint y, jint lastX, jint lastY)
{
    int w, h;
    if (deformSource == NULL || mask == NULL || !bitmapSize(env, mask, &w, &h) || w != deformW || h != deformH)
        return;
    int dx = x - lastX, dy = y - lastY;
    if (dx == 0 && dy == 0)
        return;
    int r = deformBeta > deformAlpha ? deformBeta : deformAlpha + 1;
    int left = x - r, top = y - r, right = x + r, bottom = y + r;
    if (left < 0) left = 0;
    if (top < 0) top = 0;
    if (right > w - 1) right = w - 1;
    if (bottom > h - 1) bottom = h - 1;
    if (left > right || top > bottom)
        return;
    int rw = right - left + 1, rh = bottom - top + 1;
    float *oldX = malloc(sizeof(float) * (size_t) w * h);
    float *oldY = malloc(sizeof(float) * (size_t) w * h);
    jint *out = malloc(sizeof(jint) * (size_t) rw * rh);
    if (oldX != NULL && oldY != NULL && out != NULL) {
        memcpy(oldX, mapX, sizeof(float) * (size_t) w * h);
        memcpy(oldY, mapY, sizeof(float) * (size_t) w * h);
        for (int py = top; py <= bottom; py++)
            for (int px = left; px <= right; px++) {
                double wgt = deformWeight(hypot(px - x, py - y));
                int k = py * w + px;
                if (wgt > 0) {
                    double sx = px - wgt * dx, sy = py - wgt * dy;
                    mapX[k] = sampleField(oldX, w, h, sx, sy);
                    mapY[k] = sampleField(oldY, w, h, sx, sy);
                }
                out[(py - top) * rw + (px - left)] = sampleSource(mapX[k], mapY[k]);
            }
        bitmapPixels(env, mask, out, left, top, rw, rh, 1);
    }
    free(oldX);
    free(oldY);
    free(out);
}
