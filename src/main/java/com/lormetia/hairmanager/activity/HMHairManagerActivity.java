/*
 * Shows, in a grid, the hair sorts from the local database whose keyword matches the Type extra,
 * with the title set to the type followed by 管理. After the views are injected, loadSorts reads
 * every sort, closes the database, filters the list in place and hands it to a HairSortAdapter.
 */
package com.lormetia.hairmanager.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairSortAdapter;
import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.database.DyeColorDatabase;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairmanageractivity)
public class HMHairManagerActivity
  extends HMBaseActivity
{
  @ViewById(R.id.tvTitle)
  TextView title;
  @Extra("Type")
  String type;
  @ViewById(R.id.jkgvGrid)
  JKGridView grid;
  private HairSortAdapter adapter;
  private ArrayList<HMHairSortData> sortList;
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    JKDebug.CheckStatus(this);
  }
  
  @AfterViews
  void loadSorts()
  {
    // type must be non-null, because String.contains(null) in the filter below throws a
    // NullPointerException.
    this.title.setText(this.type + "管理");
    DyeColorDatabase database = new DyeColorDatabase(this, null);
    SQLiteDatabase writableDatabase = database.getWritableDatabase();
    this.sortList = ((ArrayList)new HMHairDaoMaster(writableDatabase).newSession().getHairSortDataDao().loadAll());
    // The database is closed right after loadAll, so the list already holds all the rows it will
    // have. The filtering below works only in memory.
    writableDatabase.close();
    // Keep only sorts whose keyword contains the type; curly hair also needs a curl size keyword
    int i = 0;
    while (i < this.sortList.size())
    {
      if (!this.sortList.get(i).getKeyword().contains(this.type))
      {
        this.sortList.remove(i);
        // Stepping i back cancels the i++ below, so the element that shifted into slot i is
        // checked next. Example: with [A, B, C] where only A fails, A is removed, i goes to -1 and
        // then back to 0, and B is checked.
        i--;
      }
      else if ((this.type.equals("卷发")) && (!this.sortList.get(i).getKeyword().contains("大卷")) && (!this.sortList.get(i).getKeyword().contains("中卷")) && (!this.sortList.get(i).getKeyword().contains("小卷")))
      {
        this.sortList.remove(i);
        i--;
      }
      i++;
    }
    this.adapter = new HairSortAdapter(this, this.sortList);
    this.grid.setAdapter(this.adapter);
  }
  
  @Click(R.id.jkivBack)
  void onBackClicked()
  {
    finish();
  }
}
