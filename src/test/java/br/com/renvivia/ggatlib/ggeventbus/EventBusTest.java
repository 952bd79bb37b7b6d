/*
 * Exercises named event buses. getEventBus gives the same instance for the same name. A subscriber
 * registers a callback method by name for one provider, or for all providers, and for one event.
 * publish then calls that callback with the trailing arguments. Wrong argument types and unknown
 * callbacks must raise EventBusException. Because a bus lives on under its name, each test ends by
 * calling leaveAll on its subscribers.
 */
package br.com.renvivia.ggatlib.ggeventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

	public static class Observer implements Subscribable {
		private final String id;
		public final List<String> seen = new ArrayList<String>();

		Observer(String id) {
			this.id = id;
		}

		public void onStep(String provider, Integer step) {
			seen.add(provider + ":" + step);
		}

		@Override
		public String uuid() {
			return id;
		}
	}

	@Test
	public void publishReachesMatchingSubscribersOnly() {
		EventBus bus = EventBus.getEventBus("EventBusTest");
		assertSame(bus, EventBus.getEventBus("EventBusTest"));
		Observer any = new Observer("any");
		Observer onlyA = new Observer("onlyA");
		bus.subscribe(any, EventBus.ALL_PROVIDERS, "step", "onStep");
		bus.subscribe(onlyA, "A", "step", "onStep");

		// Of these three publishes, only the first reaches both subscribers. Provider B reaches
		// only the all-providers subscriber, and nobody listens for the event "other".
		bus.publish("A", "step", "A", 1);
		bus.publish("B", "step", "B", 2);
		bus.publish("A", "other", "A", 3);
		assertEquals("[A:1, B:2]", any.seen.toString());
		assertEquals("[A:1]", onlyA.seen.toString());

		try {
			bus.publish("A", "step", "A", "not a number");
			fail("wrong argument types were accepted");
		} catch (EventBusException expected) {
		}
		try {
			bus.subscribe(new Observer("x"), "A", "step", "noSuchCallback");
			fail("a missing callback was accepted");
		} catch (EventBusException expected) {
		}

		// After leaveAll, "any" must get nothing more, while "onlyA" still gets A:4.
		bus.leaveAll(any);
		bus.publish("A", "step", "A", 4);
		assertEquals("[A:1, B:2]", any.seen.toString());
		assertEquals("[A:1, A:4]", onlyA.seen.toString());
		bus.leaveAll(onlyA);
	}

	public static class Leaver extends Observer {
		Leaver(String id) {
			super(id);
		}

		@Override
		public void onStep(String provider, Integer step) {
			super.onStep(provider, step);
			// Leaves the bus during its own first delivery. The test expects "second" still to get
			// A:1 and A:2, while this subscriber keeps only A:1.
			EventBus.getEventBus("EventBusLeaveTest").leaveAll(this);
		}
	}

	@Test
	public void aSubscriberLeavingInItsCallbackDoesNotStopTheOthers() {
		EventBus bus = EventBus.getEventBus("EventBusLeaveTest");
		Leaver first = new Leaver("first");
		Observer second = new Observer("second");
		bus.subscribe(first, EventBus.ALL_PROVIDERS, "step", "onStep");
		bus.subscribe(second, EventBus.ALL_PROVIDERS, "step", "onStep");

		bus.publish("A", "step", "A", 1);
		bus.publish("A", "step", "A", 2);
		assertEquals("[A:1]", first.seen.toString());
		assertEquals("[A:1, A:2]", second.seen.toString());
		bus.leaveAll(second);
	}
}
