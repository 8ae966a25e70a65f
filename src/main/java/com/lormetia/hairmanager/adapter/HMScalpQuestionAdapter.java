/*
 * Drives a scalp questionnaire in a pager that reveals its pages one at a time. pageCount starts
 * at 1. nextPage either adds a page and refreshes, or, once every question is shown, turns the
 * answers into extras and starts the result activity with request code 1. Each page hosts a grid
 * whose adapter receives the shared answers list, the pager and this adapter, so answers from
 * every page share the one list that nextPage reads.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMScalpQuestionActivity;
import com.lormetia.hairmanager.activity.HMScalpResultActivity_;
import com.lormetia.hairmanager.bean.HMColorQuestionData;

import java.util.ArrayList;
import java.util.Collections;

public class HMScalpQuestionAdapter extends JKViewPagerAdatper {

    private LayoutInflater inflater;

    private ArrayList<HMColorQuestionData> questions = new ArrayList<>();

    private HMScalpQuestionActivity activity;

    private int pageCount = 1;

    private final int optionColumns = 1;

    private boolean test = false;

    @Override
    public int getCount() {
        return this.pageCount;
    }

    /**
     * On the last page, answers must hold at least two entries: the first picks the Type, and the
     * second is sent as Health.
     */
    public void nextPage(){
        if(pageCount == questions.size()){
            Intent intent = new Intent(activity,HMScalpResultActivity_.class);
            int result = 0;
            // Maps the first answer to a type: 1 or 5 gives 1; 0, 2 or 4 gives 2; 6 or 7 gives 3;
            // 3 gives 4; any other value leaves 0. For example, an answer of 5 sends Type 1.
            switch (answers.get(0))
            {
                case 6:
                case 7:
                    result = 3;
                    break;
                case 1:
                case 5:
                    result = 1;
                    break;
                case 3:
                    result = 4;
                    break;
                case 0:
                case 2:
                case 4:
                    result = 2;
                    break;
            }
            intent.putExtra("Type",result);
            intent.putExtra("Health",answers.get(1));
            intent.putExtra("Test",test);

            // The last answer is removed only after the extras are filled, so the intent already
            // holds the values it read.
            answers.remove(answers.size()-1);

            activity.StartActivityForResult(intent,1);
        }
        else {
            pageCount++;
            notifyDataSetChanged();
        }
    }

    public HMScalpQuestionAdapter(HMScalpQuestionActivity activity,JKViewPager viewPager, HMColorQuestionData[] datas,boolean test){
        Collections.addAll(this.questions, datas);
        this.test = test;
        this.viewPager = viewPager;

        inflater = LayoutInflater.from(activity);

        this.activity = activity;
    }

    private ArrayList<Integer> answers = new ArrayList<>();

    private JKViewPager viewPager;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ScalpQuestionHolder holder = new ScalpQuestionHolder(this);
        View view = views.get(position);

        if(view == null) {
            view = inflater.inflate(R.layout.hairmanager_colorquestionholder, null);

            holder.gridView = (JKGridView) view.findViewById(R.id.jkgGrid);
            // The first page lays out its options in three columns and later pages in two, and the
            // page adapter is given the same count.
            holder.gridView.setNumColumns(position == 0 ? 3:2);
            holder.pictureAdapter = new PictureQuestionAdapter2(activity,questions.get(position).options,viewPager,answers,this,position == 0 ? 3:2);
            holder.gridView.setAdapter(holder.pictureAdapter);

            view.setTag(holder);
            views.put(position, view);
        }
        else {
            holder = (ScalpQuestionHolder) view.getTag();
        }
        // This runs for cached views too, so a reused page still tells its adapter which page it
        // is.
        holder.pictureAdapter.setPage(position);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached and stays in the map, so revisiting the page reuses it along
        // with its adapter.
        ScalpQuestionHolder holder = (ScalpQuestionHolder) views.get(position).getTag();
        container.removeView(views.get(position));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
