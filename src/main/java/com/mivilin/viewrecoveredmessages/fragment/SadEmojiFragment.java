/*
 * Shows a fixed set of text faces as a one-column list: each call to onCreateView builds a new
 * list of EmojiModel entries and hands it to an EmojiAdapter on the RecyclerView found in the
 * inflated layout.
 */
package com.mivilin.viewrecoveredmessages.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Model.EmojiModel;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.EmojiAdapter;

import java.util.ArrayList;

public class SadEmojiFragment extends Fragment {

    public RecyclerView recyclerview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated layout must hold a RecyclerView with id recyclerview, because the later
        // setLayoutManager call dereferences the lookup result.
        View mView = inflater.inflate(R.layout.fragment_happy, container, false);

        recyclerview = mView.findViewById(R.id.recyclerview);
        // Twenty-three entries are added, and the insertion order is the order handed to the
        // adapter; two strings are added twice, and the list keeps both copies.
        ArrayList<EmojiModel> sadList = new ArrayList<>();
        sadList.add(new EmojiModel("(︶︹︺)"));
        sadList.add(new EmojiModel("(◕︿◕✿)"));
        sadList.add(new EmojiModel("(•̪●)"));
        sadList.add(new EmojiModel("(◕︵◕)"));
        sadList.add(new EmojiModel("(◕﹏◕✿)"));
        sadList.add(new EmojiModel("（︶^︶）"));
        sadList.add(new EmojiModel("（┬＿┬）"));
        sadList.add(new EmojiModel("╥﹏╥"));
        sadList.add(new EmojiModel("(〒︿〒﹀)"));
        sadList.add(new EmojiModel("⊙︿⊙"));
        sadList.add(new EmojiModel("╯︿╰"));
        sadList.add(new EmojiModel("╯﹏╰"));
        sadList.add(new EmojiModel("ˇ︿ˇ"));
        sadList.add(new EmojiModel("ˇ︿ˇ"));
        sadList.add(new EmojiModel("ˇ﹏ˇ"));
        sadList.add(new EmojiModel("⊙﹏⊙"));
        sadList.add(new EmojiModel("●︿●"));
        sadList.add(new EmojiModel("(´◔‸◔`)"));
        sadList.add(new EmojiModel("(,Ծ‸Ծ,)"));
        sadList.add(new EmojiModel("웃❤유"));
        sadList.add(new EmojiModel("ˇ﹏ˇ"));
        sadList.add(new EmojiModel("(\u00b4\u00b0\u0325\u0325\u0325\u0325\u0325\u0325\u0325\u0325\u03c9\u00b0\u0325\u0325\u0325\u0325\u0325\u0325\u0325\u0325\uff40)"));
        sadList.add(new EmojiModel("(╯︵╰,)"));


        EmojiAdapter emojiAdapter = new EmojiAdapter(getActivity(), sadList);
        // A span count of 1 places one item in each row, so the grid behaves like a vertical list.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(),1));
        recyclerview.setAdapter(emojiAdapter);




        return  mView;
    }


}
