// Stand-in for zxing's scanner screen com.google.zxing.client.android.CaptureActivity (customised to
// answer with the extra "Content"; no registry serves it under this name). There is no camera here:
// the text in front of the camera is given as the starting intent's "Content" extra (a run puts it
// there); the activity answers RESULT_OK with that text as "Content", or RESULT_CANCELED without one.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("Content");
        if (text != null) {
            Intent result = new Intent();
            result.putExtra("Content", text);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
