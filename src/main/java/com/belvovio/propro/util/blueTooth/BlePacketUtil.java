/*
 * Splits a byte array into packets of at most 20 bytes and turns each packet into uppercase hex
 * text, two characters per byte. writeEntity does the chunking and hands each chunk to
 * showResult16Str, and the returned list keeps the chunks in their original order.
 */
package com.belvovio.propro.util.blueTooth;

import java.util.LinkedList;
import java.util.List;

//BLE蓝牙数据处理类
public class BlePacketUtil
{
    private static final int BUFFER_SIZE = 20;

    public static List<String> writeEntity(byte[] data)
    {
        if (data==null) return null;
        List<String> list = new LinkedList<>();
        int len = data.length;
        int index = 0, count = 0;
        while (index < len)
        {
            byte[] temp = new byte[20];
            for (int i = 0; i < 20; i++)
            {
                if (index < len)
                {
                    temp[i] = data[index];
                    index++;
                }
                count++;
            }
            if (len == index)
            {
                // count grows by 20 for every chunk while index stops at len, so count - index is
                // the unfilled tail of the last chunk: for 45 bytes count is 60, index is 45 and
                // length is 5. Empty input gives an empty list; null input gives null.
                int length = 20 - (count - index);
                byte[] bytes = new byte[length];
                System.arraycopy(temp, 0, bytes, 0, length);
                list.add(showResult16Str(bytes));
            } else
            {
                list.add(showResult16Str(temp));
            }
        }
        return list;
    }

    public static String showResult16Str(byte[] mbyte)
    {
        String result = "";
        if (mbyte == null) return "";
        for (byte msre : mbyte)
        {
            String k = Integer.toHexString(msre);
            int length = k.length();
            // toHexString sign-extends negative bytes, so (byte) 0x80 gives "ffffff80" and only
            // the last two characters are kept; 0x0A gives "a", which is padded to "0A".
            if (length > 2) {
                k = k.substring(length - 2).toUpperCase();
            } else if (length == 1) {
                k = "0" + k.toUpperCase();
            } else {
                k = k.toUpperCase();
            }
            result += k;
        }
        return result;
    }
}
