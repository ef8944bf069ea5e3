/*
 * Shows a fixed set of music-themed text emoticons in a single-column list. It reuses the
 * fragment_happy layout and EmojiAdapter and rebuilds its list on each onCreateView. The list
 * holds entries in the order they are added.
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

public class MusicEmojiFragment extends Fragment {
    public RecyclerView recyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_happy, container, false);
        // The view comes from the shared fragment_happy layout, which must define a recyclerview
        // id.
        recyclerview =view.findViewById(R.id.recyclerview);
        // Fifteen entries are added. The ArrayList keeps identical strings as separate entries, so
        // adding the same face twice gives two identical rows.
        ArrayList<EmojiModel> list = new ArrayList<EmojiModel>();
        list.add(new EmojiModel("|\u0305\u0332\u0305\u25cf\u0305\u0332\u0305|\u0305\u0332\u0305=\u0305\u0332\u0305|\u0305\u0332\u0305\u25cf\u0305\u0332\u0305|"));
        list.add(new EmojiModel("♪┏(°.°)┛"));
        list.add(new EmojiModel("\u03b9ll\u03b9l\u0131."));
        list.add(new EmojiModel("(ﾉ´▽｀)ﾉ♪"));
        list.add(new EmojiModel("☊"));
        list.add(new EmojiModel("\u266b\u266a.\u0131l\u0131l\u0131ll|\u0305\u0332\u0305\u25cf\u0305\u0332\u0305|\u0305\u0332\u0305=\u0305\u0332\u0305|\u0305\u0332\u0305\u25cf\u0305\u0332\u0305|ll\u0131l\u0131l\u0131.\u266b\u266a"));
        list.add(new EmojiModel("[ↂ■■ↂ]"));
        list.add(new EmojiModel("|[●▪▪●]|"));
        list.add(new EmojiModel("{ o }==(::)"));
        list.add(new EmojiModel("c====(=#O| )"));
        // This string and the next are identical, so the same face appears in two consecutive
        // rows.
        list.add(new EmojiModel("ヾ(´ρ｀)〃"));
        list.add(new EmojiModel("ヾ(´ρ｀)〃"));
        list.add(new EmojiModel("இwஇ"));
        list.add(new EmojiModel("（＾Ｏ＾☆♪"));
        list.add(new EmojiModel("(´▽｀)ノ♪"));


        EmojiAdapter adapter = new EmojiAdapter(getActivity(), list);
        // A span count of 1 lays the grid out as a single vertical column.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerview.setAdapter(adapter);
        return view;
    }
}
