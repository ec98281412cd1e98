/*
 * Wraps a SystemInfoEntity notice: title, content, image, two int flags, a target string and left
 * and right texts, with no logic.
 */
package com.bralevio.v2.model;

public class SystemCheck {
    public SystemInfoEntity systemInfo;

    public static class SystemInfoEntity {
        public String title;
        public String content;
        public String image;
        public int flag;
        public int btnFlag;
        public String target;
        public String textLeft;
        public String textRight;
    }
}
