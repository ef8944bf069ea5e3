/*
 * Lists the .mp4 files in the app-named folder under the public DCIM directory as a two-column
 * grid. onCreateView builds the views and an adapter over the static Constant.download_videoArray,
 * then calls getFiles. getFiles scans the folder on a new thread and posts the outcome through
 * handler, which refills that shared list and attaches a fresh ViewAdapter. onResume redraws the
 * current adapter.
 */
package com.mivilin.viewrecoveredmessages.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Interface.OnClick;
import com.mivilin.viewrecoveredmessages.Model.Status;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.ViewAdapter;
import com.mivilin.viewrecoveredmessages.constant.Constant;
import com.mivilin.viewrecoveredmessages.constant.Method;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Save_Video_Fragment extends Fragment {

    public TextView textView_noData;
    public String root;
    public File file;
    public ViewAdapter viewAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public OnClick onClick;
    public Method method;

    /**
     * Constructed without a looper argument, so its posts run on the thread that built the
     * fragment; the scan results reach the views only through it.
     */
    public final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, container, false);

        root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + "/" + getString(R.string.app_name);
        file = new File(root);

        // This clear runs before the size check below, so that check always finds zero items. The
        // adapter is therefore first attached by the result that getFiles posts.
        Constant.download_videoArray.clear();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_from_bottom);

        progressBar = view.findViewById(R.id.progressbar_fragment);
        recyclerView = view.findViewById(R.id.recyclerView_fragment);
        textView_noData = view.findViewById(R.id.textView_noData_fragment);
        textView_noData.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutAnimation(controller);


        // The empty callback is assigned before Method is built, so Method receives this no-op
        // rather than the field's initial null.
        onClick = () -> {

        };
        method = new Method(getActivity(), onClick);
        viewAdapter = new ViewAdapter(getActivity(), Constant.download_videoArray, "video", method, 3);

        if (Constant.download_videoArray.size() == 0) {
            textView_noData.setVisibility(View.VISIBLE);
        } else {
            textView_noData.setVisibility(View.GONE);
            recyclerView.setAdapter(viewAdapter);
        }
        // The list is still empty from the earlier clear, and posted results run only after this
        // method returns when handler is on this thread. The check after getFiles therefore shows
        // the no-data text until the scan result arrives.
        Constant.download_videoArray.clear();

        getFiles(file);

        if (viewAdapter != null && method != null) {
            if (Constant.download_videoArray.size() == 0) {
                textView_noData.setVisibility(View.VISIBLE);
            } else {
                textView_noData.setVisibility(View.GONE);
                viewAdapter = new ViewAdapter(getActivity(), Constant.download_videoArray, "video", method, 3);
                recyclerView.setAdapter(viewAdapter);
            }
        }
        return view;
    }

    /**
     * Returns at once. A missing folder shows the no-data text right away. Otherwise the folder is
     * listed on a new thread, and the shared list and views are updated only inside posted
     * runnables.
     */
    public final void getFiles(final File file) {
        if (file.exists()) {
            textView_noData.setVisibility(View.GONE);
            new Thread(() -> {
                File[] files = file.listFiles();
                // The scan fills a list of its own; the shared list the adapter reads is refilled
                // on the main thread.
                ArrayList<Status> found = new ArrayList<>();
                if (files != null && files.length > 0) {
                    // Sorting by path name orders the items alphabetically, for example a.mp4
                    // before b.mp4. The suffix test is case-sensitive, so CLIP.MP4 is not listed.
                    Arrays.sort(files);
                    for (final File singleFile : files) {
                        if (singleFile.getName().endsWith(".mp4")) {
                            Status status = new Status(singleFile, singleFile.getName(), singleFile.getAbsolutePath());
                            found.add(status);
                        }
                    }
                    // A fresh adapter is set on each scan; a folder holding only other file types
                    // shows the "no data" text over the empty grid.
                    handler.post(() -> {
                        Constant.download_videoArray.clear();
                        Constant.download_videoArray.addAll(found);
                        textView_noData.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                        viewAdapter = new ViewAdapter(getActivity(), Constant.download_videoArray, "video", method, 3);
                        recyclerView.setAdapter(viewAdapter);
                        viewAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    });
                } else {
                    // Reached when listFiles returns null for a path it cannot list as a
                    // directory, or an empty array for an empty folder. Either way the shared list
                    // is emptied and the no-data text is shown.
                    handler.post(() -> {
                        Constant.download_videoArray.clear();
                        progressBar.setVisibility(View.GONE);
                        textView_noData.setVisibility(View.VISIBLE);
                    });
                }
            }).start();
        } else {
            textView_noData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // An exception thrown here is printed and swallowed, and the resume continues.
            viewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
