/*
 * Feeds hand-written reply strings to ResponseParser. Each parse method fills the caller's objects
 * and returns "" on success, or an error text. The discover page mixes typed entries, and the
 * follower list also reports a total count through an IntHolder.
 */
package com.lormetia.hairmanager.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.bean.HMFoundActivityData;
import com.lormetia.hairmanager.bean.HMFoundListData;
import com.lormetia.hairmanager.bean.HMFoundTypeActivityData;
import com.lormetia.hairmanager.bean.HMFoundTypeChinaLibraryData;
import com.lormetia.hairmanager.bean.HMHairManData;

import java.util.ArrayList;

import org.junit.Test;

/**
 * Server replies are read through JsonResponse paths (the discover page, indexed from 1) and
 * through the bean parser (the follower list), and a bad reply becomes an error text.
 */
public class ResponseParserTest {

    @Test
    public void repliesAreReadIntoTheCallersData() {
        HMFoundListData found = new HMFoundListData();
        // Three entries: type "1", given as a string, becomes a library item; type 9 is dropped;
        // and type 3 becomes an activity group built from its list.
        String error = ResponseParser.parseFoundPage("{\"status\":\"1\",\"result\":["
                + "{\"type\":\"1\",\"title\":\"T\",\"content\":\"C\",\"img\":\"a.jpg\"},"
                + "{\"type\":9},"
                + "{\"type\":3,\"list\":[{\"id\":7,\"title\":\"A\",\"simple\":\"1\",\"logintype\":\"0\"}]}]}", found);
        assertEquals("", error);
        // Two views, not three, confirms that the type 9 entry was skipped.
        assertEquals(2, found.a_hmfldViewList.size());
        HMFoundTypeChinaLibraryData library = (HMFoundTypeChinaLibraryData) found.a_hmfldViewList.get(0);
        assertEquals("T|C|a.jpg", library.tTitle + "|" + library.tContent + "|" + library.tImage);
        HMFoundActivityData item = ((HMFoundTypeActivityData) found.a_hmfldViewList.get(1)).a_hmfadData.get(0);
        // tIntro comes out empty because the entry has no text for it.
        assertEquals("7|A|", item.tId + "|" + item.tTitle + "|" + item.tIntro);
        // The strings "1" and "0" become the booleans true and false.
        assertTrue(item.bSimple && !item.bLogin);
        // With status "0" the server's message is returned as the error text.
        assertEquals("没有权限", ResponseParser.parseFoundPage("{\"status\":\"0\",\"message\":\"没有权限\"}", found));

        ArrayList<HMHairManData> followers = new ArrayList<>();
        IntHolder count = new IntHolder(0);
        // Here status is the number 1 rather than the string "1", and count arrives as the string
        // "12" but lands in the holder as the int 12.
        assertEquals("", ResponseParser.parseFollowerList("{\"status\":1,\"message\":\"\",\"count\":\"12\","
                + "\"result\":[{\"uid\":\"5\",\"nick_name\":\"小王\",\"gender\":\"1\"}]}", followers, count));
        assertEquals(12, count.value);
        assertEquals("5|小王|1", followers.get(0).uid + "|" + followers.get(0).nick_name + "|" + followers.get(0).gender);
        // A reply that is not JSON yields the fixed failure text instead of an exception.
        assertEquals("获取关注列表失败", ResponseParser.parseFollowerList("<html>502</html>", followers, count));
    }
}
