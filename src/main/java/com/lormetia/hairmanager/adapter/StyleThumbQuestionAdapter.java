/*
 * Shows a question's options as fixed-size FixedPictureQuestionItemView thumbnails. A tap writes
 * the option's position into the caller's answers list at questionIndex and notifies
 * HMStyleQuestionAdapter through onAnswered. The owner moves between questions with
 * setQuestionIndex. selectedPosition, set by the last tap, decides which thumbnail is drawn
 * selected when the list rebinds.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.bean.HMPictureQuestionData;
import com.lormetia.hairmanager.control.FixedPictureQuestionItemView;
import com.lormetia.hairmanager.control.FixedPictureQuestionItemViewImpl;

import java.util.ArrayList;

public class StyleThumbQuestionAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<HMPictureQuestionData> questions;
    private JKViewPager viewPager;

    /**
     * -1 until the first tap, so initially no thumbnail is drawn selected.
     */
    int selectedPosition = -1;
    ArrayList<Integer> answers;
    int questionIndex = 0;

    public void setQuestionIndex(int index) {
        questionIndex = index;
    }

    public StyleThumbQuestionAdapter(Context context, ArrayList<HMPictureQuestionData> questions, JKViewPager viewPager, ArrayList<Integer> answers, HMStyleQuestionAdapter qa)
    {
        this.context = context;
        this.questions = questions;
        this.viewPager = viewPager;
        this.answers = answers;
        this.styleAdapter = qa;
    }

    @Override
    public int getCount()
    {
        return questions.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    HMStyleQuestionAdapter styleAdapter;

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        FixedPictureQuestionItemView item;
        if (view == null) {
            item = FixedPictureQuestionItemViewImpl.create(context);
        } else {
            item = (FixedPictureQuestionItemView) view;
        }

        // The position goes to bind as the second argument.
        item.bind(questions.get(position), position);
        item.getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectedPosition = position;
                // answers must already have an entry at questionIndex; set replaces it and never
                // grows the list.
                answers.set(questionIndex, position);
                // Runs after the store, so the callback sees the updated answer.
                styleAdapter.onAnswered(questionIndex);
                // Rebinds every thumbnail so that the selected state moves to the tapped one.
                notifyDataSetChanged();
            }
        });

        // Set in both branches, because a recycled thumbnail may still be selected from an earlier
        // position.
        if (position == selectedPosition) {
            item.getImage().setSelected(true);
        } else {
            item.getImage().setSelected(false);
        }

        return item;
    }
}
