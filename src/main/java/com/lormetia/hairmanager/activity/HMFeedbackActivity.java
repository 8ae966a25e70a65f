/*
 * Feedback screen that sends the text from etFeedback to the server through HairApi.submitComment
 * and closes when the reply carries no error message. The annotations declare the layout, the
 * bound field and the two click targets, and HMFeedbackActivity_ carries out that binding, so
 * feedbackText is set only through that subclass.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Map;

@EActivity(R.layout.hairmanager_feedbackactivity)
public class HMFeedbackActivity
        extends HMBaseActivity
{

    @ViewById(R.id.etFeedback)
    EditText feedbackText; // 反馈内容

    // 系统回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this))
        {
            return;
        }
    }

    // 自定义回调

    @AfterViews
    void initViews() { }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        finish();
    }


    @Click(R.id.tvSend)
    void onSubmitClicked() {
        // The screen stays locked for the whole request, and every outcome in the callback calls
        // UnlockScreen, including the success path after finish.
        LockScreen("正在提交...");
        // The callback is built first and then the text is read once as the last argument, so
        // edits made during the request are not sent.
        HairApi.submitComment(new HttpResultCallback() {

            @Override
            public void onSuccess(Map<String, String> headers, String resultString, byte[] resultBytes) {
                // The parser returns message text; an empty result is treated as success, and any
                // other text is shown to the user as the error.
                String errorString = ResponseParser.parseMessageFeedbackResult(resultString);
                if (errorString.equals("")) // 成功
                {
                    ToastUtils.showToast("提交成功", 1);
                    finish();
                }
                else // 失败
                {
                    ToastUtils.showToast(errorString, 1);
                }
                UnlockScreen();
            }


            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }

        }
        , feedbackText.getText().toString());
    }

}
