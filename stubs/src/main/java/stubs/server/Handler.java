/*
 * Stand-in for the client's server (which keeps the database and commands door controllers,
 * readers and fingerprint units, and is not rebuilt): what each command does.
 */
package stubs.server;

import static com.brivonix.gigautil.packages.CommandsConstant.*;

import java.awt.Color;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.constant.PathsConstant;
import com.brivonix.gigautil.enumerator.BlacklistStatusEnum;
import com.brivonix.gigautil.enumerator.ControllerStatusEnum;
import com.brivonix.gigautil.enumerator.FingerPrintEnrollEnum;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.enumerator.VisitStatusEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.util.HierarchyUtil;
import com.brivonix.gigautil.util.ParserAdressesBytes;
import com.brivonix.gigautil.vo.Blacklist;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.ControllerReport;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Expression;
import com.brivonix.gigautil.vo.FingerPrintEnroll;
import com.brivonix.gigautil.vo.Function;
import com.brivonix.gigautil.vo.FunctionsLevels;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Level;
import com.brivonix.gigautil.vo.Log;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.LogReport;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.LogTypeProperties;
import com.brivonix.gigautil.vo.NotifyVO;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.OperatorsController;
import com.brivonix.gigautil.vo.OperatorsFunction;
import com.brivonix.gigautil.vo.OperatorsType;
import com.brivonix.gigautil.vo.Report;
import com.brivonix.gigautil.vo.Rule;
import com.brivonix.gigautil.vo.Smtp;
import com.brivonix.gigautil.vo.StatusControllers;
import com.brivonix.gigautil.vo.SwitchDoor;
import com.brivonix.gigautil.vo.Synchronize;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UserReport;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.Visit;
import com.brivonix.gigautil.vo.VisitReport;

/** Answers one request from what the store holds; events, statuses and enrolment steps as a controller would give them. */
class Handler {

	private static final int TIMEZONE_ALL_DAY = 1;
	static final Color[] SEVERITY_COLORS = { Color.GRAY, Color.GREEN, Color.RED, Color.YELLOW, Color.ORANGE, Color.MAGENTA };
	/** Replies of a fingerprint unit to the n-th ACK of an enrolment. */
	private static final FingerPrintEnrollEnum[] ENROLL_STEPS = { FingerPrintEnrollEnum.REMOVE_FINGER_FIRST,
			FingerPrintEnrollEnum.PUT_FINGER_SECOND, FingerPrintEnrollEnum.REMOVE_FINGER_SECOND,
			FingerPrintEnrollEnum.PUT_FINGER_THIRD, FingerPrintEnrollEnum.REMOVE_FINGER_THIRD,
			FingerPrintEnrollEnum.SUCCESS };

	private final StubServer _server;
	private final Store _store = new Store();
	private final CriptoPwdUtil _crypto = new CriptoPwdUtil();
	private final LogTypePropertiesList _logTypes = new LogTypePropertiesList();
	/** Access events (pushed or not), for the old-events view and the event report. */
	private final List<LogMonitor> _history = Collections.synchronizedList(new ArrayList<LogMonitor>());
	/** Controller on/off line (1/0) as last reported; unknown ones are as {@code -Dstub.status} says (default 1). */
	private final Map<Integer, Integer> _status = new ConcurrentHashMap<Integer, Integer>();
	private final int _defaultStatus = Integer.getInteger("stub.status", 1);
	private int _nextLogId = 1;
	private volatile Smtp _smtp;
	/** The e-mails the server would send through its SMTP setup (to whom, and why). */
	final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());
	/** The last synchronisation asked for (what it names: a controller, user, access profile or all). */
	volatile Synchronize lastSynchronize;

	Handler(StubServer server) {
		_server = server;
		_smtp = Seeds.into(_store);
	}

	Package handle(StubServer.Session s, Package req) {
		Package r = new Package();
		r.setId(req.getId());
		r.setCommand(req.getCommand());
		r.setKeyMsg("success");
		Object o = req.getObject();
		try {
			switch (req.getCommand()) {
			case LOGIN: login(s, (Operator) o, r); break;
			case INSERT: r.setObject(save(s, o, r, true)); break;
			case UPDATE: r.setObject(save(s, o, r, false)); break;
			case RETRIEVE: r.setObject(retrieve(o, false)); break;
			case SEARCH: r.setObject(retrieve(o, true)); break;
			case REMOVE: case REMOVE_USER: remove(o); r.setObject(o); break;
			case REFRESH_USER_NUMBER: r.setObject(Long.valueOf(nextUserNumber())); break;
			case REPORT_USER_GROUP: case REPORT_USER_HIERARCHY: case REPORT_USER_CONTROLLER: r.setObject(userReport(((Report) o).getFilter())); break;
			case REPORT_CONTROLLER_USER: r.setObject(doorsOfUser((User) ((Report) o).getFilter())); break;
			case REPORT_LOG: r.setObject(logReport((Map<?, ?>) ((Report) o).getFilter())); break;
			case REPORT_VISIT: r.setObject(visitReport((Map<?, ?>) ((Report) o).getFilter())); break;
			case LOGOUT: s.operator = null; s.monitoring = false; break;
			case EXIST: exist(o, r); break;
			case ENABLE_MONITORING: s.monitoring = true; s.push(statusPush(_store.all(Controller.class)), 1000); break;
			case DISABLE_MONITORING: s.monitoring = false; break;
			case SYNCHRONIZE: synchronize(s, (Synchronize) o); break;
			case CHANGE_PASSWORD: changePassword((Operator) o, r); break;
			case FINGER_PRINT_ENROLL: r.setObject(enroll(s, (FingerPrintEnroll) o, r)); break;
			case LOAD_LOGIN: s.operator = (Operator) o; r.setId(-1); break;
			case EXIST_BY_IP: existByIp((Controller) o, r); break;
			// No mail is sent here. Only a line naming operator 1's address goes into outbox,
			// whatever SMTP setup is stored.
			case SEND_EMAIL_ADMIN_UPDATE: outbox.add(_store.get(Operator.class, 1).getEmail() + ": new client version"); break;
			case SWITCH_DOOR: switchDoor(s, (SwitchDoor) o); r.setObject(o); break;
			default: error(r, "ipass.command.unknown");
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			error(r, "ipass.server.error");
		}
		if (StubServer.trace) {
			System.out.println(req.getCommand() + " " + (o == null ? "-" : o.getClass().getSimpleName()) + " -> " + r.getType() + " " + r.getKeyMsg());
		}
		return r;
	}

	private static void error(Package r, String keyMsg) {
		r.setType(TypeResponseEnum.ERROR);
		r.setKeyMsg(keyMsg);
	}

	// ---------------------------------------------------------------- login, password

	private void login(StubServer.Session s, Operator in, Package r) {
		for (Operator op : _store.all(Operator.class)) {
			if (op.getUserName() != null && op.getUserName().equals(in.getUserName())
					&& _crypto.verifyPwd(in.getPassword(), op.getPassword())) {
				s.operator = op;
				r.setObject(op);
				return;
			}
		}
		error(r, "ipass.wrong.user");
	}

	private void changePassword(Operator in, Package r) {
		for (Operator op : _store.all(Operator.class)) {
			if (op.getUserName() != null && op.getUserName().equals(in.getUserName())) {
				op.setPassword(_crypto.encrypt(in.getPassword()));
				_store.put(op);
				System.out.println("stub server: new password of " + op.getUserName() + ": " + in.getPassword());
				r.setObject(op.getEmail() != null ? op.getEmail() : op.getUserName());
				return;
			}
		}
		error(r, "ipass.operator.not.found");
	}

	// ---------------------------------------------------------------- INSERT / UPDATE

	private Object save(StubServer.Session s, Object vo, Package r, boolean insert) {
		if (vo instanceof Smtp) {
			_smtp = Store.copy((Smtp) vo);
			return vo;
		} else if (vo instanceof Blacklist && ((Blacklist) vo).getListAll() != null) {
			saveBlacklist(s, ((Blacklist) vo).getListAll());
			r.setKeyMsg("alert.success");
			return retrieve(new Blacklist(), false);
		} else if (vo instanceof Controller) {
			return saveController((Controller) vo);
		} else if (vo instanceof Hierarchy) {
			return saveHierarchy((Hierarchy) vo);
		} else if (vo instanceof User) {
			return decorate(saveUser((User) vo));
		} else if (vo instanceof Visit) {
			return decorate(saveVisit((Visit) vo, insert));
		}
		return _store.put(vo);
	}

	/** A row keeps no status nor remove flag, as a database row has none; the controllers' update comes as push 36 (one off line) or 27. */
	private void saveBlacklist(StubServer.Session s, List<Blacklist> entries) {
		for (Blacklist b : entries) {
			if (BlacklistStatusEnum.INSERT.getLabel().equals(b.getStatus())) {
				b.setBlacklistId(null);
				b.setListAll(null);
				b.setStatus(null);
				b.setRemove(false);
				_store.put(b);
			} else if (BlacklistStatusEnum.DELETE.getLabel().equals(b.getStatus())) {
				_store.remove(b);
			}
		}
		// No controller is contacted. The pushed result depends only on each controller's recorded
		// on/off state, so one controller off line turns the whole update into the error push. The
		// real server sends the blacklist to the controllers.
		boolean offLine = false;
		for (Controller c : _store.all(Controller.class)) {
			offLine |= status(c.getControllerId()) != ControllerStatusEnum.CONNECTED;
		}
		s.push(offLine ? _server.push(SYNCHRONIZE_USER_BLACKLIST_FINISHED, null, false, "ipass.blacklist.update.sync.error")
				: _server.push(SYNCHRONIZE_FINISHED, null, true, "ipass.msg.syncBlacklist"), 1000);
	}

	/** Stores the controller with its doors; profile 99999 grants all its doors in time zone 1. */
	private Controller saveController(Controller c) {
		c.setTimeZones(null);
		c.setTimeZone(null);
		Controller saved = _store.put(c);
		List<Integer> addresses = new ArrayList<Integer>();
		for (Doors d : doors(saved)) {
			addresses.add(d.getAddress().intValue());
		}
		_store.put(new HierarchiesController(PathsConstant.FREE_HIERARCHY_ID, saved.getControllerId(), TIMEZONE_ALL_DAY,
				ParserAdressesBytes.parserToBytes(addresses)));
		return decorate(saved, false);
	}

	private Hierarchy saveHierarchy(Hierarchy h) {
		List<HierarchiesController> links = h.getHierarchiesControllers();
		h.setHierarchiesControllers(null);
		h.setControllers(null);
		h.setTimeZones(null);
		h.setGroupedController(null);
		if (h.getCustom() == null) {
			h.setCustom(false);
		}
		Hierarchy saved = _store.put(h);
		replaceLinks(saved.getHierarchyId(), links);
		saved.setHierarchiesControllers(links(saved.getHierarchyId()));
		return saved;
	}

	/** The profile's door grants become the ones sent, keeping those that grant a door. */
	private void replaceLinks(Number hierarchyId, List<HierarchiesController> links) {
		HierarchiesController old = new HierarchiesController();
		old.getPk().setHierarchyId(hierarchyId);
		_store.removeMatching(old);
		for (HierarchiesController hc : links == null ? new ArrayList<HierarchiesController>() : links) {
			if (!ParserAdressesBytes.parserToAdresses(hc.getAccessDoor() == null ? new byte[0] : hc.getAccessDoor()).isEmpty()) {
				hc.getPk().setHierarchyId(hierarchyId);
				hc.setController(null);
				hc.setHierarchy(null);
				_store.put(hc);
			}
		}
	}

	/** A user without a profile but with door grants gets a custom profile of its own. */
	private User saveUser(User u) {
		List<HierarchiesController> links = u.getHierarchiesControllers();
		u.setHierarchiesControllers(null);
		u.setAllGroups(null);
		u.setHierarchies(null);
		u.setControllersDoorsAll(null);
		u.setTimeZonesAll(null);
		if (u.getHierarchieId() == null && links != null && !links.isEmpty()) {
			User old = _store.get(User.class, u.getUserId());
			Hierarchy before = old == null ? null : _store.get(Hierarchy.class, old.getHierarchieId());
			Hierarchy custom = new Hierarchy(before != null && Boolean.TRUE.equals(before.getCustom()) ? before.getHierarchyId() : null,
					HierarchyUtil.generateName(u.getName()), true);
			custom = _store.put(custom);
			replaceLinks(custom.getHierarchyId(), links);
			u.setHierarchieId(custom.getHierarchyId());
		}
		// A vehicle flagged for removal is deleted by its id, as a row of the vehicle table, whichever user holds it.
		for (Vehicle v : u.getVehicles() == null ? new ArrayList<Vehicle>() : u.getVehicles()) {
			if (v.isRemove() && v.getVehicleId() != null) {
				for (User holder : _store.all(User.class)) {
					if (holder.getVehicles() != null && holder.getVehicles().remove(v)) {
						_store.put(holder);
					}
				}
			}
		}
		return _store.put(u);
	}

	private Visit saveVisit(Visit v, boolean insert) {
		if (insert) {
			if (v.getStatus() == null) {
				v.setStatus(VisitStatusEnum.ACTIVATE.getValue());
			}
			v.setRealStart(new Timestamp(System.currentTimeMillis()));
		}
		User visitor = _store.get(User.class, v.getVisitUserId());
		if (visitor != null) {
			visitor.setPreviewStart(v.getPreviewStart());
			visitor.setPreviewEnd(v.getPreviewEnd());
			_store.put(visitor);
		}
		return _store.put(v);
	}

	// ---------------------------------------------------------------- REMOVE, EXIST

	private void remove(Object vo) {
		if (vo instanceof Visit) {
			Visit v = _store.getByKey((Visit) vo);
			if (v != null) {
				v.setStatus(VisitStatusEnum.CLOSED.getValue());
				v.setRealEnd(new Timestamp(System.currentTimeMillis()));
				_store.put(v);
			}
			return;
		}
		_store.remove(vo);
		if (vo instanceof Controller || vo instanceof Hierarchy) {
			HierarchiesController links = new HierarchiesController();
			if (vo instanceof Controller) {
				links.getPk().setControllerId(((Controller) vo).getControllerId());
			} else {
				links.getPk().setHierarchyId(((Hierarchy) vo).getHierarchyId());
			}
			_store.removeMatching(links);
		} else if (vo instanceof User) {
			Blacklist b = new Blacklist();
			b.setUserId(((User) vo).getUserId());
			_store.removeMatching(b);
		}
	}

	private void exist(Object vo, Package r) {
		String entity = "ipass." + vo.getClass().getSimpleName().toLowerCase();
		if (_store.getByKey(vo) != null) {
			r.setKeyMsg(entity + ".exist");
		} else {
			error(r, entity + ".removed.table");
		}
	}

	private void existByIp(Controller example, Package r) {
		for (Controller c : _store.all(Controller.class)) {
			if (c.getIp() != null && c.getIp().equals(example.getIp())) {
				r.setObject(c.getControllerId());
				return;
			}
		}
		error(r, "ipass.controller.ip.free");
	}

	// ---------------------------------------------------------------- RETRIEVE / SEARCH

	private Object retrieve(Object ex, boolean search) {
		if (ex instanceof Smtp) {
			return Store.copy(_smtp);
		} else if (ex instanceof LogMonitor) {
			return pastEvents((LogMonitor) ex);
		} else if (ex instanceof OperatorsFunction || ex instanceof OperatorsType || ex instanceof OperatorsController) {
			return ofOperator(ex);
		} else if (ex instanceof FunctionsLevels) {
			ArrayList<FunctionsLevels> list = new ArrayList<FunctionsLevels>();
			Level level = _store.get(Level.class, ((FunctionsLevels) ex).getPk().getLevelId());
			for (Function f : level == null || level.getFunctions() == null ? new ArrayList<Function>() : level.getFunctions()) {
				FunctionsLevels fl = new FunctionsLevels(f.getFunctionId(), level.getLevelId());
				fl.setFunction(f);
				list.add(fl);
			}
			return list;
		}
		List<Object> rows = new ArrayList<Object>();
		if (ex instanceof Doors) {
			for (Controller c : _store.all(Controller.class)) {
				rows.addAll(doors(c));
			}
		} else if (ex instanceof Vehicle) {
			for (User u : _store.all(User.class)) {
				rows.addAll(u.getVehicles() == null ? new ArrayList<Vehicle>() : u.getVehicles());
			}
		} else if (ex instanceof Visit) {
			for (Visit v : _store.all(Visit.class)) {
				if (!closed(v)) {
					rows.add(decorate(v));
				}
			}
		} else {
			rows.addAll(_store.all(ex.getClass()));
		}
		ArrayList<Object> list = new ArrayList<Object>();
		for (Object o : Store.filter(rows, ex, search)) {
			if (o instanceof Controller) {
				o = decorate((Controller) o, ((Controller) ex).isGroupedDoor());
			} else if (o instanceof Hierarchy) {
				o = decorate((Hierarchy) o);
			} else if (o instanceof User) {
				o = decorate((User) o);
			}
			list.add(o);
		}
		return list;
	}

	/** The functions, log types or controllers an operator was given (no controllers given = all of them). */
	private ArrayList<Object> ofOperator(Object ex) {
		ArrayList<Object> list = new ArrayList<Object>();
		Number operatorId = ex instanceof OperatorsFunction ? ((OperatorsFunction) ex).getPk().getOperatorId()
				: ex instanceof OperatorsType ? ((OperatorsType) ex).getPk().getOperatorId()
						: ((OperatorsController) ex).getPk().getOperatorId();
		Operator op = _store.get(Operator.class, operatorId);
		if (op == null) {
			return list;
		}
		if (ex instanceof OperatorsFunction) {
			for (Function f : op.getFunctions() == null ? new ArrayList<Function>() : op.getFunctions()) {
				OperatorsFunction of = new OperatorsFunction();
				of.getPk().setOperatorId(operatorId.intValue());
				of.getPk().setFunctionId(f.getFunctionId().intValue());
				of.setFunction(f);
				list.add(of);
			}
		} else if (ex instanceof OperatorsType) {
			for (LogType t : op.getTypes() == null ? new ArrayList<LogType>() : op.getTypes()) {
				OperatorsType ot = new OperatorsType();
				ot.getPk().setOperatorId(operatorId.intValue());
				ot.getPk().setTypeId(t.getTypeId().intValue());
				ot.setType(t);
				list.add(ot);
			}
		} else {
			List<Controller> all = _store.all(Controller.class);
			for (Controller c : all) {
				if (op.getControllers() == null || op.getControllers().isEmpty() || op.getControllers().contains(c)) {
					OperatorsController oc = new OperatorsController();
					oc.getPk().setOperatorId(operatorId.intValue());
					oc.getPk().setControllerId(c.getControllerId().intValue());
					oc.setController(decorate(c, false));
					list.add(oc);
				}
			}
		}
		return list;
	}

	private static List<Doors> doors(Controller c) {
		if (c.getDoors() == null) {
			c.setDoors(new ArrayList<Doors>());
		}
		return c.getDoors();
	}

	private Controller decorate(Controller c, boolean grouped) {
		doors(c);
		if (grouped) {
			c.setTimeZones(_store.all(Timezone.class));
			c.setTimeZone(c.getTimeZones().isEmpty() ? null : c.getTimeZones().get(0));
		}
		return c;
	}

	/** A profile with its door grants, every controller (with doors) to grant from, and the time zones. */
	private Hierarchy decorate(Hierarchy h) {
		if (h.getCustom() == null) {
			h.setCustom(false);
		}
		h.setHierarchiesControllers(links(h.getHierarchyId()));
		List<Controller> controllers = _store.all(Controller.class);
		for (Controller c : controllers) {
			decorate(c, true);
		}
		h.setControllers(controllers);
		h.setTimeZones(new ArrayList<Timezone>(_store.all(Timezone.class)));
		return h;
	}

	/** A user as the edit dialog needs it: its lists, what it can choose from, and the blacklist / responsible flags. */
	private User decorate(User u) {
		Blacklist listed = new Blacklist();
		listed.setUserId(u.getUserId());
		u.setBlacklist(!_store.find(listed, false).isEmpty());
		boolean responsible = false;
		for (Visit v : _store.all(Visit.class)) {
			responsible |= u.getUserId() != null && v.getResponsableId() != null
					&& v.getResponsableId().intValue() == u.getUserId().intValue() && !closed(v);
		}
		u.setResponsable(responsible);
		u.setAllGroups(_store.all(Group.class));
		List<Hierarchy> hierarchies = new ArrayList<Hierarchy>();
		for (Hierarchy h : _store.all(Hierarchy.class)) {
			boolean own = u.getHierarchieId() != null && h.getHierarchyId().intValue() == u.getHierarchieId().intValue();
			if (!Boolean.TRUE.equals(h.getCustom()) || own) {
				hierarchies.add(h);
			}
			if (own && Boolean.TRUE.equals(h.getCustom())) {
				u.setHierarchiesControllers(links(h.getHierarchyId()));
			}
		}
		u.setHierarchies(hierarchies);
		List<Controller> controllers = _store.all(Controller.class);
		for (Controller c : controllers) {
			doors(c);
		}
		u.setControllersDoorsAll(controllers);
		u.setTimeZonesAll(_store.all(Timezone.class));
		if (u.getPhotos() == null) u.setPhotos(new ArrayList<UsersPhoto>());
		if (u.getCards() == null) u.setCards(new ArrayList<com.brivonix.gigautil.vo.Card>());
		if (u.getRemoteControl() == null) u.setRemoteControl(new ArrayList<com.brivonix.gigautil.vo.Control>());
		if (u.getVehicles() == null) u.setVehicles(new ArrayList<Vehicle>());
		if (u.getGroups() == null) u.setGroups(new ArrayList<Group>());
		if (u.getFingerPrints() == null) u.setFingerPrints(new ArrayList<com.brivonix.gigautil.vo.Fingerprint>());
		return u;
	}

	/** A visit with its visitor as stored now (its planned times from the visit) and the responsible's name. */
	private Visit decorate(Visit v) {
		User visitor = _store.get(User.class, v.getVisitUserId());
		if (visitor != null) {
			visitor.setPreviewStart(v.getPreviewStart());
			visitor.setPreviewEnd(v.getPreviewEnd());
			if (visitor.getPhotos() == null) {
				visitor.setPhotos(new ArrayList<UsersPhoto>());
			}
			v.setVisitUser(visitor);
		}
		User responsible = _store.get(User.class, v.getResponsableId());
		if (responsible != null) {
			v.setResponsableName(responsible.getName());
		}
		return v;
	}

	private static boolean closed(Visit v) {
		return v.getStatus() != null && v.getStatus().intValue() == VisitStatusEnum.CLOSED.getValue().intValue();
	}

	private ArrayList<HierarchiesController> links(Number hierarchyId) {
		HierarchiesController ex = new HierarchiesController();
		ex.getPk().setHierarchyId(hierarchyId);
		return new ArrayList<HierarchiesController>(_store.find(ex, false));
	}

	/** The door addresses of a controller that a profile grants. */
	private List<Integer> granted(Number hierarchyId, Number controllerId) {
		if (hierarchyId == null || controllerId == null) {
			return new ArrayList<Integer>();
		}
		HierarchiesController hc = _store.getByKey(new HierarchiesController(hierarchyId, controllerId, null, null));
		return hc == null || hc.getAccessDoor() == null ? new ArrayList<Integer>() : ParserAdressesBytes.parserToAdresses(hc.getAccessDoor());
	}

	private long nextUserNumber() {
		long max = 0;
		for (User u : _store.all(User.class)) {
			if (u.getUserNumber() != null) {
				max = Math.max(max, u.getUserNumber().longValue());
			}
		}
		return max + 1;
	}

	// ---------------------------------------------------------------- reports

	/** Users of a group (11), of a profile (13) or allowed through a door (14). */
	private Report userReport(Object filter) {
		ArrayList<UserReport> rows = new ArrayList<UserReport>();
		for (User u : _store.all(User.class)) {
			boolean in = false;
			if (filter instanceof Group) {
				for (Group g : u.getGroups() == null ? new ArrayList<Group>() : u.getGroups()) {
					in |= g.getGroupId().intValue() == ((Group) filter).getGroupId().intValue();
				}
			} else if (filter instanceof Hierarchy) {
				in = u.getHierarchieId() != null && u.getHierarchieId().intValue() == ((Hierarchy) filter).getHierarchyId().intValue();
			} else if (filter instanceof Doors) {
				Doors d = (Doors) filter;
				in = granted(u.getHierarchieId(), d.getControllerId()).contains(d.getAddress().intValue());
			}
			if (in) {
				UserReport ur = new UserReport();
				ur.setName(u.getName());
				ur.setCpf(u.getCpf());
				ur.setTel(u.getTel());
				ur.setUserNumber(u.getUserNumber());
				ur.setPhotos(photo(u));
				rows.add(ur);
			}
		}
		return report(rows);
	}

	private static Report report(ArrayList<?> rows) {
		Report r = new Report();
		r.setFilter(rows);
		r.setCountRegister(rows.size());
		return r;
	}

	private static byte[] photo(User u) {
		return u == null || u.getPhotos() == null || u.getPhotos().isEmpty() ? null : u.getPhotos().get(0).getPhoto();
	}

	/** The doors a user may open (15). */
	private ArrayList<ControllerReport> doorsOfUser(User filter) {
		ArrayList<ControllerReport> rows = new ArrayList<ControllerReport>();
		User u = _store.get(User.class, filter.getUserId());
		for (Controller c : _store.all(Controller.class)) {
			List<Integer> granted = granted(u == null ? null : u.getHierarchieId(), c.getControllerId());
			for (Doors d : doors(c)) {
				if (granted.contains(d.getAddress().intValue())) {
					ControllerReport cr = new ControllerReport();
					cr.setCtrlName(c.getName());
					cr.setCtrlModel(c.getModel());
					cr.setCtrlIPDNS(c.getIp() != null && !c.getIp().isEmpty() ? c.getIp() : c.getDns());
					cr.setDoorAddress(d.getAddress().intValue());
					cr.setDoorName(d.getName());
					rows.add(cr);
				}
			}
		}
		return rows;
	}

	/** Events between two dates, optionally of one user, door and type (17). */
	private Report logReport(Map<?, ?> filter) {
		Date begin = (Date) filter.get("beginDate");
		Date end = (Date) filter.get("endDate");
		User user = (User) filter.get("user");
		Doors door = (Doors) filter.get("doors");
		LogType type = (LogType) filter.get("type");
		ArrayList<LogReport> rows = new ArrayList<LogReport>();
		for (LogMonitor m : new ArrayList<LogMonitor>(_history)) {
			Log log = m.getLog();
			if (log.getLogDate().before(begin) || log.getLogDate().after(end)
					|| (user != null && (log.getUserId() == null || log.getUserId().intValue() != user.getUserId().intValue()))
					|| (door != null && (log.getControllerId().intValue() != door.getControllerId().intValue()
							|| !log.getActivatedDoors().contains(String.valueOf(door.getAddress()))))
					|| (type != null && log.getTypeId().intValue() != type.getTypeId().intValue())) {
				continue;
			}
			LogReport lr = new LogReport();
			lr.setController(m.getController().getName());
			lr.setLog(_logTypes.getLogTypeProperties(log.getTypeId().intValue()).getDescription());
			lr.setDate(log.getLogDate());
			lr.setDoors(String.join(", ", log.getActivatedDoors()));
			lr.setSeverity(m.getSeverity());
			if (m.getUser() != null) {
				lr.setName(m.getUser().getName());
				lr.setPhone(m.getUser().getTel());
				lr.setNumber(m.getUser().getUserNumber());
				lr.setPhoto(photo(m.getUser()));
			}
			rows.add(lr);
		}
		return report(rows);
	}

	/** Visits planned to start between two dates (42). */
	private Report visitReport(Map<?, ?> filter) {
		Date begin = (Date) filter.get("beginDate");
		Date end = (Date) filter.get("endDate");
		ArrayList<VisitReport> rows = new ArrayList<VisitReport>();
		for (Visit v : _store.all(Visit.class)) {
			v = decorate(v);
			Timestamp start = v.getPreviewStart();
			if (start != null && !start.before(begin) && !start.after(end)) {
				VisitReport vr = new VisitReport();
				vr.setName(v.getName());
				vr.setCpf(v.getCpf());
				vr.setResponsableName(v.getResponsableName());
				vr.setStatus(v.getStatus() == null ? 0 : v.getStatus().intValue());
				vr.setPreviewStart(start);
				vr.setPreviewEnd(v.getPreviewEnd());
				vr.setRealStart(v.getRealStart());
				vr.setRealEnd(v.getRealEnd());
				vr.setDescription(v.getDescription());
				rows.add(vr);
			}
		}
		return report(rows);
	}

	// ---------------------------------------------------------------- controllers: events, status, sync, doors, fingerprints

	private int status(Number controllerId) {
		Integer s = controllerId == null ? null : _status.get(controllerId.intValue());
		return s == null ? _defaultStatus : s;
	}

	private Package statusPush(List<Controller> controllers) {
		ArrayList<StatusControllers> list = new ArrayList<StatusControllers>();
		for (Controller c : controllers) {
			StatusControllers sc = new StatusControllers();
			sc.setController(decorate(c, false));
			sc.setStatus(status(c.getControllerId()));
			list.add(sc);
		}
		return _server.push(CONTROLLER_CONNECTION_STATUS_NOTIFICATION, list, true, "success");
	}

	/** Synchronizing reaches the controllers that are on line; the result comes as push 27. */
	private void synchronize(StubServer.Session s, Synchronize sync) {
		// Nothing is sent to any controller. The outcome comes only from the recorded state of the
		// controllers the request names: all of them when it names none. For example, with
		// controllers 1 and 2 and only 2 off line, a request naming 1 succeeds and one naming none
		// fails with 2 listed.
		lastSynchronize = sync;
		ArrayList<Controller> failed = new ArrayList<Controller>();
		for (Controller c : _store.all(Controller.class)) {
			boolean meant = sync.getController() == null || sync.getController().getControllerId().intValue() == c.getControllerId().intValue();
			if (meant && status(c.getControllerId()) != ControllerStatusEnum.CONNECTED) {
				failed.add(c);
			}
		}
		// Later than the reply, so the client has marked itself synchronizing when it arrives; the
		// controllers it could not reach come first (push 31).
		if (!failed.isEmpty()) {
			s.push(_server.push(CONTROLLER_COMMUNICATION_FINISHED, failed, false, "ipass.msg.syncError.controller"), 2000);
		}
		s.push(failed.isEmpty() ? _server.push(SYNCHRONIZE_FINISHED, null, true, "ipass.msg.sync.success")
				: _server.push(SYNCHRONIZE_FINISHED, null, false, "ipass.msg.syncError"), 2000);
	}

	/** Opens the door when the controller is on line and the user's profile grants it: push 41, and an access event. */
	private void switchDoor(StubServer.Session s, SwitchDoor sd) {
		Controller c = _store.get(Controller.class, sd.getController().getControllerId());
		Doors door = sd.getController().getDoors().get(0);
		User u = sd.getUser() == null ? null : _store.get(User.class, sd.getUser().getUserId());
		// No command reaches a controller. Success depends only on the recorded state and the
		// profile's grants. For example, a user whose profile grants doors 1 and 3 of an on-line
		// controller gets success for door 3 and an error for door 2.
		boolean ok = c != null && u != null && status(c.getControllerId()) == ControllerStatusEnum.CONNECTED
				&& granted(u.getHierarchieId(), c.getControllerId()).contains(door.getAddress().intValue());
		s.push(_server.push(SWITCH_DOOR, sd, ok, ok ? "controller.open.door.success" : "controller.open.door.error"), 0);
		if (ok) {
			event(c, LogTypePropertiesList.LOG_OPEN_DOOR_SW, u, door.getAddress().intValue());
		}
	}

	/** A fingerprint unit's enrolment: put and lift the finger three times, then the template. */
	private FingerPrintEnroll enroll(StubServer.Session s, FingerPrintEnroll fe, Package r) {
		Controller c = _store.get(Controller.class, fe.getControllerID());
		if (c == null || status(c.getControllerId()) != ControllerStatusEnum.CONNECTED) {
			error(r, "controller.without.communication");
			return fe;
		}
		FingerPrintEnrollEnum cmd = FingerPrintEnrollEnum.fromValue(fe.getCmd());
		FingerPrintEnrollEnum next;
		if (cmd == FingerPrintEnrollEnum.ENROLL) {
			s.enrollStep = 0;
			next = FingerPrintEnrollEnum.PUT_FINGER_FIRST;
		} else if (cmd == FingerPrintEnrollEnum.ACK && s.enrollStep < ENROLL_STEPS.length) {
			// No finger is read. Each ACK only advances the session's counter through
			// ENROLL_STEPS, so the sixth ACK after ENROLL gives SUCCESS, and a seventh, with the
			// counter at 6, falls through to NACK until a new ENROLL resets it.
			next = ENROLL_STEPS[s.enrollStep++];
		} else if (cmd == FingerPrintEnrollEnum.REMOVE_USER) {
			next = FingerPrintEnrollEnum.SUCCESS;
		} else {
			next = FingerPrintEnrollEnum.NACK;
		}
		if (next == FingerPrintEnrollEnum.SUCCESS && cmd == FingerPrintEnrollEnum.ACK) {
			byte[] template = new byte[512];
			// The template is 512 pseudo-random bytes seeded from the user number and finger
			// index. User 7, finger 2 gives seed 7 * 31 + 2 = 219, so the same user and finger
			// always get the same bytes rather than a scanned finger's template.
			new Random(fe.getUserNumber().longValue() * 31 + fe.getIndiceFP().longValue()).nextBytes(template);
			fe.setTemplate(template);
		}
		fe.setCmd(next.getValue());
		return fe;
	}

	/** The last {@code maxRegisters} events that pass the saved expression's rules, each counting all that pass. */
	private HashSet<LogMonitor> pastEvents(LogMonitor ask) {
		Expression e = _store.get(Expression.class, ask.getExpressionId());
		List<LogMonitor> found = new ArrayList<LogMonitor>();
		for (LogMonitor m : new ArrayList<LogMonitor>(_history)) {
			if (passes(m, e)) {
				found.add(m);
			}
		}
		HashSet<LogMonitor> set = new HashSet<LogMonitor>();
		for (LogMonitor m : found.subList(ask.getMaxRegisters() > 0 ? Math.max(0, found.size() - ask.getMaxRegisters()) : 0, found.size())) {
			LogMonitor copy = Store.copy(m);
			copy.setCountRegisters(found.size());
			set.add(copy);
		}
		return set;
	}

	/** As the client's monitoring filter reads an expression: one enabled rule that matches, or no rule enabled. */
	private static boolean passes(LogMonitor m, Expression e) {
		boolean enabled = false;
		for (Rule r : e == null ? new ArrayList<Rule>() : e.getRules()) {
			if (Boolean.TRUE.equals(r.getRuleEnabled())) {
				enabled = true;
				if (matches(m, r)) {
					return true;
				}
			}
		}
		return !enabled;
	}

	/** Its users (else groups, else vehicles), doors, log types, severities and date range, each when given. */
	private static boolean matches(LogMonitor m, Rule r) {
		User u = m.getUser();
		List<?> who = !r.getUsers().isEmpty() ? r.getUsers() : !r.getGroups().isEmpty() ? r.getGroups() : r.getVehicles();
		List<?> own = u == null ? null : !r.getUsers().isEmpty() ? Collections.singletonList(u) : !r.getGroups().isEmpty() ? u.getGroups() : u.getVehicles();
		Timestamp date = m.getLog().getLogDate();
		return (who.isEmpty() || own != null && !Collections.disjoint(who, own))
				&& (r.getDoors().isEmpty() || r.getDoors().contains(m.getController().getControllerDoor()))
				&& (r.getLogTypes().isEmpty() || r.getLogTypes().stream().anyMatch(t -> t.getTypeId().intValue() == m.getLog().getTypeId().intValue()))
				&& (r.getSeverities().isEmpty() || r.getSeverities().contains(LogSeverityEnum.fromValue(m.getSeverity())))
				&& (r.getDateStart() == null || !date.before(r.getDateStart())) && (r.getDateEnd() == null || !date.after(r.getDateEnd()));
	}

	/** An access event as a controller reports it: kept for history and reports, pushed to monitoring sessions. */
	private LogMonitor event(Controller c, int typeId, User u, int doorAddress) {
		Log log = new Log();
		synchronized (this) {
			log.setLogId(_nextLogId++);
		}
		log.setControllerId(c.getControllerId());
		log.setUserId(u == null ? null : u.getUserId());
		log.setTypeId(typeId);
		log.setLogDate(new Timestamp(System.currentTimeMillis()));
		log.setModel(c.getModel() == null ? null : c.getModel().shortValue());
		byte[] doors = new byte[Math.max(1, (doorAddress + 7) / 8)];
		if (doorAddress > 0) {
			doors[(doorAddress - 1) / 8] = (byte) (0x80 >>> ((doorAddress - 1) % 8));
		}
		log.setDoors(doors);
		for (Doors d : doors(c)) {
			if (d.getAddress().intValue() == doorAddress) {
				c.setControllerDoor(d);
			}
		}
		LogTypeProperties p = _logTypes.getLogTypeProperties(typeId);
		int severity = p == null ? 0 : p.getSeverity().intValue();
		if (u != null && u.getPhotos() == null) {
			u.setPhotos(new ArrayList<UsersPhoto>());
		}
		LogMonitor m = new LogMonitor(decorate(c, false), log, SEVERITY_COLORS[Math.min(severity, SEVERITY_COLORS.length - 1)],
				new ArrayList<User>(), new ArrayList<Vehicle>(), severity, u);
		_history.add(m);
		_server.broadcast(_server.push(RETRIEVE_LOG, m, true, "success"), true);
		return m;
	}

	// ---------------------------------------------------------------- console

	/** {@code tag <controllerId> <model> <hexSerial>}, {@code event <controllerId> <typeId> [userNumber] [door]}, {@code status <controllerId> <0|1>}. */
	String console(String[] a) {
		try {
			Controller c = a.length > 1 ? _store.get(Controller.class, Integer.valueOf(a[1])) : null;
			if (c == null) {
				return "no controller " + (a.length > 1 ? a[1] : "") + " (tag|event|status <controllerId> ...)";
			}
			if (a[0].equals("tag") && a.length == 4) {
				NotifyVO n = new NotifyVO();
				n.setControllerID(c.getControllerId().intValue());
				n.setModel(Short.parseShort(a[2]));
				n.setTagSerial(Long.parseLong(a[3], 16));
				_server.broadcast(_server.push(NOTIFY, n, true, "success"), false);
				return "card " + a[3] + " read at " + c.getName();
			} else if (a[0].equals("event") && a.length >= 3) {
				User u = null;
				if (a.length > 3) {
					User ex = new User();
					ex.setUserNumber(Integer.valueOf(a[3]));
					List<User> found = _store.find(ex, false);
					u = found.isEmpty() ? null : found.get(0);
				}
				int door = a.length > 4 ? Integer.parseInt(a[4]) : doors(c).isEmpty() ? 1 : doors(c).get(0).getAddress().intValue();
				LogMonitor m = event(c, Integer.parseInt(a[2]), u, door);
				Doors d = m.getController().getControllerDoor();
				return "event " + m.getLog().getLogId() + " at " + (d == null ? c.getName() : d.getName()) + (u == null ? "" : " of " + u.getName());
			} else if (a[0].equals("status") && a.length == 3) {
				_status.put(c.getControllerId().intValue(), Integer.valueOf(a[2]));
				_server.broadcast(statusPush(Collections.singletonList(c)), true);
				return c.getName() + (a[2].equals("1") ? " on line" : " off line");
			}
		} catch (RuntimeException e) {
			return "bad command: " + e;
		}
		return "tag <controllerId> <model> <hexSerial> | event <controllerId> <typeId> [userNumber] [door] | status <controllerId> <0|1>";
	}
}
