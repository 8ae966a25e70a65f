/*
 * Holds two code strings, qrcode and dqrcode, both null until set.
 */
package com.lormetia.hairmanager.bean;

public class HMQRCodeData {
    public String dqrcode;
    public String qrcode;
}
