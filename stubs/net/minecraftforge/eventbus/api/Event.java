// Stand-in for Forge's event bus API: the base of every event, cancelable here.
package net.minecraftforge.eventbus.api;

public class Event {
    public boolean canceled;

    public void setCanceled(boolean canceled) { this.canceled = canceled; }
    public boolean isCanceled() { return canceled; }
}
