/*
 * Static helpers: half the screen density from JKSystem, and phone-text cleanup that returns ""
 * for null, removes spaces and hyphens, then strips a leading "+86" or "+0086", e.g. "+86 12-34"
 * becomes "1234".
 */
package com.lormetia.hairmanager.util;

import com.dalbeto.config.JKSystem;

/**
 * 手机号格式化工具类
 */
public class PhoneNumberFormatter {

    /**
     * 获取屏幕密度的一半
     */
    public static float getHalfDensity() {
        return JKSystem.GetDensity() / 2.0F;
    }
    /**
     * 清理手机号
     * @param number 原始号码
     * @return 清理后的手机号码
     */
    public static String normalizePhone(String number) {
        if (number == null) {
            return "";
        }

        String normalized = number.replaceAll(" ", "");
        normalized = normalized.replaceAll("-", "");
        if (normalized.startsWith("+86")) {
            normalized = normalized.substring("+86".length());
        }
        if (normalized.startsWith("+0086")) {
            normalized = normalized.substring("+0086".length());
        }
        return normalized;
    }
}
