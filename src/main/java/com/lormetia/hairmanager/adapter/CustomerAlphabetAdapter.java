/*
 * Shows customers in a sticky-header list with an A–Z fast-scroll index. Each item carries a
 * precomputed nHeaderID, -1 for "#" and 0–25 for A–Z, and headers, header ids and section lookups
 * all derive from it. Rows use a tag-based view holder: the widgets are looked up once on inflate,
 * then each row is rebound with its name, phone and head image URL.
 */
package com.lormetia.hairmanager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CustomerAlphabetAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private ArrayList<HMRequestCustom2Data> items;
    private LayoutInflater inflater;

    /**
     * Holds 27 labels, "#" at index 0 and A–Z at indexes 1–26, which matches nHeaderID + 1.
     */
    private String[] sections = null;

    public CustomerAlphabetAdapter(JKBaseActivity activity, ArrayList<HMRequestCustom2Data> items) {
        this.items = items;

        inflater = LayoutInflater.from(activity);

        // sections: "#" followed by A-Z
        ArrayList<String> pyList=new ArrayList<String>();
        pyList.add("#");
        int capital='A';
        for (int i = 0; i < 26; i++) {
            char a=(char) capital;
            pyList.add(new String(new char[] { a }));
            capital += 1;
        }
        sections = pyList.toArray(new String[pyList.size()]);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from items, so getItem always returns null and every id is
        // 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is used only on first inflate; a recycled row swaps it for the holder stored
        // in its tag.
        CustomerViewHolder holder = new CustomerViewHolder(this);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hairmanager_customerholder, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.headImage = (JKImageView) convertView.findViewById(R.id.jkivHead);

            // Image options are set once per inflated row, and recycled rows keep them without
            // setting them again.
            holder.headImage.setImageOptions(R.mipmap.hairmanager_customdefault_all_0, R.mipmap.hairmanager_customdefault_all_0, 100, 200);

            convertView.setTag(holder);
        } else {
            holder = (CustomerViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).name);
        holder.phoneView.setText(items.get(position).phone);

        holder.headImage.setImageHttp(items.get(position).head_url);

        return convertView;
    }


    // StickListHeader
    @Override
    public View getHeaderView(int i, View view, ViewGroup viewgroup) {
        CustomerHeaderViewHolder holder = new CustomerHeaderViewHolder(this);

        if (view == null) {
            view = inflater.inflate(R.layout.hairmanager_customheaderholder, null);

            holder.textView = (TextView) view.findViewById(R.id.tvHeader);

            view.setTag(holder);
        } else {
            holder = (CustomerHeaderViewHolder) view.getTag();
        }

        // -1 shows "#"; otherwise 65 is 'A', so an nHeaderID of 2 shows "C".
        if(items.get(i).nHeaderID == -1) {
            holder.textView.setText("#");
        } else {
            String str = String.valueOf((char) (items.get(i).nHeaderID + 65));
            holder.textView.setText(str);
        }


        return view;
    }

    // StickListHeader
    @Override
    public long getHeaderId(int i) {
        // Rows with the same nHeaderID share one sticky header.
        return items.get(i).nHeaderID;
    }

    @Override
    public int getPositionForSection(int section) {
        // Walks runs of equal nHeaderID and keeps in result_index the first row of the last run
        // whose id was below section. Example: for ids -1, 0, 0, 1 and section 1, the runs at 0
        // and 1 are below 1 and the run at 3 reaches it, so 1 is returned. An empty list yields
        // -1.
        int lastFirstChar = -2;

        int result_index = -1;

        for (int i = 0; i < items.size(); i++) {
            if (lastFirstChar != items.get(i).nHeaderID) {
                lastFirstChar = items.get(i).nHeaderID;

                if (lastFirstChar >= section) {
                    return result_index;
                }

                result_index = i;
            }
        }
        return result_index;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Shifts by one, so -1 maps to section 0 ("#") and 0 maps to section 1 ("A").
        return items.get(position).nHeaderID + 1;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }
}
