package com.dalbeto.share.callback;

/**
 * 分享结果回调. code: 0 成功, 1 失败, 2 取消, 3 未能分享 (参数, 客户端或配置); type: 0 文本, 2 图文, 3 链接.
 */
public interface ShareCallback {
    void onShareResult(int code, String message, int type);
}
