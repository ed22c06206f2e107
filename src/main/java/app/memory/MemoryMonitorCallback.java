/*
 * Starts and stops MemoryMonitor polling when the MonitorController.Listener callbacks fire, using
 * the shared monitorStartTime as the signal.
 */
package app.memory;

import android.os.SystemClock;

import memorymonitor.MonitorController;

public final class MemoryMonitorCallback
  implements MonitorController.Listener
{
  public final MemoryMonitor monitor;
  
  public MemoryMonitorCallback(MemoryMonitor memoryMonitor)
  {
    monitor = memoryMonitor;
  }
  
  @Override
  public final void startMonitoring()
  {
    // Writing a new elapsed-realtime value makes any earlier polling thread see a mismatch and
    // exit. The thread started below captures this same value.
    monitor.monitorStartTime = SystemClock.elapsedRealtime();
    MemoryMonitor memoryMonitor = monitor;
    MemoryMonitor.logger.debug("startMonitorMemory");
    memoryMonitor.new MemoryPollingThread(memoryMonitor.monitorStartTime).start();
  }
  
  @Override
  public final void stopMonitoring()
  {
    monitor.monitorStartTime = 0L;
  }
}
