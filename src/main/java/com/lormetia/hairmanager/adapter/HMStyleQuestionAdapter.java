/*
 * Runs a style questionnaire of 17 answers over nine pager pages. Pages 0 to 7 each show two
 * questions, at indices 2p and 2p+1, and page 8 shows question 16 with a thumbnail picker. The
 * page adapters share the answers list and this adapter. onAnswered takes a question index and
 * moves to the next page once both questions of the current page are answered. After all nine
 * pages are open, it scores the answers and starts the result activity with request code 1.
 * pageCount starts at 1 and only grows.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.adapter.JKViewPagerAdatper;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMStyleQuestionActivity;
import com.lormetia.hairmanager.activity.HMStyleResultActivity_;
import com.lormetia.hairmanager.bean.HMColorQuestionData;

import java.util.ArrayList;
import java.util.Collections;

public class HMStyleQuestionAdapter extends JKViewPagerAdatper {

    private LayoutInflater inflater;

    private ArrayList<HMColorQuestionData> questions = new ArrayList<>();

    private HMStyleQuestionActivity activity;

    private int pageCount = 1;

    private final int optionColumns = 1;

    private boolean test = false;

    @Override
    public int getCount() {
        return this.pageCount;
    }

    public void onAnswered(int position){
        // Once nine pages are open, every call scores and launches, whichever question was just
        // answered.
        if(pageCount == 9){
            Intent intent = new Intent(activity, HMStyleResultActivity_.class);

            int[] points = new int[answers.size()];

            for(int i = 0;i<answers.size();i++)
            {
                // Questions 0 and 16 have two options, scored -1 and +1; the others have three,
                // scored -1, 0 and +1. Any other value, including the -1 of an unanswered slot,
                // leaves a score of 0.
                if(i==0 || i == answers.size() - 1)
                {
                    switch (answers.get(i))
                    {
                        case 0:
                        {
                            points[i] = -1;
                            break;
                        }
                        case 1:
                        {
                            points[i] = 1;
                            break;
                        }
                    }
                }
                else
                {
                    switch (answers.get(i))
                    {
                        case 0:
                        {
                            points[i] = -1;
                            break;
                        }
                        case 1:
                        {
                            points[i] = 0;
                            break;
                        }
                        case 2:
                        {
                            points[i] = 1;
                            break;
                        }
                    }
                }
            }

            // x adds question 0 to questions 2 through 8, and y adds question 1 to questions 9
            // through 15, so each lies between -8 and 8.
            int x1 = 0;
            int x2 = 0;

            for(int i = 2;i<9;i++)
            {
                x1 += points[i];
            }

            for(int i = 9;i<16;i++)
            {
                x2 += points[i];
            }

            int x = points[0] + x1;
            int y = x2 + points[1];

            // Example: if every answer is 0, every score is -1 and x and y are both -8. That picks
            // the lowest row and column, and result is 1.
            int result = 0;

            // the two scores pick one cell of a 3x3 grid, the middle row split by the last answer
            if(y < -2.9000000000000004)
            {
                if(x < -2.9000000000000004)
                    result = 1;
                else if(x > 2.0999999999999996)
                    result = 3;
                else
                    result = 2;
            }
            else if(y > 2.0999999999999996)
            {
                if(x < -2.9000000000000004)
                    result = 9;
                else if(x > 2.0999999999999996)
                    result = 11;
                else
                    result = 10;
            }
            else
            {
                // For instance, y of 0 and x of -8, with question 16 answered 0 (score -1), gives
                // 4.
                if(x < -2.9000000000000004)
                {
                    if(points[16] == -1)
                        result = 4;
                    else
                        result = 7;
                }
                else if(x > 2.0999999999999996)
                {
                    if(points[16] == 1)
                        result = 6;
                    else
                        result = 8;
                }
                else
                    result = 5;
            }

            // Shifts results 1 to 11 down to 0 to 10 for the Select extra.
            result -= 1;

            intent.putExtra("Select",result);
            intent.putExtra("Test",test);

            activity.StartActivityForResult(intent,1);
        }
        else {
            // position / 2 is the page of the answered question, and times 2 it is that page's
            // first question. With position 5, the check covers answers 4 and 5 and then moves to
            // page 3.
            if (answers.get((position / 2) * 2) == -1 ||
                    answers.get((position / 2) * 2 + 1) == -1) {
                return;
            }
            // The page count grows only when answering on the newest open page, so answering again
            // on an earlier page opens no extra pages.
            if ((position / 2) + 1 >= pageCount) {
                pageCount++;
            }
            notifyDataSetChanged();
            viewPager.setCurrentItem((position / 2) + 1, true);
        }
    }

    public HMStyleQuestionAdapter(HMStyleQuestionActivity activity, JKViewPager viewPager, HMColorQuestionData[] datas, boolean test){
        Collections.addAll(this.questions, datas);
        this.test = test;
        this.viewPager = viewPager;

        inflater = LayoutInflater.from(activity);

        this.activity = activity;

        // Fills 8 pairs plus the final question with -1, the value onAnswered treats as not yet
        // answered.
        for(int i = 0;i<8*2+1;i++)
        {
            answers.add(-1);
        }
    }

    private ArrayList<Integer> answers = new ArrayList<>();

    private JKViewPager viewPager;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        StyleQuestionViewHolder holder = new StyleQuestionViewHolder(this);
        View view = views.get(position);

        if(view == null) {
            // Page 8 uses a single-grid layout, so its holder leaves the second label and adapter
            // unset, and the code below touches only the first.
            if(position != 8) {
                view = inflater.inflate(R.layout.hairmanager_stylequestionholder, null);

                holder.firstGrid = (JKGridView) view.findViewById(R.id.jkgGrid);
                holder.firstLabel = (TextView) view.findViewById(R.id.tvQuestion);
                holder.firstAdapter = new StylePictureQuestionAdapter(activity, questions.get(position * 2).options, viewPager,answers,this);
                holder.firstGrid.setAdapter(holder.firstAdapter);

                holder.secondGrid = (JKGridView) view.findViewById(R.id.jkgGrid2);
                holder.secondLabel = (TextView) view.findViewById(R.id.tvQuestion2);
                holder.secondAdapter = new StylePictureQuestionAdapter(activity, questions.get(position * 2 + 1).options, viewPager,answers,this);
                holder.secondGrid.setAdapter(holder.secondAdapter);
            }
            else
            {
                view = inflater.inflate(R.layout.hairmanager_stylequestion2holder, null);

                holder.firstGrid = (JKGridView) view.findViewById(R.id.jkgGrid);
                holder.firstLabel = (TextView) view.findViewById(R.id.tvQuestion);
                holder.selectorAdapter = new StyleThumbQuestionAdapter(activity, questions.get(position * 2).options, viewPager,answers,this);
                holder.firstGrid.setAdapter(holder.selectorAdapter);
            }

            view.setTag(holder);
            views.put(position, view);
        }
        else {
            holder = (StyleQuestionViewHolder) view.getTag();
        }

        // Titles and question indices are set on every call, cached views included, so the page
        // adapters always report the right index.
        if(position != 8) {
            holder.firstLabel.setText(questions.get(position * 2).title);
            holder.secondLabel.setText(questions.get(position * 2 + 1).title);
            holder.firstAdapter.setQuestionIndex(position * 2);
            holder.secondAdapter.setQuestionIndex(position * 2 + 1);
        }
        else
        {
            holder.firstLabel.setText(questions.get(position * 2).title);
            holder.selectorAdapter.setQuestionIndex(position*2);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached and stays in the map, so it is reused when the page returns.
        StyleQuestionViewHolder holder = (StyleQuestionViewHolder) views.get(position).getTag();

        container.removeView(views.get(position));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
