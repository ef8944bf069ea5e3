/*
 * Shows image statuses found on the device in a two-column grid backed by the static
 * Constant.imagesList. onCreateView wires the views and a pull-to-refresh listener, then starts a
 * LoadListAsyncTask that collects entries with GetImageData off the main thread and publishes them
 * in onPostExecute. From Android Q on, GetImageData lists a document tree whose URI getFromSdcard
 * reads from default shared preferences. Before Q it scans the first existing of four fixed
 * .Statuses folders. A refresh reruns the same collection directly on the shared list.
 */
package com.mivilin.viewrecoveredmessages.fragment;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mivilin.viewrecoveredmessages.Interface.OnClick;
import com.mivilin.viewrecoveredmessages.Model.Status;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.StatusImageAdapter;
import com.mivilin.viewrecoveredmessages.constant.Constant;
import com.mivilin.viewrecoveredmessages.constant.Method;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatusImageFragment extends Fragment {
    public SpinKitView progressBar;
    public RecyclerView recyclerView;
    public TextView messageTextView;
    public StatusImageAdapter statusImageAdapter;
    public Method method;
    public OnClick onClick;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Default preferences for the activity. getFromSdcard reads the tree URI from them, so they
     * are loaded before the load task starts.
     */
    public SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView  =inflater.inflate(R.layout.fragment_images, container, false);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        recyclerView = mView.findViewById(R.id.recyclerViewImage);
        progressBar = mView.findViewById(R.id.spin_kit);
        swipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        messageTextView = mView.findViewById(R.id.messageTextImage);
        method = new Method(getActivity(), onClick);

        // A builder with nothing enabled yields an empty VM policy. setVmPolicy swaps it in for
        // the process-wide one, so any VM-level checks set earlier stop applying.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), android.R.color.holo_orange_dark), ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark), ContextCompat.getColor(requireActivity(), R.color.colorPrimary), ContextCompat.getColor(requireActivity(), android.R.color.holo_blue_dark));
        // Refresh runs the whole collection synchronously on the main thread, straight into the
        // adapter's list. It does not touch the spinner or the message text, which keep whatever
        // the last task run set.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            GetImageData(Constant.imagesList);
            statusImageAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Both update paths, the task result and the refresh, refill Constant.imagesList and then
        // call notifyDataSetChanged on this adapter.
        statusImageAdapter = new StatusImageAdapter(getActivity(), Constant.imagesList, "image", method);
        recyclerView.setAdapter(statusImageAdapter);
        statusImageAdapter.notifyDataSetChanged();

        // A new task is created and run on every view creation, and the field always holds the
        // latest one.
        loadListAsyncTask = new LoadListAsyncTask();
        loadListAsyncTask.execute();

        return mView;
    }

    public LoadListAsyncTask loadListAsyncTask;
    /**
     * The private constructor still lets the enclosing fragment create instances, because an outer
     * class can reach the private members of its inner classes.
     */
    public class LoadListAsyncTask extends AsyncTask<Void, Void, List<Status>> {
        private LoadListAsyncTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        // The scan fills a list of its own; the shared list the adapter reads is refilled in
        // onPostExecute, on the main thread.
        public List<com.mivilin.viewrecoveredmessages.Model.Status> doInBackground(Void... unused) {
            List<com.mivilin.viewrecoveredmessages.Model.Status> found = new ArrayList<>();
            GetImageData(found);
            return found;
        }

        /**
         * Runs on the main thread. The spinner is hidden whatever the result, and R.string.no_data
         * is shown only when the copied list is empty.
         */
        public void onPostExecute(List<com.mivilin.viewrecoveredmessages.Model.Status> found) {
            Constant.imagesList.clear();
            Constant.imagesList.addAll(found);
            progressBar.setVisibility(View.GONE);
            if (Constant.imagesList.size() <= 0) {
                messageTextView.setVisibility(View.VISIBLE);
                messageTextView.setText(R.string.no_data);
            } else {
                messageTextView.setVisibility(View.GONE);
                messageTextView.setText("");
            }
            statusImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears and then rebuilds the given list: a list of the task's own on a background thread,
     * or Constant.imagesList on the main thread from refresh.
     */
    public void GetImageData(List<Status> imagesList) {
        File downloadsDirectory;
        // Clearing first keeps entries from piling up across calls, so a refresh that finds
        // nothing leaves the grid empty.
        imagesList.clear();

        // From Android Q on, statuses are read through the tree URI stored under "WATREE"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DocumentFile[] allFiles = getFromSdcard();

            // getFromSdcard returns null when no tree URI is stored and when the tree is not a
            // readable, writable directory. In both cases nothing is added.
            if (allFiles != null) {
                for (DocumentFile file : allFiles) {
                    // Matching uses contains, not a suffix test, so a name like a.jpg.tmp is
                    // taken. The third pattern has no dot, so any name holding jpeg matches. Each
                    // entry's File is built from the content URI string, so its path is that URI,
                    // not a file-system path.
                    if (!file.getUri().toString().contains(".nomedia")) {
                        if (file.getName().contains(".jpg") || file.getName().contains(".png") || file.getName().contains("jpeg")) {

                            Status status = new Status();
                            status.setFile(new File(file.getUri().toString()));
                            status.setPath(file.getUri().toString());
                            imagesList.add(status);

                        }
                    }
                }
            }
        } else {
            // The four folders are tried in this order and the first that exists is used. If none
            // exists, the first path is chosen anyway, the exists check below fails, and the list
            // stays empty.
            String fileExits = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
            String fileExits_D = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
            String fileExits_Q = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
            String fileExits_QD = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";

            if (new File(fileExits).exists()) {
                downloadsDirectory = new File(fileExits);
            } else if (new File(fileExits_D).exists()) {
                downloadsDirectory = new File(fileExits_D);
            } else if (new File(fileExits_Q).exists()) {
                downloadsDirectory = new File(fileExits_Q);
            } else if (new File(fileExits_QD).exists()) {
                downloadsDirectory = new File(fileExits_QD);
            } else {
                downloadsDirectory = new File(fileExits);
            }


            if (downloadsDirectory.exists()) {
                File[] files = downloadsDirectory.listFiles();
                if (files != null){
                    for (int i = 0; i < files.length; i++) {
                        // Same contains-based match as the tree branch, but with a dot before
                        // jpeg. Here each entry holds the file's real path.
                        if (files[i].getName().contains(".jpg") || files[i].getName().contains(".png") || files[i].getName().contains(".jpeg")) {

                            Status status = new Status();
                            status.setFile(new File(files[i].getPath()));
                            status.setPath(files[i].getPath());
                            imagesList.add(status);
                        }
                    }
                }
            }
        }
    }

    public DocumentFile[] getFromSdcard() {
        // With no "WATREE" value there is no tree to parse, and fromTreeUri would fail on it.
        if (sharedPreferences.getString("WATREE", "").isEmpty()) {
            return null;
        }
        DocumentFile file = DocumentFile.fromTreeUri(getContext(), Uri.parse(sharedPreferences.getString("WATREE", "")));
        // The tree root must exist and be a directory that can be both read and written. listFiles
        // then returns only its direct children.
        if (file != null && file.exists() && file.isDirectory() && file.canRead() && file.canWrite()) {
            return file.listFiles();
        }
        return null;
    }

}
