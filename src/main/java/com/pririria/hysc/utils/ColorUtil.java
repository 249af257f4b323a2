/*
 * Turns an ARGB colour int into a lowercase #rrggbb string, dropping alpha.
 */
package com.pririria.hysc.utils;

import android.graphics.Color;

/**
 * 16进制颜色工具类
 */
public class ColorUtil {
    public static String toHexEncoding(int color) {
        String r, g, b;
        StringBuilder su = new StringBuilder();
        r = Integer.toHexString(Color.red(color));
        g = Integer.toHexString(Color.green(color));
        b = Integer.toHexString(Color.blue(color));
        // Each channel is padded to two digits, so red 0x0A gives "a" and then "0a", and
        // 0xFF0AFF10 becomes "#0aff10".
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        su.append("#");
        su.append(r);
        su.append(g);
        su.append(b);
        return su.toString();
    }
}
