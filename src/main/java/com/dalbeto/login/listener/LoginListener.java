package com.dalbeto.login.listener;

import com.dalbeto.login.bean.LoginData;

//登录结果监听器: 0成功, 1失败, 2取消, 3未能打开; 成功时result为登录信息
public interface LoginListener {
    void onLoginResult(int code, String information, LoginData result);
}
