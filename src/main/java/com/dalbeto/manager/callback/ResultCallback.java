package com.dalbeto.manager.callback;

//结果回调: 结果代码, 状态描述, 结果数据
public interface ResultCallback {
    void onResult(int code, String status, String data);
}
