/*
 * Shows one saved hairstyle thumbnail with a delete button, in a list driven by HairSortAdapter.
 * bind stores the shared list, the row's position and the adapter. A confirmed delete removes that
 * entry from the database table and from the list, refreshes the adapter and sets the current
 * activity's result to OK. Deleting the only stored style is refused with a toast.
 */
package com.lormetia.hairmanager.control;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairSortAdapter;
import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairDaoSession;
import com.lormetia.hairmanager.database.DyeColorDatabase;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_hairmanagerholder)
public class HairSortHolder extends LinearLayout {

    public HairSortHolder(Context context) {
        super(context);
    }

    @ViewById(R.id.jkivImage)
    JKImageView image;

    @ViewById(R.id.jkivDelete)
    JKImageView deleteButton;

    @AfterViews
    void setupViews() {
    }

    /**
     * Index into items, set by bind; the delete handler acts on whatever row this holder was last
     * bound to.
     */
    int position;

    HairSortAdapter adapter;

    @Click(R.id.jkivDelete)
    void onDeleteClick() {
        final JKBaseActivity jk = JKSystem.GetCurrentActivity();
        // With no current activity, no dialog is shown and nothing is deleted.
        if (jk != null) {
            DialogUtils.showConfirmCancel(jk,
                    "提示", "您确定要删除该发型吗？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DyeColorDatabase d = new DyeColorDatabase(JKDebug.hContext, null);
                            SQLiteDatabase db = d.getWritableDatabase();
                            HMHairDaoSession daoSession = new HMHairDaoMaster(db).newSession();

                            // The count comes from the database table, not from items; with
                            // exactly one row stored, nothing is deleted.
                            if (daoSession.getHairSortDataDao().loadAll().size() == 1) {
                                ToastUtils.showToast("请至少保留一套发型", 1);
                            } else {
                                // The entity is removed from the database first, then by index
                                // from items, and only then does the adapter redraw.
                                daoSession.getHairSortDataDao().delete(items.get(position));
                                items.remove(position);
                                adapter.notifyDataSetChanged();
                                // Reports to the activity that started this screen for a result
                                // that the stored styles changed.
                                jk.setResult(Activity.RESULT_OK);
                            }
                            db.close();
                        }
                    }, "取消");
        }
    }

    ArrayList<HMHairSortData> items;

    public void bind(ArrayList<HMHairSortData> cData, int cPosition, HairSortAdapter cAdapter) {
        this.items = cData;
        this.position = cPosition;
        this.adapter = cAdapter;
        String url = cData.get(cPosition).getHairurl().replace("thumbxml.xml", "hair.jpg");
        image.setImageSource(url);
    }
}
