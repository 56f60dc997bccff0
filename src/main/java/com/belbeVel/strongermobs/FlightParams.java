package com.belbeVel.strongermobs;

/**
 * Immutable holder for four flight tuning values. getDefault passes its four arguments straight to
 * the canonical constructor in declared order, so callers must supply them in component order.
 */
public record FlightParams(
        double horizontalSpeed, // 水平移动速度
        double verticalSpeedFactor, // 垂直速度系数（乘以与目标的高度差得到目标垂直速度）
        double verticalMax, // 向上最大速度
        double heightThreshold // 高度差阈值（飞行激活）
) {
    public static FlightParams getDefault(double defaultHorizontalSpeed,
                                          double defaultVerticalSpeedFactor,
                                          double defaultVerticalSpeedMax,
                                          double defaultHeightThreshold) {
        return new FlightParams(defaultHorizontalSpeed,
                defaultVerticalSpeedFactor,
                defaultVerticalSpeedMax,
                defaultHeightThreshold);
    }
}
