/*
 * Runs one full comment flow against the server that Screens.start sets up. A first user publishes
 * a work, and a second user comments on its photo through HairApi. The owner then logs in again,
 * sees the comment flagged on the my-works screen and opens it. From there the owner reaches the
 * work's detail and replies. Each screen is taken from the one before with Screens.next, and
 * Screens.pump waits for loads that finish asynchronously, so every assertion runs after the
 * server call it depends on.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.text;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalbeto.algorithm.Base64Decoder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** F14 my comments (the new-comment banner of my works), F13 replying on the work's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentsTest {

    @Test
    public void newCommentIsOpenedFromMyWorksAndAnswered() throws Exception {
        Screens.start();
        register("13800001211");
        WorksTest.work("波波头", "女|短发");
        // The photo id of the owner's first stored work is read here, while the owner's
        // registration is the latest; the comment below targets it.
        String photo = WorksTest.stored(false).get(0).PhotoID;
        register("13800001212");
        // The comment is sent after the second registration, so it comes from a user other than
        // the work's owner; the test expects an empty message back from the parser.
        assertEquals("", ResponseParser.parseCommentResult(send(cb -> HairApi.setPhotoComment(cb, photo, "0", "很漂亮", 0))));
        String password = Base64Decoder.encode("123456");
        // The owner logs back in with the password passed through Base64Decoder.encode, so the
        // my-works screen below lists the owner's works.
        assertEquals("", ResponseParser.parseLogin(send(cb -> HairApi.login(cb, "13800001211", password)), "13800001211", password));

        HMMyWorkActivity_ works = Robolectric.buildActivity(HMMyWorkActivity_.class).setup().get();
        // The list fills asynchronously; the banner text is read only once the single work is in.
        pump(() -> works.items.size() == 1);
        assertEquals("1条新评论", text(works, R.id.jktvNewComment));
        works.findViewById(R.id.vrUserinfo).performClick();
        HMCommentActivity_ comments = next(works, HMCommentActivity_.class);
        pump(() -> comments.comments.size() == 1);
        assertEquals("很漂亮", comments.comments.get(0).content);

        comments.openDetail(0);
        HMHairDetailActivity_ detail = next(comments, HMHairDetailActivity_.class);
        // The item layout holds headerCount header views followed by one row per comment, so
        // headerCount + 1 means the one comment is laid out.
        pump(() -> detail.itemLayout.getChildCount() == detail.headerCount + 1);
        detail.itemLayout.getChildAt(detail.headerCount).findViewById(R.id.tvReply).performClick();
        // The started intent is kept so that the reply screen's result can later be delivered to
        // the detail screen against this same request.
        Intent request = shadowOf(detail).peekNextStartedActivity();
        HMCommentReplyActivity_ reply = next(detail, HMCommentReplyActivity_.class);
        assertEquals("回复" + comments.comments.get(0).nick_name, text(reply, R.id.tvTitle));
        reply.findViewById(R.id.tvRight).performClick();
        // An empty reply is refused with a toast.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        type(reply, R.id.jketContent, "谢谢");
        reply.findViewById(R.id.tvRight).performClick();
        // The reply screen finishes once its send completes; only then are its result code and
        // intent read.
        pump(reply::isFinishing);
        // The reply's result is handed to the detail screen by hand, as Robolectric does not carry
        // results between activities.
        shadowOf(detail).receiveResult(request, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        pump(() -> detail.itemLayout.getChildCount() == detail.headerCount + 2);
        // After the result arrives, the detail screen lays out a second comment row and its
        // counter reads two.
        assertEquals("评论(2)", text(detail, R.id.tvMyComment));
    }
}
