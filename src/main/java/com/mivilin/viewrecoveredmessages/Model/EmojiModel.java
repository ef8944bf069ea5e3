package com.mivilin.viewrecoveredmessages.Model;

/**
 * Holds one emoji string, set once through the constructor.
 */
public class EmojiModel {
    public String emoji;



    public EmojiModel(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji(){
        return  emoji;
    }


}
