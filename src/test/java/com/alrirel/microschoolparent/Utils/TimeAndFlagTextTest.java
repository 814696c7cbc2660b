package com.alrirel.microschoolparent.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The texts the watch and homework screens compute with: times as the pickers and servers write
 * them, and the quiet-hours day and slot flags that the server keeps as a decimal number.
 */
public class TimeAndFlagTextTest {

    @Test
    public void timesWithOrWithoutSecondsCompareAsMilliseconds() {
        // PathInquireActivity picks "yyyy-MM-dd HH:mm", the alarm log "yyyy-MM-dd HH:mm:ss".
        long start = DateUtils.stampTohaomiao("2024-03-04 08:00");
        long end = DateUtils.stampTohaomiao("2024-03-11 07:59:00");
        assertEquals(6, (int) ((end - start) / 86400000));
        assertEquals("2024-03-04 08:00:00", DateUtils.stampToDate(String.valueOf(start)));
        assertEquals(0, DateUtils.stampTohaomiao("not a time"));
    }

    @Test
    public void deadlinesAndTheExerciseTimer() {
        assertTrue(TimeUtils.stringToLong("2020-01-01 00:00:00") < System.currentTimeMillis());
        assertTrue(TimeUtils.stringToLong("2999-01-01 00:00:00") > System.currentTimeMillis());
        assertEquals("01:02:03", TimeUtils.getFormatHMS((3600 + 120 + 3) * 1000L));
    }

    @Test
    public void decimalFlagsBecomeOneCharacterPerDayOrSlot() {
        // FreeTimeActivity stores the picked days "1111100" as Integer.parseInt(.., 2) = 124.
        assertEquals("1111100", Erjinzhi.binaryToDecimal("124"));
        assertEquals(3, Erjinzhi.binaryToDecimal("7").length());
        assertEquals("", Erjinzhi.binaryToDecimal(""));
    }

    @Test
    public void mobileNumbers() {
        assertTrue(AccountValidatorUtil.isMobile("13800138000"));
        assertEquals(false, AccountValidatorUtil.isMobile("1380013800"));
        assertEquals(false, AccountValidatorUtil.isMobile("23800138000"));
    }
}
