/*
 * Writes the decimal digits of a non-negative int right-aligned at the end of a buffer, as
 * characters or as digit values. Both methods return the index of the leading digit written.
 * Digits that do not fit are dropped from the high end.
 */
package com.melverio.game.util;

public class DigitUtil {
    /**
     * Example: value 407 with a length-5 buffer puts '7' at index 4, '0' at 3 and '4' at 2, then
     * returns 2. A value of 0 writes only '0' and returns length-1.
     */
    public static  int intToChar(int value, char[] buffer)
    {
    	int bufLength = buffer.length;
    	int last = value % 10;
    	buffer[bufLength - 1] = (char)('0'+last);
    	int position = bufLength - 2;
    	int more = (value - last);
    	int nextDevision = 10;
    	int devision = 100;
    	// Stops when the buffer is full or when the remaining high part is below the current place
    	// value. This keeps leading zeros from being written.
    	while(position >= 0 && more >= nextDevision){
	    	int remain = more % devision;
	    	char digit = (char)('0'+remain/nextDevision);
	    	buffer[position--] = digit;
	    	more -= remain;
	    	nextDevision = devision;
	    	devision*=10;
    	}
    	
    	return position + 1;
    }
    
    public static int intToDigits(int num, int[] buf){
    	return intToDigits(num, buf, buf.length);
    }

    /**
     * Only the first bufLength slots are used, with the last digit at bufLength-1. The return
     * value counts from the start of buf.
     */
    public static int intToDigits(int num, int[] buf, int bufLength) {
        int last = num % 10;
        buf[bufLength - 1] = last;

        int position = bufLength - 2;
        int more = (num - last);
        int nextDevision = 10;
        int devision = 100;
        while (position >= 0 && more >= nextDevision) {
            int remain = more % devision;
            int digit = (remain / nextDevision);
            buf[position--] = digit;
            more -= remain;
            nextDevision = devision;
            devision *= 10;
        }

        return position + 1;
    }
}
