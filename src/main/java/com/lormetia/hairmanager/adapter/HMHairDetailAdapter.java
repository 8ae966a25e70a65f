/*
 * Builds one pager page per hair photo in items: a main image with up to four thumbnails parsed
 * from a "$$$"-separated URL string, an intro text that two radio buttons switch between
 * PhotoIntro and PermTips, and a scrollable list of comments. Inflated pages are kept in the
 * inherited views cache keyed by position. instantiateItem inflates and fills the static parts
 * once, then reuses the tagged holder, while counts, thumbnails and click listeners are bound
 * again on every call. Share, comment, star and comment-hit actions start other screens or call
 * HairApi. The star and hit callbacks update both the shown count and the backing data object.
 * Comments arrive in pages of 21 through the scroll view's load-more callback; the page index
 * lives in the holder's candoWrapper and advances only after a page parses without error.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.RefreshListener;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMCommentActivity_;
import com.lormetia.hairmanager.activity.HMCommentReplyActivity_;
import com.lormetia.hairmanager.activity.HMHairDetailPreviewActivity_;
import com.lormetia.hairmanager.activity.HMShareDialog_;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.bean.HMHairCandoData;
import com.lormetia.hairmanager.bean.HMHairCommentData;
import com.lormetia.hairmanager.control.HMRefreshScrollView;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

public class HMHairDetailAdapter extends JKViewPagerAdatper {
    /**
     * Passed unchanged as the "Index" extra to both the comment screen and the reply screen; the
     * adapter itself never reads it otherwise.
     */
    boolean showIndex;
    /**
     * Used to inflate views, start the preview, share, comment and reply screens, and lock or
     * unlock the screen around the star request.
     */
    JKBaseActivity activity;//窗体
    /**
     * Shared, not copied: the preview intent receives this same list, and a successful star
     * increments Stars on its elements.
     */
    ArrayList<HMChinaHairData> items = null;
    private LayoutInflater inflater;

    public HMHairDetailAdapter(JKBaseActivity us, ArrayList<HMChinaHairData> it, boolean index) {
        activity = us;
        items = it;
        inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        showIndex = index;
    }

    @Override
    public int getCount() {
        // One page per photo item; items must be non-null before the pager first asks for the
        // count.
        return items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup arg0, final int position) {
        // A fresh holder is created on every call, but when the page is already cached it is
        // replaced by the one stored in the view's tag.
        HairDetailHolder holder = new HairDetailHolder(this);
        View convertView = views.get(position);

        // Captured by the thumbnail click handlers, so each page keeps the URL list parsed when
        // its listeners were last bound.
        final ArrayList<String> list = JKAnalysis.Split(items.get(position).PhotoUrl, "$$$");//解析图片地址

        final TextView infoView;
        final JKImageView mainImage;
        final TextView likeView;
        final HMRefreshScrollView scrollView;
        final IntHolder candoWrapper;
        final LinearLayout layout;

        if (convertView == null) {
            // Everything inside this branch runs only the first time a position is shown; later
            // calls reuse the cached view and skip it.
            convertView = inflater.inflate(R.layout.hairmanager_hairdetailholder, null);

            holder.imageView1 = (JKImageView) convertView.findViewById(R.id.jkivImage);
            holder.imageView2 = (JKImageView) convertView.findViewById(R.id.jkivThumb0);
            holder.imageView3 = (JKImageView) convertView.findViewById(R.id.jkivThumb1);
            holder.imageView4 = (JKImageView) convertView.findViewById(R.id.jkivThumb2);
            holder.imageView5 = (JKImageView) convertView.findViewById(R.id.jkivThumb3);
            holder.textView1 = (TextView) convertView.findViewById(R.id.tvInfo);
            holder.radioButton1 = (RadioButton) convertView.findViewById(R.id.rbHairDesign);
            holder.radioButton2 = (RadioButton) convertView.findViewById(R.id.rbInspiration);
            holder.textView2 = (TextView) convertView.findViewById(R.id.tvCommentNum);
            holder.textView3 = (TextView) convertView.findViewById(R.id.tvShare);
            holder.textView4 = (TextView) convertView.findViewById(R.id.tvComment);
            holder.textView5 = (TextView) convertView.findViewById(R.id.tvLike);
            holder.textView6 = (TextView) convertView.findViewById(R.id.tvMore);
            holder.scrollView = (HMRefreshScrollView) convertView.findViewById(R.id.hmrsvScroll);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.vlItem);

            if (list.size() > 0) {
                holder.imageView1.setImageHttp(list.get(0));
            }

            // Set only on first inflate, so a reused page keeps whichever text the radio buttons
            // last put there.
            holder.textView1.setText(items.get(position).PhotoIntro);

            ViewGroup.LayoutParams params = holder.imageView1.getLayoutParams();
            // Width follows a 60:73 width-to-height ratio, e.g. a height of 730 px gives 730 / 73
            // * 60 = 600 px; the int cast truncates any fraction.
            params.height = JKConvert.DipToPx(380);
            params.width = (int) (params.height / 73f * 60);
            holder.imageView1.setLayoutParams(params);
            convertView.setTag(holder);
            // Caching the view by position lets destroyItem detach it without losing the holder,
            // the loaded comments or the page counter.
            views.put(position, convertView);
        } else {
            holder = (HairDetailHolder) convertView.getTag();
        }
        // Checked on every instantiate, so a photo with no comments gets the footer flags (true,
        // false) even when its page is reused.
        if (items.get(position).CommentCount == 0) {
            holder.scrollView.setFooterState(true, false);
        }
        // Only 1 to 4 URLs are handled. With 0 or more than 4, the thumbnails keep their previous
        // image and visibility, so each click handler below checks that its index exists.
        switch (list.size()) {
            case 1: {
                holder.imageView2.setImageHttp(list.get(0));
                holder.imageView3.setVisibility(View.GONE);
                holder.imageView4.setVisibility(View.GONE);
                holder.imageView5.setVisibility(View.GONE);
                break;
            }
            case 2: {
                holder.imageView2.setImageHttp(list.get(0));
                holder.imageView3.setImageHttp(list.get(1));
                holder.imageView3.setVisibility(View.VISIBLE);
                holder.imageView4.setVisibility(View.GONE);
                holder.imageView5.setVisibility(View.GONE);
                break;
            }
            case 3: {
                holder.imageView2.setImageHttp(list.get(0));
                holder.imageView3.setImageHttp(list.get(1));
                holder.imageView4.setImageHttp(list.get(2));
                holder.imageView3.setVisibility(View.VISIBLE);
                holder.imageView4.setVisibility(View.VISIBLE);
                holder.imageView5.setVisibility(View.GONE);
                break;
            }
            case 4: {
                holder.imageView2.setImageHttp(list.get(0));
                holder.imageView3.setImageHttp(list.get(1));
                holder.imageView4.setImageHttp(list.get(2));
                holder.imageView5.setImageHttp(list.get(3));
                holder.imageView3.setVisibility(View.VISIBLE);
                holder.imageView4.setVisibility(View.VISIBLE);
                holder.imageView5.setVisibility(View.VISIBLE);
                break;
            }
        }
        // Refreshed on each call, so a Stars value increased by an earlier star action shows again
        // when the page is rebuilt.
        holder.textView2.setText(JKConvert.toString(items.get(position).CommentCount));
        holder.textView5.setText(JKConvert.toString(items.get(position).Stars));

        //绑定控件到局部变量
        infoView = holder.textView1;
        mainImage = holder.imageView1;
        likeView = holder.textView5;
        final ArrayList<HMHairCandoData> data1 = holder.candoList;
        scrollView = holder.scrollView;
        candoWrapper = holder.candoWrapper;
        layout = holder.layout;

        //发型设计：显示图片介绍
        holder.radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoView.setText(items.get(position).PhotoIntro);
            }
        });
        //选择灵感
        holder.radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoView.setText(items.get(position).PermTips);
            }
        });

        //查看大图
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HMHairDetailPreviewActivity_.class);
                // The whole list and the current position go to the preview, so it can open at
                // this photo among all of them.
                intent.putExtra("List", items);
                intent.putExtra("Position", position);
                activity.StartActivity(intent);
            }
        });

        //切换图片
        holder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size guard matters because the switch above leaves thumbnails untouched for
                // 0 or more than 4 URLs.
                if (list.size() > 0) {
                    mainImage.setImageHttp(list.get(0));
                }
            }
        });
        holder.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 1) {
                    mainImage.setImageHttp(list.get(1));
                }
            }
        });

        holder.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 2) {
                    mainImage.setImageHttp(list.get(2));
                }
            }
        });

        holder.imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 3) {
                    mainImage.setImageHttp(list.get(3));
                }
            }
        });

        //分享
        holder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HMShareDialog_.class);
                // Shares whatever URL the main image currently shows, which may be a thumbnail's
                // image picked by a click rather than the first one.
                intent.putExtra("Path", mainImage.getImagePath());
                intent.putExtra("PathType", 1);
                // The same text, ending with the application name, is used for both the title and
                // the message extras.
                String shareContent="这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#";
                intent.putExtra("Title",shareContent);
                intent.putExtra("Message",shareContent);
                activity.StartActivity(intent, R.anim.slidetop_enter_200, R.anim.null_exit_200);
            }
        });

        //评论
        holder.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commenting requires a logged-in session; otherwise only a toast is shown and
                // nothing is started.
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    ToastUtils.showToast("请先登录", Toast.LENGTH_LONG);
                } else {
                    Intent intent = new Intent(activity, HMCommentActivity_.class);
                    intent.putExtra("PhotoID", items.get(position).PhotoID);
                    intent.putExtra("Index", showIndex);
                    // Request code 1 is also used by the reply screen in addCommentView.
                    activity.StartActivityForResult(intent, 1);
                }
            }
        });

        //收藏
        holder.textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    ToastUtils.showToast("请先登录", Toast.LENGTH_LONG);
                } else {
                    // Locked before the request starts; both onSuccess and onFailure call
                    // UnlockScreen, so each completed request releases the lock.
                    activity.LockScreen("正在收藏...");
                    HairApi.setPhotoStar(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                            String message = ResponseParser.parseFavoriteWorkResult(content);
                            // An empty message from the parser means success; any other text is
                            // shown to the user as the reason the star failed.
                            if (message.equals("")) {
                                ToastUtils.showToast("收藏成功", Toast.LENGTH_LONG);
                                // Increments the count in the shared item so it survives page
                                // rebuilds, and updates the label at once without waiting for a
                                // refresh.
                                items.get(position).Stars++;
                                likeView.setText(JKConvert.toString(items.get(position).Stars));
                            } else {
                                ToastUtils.showToast(message, Toast.LENGTH_LONG);
                            }
                            activity.UnlockScreen();
                        }

                        @Override
                        public void onFailure(int error) {
                            //错误
                            ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                            activity.UnlockScreen();
                        }
                    }, items.get(position).PhotoID, true);
                }
            }
        });

        scrollView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                //上拉
                HairApi.getPhotoComments(new HttpResultCallback() {
                    @Override
                    public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                        ArrayList<HMHairCommentData> comments = new ArrayList<>();
                        String error = ResponseParser.parseHairComments(content, comments);
                        if (error.equals("")) {
                            // The page index advances only on a clean parse, so a failed page is
                            // requested again with the same index next time.
                            candoWrapper.value++;
                            for (int i = 0; i < comments.size(); i++) {
                                // Each comment is appended at the end of the page's item layout
                                // (top is false).
                                addCommentView(position, comments.get(i), layout, false);
                            }
                        } else {
                            ToastUtils.showToast(error, Toast.LENGTH_LONG);
                        }
                        // A page shorter than the requested 21 marks the footer (true, true); a
                        // full page of 21 sets (false, false). This check also runs after a parse
                        // error, with whatever the parser put in comments.
                        if (comments.size() < 21) {
                            scrollView.setFooterState(true, true);
                        } else {
                            scrollView.setFooterState(false, false);
                        }
                    }

                    @Override
                    public void onFailure(int error) {
                        //错误
                        ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                        // Network failures leave the page index unchanged and set the footer flags
                        // to (false, false).
                        scrollView.setFooterState(false, false);
                    }
                }, items.get(position).PhotoID, candoWrapper.value, 21);
            }
        });
        arg0.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Only detaches the view; it stays in views, so instantiateItem for this position reuses
        // it with its loaded comments.
        container.removeView(views.get(position));
    }

    //添加评论
    final void addCommentView(final int position, final HMHairCommentData remark, LinearLayout layout, boolean top) {
        View view = inflater.inflate(R.layout.hairmanager_commentholder, null);
        final TextView top_view = (TextView) view.findViewById(R.id.tvTop);
        final TextView tread_view = (TextView) view.findViewById(R.id.tvTread);

        JKImageView head_view = (JKImageView) view.findViewById(R.id.jkivHead);
        TextView nick_view = (TextView) view.findViewById(R.id.tvUserName);
        TextView content_view = (TextView) view.findViewById(R.id.tvContent);
        TextView refer_view = (TextView) view.findViewById(R.id.tvReplied);
        TextView time_view = (TextView) view.findViewById(R.id.tvTime);
        TextView reply_view = (TextView) view.findViewById(R.id.tvReply);

        ArrayList<HMHairCommentData> data1 = new ArrayList<>();

        top_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    ToastUtils.showToast("请先登录", Toast.LENGTH_LONG);
                } else {
                    // The up and down requests differ only in the boolean: true here, false for
                    // the down button.
                    HairApi.setCommentHits(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                            String message = ResponseParser.parseCommentActionResult(content);
                            if (message.equals("")) {
                                // Mutates the comment data object itself, so the count stays in
                                // step with the label on this row.
                                remark.top++;
                                top_view.setText(JKConvert.toString(remark.top));
                            } else {
                                ToastUtils.showToast(message, Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onFailure(int error) {
                        }
                    }, remark.comment_id, true);
                }
            }
        });

        tread_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    ToastUtils.showToast("请先登录", Toast.LENGTH_LONG);
                } else {
                    HairApi.setCommentHits(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                            String message = ResponseParser.parseCommentActionResult(content);
                            if (message.equals("")) {
                                // Same handling as the up button, but updates the tread count and
                                // its label.
                                remark.tread++;
                                tread_view.setText(JKConvert.toString(remark.tread));
                            } else {
                                ToastUtils.showToast(message, Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onFailure(int error) {
                        }
                    }, remark.comment_id, false);
                }
            }
        });

        reply_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    ToastUtils.showToast("请先登录", Toast.LENGTH_LONG);
                } else {
                    // The reply screen gets the comment's photo id, the comment id as ParentID,
                    // the same Index flag as the comment screen, and a title built from the
                    // nickname.
                    Intent intent = new Intent(activity, HMCommentReplyActivity_.class);
                    intent.putExtra("PhotoID", remark.photoid);
                    intent.putExtra("ParentID", remark.comment_id);
                    intent.putExtra("Index", showIndex);
                    intent.putExtra("Title", "回复" + remark.nick_name);
                    activity.StartActivityForResult(intent, 1);
                }
            }
        });

        top_view.setText(JKConvert.toString(remark.top));
        tread_view.setText(JKConvert.toString(remark.tread));
        head_view.setImageHttp(remark.avatar);
        nick_view.setText(remark.nick_name);
        content_view.setText(remark.content);
        time_view.setText(remark.create_time);

        if (top) {
            // Inserts counted back from the end by the item's CommentCount, e.g. 10 children and
            // CommentCount 4 give index 10 - 4 + 1 = 7.
            layout.addView(view, layout.getChildCount() - items.get(position).CommentCount + 1);
        } else {
            layout.addView(view);
        }
    }
}
