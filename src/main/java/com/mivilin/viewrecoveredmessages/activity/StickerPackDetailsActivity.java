package com.mivilin.viewrecoveredmessages.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.StickerDetailsAdapter;
import com.mivilin.viewrecoveredmessages.constant.StickerPack;

/**
 * The stickers of the "sticker_pack" extra in a grid; a sticker opens full size.
 */
public class StickerPackDetailsActivity extends AppCompatActivity {
    public static final int COLUMNS = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        // The pack must be present, since its name and publisher are read at once.
        StickerPack pack = getIntent().getParcelableExtra("sticker_pack");
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.pack_name)).setText(pack.name);
        ((TextView) findViewById(R.id.author)).setText(pack.publisher);

        RecyclerView recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        // The screen width is split in four. For example, 1080 pixels gives 270 pixel cells with
        // 27 pixel padding.
        int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        recyclerView.setAdapter(new StickerDetailsAdapter(getLayoutInflater(), R.drawable.place_landscap, cellSize, cellSize / 10, pack, this));
    }
}
