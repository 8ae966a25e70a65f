/*
 * Shows the device's photo albums and a grid of one album's photos while tracking up to four
 * picture paths for the caller. setupViews loads the album list from JKFile, fills the grid with
 * the first album's photos and hands the grid adapter the same paths array that updateSelection
 * counts; selectAlbum swaps the grid contents and switches back to the grid. paths, initialized
 * and imagePath are saved with the instance state, so a recreated activity can put the last chosen
 * picture into an empty slot and return at once. confirm and returnResult send paths under "Path";
 * cancel sends a result only when isFirst is set.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.bean.ImageAlbum;
import com.dalbeto.bean.ImageItem;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.AlbumListAdapter;
import com.lormetia.hairmanager.adapter.SelectWorksImageAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_selectworksimageactivity)
public class HMSelectWorksImageActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backButton;
  @ViewById(R.id.jkvsSwitcher)
  JKViewSwitcher switcher;
  @ViewById(R.id.lvAlbumList)
  ListView albumList;
  @ViewById(R.id.jkgvGrid)
  JKGridView imageGrid;
  @ViewById(R.id.tvTitle)
  TextView titleText;
  @ViewById(R.id.tvFront)
  TextView frontTab;
  @ViewById(R.id.tvBack)
  TextView backTab;
  @ViewById(R.id.tvSide)
  TextView sideTab;
  @ViewById(R.id.tvGroup)
  TextView groupTab;
  @ViewById(R.id.tvNum)
  TextView numText;
  SelectWorksImageAdapter imageAdapter;
  AlbumListAdapter albumAdapter;
  /**
   * Four slots by default; a "Path" extra or saved state replaces the whole array, so its length
   * then comes from there.
   */
  @Extra("Path")
  String[] paths = new String[4];
  @Extra("First")
  boolean isFirst = false;
  private ArrayList<ImageItem> images = new ArrayList<>();
  private ArrayList<ImageAlbum> albums = new ArrayList<>();
  /**
   * False only on the first setupViews; because it is saved with the state, a recreated activity
   * takes the other branch.
   */
  private boolean initialized = false;
  private String imagePath = null;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // In the subclass this runs after the "Path" and "First" extras are read, so saved paths here
    // override the intent's.
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null)
    {
      this.paths = savedInstanceState.getStringArray("Path");
      this.initialized = savedInstanceState.getBoolean("Init", false);
      this.imagePath = savedInstanceState.getString("ImagePath");
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putStringArray("Path", this.paths);
    outState.putBoolean("Init", this.initialized);
    outState.putString("ImagePath", this.imagePath);
  }
  
  @Override
  public void finish()
  {
    // Delegates to the base activity's Finish, so confirm, returnResult and cancel all end through
    // it.
    super.Finish();
  }
  
  @AfterViews
  void setupViews()
  {
    // Null slots become "" so the equals("") checks below and in updateSelection never meet a null
    // element.
    for (int i = 0; i < this.paths.length; i++) {
      if (this.paths[i] == null) {
        this.paths[i] = "";
      }
    }
    this.albums = JKFile.GetPhotoAlbumList();
    // With no albums the grid starts empty and the title keeps its layout text.
    if (this.albums.size() > 0)
    {
      this.images.addAll(this.albums.get(0).photos);
      this.titleText.setText(this.albums.get(0).name);
    }
    this.imageAdapter = new SelectWorksImageAdapter(this, this.images, this.paths);
    this.imageGrid.setAdapter(this.imageAdapter);
    this.albumAdapter = new AlbumListAdapter(this, this.albums);
    this.albumList.setAdapter(this.albumAdapter);
    if (!this.initialized)
    {
      this.initialized = true;
    }
    else
    {
      // On recreation, put the last chosen picture into the first empty slot and return
      String str = JKFile.GetLastChoice();
      // A non-null last choice replaces the restored imagePath; otherwise the restored value is
      // used.
      if (str != null) {
        this.imagePath = str;
      }
      if (this.imagePath != null) {
        // Only the first empty slot takes the picture, e.g. paths {a, "", b, ""} puts it at index
        // 1; with all slots filled nothing is added and the activity stays open.
        for (int j = 0; j < this.paths.length; j++) {
          if (this.paths[j].equals(""))
          {
            // The slot stores the path AddToAlbum returns, not the one read before.
            this.imagePath = JKPicture.AddToAlbum(this.imagePath);
            this.paths[j] = this.imagePath;
            returnResult();
            break;
          }
        }
      }
    }
    updateSelection();
  }
  
  @Override
  public void onBackPressed()
  {
    if (this.isFirst)
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("Exit", true);
      // -1 is Activity.RESULT_OK; cancel sets the same result again before finishing.
      setResult(-1, localIntent);
    }
    cancel();
  }
  
  @Click(R.id.jkivBack)
  void cancel()
  {
    if (this.isFirst)
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("Exit", true);
      setResult(-1, localIntent);
    }
    finish();
  }
  
  @Click(R.id.vlTitle)
  void showAlbums()
  {
    // Child 1 is the album list; selectAlbum switches back to child 0, the grid.
    this.switcher.setDisplayedChild(1);
  }
  
  @Click({R.id.tvFinish, R.id.tvNum})
  void confirm()
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("Path", this.paths);
    setResult(-1, localIntent);
    finish();
  }
  
  public void returnResult()
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("Path", this.paths);
    setResult(-1, localIntent);
    finish();
  }
  
  // Slots: 0 front, 1 side, 2 back, 3 group; marks filled slots and shows their count
  public void updateSelection()
  {
    // i counts non-empty slots; for {a, "", b, ""} the front and back tabs are selected, the
    // others cleared, and 2 is shown.
    int i = 0;
    for (int j = 0; j < this.paths.length; j++) {
      if (!this.paths[j].equals(""))
      {
        i++;
        switch (j)
        {
        case 0: 
          this.frontTab.setSelected(true);
          break;
        case 1: 
          this.sideTab.setSelected(true);
          break;
        case 2: 
          this.backTab.setSelected(true);
          break;
        case 3: 
          this.groupTab.setSelected(true);
        }
      }
      else
      {
        switch (j)
        {
        case 0: 
          this.frontTab.setSelected(false);
          break;
        case 1: 
          this.sideTab.setSelected(false);
          break;
        case 2: 
          this.backTab.setSelected(false);
          break;
        case 3: 
          this.groupTab.setSelected(false);
        }
      }
    }
    this.numText.setText(JKConvert.toString(i));
  }
  
  @ItemClick(R.id.lvAlbumList)
  void selectAlbum(int position)
  {
    this.images.clear();
    // position is the clicked row, which lines up with albums because the album adapter is built
    // from that list.
    this.images.addAll(this.albums.get(position).photos);
    this.imageAdapter.notifyDataSetChanged();
    this.switcher.setDisplayedChild(0);
    this.titleText.setText(this.albums.get(position).name);
  }
}
