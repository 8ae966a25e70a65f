/*
 * Shows the picture options of one style question. A tap stores the tapped position in the shared
 * answers list at the current question index and reports that index to
 * HMStyleQuestionAdapter.onAnswered. The caller owns the answers list and sets questionIndex.
 * selectedPosition marks which option is drawn selected after the rebind that each tap triggers.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.bean.HMPictureQuestionData;
import com.lormetia.hairmanager.control.PictureQuestionItemView;
import com.lormetia.hairmanager.control.PictureQuestionItemViewImpl;

import java.util.ArrayList;

public class StylePictureQuestionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HMPictureQuestionData> questions;
    private JKViewPager viewPager;

    /**
     * -1 means nothing has been tapped, so no option is drawn selected.
     */
    int selectedPosition = -1;
    ArrayList<Integer> answers;
    int questionIndex = 0;

    public void setQuestionIndex(int index) {
        questionIndex = index;
    }

    public StylePictureQuestionAdapter(Context context, ArrayList<HMPictureQuestionData> questions, JKViewPager viewPager, ArrayList<Integer> answers, HMStyleQuestionAdapter qa) {
        this.context = context;
        this.questions = questions;
        this.viewPager = viewPager;
        this.answers = answers;
        this.styleAdapter = qa;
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

    HMStyleQuestionAdapter styleAdapter;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        PictureQuestionItemView item;
        if (view == null) {
            item = PictureQuestionItemViewImpl.create(context);
        } else {
            item = (PictureQuestionItemView) view;
        }

        // Unlike the colour grid, each item receives its own position as the second bind argument.
        item.bind(questions.get(position), position);
        item.getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Uses set, not add, so answers must already hold an element at questionIndex or
                // this throws IndexOutOfBoundsException.
                answers.set(questionIndex, position);
                // Called after the list is updated, so the new answer is already stored when it
                // runs.
                styleAdapter.onAnswered(questionIndex);
                // Rebinds all options so that only the tapped one stays selected.
                notifyDataSetChanged();
            }
        });

        // Both branches set the state, because recycled views may still be selected from another
        // position.
        if (position == selectedPosition) {
            item.getImage().setSelected(true);
        } else {
            item.getImage().setSelected(false);
        }

        return item;
    }

}
