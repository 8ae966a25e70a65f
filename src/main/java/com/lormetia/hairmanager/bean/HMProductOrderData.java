/*
 * Holds one product's name, its price as text and a double discount.
 */
package com.lormetia.hairmanager.bean;

public class HMProductOrderData {
    public double discount;
    public String name;
    public String price;
}
