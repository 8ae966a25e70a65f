/*
 * Keeps one scalp questionnaire page's grid together with the PictureQuestionAdapter2 that fills
 * it, tied to the owning HMScalpQuestionAdapter.
 */
package com.lormetia.hairmanager.adapter;

import com.dalbeto.control.JKGridView;

//头皮问卷-头皮检测
class ScalpQuestionHolder {
    PictureQuestionAdapter2 pictureAdapter;
    JKGridView gridView;
    final HMScalpQuestionAdapter adapter;
    ScalpQuestionHolder(HMScalpQuestionAdapter adapter){
        this.adapter = adapter;
    }
}
