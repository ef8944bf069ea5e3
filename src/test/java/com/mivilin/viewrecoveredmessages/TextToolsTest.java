package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.activity.AsciiFacesGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.BlankMessageActivity;
import com.mivilin.viewrecoveredmessages.activity.CaptionStatusGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.CaptionStatusListGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.EmojiActivity;
import com.mivilin.viewrecoveredmessages.activity.TextMagicActivity;
import com.mivilin.viewrecoveredmessages.activity.TextRepeaterGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.TextToEmojiGmsActivity;
import com.mivilin.viewrecoveredmessages.constant.StickerPackLoader;
import com.mivilin.viewrecoveredmessages.fragment.DecorativeTextFragment;
import com.mivilin.viewrecoveredmessages.fragment.FontChangerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs on Robolectric, so screens, toasts and the clipboard work on the JVM. Each test drives a
 * screen only through its views.
 */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    /**
     * getPrimaryClip gives null when nothing was copied, so a screen that skips the copy makes
     * this throw a NullPointerException rather than fail an assertion.
     */
    static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * setText replaces the whole field and fires its text watchers. The text-magic test relies on
     * those watchers to fill its rows.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void textToEmojiDrawsEachCharacterWithTheEmojiAndCopiesIt() throws Exception {
        TextToEmojiGmsActivity activity = Robolectric.buildActivity(TextToEmojiGmsActivity.class).setup().get();
        activity.findViewById(R.id.btnConvertEmojee).performClick();
        // Empty input only shows the toast and converts nothing.
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.txtInputText, "Hi?");
        type(activity, R.id.txtEmojeeText, "😀");
        activity.findViewById(R.id.btnConvertEmojee).performClick();
        // Output is ".\n" followed by one asset per character, each followed by a blank line.
        // "Hi?" maps to H.txt, lowi.txt and ques.txt, and every "*" in them becomes the emoji.
        StringBuilder expected = new StringBuilder(".\n");
        for (String asset : new String[]{"H.txt", "lowi.txt", "ques.txt"}) {
            expected.append(new String(StickerPackLoader.readAsset(activity, asset)).replace("*", "😀")).append("\n\n");
        }
        assertEquals(expected.toString(), text(activity, R.id.txtConvertedEmojeeTxt));

        activity.findViewById(R.id.btnCopyTxt).performClick();
        assertEquals(expected.toString(), clipboard(activity));

        // A dollar sign or backslash in the emoji is drawn as it is.
        type(activity, R.id.txtInputText, "H");
        // String.replace is literal, so this expectation holds for "$" and "\\". Under replaceAll
        // they would be read as a group reference and an escape.
        type(activity, R.id.txtEmojeeText, "$1\\");
        activity.findViewById(R.id.btnConvertEmojee).performClick();
        assertEquals(".\n" + new String(StickerPackLoader.readAsset(activity, "H.txt")).replace("*", "$1\\") + "\n\n", text(activity, R.id.txtConvertedEmojeeTxt));
    }

    @Test
    public void repeaterRepeatsWithOrWithoutNewLinesAndRefusesAnEmptyCount() {
        TextRepeaterGmsActivity activity = Robolectric.buildActivity(TextRepeaterGmsActivity.class).setup().get();
        type(activity, R.id.txtRepeatText, "ok");
        activity.findViewById(R.id.btnRepeat).performClick();
        assertEquals("Enter how many times", ShadowToast.getTextOfLatestToast());
        // With no count, the output stays empty instead of keeping an older result.
        assertEquals("", text(activity, R.id.txtRepeated));

        type(activity, R.id.txtRepeatCount, "3");
        activity.findViewById(R.id.btnRepeat).performClick();
        // Copies are joined by a single space with none at the end: 3 × "ok" gives "ok ok ok".
        assertEquals("ok ok ok", text(activity, R.id.txtRepeated));
        activity.findViewById(R.id.swNewLine).performClick();
        activity.findViewById(R.id.btnRepeat).performClick();
        assertEquals("ok\nok\nok", text(activity, R.id.txtRepeated));
        activity.findViewById(R.id.btnCopy).performClick();
        assertEquals("ok\nok\nok", clipboard(activity));
    }

    @Test
    public void aCaptionCategoryOpensItsListAndCopiesACaption() {
        CaptionStatusGmsActivity categories = Robolectric.buildActivity(CaptionStatusGmsActivity.class).setup().get();
        RecyclerView grid = categories.findViewById(R.id.recycleView);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so position 7 must be
        // within the laid-out grid. Position 7 is the "Love" category.
        assertEquals(13, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent open = shadowOf(categories).getNextStartedActivity();

        // The started intent is passed on, so its extras are what tell the list which category to
        // show.
        CaptionStatusListGmsActivity list = Robolectric.buildActivity(CaptionStatusListGmsActivity.class, open).setup().get();
        assertEquals("Love", text(list, R.id.tvStatusName));
        String[] love = list.getResources().getStringArray(R.array.s_love);
        RecyclerView captions = list.findViewById(R.id.recycleView);
        assertEquals(love.length, captions.getAdapter().getItemCount());
        captions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgCopy).performClick();
        assertEquals(love[1], clipboard(list));
    }

    @Test
    public void asciiFacesAndEmoticonsCopyTheTappedFace() {
        AsciiFacesGmsActivity ascii = Robolectric.buildActivity(AsciiFacesGmsActivity.class).setup().get();
        RecyclerView faces = ascii.findViewById(R.id.recycleView);
        faces.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgCopy).performClick();
        assertEquals(ascii.getResources().getStringArray(R.array.ascii_faces)[2], clipboard(ascii));

        EmojiActivity emoji = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        // Lets the pager attach its fragments before getFragments() is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView happy = emoji.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        happy.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("⊂◉‿◉つ", clipboard(emoji));
    }

    @Test
    public void textMagicFillsTheStyledAndDecoratedRowsAndCopiesOne() {
        ActivityController<TextMagicActivity> controller = Robolectric.buildActivity(TextMagicActivity.class).setup();
        TextMagicActivity activity = controller.get();
        type(activity, R.id.edtText, "Ab");
        // txt2 holds the input reversed. txt3 is written as surrogate pairs because each styled
        // letter lies outside the Basic Multilingual Plane.
        assertEquals("qɐ", FontChangerFragment.txt1.getText().toString());
        assertEquals("bA", FontChangerFragment.txt2.getText().toString());
        assertEquals("\uD835\uDC00\uD835\uDC1B", FontChangerFragment.txt3.getText().toString());
        assertEquals("Ⓐⓑ", FontChangerFragment.txt12.getText().toString());
        // Decorations wrap the typed text unchanged.
        assertEquals("░▒▓█Ab█▓▒░", DecorativeTextFragment.txt12.getText().toString());
        assertEquals("-漫~*'¨¯¨'*·舞~Ab~舞*'¨¯¨'*·~漫-", DecorativeTextFragment.txt18.getText().toString());

        FontChangerFragment.txt_copy_12.performClick();
        assertEquals("Ⓐⓑ", clipboard(activity));

        // Leaving the screen lets go of its views.
        controller.pause().stop().destroy();
        // The rows are static fields, so both fragments must null them when the screen is
        // destroyed. Otherwise they would keep the dead activity's views alive.
        assertNull(FontChangerFragment.txt1);
        assertNull(DecorativeTextFragment.txt1);
    }

    @Test
    public void blankMessageSizesFollowTheSwitch() {
        BlankMessageActivity activity = Robolectric.buildActivity(BlankMessageActivity.class).setup().get();
        activity.findViewById(R.id.gbBlank10TV).performClick();
        // With the switch off, this button gives one line of eight U+00A0 no-break spaces.
        assertEquals("\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0", text(activity, R.id.gbBlankViewTV));
        activity.findViewById(R.id.gbSwitch).performClick();
        String lines = text(activity, R.id.gbBlankViewTV);
        // split drops trailing empty strings, so a final newline does not change this count.
        assertEquals(10, lines.split("\n").length);
        // Only no-break spaces may appear besides line breaks. An empty line between filled ones
        // would still pass.
        assertTrue(lines.replace("\n", "").matches("\u00A0+"));
        activity.findViewById(R.id.gbDeleteLL).performClick();
        assertEquals("", text(activity, R.id.gbBlankViewTV));
    }

    @Test
    public void blankMessageSendOpensOneChatInTheBusinessAppWhenBothAreInstalled() {
        WhatsAppToolsTest.install("com.whatsapp", "https");
        WhatsAppToolsTest.install("com.whatsapp.w4b", "https");
        BlankMessageActivity activity = Robolectric.buildActivity(BlankMessageActivity.class).setup().get();
        activity.findViewById(R.id.gbBlank5TV).performClick();
        activity.findViewById(R.id.gbCopyLL).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // With both apps installed, the business app is chosen.
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Exactly one chat is opened, never one in each app.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
