package com.dalbeto.jpushim.callback;

//注册结果监听器
public interface RegistrationListener {
    //注册成功
    void onRegistrationId(String registrationId);
}
