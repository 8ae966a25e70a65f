/*
 * Feeds a contact list to a sticky-header list view and to its fast-scroll index. Each row reuses
 * the recycled view itself as the ContactHolder and binds the contact at that position. Headers,
 * header ids and section lookups all derive a letter from the first character of each contact's
 * pinyin string. Section numbers index the fixed 27-entry array built in the constructor, where 0
 * is "#" and 1–26 are A–Z. The section lookup treats each run of equal first letters as one group,
 * so its answer depends on the order of the list.
 */
package com.lormetia.hairmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.smsshare.model.Contact;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.ContactHolder;
import com.lormetia.hairmanager.control.ContactHolderInflated;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AlphabetIndexAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private ArrayList<Contact> items;
    private LayoutInflater inflater;
    private JKBaseActivity activity;
    /**
     * Index labels returned by getSections; a section number is a position in this array.
     */
    private String[] sections = null;

    public AlphabetIndexAdapter(JKBaseActivity activity, ArrayList<Contact> items) {
        this.activity = activity;

        inflater = LayoutInflater.from(activity);

        this.items = items;

        // sections: "#" followed by A-Z
        ArrayList<String> pyList=new ArrayList<String>();
        pyList.add("#");
        // Fills entries 1–26 by counting up from 'A', so index k holds the letter 'A' + k - 1; for
        // example, index 3 is "C".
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
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder holder;

        // A null convertView means there is no row to recycle, so a new holder view is inflated;
        // otherwise the recycled view is the holder and is rebound.
        if (convertView == null) {
            holder = ContactHolderInflated.create(activity);
        } else {
            holder = (ContactHolder) convertView;
        }

        holder.bindContact(items.get(position));

        return holder;
    }


    // StickListHeader
    @Override
    public View getHeaderView(int i, View view, ViewGroup viewgroup) {
        // This fresh holder is filled and kept only when a header is inflated; on reuse it is
        // replaced by the holder stored in the view's tag.
        AlphabetHeaderViewHolder holder = new AlphabetHeaderViewHolder(this);

        if (view == null) {
            view = inflater.inflate(R.layout.hairmanager_customheaderholder, null);

            holder.textView = (TextView) view.findViewById(R.id.tvHeader);

            view.setTag(holder);
        } else {
            holder = (AlphabetHeaderViewHolder) view.getTag();
        }


        // set header text as first char in name
        if(items.get(i).getPinYin().length() > 0) {
            // Subtracting 32 turns a lowercase letter into its uppercase code, so 'm' (109)
            // becomes 'M' (77); an uppercase letter, a digit or any other first character lands
            // outside A–Z, and the header shows "#".
            int capital = items.get(i).getPinYin().charAt(0) - 32;

            int begin = 'A';
            int end = 'Z';

            if(capital >= begin && capital <= end) {
                String letter = String.valueOf((char)capital);
                holder.textView.setText(letter);
            } else {
                holder.textView.setText("#");
            }
        }else {
            holder.textView.setText("#");
        }

        return view;
    }

    // StickListHeader
    @Override
    public long getHeaderId(int i) {
        // The id is the raw first character code, or 0 for an empty pinyin, so rows starting with
        // 'a' (97) share one header while 'A' and 'a' get different ids.
        long id = 0;

        if(items.get(i).getPinYin().length() > 0) {
            id = items.get(i).getPinYin().charAt(0);
        }
        return id;
    }

    @Override
    public int getPositionForSection(int section) {
        // Walks runs of equal first letters, where a run's value is 0 for A through 25 for Z and
        // -1 for anything else; -2 is a start value that no run can have. result_index keeps the
        // first row of the last run whose value was below section.
        int lastFirstChar = -2;

        int result_index = -1;

        for (int i = 0; i < items.size(); i++) {
            int item_capital = items.get(i).getPinYin().charAt(0) - 32;

            int begin = 'A';
            int end = 'Z';

            if (item_capital >= begin && item_capital <= end) {
                item_capital = item_capital - begin;
            } else {
                item_capital = -1;
            }
            if (lastFirstChar != item_capital) {
                lastFirstChar = item_capital;
                // Example: for rows a, a, b, b and section 1, the run at 0 (value 0) sets
                // result_index to 0, and the run at 2 has value 1, which is ≥ 1, so 0 is returned.
                // If the first run already reaches section, -1 comes back; if no run reaches it,
                // the start of the last run is returned.
                if (item_capital >= section) {
                    return result_index;
                }

                result_index = i;
            }
        }
        return result_index;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Maps a lowercase first letter to its index in sections, so 'c' gives 'C' - 'A' + 1 = 3;
        // any other first character gives 0, the "#" entry.
        int capital = items.get(position).getPinYin().charAt(0) - 32;
        if (capital >= 'A' && capital <= 'Z') {
            return capital - 'A' + 1;
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }
}
