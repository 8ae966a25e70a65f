package com.dalbeto.algorithm;

import android.graphics.Bitmap;
import android.icu.text.Transliterator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.TypedValue;

import com.dalbeto.debug.JKDebug;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 类型转换：数字与文本、文本与字节、图片与字节、dip/sp与像素、汉字与拼音。
 * Text that is not a number converts to 0.
 */
public class JKConvert {

    private static Transliterator pinyin = null;

    public static String toString(int value) {
        return String.valueOf(value);
    }

    public static String toString(long value) {
        return String.valueOf(value);
    }

    /** At most nDigits decimals, trailing zeros dropped: 25.0f gives "25", 33.3333f with 2 gives "33.33". */
    public static String toString(float value, int nDigits) {
        StringBuilder pattern = new StringBuilder("0");
        if (nDigits > 0) {
            pattern.append('.');
            for (int i = 0; i < nDigits; i++)
                pattern.append('#');
        }
        return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** UTF-8 text of the bytes. */
    public static String toString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float toFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /** Always exactly nDigits decimals, e.g. 12.5f with 2 gives "12.50". */
    public static String toFormatDecimal(float value, int nDigits) {
        return String.format(Locale.US, "%." + nDigits + "f", value);
    }

    /** URL encoding (UTF-8) for form bodies and query strings. */
    public static String toURL(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** UTF-8 bytes of the text. */
    public static byte[] toByteArray(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** PNG bytes of the bitmap. */
    public static byte[] toByteArray(Bitmap bitmap) {
        return toByteArray(bitmap, -1);
    }

    /** A negative quality gives lossless PNG, otherwise JPEG at that quality (0-100). */
    public static byte[] toByteArray(Bitmap bitmap, int nQuality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (nQuality < 0)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        else
            bitmap.compress(Bitmap.CompressFormat.JPEG, nQuality, out);
        return out.toByteArray();
    }

    public static String toResourceString(int resId) {
        return JKDebug.hContext.getString(resId);
    }

    public static int DipToPx(float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                JKDebug.hContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int SpToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                JKDebug.hContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Full pinyin of every Chinese character, joined without spaces; other characters stay as they
     * are. "张三" gives "zhangsan".
     */
    public static String toFullPinYin(String text) {
        if (pinyin == null)
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return pinyin.transliterate(text).replace(" ", "");
    }

    /** Joins the texts, each one carrying the style at the same index. */
    public static SpannableStringBuilder MakeSpannableString(ArrayList<String> texts, ArrayList<CharacterStyle> styles) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.size(); i++) {
            int start = builder.length();
            builder.append(texts.get(i));
            builder.setSpan(styles.get(i), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
