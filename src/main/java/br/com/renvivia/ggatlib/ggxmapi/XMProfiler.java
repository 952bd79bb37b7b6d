package br.com.renvivia.ggatlib.ggxmapi;

import br.com.renvivia.ggatlib.ggutils.VMUtils;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSDataPacket;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class implements the profiler capability.
 */
public class XMProfiler {
	/**
	 * Loads above this value make reportCpuInfo log an error; loads above 70.0 up to this value
	 * only log a debug line.
	 */
	public static final double CRITICAL_CPU_LOAD = 95.0d;
	/**
	 * Number of stop() calls, counted across all instances together, that must pass before any
	 * statistics are kept.
	 */
	protected static final long CALIBRATION_SAMPLES = 500;
	/**
	 * The first reset runs 1500 ms after the timer starts; RESET_TIME then repeats it every 600000
	 * ms, which is 10 minutes.
	 */
	private static final int CALIBRATION_TIME = 1500;
	private static final long RESET_TIME = 600000;
	private static XMProfiler myInstance = null;
	private static XMApiLogger log = XMApiLogger.getLogger();
	/**
	 * Entries are keyed by instance name, created on the first start() of that name and never
	 * removed.
	 */
	private final HashMap<String, ProfilerInstance> _times = new HashMap<String, ProfilerInstance>();
	private final ConcurrentHashMap<Integer, Boolean> _quadAlerts = new ConcurrentHashMap<Integer, Boolean>();
	private Timer _rstTimer = null;
	private final DecimalFormat _3DigitFormat = new DecimalFormat("000");
	private final DecimalFormat _digitFormat = new DecimalFormat("###");
	private final DecimalFormat _doubleFormat = new DecimalFormat("###0.0");
	private boolean _enable = true;
	private boolean _calibrated = false;
	private long _samples = 0;
	private double _cpuLoad = 0.0d;
	private boolean _latencyAlert = false;
	private boolean _started = false;

	/**
	 * This class represents an instance to be profiled.
	 */
	private class ProfilerInstance {
		private String _name = null;
		volatile long _startTime = 0;
		volatile long _stopTime = 0;
		volatile long _diff = 0;
		volatile long _average = 0;
		volatile long _min = 100;
		volatile long _max = 0;
		volatile boolean _started = false;

		/**
		 * Instance constructor.
		 * @param name
		 */
		public ProfilerInstance(String name)
		{
			this._name = name;
		}

		public void setStartTime()
		{
			this._startTime = System.nanoTime();
		}

		public void setStopTime()
		{
			if(_enable)
			{
				this._stopTime = System.nanoTime();

				// nanoTime values are divided by 1,000,000 and truncated to whole milliseconds, so
				// 2,700,000 ns gives 2 ms and anything under 1 ms gives 0.
				this._diff = ((this._stopTime - this._startTime) / 1000000); // Diff in ms
				// While the shared sample count is 500 or lower, each stop only increments it. The
				// first stop after that clears this instance's statistics and marks the profiler
				// calibrated, and later stops update them.
				if(_samples > CALIBRATION_SAMPLES)
				{
					if(_calibrated)
					{
						// Each new diff is averaged with the previous average, so recent samples
						// weigh more: 10 then 20 gives 15, then 30 gives 22.
						this._average = (this._average == 0) ? this._diff : (this._average + this._diff) / 2;
						// A diff of 0 ms never lowers the minimum.
						this._min = (this._diff > 0 && (this._max == 0 || this._diff < this._min)) ? this._diff : this._min;
						this._max = (this._diff > this._max) ? this._diff : this._max;
					}
					else
					{
						_calibrated = true;
						this._min = 100;
						this._max = 0;
						this._diff = 0;
						this._average = 0;
					}
				}
				else
				{
					// Calibration is cleared on every counted sample, so resetSamples() restarts
					// the whole warm-up.
					_samples++;
					_calibrated = false;
				}

				log.debug("<SYSTEM>", "[PROFILER]", String.format("%6s: %3s Avg: %3s Max/Min: [%3s/%3s] ",
						this._name,
						_digitFormat.format(this._diff),
						_digitFormat.format(this._average),
						_3DigitFormat.format(this._max),
						_3DigitFormat.format(this._min)));
			}
		}

		/**
		 * Method returning the started status.
		 * @return the started
		 */
		public boolean isStarted() {
			return _started;
		}

		/**
		 * @param started the started to set
		 */
		public void setStarted(boolean started) {
			this._started = started;
		}
	}

	public static XMProfiler getInstance()
	{
		if(myInstance == null)
		{
			myInstance = new XMProfiler();
		}

		return myInstance;
	}

	private XMProfiler()
	{
		// Activate the profiler timers
		this.activateTimers();
	}

	/**
	 * Activate the profiler timers.
	 */
	public void activateTimers()
	{
		// The null check stops a second call from creating another timer thread while one exists.
		if(this._enable && this._rstTimer == null)
		{
			// Reset Timer
			this._rstTimer = new Timer();
			this._rstTimer.scheduleAtFixedRate(new TimerTask()
			{
				@Override
				public void run()
				{
					// While the profiler is disabled, the timer keeps running but skips the reset.
					if(_enable)
					{
						resetSamples();
					}
				}
			}, CALIBRATION_TIME, RESET_TIME);

			log.debug("<SYSTEM>", "[PROFILER]", "Profiler timers has been activted !");
		}
	}

	/**
	 * Deactivate the profiler timers.
	 */
	public void deactivateTimers()
	{
		if(this._enable && this._rstTimer != null)
		{
			// cancel() stops future resets and purge() drops the cancelled task from the queue.
			this._rstTimer.cancel();
			this._rstTimer.purge();
			this._rstTimer = null;

			log.debug("<SYSTEM>", "[PROFILER]", "Profiler timers has been deactivted !");
		}
	}

	/**
	 * Start profiler instance with provided name.
	 * @param instanceName The given instane name.
	 */
	public void start(String instanceName)
	{
		// When disabled, start and stop return at once, so the calls can stay on frequent paths.
		if(this._enable)
		{
			ProfilerInstance inst = this._times.get(instanceName);

			if(inst == null)
			{
				inst = new ProfilerInstance(instanceName);
				this._times.put(instanceName, inst);
			}

			// Start only if profiler is not started
			if(!inst.isStarted())
			{
				inst.setStartTime();
				inst.setStarted(true);
			}
			else
			{
				log.debug("<FRAME>", "[PROFILER]", String.format("Instance: %s issued to restart !", instanceName));
			}
		}
	}

	/**
	 * Stop profiler instance with provided name.
	 * @param instanceName The given instane name.
	 */
	public void stop(String instanceName)
	{
		if(this._enable)
		{
			ProfilerInstance inst = this._times.get(instanceName);

			// A stop for an unknown name or without a matching start does nothing.
			if(inst != null && inst.isStarted())
			{
				inst.setStopTime();
				inst.setStarted(false);
			}
		}
	}

	/**
	 * Clears the sample counter for calibration purpuse.
	 */
	public void resetSamples()
	{
		this._samples = 0;
	}

	/**
	 * Method returning the enable.
	 * @return the enable
	 */
	public boolean isEnableProfiler() {
		return _enable;
	}

	/**
	 * @param enable
	 *            the enable to set
	 */
	public void setEnable(boolean enable) {
		this._enable = enable;
	}

	/**
	 * This method reports the frame size to the avalance profiler.
	 * @param size
	 *            The size of the avalanche packet.
	 */
	public void avalFrameSize(long size)
	{
		if(this._enable)
		{
			String str = "";

			// Window Size Depend
			if (size < 20)
			{
				str = "TINY";
			}
			else if (size >= 20 && size < 3000)
			{
				str = "SMALL";
			}
			else if (size >= 3000 && size < 8000)
			{
				str = "NORMAL";
			}
			else if (size >= 8000 && size < 16000)
			{
				str = "LARGE";
			}
			else if (size >= 16000 && size < 30000)
			{
				str = "BIG";
			}
			else if (size >= 30000 && size < CMSDataPacket.MAX_BUFF_SIZE)
			{
				str = "HUGE";
			}
			else
			{
				str = "OVER";
			}

			log.debug("<SYSTEM>", "[PROFILER]", String.format("%6s, %6s", "SIZE", str));
		}
	}

	/**
	 * Report received frames per seconds info.
	 * @param quadIndex
	 *            The quad index being reported.
	 * @param fps
	 *            Current reported frames per second.
	 * @param threshold
	 *            The threshold of a normal frames per second.
	 * @param pending
	 *            Current lost packet number.
	 * @param tolerance
	 *            The latency tolarance for current thread.
	 */
	public void reportFps(int quadIndex, int fps, int threshold, int pending, int tolerance)
	{
		// Latency analyzer
		_latencyAlert = fps < (threshold - tolerance);
		_quadAlerts.put(quadIndex, _latencyAlert);

		// The alert is raised when fps is strictly below threshold minus tolerance. With threshold
		// 25 and tolerance 5, 19 fps raises it and 20 does not. This method ignores the enable
		// flag.
		log.debug("<SYSTEM>", "[PROFILER]", String.format("Quad-%d %6s: %3s %5s / Thres: %3s-%1s Loss: %3s %% |====> %5s",
				quadIndex,
				"RATES",
				this._digitFormat.format(fps),
				"[FPS]",
				this._digitFormat.format(threshold),
				tolerance,
				this._digitFormat.format(pending),
				_latencyAlert ? "ALERT":"OK"));

		if(_latencyAlert)
		{
			log.warning("<SYSTEM>", "[PROFILER]", String.format("Quad-%d - Latency/Network problems !", quadIndex));
		}
	}

	/**
	 * Report CPU usage information.
	 * @return The CPU processor load.
	 */
	public double reportCpuInfo()
	{
		// Any exception from the CPU query is printed and swallowed, and the previously stored
		// load is returned.
		try
		{
			// Get CPU load info
			this._cpuLoad = VMUtils.getProcessCpuLoad();
			final String cpuInfo = _doubleFormat.format(this._cpuLoad);

			log.debug("<SYSTEM>", "[PROFILER]", String.format("%6s: %4s%% of total usage.", "CPU", cpuInfo));

			if(_cpuLoad > CRITICAL_CPU_LOAD)
			{
				log.error("<SYSTEM>", "[PROFILER]", "Critical CPU LOAD Frames Frozen !");
			}
			else if(_cpuLoad > 70.0)
			{
				log.debug("<SYSTEM>", "[PROFILER]", "High CPU LOAD Adaptive Skip Enforced !");
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		return this._cpuLoad;
	}

	/**
	 * Method returning the cpuLoad.
	 * @return the cpuLoad
	 */
	public double getCpuLoad() {
		return _cpuLoad;
	}

	/**
	 * Method returning the alert status.
	 * @return the latency alert
	 */
	public boolean isLatencyAlert(int quadIndex) {
		Boolean alert = _quadAlerts.get(quadIndex);
		return alert != null && alert;
	}
}
