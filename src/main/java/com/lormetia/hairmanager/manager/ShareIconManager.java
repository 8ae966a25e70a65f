package com.lormetia.hairmanager.manager;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMShareIconData;
import com.lormetia.hairmanager.bean.HMShareType;

import java.util.ArrayList;

/*
 * 分享图标：分享弹窗中显示的分享目标（图标、名字、类型）
 */
public class ShareIconManager {

    /**
     * Returns a new list with one icon per share target, in the order HMShareType declares them:
     * QQ, QQ空间, 微信, 朋友圈. HMShareDialog indexes this list with the grid position.
     */
    public static ArrayList<HMShareIconData> getIcons() {
        ArrayList<HMShareIconData> icons = new ArrayList<HMShareIconData>();
        icons.add(createIcon(R.mipmap.hairmanager_shareqq_all_0, "QQ", HMShareType.QQ));
        icons.add(createIcon(R.mipmap.hairmanager_shareqzone_all_0, "QQ空间", HMShareType.QZONE));
        icons.add(createIcon(R.mipmap.hairmanager_sharewechat_all_0, "微信", HMShareType.WECHAT));
        icons.add(createIcon(R.mipmap.hairmanager_sharefriend_all_0, "朋友圈", HMShareType.FRIEND));
        return icons;
    }

    private static HMShareIconData createIcon(int nResourceID, String tName, HMShareType hmstType) {
        HMShareIconData icon = new HMShareIconData();
        icon.nResourceID = nResourceID;
        icon.tName = tName;
        icon.hmstType = hmstType;
        return icon;
    }
}
