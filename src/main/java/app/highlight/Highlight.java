package app.highlight;

import app.navigation3.HashUtils;

public final class Highlight {
    public float x;
    public float y;
    public float xPixel;
    public float yPixel;
    public int dataSetIndex;
    public int stackIndex;
    public float distance;
    public float yOffset;

    public final String toString() {
        StringBuilder sb = new StringBuilder("Highlight, x: ");
        sb.append(this.x);
        sb.append(", y: ");
        sb.append(this.y);
        sb.append(", dataSetIndex: ");
        // The stack index label is followed by the value of the stackIndex field in the
        // output.
        return HashUtils.appendIntAndBuild(sb, this.dataSetIndex, ", stackIndex (only stacked barentry): ") + this.stackIndex;
    }
}
