/*
 * Lists the .jpg and .gif files in the app-named folder under the public DCIM directory as a
 * two-column grid. onCreateView sets up the views and an adapter over the static
 * Constant.download_imageArray, empties that list, and calls getFiles. getFiles reads the folder
 * on a new thread and posts the result back through handler, where the shared list is refilled and
 * a new ViewAdapter is attached. onResume asks whichever adapter is current to redraw.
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

public class Save_Image_Fragment extends Fragment {

    public TextView textView_noData;
    public String root;
    public File file;
    public RecyclerView recyclerView;
    public ViewAdapter viewAdapter;
    public ProgressBar progressBar;
    public OnClick onClick;
    public Method method;

    /**
     * The no-argument constructor ties this handler to the looper of the thread that constructs
     * the fragment, and every result of the scan is applied through it.
     */
    public final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, container, false);

        root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getString(R.string.app_name);
        file = new File(root);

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


        method = new Method(getActivity(), onClick);
        onClick = () -> {

        };
        viewAdapter = new ViewAdapter(getActivity(), Constant.download_imageArray, "image", method, 2);

        // At this point the shared list can still hold items from an earlier visit, so the adapter
        // is attached only when the list is non-empty.
        if (Constant.download_imageArray.size() == 0) {
            textView_noData.setVisibility(View.VISIBLE);
        } else {
            textView_noData.setVisibility(View.GONE);
            recyclerView.setAdapter(viewAdapter);
        }
        // The background scan never writes to the shared list itself, and posted results cannot
        // run before this method returns when handler is on this thread. The check below therefore
        // sees zero items and shows the no-data text until the posted result replaces it.
        Constant.download_imageArray.clear();

        getFiles(file);

        if (viewAdapter != null && method != null) {
            if (Constant.download_imageArray.size() == 0) {
                textView_noData.setVisibility(View.VISIBLE);
            } else {
                textView_noData.setVisibility(View.GONE);
                viewAdapter = new ViewAdapter(getActivity(), Constant.download_imageArray, "image", method, 2);
                recyclerView.setAdapter(viewAdapter);
            }
        }
        return view;
    }

    /**
     * Returns without waiting. If the folder is missing, the no-data text is shown directly.
     * Otherwise listing and filtering run on a new thread, and every view and shared-list change
     * goes through handler.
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
                    // Files compare by path name, so a.jpg is listed before b.jpg. The suffix test
                    // is case-sensitive, so IMG.JPG is skipped.
                    Arrays.sort(files);
                    for (final File singleFile : files) {
                        if (singleFile.getName().endsWith(".jpg") || singleFile.getName().endsWith(".gif")) {
                            Status status = new Status(singleFile, singleFile.getName(), singleFile.getAbsolutePath());
                            found.add(status);
                        }
                    }
                    // A fresh adapter is set on each scan; a folder holding only other file types
                    // shows the "no data" text over the empty grid.
                    handler.post(() -> {
                        Constant.download_imageArray.clear();
                        Constant.download_imageArray.addAll(found);
                        textView_noData.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                        viewAdapter = new ViewAdapter(getActivity(), Constant.download_imageArray, "image", method, 2);
                        recyclerView.setAdapter(viewAdapter);
                        viewAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    });
                } else {
                    // listFiles returns null when the path cannot be listed as a directory, and an
                    // empty array for an empty folder. Both cases empty the shared list and show
                    // the no-data text.
                    handler.post(() -> {
                        Constant.download_imageArray.clear();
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
            // Any exception from this call is printed and not rethrown, so it does not stop the
            // resume.
            viewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
