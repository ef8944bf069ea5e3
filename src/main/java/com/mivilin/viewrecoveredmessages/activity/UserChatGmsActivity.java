/*
 * Shows a made-up chat with one contact stored in the local database and lets the user add
 * messages on both sides. onCreate fills the header from intent extras, loads the contact's rows
 * from DBHelper.getChatInfo into seven parallel lists (id, sender, kind, text, status, time, image
 * path) and shows them through ChatAdapter. Send, receive and a picked image each go through
 * insetChatInfo, which writes a chat_info row and appends to the same lists. Tapping a message
 * opens EditMessageGmsActivity with that row's data and finishes this screen.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.Utils.DBHelper;
import com.mivilin.viewrecoveredmessages.adapter.ChatAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class UserChatGmsActivity extends AppCompatActivity {

    /**
     * Holds one entry per message at the same index as the other lists: a picked image's URI
     * string, or " " for text rows.
     */
    public ArrayList<String> imagepath =  new ArrayList<String>();

    /**
     * Comes from the USER_ID extra and is stored as the uid of every new row.
     */
    public int userId;
    public String USER_NAME;
    public String USER_ONLINE;
    public String USER_TYPING;

    public byte[] USER_PROFILE;
    /**
     * Static, so it outlives this instance; the call button sets it just before starting
     * CallsGmsActivity.
     */
    public static Bitmap bitmap;
    public LinearLayout camera, attach, linerBack, userdetails,more;
    public LinearLayout videocall;
    public RelativeLayout mainRelative, messageLayout, recordLayout;

    public EmojIconActions emojIcon;
    public ImageView send, emoji_btn, imgCall;

    public DBHelper dbHelper;

    public RecyclerView chatlist;
    public TextView txtUsername, tvVisibilitystatus;
    public CircleImageView imgUserIcon;
    public EmojiconEditText message;

    public Uri uri;


    /**
     * senderFlag is "yes" for me and "no" for the friend; isMsgFlag is "yes" for text and "no" for
     * an image. For images, senderFlag is set in the camera dialog and only read when the picker
     * result comes back. It is not kept in saved instance state.
     */
    public  String isMsgFlag,senderFlag,imagePathValue;

    //We need an ArrayList to store ID of the chat messages, we will use this ID to edit the record
    public ArrayList<String>CHATID = new ArrayList<String>();
    //We need an ArrayList to store the sender flag of the chat messages, "yes" or "no"
    public ArrayList<String> sender = new ArrayList<String>();
    //We need an ArrayList to store whether each entry is a message
    public ArrayList<String> ismsg = new ArrayList<String>();
    //We need an ArrayList to store the chat messages
    public ArrayList<String> msg = new ArrayList<String>();
    //We need an ArrayList to store the message status
    public ArrayList<String> msgstatus = new ArrayList<String>();
    //We need an ArrayList to store the time of the chat messages, we will display this "time" on the message
    public ArrayList<String> time = new ArrayList<String>();

    /**
     * The receive button adds the box's text as a message from the friend.
     */
    public ImageView receive;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView adds content, so these window
        // calls come first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setExitTransition(new Fade(Fade.OUT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.fcolorPrimaryDark));
        setContentView(R.layout.activity_user_chat_gms);

        dbHelper = new DBHelper(this);

        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad),AppManage.ADMOB_B[0],AppManage.FACEBOOK_NB[0],AppManage.TOPON_B[0]);

        // getExtras() must be non-null. USER_ONLINE and USER_TYPING are compared below with
        // equals, so callers have to pass both strings; USER_PROFILE may be absent.
        userId = getIntent().getExtras().getInt("USER_ID");
        USER_NAME = getIntent().getExtras().getString("USER_NAME");
        USER_ONLINE = getIntent().getExtras().getString("USER_ONLINE");
        USER_TYPING = getIntent().getExtras().getString("USER_TYPING");
        USER_PROFILE = getIntent().getExtras().getByteArray("USER_PROFILE");


        linerBack = findViewById(R.id.linerBack);
        txtUsername = findViewById(R.id.txtUsername);
        imgUserIcon = findViewById(R.id.imgUserIcon);
        tvVisibilitystatus = findViewById(R.id.tvVisibilitystatus);
        message = findViewById(R.id.message);
        chatlist = findViewById(R.id.chatlist);
        messageLayout = findViewById(R.id.messageLayout);
        recordLayout = findViewById(R.id.recordLayout);
        camera = findViewById(R.id.camera);
        attach = findViewById(R.id.attach);
        receive = findViewById(R.id.receive);
        send = findViewById(R.id.send);
        userdetails = findViewById(R.id.userdetails);
        emoji_btn = findViewById(R.id.emoji_btn);
        mainRelative = findViewById(R.id.mainRelative);
        imgCall = findViewById(R.id.imgCall);
        more = findViewById(R.id.more);
        videocall = findViewById(R.id.videocall);

        emojIcon = new EmojIconActions(this, mainRelative, message, emoji_btn);

        txtUsername.setText(USER_NAME);

        // With no profile bytes the icon keeps whatever the layout gives it.
        if (USER_PROFILE != null) {
            imgUserIcon.setImageBitmap(getBitmap(USER_PROFILE));
        }
        if (USER_ONLINE.equals("online")){
            tvVisibilitystatus.setText("Online");
        }
        // This check runs after the online check, so a contact flagged both online and typing
        // shows "typing..."; with neither, the status text stays as the layout set it.
        if (USER_TYPING.equals("typing")){
            tvVisibilitystatus.setText("typing...");
        }

        linerBack.setOnClickListener(v -> onBackPressed());

        // beforeTextChanged resets the bar to record, camera and attach. onTextChanged shows the
        // send layout whenever text remains in the box.
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // beforeTextChanged runs ahead of every edit, and onTextChanged then sets the
                // final state from the new length; for example, deleting the last character leaves
                // the record layout shown.
                messageLayout.setVisibility(View.INVISIBLE);
                recordLayout.setVisibility(View.VISIBLE);
                camera.setVisibility(View.VISIBLE);
                attach.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    messageLayout.setVisibility(View.VISIBLE);
                    recordLayout.setVisibility(View.INVISIBLE);
                    camera.setVisibility(View.INVISIBLE);
                    attach.setVisibility(View.INVISIBLE);
                } else {
                    messageLayout.setVisibility(View.INVISIBLE);
                    recordLayout.setVisibility(View.VISIBLE);
                    camera.setVisibility(View.VISIBLE);
                    attach.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The box starts empty, so the send layout starts hidden until text is typed.
        messageLayout.setVisibility(View.INVISIBLE);

        // An empty cursor skips the loop, so no adapter is set until the first message is added.
        final Cursor records = dbHelper.getChatInfo("" + userId);
        int count = records.getCount();
        Log.d("Total Colounmn", "" + count);
        records.moveToFirst();
        for (int i = 0; i < records.getCount(); i++) {
            int chatID = records.getInt(records.getColumnIndex("chatid"));
            String sender = records.getString(records.getColumnIndex("sender"));
            String ismsg =  records.getString(records.getColumnIndex("ismsg"));
            String msg = records.getString(records.getColumnIndex("msg"));
            String time = records.getString(records.getColumnIndex("time"));
            String msgstatus = records.getString(records.getColumnIndex("msgstatus"));
            String Imagepath = records.getString(records.getColumnIndex("imagepath"));

            // Each row is appended to all seven lists at the same index, which lets a list
            // position find the row's chat id and its other fields.
            UserChatGmsActivity.this.msg.add(msg);
            UserChatGmsActivity.this.sender.add(sender);
            UserChatGmsActivity.this.time.add(time);
            UserChatGmsActivity.this.msgstatus.add(msgstatus);
            UserChatGmsActivity.this.CHATID.add(""+chatID);
            UserChatGmsActivity.this.ismsg.add(ismsg);
            UserChatGmsActivity.this.imagepath.add(Imagepath);
            records.moveToNext();

            // The adapter gets the live lists. Each pass replaces the previous adapter, and the
            // last one set shows every row.
            ChatAdapter myadapter = new ChatAdapter(this, UserChatGmsActivity.this.msg,UserChatGmsActivity.this.sender,UserChatGmsActivity.this.time, UserChatGmsActivity.this.msgstatus,UserChatGmsActivity.this.ismsg,imagepath,new ChatAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(int position) {

                    // The editor gets the tapped message's text, sender, status and chat id, plus
                    // the header data for this contact; the "POSITION" extra carries the user id.
                    Intent newIntent = new Intent(UserChatGmsActivity.this, EditMessageGmsActivity.class);
                    newIntent.putExtra("MESSAGE", UserChatGmsActivity.this.msg.get(position));
                    newIntent.putExtra("SENDER", UserChatGmsActivity.this.sender.get(position));
                    newIntent.putExtra("STATUS", UserChatGmsActivity.this.msgstatus.get(position));
                    newIntent.putExtra("CHATID", CHATID.get(position));
                    newIntent.putExtra("POSITION", UserChatGmsActivity.this.userId);
                    newIntent.putExtra("USER_NAME", USER_NAME);
                    newIntent.putExtra("USER_ONLINE", USER_ONLINE);
                    newIntent.putExtra("USER_TYPING", USER_TYPING);
                    newIntent.putExtra("USER_PROFILE", USER_PROFILE);
                    startActivity(newIntent);
                    // Finishing removes this screen from the back stack once the editor has been
                    // started.
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
                }
            });


            chatlist.setAdapter(myadapter);
        }
        records.close();

        camera.setOnClickListener(view -> {
            // Both choices open the same picker with request 101; the choice sets senderFlag first.
            final CharSequence[] options = {"Me", "My Friend"};

            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Who?");
            // The picker result arrives in onActivityResult with request 101, where the senderFlag
            // from this choice becomes the row's sender.
            builder.setItems(options, (dialogInterface, i) -> {
                Intent intent;
                // Me or  Friend
                if (options[i].equals("Me")) {
                    senderFlag = "yes";
                    intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    );
                    startActivityForResult(intent, 101);
                } else if (options[i].equals("My Friend")) {
                    senderFlag = "no";
                    intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    );

                    startActivityForResult(intent, 101);
                }
            });
            builder.show();
        });


        //inserting chat info to table
        receive.setOnClickListener(view -> {


// This Object will Hold Sender or Receiver Flag
            senderFlag = "no";

            // The box's text is inserted as a text message from the friend; there is no empty
            // check here, so an empty box adds an empty message.
            isMsgFlag = "yes";
            imagePathValue = " ";
            insetChatInfo(userId, senderFlag, isMsgFlag,imagePathValue);

        });

        recordLayout.setOnClickListener(view -> {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(UserChatGmsActivity.this);
            builderSingle.setTitle("Under Construction.");
            final CharSequence[] options = {"We are still working on this option"};
            builderSingle.setItems(options, (dialog, which) -> {
            });
            builderSingle.show();


        });


        //inserting chat info to table
        send.setOnClickListener(view -> {

            // This Object will Hold Sender or Receiver Flag
            senderFlag = "yes";
            // Works the same as receive but with senderFlag "yes", so the row is stored as mine.
            isMsgFlag = "yes";
            imagePathValue = " ";

            insetChatInfo(userId, senderFlag, isMsgFlag,imagePathValue);
        });

        //Current user detail


        userdetails.setOnClickListener(view -> {

            // Only the user id is passed to the profile editor.
            Intent profileIntent=new Intent(UserChatGmsActivity.this, EditChatUserProfileGms.class);
            profileIntent.putExtra("USER_ID", userId);
            startActivity(profileIntent);
            overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);

        });

        imgCall.setOnClickListener(view -> {

            // With no profile bytes the call screen shows its default picture.
            bitmap = USER_PROFILE != null ? getBitmap(USER_PROFILE) : null;

            // The name goes in the intent; the picture goes through the static bitmap set above.
            Intent intent = new Intent(UserChatGmsActivity.this, CallsGmsActivity.class);
            intent.putExtra("NAME", USER_NAME);
            intent.putExtra("ID", 2);
            startActivity(intent);
        });

        more.setOnClickListener(view -> {
        });


        videocall.setOnClickListener(view -> {
        });

        attach.setOnClickListener(view -> {
        });

    }
        /**
         * Adds one message for the contact and refreshes the list. It stamps the time as 24-hour
         * "HH:mm" (e.g. 14:05) and inserts a chat_info row with the box text, the flags, status
         * "read" and the image path. It then re-queries the rows to rebuild CHATID, clears the
         * box, and appends the same values to the other six lists before setting a new adapter.
         * The box is read before it is cleared, and the insert runs before the query so the new
         * row's generated chatid is included.
         */
        @SuppressLint("Range")
        public final void insetChatInfo(int userId, String senderFlag, String isMsgFlag,String imagePathValue) {

            SimpleDateFormat currentTime = new SimpleDateFormat("HH:mm");
            String time = currentTime.format(Calendar.getInstance().getTime());
            Log.d("CURRENT TIME", time);

            String getMessage = message.getText().toString();

            // Chat information added into the "chat_info" table
            dbHelper.db = dbHelper.getWritableDatabase();
            // Image rows also store whatever text is in the box as msg.
            ContentValues values = new ContentValues();
            values.put("uid", "" + userId);
            values.put("sender", senderFlag);
            values.put("ismsg", isMsgFlag);
            values.put("msg", getMessage);
            values.put("time", time);
            values.put("msgstatus", "read");
            values.put("imagepath", imagePathValue);
            dbHelper.db.insert("chat_info", null, values);
            Log.d("Database", "Record.....]]]]] Created table....");
            // The write database is closed before getChatInfo runs the read query.
            dbHelper.db.close();

            Cursor records = dbHelper.getChatInfo("" + userId);
            int count = records.getCount();
            Log.d("Total Colounmn", "" + count);

            // CHATID is rebuilt from every row, so it stays in step with msg.
            this.CHATID.clear();
            records.moveToFirst();
            for (int i = 0; i < records.getCount(); i++) {
                int chatID = records.getInt(records.getColumnIndex("chatid"));
                this.CHATID.add(""+chatID);
                records.moveToNext();
            }
            records.close();
            // scroll to the last message
            chatlist.smoothScrollToPosition(count);
            // Clearing the box fires the TextWatcher, which switches the bar back to record,
            // camera and attach.
            message.setText("");
            //Displaying the messages using array list
            msg.add(getMessage);
            sender.add(senderFlag);
            UserChatGmsActivity.this.time.add(time);
            msgstatus.add("read");
            UserChatGmsActivity.this.ismsg.add(isMsgFlag);
            UserChatGmsActivity.this.imagepath.add(imagePathValue);
            // A new adapter over the updated lists makes the new message appear; its click handler
            // matches the one in onCreate.
            ChatAdapter myadapter = new ChatAdapter(UserChatGmsActivity.this, msg,sender,UserChatGmsActivity.this.time, msgstatus,ismsg,imagepath, new ChatAdapter.OnItemClickListener(){
                @Override
                public void onItemClick(int position) {
                    Intent newIntent = new Intent(UserChatGmsActivity.this, EditMessageGmsActivity.class);
                    newIntent.putExtra("MESSAGE", msg.get(position));
                    newIntent.putExtra("SENDER", sender.get(position));
                    newIntent.putExtra("STATUS", msgstatus.get(position));
                    newIntent.putExtra("CHATID", CHATID.get(position));
                    newIntent.putExtra("POSITION", UserChatGmsActivity.this.userId);
                    newIntent.putExtra("USER_NAME", UserChatGmsActivity.this.USER_NAME);
                    newIntent.putExtra("USER_ONLINE", UserChatGmsActivity.this.USER_ONLINE);
                    newIntent.putExtra("USER_TYPING", UserChatGmsActivity.this.USER_TYPING);
                    newIntent.putExtra("USER_PROFILE", UserChatGmsActivity.this.USER_PROFILE);
                    startActivity(newIntent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
                }
            });

            chatlist.setAdapter(myadapter);
            myadapter.getCount();
        }


/**
 * Only a successful result for request 101 adds a row, so a cancelled pick adds nothing. The image
 * row uses the URI string as its path, isMsgFlag "no", and the senderFlag chosen in the camera
 * dialog.
 */
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
        if (requestCode ==101) {

            try{
                // A null data intent throws here and is caught below, so nothing is inserted.
                uri = data.getData();

                isMsgFlag = "no";
                imagePathValue = uri.toString();

                insetChatInfo(userId, senderFlag, isMsgFlag,imagePathValue);


            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}

    /**
     * Returns a re-encoded copy of the image: the bytes are decoded, compressed to JPEG at quality
     * 50 and decoded again, so the result is lossy and has no transparency. imageByte must be
     * non-null and decodable, since decodeByteArray returns null for bytes it can't read and the
     * compress call would then fail.
     */
    public final Bitmap getBitmap(final byte[] imageByte) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] byteArrayImage = baos.toByteArray();

        //  Second Bitmap Object from the compressed bytes
        return BitmapFactory.decodeByteArray(byteArrayImage, 0, byteArrayImage.length);

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
