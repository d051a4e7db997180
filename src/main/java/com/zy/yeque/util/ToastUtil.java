/*
 * Shows a short toast from the application context; show and toast behave the same.
 */
package com.zy.yeque.util;

import android.widget.Toast;

import com.zy.yeque.MyApp;

public class ToastUtil {
    public static void toast(String text) {
        Toast.makeText(MyApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        toast(text);
    }
}
