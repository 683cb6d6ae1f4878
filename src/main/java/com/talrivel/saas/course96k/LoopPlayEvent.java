/*
 * Carries one flag, isLoop, fixed in the constructor and read back through isLoop().
 */
package com.talrivel.saas.course96k;

public class LoopPlayEvent {
    private boolean isLoop;

    public LoopPlayEvent(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public boolean isLoop() {
        return isLoop;
    }
}
