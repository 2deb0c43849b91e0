/*
 * Plain JVM checks of the menu-to-content-type table, Persian-to-Latin digit conversion, and the
 * media time and percent helpers.
 */
package com.TelroDor.VirtualIRAN.utill;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtillTest {

    @Test
    public void menuIndexMapsToContentType() {
        // Menu index i must map to expected[i]; index 9, one past the table, gives -1.
        int[] expected = {2, 4, 10, 6, 1, 8, 9, 3, 7};
        for (int type = 0; type < expected.length; type++) {
            assertEquals(expected[type], AppUtill.ContentType(type));
        }
        assertEquals(-1, AppUtill.ContentType(9));
    }

    @Test
    public void persianDigitsBecomeLatin() {
        assertEquals("09121234567", AppUtill.ReplaceNumberEn("۰۹۱۲۱۲۳۴۵۶۷"));
        assertEquals("0935 abc", AppUtill.ReplaceNumberEn("0935 abc"));
    }

    @Test
    public void mediaTimesAndProgress() {
        assertEquals("0:05", MediaUtill.milliSecondsToTimer(5_000));
        // Under an hour the format is m:ss; 4209000 ms is 1 h 10 min 9 s, so hours are added.
        assertEquals("1:10:09", MediaUtill.milliSecondsToTimer(4_209_000));
        // 30000 of 120000 ms is 25 percent, and progressToTimer maps 25 percent back to 30000 ms.
        assertEquals(25, MediaUtill.getProgressPercentage(30_000, 120_000));
        assertEquals(30_000, MediaUtill.progressToTimer(25, 120_000));
    }
}
