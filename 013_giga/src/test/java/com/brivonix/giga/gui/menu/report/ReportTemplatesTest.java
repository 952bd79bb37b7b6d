package com.brivonix.giga.gui.menu.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivonix.gigautil.vo.ControllerReport;
import com.brivonix.gigautil.vo.LogReport;
import com.brivonix.gigautil.vo.UserReport;
import com.brivonix.gigautil.vo.VisitReport;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.junit.Test;

/**
 * The compiled templates on the classpath fill from the beans and parameters their callers pass.
 */
public class ReportTemplatesTest {

	private static final Image PHOTO = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);

	@Test
	public void logReportShowsOneRowPerEventAndTheFilters() throws Exception {
		LogReport log = new LogReport();
		log.setController("Portaria");
		log.setLog("Acesso liberado");
		log.setDate(new Timestamp(0));
		log.setDoors("1, 3, ");
		log.setName("Ana");
		log.setNumber(7L);
		log.setPhone("5551");
		log.setSeverity(1);
		log.setPhoto(PHOTO);
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("TITLE", "Eventos");
		parameters.put("USER", "Ana");
		parameters.put("CONTROLLER", "");
		parameters.put("TYPELOG", "");
		parameters.put("BEGIN_DATE", new Date(0));
		parameters.put("END_DATE", new Date(0));
		List<String> texts = fill("/reports/log_report.jasper", parameters, Arrays.asList(log, log));

		assertEquals(2, count(texts, "Portaria"));
		assertTrue(texts.containsAll(Arrays.asList("Eventos", "Usuário: Ana", "Acesso liberado", "1, 3,", "7", "5551")));
		// Only TITLE: the print of the event history.
		parameters = new HashMap<String, Object>();
		parameters.put("TITLE", "Antigos");
		assertEquals(1, count(fill("/reports/log_report.jasper", parameters, Arrays.asList(log)), "Ana"));
	}

	@Test
	public void userReportShowsEachUser() throws Exception {
		List<UserReport> users = new ArrayList<UserReport>();
		for (String name : new String[] { "Ana", "Bruno" }) {
			UserReport user = new UserReport();
			user.setName(name);
			user.setCpf("123");
			user.setTel("5551");
			user.setUserNumber(users.size() + 1);
			user.setPhotos(PHOTO);
			users.add(user);
		}
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("TITLE", "Usuários");
		parameters.put("SELECTED_ITEM", "Grupo: Limpeza");
		List<String> texts = fill("/reports/user_report.jasper", parameters, users);

		assertTrue(texts.containsAll(Arrays.asList("Usuários", "Grupo: Limpeza", "Ana", "Bruno", "1", "2")));
		assertEquals(2, count(texts, "123"));
	}

	@Test
	public void userControllerReportShowsTheUserAndEachDoor() throws Exception {
		ControllerReport door = new ControllerReport();
		door.setCtrlName("Portaria");
		door.setCtrlModel(2);
		door.setCtrlIPDNS("10.0.0.1");
		door.setDoorAddress(3);
		door.setDoorName("Entrada");
		UserReport user = new UserReport();
		user.setName("Ana");
		user.setUserNumber(7);
		user.setPhotos(PHOTO);
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("TITLE", "Portas");
		parameters.put("USER", user);
		List<String> texts = fill("/reports/user_controller_report.jasper", parameters, Arrays.asList(door));

		assertTrue(texts.containsAll(Arrays.asList("Usuário: Ana", "Número: 7", "Portaria", "10.0.0.1", "3", "Entrada")));
	}

	@Test
	public void visitReportShowsEachVisit() throws Exception {
		VisitReport visit = new VisitReport();
		visit.setName("Carla");
		visit.setResponsableName("Ana");
		visit.setStatus(2);
		visit.setPreviewStart(Timestamp.valueOf("2026-12-17 08:00:00"));
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("TITLE", "Visitas");
		parameters.put("BEGIN_DATE", new Date());
		parameters.put("END_DATE", new Date());
		List<String> texts = fill("/reports/visit_report.jasper", parameters, Arrays.asList(visit));

		assertTrue(texts.containsAll(Arrays.asList("Carla", "Ana", "Encerrado", "17/12/2026 - 08:00:00")));
	}

	private static List<String> fill(String template, Map<String, Object> parameters, Collection<?> beans) throws Exception {
		JasperPrint print = JasperFillManager.fillReport(ReportTemplatesTest.class.getResourceAsStream(template), parameters,
				new JRBeanCollectionDataSource(beans));
		List<String> texts = new ArrayList<String>();
		for (Object page : print.getPages()) {
			for (Object element : ((JRPrintPage) page).getElements()) {
				if (element instanceof JRPrintText) {
					texts.add(((JRPrintText) element).getText().trim());
				}
			}
		}
		return texts;
	}

	private static int count(List<String> texts, String text) {
		int count = 0;
		for (String each : texts) {
			count += each.equals(text) ? 1 : 0;
		}
		return count;
	}
}
