/*
 * Shows one hair work fetched by photo id. loadDetail asks getPhotoDetail, showDetail fills in the
 * image, author, description, inspiration, keyword attributes and colour formula, and only after
 * that loadComments(true) fetches the first comment page. Later pages are appended from the scroll
 * view's load-more callback, and a posted comment or a successful reply reloads the comments from
 * page 1. The HMHairDetailData kept in detail is the shared state: the collect, praise and comment
 * handlers change its counts in place and showCounts redraws them, so those handlers return early
 * while detail is still null. Login is checked through UserSessionManager before each write to the
 * server.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairCommentData;
import com.lormetia.hairmanager.bean.HMHairDetailData;
import com.lormetia.hairmanager.control.HMHeadImageView;
import com.lormetia.hairmanager.control.HMRefresh2ScrollView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 作品详情：图片、作者、介绍/灵感、属性、配方、收藏、点赞、评论与分享。
 * 详情由 getPhotoDetail 取得，评论按页（每页 21 条）由 getPhotoComments 追加。
 */
@EActivity(R.layout.hairmanager_hairdetail2activity)
public class HMHairDetailActivity extends HMBaseActivity
{
    JKImageView backButton;
    JKImageView imageView;
    JKImageView commentCloseButton;
    JKImageView multiplyButton;
    HMHeadImageView headImageView;
    JKViewSwitcher statusSwitcher;
    JKViewSwitcher tabSwitcher;
    HMRefresh2ScrollView scrollView;
    RelativeLayout userInfoView;
    JKTextView nameText;
    JKTextView mendianText;
    JKTextView titleText;
    JKTextView formulaText;
    TextView attr1Text;
    TextView attr2Text;
    TextView attr3Text;
    TextView attr4Text;
    TextView collectText;
    TextView commentText;
    TextView descText;
    TextView linGanText;
    TextView zanText;
    TextView myCommentText;
    TextView numsText;
    LinearLayout itemLayout;
    LinearLayout collectLayout;
    LinearLayout praiseLayout;
    LinearLayout hairDetailLayout;
    LinearLayout commentLayout;
    LinearLayout attrLayout;
    LinearLayout formulaLayout;
    EditText commentEdit;

    /**
     * Id sent with the detail, comment-page, collect, praise and comment-post requests, and passed
     * on to the reply screen as PhotoID.
     */
    String photoId;
    /**
     * Shown as the heading at start; the server's PhotoName replaces it only when this is null or
     * empty.
     */
    String title;

    /**
     * Null until the first successful detail response; showCounts and every handler that reads it
     * depend on that.
     */
    HMHairDetailData detail;
    /**
     * Starts empty so that onImageClicked can test its size before any detail has arrived;
     * showDetail replaces the whole list.
     */
    ArrayList<String> images = new ArrayList<String>();
    /** 下一次要取的评论页，从 1 开始 */
    int commentPage = 1;
    /** vlItem 里评论行之前的子视图个数，评论行都排在它们之后 */
    int headerCount;
    /**
     * Number of comment rows asked for per request; an answer with fewer rows is taken as the last
     * page.
     */
    private final int pageSize = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this))
            return;
    }

    @Override
    public void finish()
    {
        super.Finish();
    }

    @AfterViews
    void initViews()
    {
        titleText.setText(title);
        // Counted before any comment row exists, so every child from this index on is a comment
        // row. For example, with 5 fixed children and 26 in all, a reset removes 21.
        headerCount = itemLayout.getChildCount();
        commentEdit.setVisibility(View.GONE);
        commentCloseButton.setVisibility(View.GONE);
        linGanText.setVisibility(View.GONE);
        // Pull-to-refresh does nothing; only load-more is wired, and it appends the next comment
        // page.
        scrollView.setRefreshListener(new RefreshListener()
        {
            @Override
            public void onRefresh()
            {
            }

            @Override
            public void onLoadMore()
            {
                loadComments(false);
            }
        });
        loadDetail();
    }

    void loadDetail()
    {
        // Child 3 is shown while the request is pending. Success shows 0, a message from the
        // parser shows 2, and a network failure shows 1, from which onRetryClicked can call this
        // method again.
        statusSwitcher.setDisplayedChild(3);
        HairApi.getPhotoDetail(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String content, byte[] data)
            {
                ArrayList<HMHairDetailData> list = new ArrayList<HMHairDetailData>();
                // The parser returns an empty string on success and fills list; any other string
                // is the message shown in the toast.
                String error = ResponseParser.parseHairDetail(content, list);
                if (error.equals("") && list.size() > 0)
                {
                    showDetail(list.get(0));
                    statusSwitcher.setDisplayedChild(0);
                    // Comments are fetched only after the detail is shown, so every row from
                    // addCommentView lands below the header views.
                    loadComments(true);
                }
                else
                {
                    ToastUtils.showToast(error, 1);
                    statusSwitcher.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(int error)
            {
                statusSwitcher.setDisplayedChild(1);
            }
        }, photoId);
    }

    void showDetail(HMHairDetailData data)
    {
        detail = data;
        // PhotoUrl 中多张图片以 "$$$" 连接，第一张为主图
        images = JKAnalysis.Split(data.PhotoUrl, "$$$");
        if (images.size() > 0)
            imageView.setImageHttp(images.get(0));
        // The multi-image marker and the count follow the split: "a$$$b" gives two images, a
        // visible marker and a count of 2.
        multiplyButton.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        numsText.setText(JKConvert.toString(images.size()));
        if (data.PhotoName != null && (title == null || title.equals("")))
            titleText.setText(data.PhotoName);
        headImageView.setAvatar(data.avatar, false);
        nameText.setText(data.nick_name);
        mendianText.setText(data.mendian);
        descText.setText(data.PhotoIntro);
        linGanText.setText(data.PermTips);
        // 属性最多显示 4 个关键字，例如 "女|短发|直发" 填前 3 个，第 4 个隐藏
        ArrayList<String> keywords = data.Keyword == null ? new ArrayList<String>() : JKAnalysis.Split(data.Keyword, "|");
        TextView[] attrs = new TextView[] { attr1Text, attr2Text, attr3Text, attr4Text };
        for (int i = 0; i < attrs.length; i++)
        {
            if (i < keywords.size())
            {
                attrs[i].setText(keywords.get(i));
                attrs[i].setVisibility(View.VISIBLE);
            }
            else
            {
                attrs[i].setVisibility(View.GONE);
            }
        }
        // Builds the name, then one line per formula_1 entry, adding the same-index formula_2 and
        // formula_percent when those lists are long enough. formula_1 [A, B], formula_2 [x] and
        // formula_percent [30%, 70%] give "name\nA x 30%\nB 70%".
        StringBuilder formula = new StringBuilder();
        formula.append(data.formula_name);
        for (int i = 0; i < data.formula_1.size(); i++)
        {
            formula.append("\n").append(data.formula_1.get(i));
            if (i < data.formula_2.size())
                formula.append(" ").append(data.formula_2.get(i));
            if (i < data.formula_percent.size())
                formula.append(" ").append(data.formula_percent.get(i));
        }
        if (data.formula_water != null && !data.formula_water.equals(""))
            formula.append("\n双氧奶：").append(data.formula_water);
        if (data.formula_remark != null && !data.formula_remark.equals(""))
            formula.append("\n备注：").append(data.formula_remark);
        formulaText.setText(formula.toString());
        // The formula block stays visible when there is at least one formula line or a non-empty
        // formula name.
        formulaLayout.setVisibility(data.formula_1.size() > 0 || !data.formula_name.equals("") ? View.VISIBLE : View.GONE);
        showCounts();
    }

    /**
     * Redraws the collect, praise and comment counts from detail, so it may run only after detail
     * is set; every handler that changes a count calls it afterwards.
     */
    void showCounts()
    {
        collectText.setText(JKConvert.toString(detail.Stars));
        zanText.setText(JKConvert.toString(detail.Digg));
        commentText.setText(JKConvert.toString(detail.CommentCount));
        myCommentText.setText("评论(" + detail.CommentCount + ")");
    }

    /**
     * reset 为 true 时从第 1 页重取并清掉已显示的评论行，否则追加下一页。
     */
    void loadComments(final boolean reset)
    {
        // Page 1 is set before the request so that the request asks for the first page; the rows
        // already shown are cleared only when the answer arrives.
        if (reset)
            commentPage = 1;
        HairApi.getPhotoComments(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String content, byte[] data)
            {
                ArrayList<HMHairCommentData> comments = new ArrayList<HMHairCommentData>();
                String error = ResponseParser.parseHairComments(content, comments);
                if (error.equals(""))
                {
                    // The page advances only on a parsed answer, so after an error or a network
                    // failure the next load-more asks for the same page again.
                    commentPage++;
                    if (reset)
                        itemLayout.removeViews(headerCount, itemLayout.getChildCount() - headerCount);
                    for (int i = 0; i < comments.size(); i++)
                        addCommentView(comments.get(i));
                }
                else
                {
                    ToastUtils.showToast(error, 1);
                }
                // 不足一页表示没有更多
                if (comments.size() < pageSize)
                    scrollView.setFooterState(true, !reset);
                else
                    scrollView.setFooterState(false, false);
            }

            @Override
            public void onFailure(int error)
            {
                ToastUtils.showToast("网络异常", 1);
                // A network failure leaves the footer open, so load-more can ask for the same page
                // again.
                scrollView.setFooterState(false, false);
            }
        }, photoId, commentPage, pageSize);
    }

    /**
     * Inflates one comment row, binds its praise, tread and reply buttons to this comment, and
     * appends the row at the end of itemLayout, so rows keep the server's order across pages.
     */
    void addCommentView(final HMHairCommentData remark)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.hairmanager_commentholder, null);
        final TextView topView = (TextView) view.findViewById(R.id.tvTop);
        final TextView treadView = (TextView) view.findViewById(R.id.tvTread);
        JKImageView headView = (JKImageView) view.findViewById(R.id.jkivHead);
        TextView nickView = (TextView) view.findViewById(R.id.tvUserName);
        TextView contentView = (TextView) view.findViewById(R.id.tvContent);
        TextView timeView = (TextView) view.findViewById(R.id.tvTime);
        TextView replyView = (TextView) view.findViewById(R.id.tvReply);

        topView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setCommentHits(remark, true, topView);
            }
        });
        treadView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setCommentHits(remark, false, treadView);
            }
        });
        replyView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Replies need a login; a posted reply comes back through onActivityResult with
                // request code 1.
                if (!UserSessionManager.getInstance().isLoggedIn())
                {
                    ToastUtils.showToast("请先登录", 1);
                    return;
                }
                Intent intent = new Intent(HMHairDetailActivity.this, HMCommentReplyActivity_.class);
                intent.putExtra("PhotoID", photoId);
                // ParentID ties the reply to this comment's comment_id.
                intent.putExtra("ParentID", remark.comment_id);
                intent.putExtra("Title", "回复" + remark.nick_name);
                StartActivityForResult(intent, 1);
            }
        });
        topView.setText(JKConvert.toString(remark.top));
        treadView.setText(JKConvert.toString(remark.tread));
        headView.setImageHttp(remark.avatar);
        nickView.setText(remark.nick_name);
        contentView.setText(remark.content);
        timeView.setText(remark.create_time);
        itemLayout.addView(view);
    }

    /**
     * Sends a praise (isAgree true) or a tread for one comment. On success the count on the bean
     * is incremented first and then shown, so the row and the bean stay equal; for example, top 4
     * becomes 5 in both.
     */
    void setCommentHits(final HMHairCommentData remark, final boolean isAgree, final TextView countView)
    {
        if (!UserSessionManager.getInstance().isLoggedIn())
        {
            ToastUtils.showToast("请先登录", 1);
            return;
        }
        HairApi.setCommentHits(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String content, byte[] data)
            {
                String message = ResponseParser.parseCommentActionResult(content);
                if (message.equals(""))
                {
                    if (isAgree)
                        countView.setText(JKConvert.toString(++remark.top));
                    else
                        countView.setText(JKConvert.toString(++remark.tread));
                }
                else
                {
                    ToastUtils.showToast(message, 1);
                }
            }

            @Override
            public void onFailure(int error)
            {
            }
        }, remark.comment_id, isAgree);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 1：回复页发表成功后重取评论
        if (requestCode == 1 && resultCode == -1 && detail != null)
        {
            detail.CommentCount++;
            showCounts();
            loadComments(true);
        }
    }

    void onBackClicked()
    {
        finish();
    }

    void onRetryClicked()
    {
        loadDetail();
    }

    void onCollectClicked()
    {
        if (detail == null)
            return;
        if (!UserSessionManager.getInstance().isLoggedIn())
        {
            ToastUtils.showToast("请先登录", 1);
            return;
        }
        // 已收藏时再点是取消收藏
        final boolean star = detail.is_stars == 0;
        // Both callbacks below call UnlockScreen, so every way out of the request pairs this lock.
        LockScreen(star ? "正在收藏..." : "正在取消收藏...");
        HairApi.setPhotoStar(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String content, byte[] data)
            {
                String message = ResponseParser.parseFavoriteWorkResult(content);
                if (message.equals(""))
                {
                    ToastUtils.showToast(star ? "收藏成功" : "已取消收藏", 1);
                    // On success the flag flips and Stars moves by one; for example, 10 becomes 9
                    // after a cancel.
                    detail.is_stars = star ? 1 : 0;
                    detail.Stars += star ? 1 : -1;
                    showCounts();
                }
                else
                {
                    ToastUtils.showToast(message, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int error)
            {
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }
        }, photoId, star);
    }

    void onPraiseClicked()
    {
        if (detail == null)
            return;
        if (!UserSessionManager.getInstance().isLoggedIn())
        {
            ToastUtils.showToast("请先登录", 1);
            return;
        }
        HairApi.diggPhoto(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String content, byte[] data)
            {
                String message = ResponseParser.parseLikeResult(content);
                if (message.equals(""))
                {
                    // Praise only ever adds: is_digg is set to 1 and Digg grows by one on each
                    // success, with no cancel path here.
                    detail.is_digg = 1;
                    detail.Digg++;
                    showCounts();
                }
                else
                {
                    ToastUtils.showToast(message, 1);
                }
            }

            @Override
            public void onFailure(int error)
            {
                ToastUtils.showToast("网络异常", 1);
            }
        }, photoId);
    }

    void onHairDetailClicked()
    {
        // Each click flips the attribute block between shown and hidden.
        attrLayout.setVisibility(attrLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onFormulaClicked()
    {
        formulaText.setVisibility(formulaText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 在“发型介绍”和“灵感”之间切换。
     */
    void onTabClicked()
    {
        // The current state is read from descText: if the description is showing, the inspiration
        // is shown next. The tab switcher follows only when it has a second child to show.
        boolean showLinGan = descText.getVisibility() == View.VISIBLE;
        descText.setVisibility(showLinGan ? View.GONE : View.VISIBLE);
        linGanText.setVisibility(showLinGan ? View.VISIBLE : View.GONE);
        if (tabSwitcher.getChildCount() > 1)
            tabSwitcher.setDisplayedChild(showLinGan ? 1 : 0);
    }

    void onCommentClicked()
    {
        if (!UserSessionManager.getInstance().isLoggedIn())
        {
            ToastUtils.showToast("请先登录", 1);
            return;
        }
        // The edit box and its close button appear together; onCommentCloseClicked hides both, and
        // initViews starts them hidden.
        commentEdit.setVisibility(View.VISIBLE);
        commentCloseButton.setVisibility(View.VISIBLE);
        commentEdit.requestFocus();
    }

    void onCommentCloseClicked()
    {
        commentEdit.setVisibility(View.GONE);
        commentCloseButton.setVisibility(View.GONE);
    }

    void onCommentOkClicked()
    {
        if (!UserSessionManager.getInstance().isLoggedIn())
        {
            ToastUtils.showToast("请先登录", 1);
            return;
        }
        String content = commentEdit.getText().toString();
        // Only an empty string is rejected; otherwise the text is sent as typed.
        if (content.length() == 0)
        {
            ToastUtils.showToast("评论不能为空", 1);
            return;
        }
        LockScreen("处理中...");
        HairApi.setPhotoComment(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] data)
            {
                String error = ResponseParser.parseCommentResult(response);
                if (error.equals(""))
                {
                    ToastUtils.showToast("评论成功", 1);
                    commentEdit.setText("");
                    // The box is cleared and closed before the comment count is raised and page 1
                    // is reloaded to include the new comment.
                    onCommentCloseClicked();
                    if (detail != null)
                    {
                        detail.CommentCount++;
                        showCounts();
                    }
                    loadComments(true);
                }
                else
                {
                    ToastUtils.showToast(error, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int error)
            {
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }
        }, photoId, "0", content, 0);
    }

    void onUserInfoClicked()
    {
        // s_uid is read from detail, so nothing opens before the detail has loaded.
        if (detail == null)
            return;
        Intent intent = new Intent(this, HMUserSpaceActivity_.class);
        intent.putExtra("ID", detail.s_uid);
        StartActivity(intent);
    }

    void onShareClicked()
    {
        if (detail == null)
            return;
        Intent intent = new Intent(this, HMShareDialog_.class);
        // Passes the path imageView reports, with PathType 1, and sends the same text as both
        // title and message, together with the work's share_url.
        intent.putExtra("Path", imageView.getImagePath());
        intent.putExtra("PathType", 1);
        String shareContent = "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#";
        intent.putExtra("Title", shareContent);
        intent.putExtra("Message", shareContent);
        intent.putExtra("Url", detail.share_url);
        StartActivity(intent, R.anim.slidetop_enter_200, R.anim.null_exit_200);
    }

    void onImageClicked()
    {
        if (images.size() == 0)
            return;
        Intent intent = new Intent(this, HMHairDetailPreviewActivity_.class);
        // Hands over the full split list, so the preview gets every image and not only the main
        // one.
        intent.putExtra("List", images);
        StartActivity(intent);
    }
}
