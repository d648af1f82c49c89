// Stands in for the zhpan indicator library's IndicatorOptions (here options.IndicatorOptions, as
// the app names it), which no reachable registry serves: what the indicator drawers in
// widget/indicator draw. Called members only.
package options;

public class IndicatorOptions {

    /** How the selected slider moves: 0 and 2 slide, 3 stretches, 4 and 5 blend colours. */
    public int type;
    public int count;
    public int currentPosition;
    public float slideProgress;
    public float normalSize;
    public float selectedSize;
    public float gap;
    public int normalColor;
    public int selectedColor;

    /** The larger of the two slider sizes. */
    public float sliderSize() {
        return Math.max(normalSize, selectedSize);
    }
}
