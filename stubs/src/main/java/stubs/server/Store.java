/*
 * Stand-in for the client's server (which keeps the database and commands door controllers,
 * readers and fingerprint units, and is not rebuilt): the in-memory table store.
 */
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.persistence.EmbeddedId;
import javax.persistence.Id;

/**
 * Tables of value objects keyed by their {@code @Id} (or the fields of their {@code @EmbeddedId}
 * pk), with Integer ids handed out per class, and lookups by example as the client's RETRIEVE and
 * SEARCH expect them. Every object handed in or out is a deep copy.
 */
class Store {

	/** Ids the client treats as fixed system rows; counters never hand them out. */
	private static final int RESERVED_FROM = 9999;

	private final Map<Class<?>, TreeMap<List<Long>, Object>> _tables = new HashMap<Class<?>, TreeMap<List<Long>, Object>>();
	private final Map<Class<?>, Integer> _counters = new HashMap<Class<?>, Integer>();
	private static final Map<Class<?>, Field> KEY_FIELDS = new HashMap<Class<?>, Field>();

	private static final java.util.Comparator<List<Long>> KEY_ORDER = new java.util.Comparator<List<Long>>() {
		public int compare(List<Long> a, List<Long> b) {
			for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
				int c = a.get(i).compareTo(b.get(i));
				if (c != 0) {
					return c;
				}
			}
			return a.size() - b.size();
		}
	};

	// ---------------------------------------------------------------- keys

	/** The field annotated {@code @Id} or {@code @EmbeddedId}, or null. */
	static synchronized Field keyField(Class<?> c) {
		if (!KEY_FIELDS.containsKey(c)) {
			Field found = null;
			for (Field f : fields(c)) {
				if (f.isAnnotationPresent(Id.class) || f.isAnnotationPresent(EmbeddedId.class)) {
					found = f;
				}
			}
			KEY_FIELDS.put(c, found);
		}
		return KEY_FIELDS.get(c);
	}

	/** The key of a stored object: its id, or its pk fields (the time zone of a pk is no part of it); null when unset. */
	static List<Long> key(Object vo) {
		Field kf = keyField(vo.getClass());
		if (kf == null) {
			return null;
		}
		Object id = get(kf, vo);
		List<Long> key = new ArrayList<Long>();
		if (kf.isAnnotationPresent(EmbeddedId.class)) {
			if (id == null) {
				return null;
			}
			for (Field f : fields(id.getClass())) {
				if (!f.getName().equals("timeZoneId")) {
					Object v = get(f, id);
					if (!(v instanceof Number)) {
						return null;
					}
					key.add(((Number) v).longValue());
				}
			}
		} else if (id instanceof Number) {
			key.add(((Number) id).longValue());
		} else {
			return null;
		}
		return key;
	}

	static Number id(Object vo) {
		List<Long> k = key(vo);
		return k == null ? null : Integer.valueOf(k.get(0).intValue());
	}

	// ---------------------------------------------------------------- table access

	private TreeMap<List<Long>, Object> table(Class<?> c) {
		TreeMap<List<Long>, Object> t = _tables.get(c);
		if (t == null) {
			t = new TreeMap<List<Long>, Object>(KEY_ORDER);
			_tables.put(c, t);
		}
		return t;
	}

	/** Stores a copy (new id when it has none, children prepared as {@link #prepare} says) and returns another copy. */
	synchronized <T> T put(T vo) {
		T stored = copy(vo);
		prepare(stored, null);
		table(stored.getClass()).put(key(stored), stored);
		return copy(stored);
	}

	synchronized boolean remove(Object vo) {
		List<Long> k = key(vo);
		return k != null && table(vo.getClass()).remove(k) != null;
	}

	synchronized <T> T get(Class<T> c, Number id) {
		return id == null ? null : c.cast(copy(table(c).get(Collections.singletonList(id.longValue()))));
	}

	synchronized <T> T getByKey(T example) {
		List<Long> k = key(example);
		@SuppressWarnings("unchecked")
		T row = k == null ? null : (T) table(example.getClass()).get(k);
		return copy(row);
	}

	/** Copies of all rows of a class, in key order. */
	synchronized <T> List<T> all(Class<T> c) {
		List<T> list = new ArrayList<T>();
		for (Object o : table(c).values()) {
			list.add(c.cast(copy(o)));
		}
		return list;
	}

	/** Removes the rows of a class that match the example. */
	synchronized void removeMatching(Object example) {
		Iterator<Object> it = table(example.getClass()).values().iterator();
		while (it.hasNext()) {
			if (matches(it.next(), example, false)) {
				it.remove();
			}
		}
	}

	// ---------------------------------------------------------------- ids and children

	private int nextId(Class<?> c) {
		Integer n = _counters.get(c);
		int id = n == null ? 1 : n;
		_counters.put(c, id + 1 == RESERVED_FROM ? RESERVED_FROM + 1 : id + 1);
		return id;
	}

	private void seen(Class<?> c, Number id) {
		Integer n = _counters.get(c);
		if (id.intValue() < RESERVED_FROM && (n == null || n <= id.intValue())) {
			_counters.put(c, id.intValue() + 1);
		}
	}

	/**
	 * Before storing: Number fields become Integer (as an int column would give them back), a
	 * missing @Id gets the next Integer, and list children flagged for removal are dropped while
	 * the others get ids and their parent's id (field {@code <parent>Id}), all the way down.
	 */
	private void prepare(Object vo, Object parent) {
		normalize(vo);
		Field kf = keyField(vo.getClass());
		if (kf != null && kf.isAnnotationPresent(Id.class)) {
			Number id = (Number) get(kf, vo);
			if (id == null) {
				set(kf, vo, Integer.valueOf(nextId(vo.getClass())));
			} else {
				seen(vo.getClass(), id);
			}
		}
		if (parent != null) {
			Field link = field(vo.getClass(), decapitalize(parent.getClass().getSimpleName()) + "Id");
			if (link != null && get(link, vo) == null) {
				set(link, vo, id(parent));
			}
		}
		for (Field f : fields(vo.getClass())) {
			Object v = get(f, vo);
			if (v instanceof List) {
				Iterator<?> it = ((List<?>) v).iterator();
				while (it.hasNext()) {
					Object child = it.next();
					if (child != null && isVo(child)) {
						if (removed(child)) {
							it.remove();
						} else {
							prepare(child, vo);
						}
					}
				}
			}
		}
	}

	private static boolean removed(Object vo) {
		for (String name : new String[] { "remove", "_remove", "isRemove" }) {
			Field f = field(vo.getClass(), name);
			if (f != null && f.getType() == boolean.class && Boolean.TRUE.equals(get(f, vo))) {
				return true;
			}
		}
		return false;
	}

	/** Number fields holding a Long, Short or Byte in int range become Integer, in nested objects too. */
	static void normalize(Object root) {
		normalize(root, new IdentityHashMap<Object, Boolean>());
	}

	private static void normalize(Object o, IdentityHashMap<Object, Boolean> done) {
		if (o == null || done.put(o, Boolean.TRUE) != null) {
			return;
		}
		if (o instanceof Collection) {
			for (Object e : (Collection<?>) o) {
				normalize(e, done);
			}
			return;
		}
		if (!isVo(o)) {
			return;
		}
		for (Field f : fields(o.getClass())) {
			Object v = get(f, o);
			if (f.getType() == Number.class && v instanceof Number && !(v instanceof Integer)
					&& !(v instanceof Double) && !(v instanceof Float)
					&& ((Number) v).longValue() == ((Number) v).intValue()) {
				set(f, o, Integer.valueOf(((Number) v).intValue()));
			} else if (v != null && (v instanceof Collection || isVo(v))) {
				normalize(v, done);
			}
		}
	}

	// ---------------------------------------------------------------- lookups by example

	/**
	 * RETRIEVE (search false) and SEARCH (search true) over the given rows. With its @Id set, the
	 * example names one row; otherwise every filled Number, String, Boolean or enum field of the
	 * example (and of its {@code pk} or {@code visitUser}) must match. In a SEARCH the filled text
	 * fields are patterns of which any one must be found.
	 */
	static <T> List<T> filter(Collection<T> rows, Object example, boolean search) {
		List<T> out = new ArrayList<T>();
		Field kf = keyField(example.getClass());
		List<Long> k = kf != null && kf.isAnnotationPresent(Id.class) ? key(example) : null;
		for (T row : rows) {
			if (k != null ? k.equals(key(row)) : matches(row, example, search)) {
				out.add(row);
			}
		}
		return out;
	}

	synchronized <T> List<T> find(T example, boolean search) {
		@SuppressWarnings("unchecked")
		Class<T> c = (Class<T>) example.getClass();
		return filter(all(c), example, search);
	}

	static boolean matches(Object row, Object example, boolean search) {
		List<Object[]> criteria = new ArrayList<Object[]>();
		criteria(example, new ArrayList<Field>(), criteria);
		boolean anyText = false;
		boolean textFound = false;
		for (Object[] c : criteria) {
			@SuppressWarnings("unchecked")
			Object value = read(row, (List<Field>) c[0]);
			Object wanted = c[1];
			if (search && wanted instanceof String) {
				anyText = true;
				textFound |= value instanceof String && found((String) wanted, (String) value);
			} else if (!same(value, wanted)) {
				return false;
			}
		}
		return !anyText || textFound;
	}

	private static void criteria(Object example, List<Field> path, List<Object[]> out) {
		for (Field f : fields(example.getClass())) {
			if (f.getType().isPrimitive()) {
				continue;
			}
			Object v = get(f, example);
			List<Field> p = new ArrayList<Field>(path);
			p.add(f);
			if (v instanceof Number || v instanceof String || v instanceof Boolean || v instanceof Enum) {
				out.add(new Object[] { p, v });
			} else if (v != null && (f.getName().equals("pk") || f.getName().equals("visitUser"))) {
				criteria(v, p, out);
			}
		}
	}

	private static Object read(Object row, List<Field> path) {
		Object o = row;
		for (Field f : path) {
			if (o == null) {
				return null;
			}
			o = get(f, o);
		}
		return o;
	}

	private static boolean same(Object value, Object wanted) {
		if (value instanceof Number && wanted instanceof Number) {
			return ((Number) value).longValue() == ((Number) wanted).longValue();
		}
		return wanted.equals(value);
	}

	/** The client's search text is a regex fragment (accent classes), or a LIKE text with %. */
	static boolean found(String pattern, String text) {
		try {
			return Pattern.compile(pattern.replace("%", ".*"), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text).find();
		} catch (PatternSyntaxException e) {
			return text.toLowerCase().contains(pattern.toLowerCase());
		}
	}

	// ---------------------------------------------------------------- reflection helpers

	static boolean isVo(Object o) {
		return o instanceof java.io.Serializable && o.getClass().getName().startsWith("com.brivonix.gigautil.vo.");
	}

	/** Instance fields of a class and its superclasses, without static and synthetic ones (the outer link of a pk). */
	static List<Field> fields(Class<?> c) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	static Field field(Class<?> c, String name) {
		for (Field f : fields(c)) {
			if (f.getName().equals(name)) {
				return f;
			}
		}
		return null;
	}

	static Object get(Field f, Object o) {
		try {
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static void set(Field f, Object o, Object v) {
		try {
			f.set(o, v);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decapitalize(String s) {
		return Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}

	/** A deep copy through serialization, so that stored rows stay what the client sent. */
	@SuppressWarnings("unchecked")
	static <T> T copy(T o) {
		if (o == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException("cannot copy " + o.getClass().getName(), e);
		}
	}
}
