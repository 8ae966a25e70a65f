/*
 * Shows a list of score-rule rows. Tapping a row opens HMWebViewActivity_ with the same "Title"
 * string and a rule page address that differs only in its trailing number, from 3 to 9. The back
 * control closes the screen. The subclass HMCreditsRuleActivity_ looks up the views and attaches
 * listeners that call these handlers.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.hairmanager_creditsruleactivity)
public class HMCreditsRuleActivity extends HMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class setup runs before JKDebug.CheckStatus is consulted with this activity.
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) return;
    }

    /**
     * Runs after the subclass has looked up the views and attached every click listener. Its body
     * is empty, so the layout stays exactly as inflated.
     */
    @AfterViews
    void initViews() {

    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    /**
     * Each handler builds a fresh explicit intent for HMWebViewActivity_ and hands it to
     * StartActivity from HMBaseActivity. Every handler carries the same "Title" value and a "Url"
     * extra; the keys are spelled identically in all seven handlers.
     */
    @Click(R.id.vlRuleSign)
    void openScoreRule4() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Title", "积分规则");
        intent.putExtra("Url", "http://www.score-rules.example/hairstylist/score/4");
        StartActivity(intent);
    }

    /**
     * This handler is bound to vlUserInfoSign and opens page 3, though it sits between the
     * handlers for pages 4 and 5. In every handler, the digit in the method name matches the last
     * number of its Url.
     */
    @Click(R.id.vlUserInfoSign)
    void openScoreRule3() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Title", "积分规则");
        intent.putExtra("Url", "http://www.score-rules.example/hairstylist/score/3");
        StartActivity(intent);
    }

    @Click(R.id.vlPublishRule)
    void openScoreRule5() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Title", "积分规则");
        intent.putExtra("Url", "http://www.score-rules.example/hairstylist/score/5");
        StartActivity(intent);
    }

    @Click(R.id.vlCommentRule)
    void openScoreRule6() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Title", "积分规则");
        intent.putExtra("Url", "http://www.score-rules.example/hairstylist/score/6");
        StartActivity(intent);
    }

    @Click(R.id.vlShareRule)
    void openScoreRule7() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Title", "积分规则");
        intent.putExtra("Url", "http://www.score-rules.example/hairstylist/score/7");
        StartActivity(intent);
    }

    @Click(R.id.vlAddCustomRule)
    void openScoreRule8() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Title", "积分规则");
        intent.putExtra("Url", "http://www.score-rules.example/hairstylist/score/8");
        StartActivity(intent);
    }

    /**
     * Bound to vlInviteRule, this handler opens the highest page number, 9.
     */
    @Click(R.id.vlInviteRule)
    void openScoreRule9() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Title", "积分规则");
        intent.putExtra("Url", "http://www.score-rules.example/hairstylist/score/9");
        StartActivity(intent);
    }

}
