/*
 * Shows fifteen renderings of one input string, each in a text view paired with a copy button.
 * SetStyle is a static entry point. It fills every row through static view references that
 * onCreateView assigns and onDestroyView clears, so it only works while an instance's view exists.
 * Tapping a copy button sends that row's current text to copyText. copyText puts the text on the
 * clipboard and then, depending on which of two messaging packages are installed, may hand it to
 * one of them.
 */
package com.mivilin.viewrecoveredmessages.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.constant.AllStyle;

public class FontChangerFragment extends Fragment {

    /**
     * These are static, so they point at the views of the most recently created instance; SetStyle
     * writes into whichever fragment inflated last and throws NullPointerException if called
     * before any onCreateView or after onDestroyView, which lets go of the views.
     */
    public static TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,txt10,txt11,txt12,txt13,txt14,txt15;
    /**
     * Copy button N is paired with text view N. Its listener reads that view at click time, so the
     * copied text is whatever SetStyle last wrote into the row.
     */
    public static TextView txt_copy_1,txt_copy_2,txt_copy_3,txt_copy_4,txt_copy_5,txt_copy_6,txt_copy_7,txt_copy_8,txt_copy_9,txt_copy_10,txt_copy_11,txt_copy_12,txt_copy_13,txt_copy_14,txt_copy_15;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the returned view goes back to the fragment framework,
        // which adds it to container itself.
        View view = inflater.inflate(R.layout.fragment_font_change, container, false);

        // Each id must exist in fragment_font_change. A missing id leaves its field null, and the
        // listener setup below or a later SetStyle call then throws NullPointerException.
        txt1 = view.findViewById(R.id.txt1);
        txt2 = view.findViewById(R.id.txt2);
        txt3 = view.findViewById(R.id.txt3);
        txt4 = view.findViewById(R.id.txt4);
        txt5 = view.findViewById(R.id.txt5);
        txt6 = view.findViewById(R.id.txt6);
        txt7 = view.findViewById(R.id.txt7);
        txt8 = view.findViewById(R.id.txt8);
        txt9 = view.findViewById(R.id.txt9);
        txt10 = view.findViewById(R.id.txt10);
        txt11 = view.findViewById(R.id.txt11);
        txt12 = view.findViewById(R.id.txt12);
        txt13 = view.findViewById(R.id.txt13);
        txt14 = view.findViewById(R.id.txt14);
        txt15 = view.findViewById(R.id.txt15);
        txt_copy_1 = view.findViewById(R.id.txt_copy_1);
        txt_copy_2= view.findViewById(R.id.txt_copy_2);
        txt_copy_3 = view.findViewById(R.id.txt_copy_3);
        txt_copy_4 = view.findViewById(R.id.txt_copy_4);
        txt_copy_5 = view.findViewById(R.id.txt_copy_5);
        txt_copy_6 = view.findViewById(R.id.txt_copy_6);
        txt_copy_7 = view.findViewById(R.id.txt_copy_7);
        txt_copy_8 = view.findViewById(R.id.txt_copy_8);
        txt_copy_9 = view.findViewById(R.id.txt_copy_9);
        txt_copy_10 = view.findViewById(R.id.txt_copy_10);
        txt_copy_11 = view.findViewById(R.id.txt_copy_11);
        txt_copy_12 = view.findViewById(R.id.txt_copy_12);
        txt_copy_13 = view.findViewById(R.id.txt_copy_13);
        txt_copy_14 = view.findViewById(R.id.txt_copy_14);
        txt_copy_15 = view.findViewById(R.id.txt_copy_15);

        // The fifteen listener blocks differ only in index. Each one reads its text view when
        // clicked, not when registered, so later SetStyle calls are picked up without rebinding.
        txt_copy_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt1.getText().toString());
            }
        });

        txt_copy_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt2.getText().toString());
            }
        });

        txt_copy_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt3.getText().toString());
            }
        });

        txt_copy_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt4.getText().toString());
            }
        });

        txt_copy_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt5.getText().toString());
            }
        });

        txt_copy_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt6.getText().toString());
            }
        });

        txt_copy_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt7.getText().toString());
            }
        });

        txt_copy_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt8.getText().toString());
            }
        });

        txt_copy_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt9.getText().toString());
            }
        });

        txt_copy_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt10.getText().toString());
            }
        });

        txt_copy_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt11.getText().toString());
            }
        });

        txt_copy_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt12.getText().toString());
            }
        });

        txt_copy_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt13.getText().toString());
            }
        });

        txt_copy_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt14.getText().toString());
            }
        });

        txt_copy_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(txt15.getText().toString());
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Chained assignment nulls every static reference at once, so none of them keeps the
        // destroyed view tree alive.
        txt1 = txt2 = txt3 = txt4 = txt5 = txt6 = txt7 = txt8 = txt9 = txt10 = txt11 = txt12 =
                txt13 = txt14 = txt15 = null;
        txt_copy_1 = txt_copy_2 = txt_copy_3 = txt_copy_4 = txt_copy_5 = txt_copy_6 = txt_copy_7 =
                txt_copy_8 = txt_copy_9 = txt_copy_10 = txt_copy_11 = txt_copy_12 = txt_copy_13 =
                txt_copy_14 = txt_copy_15 = null;
    }
    /**
     * Copies s to the clipboard and shows a toast. It then probes for the com.whatsapp and
     * com.whatsapp.w4b packages and picks one of four outcomes from the two presence flags.
     */
    public final void copyText(String s) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied.." is only the clip's description label; the clip's content is s itself.
        ClipData clipData = ClipData.newPlainText("Copied..", s);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getActivity(), "Copied..", Toast.LENGTH_SHORT).show();


        PackageManager pm = null;
        // The return value is discarded because the call serves only as a check. requireActivity
        // throws IllegalStateException when the fragment has no activity, before getActivity is
        // dereferenced below.
        requireActivity();
        pm = getActivity().getPackageManager();

        boolean app_installed = false;
        boolean app_installed_whatsapp = false;
        // Presence test: getPackageInfo throws NameNotFoundException for a package that is not
        // installed. The flag therefore becomes true only when the lookup returns, and the
        // returned info is never used.
        try {
            PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }

        // Same attachment check as above, repeated before probing the second package.
        requireActivity();
        try {
            PackageInfo info = pm.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
            app_installed_whatsapp = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed_whatsapp = false;
        }


        // Both installed: the empty branch leaves only the copy and toast. Only w4b: open a view
        // intent in it. Only com.whatsapp: open a share chooser. Neither: nothing more happens.
        if (app_installed && app_installed_whatsapp){
        }else {
            if (app_installed_whatsapp) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // This overwrites the ACTION_MAIN given to the constructor, so the intent is sent
                // as ACTION_VIEW.
                intent.setAction(Intent.ACTION_VIEW);
                // The phone parameter is empty, and the text is escaped by Uri.encode. For
                // example, "a b&c" becomes "a%20b%26c", so spaces and ampersands cannot split the
                // query string.
                String url = "https://api.whatsapp.com/send?phone=" + "" + "&text=" + Uri.encode(s);
                intent.setPackage("com.whatsapp.w4b");
                intent.setData(Uri.parse(url));
                // A null result means no activity in the w4b package handles this URL. Skipping
                // startActivity in that case avoids ActivityNotFoundException.
                if (intent.resolveActivity(getActivity().getApplication().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }else {
                if (app_installed) {
                    try {
                        // ACTION_SEND with type text/plain carries s in EXTRA_TEXT. setPackage
                        // limits the possible targets to activities of com.whatsapp.
                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("text/plain");
                        PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                        //Check if package exists or not. If not then code
                        //in catch block will be called
                        waIntent.setPackage("com.whatsapp");

                        waIntent.putExtra(Intent.EXTRA_TEXT, s);
                        // createChooser wraps the send intent so the system shows a picker titled
                        // "Share with".
                        startActivity(Intent.createChooser(waIntent, "Share with"));

                    } catch (PackageManager.NameNotFoundException e) {
                        // Reached only if the package lookup fails here even though the earlier
                        // presence check succeeded.
                        Toast.makeText(getActivity(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }



    }

    /**
     * Writes all fifteen rows and must run on the main thread because it touches views. newText
     * must be non-null, since new StringBuffer(null) throws NullPointerException. Rows 1 and 2
     * work on the reversed text: for "abc", txt2 shows "cba" and txt1 shows Style1 applied to
     * "cba". Rows 3 to 15 pass the original text to Style3 through Style15, and Style2 is not
     * called.
     */
    public static void SetStyle(String newText) {
        txt1.setText(AllStyle.Style1(new StringBuffer(newText).reverse().toString()));
        txt2.setText(new StringBuffer(newText).reverse().toString());
        txt3.setText(AllStyle.Style3(newText));
        txt4.setText(AllStyle.Style4(newText));
        txt5.setText(AllStyle.Style5(newText));
        txt6.setText(AllStyle.Style6(newText));
        txt7.setText(AllStyle.Style7(newText));
        txt8.setText(AllStyle.Style8(newText));
        txt9.setText(AllStyle.Style9(newText));
        txt10.setText(AllStyle.Style10(newText));
        txt11.setText(AllStyle.Style11(newText));
        txt12.setText(AllStyle.Style12(newText));
        txt13.setText(AllStyle.Style13(newText));
        txt14.setText(AllStyle.Style14(newText));
        txt15.setText(AllStyle.Style15(newText));

    }
    }
