// Stand-in for GSYVideoPlayer's VideoOptionModel (not served): one engine option (category, name,
// value), read by the engine stand-in in com.shuyu.gsyvideoplayer.GSYVideoManager.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public int category;
    public String name;
    public String valueString;

    public VideoOptionModel(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.valueString = value;
    }
}
