/*
 * Shows one image album as a cover image with its name. The layout and view fields are filled by
 * SelectImageAlbumHolder_, which calls initImage() once the views exist.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.bean.ImageAlbum;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_selectimagealbumholder)
public class SelectImageAlbumHolder
        extends LinearLayout
{
    @ViewById(R.id.jkivImage)
    JKImageView image;
    @ViewById(R.id.tvName)
    TextView name;
    public SelectImageAlbumHolder(Context context)
    {
        super(context);
    }

    @AfterViews
    void initImage()
    {
        // Gives JKImageView the same default mipmap for both of its first two image options, plus
        // 0 and 100, before any album is bound.
        image.setImageOptions(
                com.lormetia.hairmanager.R.mipmap.hairmanager_defaultimages_all_0,
                com.lormetia.hairmanager.R.mipmap.hairmanager_defaultimages_all_0,
                0,
                100
        );
    }

    @Click(R.id.jkivImage)
    void onItemClick()
    {
    }

    /**
     * album.cover must be non-null because its path is read directly, and the subclass must
     * already have looked up image and name or both are null.
     */
    public void bind(ImageAlbum album)
    {
        image.setImageSource(album.cover.path);
        name.setText(album.name);
    }
}
