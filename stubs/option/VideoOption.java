// Stand-in for GSYVideoPlayer's VideoOptionModel (not served): one engine option (category, name,
// value), read by the engine stand-in in com.shuyu.gsyvideoplayer.b.
package option;

public class VideoOption {
    public int category;
    public String name;
    public String value;

    public VideoOption(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
