/*
 * Holds a path string and three public int fields, all unset by default.
 */
package com.lormetia.hairmanager.bean;

public class HMHairdesignModel {
  public int dis2eyes;
  public int disleft;
  public int distop;
  public String path;
}
