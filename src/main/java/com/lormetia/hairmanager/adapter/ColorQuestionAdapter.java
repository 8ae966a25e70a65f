/*
 * Feeds a grid of picture choices for one colour question. Tapping an image stores the tapped
 * position as the answer at the current question index in an answers list owned by the caller. A
 * first answer for an index appends to the list, asks the HMColorQuestionAdapter for the next
 * question, then jumps the pager to its last page. A repeat answer overwrites the stored value and
 * moves the pager to the following page. The selected position decides which cell is drawn
 * selected on each rebind.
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

public class ColorQuestionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMPictureQuestionData> questions;
    JKViewPager viewPager;

    /**
     * -1 means no option has been tapped yet, so no cell is drawn selected.
     */
    int selectedPosition = -1;
    ArrayList<Integer> answers;
    /**
     * Index into answers that a tap writes to; the owner updates it through setQuestionIndex.
     */
    int questionIndex = 0;

    public void setQuestionIndex(int index) {
        questionIndex = index;
    }

    public ColorQuestionAdapter(Context context, ArrayList<HMPictureQuestionData> questions, JKViewPager viewPager, ArrayList<Integer> answers, HMColorQuestionAdapter qa) {
        this.context = context;
        this.questions = questions;
        this.viewPager = viewPager;
        this.answers = answers;
        this.colorAdapter = qa;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    HMColorQuestionAdapter colorAdapter;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        PictureQuestionGridItemView item;
        if (view == null) {
            item = PictureQuestionGridItemViewImpl.create(context);
        } else {
            item = (PictureQuestionGridItemView) view;
        }

        // Every cell is bound with the constant 2 as the second argument, not with its position.
        item.bind(questions.get(position), 2);
        item.getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // An index at or past the list size means this question has no stored answer yet.
                // For example, with answers [3] and questionIndex 1 the tap appends, giving [3,
                // position].
                if (questionIndex >= answers.size()) {
                    answers.add(position);
                    colorAdapter.nextQuestion();
                    // The pager adapter's count is read after nextQuestion has returned, and the
                    // pager jumps to the last page of that count.
                    viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1, true);
                } else {
                    answers.set(questionIndex, position);
                    viewPager.setCurrentItem(questionIndex + 1, true);
                }

                // Rebinds every cell so that only the tapped one keeps the selected state.
                notifyDataSetChanged();
            }
        });

        // Both branches set the state, because a recycled view may still be selected from another
        // position.
        if (position == selectedPosition) {
            item.getImage().setSelected(true);
        } else {
            item.getImage().setSelected(false);
        }

        return item;
    }

}
