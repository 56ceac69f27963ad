/*
 * Converts between byte arrays, hex strings and character codes. It has two hex parsers that
 * differ on odd-length input, uppercase byte formatting, and a pair of methods for text.
 */
package com.belvovio.propro.util.blueTooth;

import java.nio.ByteBuffer;
import java.util.Locale;

public class ByteUtils {
    /**
     * 将含有16进制字符的字符串转换成byte数组
     */
    public static byte[] hexStr2Byte(String hexStr) {
        byte[] retByte = new byte[0];
        if (hexStr == null) {
            return retByte;
        }
        // Odd length is padded on the left, so "ABC" becomes "0ABC" and yields {0x0A, 0xBC}; a
        // non-hex character throws NumberFormatException.
        if (hexStr.length() % 2 != 0) {
            hexStr = "0" + hexStr;
        }
        int len = hexStr.length();
        ByteBuffer bb = ByteBuffer.allocate(len / 2);
        for (int i = 0; i < len; i++) {
            String subStr = hexStr.charAt(i) + "";
            i++;
            subStr += hexStr.charAt(i) + "";
            bb.put((byte) Integer.parseInt(subStr, 16));
        }
        retByte = bb.array();
        return retByte;
    }

    /**
     * byte数组转字符串
     */
    public static String byteArrayToHexString(byte[] b) {
        if (b==null) return "";
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    /**
     * 字节转化为字符串
     */
    public static String byteToHex(byte b) {
        // Masking with 0xFF keeps negative bytes from sign-extending, so (byte) 0xF0 gives "f0"
        // rather than "fffffff0", which is then uppercased to "F0".
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() == 1) {
            hex = '0' + hex;
        }
        return hex.toUpperCase(Locale.getDefault());
    }

    /**
     * 将字符串转为byte数组
     * @param s 例如:“0313”
     */
    public static byte[] hexString2Intger(String s){
        // Unlike hexStr2Byte, an odd trailing character is dropped here: "0313" gives {0x03, 0x13}
        // and "031" gives {0x03}.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            String subStr = s.substring(i * 2, i * 2 + 2);
            int ii = Integer.parseInt(subStr, 16);
            bytes[i] = (byte) (ii & 0xff);
        }
        return bytes;
    }

    /**
     * 将汉字转为16进制
     */
    public  static String strTo16(String str)
    {
        String strBin="";
        for (int i = 0; i < str.length(); i++)
        {
            // Each char becomes its code in lowercase hex with no padding, so 'A' adds "41" while
            // a tab adds just "9".
            strBin +=Integer.toHexString(str.charAt(i));
        }
        return strBin;
    }

    /**
     * 将16进制转换为中文字符
     */
    public static String hexStr2Str(String hexStr)
    {

        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;

        for (int i = 0; i < bytes.length; i++)
        {
            // Only uppercase hex digits are found in the lookup string; any other character gives
            // indexOf -1. The resulting bytes are decoded with the platform default charset.
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

}
