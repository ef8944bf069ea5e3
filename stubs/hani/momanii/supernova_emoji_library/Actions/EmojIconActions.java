package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

/**
 * Stand-in for the emoji library's keyboard, which is not served here: the emoji button opens a
 * small picker, and the chosen emoji is typed into the field at the cursor.
 */
public class EmojIconActions {

    public static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF89"};

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        // The button works at once here, while the library waits for ShowEmojIcon().
        emojiButton.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setItems(EMOJIS, (dialog, which) ->
                        editText.getText().replace(Math.max(editText.getSelectionStart(), 0),
                                Math.max(editText.getSelectionEnd(), 0), EMOJIS[which]))
                .show());
    }
}
