package br.com.renvivia.ggatlib.ggutils;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;

/**
 * Useful static utils providing limited access to JVM in terms of Process CPU Load and Memory usage.
 */
public abstract class VMUtils {
    
    /**
     * Gets the Number of Processors (Cores) of the machine.
     * 
     * @return the Number of Available Processors (Cores) of the source machine.
     */
    public static int getAvailableProcessors(){
        // The cast needs the com.sun.management bean. A JVM that does not provide it fails here
        // with ClassCastException.
        OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
        return operatingSystemMXBean.getAvailableProcessors();
    }
    
    /**
     * Gets the Process CPU Load as a percentage [0 to 100] value of the current executing process.
     * 
     * @return the percentage CPU Load consumed by the current executing process.
     */
    public static double getProcessCpuLoad(){
        OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
        // getProcessCpuLoad returns a negative value when the load is unavailable, so this result
        // can also be negative.
        return operatingSystemMXBean.getProcessCpuLoad() * 100;
    }
    
    /**
     * Gets the System CPU Load as a percentage [0 to 100] value of the whole system.
     * 
     * @return the percentage CPU Load of the whole system.
     */
    public static double getSystemCpuLoad(){
        OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
        // A negative value when unavailable, as for process load.
        return operatingSystemMXBean.getSystemCpuLoad() * 100;
    }
    
    /**
     * Gets the Process CPU Load as a percentage [0 to 100] value per Processor of the current executing process.
     * 
     * @return the percentage CPU Load consumed by the current executing process per processor.
     */
    public static double getProcessCpuLoadPerProcessor(){
        OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
        // Divides the whole-process percentage by the core count. For example, 80% on 4 cores
        // gives 20.
        return (( operatingSystemMXBean.getProcessCpuLoad() * 100 ) / operatingSystemMXBean.getAvailableProcessors());
    }
    
    /**
     * Gets the Total Physical Memory of the source machine.
     * 
     * @return the Total Physical Memory.
     */
    public static long getSystemTotalMemory(){
        OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
        // Reported in bytes.
        return operatingSystemMXBean.getTotalPhysicalMemorySize();
    }
    
    /**
     * Gets the used Heap Memory in Bytes consumed by the JVM.
     * 
     * @return used memory in Bytes.
     */
    public static long getProcessUsedMemory(){
        MemoryUsage heapMemoryUsage = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
        return heapMemoryUsage.getUsed();
    }
    
    /**
     * Gets the committed Heap Memory in Bytes of the JVM.
     * 
     * @return committed heap memory in bytes.
     */
    public static long getProcessHeapMemory(){
        MemoryUsage heapMemoryUsage = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
        return heapMemoryUsage.getCommitted();
    }
    
    /**
     * Gets the Max Heap Memory in Bytes that the JVM will attempt to use.
     * 
     * @return max memory in bytes.
     */
    public static long getProcessTotalMemory(){
        MemoryUsage heapMemoryUsage = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
        // MemoryUsage reports -1 when no maximum is defined.
        return heapMemoryUsage.getMax();
    }
    
}
