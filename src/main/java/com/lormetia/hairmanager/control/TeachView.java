/*
 * List cell for a teaching document. bind shows the title, introduction, read count and file type.
 * It then picks the type label's background from the ending of the file type string.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMTeachData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_teachholder)
public class TeachView extends LinearLayout {

    @ViewById(R.id.jktvTitle)
    JKTextView titleText;

    @ViewById(R.id.jktvContent)
    JKTextView contentText;

    @ViewById(R.id.jktvRead)
    JKTextView readText;

    @ViewById(R.id.tvType)
    TextView typeText;

    /**
     * Empty hook that the subclass calls once the views are assigned.
     */
    @AfterViews
    void afterViews(){

    }

    public void bind(HMTeachData data){
        titleText.setText(data.title);
        contentText.setText(data.introduce);
        // Appends the 人阅读 (people read) suffix, so 120 reads show as "120人阅读".
        readText.setText(data.read+"人阅读");
        typeText.setText(data.filetype);

        // Endings are tested in the order pdf, txt, doc, ppt and case-sensitively; a type matching
        // none, such as "PDF" or "docx", leaves the background unchanged.
        if(data.filetype.endsWith("pdf")){
            typeText.setBackgroundResource(R.drawable.hairmanager_shape_teachblue);
        }else if(data.filetype.endsWith("txt")){
            typeText.setBackgroundResource(R.drawable.hairmanager_shape_teachbrown);
        }else if(data.filetype.endsWith("doc")){
            typeText.setBackgroundResource(R.drawable.hairmanager_shape_teachred);
        }else if(data.filetype.endsWith("ppt")){
            typeText.setBackgroundResource(R.drawable.hairmanager_shape_teachgreen);
        }
    }

    public TeachView(Context context) {
        super(context);
    }
}
