/*
 * Stand-in for the client's server (which keeps the database and commands door controllers,
 * readers and fingerprint units, and is not rebuilt): the rows the client cannot create itself.
 */
package stubs.server;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.constant.PathsConstant;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Function;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.LogTypeProperties;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.Smtp;
import com.brivonix.gigautil.vo.Timezone;

/** The admin operator, the menu functions, the log types, time zone 1, access profile 99999 and a disabled Smtp. */
final class Seeds {

	/** The admin's password (documented in the README). */
	static final String ADMIN_PASSWORD = "admin";

	/** One function per menu button the client enables by name. */
	private static final String[] FUNCTIONS = { "function_users", "function_groups", "function_visits",
			"function_blacklist", "function_old_events", "function_pending_visits", "function_access_profile",
			"function_timezone", "function_holiday", "function_controllers", "function_reader_controller",
			"function_operators", "function_alarms", "function_camera", "function_email", "function_om_filter",
			"function_email_sigma_filter", "function_access_cftv", "function_event_report",
			"function_user_doors_report", "function_user_report", "function_visit_report", "function_all_sync",
			"function_user_sync", "function_controller_sync", "function_access_profile_sync" };

	/** The highest log code of {@link LogTypePropertiesList} (0x1F4, communication failure). */
	private static final int LAST_LOG_CODE = 0x1F4;

	private Seeds() {
	}

	static Smtp into(Store store) {
		List<Function> functions = new ArrayList<Function>();
		for (int i = 0; i < FUNCTIONS.length; i++) {
			Function f = new Function();
			f.setFunctionId(i + 1);
			f.setName(FUNCTIONS[i]);
			f.setDescription(FUNCTIONS[i]);
			functions.add(store.put(f));
		}

		List<LogType> types = new ArrayList<LogType>();
		LogTypePropertiesList list = new LogTypePropertiesList();
		for (int code = 0; code <= LAST_LOG_CODE; code++) {
			LogTypeProperties p = list.getLogTypeProperties(code);
			if (p != null) {
				// The colour of the type's events, as the decimal RGB the type search table shows.
				Color color = Handler.SEVERITY_COLORS[Math.min(p.getSeverity().intValue(), Handler.SEVERITY_COLORS.length - 1)];
				LogType t = new LogType(String.valueOf(color.getRGB() & 0xFFFFFF), p.getDescription(), p.getTitle(), p.getDescription(), p.getSeverity());
				t.setTypeId(code);
				t.setModel(model(code));
				types.add(store.put(t));
			}
		}

		Operator admin = new Operator(1, "admin", "Administrator", "admin@localhost",
				new CriptoPwdUtil().encrypt(ADMIN_PASSWORD), "00000000000");
		admin.setName("Administrator");
		admin.setFunctions(functions);
		admin.setTypes(types);
		admin.setControllers(new ArrayList<Controller>());
		store.put(admin);

		// All day, every day and on holidays: minutes 0 to 1439.
		store.put(new Timezone("24h", 0, 0, 1439, 0, 1439, 0, 1439, 0, 1439, 0, 1439, 0, 1439, 0, 1439, true, null));
		store.put(new Hierarchy(PathsConstant.FREE_HIERARCHY_ID, "Acesso total", false));

		Smtp smtp = new Smtp();
		smtp.setDisabled(true);
		smtp.setSmtp("");
		smtp.setUsername("");
		smtp.setPassword("");
		smtp.setPort("25");
		smtp.setTls("false");
		smtp.setSsl("false");
		smtp.setEmail("");
		return smtp;
	}

	/** The controller model a log code belongs to: 1 car, 3 prox, 2 touch, 5 shared (the ranges LogTypePropertiesList names). */
	private static int model(int code) {
		if (code <= 0x0f || code == 0x81) {
			return 1;
		} else if (code >= 0x30 && code <= 0x4f) {
			return 3;
		} else if (code >= 0x60 && code <= 0x79) {
			return 2;
		}
		return 5;
	}
}
