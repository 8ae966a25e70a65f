/*
 * Row view that shows one contact's name and phone number in two text views from its layout. Both
 * view fields stay null until ContactHolderInflated inflates the layout and looks them up by id,
 * so bindContact works only on an instance built that way.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.control.JKTextView;
import com.dalbeto.smsshare.model.Contact;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_contactholder)
public class ContactHolder extends LinearLayout {
    /**
     * 姓名
     */
    @ViewById(R.id.jktvName)
    JKTextView nameView;
    /**
     * 手机号码
     */
    @ViewById(R.id.jktvPhone)
    JKTextView phoneView;

    /**
     * 构造函数
     * @param context
     */
    public ContactHolder(Context context) {
        super(context);
    }


    /**
     * 初始化控件
     */
    @AfterViews
    void initViews() {

    }

    /**
     * 绑定数据
     */
    public void bindContact( Contact contact ) {
        // A null contact throws here; each call replaces both texts, so a reused row shows only
        // the latest contact.
        nameView.setText(contact.getName());
        phoneView.setText(contact.getPhone());
    }
}
