package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Utils.DBHelper;
import com.mivilin.viewrecoveredmessages.activity.CallsGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.ChatProfileGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.EditChatUserProfileGms;
import com.mivilin.viewrecoveredmessages.activity.EditMessageGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.FakeChatGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.UserChatGmsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FakeChatTest {

    static String[] column(String sql, String column) {
        Cursor cursor = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        String[] values = new String[cursor.getCount()];
        while (cursor.moveToNext()) {
            values[cursor.getPosition()] = cursor.getString(cursor.getColumnIndexOrThrow(column));
        }
        cursor.close();
        return values;
    }

    /** Saves a user through the profile screen and opens the list the save leads to. */
    static FakeChatGmsActivity addUser(String name) {
        ChatProfileGmsActivity profile = Robolectric.buildActivity(ChatProfileGmsActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.txtUserName)).setText(name);
        profile.findViewById(R.id.swUserOnline).performClick();
        profile.findViewById(R.id.linerSave).performClick();
        Intent list = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(FakeChatGmsActivity.class, list).setup().get();
    }

    static UserChatGmsActivity openChat(FakeChatGmsActivity list, int position) {
        RecyclerView users = list.findViewById(R.id.chatList);
        users.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(UserChatGmsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    static void say(UserChatGmsActivity chat, String text, int button) {
        chat.message.setText(text);
        chat.findViewById(button).performClick();
    }

    @Test
    public void aSavedProfileShowsInTheListAndAnEmptyNameIsRefused() {
        ChatProfileGmsActivity profile = Robolectric.buildActivity(ChatProfileGmsActivity.class).setup().get();
        profile.findViewById(R.id.linerSave).performClick();
        assertNotNull(((EditText) profile.findViewById(R.id.txtUserName)).getError());
        assertEquals(0, column("select * from user_info", "uname").length);

        FakeChatGmsActivity list = addUser("Dana");
        RecyclerView users = list.findViewById(R.id.chatList);
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals("Dana", ((TextView) users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtUsername)).getText().toString());
        assertEquals("online", column("select * from user_info", "uonline")[0]);
    }

    @Test
    public void sentAndReceivedMessagesComeBackInOrderAndEditingOneChangesOnlyThatRow() {
        UserChatGmsActivity chat = openChat(addUser("Dana"), 0);
        say(chat, "hello", R.id.send);
        say(chat, "hi back", R.id.receive);
        say(chat, "see you", R.id.send);

        UserChatGmsActivity reopened = Robolectric.buildActivity(UserChatGmsActivity.class, chat.getIntent()).setup().get();
        assertEquals("[hello, hi back, see you]", reopened.msg.toString());
        assertEquals("[yes, no, yes]", reopened.sender.toString());

        // The last message of this visit opens for editing with its own row id.
        RecyclerView messages = chat.findViewById(R.id.chatlist);
        messages.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent edit = shadowOf(chat).getNextStartedActivity();
        String[] ids = column("select * from chat_info", "chatid");
        assertEquals(ids[2], edit.getStringExtra("CHATID"));

        EditMessageGmsActivity editor = Robolectric.buildActivity(EditMessageGmsActivity.class, edit).setup().get();
        assertEquals("see you", ((EditText) editor.findViewById(R.id.txtMessage)).getText().toString());
        ((EditText) editor.findViewById(R.id.txtMessage)).setText("see you soon");
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("[hello, hi back, see you soon]", java.util.Arrays.toString(column("select * from chat_info", "msg")));
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(UserChatGmsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(chat.userId, back.getIntExtra("USER_ID", -1));
    }

    @Test
    public void aPictureIsStoredOnTheSideChosenInTheWhoDialog() {
        UserChatGmsActivity chat = openChat(addUser("Dana"), 0);
        say(chat, "hello", R.id.send);
        chat.findViewById(R.id.camera).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // My Friend
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("[yes, no]", java.util.Arrays.toString(column("select * from chat_info", "sender")));
    }

    @Test
    public void deletingAUserRemovesItsChats() {
        UserChatGmsActivity chat = openChat(addUser("Dana"), 0);
        say(chat, "hello", R.id.send);
        chat.findViewById(R.id.userdetails).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        EditChatUserProfileGms editor = Robolectric.buildActivity(EditChatUserProfileGms.class, profile).setup().get();
        assertEquals("Dana", ((EditText) editor.findViewById(R.id.txtUserName)).getText().toString());

        editor.findViewById(R.id.linerDelete).performClick();
        assertEquals(0, column("select * from user_info", "uid").length);
        assertEquals(0, column("select * from chat_info", "chatid").length);
        assertEquals(FakeChatGmsActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** The timer re-posts itself at once, so the looper never idles: run a few single tasks. */
    static void tick() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void theCallScreenShowsTheNameThePictureAndARunningTimer() {
        UserChatGmsActivity chat = openChat(addUser("Dana"), 0);
        chat.findViewById(R.id.imgCall).performClick();
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(2, call.getIntExtra("ID", 0));
        Bitmap picture = UserChatGmsActivity.bitmap;

        ActivityController<CallsGmsActivity> controller = Robolectric.buildActivity(CallsGmsActivity.class, call).create();
        CallsGmsActivity screen = controller.get();
        assertEquals("Dana", ((TextView) screen.findViewById(R.id.txtname)).getText().toString());
        assertEquals(picture, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.rlProfile)).getBackground()).getBitmap());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        tick();
        assertEquals("01 : 05", ((TextView) screen.findViewById(R.id.txtTime)).getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tick();
        assertNotEquals("01 : 05", ((TextView) screen.findViewById(R.id.txtTime)).getText().toString());

        // Leaving with back stops the timer.
        screen.onBackPressed();
        controller.destroy();
        assertFalse(screen.handler.hasCallbacks(screen.runnable));
    }

    @Test
    public void aUserWithoutAPictureCanBeCalled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserChatGmsActivity.class).putExtra("USER_ID", 1)
                .putExtra("USER_NAME", "Dana").putExtra("USER_ONLINE", "online").putExtra("USER_TYPING", "nottyping");
        UserChatGmsActivity chat = Robolectric.buildActivity(UserChatGmsActivity.class, intent).setup().get();
        chat.findViewById(R.id.imgCall).performClick();
        CallsGmsActivity screen = Robolectric.buildActivity(CallsGmsActivity.class, shadowOf(chat).getNextStartedActivity()).create().get();
        assertEquals("Dana", ((TextView) screen.findViewById(R.id.txtname)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.rlProfile)).getBackground());
    }
}
