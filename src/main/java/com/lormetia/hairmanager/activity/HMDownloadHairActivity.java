/*
 * Keeps a filtered list of downloadable hairs and stores marked ones one at a time. initViews
 * opens a writable database and a sort-data DAO, binds the shared hairs list to the grid adapter,
 * and calls loadHairs. loadHairs keeps only hairs that have a hair bean and whose photo_id has no
 * row yet. The download is a chain of callbacks: picture, then template, then a database row, then
 * the next index. The chain ends in a final reload. The database is closed in onDestroy, and the
 * callbacks check isOpen before they use it.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpDownloader;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.adapter.ChinaHairGridAdapter;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.bean.HMHairSoftBean;
import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairSortDataDao;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * 下载发型: the hairs of one type ("Type": 短发, 中发, 长发, 直发, 卷发, 可爱, 浪漫, 时尚) that the hair library
 * offers with a try-on template and that are not stored yet, three pictures a row. Tapping a picture marks it; Download stores each
 * marked hair's picture (hair.jpg) and template (pro.png) under the public path and its row in Fx_HairSort,
 * and reports RESULT_OK to the try-on screen. Manage opens the stored hairs of the type.
 */
public class HMDownloadHairActivity extends HMBaseActivity {
    TextView titleView;
    HMRefreshListView refreshListView;
    JKViewSwitcher statusSwitcher;
    JKImageView backButton;
    JKImageView errorNetImage;
    JKPullToRefresh pullToRefresh;
    String hairType = "";

    /**
     * The adapter holds this same instance, so clearing and refilling it followed by
     * notifyDataSetChanged is all the grid needs.
     */
    final ArrayList<HMChinaHairData> hairs = new ArrayList<HMChinaHairData>();
    private ChinaHairGridAdapter adapter;
    private HMHairSortDataDao sortDao;
    /**
     * Opened in initViews and closed in onDestroy. Network callbacks test isOpen because they can
     * arrive after the screen is gone.
     */
    private SQLiteDatabase db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @Override
    public void onDestroy() {
        // db is null if initViews never ran, so there is nothing to close.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    void initViews() {
        titleView.setText(hairType);
        // One writable handle is shared by the DAO session for the screen's whole life.
        db = new DyeColorDatabase(this, null).getWritableDatabase();
        sortDao = new HMHairDaoMaster(db).newSession().getHairSortDataDao();
        adapter = new ChinaHairGridAdapter(this, hairs);
        refreshListView.setAdapter(adapter);
        loadHairs();
    }

    // 状态: 0 列表, 1 网络错误, 2 暂无数据, 3 加载中
    private void loadHairs() {
        // Shows page 3 before the request. Each callback outcome then switches to 0, 1 or 2.
        statusSwitcher.setDisplayedChild(3);
        HairApi.getPhotoCnList(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] data) {
                // The response may arrive after onDestroy has closed the database. Returning here
                // leaves the list and the status page as they were.
                if (!db.isOpen()) {
                    return;
                }
                ArrayList<HMChinaHairData> list = new ArrayList<HMChinaHairData>();
                String error = ResponseParser.parseChinaHairs(response, list);
                if (!error.equals("")) {
                    ToastUtils.showToast(error, 1);
                    statusSwitcher.setDisplayedChild(1);
                    return;
                }
                // The list is cleared only after a successful parse, so a parse error keeps the
                // previous items.
                hairs.clear();
                for (HMChinaHairData hair : list) {
                    // 已下载的不再列出
                    if (hair.hair != null && sortDao.queryBuilder().where(HMHairSortDataDao.Properties.photoId.eq(hair.hair.photo_id)).count() == 0) {
                        // 列表只给图片的路径, 主机由应用补上 (同 ChinaHairItemView)
                        hair.PhotoThumb = "http://pic.hairapp.example/" + hair.PhotoThumb;
                        // Example: if a hair's photo_id already has a row, count() is 1 and the
                        // hair is skipped; with count() 0 its thumb gets the host prefix and it is
                        // added.
                        hairs.add(hair);
                    }
                }
                adapter.notifyDataSetChanged();
                // If every returned hair is already stored, hairs ends up empty and page 2 shows
                // even though the server sent data.
                statusSwitcher.setDisplayedChild(hairs.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFailure(int code) {
                statusSwitcher.setDisplayedChild(1);
            }
        }, 0, 1, hairType, "", true);
    }

    void onBackClicked() {
        finish();
    }

    void onRetryClicked() {
        loadHairs();
    }

    void onManageClicked() {
        Intent intent = new Intent(this, HMHairManagerActivity_.class);
        intent.putExtra("Type", hairType);
        // Request code 1. A RESULT_OK from the manage screen leads to onHairManagerResult, which
        // reloads the list.
        StartActivityForResult(intent, 1);
    }

    void onDownloadClicked() {
        // Marked hairs are collected in list order, and that order is the download order.
        ArrayList<HMChinaHairData> marked = new ArrayList<HMChinaHairData>();
        for (HMChinaHairData hair : hairs) {
            if (hair.bSelect) {
                marked.add(hair);
            }
        }
        if (marked.isEmpty()) {
            ToastUtils.showToast("请选择要下载的发型", 1);
            return;
        }
        // The lock stays on until the chain reaches either its end branch or onDownloadFailed.
        // Both of those unlock the screen.
        LockScreen("正在下载发型...");
        downloadHair(marked, 0);
    }

    // 依次下载: 照片 hair.jpg (HairApi.getChinaHairImage), 再下载发型模板 pro.png, 然后写入数据库, 再下一个
    private void downloadHair(final ArrayList<HMChinaHairData> marked, final int index) {
        // End of the chain. Example: with two marked hairs, index runs 0, 1, and then 2 ends it.
        // The reload drops the two newly stored hairs from the grid.
        if (index >= marked.size()) {
            UnlockScreen();
            ToastUtils.showToast("下载完成", 1);
            setResult(Activity.RESULT_OK);
            loadHairs();
            return;
        }
        // hair is non-null here because loadHairs only kept hairs with a non-null hair bean.
        final HMHairSoftBean soft = marked.get(index).hair;
        // The picture, pro.png and the path stored in the row all share this per-photo_id folder.
        final String dir = JKFile.GetPublicPath() + "/APK/Hair/" + soft.photo_id;
        HairApi.getChinaHairImage(new DownloadCallback() {
            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onStatus(int status) {
                // Status 0 is ignored. Any status other than 0 or 1 ends the whole chain, and only
                // 1 moves on.
                if (status == 0) {
                    return;
                }
                if (status != 1) {
                    onDownloadFailed();
                    return;
                }
                // The template starts only after the picture reports 1, so each hair's order is
                // picture, template, row.
                HttpDownloader template = new HttpDownloader();
                template.setUrl("http://pic.photos.example/" + soft.thumb);
                template.download(new DownloadCallback() {
                    @Override
                    public void onProgress(int current, int total) {
                    }

                    @Override
                    public void onStatus(int status) {
                        if (status == 0) {
                            return;
                        }
                        if (status != 1) {
                            onDownloadFailed();
                            return;
                        }
                        // If the screen was destroyed mid-download, no row is inserted and the
                        // chain stops here.
                        if (!db.isOpen()) {
                            return;
                        }
                        // The row keeps the folder plus thumbxml.xml as its path, and sid and
                        // s_uid are narrowed to int.
                        sortDao.insert(new HMHairSortData(null, soft.photo_id, dir + "/thumbxml.xml", soft.wSize, soft.hSize, soft.bSize,
                                soft.keyword, soft.updateTime, soft.status, soft.soft_id, soft.study_id, soft.highdyehair, soft.lowdyehair,
                                soft.user_name, soft.description, soft.allow_scale, soft.scale, soft.rotation, soft.x, soft.y, soft.spread,
                                soft.store_url, soft.elite, (int) soft.sid, (int) soft.s_uid));
                        // Recursing from inside the callback makes the downloads strictly one
                        // after another. A failure on one hair means none of the hairs after it
                        // start.
                        downloadHair(marked, index + 1);
                    }
                }, dir + "/pro.png", false);
            }
        }, marked.get(index), dir);
    }

    private void onDownloadFailed() {
        UnlockScreen();
        ToastUtils.showToast("网络异常", 1);
        // RESULT_OK is set even on failure, because hairs earlier in the batch may already have
        // rows.
        setResult(Activity.RESULT_OK);
        loadHairs();
    }

    void onHairManagerResult(int resultCode, Intent data) {
        // 管理界面删除了发型: 列表重新加载, 换发型界面也要重新读取
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            loadHairs();
        }
    }
}
