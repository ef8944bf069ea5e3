/*
 * Shows a fixed set of love-themed text emoticons in a single-column list. It reuses the
 * fragment_happy layout and EmojiAdapter, so it differs from the other emoticon screens only in
 * the strings it adds. The list is rebuilt on each onCreateView and holds entries in the order
 * they are added.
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

public class LoveEmojiFragment extends Fragment {
    public RecyclerView recyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_happy, container, false);
        // This depends on the shared fragment_happy layout providing a recyclerview id; a missing
        // id makes the setLayoutManager call below throw.
        recyclerview =view.findViewById(R.id.recyclerview);
        // Twenty-three entries are added. Escaped entries keep each code point, including
        // combining marks, in a fixed order.
        ArrayList<EmojiModel> list = new ArrayList<EmojiModel>();
        list.add(new EmojiModel("♥‿♥"));
        list.add(new EmojiModel("♥╣[-_-]╠♥"));
        list.add(new EmojiModel("★~(◠‿◕✿)"));
        list.add(new EmojiModel("( ･_･)♡"));
        list.add(new EmojiModel("(●'◡'●)ﾉ♥"));
        list.add(new EmojiModel("(。･ω･｡)ﾉ♡"));
        list.add(new EmojiModel("(●´□`)♡"));
        list.add(new EmojiModel("(。♡‿♡。)"));
        list.add(new EmojiModel("♡＾▽＾♡"));
        list.add(new EmojiModel("(ღ˘⌣˘ღ)"));
        list.add(new EmojiModel("-`ღ´-"));
        list.add(new EmojiModel("☜♡☞"));
        list.add(new EmojiModel("{♥‿♥}"));
        list.add(new EmojiModel("[\u0305\u0332\u0259\u0305\u0332\u0668\u0305\u0332\u0665\u0305\u0332\u0666\u0305\u0332]"));
        list.add(new EmojiModel("\u2113\u0665\ufefb \ufec9\u221a\u0665\u03c5"));
        list.add(new EmojiModel("▂▃▄▅▆▇█▓▒░LoveYou░▒▓█▇▆▅▄▃▂"));
        list.add(new EmojiModel("➳♥"));
        list.add(new EmojiModel("(ღ˘⌣˘)♥ \u2112♡ⓥ\u212f ㄚ♡ⓤ"));
        list.add(new EmojiModel("( ＾◡＾)っ✂❤"));
        list.add(new EmojiModel("\uc6c3❤\uc720"));
        list.add(new EmojiModel("┣┓\uc6c3┏♨❤♨┑\uc720┏\u2525"));
        list.add(new EmojiModel("ღ"));
        list.add(new EmojiModel("❥"));

        EmojiAdapter adapter = new EmojiAdapter(getActivity(), list);
        // A span count of 1 gives one emoticon per row.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerview.setAdapter(adapter);
        return view;
    }
}
