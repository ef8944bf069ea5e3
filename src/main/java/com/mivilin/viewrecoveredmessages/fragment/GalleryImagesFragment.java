/*
 * Lists image files from a fixed folder under external storage and shows them in a grid, or shows
 * a placeholder image when none are found. onCreateView inflates the views and builds a progress
 * dialog. Each onResume then rebuilds the list through getImagesList. That method shows the
 * dialog, scans the folder, filters by extension into StoriesModel entries and toggles between the
 * placeholder and the list. The resulting list is held in a static field that each scan replaces.
 */
package com.mivilin.viewrecoveredmessages.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.mivilin.viewrecoveredmessages.Model.StoriesModel;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.GalleryImageAdapter;

import java.io.File;
import java.util.ArrayList;

public class GalleryImagesFragment extends Fragment {

    public ACProgressFlower acProgressFlower;
    /**
     * The folder path is fixed when the fragment is constructed, joined as plain text to the
     * external storage root.
     */
    public File file = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Images/");
    /**
     * Set only when storage is mounted and never cleared. If storage is unmounted on a later scan,
     * the folder chosen earlier is still used.
     */
    public File whatsappStatusFile;
    public ImageView imgNoImage;
    public File[] files;
public View view;
    public RecyclerView recycleImageList;
    /**
     * Static, so the latest scan's list is shared across all instances; each scan replaces it with
     * a new list.
     */
    public static ArrayList<StoriesModel> storiesArrayList;
    public GalleryImageAdapter storiesImageAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view =  inflater.inflate(R.layout.fragment_gallery_images_gms, container, false);
        imgNoImage =view.findViewById(R.id.imgNoImage);
        recycleImageList = view.findViewById(R.id.recycleImageList);

        // A new dialog is built for each created view; getImagesList shows and dismisses it.
        acProgressFlower = new ACProgressFlower.Builder(getContext())
                .direction(100)
                .themeColor(Color.WHITE)
                .text("Loading...")
                .fadeColor(Color.DKGRAY).build();
        return view;
    }

    @Override
    public void onResume() {

         // Called before super.onResume on every resume, so returning to the screen rescans the
         // folder and rebuilds the adapter.
         getImagesList();




        super.onResume();
    }



    public final void getImagesList() {
        // The scan runs synchronously on the main thread between show and dismiss, so the dialog
        // is only visible for as long as the listing takes.
        acProgressFlower.show();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // Appending File.separator names the same folder, because File normalizes away the
            // trailing separator.
            whatsappStatusFile = new File(file + File.separator);

        } else
            Toast.makeText(getContext(),
                    "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();


        // A fresh list each call, so files deleted since the last scan drop out.
        storiesArrayList = new ArrayList<StoriesModel>();


        // check that the folder exists and can be listed
        if (whatsappStatusFile != null && whatsappStatusFile.isDirectory() && whatsappStatusFile.listFiles() != null) {

            // getting list of files in the images folder
            files = whatsappStatusFile.listFiles();

            // iterating each file path
            if(files != null )
                for(int index = 0; index < files.length; index ++){

                    String filePath = files[index].getAbsolutePath();
                    String fileName = files[index].getName();

                    // checking its an image file
                    if(fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif")){

                        StoriesModel model = new StoriesModel();
                        model.setPath(filePath);
                        model.setFlag(false);
                        model.setName(fileName);
                        storiesArrayList.add(model);
                    }
                }

        }

        // An empty list covers three cases: storage unmounted on the first scan, a missing folder,
        // and a folder with no matching files. All three show the placeholder and hide the list.
        if (storiesArrayList.size() == 0){

            imgNoImage.setVisibility(View.VISIBLE);
            recycleImageList.setVisibility(View.GONE);

            acProgressFlower.dismiss();
        }else {

            imgNoImage.setVisibility(View.GONE);
            recycleImageList.setVisibility(View.VISIBLE);
            acProgressFlower.dismiss();
            // A new adapter is created for every non-empty scan rather than refreshing the old
            // one.
            storiesImageAdapter = new GalleryImageAdapter(getContext(), storiesArrayList);
            recycleImageList.setAdapter(storiesImageAdapter);

        }




    }
}
