/*
 * Grid of picture answers for one questionnaire page inside a JKViewPager. Tapping an answer
 * records its position in the shared selections list at this adapter's page index, then moves the
 * pager forward. A page answered for the first time appends its answer and asks the owning
 * HMScalpQuestionAdapter for the next page. setPage must be called so answers land at the right
 * index. selectedIndex decides which cell's image shows as selected.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.bean.HMPictureQuestionData;
import com.lormetia.hairmanager.control.PictureQuestionGridItemView;
import com.lormetia.hairmanager.control.PictureQuestionGridItemViewImpl;

import java.util.ArrayList;

public class PictureQuestionAdapter2 extends BaseAdapter {
    private ArrayList<HMPictureQuestionData> questions;
    private Context context;

    HMScalpQuestionAdapter owner;

    JKViewPager pager;
    ArrayList<Integer> selections;
    /**
     * Index of the questionnaire page this grid answers, and also its index into selections.
     */
    int page = 0;
    /**
     * -1 means nothing has been tapped in this grid yet, so no image is marked selected.
     */
    int selectedIndex = -1;
    private int answerType = 2;


    public PictureQuestionAdapter2(Context context,
                                   ArrayList<HMPictureQuestionData> questions, JKViewPager pager,
                                   ArrayList<Integer> selections, HMScalpQuestionAdapter owner, int answerType) {
        this.context = context;
        this.questions = questions;
        this.pager = pager;
        this.selections = selections;
        this.owner = owner;
        this.answerType = answerType;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int i, View view, ViewGroup arg2) {
        PictureQuestionGridItemView itemView = null;

        if (view == null) {

            itemView = PictureQuestionGridItemViewImpl.create(this.context);
        } else {
            itemView = (PictureQuestionGridItemView) view;
        }

        itemView.bind(questions.get(i), answerType);
        itemView.getImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                selectedIndex = i;

                // A page at or past the recorded answers is answered for the first time. The
                // answer is appended, the owner adds the next page and the pager jumps to its last
                // page. Example: with 2 entries and page 2, position i becomes entry 2.
                if (page >= selections.size()) {
                    selections.add(i);
                    owner.nextPage();
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1,
                            true);
                } else {
                    // Re-answering an earlier page overwrites its entry and advances one page
                    // without adding any pages.
                    selections.set(page, i);
                    pager.setCurrentItem(page + 1, true);
                }
                // Redraws the grid so the selected state moves to the tapped cell.
                notifyDataSetChanged();
            }
        });

        // Set both ways because the view may be recycled from a cell that was selected.
        if (i == selectedIndex) {
            itemView.getImage().setSelected(true);
        } else {
            itemView.getImage().setSelected(false);
        }

        return itemView;
    }

}
