package net.melsafen.jhub.jstore.activity;

/**
 * A screen of the SDK that reloads what it shows when asked (LifecycleRegistrar asks it when the
 * network comes back).
 */
public interface InAppActivityListener {

    void refresh();
}
