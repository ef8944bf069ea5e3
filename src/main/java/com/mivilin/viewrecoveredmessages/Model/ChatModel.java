package com.mivilin.viewrecoveredmessages.Model;

/**
 * Plain data holder; all fields are public with only Java's default values.
 */
public class ChatModel {
    public byte[] userProfile;
    public String usertyping;
    public String userOnline;
    public String username;
    public int userId;
}
