/*
 * Runs a colour questionnaire as a pager that reveals one question page at a time. getCount
 * returns currentPage, so nextQuestion adds the next page, or, on the last page, tallies the
 * chosen options and starts the result screen for a result. The answers list is handed to every
 * page's option adapter, so they all share it.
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
import com.lormetia.hairmanager.activity.HMColorQuestionActivity;
import com.lormetia.hairmanager.activity.HMColorResultActivity_;
import com.lormetia.hairmanager.bean.HMColorQuestionData;

import java.util.ArrayList;
import java.util.Collections;

public class HMColorQuestionAdapter extends JKViewPagerAdatper
{
    private LayoutInflater inflater;
    private ArrayList<HMColorQuestionData> questions=new ArrayList<>();
    private JKViewPager viewPager;
    /**
     * Number of pages currently exposed to the pager; it starts at one and grows up to
     * questions.size().
     */
    private int currentPage=1;
    private final int initialPage=1;
    private boolean testMode=false;
    private ArrayList<Integer> answers =new ArrayList<>();
    private HMColorQuestionActivity activity;

    public HMColorQuestionAdapter(HMColorQuestionActivity activity, JKViewPager viewPager, HMColorQuestionData[] questions, boolean test)
    {

        Collections.addAll(this.questions, questions);
        this.testMode=test;
        this.viewPager=viewPager;
        inflater=LayoutInflater.from(activity);
        this.activity=activity;
    }

    public void nextQuestion()
    {
        if (currentPage==questions.size())
        {
            Intent intent=new Intent(activity, HMColorResultActivity_.class);
            // One counter for each option index, so every recorded answer has to lie in the range
            // 0 to 3.
            int answercounter[]={0,0,0,0};
            for (int i=0;i<answers.size();i++)
            {
                answercounter[answers.get(i)]++;
            }
            // 取被选次数最多的选项（从1开始）
            int flag=-1;
            int maxCount=-1;
            for (int i=0;i<answercounter.length;i++)
            {
                if (answercounter[i]>maxCount)
                {
                    flag=i+1;
                    maxCount=answercounter[i];
                }
            }
            intent.putExtra("Select",flag);
            intent.putExtra("Test",testMode);
            // Drops the most recent answer before leaving, so the list holds one entry fewer when
            // this screen gets its result back.
            answers.remove(answers.size()-1);
            activity.StartActivityForResult(intent,1);
        }
        else
        {
            // The grown count plus the notification makes the pager add the page for the next
            // question.
            currentPage++;

            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return currentPage;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ColorQuestionViewHolder holder = new ColorQuestionViewHolder(this);
        View view= views.get(position);
        if(view==null)
        {
            view=inflater.inflate(R.layout.hairmanager_colorquestionholder,null);
            holder.gridView=(JKGridView)view.findViewById(R.id.jkgGrid);
            holder.optionAdapter=new ColorQuestionAdapter(activity,questions.get(position).options,viewPager,answers,this);
            holder.gridView.setAdapter(holder.optionAdapter);
            view.setTag(holder);
            views.put(position,view);
        }
        else
        {
            holder=(ColorQuestionViewHolder)view.getTag();
        }
        // The question index is reset on every instantiation, including when a cached page is
        // reused.
        holder.optionAdapter.setQuestionIndex(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ColorQuestionViewHolder holder = (ColorQuestionViewHolder) views.get(position).getTag();
        // The view stays cached, so a page that is revisited keeps its option adapter and grid.
        container.removeView(views.get(position));
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
}
