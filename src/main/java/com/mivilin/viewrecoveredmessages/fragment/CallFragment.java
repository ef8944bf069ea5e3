package com.mivilin.viewrecoveredmessages.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.CallsGmsActivity;

import android.net.Uri;

/**
 * A fake call with a picked picture and a typed name; the picture goes to CallsGmsActivity through
 * the static uri.
 */
public class CallFragment extends Fragment {
    /**
     * Static, so CallsGmsActivity can read it after this fragment is gone. It is null until a
     * picture is picked and keeps the last one until another replaces it.
     */
    public static Uri uri;
    public ImageView imgCallPicture;
    public EditText txtCallName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call, container, false);
        imgCallPicture = view.findViewById(R.id.imgCallPicture);
        txtCallName = view.findViewById(R.id.txtCallName);
        imgCallPicture.setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101));
        view.findViewById(R.id.btnCall).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CallsGmsActivity.class);
            // The picture is not in the intent; the receiver gets it from uri.
            intent.putExtra("ID", 1);
            intent.putExtra("NAME", txtCallName.getText().toString());
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result keeps the previous picture.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            uri = data.getData();
            imgCallPicture.setImageURI(uri);
        }
    }
}
