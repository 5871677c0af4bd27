/*
 * Events an ad helper reports back: load, dismissal, load failure with a code, and an earned
 * reward.
 */
package app.config;

public interface AdCallback {
    public void onLoaded();

    public void onDismissed();

    public void onLoadFailed(int errorCode);

    public void onRewarded();
}
