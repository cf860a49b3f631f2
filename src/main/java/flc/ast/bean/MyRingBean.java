package flc.ast.bean;

/**
 * One ringtone or notification sound in the ring picker.
 */
public class MyRingBean {

    private String ringUrl;
    public String ringName;
    public boolean selected;

    public MyRingBean(String ringUrl, String ringName, boolean selected) {
        this.ringUrl = ringUrl;
        this.ringName = ringName;
        this.selected = selected;
    }

    public String getRingUrl() {
        return ringUrl;
    }
}
