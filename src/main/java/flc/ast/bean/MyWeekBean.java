/*
 * One weekday in the repeat picker; its selected flag toggles while the other fields stay fixed.
 */
package flc.ast.bean;

/**
 * One weekday in the repeat picker.
 */
public class MyWeekBean {

    private String weekName;
    public boolean selected;

    public MyWeekBean(String weekName, boolean selected) {
        this.weekName = weekName;
        this.selected = selected;
    }

    public String getWeekName() {
        return weekName;
    }
}
