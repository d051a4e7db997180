package com.zy.yeque.util;

public class Utils {
    /**
     * The HTML with every image fitted to the width of its view.
     */
    public static String getNewContent(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)<img", "<img style=\"max-width:100%;height:auto\"");
    }
}
