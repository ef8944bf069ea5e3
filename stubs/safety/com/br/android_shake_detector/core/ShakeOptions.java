package safety.com.br.android_shake_detector.core;

/**
 * Stand-in for the shake library's options, which are not served here: whether shakes are sent on
 * as the "shake.detector" broadcast, the window in ms within which shakes are counted, how many
 * shakes fire the callback, and how many g a shake needs.
 */
public class ShakeOptions {
    private boolean background;
    private int interval;
    private int shakeCount;
    private float sensibility;

    public ShakeOptions background(boolean background) {
        this.background = background;
        return this;
    }

    public ShakeOptions interval(int interval) {
        this.interval = interval;
        return this;
    }

    public ShakeOptions shakeCount(int shakeCount) {
        this.shakeCount = shakeCount;
        return this;
    }

    public ShakeOptions sensibility(float sensibility) {
        this.sensibility = sensibility;
        return this;
    }

    public boolean isBackground() {
        return background;
    }

    public int getInterval() {
        return interval;
    }

    public int getShakeCount() {
        return shakeCount;
    }

    public float getSensibility() {
        return sensibility;
    }
}
