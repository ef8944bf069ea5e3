/*
 * Holds app-wide static lists of statuses, split into images and videos plus two download lists,
 * which start empty and are shared by every class that uses them.
 */
package com.mivilin.viewrecoveredmessages.constant;

import com.mivilin.viewrecoveredmessages.Model.Status;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    public static List<Status> imagesList = new ArrayList<>();
    public static List<Status> videoList = new ArrayList<>();

    public static List<Status> download_imageArray = new ArrayList<>();
    public static List<Status> download_videoArray = new ArrayList<>();
}
