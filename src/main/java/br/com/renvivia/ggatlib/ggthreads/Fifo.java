package br.com.renvivia.ggatlib.ggthreads;

import java.util.Vector;

/**
 * Gives FIFO functionality to a {@code Vector}
 * 
 * 
 * @param <E>
 */
public class Fifo<E> extends Vector<E> {
	private static final long serialVersionUID = -2157328941554864552L;

	/**
	 * Appends an element at the end of the Vector
	 * 
	 * @param e
	 * @return
	 */
	public boolean push(E e) {
		return add(e);
	}

	/**
	 * Counterpart of {@code push(E e)}. Removes and returns the first element
	 * from the Vector
	 * 
	 * @return the expected element or {@code null} if empty
	 */
	public E pop() {
		E e = null;
		// An empty queue gives null.
		if (!isEmpty()) {
			e = this.firstElement();
			// A null first element is returned but left in place.
			if (e != null) {
				this.remove(0);
			}
		}
		return e;
	}
}
