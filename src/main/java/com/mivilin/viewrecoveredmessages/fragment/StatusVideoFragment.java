/*
 * Shows status video files in a two-column grid, filling the shared Constant.videoList either from
 * a stored document tree (Android Q and later) or from the first existing status folder on
 * external storage. onCreateView wires the views, creates the adapter over Constant.videoList and
 * starts LoadListAsyncTask. That task scans into a fresh list off the main thread, then copies the
 * result into the shared list in onPostExecute and notifies the adapter. Swipe-to-refresh instead
 * rescans straight into the shared list on the main thread. Both paths go through getVideoData,
 * which keeps only names containing .mp4 or .3gp.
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
import com.mivilin.viewrecoveredmessages.adapter.StatusVideoAdapter;
import com.mivilin.viewrecoveredmessages.constant.Constant;
import com.mivilin.viewrecoveredmessages.constant.Method;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatusVideoFragment extends Fragment {

    public OnClick onClick;
    public SharedPreferences sharedPreferences;
    public Method method;
    public StatusVideoAdapter statusVideoAdapter;
    public RecyclerView recyclerView;
    public TextView messageTextView;
    public SpinKitView progressBar;
    public LoadListAsyncTask loadListAsyncTask;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_videos, container, false);

        // This must be set before the task starts below, since getFromSdcard reads the "WATREE"
        // tree URI from it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        method = new Method(getActivity(), onClick);

        recyclerView = rootView.findViewById(R.id.recyclerViewVideo);
        progressBar = rootView.findViewById(R.id.spin_kit);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        messageTextView = rootView.findViewById(R.id.messageTextVideo);

        // Installs a VM policy built with no detections, replacing whatever VM policy was set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(requireActivity(), android.R.color.holo_orange_dark),
                ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark),
                ContextCompat.getColor(requireActivity(), R.color.colorPrimary),
                ContextCompat.getColor(requireActivity(), android.R.color.holo_blue_dark)
        );
        // The rescan runs synchronously on the main thread and writes directly into the list the
        // adapter shows, so notify comes after it and the spinner is stopped last.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getVideoData(Constant.videoList);
            statusVideoAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter is handed the shared list itself. That list holds stale or no items until
        // onPostExecute refills it.
        statusVideoAdapter = new StatusVideoAdapter(getActivity(),
                Constant.videoList, "video", method);
        recyclerView.setAdapter(statusVideoAdapter);
        statusVideoAdapter.notifyDataSetChanged();

        // An AsyncTask instance can execute only once, so each onCreateView creates a new one. The
        // outer class may call the private constructor.
        loadListAsyncTask = new LoadListAsyncTask();
        loadListAsyncTask.execute();

        return rootView;
    }

    public void getVideoData(List<Status> videoList) {

        // The list is cleared first, otherwise each reload of Constant.videoList, the same list the
        // adapter shows, would append duplicates.
        videoList.clear();
        // From Q onward files are read through the granted tree URI rather than through File
        // paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DocumentFile[] allFiles = getFromSdcard();
            if (allFiles != null) {
                for (int k = 0; k < allFiles.length; k++) {
                    // The checks use contains, not endsWith, so a name like "a.mp4.tmp" also
                    // passes. Entries whose URI mentions .nomedia are skipped.
                    if (!allFiles[k].getUri().toString().contains(".nomedia"))
                        if (allFiles[k].getName().contains(".mp4") || allFiles[k].getName().contains(".3gp")) {
                            Status status = new Status();
                            // Both fields carry the document URI string rather than a filesystem
                            // path on this branch.
                            status.setFile(new File(allFiles[k].getUri().toString()));
                            status.setPath(allFiles[k].getUri().toString());
                            videoList.add(status);
                        }
                }
            }
        } else {
            String WA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
            String WA_PATH_BUSINESS = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
            String WA_ANDROID_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
            String WA_ANDROID_PATH_BUSINESS = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";

            String path = WA_PATH;

            // Fall back to the first existing status folder in order
            File dir = new File(WA_PATH);
            // For example, if only the Android/media/com.whatsapp folder exists, the first two
            // checks fail and path becomes WA_ANDROID_PATH. If none of the four exist, path stays
            // WA_PATH, the exists check below fails and the list stays empty.
            if (!dir.exists()) {
                if (!new File(WA_PATH_BUSINESS).exists()) {
                    if (!new File(WA_ANDROID_PATH).exists()) {
                        if (new File(WA_ANDROID_PATH_BUSINESS).exists()) {
                            path = WA_ANDROID_PATH_BUSINESS;
                        }
                    } else {
                        path = WA_ANDROID_PATH;
                    }
                } else {
                    path = WA_PATH_BUSINESS;
                }
                dir = new File(path);
            }
            if (dir.exists()) {
                // listFiles returns null when the directory cannot be read, hence the null check
                // before the loop.
                File[] allFiles = dir.listFiles();
                if (allFiles != null) {
                    for (int k = 0; k < allFiles.length; k++) {
                        if (allFiles[k].getName().contains(".mp4") || allFiles[k].getName().contains(".3gp")) {
                            Status status = new Status();
                            status.setFile(new File(allFiles[k].getPath()));
                            status.setPath(allFiles[k].getPath());
                            videoList.add(status);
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
        DocumentFile fromTreeUri = DocumentFile.fromTreeUri(getContext(),
                Uri.parse(sharedPreferences.getString("WATREE", "")));
        if (fromTreeUri != null) {
            // All four conditions must hold. A tree that is missing, not a directory, or not both
            // readable and writable yields null, just like having no stored tree, and the caller
            // then adds nothing.
            if (fromTreeUri.exists() && fromTreeUri.isDirectory() && fromTreeUri.canRead() && fromTreeUri.canWrite()) {
                return fromTreeUri.listFiles();
            }
        }

        return null;
    }

    /**
     * Scans off the main thread into a list of its own; onPostExecute runs on the main thread, so
     * only it touches views and the shared list.
     */
    public class LoadListAsyncTask extends AsyncTask<Void, Void, List<Status>> {

        private LoadListAsyncTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<com.mivilin.viewrecoveredmessages.Model.Status> doInBackground(Void... params) {
            // A list of its own keeps the background thread from mutating the list the adapter is
            // showing.
            List<com.mivilin.viewrecoveredmessages.Model.Status> found = new ArrayList<>();
            getVideoData(found);
            return found;
        }

        @Override
        public void onPostExecute(List<com.mivilin.viewrecoveredmessages.Model.Status> found) {
            // The shared list is cleared and refilled in place rather than reassigned, so the
            // object given to the adapter at construction now holds the new items.
            Constant.videoList.clear();
            Constant.videoList.addAll(found);
            progressBar.setVisibility(View.GONE);
            // Only an empty result shows the no_data text; otherwise the message is hidden and
            // blanked.
            if (Constant.videoList.size() <= 0) {
                messageTextView.setVisibility(View.VISIBLE);
                messageTextView.setText(R.string.no_data);
            } else {
                messageTextView.setVisibility(View.GONE);
                messageTextView.setText("");
            }
            statusVideoAdapter.notifyDataSetChanged();
        }
    }
}
