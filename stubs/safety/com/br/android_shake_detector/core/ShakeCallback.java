package safety.com.br.android_shake_detector.core;

/**
 * Stand-in for the shake library's callback, which is not served here.
 */
public interface ShakeCallback {
    void onShake();
}
