/*
 * Demonstrates the event bus. Four observers subscribe on the shared "tracks" bus, two bound to
 * one provider each and two to every provider. Observer 4 leaves and rejoins. The providers then
 * fire events every half second until observers 1 to 3 have each seen an update.
 */
package br.com.renvivia.ggatlib.ggeventbus.demo;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class Demo {
	public static boolean testIt(){
		boolean status = false;
		EventBus bus = EventBus.getEventBus( "tracks" );
		MyProvider provider = new MyProvider( "Provider 1" );
		MyProvider2 provider2 = new MyProvider2( "Provider 2" );
		MyObserver observer = new MyObserver( "Observer 1" );
		MyObserver observer2 = new MyObserver( "Observer 2" );
		MyObserver observer3 = new MyObserver( "Observer 3" );
		MyObserver observer4 = new MyObserver( "Observer 4" );
		System.out.println( bus );
		// The provider key is the provider's toString, the same string its publish calls pass, so
		// observer 1 hears only Provider 1.
		bus.subscribe( observer, provider.toString(), "update", "eventUpdateSignaled" );
		System.out.println( bus );
		bus.subscribe( observer, provider.toString(), "step", "eventStepSignaled" );
		System.out.println( bus );
		bus.subscribe( observer2, provider2.toString(), "update", "eventUpdateSignaled" );
		System.out.println( bus );
		bus.subscribe( observer2, provider2.toString(), "step", "eventStepSignaled" );
		System.out.println( bus );
		bus.subscribe( observer3, EventBus.ALL_PROVIDERS, "step", "eventStepSignaled" );
		System.out.println( bus );
		bus.subscribe( observer3, EventBus.ALL_PROVIDERS, "update", "eventUpdateSignaled" );
		System.out.println( bus );
		bus.subscribe( observer4, EventBus.ALL_PROVIDERS, "update", "eventUpdateSignaled" );
		bus.subscribe( observer4, EventBus.ALL_PROVIDERS, "step", "eventStepSignaled" );
		System.out.println( bus );
		// leaveAll also drops observer 4 from the Subscription registry, so the next subscribe
		// calls build a fresh Subscription.
		bus.leaveAll( observer4 );
		bus.subscribe( observer4, EventBus.ALL_PROVIDERS, "update", "eventUpdateSignaled" );
		bus.subscribe( observer4, EventBus.ALL_PROVIDERS, "step", "eventStepSignaled" );
		System.out.println( bus );
		System.out.println( "waiting update ..." );
		int count = 0;
		try{
			// Counts 0 to 2 step both providers; at 3 Provider 1 updates observers 1, 3 and 4; at
			// 4 both step; at 5 Provider 2 updates observer 2, ending the loop.
			while( !observer.isUpdated() || !observer2.isUpdated() || !observer3.isUpdated() ){
				Thread.sleep( TimeUnit.MILLISECONDS.toMillis(500) );
				Thread.yield();
				if( count == 3 )
					provider.update();
				else if( count == 5 )
					provider2.update();
				else{
					provider.step();
					provider2.step();
				}
				++count;
			}
		}	
		catch( InterruptedException ex ){ 
			ex.printStackTrace(); 
		}
		System.out.println( "Done." );
		return status;
	}
	
	public static void main(String[] args) {
		testIt();
	}
}
