// Stand-in for the Egret runtime's player interface: only the JS-to-native channel type.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A channel the page calls with a message. */
    interface INativeInterface {
        void callback(String message);
    }
}
