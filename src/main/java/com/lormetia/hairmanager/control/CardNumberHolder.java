/*
 * Row view that displays one card number string in its single text view; setNumber works only
 * after inflation has looked up numberText.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_cardnumberholder)
public class CardNumberHolder extends LinearLayout
{
    @ViewById(R.id.tvText) TextView numberText;

    public CardNumberHolder(Context context)
    {
        super(context);
    }

    public void setNumber(String n)
    {
        numberText.setText(n);
    }
}
