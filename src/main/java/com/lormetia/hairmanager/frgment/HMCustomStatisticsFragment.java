/*
 * Fetches customer statistics from the server once the views are bound, then fills paired count
 * and percent labels for gender, profession, personality and age groups, plus a total. The
 * AndroidAnnotations-generated subclass injects the views and calls init, which starts the
 * request. The callback parses the response body into four lists and copies fixed positions of
 * each list into the matching labels. A view switcher shows a loading child while the request
 * runs, then the content, error or network-failure child depending on the outcome.
 */
package com.lormetia.hairmanager.frgment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMCustomStatisticsData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Map;

@EFragment(R.layout.hairmanager_customstatisticsfrgment)
public class HMCustomStatisticsFragment extends HMBaseFragment{

    /**
     * Gender pair: position 0 of genderList fills this pair and position 1 fills the nv pair
     * below, and both counts are shown without the suffix that later counts get.
     */
    @ViewById(R.id.tvNanNum)
    TextView nanNum;
    @ViewById(R.id.tvNanPercent)
    TextView nanPercent;

    @ViewById(R.id.tvNvNum)
    TextView nvNum;
    @ViewById(R.id.tvNvPercent)
    TextView nvPercent;

    /**
     * Profession labels, filled in this order from professionList positions 0 through 6.
     */
    @ViewById(R.id.tvBaiLingNum)
    TextView baiLingNum;
    @ViewById(R.id.tvBaiLingPercent)
    TextView baiLingPercent;

    @ViewById(R.id.tvStudentNum)
    TextView studentNum;
    @ViewById(R.id.tvStudentPercent)
    TextView studentPercent;

    @ViewById(R.id.tvBossNum)
    TextView bossNum;
    @ViewById(R.id.tvBossPercent)
    TextView bossPercent;

    @ViewById(R.id.tvWomanNum)
    TextView womanNum;
    @ViewById(R.id.tvWomanPercent)
    TextView womanPercent;

    @ViewById(R.id.tvTeachNum)
    TextView teachNum;
    @ViewById(R.id.tvTeachPercent)
    TextView teachPercent;

    @ViewById(R.id.tvSevantNum)
    TextView servantNum;
    @ViewById(R.id.tvSevantPercent)
    TextView servantPercent;

    @ViewById(R.id.tvOtherNum)
    TextView otherNum;
    @ViewById(R.id.tvOtherPercent)
    TextView otherPercent;

    /**
     * Personality labels, filled in this order from personalityList positions 0 through 10.
     */
    @ViewById(R.id.tvChunzhenNum)
    TextView chunzhenNum;
    @ViewById(R.id.tvChunzhenPercent)
    TextView chunzhenPercent;

    @ViewById(R.id.tvHualiNum)
    TextView hualiNum;
    @ViewById(R.id.tvHualiPercent)
    TextView hualiPercent;

    @ViewById(R.id.tvJingdianNum)
    TextView jingdianNum;
    @ViewById(R.id.tvJingdianPercent)
    TextView jingdianPercent;

    @ViewById(R.id.tvKeaiNum)
    TextView keaiNum;
    @ViewById(R.id.tvKeaiPercent)
    TextView keaiPercent;

    @ViewById(R.id.tvLangmanNum)
    TextView langmanNum;
    @ViewById(R.id.tvLangmanPercent)
    TextView langmanPercent;

    @ViewById(R.id.tvQianweiNum)
    TextView qianweiNum;
    @ViewById(R.id.tvQianweiPercent)
    TextView qianweiPercent;

    @ViewById(R.id.tvRuizhiNum)
    TextView ruizhiNum;
    @ViewById(R.id.tvRuizhiPercent)
    TextView ruizhiPercent;

    @ViewById(R.id.tvShaonianNum)
    TextView shaonianNum;
    @ViewById(R.id.tvShaonianPercent)
    TextView shaonianPercent;

    @ViewById(R.id.tvXijuNum)
    TextView xijuNum;
    @ViewById(R.id.tvXijuPercent)
    TextView xijuPercent;

    @ViewById(R.id.tvYouyaNum)
    TextView youyaNum;
    @ViewById(R.id.tvYouyaPercent)
    TextView youyaPercent;

    @ViewById(R.id.tvZhixinNum)
    TextView zhixinNum;
    @ViewById(R.id.tvZhixinPercent)
    TextView zhixinPercent;

    /**
     * Age labels, filled in this order from ageList positions 0 through 3.
     */
    @ViewById(R.id.tvAge20Num)
    TextView age20Num;
    @ViewById(R.id.tvAge20Percent)
    TextView age20Percent;

    @ViewById(R.id.tvAge30Num)
    TextView age30Num;
    @ViewById(R.id.tvAge30Percent)
    TextView age30Percent;

    @ViewById(R.id.tvAge40Num)
    TextView age40Num;
    @ViewById(R.id.tvAge40Percent)
    TextView age40Percent;

    @ViewById(R.id.tvAge50Num)
    TextView age50Num;
    @ViewById(R.id.tvAge50Percent)
    TextView age50Percent;

    /**
     * Shows the sum of the two gender counts, not a value read directly from the response.
     */
    @ViewById(R.id.tvTotal)
    TextView total;

    /**
     * Shows child 3 while loading, child 0 after a successful parse, child 2 when the parser
     * returns a message, and child 1 on network failure.
     */
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;


    /**
     * Runs after the generated subclass has bound the views, so every field used by loadStatistics
     * is already set.
     */
    @AfterViews
    void init(){
        loadStatistics();
    }

    /**
     * Switches to the loading child before the request is sent, and the callback then decides
     * which child replaces it.
     */
    private void loadStatistics(){
        statusSwitcher.setDisplayedChild(3);
        HairApi.getCustomerRecord(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> responseHead, String responseBody, byte[] responseOriginalBody) {
                // Each response gets fresh lists, so values never carry over from an earlier call;
                // the parser fills them in place.
                ArrayList<HMCustomStatisticsData> genderList = new ArrayList<HMCustomStatisticsData>();
                ArrayList<HMCustomStatisticsData> professionList = new ArrayList<HMCustomStatisticsData>();
                ArrayList<HMCustomStatisticsData> personalityList = new ArrayList<HMCustomStatisticsData>();
                ArrayList<HMCustomStatisticsData> ageList = new ArrayList<HMCustomStatisticsData>();
                // The parser's return value selects the branch below, and the four lists are only
                // read when it is empty.
                String errorStr = ResponseParser.parseCustomerStatistics(responseBody,genderList,professionList,personalityList,ageList);
                if(errorStr.equals("")){
                    // Only the gender list's size is checked, yet the indices below need at least
                    // two gender, seven profession, eleven personality and four age entries.
                    if(genderList.size() > 0){
                        nanNum.setText(genderList.get(0).num);
                        nanPercent.setText(genderList.get(0).percent);
                        nvNum.setText(genderList.get(1).num);
                        nvPercent.setText(genderList.get(1).percent);
                        // From here on, each count has the suffix appended, while percent strings
                        // are shown exactly as parsed.
                        baiLingNum.setText(professionList.get(0).num + "人");
                        baiLingPercent.setText(professionList.get(0).percent);
                        studentNum.setText(professionList.get(1).num + "人");
                        studentPercent.setText(professionList.get(1).percent);
                        bossNum.setText(professionList.get(2).num + "人");
                        bossPercent.setText(professionList.get(2).percent);
                        womanNum.setText(professionList.get(3).num + "人");
                        womanPercent.setText(professionList.get(3).percent);
                        teachNum.setText(professionList.get(4).num + "人");
                        teachPercent.setText(professionList.get(4).percent);
                        servantNum.setText(professionList.get(5).num + "人");
                        servantPercent.setText(professionList.get(5).percent);
                        otherNum.setText(professionList.get(6).num + "人");
                        otherPercent.setText(professionList.get(6).percent);
                        // The personality positions run from 0 to 10 in the same order as the
                        // personality fields declared above.
                        chunzhenNum.setText(personalityList.get(0).num + "人");
                        chunzhenPercent.setText(personalityList.get(0).percent);
                        hualiNum.setText(personalityList.get(1).num + "人");
                        hualiPercent.setText(personalityList.get(1).percent);
                        jingdianNum.setText(personalityList.get(2).num + "人");
                        jingdianPercent.setText(personalityList.get(2).percent);
                        keaiNum.setText(personalityList.get(3).num + "人");
                        keaiPercent.setText(personalityList.get(3).percent);
                        langmanNum.setText(personalityList.get(4).num + "人");
                        langmanPercent.setText(personalityList.get(4).percent);
                        qianweiNum.setText(personalityList.get(5).num + "人");
                        qianweiPercent.setText(personalityList.get(5).percent);
                        ruizhiNum.setText(personalityList.get(6).num + "人");
                        ruizhiPercent.setText(personalityList.get(6).percent);
                        shaonianNum.setText(personalityList.get(7).num + "人");
                        shaonianPercent.setText(personalityList.get(7).percent);
                        xijuNum.setText(personalityList.get(8).num + "人");
                        xijuPercent.setText(personalityList.get(8).percent);
                        youyaNum.setText(personalityList.get(9).num + "人");
                        youyaPercent.setText(personalityList.get(9).percent);
                        zhixinNum.setText(personalityList.get(10).num + "人");
                        zhixinPercent.setText(personalityList.get(10).percent);
                        // The age positions run from 0 to 3 in the same order as the age fields
                        // declared above.
                        age20Num.setText(ageList.get(0).num + "人");
                        age20Percent.setText(ageList.get(0).percent);
                        age30Num.setText(ageList.get(1).num + "人");
                        age30Percent.setText(ageList.get(1).percent);
                        age40Num.setText(ageList.get(2).num + "人");
                        age40Percent.setText(ageList.get(2).percent);
                        age50Num.setText(ageList.get(3).num + "人");
                        age50Percent.setText(ageList.get(3).percent);
                        // Adds the two gender counts after converting them with JKConvert; for
                        // example, num values "12" and "8" display as "20".
                        total.setText(JKConvert.toString(JKConvert.toInt(genderList.get(0).num) + JKConvert.toInt(genderList.get(1).num)));
                    }
                    // Reached even when genderList is empty; in that case the labels keep their
                    // previous text, but the content child is still shown.
                    statusSwitcher.setDisplayedChild(0);
                }else{
                    // Displays the parser's returned message as it is before switching to the
                    // error child.
                    ToastUtils.showToast(errorStr,1);
                    statusSwitcher.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // The status code is not used, so every transport failure shows the same fixed
                // message and child 1.
                ToastUtils.showToast("网络异常",1);
                statusSwitcher.setDisplayedChild(1);
            }
        });
    }

    // The layout is inflated by the generated subclass.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }
}
