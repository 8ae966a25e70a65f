/*
 * Shows every stored hair record in a grid and lets the user either open one in the tune screen
 * or, once the share bar is visible, pick up to six records for the jigsaw screen. initViews opens
 * the dye-color database and loads all records into hairList. It then registers each record's hair
 * path with HairRenderer and attaches the grid and chosen-list adapters. hairList, chosenList and
 * selectedCount are shared state that onHairClick and clearSelection keep in step with the marked
 * flags and the count text. Returning from the more-hairs screen with RESULT_OK reloads the
 * records into the same list object the grid adapter holds.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairGridAdapter;
import com.lormetia.hairmanager.adapter.HairListAdapter;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairDaoSession;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.hairmanager.manager.HairRenderer;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairchangepreviewactivity)
public class HMHairChangePreviewActivity extends HMBaseActivity
{
    @ViewById(R.id.jkivBack)
    JKImageView backView;
    @ViewById(R.id.tvBg)
    TextView bgText;
    @ViewById(R.id.tvNumSelected)
    TextView selectedCountText;
    @ViewById(R.id.jkgvGrid)
    JKGridView gridView;
    @ViewById(R.id.vlShareBg)
    LinearLayout shareBgLayout;
    @ViewById(R.id.jkhlvChoosed)
    JKHorizontalListView chosenListView;

    private HairGridAdapter hairAdapter;
    private HairListAdapter chosenAdapter;
    private HMHairDaoSession hairDaoSession;
    /**
     * Kept open for the activity's lifetime so hairDaoSession can load records again in
     * reloadHairs; it is closed in onDestroy.
     */
    private SQLiteDatabase db;
    /**
     * Starts false, but initViews calls toggleBg once, so the screen opens with bgShown true and
     * the hide-background label.
     */
    private boolean bgShown = false;
    /**
     * Counts marked records and follows chosenList's size as onHairClick and clearSelection change
     * both; capped at 6.
     */
    private int selectedCount = 0;
    /**
     * The grid adapter holds this same list object, so reloadHairs refills it in place with clear
     * and addAll instead of reassigning it.
     */
    private ArrayList<HMHairData> hairList = new ArrayList<>();
    private ArrayList<HMHairData> chosenList = new ArrayList<>();

    private final int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed()
    {
        // While the share bar is open, back only cancels the selection and hides the bar instead
        // of leaving the screen.
        if(shareBgLayout.getVisibility() == View.VISIBLE)
        {
            clearSelection();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void finish()
    {
        super.Finish();
    }

    @Override
    protected void onDestroy()
    {
        // db is only assigned in initViews, so it is null if the views were never bound.
        if(db != null)
        {
            db.close();
        }
        super.onDestroy();
    }

    @AfterViews
    void initViews()
    {
        DyeColorDatabase dyeColorDatabase = new DyeColorDatabase(this, null);
        db = dyeColorDatabase.getWritableDatabase();
        HMHairDaoMaster hairDaoMaster = new HMHairDaoMaster(db);
        hairDaoSession = hairDaoMaster.newSession();
        hairList = (ArrayList<HMHairData>)hairDaoSession.getHairDataDao().loadAll();

        // The renderer cache is emptied first so it holds only the paths of the records just
        // loaded, in list order.
        HairRenderer.clearCache();
        for(int i = 0;i < hairList.size();i++)
        {
            if(hairList.get(i).getHair().startsWith("/"))
            {
                HairRenderer.addPath(hairList.get(i).getHair());
            }
            else
            {
                HairRenderer.addPath(hairList.get(i).getHair());
            }
        }
        hairAdapter = new HairGridAdapter(HMHairChangePreviewActivity.this, hairList);
        gridView.setAdapter(hairAdapter);
        chosenAdapter = new HairListAdapter(this, chosenList);
        chosenListView.setAdapter(chosenAdapter);
        // Flips bgShown from false to true and turns on the grid adapter's edit mode, so
        // hairAdapter must already be set here.
        toggleBg();
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    @Click(R.id.tvMore)
    void onMoreClick()
    {
        // The request code lets reloadHairs refresh the grid when that screen returns RESULT_OK.
        StartActivityForResult(new Intent(this, HMMoreHairActivity_.class), requestCode);
    }

    @OnActivityResult(requestCode)
    void reloadHairs(int resultCode, Intent intent)
    {
        // Any other result, including a cancel, leaves the grid and the renderer cache unchanged.
        if(resultCode == RESULT_OK)
        {
            hairList.clear();
            hairList.addAll(hairDaoSession.getHairDataDao().loadAll());
            HairRenderer.clearCache();
            for(int i = 0;i < hairList.size();i++)
            {
                if(hairList.get(i).getHair().startsWith("/"))
                {
                    HairRenderer.addPath(hairList.get(i).getHair());
                }
                else
                {
                    HairRenderer.addPath(hairList.get(i).getHair());
                }
            }
            hairAdapter.notifyDataSetChanged();
        }
    }

    @Click(R.id.tvBg)
    void toggleBg()
    {
        // The label names the next action: while the background is shown it offers to hide it, and
        // the adapter's edit mode follows bgShown.
        if(bgShown)
        {
            bgShown = false;
            bgText.setText(JKConvert.toResourceString(R.string.tHairShowBg));
            hairAdapter.setEditMode(bgShown);
        }
        else
        {
            bgShown = true;
            bgText.setText(JKConvert.toResourceString(R.string.tHairHideBg));
            hairAdapter.setEditMode(bgShown);
        }
    }

    @Click(R.id.tvShare)
    void showShareBar()
    {
        // This visibility is what onHairClick checks to choose between selecting a record and
        // opening the tune screen.
        shareBgLayout.setVisibility(View.VISIBLE);
    }

    @Click(R.id.vOK)
    void onConfirmClick()
    {
        // With nothing chosen, for example right after clearSelection, only a toast is shown and
        // the screen stays.
        if(selectedCount < 1)
        {
            ToastUtils.showToast("至少需选择1张图片!", 1);
        }
        else
        {
            Intent intent = new Intent(HMHairChangePreviewActivity.this, HMHairChangeJigsawActivity_.class);
            // Passes the current background choice and the picked records, in the order they were
            // tapped, to the jigsaw screen.
            intent.putExtra("ShowBg", bgShown);
            intent.putParcelableArrayListExtra("HairList", chosenList);
            StartActivity(intent);
        }
    }

    @Click(R.id.vCancel)
    void clearSelection()
    {
        // Unmarks every loaded record, not only those in chosenList, so the grid shows no
        // selection afterwards.
        for(int i = 0;i < hairList.size();i++)
        {
            hairList.get(i).setMarked(false);
        }
        selectedCount = 0;
        selectedCountText.setText("0/6");
        shareBgLayout.setVisibility(View.GONE);
        chosenList.clear();
        hairAdapter.notifyDataSetChanged();
        chosenAdapter.notifyDataSetChanged();
    }

    @ItemClick(R.id.jkgvGrid)
    void onHairClick(final int position)
    {
        HMHairData hairData = hairList.get(position);
        if(shareBgLayout.getVisibility() == View.VISIBLE)
        {
            // A tap toggles selection: an unmarked record is added if fewer than six are chosen,
            // and a marked one is removed. For example, with 6 chosen, tapping a seventh shows a
            // toast and returns before any state changes.
            if(!hairData.isMarked())
            {
                if(selectedCount == 6)
                {
                    ToastUtils.showToast("最多只能添加6张!", 1);
                    return;
                }
                selectedCount += 1;
                // Stores the record's grid position on the data object before it joins chosenList.
                hairData.setIndex(position);
                chosenList.add(hairData);
            }
            else
            {
                selectedCount -= 1;
                // ArrayList.remove(Object) drops the first element equal to hairData, which here
                // is the object added when it was marked.
                chosenList.remove(hairData);
            }
            selectedCountText.setText(selectedCount + "/6");
            // Flipped only after the branch above, which read the old mark to choose between
            // adding and removing.
            hairData.setMarked(!hairData.isMarked());
            hairAdapter.notifyDataSetChanged();
            chosenAdapter.notifyDataSetChanged();
        }
        else
        {
            Intent intent = new Intent(HMHairChangePreviewActivity.this, HMHairChangeTuneActivity_.class);
            // Outside selection mode, a tap opens the tune screen with the whole list and the
            // tapped position, so that screen can start on that page.
            intent.putExtra("HairList", hairList);
            intent.putExtra("Position", position);
            StartActivity(intent);
        }
    }
}
