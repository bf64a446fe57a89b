/*
 * Holds one static setting for the month panel: reservedWidth, the width reserved on each side,
 * which starts at zero.
 */
package com.example.aqioo.android.Huangli;

public class HuangLiMonthPanelActivity {
    public static int reservedWidth = 0;//月历两侧留出的宽度
}
