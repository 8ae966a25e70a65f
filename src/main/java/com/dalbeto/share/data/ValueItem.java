package com.dalbeto.share.data;

/**
 * Text share data: WeChat fills title and value, the SMS item label and text (its content).
 */
public class ValueItem extends ListItemBase {
    protected String value = "";
    protected String label = "";
    protected String text = "";

    public String getValue() {
        return value;
    }

    public String getContent() {
        return text;
    }
}
