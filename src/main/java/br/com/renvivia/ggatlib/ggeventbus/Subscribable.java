package br.com.renvivia.ggatlib.ggeventbus;

/**
 * An interface for all subscriber instances to be registered to an {@link EventBus}. It provides the {@link EventBus} mechanism to identify the registered set of {@link Subscribable}.
 * */
public interface Subscribable {
	/**
	 * Identity used by the bus: leaveAll matches subscribers by this value, and Subscription keys
	 * on class name plus this value.
	 */
	public String uuid();
}
