package com.dalbeto.algorithm;

import java.util.ArrayList;

/**
 * 文本解析。The separator is plain text, not a pattern: "$$$" and "|" split as written.
 */
public class JKAnalysis {

    /** Empty parts are dropped: "a$$$$$$b" split on "$$$" gives ["a", "b"], "" gives []. */
    public static ArrayList<String> Split(String text, String separator) {
        return Split(text, separator, true);
    }

    /**
     * With bRemoveEmpty false every part keeps its place: "a$$$$$$b" gives ["a", "", "b"] and ""
     * gives [""].
     */
    public static ArrayList<String> Split(String text, String separator, boolean bRemoveEmpty) {
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (!bRemoveEmpty || part.length() > 0)
                parts.add(part);
            if (end < 0)
                break;
            start = end + separator.length();
        }
        return parts;
    }

    /**
     * The text between the first strBegin and the next strEnd after it: "bytes 1000-4999/5000"
     * with " " and "-" gives "1000". Either one missing gives "".
     */
    public static String GetMiddleString(String text, String strBegin, String strEnd) {
        int begin = text.indexOf(strBegin);
        if (begin < 0)
            return "";
        begin += strBegin.length();
        int end = text.indexOf(strEnd, begin);
        if (end < 0)
            return "";
        return text.substring(begin, end);
    }
}
