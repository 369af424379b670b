/*
 * Classifies media paths or URLs by file extension and turns video URLs into snapshot-image URLs.
 * In conversionUrl, isVideo decides, and getMediaUrl appends a processing query so the address
 * yields a JPEG frame of the video.
 */
package com.calnevio.lib.util;

public class MediaUtils {

    public static Boolean isGif(String path) {
        if ((path == null) || (path.length() <= 0)) {
            return false;
        } else {
            // The dot is escaped because split takes a regex; the last piece is the extension, so
            // "a.b.GIF" gives "GIF", matched ignoring case.
            String[] temp = path.split("\\.");
            return temp[temp.length - 1].equalsIgnoreCase("gif") ? true : false;
        }
    }



    /**
     * Suffixes are matched case-sensitively here, so "a.JPG" is false even though isGif accepts
     * "GIF".
     */
    public static boolean isImages(String mDataUrl) {
        return mDataUrl.endsWith(".jpg") || mDataUrl.endsWith(".jpeg") ||
                mDataUrl.endsWith(".gif") || mDataUrl.endsWith(".png") || mDataUrl.endsWith(".bmp");
    }

    public static boolean isVideo(String mDataUrl) {
        String str = null;
        // Takes the extension with its dot from the last dot, e.g. "clip.mp4" gives ".mp4",
        // compared case-sensitively.
        str = mDataUrl.substring(mDataUrl.lastIndexOf("."), mDataUrl.length());

        return str.equals(".avi") || str.equals(".mp4") || str.equals(".rmvb") || str.equals(".3gp") || str.equals(".mkv");

    }

    /**
     * Maps "images" to 1, "videos" to 2, and anything else, null included, to 0.
     */
    public static int loadType(String type) {
        if (type == null) {
            return 0;
        }

        if (type.equals("images")) {
            return 1;
        } else if (type.equals("videos")) {

            return 2;
        } else {

            return 0;
        }
    }

    public static String conversionUrl(String url) {
        String defUrl = url;
        if (MediaUtils.isVideo(url)) {
            defUrl = MediaUtils.getMediaUrl(url);
        }
        return defUrl;
    }


    public static String getMediaUrl(String mUrl) {
        // Appended after a "?", so ".../a.mp4" becomes ".../a.mp4?x-oss-process=..." asking for
        // the frame at time 0 as JPEG.
        String url = "?x-oss-process=video/snapshot,t_0,f_jpg,ar_auto";
        return mUrl + url;
    }

}
