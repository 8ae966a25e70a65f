package com.dalbeto.share.data;

/**
 * Base of the share data items. The image-text data of each channel fills its own fields: WeChat
 * title, description, iconUrl and type; QQ name, description, imagePath and style.
 */
public class ListItemBase {
    protected String title = "";
    protected String name = "";
    protected String description = "";
    protected String iconUrl = "";
    protected String imagePath = "";
    protected String url = "";
    protected int type = 0;
    protected int style = 0;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }

    // WeChat's picture source (0 file or asset, 1 web address, 2 resource id).
    public int getType() {
        return type;
    }

    // Read as text by both the QQ post data and the SMS composer.
    public String getStyle() {
        return Integer.toString(style);
    }
}
