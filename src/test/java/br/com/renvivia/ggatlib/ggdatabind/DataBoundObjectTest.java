/*
 * Checks that a data-bound object reports each field change to a callback registered by method
 * name, and that a value of the wrong type is refused. Recorder takes a Name/Age snapshot at each
 * call, so "Joao/null" is expected first because Age is not yet set.
 */
package br.com.renvivia.ggatlib.ggdatabind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.renvivia.ggatlib.ggdatabind.demo.MyCustomObject;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DataBoundObjectTest {

	public static class Recorder implements Subscribable {
		public final List<String> seen = new ArrayList<String>();

		public void changed(DataBoundObject obj) {
			seen.add(obj.getFieldValue("Name") + "/" + obj.getFieldValue("Age"));
		}

		@Override
		public String uuid() {
			return String.valueOf(hashCode());
		}
	}

	@Test
	public void fieldChangesAreAnnouncedOnTheBus() throws Exception {
		Recorder recorder = new Recorder();
		MyCustomObject obj = new MyCustomObject();
		obj.addPropertyChangeCallback(recorder, "changed");
		obj.setName("Joao");
		obj.setAge(36);
		// update sets all four fields, yet the expected list gains only one entry for it, three in
		// total.
		obj.update("Maria", "de Oliveira", 38, 'F');
		assertEquals("[Joao/null, Joao/36, Maria/38]", recorder.seen.toString());
		assertArrayEquals(new Object[] { "Maria", "de Oliveira", 38, 'F' }, obj.getFieldValues());

		try {
			// Age holds an Integer, so a String must raise ObjectTypeException, with 38 kept and
			// no fourth entry recorded.
			obj.setFieldValue("Age", "thirty");
			fail("a String was taken by an Integer field");
		} catch (ObjectTypeException expected) {
		}
		assertEquals(Integer.valueOf(38), obj.getAge());
		assertEquals(3, recorder.seen.size());
	}
}
