package com.mivilin.viewrecoveredmessages.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.AsciiListAdapter;

/**
 * A list of ASCII faces, each with a copy button.
 */
public class AsciiFacesGmsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ascii_faces_gms);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        RecyclerView recycleView = findViewById(R.id.recycleView);
        // Each string of the ascii_faces array becomes one row, in array order.
        recycleView.setAdapter(new AsciiListAdapter(this, getResources().getStringArray(R.array.ascii_faces)));
    }
}
