// Stands in for MagicIndicator's PositionData (here model.PageItem, as the app names it), which no
// reachable registry serves: where one title sits in its navigator.
package model;

public class PageItem {

    public int startX;
    public int startY;
    public int endX;
    public int endY;

    public int width() {
        return endX - startX;
    }
}
