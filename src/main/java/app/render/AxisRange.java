package app.render;

public class AxisRange {

    /**
     * -1 marks no value; reset() restores it.
     */
    public float value = -1;

    public float max = 1f;

    public AxisRange() {
    }

    public void reset() {
        value = -1;
    }

    public void setMax(float max) {
    }

}
