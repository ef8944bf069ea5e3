/*
 * Shows a word wrapped in twenty-six fixed decorative frames and lets the user copy any framed
 * line, then may hand the copied text to a messaging app depending on which of two packages is
 * present. onCreateView inflates the layout, stores each display view and its copy button in
 * static fields, and wires copy button N to copy the text of display view N. SetDecorativeStyle is
 * static and writes all twenty-six frames into those fields, so it works only while the view
 * exists: the fields are null before onCreateView runs and again after onDestroyView. copyText
 * puts the text on the clipboard, shows a toast, and then picks a sharing path from the two
 * package checks below it.
 */
package com.mivilin.viewrecoveredmessages.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

public class DecorativeTextFragment extends Fragment {
    /**
     * Display views filled by SetDecorativeStyle; being static, they hold only one fragment's
     * views at a time, and a second onCreateView overwrites whatever an earlier one stored.
     */
    public static TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10, txt11, txt12, txt13,
            txt14, txt15, txt16, txt17, txt18, txt19, txt20, txt21, txt22, txt23, txt24, txt25,
            txt26;

    /**
     * Copy buttons, each paired by number with the display view of the same index in onCreateView.
     */
    public static TextView txt_copy_1, txt_copy_2, txt_copy_3, txt_copy_4, txt_copy_5, txt_copy_6,
            txt_copy_7, txt_copy_8, txt_copy_9, txt_copy_10, txt_copy_11, txt_copy_12, txt_copy_13,
            txt_copy_14, txt_copy_15, txt_copy_16, txt_copy_17, txt_copy_18, txt_copy_19,
            txt_copy_20, txt_copy_21, txt_copy_22, txt_copy_23, txt_copy_24, txt_copy_25, txt_copy_26;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is passed so the root's layout params can be resolved.
        View layout = inflater.inflate(R.layout.fragment_decorative_text, container, false);
        txt1 = layout.findViewById(R.id.txt1);
        txt2 = layout.findViewById(R.id.txt2);
        txt3 = layout.findViewById(R.id.txt3);
        txt4 = layout.findViewById(R.id.txt4);
        txt5 = layout.findViewById(R.id.txt5);
        txt6 = layout.findViewById(R.id.txt6);
        txt7 = layout.findViewById(R.id.txt7);
        txt8 = layout.findViewById(R.id.txt8);
        txt9 = layout.findViewById(R.id.txt9);
        txt10 = layout.findViewById(R.id.txt10);
        txt11 = layout.findViewById(R.id.txt11);
        txt12 = layout.findViewById(R.id.txt12);
        txt13 = layout.findViewById(R.id.txt13);
        txt14 = layout.findViewById(R.id.txt14);
        txt15 = layout.findViewById(R.id.txt15);
        txt16 = layout.findViewById(R.id.txt16);
        txt17 = layout.findViewById(R.id.txt17);
        txt18 = layout.findViewById(R.id.txt18);
        txt19 = layout.findViewById(R.id.txt19);
        txt20 = layout.findViewById(R.id.txt20);
        txt21 = layout.findViewById(R.id.txt21);
        txt22 = layout.findViewById(R.id.txt22);
        txt23 = layout.findViewById(R.id.txt23);
        txt24 = layout.findViewById(R.id.txt24);
        txt25 = layout.findViewById(R.id.txt25);
        txt26 = layout.findViewById(R.id.txt26);
        txt_copy_1 = layout.findViewById(R.id.txt_copy_1);
        txt_copy_2 = layout.findViewById(R.id.txt_copy_2);
        txt_copy_3 = layout.findViewById(R.id.txt_copy_3);
        txt_copy_4 = layout.findViewById(R.id.txt_copy_4);
        txt_copy_5 = layout.findViewById(R.id.txt_copy_5);
        txt_copy_6 = layout.findViewById(R.id.txt_copy_6);
        txt_copy_7 = layout.findViewById(R.id.txt_copy_7);
        txt_copy_8 = layout.findViewById(R.id.txt_copy_8);
        txt_copy_9 = layout.findViewById(R.id.txt_copy_9);
        txt_copy_10 = layout.findViewById(R.id.txt_copy_10);
        txt_copy_11 = layout.findViewById(R.id.txt_copy_11);
        txt_copy_12 = layout.findViewById(R.id.txt_copy_12);
        txt_copy_13 = layout.findViewById(R.id.txt_copy_13);
        txt_copy_14 = layout.findViewById(R.id.txt_copy_14);
        txt_copy_15 = layout.findViewById(R.id.txt_copy_15);
        txt_copy_16 = layout.findViewById(R.id.txt_copy_16);
        txt_copy_17 = layout.findViewById(R.id.txt_copy_17);
        txt_copy_18 = layout.findViewById(R.id.txt_copy_18);
        txt_copy_19 = layout.findViewById(R.id.txt_copy_19);
        txt_copy_20 = layout.findViewById(R.id.txt_copy_20);
        txt_copy_21 = layout.findViewById(R.id.txt_copy_21);
        txt_copy_22 = layout.findViewById(R.id.txt_copy_22);
        txt_copy_23 = layout.findViewById(R.id.txt_copy_23);
        txt_copy_24 = layout.findViewById(R.id.txt_copy_24);
        txt_copy_25 = layout.findViewById(R.id.txt_copy_25);
        txt_copy_26 = layout.findViewById(R.id.txt_copy_26);

        // Each lambda reads the display view's text at click time, not at wiring time, so it
        // copies whatever SetDecorativeStyle last wrote; e.g. after SetDecorativeStyle("Hi"),
        // tapping copy 8 copies "*•.¸♡Hi♡¸.•*".
        txt_copy_1.setOnClickListener(view -> copyText(txt1.getText().toString()));
        txt_copy_2.setOnClickListener(view -> copyText(txt2.getText().toString()));
        txt_copy_3.setOnClickListener(view -> copyText(txt3.getText().toString()));
        txt_copy_4.setOnClickListener(view -> copyText(txt4.getText().toString()));
        txt_copy_5.setOnClickListener(view -> copyText(txt5.getText().toString()));
        txt_copy_6.setOnClickListener(view -> copyText(txt6.getText().toString()));
        txt_copy_7.setOnClickListener(view -> copyText(txt7.getText().toString()));
        txt_copy_8.setOnClickListener(view -> copyText(txt8.getText().toString()));
        txt_copy_9.setOnClickListener(view -> copyText(txt9.getText().toString()));
        txt_copy_10.setOnClickListener(view -> copyText(txt10.getText().toString()));
        txt_copy_11.setOnClickListener(view -> copyText(txt11.getText().toString()));
        txt_copy_12.setOnClickListener(view -> copyText(txt12.getText().toString()));
        txt_copy_13.setOnClickListener(view -> copyText(txt13.getText().toString()));
        txt_copy_14.setOnClickListener(view -> copyText(txt14.getText().toString()));
        txt_copy_15.setOnClickListener(view -> copyText(txt15.getText().toString()));
        txt_copy_16.setOnClickListener(view -> copyText(txt16.getText().toString()));
        txt_copy_17.setOnClickListener(view -> copyText(txt17.getText().toString()));
        txt_copy_18.setOnClickListener(view -> copyText(txt18.getText().toString()));
        txt_copy_19.setOnClickListener(view -> copyText(txt19.getText().toString()));
        txt_copy_20.setOnClickListener(view -> copyText(txt20.getText().toString()));
        txt_copy_21.setOnClickListener(view -> copyText(txt21.getText().toString()));
        txt_copy_22.setOnClickListener(view -> copyText(txt22.getText().toString()));
        txt_copy_23.setOnClickListener(view -> copyText(txt23.getText().toString()));
        txt_copy_24.setOnClickListener(view -> copyText(txt24.getText().toString()));
        txt_copy_25.setOnClickListener(view -> copyText(txt25.getText().toString()));
        txt_copy_26.setOnClickListener(view -> copyText(txt26.getText().toString()));

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static views are let go with this view, so they do not keep the activity.
        txt1 = txt2 = txt3 = txt4 = txt5 = txt6 = txt7 = txt8 = txt9 = txt10 = txt11 = txt12 =
                txt13 = txt14 = txt15 = txt16 = txt17 = txt18 = txt19 = txt20 = txt21 = txt22 =
                txt23 = txt24 = txt25 = txt26 = null;
        txt_copy_1 = txt_copy_2 = txt_copy_3 = txt_copy_4 = txt_copy_5 = txt_copy_6 = txt_copy_7 =
                txt_copy_8 = txt_copy_9 = txt_copy_10 = txt_copy_11 = txt_copy_12 = txt_copy_13 =
                txt_copy_14 = txt_copy_15 = txt_copy_16 = txt_copy_17 = txt_copy_18 = txt_copy_19 =
                txt_copy_20 = txt_copy_21 = txt_copy_22 = txt_copy_23 = txt_copy_24 = txt_copy_25 =
                txt_copy_26 = null;
    }

    /**
     * Needs the fragment attached, since the clipboard, toasts and package checks all go through
     * the hosting activity. The clip label only tags the clip; the text argument is what gets
     * pasted.
     */
    public final void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied..", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), "Copied..", Toast.LENGTH_SHORT).show();

        // Both checks run again on every copy, so installing or removing an app between taps
        // changes which path is taken.
        boolean isWhatsappInstalled = whatsappInstalledOrNot(requireActivity());
        boolean isbussnessWpInstalled = isbussnessWpInstalledOrNot(requireActivity());

        // Outcomes: both packages present means copy only; only com.whatsapp.w4b means a view
        // intent to it; only com.whatsapp means a send chooser; neither means copy only, because
        // no branch below matches.
        if ((isWhatsappInstalled) && (isbussnessWpInstalled)) {
            // both apps installed: nothing is opened
        } else {
            if (isbussnessWpInstalled) {
                Intent autoRequest = new Intent(Intent.ACTION_MAIN);
                // setAction replaces ACTION_MAIN, so the intent that is resolved and started
                // carries ACTION_VIEW with the URI set below.
                autoRequest.setAction(Intent.ACTION_VIEW);
                // set which apps has capabilities
                autoRequest.setPackage("com.whatsapp.w4b");
                // The phone parameter is left empty and the text is percent-encoded so spaces and
                // symbols survive in the query; e.g. "a b&c" becomes "a%20b%26c".
                autoRequest.setData(Uri.parse("https://api.whatsapp.com/send?phone="
                        + "" + "&text=" + Uri.encode(text)));
                // resolveActivity returns null when no activity in the named package handles this
                // URI, and then startActivity is skipped instead of throwing
                // ActivityNotFoundException.
                if (autoRequest.resolveActivity(getActivity().
                        getApplication().getPackageManager()) != null) {
                    startActivity(autoRequest);
                }

                if (autoRequest.resolveActivity(getActivity().
                        getApplication().getPackageManager()) != null) {
                    startActivity(autoRequest);
                }
            } else if (isWhatsappInstalled) {
                // Reached only when com.whatsapp is present and com.whatsapp.w4b is absent.
                PackageManager pm = getActivity().getPackageManager();
                try {

                    // ACTION_SEND with a text/plain type and EXTRA_TEXT is the standard share
                    // shape; setPackage below limits the matching activities to com.whatsapp.
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");

                    // Repeats the presence test already made by whatsappInstalledOrNot; the
                    // returned info is discarded and only a possible exception matters.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    //Check if package exists or not. If not then code
                    //in catch block will be called
                    waIntent.setPackage("com.whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, text);
                    // createChooser wraps the intent in a system picker titled "Share with"; since
                    // the intent is bound to one package, the picker offers only that package's
                    // share targets.
                    startActivity(Intent.createChooser(waIntent, "Share with"));

                } catch (PackageManager.NameNotFoundException e) {
                    // Shown only if the package vanished between the check at the top of copyText
                    // and this call.
                    Toast.makeText(getActivity(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns true when the package manager knows com.whatsapp and false when it throws
     * NameNotFoundException; the GET_ACTIVITIES flag only widens the returned info, which is
     * ignored.
     */
    private boolean whatsappInstalledOrNot(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same test as above for the package com.whatsapp.w4b.
     */
    private boolean isbussnessWpInstalledOrNot(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Static and writes the static view fields directly, so it must run between this fragment's
     * onCreateView and onDestroyView; outside that window the fields are null. Each line puts the
     * same input between a fixed left and right frame, e.g. "Hi" turns txt4 into
     * "ıllıllıHiıllıllı". SuppressLint silences the lint warning about building setText text by
     * concatenation.
     */
    @SuppressLint("SetTextI18n")
    static public void SetDecorativeStyle(String decorativeText) {
        // A null argument is concatenated as the four letters "null", so every view then shows its
        // frame around that word.
        txt1.setText("★·.·´¯`·.·★" + decorativeText + "★·.·´¯`·.·★");
        txt2.setText("▁ ▂ ▄ ▅ ▆ ▇ █" + decorativeText + "█ ▇ ▆ ▅ ▄ ▂ ▁");
        txt3.setText("°°°·.°·..·°¯°·._.·" + decorativeText + "·._.·°¯°·.·° .·°°°");
        txt4.setText("ıllıllı" + decorativeText + "ıllıllı");
        txt5.setText("•?((¯°·._.•" + decorativeText + "•+._.·°¯))؟•");
        txt6.setText("▌│█║▌║▌║" + decorativeText + "║▌║▌║█│▌");
        txt7.setText("×º°”˜`”°º×" + decorativeText + "×º°”˜`”°º×");
        txt8.setText("*•.¸♡" + decorativeText + "♡¸.•*");
        txt9.setText("╰☆☆" + decorativeText + "☆☆╮");
        txt10.setText("(¯´•._.•" + decorativeText + "•._.•´¯)");
        txt11.setText("¸„.-•~¹°”ˆ˜¨" + decorativeText + "¨˜ˆ”°¹~•-.„¸");
        txt12.setText("░▒▓█" + decorativeText + "█▓▒░");
        txt13.setText("░▒▓█►─═" + decorativeText + "═─◄█▓▒░");
        txt14.setText("★彡" + decorativeText + "彡★");
        txt15.setText("➶➶➶➶➶" + decorativeText + "➷➷➷➷➷");
        txt16.setText("▀▄▀▄▀▄" + decorativeText + "▄▀▄▀▄▀");
        txt17.setText("(-_-)" + decorativeText + "(-_-)");
        txt18.setText("-漫~*'¨¯¨'*·舞~" + decorativeText + "~舞*'¨¯¨'*·~漫-");
        txt19.setText("๑۞๑,¸¸,ø¤º°`°๑۩" + decorativeText + "๑۩ ,¸¸,ø¤º°`°๑۞๑");
        txt20.setText("【｡_｡】" + decorativeText + "【｡_｡】");
        txt21.setText("◦•●◉✿" + decorativeText + "✿◉●•◦");
        txt22.setText("╚»★«╝" + decorativeText + "╚»★«╝");
        txt23.setText("ღ(¯`◕‿◕´¯) ♫ ♪ ♫" + decorativeText + "♫ ♪ ♫ (¯`◕‿◕´¯)ღ");
        txt24.setText("«-(¯`v´¯)-«" + decorativeText + "»-(¯`v´¯)-»");
        txt25.setText("✿.｡.:* ☆:**:." + decorativeText + ".:**:.☆*.:｡.✿");
        // Uses the same frame as txt23, so these two views always show identical text.
        txt26.setText("ღ(¯`◕‿◕´¯) ♫ ♪ ♫" + decorativeText + "♫ ♪ ♫ (¯`◕‿◕´¯)ღ");
    }

}
