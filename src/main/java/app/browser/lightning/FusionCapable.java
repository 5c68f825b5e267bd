package app.browser.lightning;

/** A queue that supports fusion. */
public interface FusionCapable<T> extends Queue2<T> {

    int requestFusion(int replacementInputCount);
}
