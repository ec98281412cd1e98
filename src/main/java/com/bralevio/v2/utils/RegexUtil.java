/*
 * Returns the first capture group of the first match of a regex in a text, or an empty string when
 * nothing matches.
 */
package com.bralevio.v2.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    public static String extract(String text, String regex) {
        // 创建一个Pattern对象，并指定要使用的正则表达式
        Pattern pattern = Pattern.compile(regex);
        // 创建一个Matcher对象，将字符串和Pattern关联在一起
        Matcher matcher = pattern.matcher(text);
        // group(1) needs a capture group in the regex and is null when that group takes no part in
        // the match.
        String url = "";
        // 使用Matcher对象的find()方法来查找正则表达式在字符串中的位置
        if (matcher.find()) {
            // 使用Matcher对象的group()方法来获取匹配到的子字符串
            url = matcher.group(1);
        }
        return url;
    }


}
