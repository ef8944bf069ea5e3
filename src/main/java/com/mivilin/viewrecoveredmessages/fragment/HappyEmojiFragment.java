/*
 * Shows a fixed set of happy text emoticons as a single-column list. onCreateView inflates the
 * shared fragment_happy layout and builds the list anew each time the view is created. It then
 * hands the list to EmojiAdapter, which binds the rows. The list holds entries in the order they
 * are added.
 */
package com.mivilin.viewrecoveredmessages.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Model.EmojiModel;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.EmojiAdapter;

import java.util.ArrayList;

public class HappyEmojiFragment extends Fragment {
public RecyclerView recyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_happy, container, false);
        // The fragment_happy layout must contain a recyclerview id; otherwise the setLayoutManager
        // call below throws NullPointerException.
        recyclerview =view.findViewById(R.id.recyclerview);
        // Twenty-three entries are added. Some are written with Unicode escapes so that combining
        // marks stay in their exact code-point order.
        ArrayList<EmojiModel> list = new ArrayList<EmojiModel>();

        list.add(new EmojiModel("⊂◉‿◉つ"));
        list.add(new EmojiModel("✿◕ ‿ ◕✿"));
        list.add(new EmojiModel("◎[▪‿▪]◎"));
        list.add(new EmojiModel("(✿◠‿◠)"));
        list.add(new EmojiModel("☆(❁‿❁)☆"));
        list.add(new EmojiModel("≧◉◡◉≦"));
        list.add(new EmojiModel("≧◠‿◠≦"));
        list.add(new EmojiModel("٩(˘◡˘)۶"));
        list.add(new EmojiModel("(^)o(^)"));
        list.add(new EmojiModel("（*^_^*）"));
        list.add(new EmojiModel("( \u0361\u00b0 \u035c\u0296 \u0361\u00b0)"));
        list.add(new EmojiModel("┑(￣▽￣)┍"));
        list.add(new EmojiModel("ლ(╹◡╹ლ)"));
        list.add(new EmojiModel("ʘ‿ʘ"));
        list.add(new EmojiModel("o(∩_∩)o"));
        list.add(new EmojiModel("(\u2022\u0e34\u203f\u2022\u0e34)"));
        list.add(new EmojiModel("（⌒▽⌒）"));
        list.add(new EmojiModel("(◠‿◠)"));
        list.add(new EmojiModel("≖‿≖"));
        list.add(new EmojiModel("(◕‿◕)"));
        list.add(new EmojiModel("ಥ‿ಥ"));
        list.add(new EmojiModel("(●⌒∇⌒●)"));
        list.add(new EmojiModel("(❁´◡`❁)"));



        EmojiAdapter adapter = new EmojiAdapter(getActivity(), list);
        // A span count of 1 makes the grid a plain vertical list with one emoticon per row.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerview.setAdapter(adapter);
        return view;
    }
}
