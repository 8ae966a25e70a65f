package com.dalbeto.share.data;

/**
 * Link share data: WeChat adds mediaUrl to the image-text fields; QQ fills url, thumbUrl and flag.
 */
public class SelectableItem extends ListItemBase {
    protected String mediaUrl = "";
    protected String thumbUrl = "";
    protected int flag = 0;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getFlag() {
        return flag;
    }
}
